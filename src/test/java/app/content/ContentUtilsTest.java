/*
 * Checks ContentUtils' text helpers with fixed inputs, and its two launchers under Robolectric by
 * reading the intent each one starts from the calling activity's shadow. The image test then
 * starts the viewer with that intent, so the asset behind the URI must really load.
 */
package app.content;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.widget.ImageView;

import androidx.core.content.ContextCompat;

import app.model.Resource;
import io.seldatra.android.activity.ImageFullScreenActivity;
import io.seldatra.chemistry.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ContentUtilsTest {

	@Test
	public void formatsDurations() {
		// Example: 3723400 ms is 1 h 2 min 3.4 s, shown as 1h 2m 3s. A zero minute part is dropped
		// but seconds always show, and 500 ms rounds up to 1s while 499 rounds down to 0s.
		assertEquals("1h 2m 3s", ContentUtils.formatDuration(3723400));
		assertEquals("1h 0s", ContentUtils.formatDuration(3600000));
		assertEquals("1m 0s", ContentUtils.formatDuration(60000));
		assertEquals("1s", ContentUtils.formatDuration(500));
		assertEquals("0s", ContentUtils.formatDuration(499));
	}

	@Test
	public void readsTheLessonIdFromItsUrl() {
		Resource lesson = new Resource();
		lesson.url = "file:///android_asset/study/12/index.cnxml.html";
		// The id is the folder after study/ in the lesson's url.
		assertEquals("12", ContentUtils.getLessonId(lesson));
	}

	@Test
	public void removesTheFirstWord() {
		assertEquals("Atomic Structure", ContentUtils.removeFirstWord("1.1 Atomic Structure"));
		assertEquals("", ContentUtils.removeFirstWord("Stoichiometry"));
		// Only the first space is removed, so a double space leaves one in front.
		assertEquals(" Bonding", ContentUtils.removeFirstWord("2  Bonding"));
		// Empty and null input give null, while a single word gives an empty string.
		assertNull(ContentUtils.removeFirstWord(""));
		assertNull(ContentUtils.removeFirstWord(null));
	}

	@Test
	public void opensAnAssetImageFullScreenAndClosesIt() {
		Activity lesson = Robolectric.buildActivity(Activity.class).setup().get();
		ContentUtils.openImage(lesson, "figures/atom.png", "image/png");
		Intent intent = shadowOf(lesson).getNextStartedActivity();
		assertEquals(ImageFullScreenActivity.class.getName(),
				intent.resolveActivity(lesson.getPackageManager()).getClassName());
		// The asset path is appended to the file provider's content URI.
		assertEquals(Uri.parse("content://org.example.chemistry.file/figures/atom.png"), intent.getData());

		ImageFullScreenActivity viewer = Robolectric.buildActivity(ImageFullScreenActivity.class, intent).setup().get();
		ImageView image = viewer.findViewById(R.id.simple_drawee_view);
		// 240 is the width of the decoded bitmap, which shows the viewer loaded the image through
		// the URI.
		assertEquals(240, ((BitmapDrawable) image.getDrawable()).getBitmap().getWidth());
		viewer.findViewById(R.id.close).performClick();
		assertTrue(viewer.isFinishing());
	}

	@Test
	public void opensAUrlInACustomTab() {
		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
		ContentUtils.openUrl(activity, "https://example.org/privacy");
		Intent intent = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, intent.getAction());
		assertEquals(Uri.parse("https://example.org/privacy"), intent.getData());
		// The toolbar colour extra carries the app's primary colour.
		assertEquals(ContextCompat.getColor(activity, R.color.color_primary),
				intent.getIntExtra("android.support.customtabs.extra.TOOLBAR_COLOR", 0));
	}
}
