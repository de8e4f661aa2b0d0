/*
 * Exercises the glossary search list and the term pager. openFromDrawer goes from the home drawer
 * to the ViewActivity holding GlossarySearchFragment and keeps both in fields that type, rows,
 * shown and tap then use. type sets the search query and polls the fragment's loaders until they
 * finish, then lays the window out, so shown reads rows for the latest query. tap starts the term
 * pager and keeps its controller in pagerScreen so a test can drive its lifecycle. page reads back
 * the HTML the current term's WebViews loaded.
 */
package app.fragments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.database.Cursor;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.SearchView;
import androidx.loader.app.LoaderManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.navigation.NavigationView;

import app.study.ui.LearningPagerAdapter;

import io.seldatra.android.activity.HomeActivity;
import io.seldatra.android.activity.ViewActivity;
import io.seldatra.android.activity.ViewPagerActivity;
import io.seldatra.chemistry.R;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowWebView;

/**
 * The glossary as a user meets it on the sample course: the drawer's list, searching it, and
 * paging through the terms.
 */
@RunWith(RobolectricTestRunner.class)
public class GlossaryTest {
	/**
	 * The full term list, in the order an empty query shows it.
	 */
	private static final List<String> ALL = Arrays.asList("Atom", "Atomic number", "Coefficient",
			"Covalent bond", "Electronegativity", "Group", "Ion", "Isotope", "Molar mass", "Mole", "Period");

	/**
	 * Set by openFromDrawer and read by every other helper, so each test calls it first.
	 */
	private ViewActivity list;
	private GlossarySearchFragment search;

	/** Opens the glossary from the home screen's drawer. */
	private void openFromDrawer() {
		HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
		ShadowLooper.idleMainLooper();
		((NavigationView) home.findViewById(R.id.nav_view)).getMenu().performIdentifierAction(R.id.nav_glossary, 0);
		Intent intent = shadowOf(home).getNextStartedActivity();
		assertEquals(ViewActivity.class.getName(), intent.getComponent().getClassName());
		list = Robolectric.buildActivity(ViewActivity.class, intent).setup().get();
		// The search fragment is found by the container id. The cast fails if another fragment
		// sits there.
		search = (GlossarySearchFragment) list.getSupportFragmentManager().findFragmentById(R.id.container);
		// An empty query triggers the first load and the wait for it, so the list is full before
		// any test reads it.
		type("");
	}

	/** Types the text into the search box and waits for the list to load. */
	private void type(String text) {
		SearchView searchView = search.getView().findViewById(R.id.search_view);
		// With submit false only the query text changes. The wait below gives any loader this
		// starts time to finish.
		searchView.setQuery(text, false);
		LoaderManager loaders = LoaderManager.getInstance(search);
		// The first round always runs, since a loader just started may not count as running yet.
		// After that, idling the looper and sleeping 10 ms repeats while loaders run, at most 1000
		// times, about 10 s.
		for (int i = 0; i < 1000 && (i == 0 || loaders.hasRunningLoaders()); i++) {
			ShadowLooper.idleMainLooper();
			try {
				// The sleep gives a loader's background work time to complete before the next
				// looper drain delivers its result.
				Thread.sleep(10);
			} catch (InterruptedException e) {
				throw new RuntimeException(e);
			}
		}
		// A final drain delivers the last result before the exact 480 by 1600 layout binds the
		// rows.
		ShadowLooper.idleMainLooper();
		View root = list.getWindow().getDecorView();
		root.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
				View.MeasureSpec.makeMeasureSpec(1600, View.MeasureSpec.EXACTLY));
		root.layout(0, 0, 480, 1600);
	}

	private RecyclerView rows() {
		return search.getView().findViewById(R.id.recycler_view);
	}

	/** The names the list shows, in order. */
	private List<String> shown() {
		RecyclerView rows = rows();
		List<String> names = new ArrayList<>();
		// Reads the laid-out children rather than holders. The count check below fails if any
		// adapter item did not fit in the 1600-pixel height.
		for (int i = 0; i < rows.getChildCount(); i++) {
			names.add(((TextView) rows.getChildAt(i).findViewById(R.id.text_name)).getText().toString());
		}
		assertEquals(rows.getAdapter().getItemCount(), names.size());
		return names;
	}

	private ActivityController<ViewPagerActivity> pagerScreen;

	/** Taps the row and opens the pager it starts; returns the pager. */
	private ViewPager tap(int row) {
		// The click goes to the row view itself. The pager it starts is built and its looper
		// drained, so the current page's fragment has its views.
		rows().getChildAt(row).performClick();
		Intent intent = shadowOf(list).getNextStartedActivity();
		assertEquals(ViewPagerActivity.class.getName(), intent.getComponent().getClassName());
		pagerScreen = Robolectric.buildActivity(ViewPagerActivity.class, intent).setup();
		ShadowLooper.idleMainLooper();
		return pagerScreen.get().findViewById(R.id.view_pager);
	}

	/** The name and content that the pager's current page shows. */
	private String[] page(ViewPager pager) {
		// The adapter is asked for the item at the current position, and the cast to
		// GlossaryFragment fails if the pager shows another fragment type.
		GlossaryFragment term = (GlossaryFragment) pager.getAdapter().instantiateItem(pager, pager.getCurrentItem());
		ShadowWebView name = shadowOf((android.webkit.WebView) term.getView().findViewById(R.id.web_name));
		ShadowWebView content = shadowOf((android.webkit.WebView) term.getView().findViewById(R.id.web_content));
		return new String[] {name.getLastLoadDataWithBaseURL().data, content.getLastLoadDataWithBaseURL().data};
	}

	@Test
	public void searchesTheGlossary() {
		openFromDrawer();
		assertEquals(ALL, shown());

		// Mol matches Molar mass and Mole, kept in the order of the full list.
		type("Mol");
		assertEquals(Arrays.asList("Molar mass", "Mole"), shown());
	}

	@Test
	public void readsATerm() throws Exception {
		openFromDrawer();
		type("Mol");

		// Row 1 of the filtered list is Mole. The pager holds only the two matches and opens on
		// the tapped one, at index 1.
		ViewPager pager = tap(1);
		assertEquals(2, pager.getAdapter().getCount());
		assertEquals(1, pager.getCurrentItem());
		String[] mole = page(pager);
		assertEquals("<strong>Mole</strong></br>", mole[0]);
		assertTrue(mole[1].startsWith("<p>The amount of substance containing 6.022"));

		// a reload and leaving the screen close the terms' cursors
		Field field = LearningPagerAdapter.class.getDeclaredField("cursor");
		field.setAccessible(true);
		Cursor first = (Cursor) field.get(pager.getAdapter());
		((LearningPagerAdapter) pager.getAdapter()).reload();
		assertTrue(first.isClosed());
		Cursor second = (Cursor) field.get(pager.getAdapter());
		// Pausing, stopping and destroying the pager screen must close the cursor that reload left
		// in place.
		pagerScreen.pause().stop().destroy();
		assertTrue(second.isClosed());
	}

	@Test
	public void matchesAnyPartOfANameInAnyCase() {
		openFromDrawer();
		type("at");
		// at matches anywhere in a name and ignores case: at the start of Atom and Atomic number,
		// inside Electronegativity.
		assertEquals(Arrays.asList("Atom", "Atomic number", "Electronegativity"), shown());
		type("BOND");
		assertEquals(Arrays.asList("Covalent bond"), shown());
	}

	@Test
	public void anEmptyQueryListsAndPagesEveryTerm() {
		openFromDrawer();
		// Narrowing to one term and then clearing the query restores all eleven terms.
		type("Ion");
		assertEquals(Arrays.asList("Ion"), shown());
		type("");
		assertEquals(ALL, shown());

		// After the empty query, row 3 is Covalent bond, and the pager pages through all eleven
		// terms.
		ViewPager pager = tap(3);
		assertEquals(ALL.size(), pager.getAdapter().getCount());
		assertEquals("<strong>Covalent bond</strong></br>", page(pager)[0]);
	}

	@Test
	public void aTextThatMatchesNothingGivesAnEmptyList() {
		openFromDrawer();
		// No name contains xyz, so the adapter has no items at all.
		type("xyz");
		assertEquals(0, rows().getAdapter().getItemCount());
	}
}
