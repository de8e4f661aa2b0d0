/*
 * Supplies the pages of a swipeable viewer of glossary terms, flashcards or questions, with one
 * fragment per item made by Navigator.createFragment. The destination given at construction picks
 * the data source. The glossary query destination reads a content-provider cursor opened by load,
 * while the other destinations use the given items list. itemAt turns a position into a model from
 * that source, getItem wraps it in a fragment, and reload reorders the data at random and
 * refreshes every page.
 */
package app.study.ui;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.PagerAdapter;

import app.content.DatabaseQueries;
import app.content.Logger;
import app.content.Navigator;

import app.model.Exercise;
import app.model.Model;

import io.seldatra.android.database.DatabaseContract;

import java.util.ArrayList;
import java.util.Collections;

public class LearningPagerAdapter extends FragmentStatePagerAdapter {

    /**
     * Opened only for the glossary query destination; getCount and itemAt read it directly, so
     * load must have run first, which the constructor ensures.
     */
    private Cursor cursor;

    private Context context;
    private ArrayList<Model> items;
    /**
     * Passed as the second model to question and question-review fragments; the other destinations
     * do not use it.
     */
    private Model selectedItem;

    private Navigator.Destination destination;
    private String query;

    public LearningPagerAdapter(Context context, FragmentManager fragmentManager,
                                Navigator.Destination destination, ArrayList<Model> items,
                                Model selectedItem, String query) {
        super(fragmentManager);

        this.context = context;
        this.destination = destination;
        this.items = items;
        this.selectedItem = selectedItem;
        this.query = query;

        Logger.logFormat("destination: %s", destination);

        // Only the query destination loads eagerly, sorted by name; item lists keep the order they
        // were given until reload.
        switch (this.destination) {
            case ACTIVITY_VIEWPAGER_GLOSSARIES_QUERY:
                load(false, true);
                break;
        }
    }

    @Override
    public int getCount() {
        switch (destination) {
            case ACTIVITY_VIEWPAGER_GLOSSARIES_QUERY:
                return cursor.getCount();
        }

        // A null list gives an empty pager.
        return (items != null ? items.size() : 0);
    }

    // don't keep fragments; re-create them for each new dataset
    @Override
    public int getItemPosition(final Object object){
        // Returning POSITION_NONE makes notifyDataSetChanged drop and rebuild every fragment, so a
        // reload shows the new order instead of stale pages.
        return PagerAdapter.POSITION_NONE;
    }

    @Override
    public Fragment getItem(int i) {
        Logger.logInfo(i);

        Fragment fragment = null;
        Model model;

        switch (destination) {
            case ACTIVITY_VIEWPAGER_GLOSSARIES_ASSETS:
                model = itemAt(i);
                fragment = Navigator.createFragment(Navigator.Destination.FRAGMENT_GLOSSARY, model, null, false, i, null);
                break;
            case ACTIVITY_VIEWPAGER_FLASHCARDS_ASSETS:
                model = itemAt(i);
                fragment = Navigator.createFragment(Navigator.Destination.FRAGMENT_FLASHCARD, model, null, false, i, null);
                break;
            case ACTIVITY_VIEWPAGER_GLOSSARIES_QUERY:
                final Exercise term = itemAt(i);
                fragment = Navigator.createFragment(Navigator.Destination.FRAGMENT_GLOSSARY, term, null, false, i, null);
                break;
            case ACTIVITY_VIEWPAGER_QUESTIONS:
                model = itemAt(i);
                fragment = Navigator.createFragment(Navigator.Destination.FRAGMENT_QUESTION, model, selectedItem, false, i, null);
                break;
            case ACTIVITY_VIEWPAGER_QUESTIONS_REVIEW:
                model = itemAt(i);
                fragment = Navigator.createFragment(Navigator.Destination.FRAGMENT_QUESTION_REVIEW, model, selectedItem, false, i, null);
                break;
        }

        // Destinations without a case here get a blank fragment instead of null.
        if (fragment == null) {
            return new Fragment();
        }

        return fragment;
    }

    public <T extends Model> T itemAt(final int position) {
        Logger.logFormat("position: %d", position);

        Model model = null;
        switch (destination) {
            case ACTIVITY_VIEWPAGER_GLOSSARIES_ASSETS:
            case ACTIVITY_VIEWPAGER_QUESTIONS:
            case ACTIVITY_VIEWPAGER_QUESTIONS_REVIEW:
                model = items.get(position);
                break;
            case ACTIVITY_VIEWPAGER_FLASHCARDS_ASSETS:
                // The flashcard is read again from the database by id, so the list entry
                // contributes only its id here.
                model = DatabaseQueries.getFlashcard(context, items.get(position).id);
                break;
            case ACTIVITY_VIEWPAGER_GLOSSARIES_QUERY:
                // The shared cursor is moved on each call, and the Exercise is built from whatever
                // row it then points at.
                cursor.moveToPosition(position);
                model = new Exercise(cursor);
                break;
        }

        // Unchecked cast: the type the caller assigns the result to must match the model this
        // destination produces, or a ClassCastException is thrown at the call site.
        return (T) model;
    }

    public void reload() {
        Logger.logMethod();

        // The data is shuffled and pages are refreshed; question destinations keep their order but
        // are still rebuilt.
        load(true, true);
    }

    /**
     * Closes the query cursor, if one is open.
     */
    public void close() {
        if (cursor != null) {
            cursor.close();
        }
    }

    public void load(boolean shuffle, boolean notify) {
        Logger.logFormat("shuffle: %b, notify: %b", shuffle, notify);

        switch (destination) {
            case ACTIVITY_VIEWPAGER_GLOSSARIES_QUERY:
                // An empty query lists the whole glossary, and any other query goes through the
                // search uri; query must not be null for this destination.
                final Uri contentUri = query.isEmpty() ? DatabaseContract.GlossaryContract.CONTENT_URI : DatabaseContract.GlossaryContract.getSearchUri(query);
                // The previous cursor is closed before it is replaced, so repeated loads do not
                // leave cursors open.
                close();
                // The sort order is random when shuffling and otherwise by name, ignoring case.
                cursor = context.getContentResolver().query(
                        contentUri,
                        Exercise.PROJECTION,
                        null,
                        null,
                        shuffle ? "RANDOM()" : "name COLLATE NOCASE"
                );
                break;
            case ACTIVITY_VIEWPAGER_GLOSSARIES_ASSETS:
            case ACTIVITY_VIEWPAGER_FLASHCARDS_ASSETS:
                if (shuffle) {
                    // Shuffles the caller's list in place, because items holds the same reference
                    // that was passed to the constructor.
                    Collections.shuffle(items);
                }
                break;
        }

        if (notify) {
            notifyDataSetChanged();
        }
    }
}
