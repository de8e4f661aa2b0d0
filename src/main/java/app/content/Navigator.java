/*
 * Routes screen requests to the right activity or fragment, based on a Destination value. Activity
 * launches pack every argument into one Bundle via buildArguments and attach it to the intent
 * under ARG_INTENT_EXTRA. Fragment requests go through createFragment, which picks and builds the
 * fragment class; showFragment then swaps it into R.id.container. Each method is static and keeps
 * no state between calls.
 */
package app.content;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import app.fragments.AssessmentSummaryFragment;
import app.fragments.BaseFragment;
import app.fragments.FlashcardFragment;
import app.fragments.FlashcardsFragment;
import app.fragments.GlossaryFragment;
import app.fragments.GlossarySearchFragment;
import app.fragments.LessonFragment;
import app.fragments.QuestionFragment;
import app.model.Exercise;
import app.model.Flashcard;
import app.model.Model;
import app.model.Question;
import app.model.Resource;
import app.model.Unit;
import app.ui.fragments.AssessmentListFragment;

import io.seldatra.android.activity.UpgradeActivity;
import io.seldatra.android.activity.ViewActivity;
import io.seldatra.android.activity.ViewPagerActivity;
import io.seldatra.chemistry.R;

import java.util.ArrayList;

/**
 * <p>
 * A class to handle requests for showing activities and fragments
 * </p>
 */
public class Navigator {
    /**
     * The ARG_ constants are the keys under which buildArguments stores each value, so any code
     * reading the bundle must use these same keys.
     */
    public static final String ARG_ASSETS = "args_assets";
    public static final String ARG_ASSET_1 = "args_asset_1";
    public static final String ARG_BOOLEAN = "args_boolean";
    public static final String ARG_DESTINATION = "args_destination";
    public static final String ARG_INDEX = "args_index";
    public static final String ARG_INTENT_EXTRA = "args_intent_extra";
    public static final String ARG_QUERY = "args_query";
    public static final String ARG_TITLE = "args_title";
    /**
     * The request code passed with startActivityForResult in startAssessmentBuilder; the result
     * comes back to the calling activity's onActivityResult with 50.
     */
    private static final int REQUEST_CODE = 50;

    /**
     * The ACTIVITY_VIEWPAGER_ values map only to ViewPagerActivity in startViewer and have no case
     * in createFragment. The other values name a fragment, or a ViewActivity screen that also has
     * a fragment case.
     */
    public enum Destination {
        ACTIVITY_VIEWPAGER_FLASHCARDS_ASSETS,
        ACTIVITY_VIEWPAGER_GLOSSARIES_QUERY,
        ACTIVITY_VIEWPAGER_GLOSSARIES_ASSETS,
        ACTIVITY_VIEWPAGER_QUESTIONS,
        ACTIVITY_VIEWPAGER_QUESTIONS_REVIEW,

        ACTIVITY_VIEW_GLOSSARY_LIST,
        ACTIVITY_VIEW_ASSESSMENT_SUMMARY,
        ACTIVITY_VIEW_FLASHCARD_LIST,
        FRAGMENT_GLOSSARY,
        FRAGMENT_FLASHCARD,
        FRAGMENT_QUESTION,
        FRAGMENT_QUESTION_REVIEW,
        FRAGMENT_LESSON,
        FRAGMENT_ASSESSMENT_BUILDER
    }

    /**
     * Every argument is stored, even when null, false or 0, so the receiver always finds each key.
     * The enum goes in through putSerializable because Java enums are Serializable. asset1 and
     * assets are stored as Parcelables, so Model must be Parcelable for this to compile.
     */
    private static <T extends Model> Bundle buildArguments(Destination destination, Model asset1,
                                                           ArrayList<T> assets, String query,
                                                           boolean flag, int index, String title) {
        Bundle args = new Bundle();
        args.putSerializable(ARG_DESTINATION, destination);
        args.putBoolean(ARG_BOOLEAN, flag);
        args.putInt(ARG_INDEX, index);
        args.putString(ARG_TITLE, title);
        args.putParcelable(ARG_ASSET_1, asset1);
        args.putParcelableArrayList(ARG_ASSETS, assets);
        args.putString(ARG_QUERY, query);
        return args;
    }

    /**
     * asset1 and asset2 are cast to the type the chosen fragment expects, such as Resource for
     * FRAGMENT_LESSON and Unit for ACTIVITY_VIEW_ASSESSMENT_SUMMARY. A caller passing another
     * Model subtype gets a ClassCastException. Destinations with no case here, such as
     * ACTIVITY_VIEWPAGER_QUESTIONS, return null.
     */
    public static <T extends Model> Fragment createFragment(Destination destination, T asset1,
                                                            T asset2, boolean flag, int index,
                                                            String title) {
        Logger.logFormat("destination: %s, asset1: %s, asset2: %s", destination, asset1, asset2);

        BaseFragment fragment = null;

        switch (destination) {
            case ACTIVITY_VIEW_GLOSSARY_LIST:
                fragment = GlossarySearchFragment.newInstance();
                break;
            case ACTIVITY_VIEW_FLASHCARD_LIST:
                fragment = FlashcardsFragment.newInstance();
                break;
            case ACTIVITY_VIEW_ASSESSMENT_SUMMARY:
                fragment = AssessmentSummaryFragment.newInstance((Unit) asset1, flag, title);
                break;
            case FRAGMENT_LESSON:
                fragment = LessonFragment.newInstance((Resource) asset1, index, title);
                break;
            case FRAGMENT_GLOSSARY:
                fragment = GlossaryFragment.newInstance((Exercise) asset1, index);
                break;
            case FRAGMENT_FLASHCARD:
                fragment = FlashcardFragment.newInstance((Flashcard) asset1, index);
                break;
            // Both question modes build the same fragment; the destination is passed through so
            // QuestionFragment receives which mode was asked for.
            case FRAGMENT_QUESTION:
            case FRAGMENT_QUESTION_REVIEW:
                fragment = QuestionFragment.newInstance((Question) asset1, (Unit) asset2,
                        destination, index);
                break;
            case FRAGMENT_ASSESSMENT_BUILDER:
                fragment = AssessmentListFragment.newInstance();
                break;
        }

        return fragment;
    }

    public static <T extends Model> void showFragment(FragmentManager fragmentManager, Destination destination,
                                                      T asset1, T asset2, boolean flag,
                                                      int index, String title) {
        Logger.logFormat("asset1: %s, asset2: %s", asset1, asset2);

        Fragment fragment = createFragment(destination, asset1, asset2, flag, index, title);

        // A null fragment means the destination has no fragment case, so no transaction is
        // started.
        if (fragment != null) {
            // replace removes whatever fragment is in R.id.container. The transaction is not added
            // to the back stack, so Back does not restore the previous fragment.
            fragmentManager.beginTransaction().replace(R.id.container, fragment).commit();
        }
    }

    /**
     * asset, assets, query, flag, index and title travel together in one Bundle under
     * ARG_INTENT_EXTRA. The destination rides along in that Bundle, so one activity class can
     * serve several destinations.
     */
    public static <T extends Model> void startViewer(Context context, Destination destination,
                                                     Model asset, ArrayList<T> assets, String query,
                                                     boolean flag, int index, String title) {
        // Only the list size is logged, not the list itself; a null list logs as null.
        Logger.logFormat("destination: %s, asset: %s, assets: %s, query: %s, title: %s",
                destination, asset, assets == null ? null : assets.size(), query, title);

        Class<?> activityClazz = null;

        // The five ACTIVITY_VIEWPAGER_ values open ViewPagerActivity. The three ACTIVITY_VIEW_
        // values and FRAGMENT_LESSON open ViewActivity.
        switch (destination) {
            case ACTIVITY_VIEWPAGER_FLASHCARDS_ASSETS:
            case ACTIVITY_VIEWPAGER_GLOSSARIES_QUERY:
            case ACTIVITY_VIEWPAGER_GLOSSARIES_ASSETS:
            case ACTIVITY_VIEWPAGER_QUESTIONS:
            case ACTIVITY_VIEWPAGER_QUESTIONS_REVIEW:
                activityClazz = ViewPagerActivity.class;
                break;
            case ACTIVITY_VIEW_GLOSSARY_LIST:
            case ACTIVITY_VIEW_FLASHCARD_LIST:
            case ACTIVITY_VIEW_ASSESSMENT_SUMMARY:
            case FRAGMENT_LESSON:
                activityClazz = ViewActivity.class;
                break;
        }

        Intent intent = new Intent(context, activityClazz);
        intent.putExtra(ARG_INTENT_EXTRA,
                buildArguments(destination, asset, assets, query, flag, index, title));
        context.startActivity(intent);
    }

    /**
     * Opens ViewActivity for FRAGMENT_ASSESSMENT_BUILDER with empty arguments: null assets, false,
     * 0 and null title. This needs an Activity rather than a Context, because the launch expects a
     * result.
     */
    public static void startAssessmentBuilder(Activity activity) {
        Logger.logMethod();
        Intent intent = new Intent(activity, ViewActivity.class);
        intent.putExtra(Navigator.ARG_INTENT_EXTRA,
                Navigator.buildArguments(Destination.FRAGMENT_ASSESSMENT_BUILDER, null, null, null,
                        false, 0, null));
        activity.startActivityForResult(intent, REQUEST_CODE);
    }

    public static void startUpgrade(Context context) {
        Logger.logMethod();
        Intent intent = new Intent(context, UpgradeActivity.class);
        // An empty Bundle is attached so the upgrade screen still finds an ARG_INTENT_EXTRA entry.
        intent.putExtra(ARG_INTENT_EXTRA, new Bundle());
        context.startActivity(intent);
    }
}
