// Stand-in for the Mobile Ads SDK's AdFormat (only named as a type).
package com.google.android.gms.ads;

public final class AdFormat {
    private AdFormat() {
    }
}
