/*
 * Exercises the flashcard list and card pager under Robolectric. openList drives the home
 * activity's drawer to the flashcards item and builds the ViewActivity it launched; started checks
 * each launched intent and returns it, so tests can chain screens. layout drains the main looper
 * and forces a fixed 480 by 1600 layout, so RecyclerView holders exist before rows, clickRow and
 * nextFilter read or tap them. Saved state is written either straight to the database through save
 * or through the pager's save action. The list counts are then read back after each filter tap.
 */
package app.fragments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.Menu;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.navigation.NavigationView;

import app.content.DatabaseQueries;
import app.content.PremiumManager;
import app.database.model.FlashcardSave;
import app.fragments.FlashcardsFragment.SavedFilter;
import io.seldatra.android.activity.HomeActivity;
import io.seldatra.android.activity.UpgradeActivity;
import io.seldatra.android.activity.ViewActivity;
import io.seldatra.android.activity.ViewPagerActivity;
import io.seldatra.chemistry.R;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

/**
 * The flashcard list (drawer item, as the sample course has questions) with its saved filter, and
 * the card pager with flip, save and shuffle.
 */
@RunWith(RobolectricTestRunner.class)
public class FlashcardsTest {
	/**
	 * Selecting the drawer item only asks home to start ViewActivity. The intent it recorded is
	 * fetched through started and used to build and set up the list activity.
	 */
	private static Activity openList() {
		HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
		NavigationView nav = home.findViewById(R.id.nav_view);
		home.onNavigationItemSelected(nav.getMenu().findItem(R.id.nav_flashcards));
		return Robolectric.buildActivity(ViewActivity.class, started(home, ViewActivity.class)).setup().get();
	}

	/**
	 * Takes the next intent recorded by the shadow of from and fails unless it targets the class
	 * to. If nothing was started the intent is null, and getComponent throws instead.
	 */
	private static Intent started(Activity from, Class<?> to) {
		Intent intent = shadowOf(from).getNextStartedActivity();
		assertEquals(to.getName(), intent.getComponent().getClassName());
		return intent;
	}

	/** Lays the screen out so that every row and page is bound. */
	private static RecyclerView layout(Activity activity) {
		// Running queued main-looper work first lets pending list updates and started activities
		// settle before the views are measured.
		ShadowLooper.idleMainLooper();
		View root = activity.getWindow().getDecorView();
		// An exact 480 by 1600 pass gives the RecyclerView real bounds. Without a layout no view
		// holders are bound, and findViewHolderForAdapterPosition returns null.
		root.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
				View.MeasureSpec.makeMeasureSpec(1600, View.MeasureSpec.EXACTLY));
		root.layout(0, 0, 480, 1600);
		return activity.findViewById(R.id.recycler_view);
	}

	/** "name (count)" of each unit row. */
	private static List<String> rows(Activity activity) {
		RecyclerView list = layout(activity);
		List<String> rows = new ArrayList<>();
		// Starts at adapter position 1, leaving out position 0. Every later item must fit in the
		// 1600-pixel height, or its holder lookup returns null and the call throws.
		for (int i = 1; i < list.getAdapter().getItemCount(); i++) {
			View row = list.findViewHolderForAdapterPosition(i).itemView;
			rows.add(((TextView) row.findViewById(R.id.text_name)).getText() + " "
					+ ((TextView) row.findViewById(R.id.extra_info)).getText());
		}
		return rows;
	}

	private static void clickRow(Activity activity, int row) {
		// Rows are numbered as in rows, so row 0 is adapter position 1. The click goes to the card
		// view inside the item, and the looper is drained so whatever the click posts has run.
		layout(activity).findViewHolderForAdapterPosition(row + 1).itemView.findViewById(R.id.card_view).performClick();
		ShadowLooper.idleMainLooper();
	}

	/** Taps the bottom toolbar; returns its text, icon resource and icon alpha. */
	private static String nextFilter(Activity activity) {
		View toolbar = activity.findViewById(R.id.bottom_toolbar);
		// Text and icon are read after the click, so they describe the filter the tap switched to,
		// e.g. Showing saved flashcards full 1.0.
		toolbar.performClick();
		ImageView icon = toolbar.findViewById(R.id.icon_saved);
		return ((TextView) toolbar.findViewById(R.id.saved_status_text)).getText() + " "
				+ (shadowOf(icon.getDrawable()).getCreatedFromResId() == R.drawable.ic_favorite_white ? "full" : "border")
				+ " " + icon.getAlpha();
	}

	/** The page shown in the pager. */
	private static View shownCard(ViewPagerActivity pager) {
		layout(pager);
		// Only the pager's current page is menu-visible, so the first fragment reporting
		// isMenuVisible is the one on screen. The result is null if none does.
		for (Fragment f : pager.getSupportFragmentManager().getFragments()) {
			if (f.isMenuVisible()) {
				return f.getView();
			}
		}
		return null;
	}

	private static String name(View card) {
		// Returns the HTML last passed to loadDataWithBaseURL on the card's name WebView, which is
		// how these tests compare card titles.
		return shadowOf((WebView) card.findViewById(R.id.web_name)).getLastLoadDataWithBaseURL().data;
	}

	/**
	 * Writes a save record directly, bypassing the pager. A later record for the same id with
	 * saved false leaves the card counted as unsaved, as the filter test checks.
	 */
	private static void save(Activity activity, long flashcardId, boolean saved) {
		FlashcardSave save = new FlashcardSave();
		save.flashcardId = flashcardId;
		save.saved = saved;
		DatabaseQueries.saveState(activity, save);
	}

	@Test
	public void listCountsUnitsAndOpensTheirCards() {
		Activity list = openList();
		assertEquals(List.of("All flashcards (8)", "Atoms and Elements (4)", "Chemical Bonding (2)",
				"Stoichiometry (2)"), rows(list));
		// The first tap moves from all cards to saved only. With nothing saved yet, the All
		// flashcards row drops from 8 to 0.
		assertEquals("Showing saved flashcards full 1.0", nextFilter(list));
		assertEquals("All flashcards (0)", rows(list).get(0));
		// Two more taps pass through unsaved and back to all, so the unit taps below see every
		// card.
		nextFilter(list);
		nextFilter(list);

		// unit_levels 3: a top unit opens its subunits, a subunit opens the pager with its cards.
		clickRow(list, 1);
		// The opened unit stays listed first, followed by its two subunits with two cards each.
		assertEquals(List.of("Atoms and Elements (4)", "Atomic Structure (2)", "The Periodic Table (2)"), rows(list));
		// Row 2 is The Periodic Table. A subunit starts the pager titled with its name, holding
		// its two cards and opening on Alkali metals.
		clickRow(list, 2);
		ViewPagerActivity pager = Robolectric.buildActivity(ViewPagerActivity.class,
				started(list, ViewPagerActivity.class)).setup().get();
		assertEquals("The Periodic Table", pager.getTitle().toString());
		assertEquals(2, ((ViewPager) pager.findViewById(R.id.view_pager)).getAdapter().getCount());
		assertEquals("<h2>Alkali metals</h2>", name(shownCard(pager)));
	}

	@Test
	public void cardFlipsAndSaves() {
		Activity list = openList();
		// Row 0 is All flashcards, so the pager holds all eight cards, starting with Proton.
		clickRow(list, 0);
		ViewPagerActivity pager = Robolectric.buildActivity(ViewPagerActivity.class,
				started(list, ViewPagerActivity.class)).setup().get();
		View card = shownCard(pager);
		assertEquals("<h2>Proton</h2>", name(card));
		assertEquals("<p>A positively charged particle in the nucleus, with a mass of about 1 u.</p>",
				shadowOf((WebView) card.findViewById(R.id.web_content)).getLastLoadDataWithBaseURL().data);
		View front = card.findViewById(R.id.front_view);
		View back = card.findViewById(R.id.back_view);
		assertEquals(View.INVISIBLE, back.getVisibility());
		// Tapping the name WebView flips the card to its back. A second of looper time lets the
		// delayed flip work finish before the visibilities are checked.
		card.findViewById(R.id.web_name).performClick();
		ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
		assertEquals(View.INVISIBLE, front.getVisibility());
		assertEquals(View.VISIBLE, back.getVisibility());
		// A tap on the card view flips it back to the front.
		card.findViewById(R.id.card_view).performClick();
		ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
		assertEquals(View.VISIBLE, front.getVisibility());
		assertEquals(View.INVISIBLE, back.getVisibility());

		Menu menu = ((Toolbar) pager.findViewById(R.id.toolbar)).getMenu();
		// The save action is run through the toolbar menu as a tap would be. It fills the heart
		// icon and makes the saved count 1, both overall and for unit id 11.
		menu.performIdentifierAction(R.id.action_save, 0);
		ShadowLooper.idleMainLooper();
		assertEquals(R.drawable.ic_favorite_white, shadowOf(menu.findItem(R.id.action_save).getIcon()).getCreatedFromResId());
		assertEquals(1, DatabaseQueries.getFlashcardCount(pager, SavedFilter.SAVED_ONLY));
		assertEquals(1, DatabaseQueries.getUnitFlashcardCount(pager, 11, SavedFilter.SAVED_ONLY));
		// A second tap unsaves the card: the icon goes back to the border and the saved count to
		// 0.
		menu.performIdentifierAction(R.id.action_save, 0);
		ShadowLooper.idleMainLooper();
		assertEquals(R.drawable.ic_favorite_border_white, shadowOf(menu.findItem(R.id.action_save).getIcon()).getCreatedFromResId());
		assertEquals(0, DatabaseQueries.getFlashcardCount(pager, SavedFilter.SAVED_ONLY));

		// Shuffle reorders the 8 cards; the first card stays Proton only by chance (1 in 8 a time).
		for (int i = 0; i < 30 && name(shownCard(pager)).equals("<h2>Proton</h2>"); i++) {
			menu.performIdentifierAction(R.id.action_shuffle, 0);
		}
		// Shuffling reorders the cards but keeps all eight.
		assertEquals(8, ((ViewPager) pager.findViewById(R.id.view_pager)).getAdapter().getCount());
		assertNotEquals("<h2>Proton</h2>", name(shownCard(pager)));
	}

	@Test
	public void filterCyclesAndCountsSavedAndUnsavedCards() {
		Activity list = openList();
		// Card 5 is saved and then unsaved, so only cards 1 and 7 end up saved. The unfiltered
		// counts still show all eight.
		save(list, 1, true);
		save(list, 5, true);
		save(list, 5, false);
		save(list, 7, true);
		assertEquals(List.of("All flashcards (8)", "Atoms and Elements (4)", "Chemical Bonding (2)",
				"Stoichiometry (2)"), rows(list));
		assertEquals("Showing saved flashcards full 1.0", nextFilter(list));
		// Saved only gives 2 in total, split 1, 0 and 1 across the three units.
		assertEquals(List.of("All flashcards (2)", "Atoms and Elements (1)", "Chemical Bonding (0)",
				"Stoichiometry (1)"), rows(list));
		// A card saved and then unsaved counts as unsaved, as does one never saved.
		assertEquals("Showing unsaved flashcards border 1.0", nextFilter(list));
		// Each unsaved count is the unit total minus its saved cards, e.g. 8 − 2 = 6 overall and 4
		// − 1 = 3 for Atoms and Elements.
		assertEquals(List.of("All flashcards (6)", "Atoms and Elements (3)", "Chemical Bonding (2)",
				"Stoichiometry (1)"), rows(list));
		// Back to all: the icon shows a border at half alpha.
		assertEquals("Showing all flashcards border 0.5", nextFilter(list));
		assertEquals("All flashcards (8)", rows(list).get(0));

		// One more tap returns to saved only, so opening All flashcards gives a pager of just the
		// two saved cards.
		nextFilter(list);
		clickRow(list, 0);
		ViewPagerActivity pager = Robolectric.buildActivity(ViewPagerActivity.class,
				started(list, ViewPagerActivity.class)).setup().get();
		assertEquals(2, ((ViewPager) pager.findViewById(R.id.view_pager)).getAdapter().getCount());
	}

	@Test
	public void emptyUnitToastsAndLockedUnitUpgrades() throws Exception {
		// Sets PremiumManager's static instance field to null before the list is built, so no
		// instance left by an earlier test in the same process is reused here.
		java.lang.reflect.Field instance = PremiumManager.class.getDeclaredField("instance");
		instance.setAccessible(true);
		instance.set(null, null);
		Activity list = openList();
		// Saved only, with nothing saved, makes every count 0.
		nextFilter(list);
		// An empty All flashcards row shows a toast instead of starting the pager.
		clickRow(list, 0);
		assertEquals("No flashcards available", ShadowToast.getTextOfLatestToast());
		// Row 2 is Chemical Bonding. Its first subunit, at row 1 of the subunit list, is also
		// empty and shows the toast.
		clickRow(list, 2);
		clickRow(list, 1);
		assertEquals("No flashcards available", ShadowToast.getTextOfLatestToast());
		// Neither empty tap started any activity.
		assertNull(shadowOf(list).getNextStartedActivity());

		// Row 0 of a subunit list is the unit row, and tapping it returns to the top list. Row 3
		// is Stoichiometry, whose first subunit starts UpgradeActivity although its saved count is
		// 0, so the lock is reported before emptiness.
		clickRow(list, 0);
		clickRow(list, 3);
		clickRow(list, 1);
		started(list, UpgradeActivity.class);
	}
}
