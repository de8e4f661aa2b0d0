package app.fragments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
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
import app.model.Answer;
import app.model.Question;
import app.model.Unit;
import io.seldatra.android.activity.HomeActivity;
import io.seldatra.android.activity.UpgradeActivity;
import io.seldatra.android.activity.ViewActivity;
import io.seldatra.android.activity.ViewPagerActivity;
import io.seldatra.chemistry.R;

import java.time.Duration;
import java.util.ArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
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
		return list.findViewHolderForAdapterPosition(position).itemView;
	}

	static String text(View v, int id) {
		return ((TextView) v.findViewById(id)).getText().toString();
	}

	static int color(int id) {
		return ContextCompat.getColor(org.robolectric.RuntimeEnvironment.getApplication(), id);
	}

	static int bg(View v) {
		return ((ColorDrawable) v.getBackground()).getColor();
	}

	/** Follows the activity that {@code from} started last. */
	static <T extends Activity> ActivityController<T> follow(Activity from, Class<T> type) {
		Intent next = shadowOf(from).getNextStartedActivity();
		assertEquals(type.getName(), next.getComponent().getClassName());
		return Robolectric.buildActivity(type, next).setup();
	}

	/** The summary of a unit, opened with the intent Navigator builds for a practice row. */
	static ActivityController<ViewActivity> summary(long unitId) {
		Activity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
		Unit unit = unitId == 0 ? new Unit() : DatabaseQueries.getUnit(host, unitId);
		Navigator.startViewer(host, Navigator.Destination.ACTIVITY_VIEW_ASSESSMENT_SUMMARY, unit, null,
				null, unitId > 0, 0, "Summary");
		return follow(host, ViewActivity.class);
	}

	/** Summary texts: score, questions, time, correct / incorrect, start button. */
	static String figures(Activity s) {
		View v = layout(s, android.R.id.content);
		return text(v, R.id.score) + "|" + text(v, R.id.questions) + "|" + text(v, R.id.time) + "|"
				+ text(v, R.id.correct_incorrect) + "|" + text(v, R.id.button_start);
	}

	static ViewGroup answers(ViewPagerActivity pager) {
		int current = ((ViewPager) layout(pager, R.id.view_pager)).getCurrentItem();
		for (Fragment f : pager.getSupportFragmentManager().getFragments()) {
			if (((QuestionFragment) f).index == current) {
				return f.getView().findViewById(R.id.answer_container);
			}
		}
		return null;
	}

	@Test
	public void practiceTabListsUnitsAndSubunits() {
		HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
		((ViewPager) home.findViewById(R.id.view_pager)).setCurrentItem(2);
		layout(home, R.id.view_pager);
		RecyclerView list = null;
		for (Fragment f : home.getSupportFragmentManager().getFragments()) {
			if (f instanceof ItemListFragment) {
				list = f.getView().findViewById(R.id.recycler_view);
			}
		}
		// ad row, custom assessment, then the three top units with their question counts
		assertEquals(5, list.getAdapter().getItemCount());
		assertEquals("(0)", text(row(list, 1), R.id.extra_info).trim());
		assertEquals("Atoms and Elements", text(row(list, 2), R.id.text_name));
		assertEquals("(6)", text(row(list, 2), R.id.extra_info));

		row(list, 2).performClick();
		layout(home, R.id.view_pager);
		assertEquals(4, list.getAdapter().getItemCount());
		assertEquals(View.VISIBLE, row(list, 1).findViewById(R.id.arrow).getVisibility());
		assertEquals("Atomic Structure", text(row(list, 2), R.id.text_name));
		assertEquals("(3)", text(row(list, 2), R.id.extra_info).trim());
		row(list, 1).performClick();
		layout(home, R.id.view_pager);
		assertEquals(5, list.getAdapter().getItemCount());

		// the premium unit's subunits are locked and open the upgrade screen
		row(list, 4).performClick();
		layout(home, R.id.view_pager);
		assertEquals("The Mole", text(row(list, 2), R.id.text_name));
		assertEquals(View.VISIBLE, row(list, 2).findViewById(R.id.icon).getVisibility());
		assertEquals(View.GONE, row(list, 2).findViewById(R.id.chart_progress).getVisibility());
		row(list, 2).performClick();
		assertEquals(UpgradeActivity.class.getName(),
				shadowOf(home).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void unitOpensItsSummary() {
		ViewActivity s = summary(11).get();
		assertEquals("0|3|0s / 0s|0 / 0|Start assessment", figures(s));
		assertEquals(View.GONE, s.findViewById(R.id.review_holder).getVisibility());
	}

	@Test
	public void startAnswerAndReview() {
		ActivityController<ViewActivity> sc = summary(11);
		ViewActivity s = sc.get();
		s.findViewById(R.id.button_start).performClick();
		ActivityController<ViewPagerActivity> pc = follow(s, ViewPagerActivity.class);
		sc.pause().stop();
		ViewPagerActivity pager = pc.get();
		ArrayList<Question> order = pager.getIntent().getBundleExtra(Navigator.ARG_INTENT_EXTRA)
				.getParcelableArrayList(Navigator.ARG_ASSETS);
		long[] chosen = new long[3];
		for (int i = 0; i < 3; i++) {
			assertEquals(i + 1, DatabaseQueries.getQuestionAnswer(s, order.get(i).id, 11).sortOrder);
			ViewGroup rows = answers(pager);
			View pick = rows.getChildAt(0);
			// the first page gets its right answer, the others a wrong one
			for (int r = 0; r < rows.getChildCount(); r++) {
				if (((Answer) rows.getChildAt(r).getTag()).correct == (i == 0)) {
					pick = rows.getChildAt(r);
				}
			}
			chosen[i] = ((Answer) pick.getTag()).id;
			ShadowSystemClock.advanceBy(Duration.ofSeconds(i + 1));
			pick.performClick();
			assertTrue(pick.findViewById(R.id.icon).isSelected());
			assertEquals(Math.min(i + 1, 2), ((ViewPager) pager.findViewById(R.id.view_pager)).getCurrentItem());
		}
		pc.pause().stop().destroy();
		for (int i = 0; i < 3; i++) {
			QuestionAnswer state = DatabaseQueries.getQuestionAnswer(s, order.get(i).id, 11);
			assertEquals(chosen[i], state.answerId);
			assertEquals(i + 1, state.time / 1000);
		}

		sc.restart().resume();
		assertTrue(figures(s).matches("33\\|3\\|.*\\|1 / 2\\|Restart assessment"));
		ViewGroup list = s.findViewById(R.id.questions_holder);
		assertEquals(3, list.getChildCount());
		list.getChildAt(1).performClick();
		ActivityController<ViewPagerActivity> rc = follow(s, ViewPagerActivity.class);
		ViewPager review = layout(rc.get(), R.id.view_pager);
		assertEquals(1, review.getCurrentItem());
		ViewGroup rows = answers(rc.get());
		assertFalse(rows.getChildAt(0).performClick());
		rc.pause().stop().destroy();
		sc.restart().resume();
		assertTrue(figures(s).matches("33\\|3\\|.*\\|1 / 2\\|Restart assessment"));
		s.findViewById(R.id.button_review).performClick();
		assertEquals(0, ((ViewPager) layout(follow(s, ViewPagerActivity.class).get(), R.id.view_pager)).getCurrentItem());
	}
}
