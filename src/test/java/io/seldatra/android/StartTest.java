/*
 * Boots the application and the launcher HomeActivity under Robolectric with native graphics, then
 * checks the user starts without full access and sees three tabs, a populated pager and the drawer
 * items for glossary, flashcards and upgrade. Last, it lays the window out at 480x800, draws it
 * into a bitmap and writes that as a PNG to target/home.png.
 */
package io.seldatra.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.Menu;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

import com.google.android.material.navigation.NavigationView;
import com.google.android.material.tabs.TabLayout;

import app.content.PremiumManager;
import io.seldatra.android.activity.HomeActivity;
import io.seldatra.chemistry.R;

import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

/**
 * Starts the app as the host does: App, then the launcher HomeActivity; writes target/home.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartTest {
	@Test
	public void startsOnTheHomeScreen() throws Exception {
		App app = (App) RuntimeEnvironment.getApplication();
		// Checked before any activity exists, so the upgrade drawer item below is expected to be
		// visible.
		assertFalse(PremiumManager.getInstance().hasFullAccess(app));

		HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
		// Idling lets the pager attach its pages before its children are counted.
		ShadowLooper.idleMainLooper();

		TabLayout tabs = home.findViewById(R.id.tabs);
		assertEquals(3, tabs.getTabCount());
		assertEquals("Dashboard", tabs.getTabAt(0).getText().toString());
		assertEquals("Study", tabs.getTabAt(1).getText().toString());
		assertEquals("Practice", tabs.getTabAt(2).getText().toString());
		ViewPager pager = home.findViewById(R.id.view_pager);
		assertTrue(pager.getChildCount() > 0);

		Menu drawer = ((NavigationView) home.findViewById(R.id.nav_view)).getMenu();
		assertTrue(drawer.findItem(R.id.nav_glossary).isVisible());
		assertTrue(drawer.findItem(R.id.nav_flashcards).isVisible());
		assertTrue(drawer.findItem(R.id.nav_upgrade).isVisible());

		// Measure and layout are done by hand at the bitmap's exact size so draw fills it; native
		// graphics mode is what makes the drawing produce real pixels.
		View root = home.getWindow().getDecorView().getRootView();
		root.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
				View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
		root.layout(0, 0, 480, 800);
		Bitmap bitmap = Bitmap.createBitmap(480, 800, Bitmap.Config.ARGB_8888);
		root.draw(new Canvas(bitmap));
		// The target directory must already exist, relative to the working directory, or the
		// stream fails to open.
		try (FileOutputStream out = new FileOutputStream("target/home.png")) {
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
	}
}
