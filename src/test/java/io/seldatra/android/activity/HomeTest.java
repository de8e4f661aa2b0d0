/*
 * Drives HomeActivity under Robolectric: drawer items switch pager tabs and become the checked
 * item, while glossary, flashcards, upgrade, about and privacy start screens or show a dialog. The
 * set of tabs and drawer items is tested against rows deleted from the content database, with the
 * activity rebuilt after each change. The premium check is driven by reflection: purchases are
 * placed in BillingClient's static list, PremiumManager's singleton is cleared, and App's private
 * startPurchaseCheck is called, with the "free" remote config default flipped at the end. Each
 * test restores the static state it changes.
 */
package io.seldatra.android.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.sqlite.SQLiteDatabase;
import android.preference.PreferenceManager;
import android.view.Menu;
import android.widget.TextView;

import androidx.browser.customtabs.CustomTabsIntent;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.Purchase;
import com.google.android.material.navigation.NavigationView;
import com.google.android.material.tabs.TabLayout;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

import app.content.PremiumManager;
import app.fragments.FlashcardsFragment;
import app.fragments.GlossarySearchFragment;

import io.seldatra.android.App;
import io.seldatra.android.database.ContentDatabaseHelper;
import io.seldatra.chemistry.R;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

/**
 * Home tabs and drawer, the upgrade screen, about and privacy, and the premium check behind them.
 */
@RunWith(RobolectricTestRunner.class)
public class HomeTest {
	private final App app = (App) RuntimeEnvironment.getApplication();
	private HomeActivity home;

	private static Field field(Class<?> type, String name) throws Exception {
		Field field = type.getDeclaredField(name);
		field.setAccessible(true);
		return field;
	}

	/**
	 * Builds a fresh activity on each call and replaces the field, so a test that changes the
	 * database calls it again to see the new content.
	 */
	private HomeActivity home() {
		home = Robolectric.buildActivity(HomeActivity.class).setup().get();
		ShadowLooper.idleMainLooper();
		return home;
	}

	private Menu drawer() {
		return ((NavigationView) home.findViewById(R.id.nav_view)).getMenu();
	}

	/**
	 * Returns the pager's current item after the action so callers can assert which tab was
	 * chosen.
	 */
	private int select(int item) {
		drawer().performIdentifierAction(item, 0);
		ShadowLooper.idleMainLooper();
		return tab();
	}

	private int tab() {
		return ((ViewPager) home.findViewById(R.id.view_pager)).getCurrentItem();
	}

	private int checkedItem() {
		return ((NavigationView) home.findViewById(R.id.nav_view)).getCheckedItem().getItemId();
	}

	private String tabs() {
		TabLayout tabs = home.findViewById(R.id.tabs);
		String titles = "";
		for (int i = 0; i < tabs.getTabCount(); i++) {
			titles += (i > 0 ? "," : "") + tabs.getTabAt(i).getText();
		}
		return titles;
	}

	/** Opens the screen the home screen started; returns the fragment it shows. */
	private Fragment nextScreen() {
		// Consumes the next started intent and builds ViewActivity from it, so each call must
		// follow exactly one started screen.
		Intent intent = shadowOf(home).getNextStartedActivity();
		ViewActivity view = Robolectric.buildActivity(ViewActivity.class, intent).setup().get();
		ShadowLooper.idleMainLooper();
		return view.getSupportFragmentManager().findFragmentById(R.id.container);
	}

	@Test
	public void tabsAndDrawerSwitchSectionsAndOpenScreens() {
		home();
		assertEquals("Dashboard,Study,Practice", tabs());
		assertEquals(R.id.nav_dashboard, checkedItem());
		// Practice is tab 2 and Study tab 1; glossary and flashcards start screens instead of
		// switching tabs.
		assertEquals(2, select(R.id.nav_practice));
		assertEquals(R.id.nav_practice, checkedItem());
		assertEquals(1, select(R.id.nav_study));
		assertEquals(R.id.nav_study, checkedItem());
		select(R.id.nav_glossary);
		assertTrue(nextScreen() instanceof GlossarySearchFragment);
		select(R.id.nav_flashcards);
		assertTrue(nextScreen() instanceof FlashcardsFragment);

		// The first back press returns to the dashboard tab and re-checks its item without
		// finishing; only a second press from the dashboard finishes the activity.
		home.onBackPressed();
		assertEquals(0, tab());
		assertEquals(R.id.nav_dashboard, checkedItem());
		assertFalse(home.isFinishing());
		home.onBackPressed();
		assertTrue(home.isFinishing());
	}

	@Test
	public void tabsAndDrawerItemsFollowTheCourseContent() {
		// Without question rows the Practice tab and item go and Flashcards takes index 2; without
		// flashcard and glossary rows as well, only two tabs remain and both drawer items are
		// hidden.
		SQLiteDatabase db = new ContentDatabaseHelper(app).getWritableDatabase();
		db.execSQL("DELETE FROM question");
		home();
		assertEquals("Dashboard,Study,Flashcards", tabs());
		assertFalse(drawer().findItem(R.id.nav_practice).isVisible());
		assertEquals(2, select(R.id.nav_flashcards));
		assertEquals(R.id.nav_flashcards, checkedItem());

		db.execSQL("DELETE FROM flashcard");
		db.execSQL("DELETE FROM glossary");
		db.close();
		home();
		assertEquals("Dashboard,Study", tabs());
		assertFalse(drawer().findItem(R.id.nav_flashcards).isVisible());
		assertFalse(drawer().findItem(R.id.nav_glossary).isVisible());
	}

	@Test
	public void upgradeScreenOffersPurchaseThatTheStandInLeavesUnpaid() {
		home();
		select(R.id.nav_upgrade);
		Intent intent = shadowOf(home).getNextStartedActivity();
		UpgradeActivity upgrade = Robolectric.buildActivity(UpgradeActivity.class, intent).setup().get();
		TextView offer = upgrade.findViewById(R.id.upgrade_text);
		assertEquals(app.getString(R.string.upgrade_offer), offer.getText().toString());
		// The purchase does not complete: a toast shows the upgrade_unpaid text, the screen stays
		// open and the user is still not premium.
		upgrade.findViewById(R.id.button_buy).performClick();
		ShadowLooper.idleMainLooper();
		assertEquals(app.getString(R.string.upgrade_unpaid), ShadowToast.getTextOfLatestToast());
		assertFalse(upgrade.isFinishing());
		assertFalse(PremiumManager.getInstance().isPremium(app));
	}

	@Test
	public void aboutShowsADialogAndPrivacyOpensItsPage() {
		home();
		select(R.id.nav_about);
		AlertDialog about = ShadowAlertDialog.getLatestAlertDialog();
		assertTrue(about.isShowing());
		assertEquals(app.getString(R.string.about_title), shadowOf(about).getTitle().toString());

		// Privacy opens as a custom tab: a VIEW intent for privacy_url carrying the session extra
		// that CustomTabsIntent adds.
		select(R.id.nav_privacy);
		Intent privacy = shadowOf(home).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, privacy.getAction());
		assertEquals(app.getString(R.string.privacy_url), privacy.getDataString());
		assertTrue(privacy.hasExtra(CustomTabsIntent.EXTRA_SESSION));
	}

	/** Runs App's purchase check on a stand-in that holds only the given purchase. */
	private boolean checkPurchases(Purchase purchase) throws Exception {
		// Clearing the singleton makes getInstance build a fresh PremiumManager, and emptying the
		// static list in finally means each call sees only its own purchase.
		List<?> purchases = (List<?>) field(BillingClient.class, "purchases").get(null);
		field(PremiumManager.class, "instance").set(null, null);
		BillingClient.addPurchase(purchase);
		try {
			Method check = App.class.getDeclaredMethod("startPurchaseCheck");
			check.setAccessible(true);
			check.invoke(app);
		} finally {
			purchases.clear();
		}
		return PremiumManager.getInstance().hasFullAccess(app);
	}

	@Test
	public void premiumComesFromAPurchaseOrTheFreeSetting() throws Exception {
		// Lets the check that App.onCreate started finish first.
		SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(app);
		// Waits up to 50 times 100 ms for the saved flag, so the check started by App.onCreate
		// does not overwrite the state set below; if the key never appears the loop ends after
		// about 5 s.
		for (int i = 0; i < 50 && !prefs.contains("shared_prefs_premium"); i++) {
			Thread.sleep(100);
		}
		// The remote config defaults map is reached by reflection so the "free" value can be
		// switched for this test.
		Map<String, String> config = (Map<String, String>) field(FirebaseRemoteConfig.class, "defaults")
				.get(FirebaseRemoteConfig.getInstance());
		try {
			// Access needs the premium product under its matching type: the other product fails,
			// the in-app ID sent as "subs" fails, and subs.premium as "subs" and inapp.premium as
			// "inapp" both succeed.
			assertFalse(checkPurchases(new Purchase("inapp", "io.seldatra.chemistry.inapp.other", "t1")));
			assertFalse(checkPurchases(new Purchase("subs", "io.seldatra.chemistry.inapp.premium", "t2")));
			assertTrue(checkPurchases(new Purchase("subs", "io.seldatra.chemistry.subs.premium", "t3")));
			assertTrue(checkPurchases(new Purchase("inapp", "io.seldatra.chemistry.inapp.premium", "t4")));
			// With access the rebuilt home hides the upgrade item and the first fragment's upgrade
			// holder.
			home();
			assertFalse(drawer().findItem(R.id.nav_upgrade).isVisible());
			assertFalse(home.getSupportFragmentManager().getFragments().get(0).getView()
					.findViewById(R.id.upgrade_holder).isShown());

			// With "free" set, even a non-premium purchase gives full access while isPremium stays
			// false, so full access holds when either is true.
			config.put("free", "true");
			assertTrue(checkPurchases(new Purchase("inapp", "io.seldatra.chemistry.inapp.other", "t5")));
			assertFalse(PremiumManager.getInstance().isPremium(app));
		} finally {
			// Restores "free" and clears the singleton so later tests do not inherit this test's
			// access.
			config.put("free", "false");
			field(PremiumManager.class, "instance").set(null, null);
		}
	}
}
