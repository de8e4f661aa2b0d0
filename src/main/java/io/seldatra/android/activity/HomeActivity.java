/*
 * Hosts the main screen: a tabbed ViewPager of sections plus a navigation drawer that can also
 * switch tabs or open other screens. The static sections list maps each pager position to a
 * Section. The SectionPagerAdapter constructor fills it, and tab titles, fragments, drawer checks
 * and drawer navigation all index into it. When a page is selected, the position is stored in
 * currentPosition, the matching drawer item is checked and the view is logged to analytics. Drawer
 * entries for flashcards, glossary and practice are hidden when the database has none of that
 * content.
 */
package io.seldatra.android.activity;

import android.os.Bundle;
import android.view.Gravity;
import android.view.MenuItem;

import androidx.annotation.NonNull;
import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.navigation.NavigationView;
import com.google.android.material.tabs.TabLayout;

import app.content.DatabaseQueries;
import app.content.Logger;
import app.content.Navigator;
import app.content.PremiumManager;

import app.fragments.DashboardFragment;
import app.fragments.FlashcardsFragment;
import app.fragments.StudyFragment;
import app.fragments.ItemListFragment;

import io.seldatra.chemistry.R;

import java.util.ArrayList;

public class HomeActivity extends BaseActivity implements NavigationView.OnNavigationItemSelectedListener {
	/**
	 * These static bridges let the inner adapter and the anonymous page listener reach the private
	 * instance methods below.
	 */
	static String getSectionTitle(HomeActivity activity, int which) { return activity.getTabTitle(which); }
	static void trackSelectedTab(HomeActivity activity) { activity.logTabView(); }
	static void selectNavItem(HomeActivity activity, int which) { activity.checkNavItem(which); }

	enum Section {
		DASHBOARD,
		STUDY,
		ASSESSMENT,
		FLASHCARDS
	}

	/**
	 * Static and shared by all instances; each new SectionPagerAdapter clears and rebuilds it, so
	 * positions are valid only against the most recently built adapter.
	 */
	private final static ArrayList<Section> sections = new ArrayList<>();
	static ArrayList<Section> getSections() { return sections; }

	private SectionPagerAdapter pagerAdapter;
	private ViewPager viewPager;
	private NavigationView navigationView;

	private String getTabTitle(int which) {
		Logger.logMethod();

		String title = null;
		Section section = sections.get(which);
		switch (section) {
		case DASHBOARD: title = appContext.getString(R.string.section_dashboard); break;
		case STUDY: title = appContext.getString(R.string.section_study); break;
		case ASSESSMENT: title = appContext.getString(R.string.section_practice); break;
		case FLASHCARDS: title = appContext.getString(R.string.section_flashcards); break;
		}

		return title;
	}

	private void logTabView() {
		// Reads the title for the stored currentPosition, so that position has to be updated
		// before this method is called.
		String tabName = (String) pagerAdapter.getPageTitle(currentPosition);
		Logger.logFormat("tabName: %s", tabName);

		Bundle bundle = new Bundle();
		bundle.putString("item_name", tabName);
		analytics.logEvent(getString(R.string.analytics_event_view_tab), bundle);
	}

	private void checkNavItem(int which) {
		Logger.logInfo(which);

		// 0 is a sentinel for no matching item; the drawer check changes only when the switch
		// finds a real resource id.
		int navItem = 0;
		switch (sections.get(which)) {
		case DASHBOARD: navItem = R.id.nav_dashboard; break;
		case STUDY: navItem = R.id.nav_study; break;
		case ASSESSMENT: navItem = R.id.nav_practice; break;
		case FLASHCARDS: navItem = R.id.nav_flashcards; break;
		}
		if (navItem > 0) {
			navigationView.setCheckedItem(navItem);
		}
	}

	@Override
	public int getLayoutId() {
		return R.layout.activity_home;
	}

	@Override
	public void onBackPressed() {
		// Back first returns to the first tab, and leaves the activity only when the user is
		// already on it.
		if (currentPosition != 0) {
			viewPager.setCurrentItem(0);
		} else {
			super.onBackPressed();
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Logger.logMethod();

		// The adapter constructor fills sections, so it must run before the pager, the titles or
		// the drawer use any position.
		pagerAdapter = new SectionPagerAdapter(getSupportFragmentManager());
		viewPager = findViewById(R.id.view_pager);
		viewPager.setAdapter(pagerAdapter);
		viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
			@Override
			public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
			}

			@Override
			public void onPageScrollStateChanged(int state) {
			}

			@Override
			public void onPageSelected(final int position) {
				// currentPosition is stored first because trackSelectedTab calls logTabView, which
				// reads it to find the title.
				currentPosition = position;

				selectNavItem(HomeActivity.this, position);
				trackSelectedTab(HomeActivity.this);
			}
		});

		DrawerLayout drawer = findViewById(R.id.drawer_layout);
		ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(
				this, drawer, toolbar, R.string.navigation_drawer_open, R.string.navigation_drawer_close);
		drawer.setDrawerListener(toggle);
		toggle.syncState();

		navigationView = findViewById(R.id.nav_view);
		navigationView.inflateMenu(R.menu.activity_main_drawer);
		navigationView.setNavigationItemSelectedListener(this);

		MenuItem nav_flashcards = navigationView.getMenu().findItem(R.id.nav_flashcards);
		if (nav_flashcards != null) {
			// A count above zero for the EVERYTHING filter decides whether the flashcards drawer
			// entry is both visible and enabled.
			boolean showItem = DatabaseQueries.getFlashcardCount(appContext, FlashcardsFragment.SavedFilter.EVERYTHING) > 0;
			nav_flashcards.setVisible(showItem);
			nav_flashcards.setEnabled(showItem);
		}

		MenuItem nav_glossary = navigationView.getMenu().findItem(R.id.nav_glossary);
		if (nav_glossary != null) {
			boolean showItem = DatabaseQueries.getGlossaryCount(appContext) > 0;
			nav_glossary.setVisible(showItem);
			nav_glossary.setEnabled(showItem);
		}

		MenuItem nav_practice = navigationView.getMenu().findItem(R.id.nav_practice);
		if (nav_practice != null) {
			// ASSESSMENT becomes a tab exactly when the question count is above zero, so this
			// entry is visible only when its tab exists.
			boolean showItem = DatabaseQueries.getQuestionCount(appContext) > 0;
			nav_practice.setVisible(showItem);
			nav_practice.setEnabled(showItem);
		}

		TabLayout tabLayout = findViewById(R.id.tabs);
		tabLayout.setupWithViewPager(viewPager);
		// Logs the tab shown when the activity opens, separately from the page-change listener.
		logTabView();
	}

	@Override
	protected void onResume() {
		super.onResume();
		Logger.logMethod();

		MenuItem nav_upgrade = navigationView.getMenu().findItem(R.id.nav_upgrade);
		// The upgrade entry is shown only to users without full access, and this is re-checked on
		// every resume, so a purchase recorded meanwhile hides it.
		nav_upgrade.setVisible(!PremiumManager.getInstance().hasFullAccess(appContext));

		// Restores the stored tab and re-checks the matching drawer item after returning to this
		// activity.
		viewPager.setCurrentItem(currentPosition);
		checkNavItem(currentPosition);
	}

	@Override
	public boolean onNavigationItemSelected(@NonNull MenuItem item) {
		Logger.logInfo(item);
		int id = item.getItemId();

		switch (id) {
		case R.id.nav_dashboard:
			viewPager.setCurrentItem(sections.indexOf(Section.DASHBOARD));
			break;

		case R.id.nav_study:
			viewPager.setCurrentItem(sections.indexOf(Section.STUDY));
			break;

		case R.id.nav_practice:
			viewPager.setCurrentItem(sections.indexOf(Section.ASSESSMENT));
			break;

		case R.id.nav_flashcards:
			// indexOf gives -1 when FLASHCARDS is not a tab. It can never be 0, because DASHBOARD
			// is always first. If there is no flashcards tab, the full flashcard list opens in a
			// separate viewer instead.
			if (sections.indexOf(Section.FLASHCARDS) > 0) {
				viewPager.setCurrentItem(sections.indexOf(Section.FLASHCARDS));
			} else {
				Navigator.startViewer(appContext, Navigator.Destination.ACTIVITY_VIEW_FLASHCARD_LIST, null, null, null, false, 0,
					getString(R.string.section_flashcards));
			}
			break;

		case R.id.nav_glossary:
			Navigator.startViewer(appContext, Navigator.Destination.ACTIVITY_VIEW_GLOSSARY_LIST, null, null, null, false, 0,
					getString(R.string.section_glossary));
			break;

		case R.id.nav_upgrade:
			showUpgrade();
			break;

		case R.id.nav_about:
			showAbout();
			break;

		case R.id.nav_privacy:
			showPrivacy();
			break;
		}

		DrawerLayout drawer = findViewById(R.id.drawer_layout);
		drawer.closeDrawer(Gravity.START);
		return true;
	}

	public class SectionPagerAdapter extends FragmentPagerAdapter {
		public SectionPagerAdapter(FragmentManager fm) {
			super(fm);
			// Builds at most three tabs: DASHBOARD, STUDY, then ASSESSMENT if there are questions,
			// otherwise FLASHCARDS if there are flashcards. For example, 10 questions and 5
			// flashcards give [DASHBOARD, STUDY, ASSESSMENT], and flashcards are then reached only
			// through the drawer.
			sections.clear();
			sections.add(Section.DASHBOARD);
			sections.add(Section.STUDY);

			if (sections.size() < 3 && DatabaseQueries.getQuestionCount(appContext) > 0) {
				sections.add(Section.ASSESSMENT);
			}
			if (sections.size() < 3 && DatabaseQueries.getFlashcardCount(appContext, FlashcardsFragment.SavedFilter.EVERYTHING) > 0) {
				sections.add(Section.FLASHCARDS);
			}
		}

		@Override
		public Fragment getItem(int position) {
			Fragment fragment = null;
			// A fresh fragment is built for the Section stored at each position, so the pager
			// order follows the sections list exactly.
			switch (sections.get(position)) {
			case DASHBOARD:
				fragment = DashboardFragment.newInstance();
				break;

            case STUDY:
				fragment = StudyFragment.newInstance();
				break;

			case ASSESSMENT:
				fragment = ItemListFragment.newInstance();
				break;

			case FLASHCARDS:
				fragment = FlashcardsFragment.newInstance();
				break;

			}
			return fragment;
		}

		@Override
		public int getCount() {
			return sections.size();
		}

		@Override
		public CharSequence getPageTitle(int position) {
			return HomeActivity.getSectionTitle(HomeActivity.this, position);
		}
	}
}
