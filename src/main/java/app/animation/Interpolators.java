/*
 * Shared animation timing curves, each held as one static instance, plus helpers that map a
 * progress fraction onto a value range.
 */
package app.animation;

import android.animation.TimeInterpolator;
import android.view.animation.AnticipateInterpolator;
import android.view.animation.BounceInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.LinearInterpolator;
import android.view.animation.OvershootInterpolator;

public class Interpolators {
    public static final TimeInterpolator linearInterpolator = new LinearInterpolator();

    public static final TimeInterpolator overshootInterpolator = new OvershootInterpolator();
    public static final TimeInterpolator anticipateInterpolator = new AnticipateInterpolator();
    public static final TimeInterpolator bounceInterpolator = new BounceInterpolator();
    public static final TimeInterpolator decelerateInterpolator = new DecelerateInterpolator();

    /**
     * A linear blend where progress 0 gives start and 1 gives end, so start 10, end 20 and
     * progress 0.25 give 12.5; progress outside 0..1 extrapolates.
     */
    public static float lerp(float start, float end, float progress) {
        return start + (progress * (end - start));
    }

    /**
     * Rescales progress within rangeStart..rangeEnd to 0..1 before blending, and pins the result
     * to start or end outside that range; range 0.2..0.6 with progress 0.4 gives the midpoint.
     */
    public static float clampedLerp(float start, float end, float rangeStart, float rangeEnd, float progress) {
        if (progress < rangeStart)
            return start;
        if (progress > rangeEnd)
            return end;
        return lerp(start, end, (progress - rangeStart) / (rangeEnd - rangeStart));
    }

    /**
     * The offset is rounded, so 0 to 5 at progress 0.5 gives 3.
     */
    public static int lerpInt(int start, int end, float progress) {
        return start + Math.round(progress * (end - start));
    }
}
