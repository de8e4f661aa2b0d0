/*
 * Drives HomeActivity under Robolectric to the Study tab and works the StudyFragment's list the
 * way a user would. The list shows top-level units; tapping a unit drills into it, its own row at
 * position 1 leads back up, and content rows start screens through intents whose extras carry a
 * Navigator destination and title. Progress is saved through DatabaseQueries before rows are
 * rebound, and PremiumManager's cached flags are reset by reflection around every test, since they
 * live on a singleton that outlasts each test. The row, text and tap helpers force a layout pass
 * so view holders exist before they are read or clicked.
 */
package app.study.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.android.gms.ads.interstitial.InterstitialAd;

import app.content.AdUtils;
import app.content.DatabaseQueries;
import app.content.Navigator;
import app.content.PremiumManager;
import app.database.model.FlashcardSave;
import app.database.model.LessonCompletion;
import app.database.model.QuestionAnswer;
import app.database.model.UnitAnswer;
import app.fragments.AssessmentSummaryFragment;
import app.fragments.StudyFragment;
import app.study.ui.UnitListAdapter.UnitViewHolder;

import io.seldatra.android.activity.BaseActivity;
import io.seldatra.android.activity.HomeActivity;
import io.seldatra.android.activity.UpgradeActivity;
import io.seldatra.android.activity.ViewActivity;
import io.seldatra.android.activity.ViewPagerActivity;
import io.seldatra.chemistry.R;

import java.lang.reflect.Field;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

/**
 * The Study tab: units drill down and back up, content rows open their screens, locks.
 */
@RunWith(RobolectricTestRunner.class)
public class StudyTest {
	private HomeActivity home;
	/**
	 * Set in openStudyTab from the StudyFragment's view; if no StudyFragment is attached it stays
	 * null and every helper fails.
	 */
	private RecyclerView list;

	/** Resets PremiumManager's cached flags (static across tests). */
	static void resetAccess(Boolean hasAccess) throws Exception {
		// "free" and "premium" are set to null and "hasAccess" takes the argument, so
		// resetAccess(null) clears all three and resetAccess(true) sets access directly.
		for (String name : new String[] {"free", "premium", "hasAccess"}) {
			Field field = PremiumManager.class.getDeclaredField(name);
			field.setAccessible(true);
			field.set(PremiumManager.getInstance(), name.equals("hasAccess") ? hasAccess : null);
		}
	}

	@Before
	public void openStudyTab() throws Exception {
		// Runs before the activity is built so the first bind does not see flags cached by an
		// earlier test.
		resetAccess(null);
		home = Robolectric.buildActivity(HomeActivity.class).setup().get();
		((ViewPager) home.findViewById(R.id.view_pager)).setCurrentItem(1);
		ShadowLooper.idleMainLooper();
		for (androidx.fragment.app.Fragment f : home.getSupportFragmentManager().getFragments()) {
			if (f instanceof StudyFragment) {
				list = f.getView().findViewById(R.id.recycler_view);
			}
		}
	}

	@After
	public void restoreAccess() throws Exception {
		resetAccess(null);
	}

	/**
	 * Measures and lays out the list at 480x1600 on every call so the RecyclerView binds holders
	 * for the current data; a position outside that height has no holder and the cast returns
	 * null.
	 */
	UnitViewHolder row(int position) {
		ShadowLooper.idleMainLooper();
		list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
				View.MeasureSpec.makeMeasureSpec(1600, View.MeasureSpec.EXACTLY));
		list.layout(0, 0, 480, 1600);
		return (UnitViewHolder) list.findViewHolderForAdapterPosition(position);
	}

	String text(int position) {
		UnitViewHolder row = row(position);
		// Joins the name and, only when visible, the extra info with one space: name "N" with
		// visible extra "E" gives "N E", and with the extra hidden gives just "N".
		return row.name.getText() + (row.extraInfo.getVisibility() == View.VISIBLE ? " " + row.extraInfo.getText() : "");
	}

	/**
	 * Idling after the click lets click handlers and activity starts run; getNextStartedActivity
	 * consumes the intent and returns null when nothing was started, which the empty-filter case
	 * relies on.
	 */
	Intent tap(int position) {
		row(position).card.performClick();
		ShadowLooper.idleMainLooper();
		return shadowOf(home).getNextStartedActivity();
	}

	static Class<?> target(Intent intent) throws Exception {
		return Class.forName(intent.getComponent().getClassName());
	}

	static Navigator.Destination destination(Intent intent) {
		// The destination sits in the bundle nested under ARG_INTENT_EXTRA, not directly in the
		// intent's extras.
		return (Navigator.Destination) intent.getBundleExtra(Navigator.ARG_INTENT_EXTRA).getSerializable(Navigator.ARG_DESTINATION);
	}

	/**
	 * Saves two records for unit 21: the chosen answer with its time, and the state of that
	 * answer.
	 */
	void answer(long question, long answer, int state, long time) {
		QuestionAnswer questionState = new QuestionAnswer();
		questionState.questionId = question;
		questionState.answerId = answer;
		questionState.unitId = 21;
		questionState.time = time;
		DatabaseQueries.saveState(home, questionState);
		UnitAnswer answerState = new UnitAnswer();
		answerState.answerId = answer;
		answerState.unitId = 21;
		answerState.state = state;
		DatabaseQueries.saveState(home, answerState);
	}

	@Test
	public void studyListOpensAUnitAndItsLesson() throws Exception {
		// Unit 2's lessons read in full; two questions of unit 2.1 answered, one right, in 10 s.
		for (long id = 4; id <= 5; id++) {
			LessonCompletion read = new LessonCompletion();
			read.lessonId = id;
			read.completed = 100;
			DatabaseQueries.saveState(home, read);
		}
		// Times 4000 and 6000 make the 10 s of the comment above; the lesson row later reads "50%
		// - 5s", one of two right and 10 s spread over two answers.
		answer(7, 23, 5, 4000);
		answer(8, 28, 6, 6000);
		// Rows already bound keep their old progress until the adapter is told the data changed.
		list.getAdapter().notifyDataSetChanged();

		// Units sit at positions 1 to 3 and the intro row at 4; position 0 is not checked here.
		assertEquals(5, list.getAdapter().getItemCount());
		assertEquals("1 Atoms and Elements", text(1));
		assertEquals("2 Chemical Bonding", text(2));
		assertEquals("3 Stoichiometry", text(3));
		assertEquals("What Is Chemistry?", text(4));
		// Unit 2, whose lessons 4 and 5 were saved as 100 complete, shows the check and hides the
		// chart, while unit 1 shows the chart.
		assertEquals(View.VISIBLE, row(1).chart.getVisibility());
		assertEquals(View.GONE, row(1).check.getVisibility());
		assertEquals(View.GONE, row(2).chart.getVisibility());
		assertEquals(View.VISIBLE, row(2).check.getVisibility());
		// another ad row holder can be made while the shown one stays attached
		assertNull(list.getAdapter().createViewHolder(list, 1).itemView.getParent());

		// Inside unit 2, position 1 is the unit itself with a back arrow, then its two subunits
		// and three content rows, seven items in all.
		tap(2);
		assertEquals("2 Chemical Bonding", text(1));
		assertEquals(View.VISIBLE, row(1).arrow.getVisibility());
		assertEquals("2.1 Ionic Bonding", text(2));
		assertEquals("2.2 Covalent Bonding", text(3));
		assertEquals("Practice    (6)", text(4));
		assertEquals("Flashcards (2)", text(5));
		assertEquals("Glossary (3)", text(6));
		assertEquals(7, list.getAdapter().getItemCount());

		tap(2);
		assertEquals("2.1 Ionic Bonding", text(1));
		assertEquals("Lesson", text(2));
		assertEquals(View.VISIBLE, row(2).check.getVisibility());
		// The percentage and time come from the two answers saved for unit 21 at the start.
		assertEquals("Practice 50% - 5s   (3)", text(3));
		// The interstitial step: a loaded ad is shown once, and the lesson opens either way.
		Field holderField = BaseActivity.class.getDeclaredField("interstitialHolder");
		holderField.setAccessible(true);
		final int[] shown = {0};
		((AdUtils.InterstitialHolder) holderField.get(home)).interstitialAd = new InterstitialAd() {
			@Override
			public void show(Activity activity) {
				shown[0]++;
			}
		};
		for (int i = 0; i < 2; i++) {
			Intent intent = tap(2);
			assertEquals(ViewActivity.class, target(intent));
			assertEquals(Navigator.Destination.FRAGMENT_LESSON, destination(intent));
			assertEquals("Ions and Ionic Compounds", intent.getBundleExtra(Navigator.ARG_INTENT_EXTRA).getString(Navigator.ARG_TITLE));
			assertEquals(1, shown[0]);
		}
	}

	@Test
	public void unitsDrillDownAndBackUp() {
		// Taps unit 1, then its subunit 1.1 (six items); tapping position 1 climbs back one level
		// at a time, and at the top level the back arrow is gone again.
		tap(1);
		tap(2);
		assertEquals("1.1 Atomic Structure", text(1));
		assertEquals(6, list.getAdapter().getItemCount());
		tap(1);
		assertEquals("1 Atoms and Elements", text(1));
		assertEquals("1.1 Atomic Structure", text(2));
		assertEquals("1.2 The Periodic Table", text(3));
		// Position 5 inside unit 1 is a content row whose started screen takes the unit's name as
		// its title.
		assertEquals("Atoms and Elements", tap(5).getBundleExtra(Navigator.ARG_INTENT_EXTRA).getString(Navigator.ARG_TITLE));
		tap(3);
		assertEquals("1.2 The Periodic Table", text(1));
		tap(1);
		tap(1);
		assertEquals(5, list.getAdapter().getItemCount());
		assertEquals("1 Atoms and Elements", text(1));
		assertEquals("What Is Chemistry?", text(4));
		assertEquals(View.GONE, row(1).arrow.getVisibility());
	}

	@Test
	public void rowsOpenPracticeFlashcardsAndGlossary() throws Exception {
		tap(1);
		Intent practice = tap(4);
		assertEquals(ViewActivity.class, target(practice));
		assertEquals(Navigator.Destination.ACTIVITY_VIEW_ASSESSMENT_SUMMARY, destination(practice));
		// Building ViewActivity from the captured intent shows the extras alone are enough to show
		// the summary fragment with the unit's title.
		ViewActivity summary = Robolectric.buildActivity(ViewActivity.class, practice).setup().get();
		assertTrue(summary.getSupportFragmentManager().findFragmentById(R.id.container) instanceof AssessmentSummaryFragment);
		assertEquals("1 Atoms and Elements", summary.getTitle().toString());

		Intent flashcards = tap(5);
		assertEquals(Navigator.Destination.ACTIVITY_VIEWPAGER_FLASHCARDS_ASSETS, destination(flashcards));
		ViewPagerActivity pager = Robolectric.buildActivity(ViewPagerActivity.class, flashcards).setup().get();
		// The page counts 4 and 5 are the numbers of flashcard and glossary assets reached from
		// unit 1.
		assertEquals(4, ((ViewPager) pager.findViewById(R.id.view_pager)).getAdapter().getCount());

		Intent glossary = tap(6);
		assertEquals(Navigator.Destination.ACTIVITY_VIEWPAGER_GLOSSARIES_ASSETS, destination(glossary));
		pager = Robolectric.buildActivity(ViewPagerActivity.class, glossary).setup().get();
		assertEquals(5, ((ViewPager) pager.findViewById(R.id.view_pager)).getAdapter().getCount());
	}

	@Test
	public void flashcardRowCyclesItsSavedFilter() throws Exception {
		// Saved before the list opens, so in subunit 1.1 one of its two flashcards is saved and
		// the filter counts differ.
		FlashcardSave save = new FlashcardSave();
		save.flashcardId = 1;
		save.saved = true;
		DatabaseQueries.saveState(home, save);
		tap(1);
		tap(2);
		assertEquals("Showing all flashcards", row(4).savedText.getText().toString());
		assertEquals("Flashcards (2)", text(4));
		String[] filters = {"saved", "unsaved", "all"};
		String[] counts = {"(1)", "(1)", "(2)"};
		// Each click on the row's toolbar moves the filter all, saved, unsaved, all, and the count
		// follows: (1), (1), (2).
		for (int i = 0; i < 3; i++) {
			row(4).toolbar.performClick();
			assertEquals("Showing " + filters[i] + " flashcards", row(4).savedText.getText().toString());
			assertEquals("Flashcards " + counts[i], text(4));
		}

		// The filter goes to the pager; a filter that leaves none shows a toast.
		row(4).toolbar.performClick();
		Intent saved = tap(4);
		assertEquals(1, saved.getBundleExtra(Navigator.ARG_INTENT_EXTRA).getParcelableArrayList(Navigator.ARG_ASSETS).size());
		// After unsaving card 1, three clicks go saved, unsaved, all, and back to saved, which now
		// matches none, so tap starts nothing and a toast appears instead.
		save.saved = false;
		DatabaseQueries.saveState(home, save);
		row(4).toolbar.performClick();
		row(4).toolbar.performClick();
		row(4).toolbar.performClick();
		assertEquals("Flashcards (0)", text(4));
		assertNull(tap(4));
		assertEquals("No flashcards available", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void premiumContentIsLockedWithoutFullAccess() throws Exception {
		// With access cleared, unit 3 shows the lock icon and hides its chart, and inside 3.1
		// every row shows it while each content row starts UpgradeActivity.
		assertEquals(View.GONE, row(1).icon.getVisibility());
		assertEquals(View.VISIBLE, row(3).icon.getVisibility());
		assertEquals(View.GONE, row(3).chart.getVisibility());
		tap(3);
		tap(2);
		assertEquals("3.1 The Mole", text(1));
		for (int position = 1; position <= 5; position++) {
			assertEquals(View.VISIBLE, row(position).icon.getVisibility());
			if (position > 1) {
				assertEquals(UpgradeActivity.class, target(tap(position)));
			}
		}

		// Setting hasAccess to true and rebinding removes the lock, and the same row then opens
		// ViewActivity.
		resetAccess(true);
		list.getAdapter().notifyDataSetChanged();
		assertEquals(View.GONE, row(1).icon.getVisibility());
		assertEquals(ViewActivity.class, target(tap(2)));
	}
}
