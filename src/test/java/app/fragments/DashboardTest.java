/*
 * Builds HomeActivity under Robolectric, treats the view of its first fragment as the dashboard,
 * and checks the figures it shows before and after progress is written through DatabaseQueries.
 * read and answer store lesson and question state. resume pauses and resumes the activity so the
 * dashboard reloads. figures joins the ten text figures into one string for comparison. The last
 * tests cover the rate prompt: when it appears on resume, how soon it is asked again and how its
 * buttons turn it off.
 */
package app.fragments;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.database.sqlite.SQLiteDatabase;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.TextView;

import app.content.DatabaseQueries;
import app.content.PremiumManager;
import app.database.model.LessonCompletion;
import app.database.model.QuestionAnswer;
import app.database.model.UnitAnswer;

import io.seldatra.android.activity.HomeActivity;
import io.seldatra.android.database.ContentDatabaseHelper;
import io.seldatra.android.activity.UpgradeActivity;
import io.seldatra.chemistry.R;

import java.lang.reflect.Field;
import java.util.concurrent.TimeUnit;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;

/**
 * The dashboard tab on the sample course: 3 top units with 6 subunits, 7 lessons (6 in units), 18
 * questions, 8 flashcards, 11 glossary terms; the rate prompt threshold is 50.
 */
@RunWith(RobolectricTestRunner.class)
public class DashboardTest {
	private final Context context = RuntimeEnvironment.getApplication();
	private ActivityController<HomeActivity> home;

	@Before
	public void resetPremium() throws Exception {
		// PremiumManager keeps a static instance; clearing it by reflection stops one test's
		// premium state from reaching the next.
		Field instance = PremiumManager.class.getDeclaredField("instance");
		instance.setAccessible(true);
		instance.set(null, null);
	}

	private View dashboard() {
		home = Robolectric.buildActivity(HomeActivity.class).setup();
		// Runs the work posted to the main thread so the fragment exists and its figures are
		// filled before they are read.
		ShadowLooper.idleMainLooper();
		// The dashboard is taken to be the first fragment the activity's manager holds.
		return home.get().getSupportFragmentManager().getFragments().get(0).getView();
	}

	private void resume() {
		home.pause().resume();
		ShadowLooper.idleMainLooper();
	}

	/** The figures in layout order, study then practice then cards and terms. */
	private static String figures(View root) {
		StringBuilder figures = new StringBuilder();
		for (int id : new int[] {R.id.units, R.id.lessons, R.id.time, R.id.score_study, R.id.assessments,
				R.id.questions, R.id.quiz_time, R.id.score_practice, R.id.flashcards, R.id.glossaries}) {
			figures.append(figures.length() > 0 ? " | " : "").append(((TextView) root.findViewById(id)).getText());
		}
		return figures.toString();
	}

	private void read(long lessonId, float completed, long time) {
		LessonCompletion lesson = new LessonCompletion();
		lesson.lessonId = lessonId;
		lesson.completed = completed;
		lesson.time = time;
		DatabaseQueries.saveState(context, lesson);
	}

	/** Answers question q in unit with answer a, marked 5 (correct) or 6 (incorrect); a 0 leaves it unanswered. */
	private void answer(long q, long unit, long a, int state, long time) {
		QuestionAnswer question = new QuestionAnswer();
		question.questionId = q;
		question.unitId = unit;
		question.answerId = a;
		question.time = time;
		DatabaseQueries.saveState(context, question);
		// An unanswered question is stored without a unit answer, so it is not counted as
		// answered.
		if (a == 0) {
			return;
		}
		UnitAnswer unitAnswer = new UnitAnswer();
		unitAnswer.answerId = a;
		unitAnswer.unitId = unit;
		unitAnswer.state = state;
		DatabaseQueries.saveState(context, unitAnswer);
	}

	@Test
	public void showsTheCourseFiguresAndUpdatesThemOnResume() {
		View root = dashboard();
		// Before any progress, every time, count and score shown beside the course totals is zero.
		assertEquals("3 | 7 | 0s / 0s | 0 | 6 / 0 | 18 / 0 | 0s / 0s | 0 | 8 | 11", figures(root));
		read(2, 100, 60000);
		read(3, 50, 120000);
		answer(1, 11, 1, 5, 10000);
		answer(2, 11, 4, 5, 20000);
		answer(7, 21, 25, 6, 30000);
		resume();
		// Traced: lesson time 60 s + 120 s = 3m 0s, averaged over the 2 lessons read to 1m 30s;
		// study score (100 + 50) / 6 lessons in units = 25; units 11 and 21 give 2; quiz time 10 +
		// 20 + 30 s = 1m 0s over 3 answers is 20s; 2 of 3 correct rounds to 67.
		assertEquals("3 | 7 | 3m 0s / 1m 30s | 25 | 6 / 2 | 18 / 3 | 1m 0s / 20s | 67 | 8 | 11", figures(root));
		// This much progress does not bring up the rate prompt.
		assertNull(ShadowAlertDialog.getLatestAlertDialog());
	}

	@Test
	public void figuresRoundAndCountOnlyAnsweredQuestions() {
		View root = dashboard();
		read(2, 100, 3723400);
		answer(1, 11, 1, 5, 10000);
		answer(2, 11, 5, 6, 20000);
		answer(4, 12, 13, 6, 30000);
		answer(5, 22, 0, 0, 90000);
		resume();
		// Traced: 100 / 6 = 16.7 rounds to 17. Question 5, left unanswered, adds neither its unit
		// 22 nor its 90 s, so units stay at 2, answers at 3 and quiz time at 60 s / 3 = 20s. 1
		// correct of 3 rounds to 33.
		assertEquals("3 | 7 | 1h 2m 3s / 1h 2m 3s | 17 | 6 / 2 | 18 / 3 | 1m 0s / 20s | 33 | 8 | 11", figures(root));
	}

	@Test
	public void hidesEachSectionTheCourseLacks() {
		int[] holders = {R.id.study_holder, R.id.practice_holder, R.id.flashcards_holder, R.id.glossaries_holder};
		View root = dashboard();
		for (int holder : holders) {
			assertEquals(View.VISIBLE, root.findViewById(holder).getVisibility());
		}
		SQLiteDatabase db = new ContentDatabaseHelper(context).getWritableDatabase();
		// Emptying these four tables leaves the course without any section, so a fresh dashboard
		// hides all four holders.
		for (String table : new String[] {"lesson", "question", "flashcard", "glossary"}) {
			db.execSQL("DELETE FROM " + table);
		}
		db.close();
		// A new activity is built so the dashboard loads from the emptied tables.
		root = dashboard();
		for (int holder : holders) {
			assertEquals(View.GONE, root.findViewById(holder).getVisibility());
		}
	}

	@Test
	public void upgradeCardOpensTheUpgradeScreen() {
		View card = dashboard().findViewById(R.id.upgrade_card);
		// isShown also requires every ancestor of the card to be visible.
		assertTrue(card.isShown());
		card.performClick();
		assertEquals(UpgradeActivity.class.getName(),
				shadowOf(home.get()).getNextStartedActivity().getComponent().getClassName());
	}

	private SharedPreferences prefs() {
		return PreferenceManager.getDefaultSharedPreferences(context);
	}

	private boolean promptShownOnResume() {
		// Reset first so a dialog from an earlier resume isn't taken for a new one.
		ShadowAlertDialog.reset();
		resume();
		return ShadowAlertDialog.getLatestAlertDialog() != null;
	}

	private boolean promptShownWhenLastAsked(int daysAgo) {
		// Backdates the last request by the given number of days, then resumes.
		prefs().edit().putLong("key_show_rate_dialog_last_requested_at",
				System.currentTimeMillis() - TimeUnit.DAYS.toMillis(daysAgo)).apply();
		return promptShownOnResume();
	}

	private boolean pressTurnsPromptOff(int button) {
		ShadowAlertDialog.getLatestAlertDialog().getButton(button).performClick();
		ShadowLooper.idleMainLooper();
		// A press counts only if it clears key_show_rate_dialog and the prompt stays away even
		// when last asked 8 days ago, a gap that otherwise brings it back.
		return !prefs().getBoolean("key_show_rate_dialog", true) && !promptShownWhenLastAsked(8);
	}

	@Test
	public void ratePromptShowsPastTheThresholdUntilAButtonIsPressed() {
		dashboard();
		// Reading lessons 2 to 5 fully is enough to pass the threshold.
		for (long lesson = 2; lesson <= 5; lesson++) {
			read(lesson, 100, 1000);
		}
		assertTrue(promptShownOnResume());
		assertEquals(context.getString(R.string.feedback_title),
				shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle().toString());
		assertTrue(pressTurnsPromptOff(AlertDialog.BUTTON_POSITIVE));
	}

	@Test
	public void ratePromptNeedsMoreThanTheThresholdAndAsksTwiceAWeekApart() {
		dashboard();
		// Nine correct answers are not enough; the tenth, though incorrect, takes the count past
		// the threshold.
		for (long q = 1; q <= 9; q++) {
			answer(q, 11, q, 5, 1000);
		}
		assertFalse(promptShownOnResume());
		answer(10, 11, 10, 6, 1000);
		assertTrue(promptShownOnResume());
		// Once shown, the prompt does not come back at once or 6 days later, but does at 8 days,
		// and that new request starts the wait again.
		assertFalse(promptShownOnResume());
		assertFalse(promptShownWhenLastAsked(6));
		assertTrue(promptShownWhenLastAsked(8));
		assertFalse(promptShownWhenLastAsked(8));

		// Clearing the preferences forgets the last request, so the prompt shows again at once.
		prefs().edit().clear().apply();
		assertTrue(promptShownOnResume());
		// feedback goes to a mail app that takes mailto addresses
		IntentFilter mail = new IntentFilter(Intent.ACTION_SENDTO);
		mail.addCategory(Intent.CATEGORY_DEFAULT);
		mail.addDataScheme("mailto");
		ComponentName composer = new ComponentName("org.example.mail", "org.example.mail.Compose");
		// Registers an activity with the mailto send filter so the feedback intent started by the
		// negative button has an activity to resolve to.
		shadowOf(context.getPackageManager()).addActivityIfNotPresent(composer);
		shadowOf(context.getPackageManager()).addIntentFilterForActivity(composer, mail);
		assertTrue(pressTurnsPromptOff(AlertDialog.BUTTON_NEGATIVE));
		Intent feedback = shadowOf(home.get()).getNextStartedActivity();
		assertEquals(Intent.ACTION_SENDTO, feedback.getAction());
		assertArrayEquals(new String[] {"support@studyapp.example"}, feedback.getStringArrayExtra(Intent.EXTRA_EMAIL));
	}
}
