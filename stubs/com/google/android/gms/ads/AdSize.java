// Stand-in for the Mobile Ads SDK's AdSize.
package com.google.android.gms.ads;

public final class AdSize {
    /** The smart banner size: full width, automatic height. */
    public static final AdSize SMART_BANNER = new AdSize(-1, -2);

    private final int width;
    private final int height;

    private AdSize(int width, int height) {
        this.width = width;
        this.height = height;
    }

    @Override
    public String toString() {
        return "AdSize{" + width + "x" + height + "}";
    }
}
