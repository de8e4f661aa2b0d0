package app.fragments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.navigation.NavigationView;

import app.content.DatabaseQueries;
import app.model.Flashcard;
import io.seldatra.android.activity.HomeActivity;
import io.seldatra.android.activity.UpgradeActivity;
import io.seldatra.android.activity.ViewActivity;
import io.seldatra.android.activity.ViewPagerActivity;
import io.seldatra.chemistry.R;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class FlashcardsTest {
	/** Opens the flashcard list as a user does on the sample course: the drawer item, then ViewActivity. */
	private static Activity openList() {
		HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
		NavigationView nav = home.findViewById(R.id.nav_view);
		home.onNavigationItemSelected(nav.getMenu().findItem(R.id.nav_flashcards));
		Intent intent = shadowOf(home).getNextStartedActivity();
		assertEquals(ViewActivity.class.getName(), intent.getComponent().getClassName());
		return Robolectric.buildActivity(ViewActivity.class, intent).setup().get();
	}

	/** Lays the screen out so that every row is bound. */
	private static RecyclerView layout(Activity activity) {
		ShadowLooper.idleMainLooper();
		View root = activity.getWindow().getDecorView();
		root.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
				View.MeasureSpec.makeMeasureSpec(1600, View.MeasureSpec.EXACTLY));
		root.layout(0, 0, 480, 1600);
		return activity.findViewById(R.id.recycler_view);
	}

	/** "name (count)" for each unit row. */
	private static List<String> rows(Activity activity) {
		RecyclerView list = layout(activity);
		List<String> rows = new ArrayList<>();
		for (int i = 1; i < list.getAdapter().getItemCount(); i++) {
			View row = list.findViewHolderForAdapterPosition(i).itemView;
			rows.add(((TextView) row.findViewById(R.id.text_name)).getText() + " "
					+ ((TextView) row.findViewById(R.id.extra_info)).getText());
		}
		return rows;
	}

	private static void clickRow(Activity activity, int row) {
		layout(activity).findViewHolderForAdapterPosition(row + 1).itemView.findViewById(R.id.card_view).performClick();
		ShadowLooper.idleMainLooper();
	}

	/** The filter text in the bottom toolbar; with next, after a tap on the toolbar. */
	private static String filter(Activity activity, boolean next) {
		View toolbar = activity.findViewById(R.id.bottom_toolbar);
		if (next) {
			toolbar.performClick();
		}
		return ((TextView) toolbar.findViewById(R.id.saved_status_text)).getText().toString();
	}

	@Test
	public void listFiltersAndOpensUnitCards() {
		Activity list = openList();
		assertEquals("Showing all flashcards", filter(list, false));
		assertEquals(List.of("all flashcards (8)", "Atoms and Elements (4)", "Chemical Bonding (2)",
				"Stoichiometry (2)"), rows(list));

		// all -> saved -> unsaved -> all; nothing is saved yet, so saved counts are all 0.
		assertEquals("Showing saved flashcards", filter(list, true));
		assertEquals(List.of("all flashcards (0)", "Atoms and Elements (0)", "Chemical Bonding (0)",
				"Stoichiometry (0)"), rows(list));
		clickRow(list, 0);
		assertEquals("No flashcards available", ShadowToast.getTextOfLatestToast());
		assertEquals(null, shadowOf(list).getNextStartedActivity());
		assertEquals("Showing unsaved flashcards", filter(list, true));
		assertEquals("all flashcards (8)", rows(list).get(0));
		assertEquals("Showing all flashcards", filter(list, true));

		// unit_levels 3: a top unit opens its subunits, whose rows open the pager.
		clickRow(list, 1);
		assertEquals(List.of("Atoms and Elements (4)", "Atomic Structure (2)", "The Periodic Table (2)"),
				rows(list));
		clickRow(list, 1);
		Intent pager = shadowOf(list).getNextStartedActivity();
		assertEquals(ViewPagerActivity.class.getName(), pager.getComponent().getClassName());
		ViewPager cards = Robolectric.buildActivity(ViewPagerActivity.class, pager).setup().get()
				.findViewById(R.id.view_pager);
		assertEquals(2, cards.getAdapter().getCount());

		// Back to the top, then the premium unit's subunits are locked.
		clickRow(list, 0);
		clickRow(list, 3);
		clickRow(list, 1);
		assertEquals(UpgradeActivity.class.getName(),
				shadowOf(list).getNextStartedActivity().getComponent().getClassName());
	}
}
