/*
 * Robolectric checks for small helpers: wrapping a context with a theme overlay and a layout's
 * android:theme, linear interpolation with and without clamping, DetailedException's message
 * rules, and ByteCounter's count of bytes written.
 */
package counting;

import static org.junit.Assert.*;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;

import androidx.appcompat.view.ContextThemeWrapper;

import app.animation.Interpolators;
import app.theme.ThemeOverlays;
import errors.DetailedException;
import io.seldatra.chemistry.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class LibraryPartsTest {
	@Test
	public void themedContextWrapsOnceWithTheOverlayAndTheLayoutTheme() {
		Context app = RuntimeEnvironment.getApplication();
		// With no attributes and no default style the context comes back unchanged; with the
		// TextInputLayout style it is wrapped once in the overlay theme, and a context already
		// wrapped is returned as is.
		assertSame(app, ThemeOverlays.createThemedContext(app, null, 0, 0));
		Context themed = ThemeOverlays.createThemedContext(app, null, 0, R.style.Widget_Design_TextInputLayout);
		assertEquals(R.style.ThemeOverlay_Design_TextInputEditText, ((ContextThemeWrapper) themed).getThemeResId());
		assertSame(themed, ThemeOverlays.createThemedContext(themed, null, 0, R.style.Widget_Design_TextInputLayout));

		// The android:theme value is applied on top of the overlay, so colorBackground resolves to
		// the dark default color.
		AttributeSet attrs = Robolectric.buildAttributeSet()
				.addAttribute(R.attr.materialThemeOverlay, "@style/ThemeOverlay.Design.TextInputEditText")
				.addAttribute(android.R.attr.theme, "@style/ThemeOverlay.MaterialComponents.Dark").build();
		TypedValue background = new TypedValue();
		ThemeOverlays.createThemedContext(app, attrs, 0, 0).getTheme()
				.resolveAttribute(android.R.attr.colorBackground, background, true);
		assertEquals(app.getColor(R.color.design_dark_default_color_background), background.data);
	}

	@Test
	public void interpolatorsLerp() {
		// lerp does not clamp: 10 + (20 - 10) * 1.5 = 25. clampedLerp maps fractions 0.2 to 0.6
		// onto 10 to 20, so 0.4 gives 15, 0.1 gives 10 and 0.7 gives 20; lerpInt gives 2 where the
		// exact value is 1.5.
		assertEquals(25f, Interpolators.lerp(10, 20, 1.5f), 0);
		assertEquals(10f, Interpolators.clampedLerp(10, 20, 0.2f, 0.6f, 0.1f), 0);
		assertEquals(20f, Interpolators.clampedLerp(10, 20, 0.2f, 0.6f, 0.7f), 0);
		assertEquals(15f, Interpolators.clampedLerp(10, 20, 0.2f, 0.6f, 0.4f), 1e-5);
		assertEquals(2, Interpolators.lerpInt(0, 3, 0.5f));
		assertEquals(0.5f, Interpolators.linearInterpolator.getInterpolation(0.5f), 0);
	}

	@Test
	public void detailedExceptionNeedsAMessage() {
		Exception cause = new Exception();
		assertEquals("m", new DetailedException("m").getMessage());
		assertSame(cause, new DetailedException("m", cause).getCause());
		// An empty or null message is refused, with or without a cause.
		assertThrows(IllegalArgumentException.class, () -> new DetailedException(""));
		assertThrows(IllegalArgumentException.class, () -> new DetailedException(null, cause));
	}

	@Test
	public void byteCounterCountsWhatIsWritten() {
		ByteCounter counter = new ByteCounter();
		// 1 + 4 + 5 bytes make the count of 10.
		counter.write(1);
		counter.write(new byte[4]);
		counter.write(new byte[10], 2, 5);
		assertEquals(10, counter.getCount());
		// Out-of-range offsets and lengths, including one that would overflow offset plus length,
		// throw and add nothing, so the count stays 10.
		assertThrows(IndexOutOfBoundsException.class, () -> counter.write(new byte[4], 3, 2));
		assertThrows(IndexOutOfBoundsException.class, () -> counter.write(new byte[4], 1, Integer.MAX_VALUE));
		assertThrows(IndexOutOfBoundsException.class, () -> counter.write(new byte[4], -1, 1));
		assertEquals(10, counter.getCount());
	}
}
