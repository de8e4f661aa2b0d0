// Stand-in for the Mobile Ads SDK's InterstitialAd. No ad server exists, so a load always ends
// in the callback's failure method and no interstitial is ever created or shown.
package com.google.android.gms.ads.interstitial;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;

public abstract class InterstitialAd {
    /** Shows the interstitial over the activity. */
    public abstract void show(Activity activity);

    /** Loads an interstitial for the ad unit; the failure is reported on the main thread. */
    public static void load(Context context, String adUnitId, AdRequest request, InterstitialAdLoadCallback callback) {
        new Handler(Looper.getMainLooper()).post(() ->
                callback.onAdFailedToLoad(new LoadAdError(LoadAdError.ERROR_CODE_NETWORK_ERROR, "No ad server is available")));
    }
}
