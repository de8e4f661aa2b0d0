/*
 * Opens lessons in ViewActivity the way the app does. open can store earlier reading time for a
 * lesson; it then builds a home activity, asks Navigator to start the lesson viewer, and builds
 * the activity that was started. Tests read the WebView's loaded URL and font size, and wait on
 * the main looper for the highlight tip dialog. They then pause the controller so reading time and
 * completion are written, and read these back through DatabaseQueries. The second test opens
 * another lesson after the first to check that font size and the dismissed tip carry over.
 */
package app.fragments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.DialogFragment;
import android.preference.PreferenceManager;
import android.webkit.WebView;

import app.content.DatabaseQueries;
import app.content.Navigator;
import app.database.model.LessonCompletion;
import app.model.Resource;

import io.seldatra.android.activity.HomeActivity;
import io.seldatra.android.activity.ViewActivity;
import io.seldatra.chemistry.R;

import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

/**
 * Reading a lesson in ViewActivity: page, font size, highlight tip, reading time and completion.
 */
@RunWith(RobolectricTestRunner.class)
public class LessonTest {
	private final Application app = RuntimeEnvironment.getApplication();

	private ActivityController<ViewActivity> open(long lessonId, long readBefore) {
		// A readBefore of zero writes nothing, so the lesson starts with no stored completion.
		if (readBefore > 0) {
			LessonCompletion state = new LessonCompletion();
			state.lessonId = lessonId;
			state.time = readBefore;
			DatabaseQueries.saveState(app, state);
		}
		Resource lesson = DatabaseQueries.getResource(app, lessonId);
		HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
		// home only serves as the activity startViewer starts from.
		Navigator.startViewer(home, Navigator.Destination.FRAGMENT_LESSON, lesson, null, null, false, 0, lesson.name);
		return Robolectric.buildActivity(ViewActivity.class, shadowOf(home).getNextStartedActivity()).setup();
	}

	private static DialogFragment tip(ViewActivity activity) {
		// The tip lives in the framework fragment manager under this tag. Null means it has not
		// been shown yet.
		return (DialogFragment) activity.getFragmentManager().findFragmentByTag("HighlightTipDialog");
	}

	@Test
	public void readingALesson() throws Exception {
		ActivityController<ViewActivity> controller = open(2, 0);
		ViewActivity activity = controller.get();
		WebView page = activity.findViewById(R.id.web_content);
		assertEquals("Protons, Neutrons and Electrons", activity.getTitle().toString());
		assertEquals("file:///android_asset/study/2/index.cnxml.html", shadowOf(page).getLastLoadedUrl());
		// Opening and closing the asset fails the test if the file the WebView was pointed at is
		// not bundled.
		app.getAssets().open("study/2/index.cnxml.html").close();
		// The WebView client takes over a link to a bundled figure and turns it into a started
		// intent with a content URI for the same path.
		assertTrue(shadowOf(page).getWebViewClient().shouldOverrideUrlLoading(page, "file:///android_asset/figures/atom.png"));
		assertEquals("content://org.example.chemistry.file/figures/atom.png", shadowOf(activity).getNextStartedActivity().getDataString());

		// The default font size starts at 16, and each increase adds 1.
		assertEquals(16, page.getSettings().getDefaultFontSize());
		shadowOf(activity).clickMenuItem(R.id.action_font_increase);
		assertEquals(17, page.getSettings().getDefaultFontSize());

		// There is no tip at first; it is showing once 2 seconds of looper time have passed.
		assertNull(tip(activity));
		ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
		assertTrue(tip(activity).getDialog().isShowing());

		// Pausing writes the reading time. completed is time / 500, a percentage of a 50 000 ms
		// read, e.g. 20 000 ms gives 40.
		controller.pause();
		LessonCompletion state = DatabaseQueries.getLessonCompletion(app, 2);
		assertTrue(state.time >= 0);
		assertEquals(state.time / 500f, state.completed, 0.001f);
	}

	@Test
	public void readingTimeCompletesALessonAndSettingsCarryOver() {
		// Reading time adds up across visits; 50 s is complete.
		ActivityController<ViewActivity> controller = open(2, 20000);
		ViewActivity first = controller.get();
		// Two decreases take the size from 16 to 14, which the next lesson then starts with.
		shadowOf(first).clickMenuItem(R.id.action_font_decrease);
		shadowOf(first).clickMenuItem(R.id.action_font_decrease);
		ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
		// Dismissing the tip sets the highlight-tip preference, and with it set the tip does not
		// appear in the next lesson.
		tip(first).getDialog().dismiss();
		ShadowLooper.idleMainLooper();
		assertTrue(PreferenceManager.getDefaultSharedPreferences(app).getBoolean("key_prefs_highlight_tip", false));
		controller.pause();
		LessonCompletion state = DatabaseQueries.getLessonCompletion(app, 2);
		// The stored 20 000 ms is kept and this visit added, so completed is at least 40.
		assertTrue(state.time >= 20000);
		assertEquals(state.time / 500f, state.completed, 0.001f);

		// Lesson 3 starts with 60 000 ms stored, which is past the 50 000 ms of a full read. 60
		// 000 / 500 is 120, but completed is capped at 100.
		controller = open(3, 60000);
		ViewActivity second = controller.get();
		WebView page = second.findViewById(R.id.web_content);
		assertEquals(14, page.getSettings().getDefaultFontSize());
		// Even 5 seconds of looper time show no tip once it has been dismissed.
		ShadowLooper.idleMainLooper(5, TimeUnit.SECONDS);
		assertNull(tip(second));
		controller.pause();
		assertEquals(100f, DatabaseQueries.getLessonCompletion(app, 3).completed, 0f);
	}
}
