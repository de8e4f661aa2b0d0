// Stand-in for the Mobile Ads SDK's feature switches.
package com.google.android.gms.internal.ads;

public final class sz {
    /** Whether ads are loaded through a web view. */
    public static final cy h = new cy("gads:get_ad_from_webview:enabled", false);

    private sz() {
    }
}
