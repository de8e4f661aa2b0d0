/*
 * Drives the practice screens with a shared set of static helpers. answer writes question and
 * per-answer states straight to the database, summary opens a unit's assessment summary through
 * Navigator, and follow builds whichever activity was started last. layout drains the looper
 * around an exact 480 by 1600 measure and layout, so holders and summary views are bound before
 * figures, row, slices, bg and icon read them. Tests chain the summary, question pager and custom
 * assessment builder, and pause and resume controllers so screens reload the stored states.
 */
package app.fragments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import app.content.DatabaseQueries;
import app.content.Navigator;
import app.database.model.QuestionAnswer;
import app.database.model.UnitAnswer;
import app.chart.PieSlice;
import app.model.Answer;
import app.model.Question;
import app.model.Unit;
import io.seldatra.android.activity.HomeActivity;
import io.seldatra.android.activity.UpgradeActivity;
import io.seldatra.android.activity.ViewActivity;
import io.seldatra.android.activity.ViewPagerActivity;
import io.seldatra.android.ui.PieChart;
import io.seldatra.chemistry.R;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowSystemClock;

/**
 * Practice: the unit list, the assessment summary, answering and reviewing, the custom assessment.
 */
@RunWith(RobolectricTestRunner.class)
@Config(instrumentedPackages = "app.fragments")
public class PracticeTest {

	/**
	 * Draining before and after layout lets work posted by binding land too. Callers that only
	 * need the layout pass id 0 and ignore the lookup.
	 */
	static <T extends View> T layout(Activity a, int id) {
		ShadowLooper.idleMainLooper();
		View root = a.getWindow().getDecorView();
		root.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
				View.MeasureSpec.makeMeasureSpec(1600, View.MeasureSpec.EXACTLY));
		root.layout(0, 0, 480, 1600);
		ShadowLooper.idleMainLooper();
		return root.findViewById(id);
	}

	static View row(RecyclerView list, int position) {
		// Throws a NullPointerException if no holder is bound at that position, e.g. before layout
		// or when it is off screen.
		return list.findViewHolderForAdapterPosition(position).itemView;
	}

	static String text(View v, int id) {
		return ((TextView) v.findViewById(id)).getText().toString();
	}

	static int color(int id) {
		return ContextCompat.getColor(RuntimeEnvironment.getApplication(), id);
	}

	static int bg(View v) {
		// Fails with a ClassCastException unless the background is a plain ColorDrawable.
		return ((ColorDrawable) v.getBackground()).getColor();
	}

	static int icon(View row) {
		// Tells which drawable resource the icon view's background was created from.
		return shadowOf(row.findViewById(R.id.icon).getBackground()).getCreatedFromResId();
	}

	/** Chart slices, e.g. "67c 33i": rounded value, then c correct, i incorrect, o other colour. */
	static String slices(View chart) throws Exception {
		// Reads the chart's private slices list. Values are rounded, so a two-of-three split shows
		// as 67 and 33.
		Field f = PieChart.class.getDeclaredField("slices");
		f.setAccessible(true);
		String out = "";
		for (PieSlice p : (List<PieSlice>) f.get(chart)) {
			int c = p.getColor();
			out += " " + Math.round(p.getValue()) + (c == color(R.color.correct) ? "c" : c == color(R.color.incorrect) ? "i" : "o");
		}
		return out.trim();
	}

	/** Stores a result as a finished question page does: state 0 unanswered, 5 right, 6 wrong. */
	static void answer(long unitId, long questionId, int state, long time) {
		// An unstarted plain Activity is enough as the context for the database calls.
		Activity c = Robolectric.buildActivity(Activity.class).get();
		QuestionAnswer q = new QuestionAnswer();
		q.questionId = questionId;
		q.unitId = unitId;
		q.sortOrder = (int) questionId;
		q.time = time;
		// Every answer of the question gets a UnitAnswer row. Only the first answer whose
		// correctness matches the wanted result (correct for 5, incorrect for 6) is given that
		// state and recorded as chosen. State 0 marks none and leaves answerId at 0.
		for (Answer a : DatabaseQueries.getAnswers(c, questionId, unitId)) {
			UnitAnswer u = new UnitAnswer();
			u.answerId = a.id;
			u.unitId = unitId;
			if (state != 0 && a.correct == (state == 5) && q.answerId == 0) {
				q.answerId = a.id;
				u.state = state;
			}
			DatabaseQueries.saveState(c, u);
		}
		DatabaseQueries.saveState(c, q);
	}

	static void scoreUnit11() {
		// Questions 1 and 2 right and 3 wrong, 10 + 4 + 6 = 20 s in all: the figures the score
		// test expects.
		answer(11, 1, 5, 10000);
		answer(11, 2, 5, 4000);
		answer(11, 3, 6, 6000);
	}

	/** Builds the activity that {@code from} started last. */
	static <T extends Activity> ActivityController<T> follow(Activity from, Class<T> type) {
		Intent next = shadowOf(from).getNextStartedActivity();
		// Fails if the activity started last is of another class.
		assertEquals(type.getName(), next.getComponent().getClassName());
		return Robolectric.buildActivity(type, next).setup();
	}

	/** The summary of a unit, opened with the intent Navigator builds for a practice row. */
	static ActivityController<ViewActivity> summary(long unitId) {
		// A started bare FragmentActivity hosts the navigation. Unit id 0 passes an empty Unit,
		// which opens the custom assessment summary, and only a positive id passes true as the
		// sixth argument.
		Activity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
		Unit unit = unitId == 0 ? new Unit() : DatabaseQueries.getUnit(host, unitId);
		Navigator.startViewer(host, Navigator.Destination.ACTIVITY_VIEW_ASSESSMENT_SUMMARY, unit, null,
				null, unitId > 0, 0, "Summary");
		return follow(host, ViewActivity.class);
	}

	/** Score, questions, total / average time, correct / incorrect, start button. */
	static String figures(Activity s) {
		View v = layout(s, android.R.id.content);
		// The texts are joined with | so a test compares all of them as one string, e.g. 67|3|20s
		// / 7s|2 / 1|Restart assessment.
		return text(v, R.id.score) + "|" + text(v, R.id.questions) + "|" + text(v, R.id.time) + "|"
				+ text(v, R.id.correct_incorrect) + "|" + text(v, R.id.button_start);
	}

	/** The shown question page. */
	static View page(ViewPagerActivity pager) {
		int current = ((ViewPager) layout(pager, R.id.view_pager)).getCurrentItem();
		View page = null;
		// Every fragment is cast to QuestionFragment and its index compared with the current item.
		// The last match wins, and null is returned if none matches.
		for (Fragment f : pager.getSupportFragmentManager().getFragments()) {
			page = ((QuestionFragment) f).index == current ? f.getView() : page;
		}
		return page;
	}

	@Test
	public void practiceTabListsUnitsAndSubunits() throws Exception {
		scoreUnit11();
		HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
		((ViewPager) home.findViewById(R.id.view_pager)).setCurrentItem(2);
		layout(home, 0);
		RecyclerView list = home.getSupportFragmentManager().getFragments().get(2).getView().findViewById(R.id.recycler_view);
		// ad row, custom assessment, then the three top units with their question counts
		assertEquals(5, list.getAdapter().getItemCount());
		// The custom assessment row counts 0 questions, and tapping it opens a summary whose
		// button reads Create assessment.
		assertEquals("(0)", text(row(list, 1), R.id.extra_info).trim());
		row(list, 1).performClick();
		assertTrue(figures(follow(home, ViewActivity.class).get()).endsWith("Create assessment"));
		assertEquals("Atoms and Elements", text(row(list, 2), R.id.text_name));
		assertEquals("(6)", text(row(list, 2), R.id.extra_info));

		// Tapping a unit swaps the list in place for four items, with the unit row at position 1
		// showing an arrow.
		row(list, 2).performClick();
		layout(home, 0);
		assertEquals(4, list.getAdapter().getItemCount());
		assertEquals(View.VISIBLE, row(list, 1).findViewById(R.id.arrow).getVisibility());
		// The subunit scored by scoreUnit11 shows 67%, a 20 / 3 ≈ 7 s average and 3 questions,
		// with a pie of 67 correct and 33 incorrect.
		assertEquals("67% - 7s   (3)", text(row(list, 2), R.id.extra_info));
		assertEquals("67c 33i", slices(row(list, 2).findViewById(R.id.chart_progress)));
		row(list, 2).performClick();
		assertEquals("Atomic Structure", follow(home, ViewActivity.class).get().getTitle());
		// Tapping the unit row again returns to the five-item top list.
		row(list, 1).performClick();
		layout(home, 0);
		assertEquals(5, list.getAdapter().getItemCount());

		// the premium unit's subunits are locked and open the upgrade screen
		row(list, 4).performClick();
		layout(home, 0);
		assertEquals("The Mole", text(row(list, 2), R.id.text_name));
		// The lock icon is visible, and the tap leads to UpgradeActivity instead of a summary.
		assertEquals(View.VISIBLE, row(list, 2).findViewById(R.id.icon).getVisibility());
		row(list, 2).performClick();
		follow(home, UpgradeActivity.class);
	}

	@Test
	public void unitOpensItsSummary() throws Exception {
		ViewActivity s = summary(11).get();
		// An unanswered unit shows score 0, 3 questions, zero times, a single 100 slice in neither
		// result colour, and no review section.
		assertEquals("0|3|0s / 0s|0 / 0|Start assessment", figures(s));
		assertEquals("100o", slices(s.findViewById(R.id.chart_progress)));
		assertEquals(View.GONE, s.findViewById(R.id.review_holder).getVisibility());
	}

	@Test
	public void scoresCountAnsweredQuestionsOnly() throws Exception {
		scoreUnit11();
		ActivityController<ViewActivity> sc = summary(11);
		ViewActivity s = sc.get();
		// 2 of 3 right is 67; 20 s over 3 answers is 6.7 s on average
		assertEquals("67|3|20s / 7s|2 / 1|Restart assessment", figures(s));
		assertEquals("67c 33i", slices(s.findViewById(R.id.chart_progress)));
		// a restart stores fresh states
		s.findViewById(R.id.button_start).performClick();
		// Pausing and resuming makes the summary reload the stored states, which now show an
		// unstarted unit.
		sc.pause().resume();
		assertEquals("0|3|0s / 0s|0 / 0|Start assessment", figures(s));

		// questions without an answer add neither to the score nor to the time
		answer(12, 4, 6, 3000);
		// Question 5 has 9 s stored but no answer, so unit 12 shows 3 s total and average, from
		// its single answered question, and 0 / 1.
		answer(12, 5, 0, 9000);
		assertEquals("0|3|3s / 3s|0 / 1|Restart assessment", figures(summary(12).get()));
	}

	@Test
	public void reviewShowsRightAndWrongAnswers() {
		// With one right, one wrong and one unanswered, the first two review rows get the correct
		// and incorrect tints and icons. The third row hides its icon.
		answer(11, 1, 5, 1000);
		answer(11, 2, 6, 1000);
		answer(11, 3, 0, 1000);
		ViewActivity s = summary(11).get();
		ViewGroup list = layout(s, R.id.questions_holder);
		assertEquals(color(R.color.correct_transparent), bg(list.getChildAt(0)));
		assertEquals(R.drawable.ic_correct, icon(list.getChildAt(0)));
		assertEquals(color(R.color.incorrect_transparent), bg(list.getChildAt(1)));
		assertEquals(R.drawable.ic_incorrect, icon(list.getChildAt(1)));
		assertEquals(View.GONE, list.getChildAt(2).findViewById(R.id.icon).getVisibility());

		// Tapping the wrong row opens a review pager on that question, tinted as incorrect.
		list.getChildAt(1).performClick();
		ViewPagerActivity review = follow(s, ViewPagerActivity.class).get();
		View page = page(review);
		assertEquals(color(R.color.incorrect_transparent), bg(page));
		ViewGroup rows = page.findViewById(R.id.answer_container);
		// In review every answer shows whether it is right, and only the answer stored as chosen
		// has the light background.
		long chosen = DatabaseQueries.getQuestionAnswer(s, 2, 11).answerId;
		for (int r = 0; r < rows.getChildCount(); r++) {
			Answer a = (Answer) rows.getChildAt(r).getTag();
			assertEquals(a.correct ? R.drawable.ic_correct : R.drawable.ic_incorrect, icon(rows.getChildAt(r)));
			assertEquals(a.id == chosen, bg(rows.getChildAt(r)) == color(R.color.light));
		}
	}

	@Test
	public void startAnswerAndReview() {
		ActivityController<ViewActivity> sc = summary(11);
		ViewActivity s = sc.get();
		// Start opens the question pager, and the summary is paused and stopped as it would be
		// behind it.
		s.findViewById(R.id.button_start).performClick();
		ActivityController<ViewPagerActivity> pc = follow(s, ViewPagerActivity.class);
		sc.pause().stop();
		ViewPagerActivity pager = pc.get();
		// order is the question list passed to the pager. Each stored state's sortOrder must be
		// its position plus one.
		ArrayList<Question> order = pager.getIntent().getBundleExtra(Navigator.ARG_INTENT_EXTRA)
				.getParcelableArrayList(Navigator.ARG_ASSETS);
		long[] chosen = new long[3];
		for (int i = 0; i < 3; i++) {
			assertEquals(i + 1, DatabaseQueries.getQuestionAnswer(s, order.get(i).id, 11).sortOrder);
			ViewGroup rows = page(pager).findViewById(R.id.answer_container);
			View pick = rows.getChildAt(0);
			// the first page gets its right answer, the others a wrong one
			for (int r = 0; r < rows.getChildCount(); r++) {
				if (((Answer) rows.getChildAt(r).getTag()).correct == (i == 0)) {
					pick = rows.getChildAt(r);
				}
			}
			chosen[i] = ((Answer) pick.getTag()).id;
			// Advancing the clock by i + 1 seconds before the pause makes the stored times 1, 2
			// and 3 s, which the check after the loop reads back in whole seconds.
			ShadowSystemClock.advanceBy(Duration.ofSeconds(i + 1));
			// leaving the screen and coming back counts the time before it once
			pc.pause().stop().restart().resume();
			pick.performClick();
			assertTrue(pick.findViewById(R.id.icon).isSelected());
			// Each answer moves the pager to the next page, except the last, which stays at index
			// 2.
			assertEquals(Math.min(i + 1, 2), ((ViewPager) pager.findViewById(R.id.view_pager)).getCurrentItem());
		}
		// Destroying the pager lets the test check the stored chosen answer and time for each
		// question.
		pc.pause().stop().destroy();
		for (int i = 0; i < 3; i++) {
			QuestionAnswer state = DatabaseQueries.getQuestionAnswer(s, order.get(i).id, 11);
			assertEquals(chosen[i], state.answerId);
			assertEquals(i + 1, state.time / 1000);
		}

		sc.restart().resume();
		String figures = figures(s);
		// One right out of three scores 33. The time part is not fixed, so it is matched loosely.
		assertTrue(figures.matches("33\\|3\\|.*\\|1 / 2\\|Restart assessment"));
		((ViewGroup) s.findViewById(R.id.questions_holder)).getChildAt(1).performClick();
		ActivityController<ViewPagerActivity> rc = follow(s, ViewPagerActivity.class);
		// The review opens on the tapped second question. A tap on its answer is not handled
		// there, so performClick returns false.
		assertEquals(1, ((ViewPager) layout(rc.get(), R.id.view_pager)).getCurrentItem());
		assertFalse(((ViewGroup) page(rc.get()).findViewById(R.id.answer_container)).getChildAt(0).performClick());
		rc.pause().stop().destroy();
		sc.restart().resume();
		// Reviewing stored nothing, so the figures match those from before.
		assertEquals(figures, figures(s));
		s.findViewById(R.id.button_review).performClick();
		// The review button opens the pager at the first question.
		assertEquals(0, ((ViewPager) layout(follow(s, ViewPagerActivity.class).get(), R.id.view_pager)).getCurrentItem());
	}

	@Test
	public void customAssessmentIsBuiltAndStarted() {
		ActivityController<ViewActivity> sc = summary(0);
		ViewActivity s = sc.get();
		// The custom summary starts empty, and its button opens the builder for a result.
		assertEquals("0|0|0s / 0s|0 / 0|Create assessment", figures(s));
		s.findViewById(R.id.button_start).performClick();
		ViewActivity b = follow(s, ViewActivity.class).get();
		RecyclerView list = layout(b, R.id.recycler_view);
		// slider, all questions, two free units and the locked one, footer
		assertEquals(6, list.getAdapter().getItemCount());
		View start = row(list, 5).findViewById(R.id.button_start);
		// Tapping the header row clears every unit, so no box is checked and start is disabled.
		row(list, 1).performClick();
		layout(b, 0);
		assertFalse(checked(list, 2) || start.isEnabled());
		// Row 2 is checked again and expanded through its right overlay, which puts its checked
		// subunit Atomic Structure at row 3.
		row(list, 2).performClick();
		row(list, 2).findViewById(R.id.right_overlay).performClick();
		layout(b, 0);
		assertEquals("Atomic Structure", text(row(list, 3), R.id.text_name));
		assertTrue(checked(list, 3));
		SeekBar slider = row(list, 0).findViewById(R.id.seek_bar);
		// A slider at 0 disables start; at 4 start is enabled again, and 4 questions are taken.
		slider.setProgress(0);
		assertFalse(start.isEnabled());
		slider.setProgress(4);
		assertTrue(start.isEnabled());
		start.performClick();

		// The builder returns its choice as a result and finishes, rather than starting the pager
		// itself.
		Intent result = shadowOf(b).getResultIntent();
		assertTrue(b.isFinishing());
		ArrayList<Question> chosen = result.getBundleExtra(Navigator.ARG_INTENT_EXTRA)
				.getParcelableArrayList(Navigator.ARG_ASSETS);
		assertEquals(4, chosen.size());
		// Every chosen question belongs to a subunit of unit id 1, the only unit checked again.
		for (Question q : chosen) {
			assertEquals(1, DatabaseQueries.getUnit(s, q.unitId).parentId);
		}
		// Handing the result back to the summary makes it start the question pager.
		shadowOf(s).receiveResult(shadowOf(s).getNextStartedActivityForResult().intent, Activity.RESULT_OK, result);
		ViewPagerActivity pager = follow(s, ViewPagerActivity.class).get();
		assertEquals(0, ((Unit) ((QuestionFragment) pager.getSupportFragmentManager().getFragments().get(0)).asset2).id);
		assertEquals(chosen.get(3).id, DatabaseQueries.getAutogeneratedReviewQuestions(s).get(3).id);
		sc.pause().resume();
		// After reloading, the summary counts the 4 stored questions and still offers to create an
		// assessment.
		assertEquals("0|4|0s / 0s|0 / 0|Create assessment", figures(s));
	}

	static boolean checked(RecyclerView list, int position) {
		return ((CheckBox) row(list, position).findViewById(R.id.check_box)).isChecked();
	}

	@Test
	public void builderKeepsParentsAndHeaderInStep() {
		ViewActivity s = summary(0).get();
		s.findViewById(R.id.button_start).performClick();
		ViewActivity b = follow(s, ViewActivity.class).get();
		RecyclerView list = layout(b, R.id.recycler_view);
		// the locked unit starts unselected and is not counted
		assertTrue(text(row(list, 1), R.id.text_name).endsWith("(12 selected of 18)"));
		// The header and both free units start checked, while the locked unit shows no checkbox.
		assertTrue(checked(list, 1) && checked(list, 2) && checked(list, 3));
		assertEquals(View.GONE, row(list, 4).findViewById(R.id.check_box).getVisibility());
		// Tapping the locked unit leaves it unchecked and the header still at 12 of 18.
		row(list, 4).performClick();
		layout(b, 0);
		assertFalse(checked(list, 4));
		assertTrue(text(row(list, 1), R.id.text_name).endsWith("(12 selected of 18)"));

		// Expanding the unit at row 2 places its subunits at rows 3 and 4. Unchecking row 3 drops
		// 3 questions (12 − 3 = 9) and clears the unit and the header, while row 4 stays checked.
		row(list, 2).findViewById(R.id.right_overlay).performClick();
		layout(b, 0);
		row(list, 3).performClick();
		layout(b, 0);
		// clearing a subunit clears its unit and the header
		assertFalse(checked(list, 3) || checked(list, 2) || checked(list, 1));
		assertTrue(checked(list, 4));
		assertTrue(text(row(list, 1), R.id.text_name).endsWith("(9 selected of 18)"));
		// Checking the subunit again checks its unit and the header.
		row(list, 3).performClick();
		layout(b, 0);
		assertTrue(checked(list, 3) && checked(list, 2) && checked(list, 1));
		// the header clears, then selects, every free unit
		row(list, 1).performClick();
		layout(b, 0);
		assertFalse(checked(list, 1) || checked(list, 2) || checked(list, 5));
		row(list, 1).performClick();
		layout(b, 0);
		// After selecting all, row 5 is checked and the locked unit at row 6 stays unchecked.
		assertTrue(checked(list, 1) && checked(list, 2) && checked(list, 5) && !checked(list, 6));

		// below the limit of 30 every selected question is taken
		row(list, 7).findViewById(R.id.button_start).performClick();
		// The footer has moved to row 7. With 12 selected, below the limit, exactly 12 questions
		// are returned.
		assertEquals(12, shadowOf(b).getResultIntent().getBundleExtra(Navigator.ARG_INTENT_EXTRA)
				.getParcelableArrayList(Navigator.ARG_ASSETS).size());
	}
}
