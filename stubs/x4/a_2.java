// Stand-in for the Mobile Ads SDK's InterstitialAd. No ad server exists, so a load always ends
// in the callback's failure method and no interstitial is ever created or shown.
package x4;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import n4.f_2;
import n4.m_2;

public abstract class a_2 {
    /** Shows the interstitial over the activity. */
    public abstract void show(Activity activity);

    /** Loads an interstitial for the ad unit; the failure is reported on the main thread. */
    public static void a(Context context, String adUnitId, f_2 request, b_2 callback) {
        new Handler(Looper.getMainLooper()).post(() ->
                callback.a(new m_2(m_2.ERROR_CODE_NETWORK_ERROR, "No ad server is available")));
    }
}
