/*
 * Static AdMob helpers that load a banner into a FrameLayout, or an interstitial into a holder,
 * each only when its Firebase Remote Config flag, keyed by a string resource, is true. A banner is
 * attached only after it loads, replacing the container's earlier children. destroyAdViews
 * destroys any AdViews in a container before clearing it. Interstitial results land in a shared
 * InterstitialHolder, and showDetail hands display to the hosting BaseActivity.
 */
package app.content;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

import io.seldatra.android.activity.BaseActivity;
import io.seldatra.chemistry.R;

public class AdUtils {

    public interface AdCallback {
        void onComplete();
    }

    public static void showDetail(Context context, final AdCallback callback) {
        Logger.logMethod();
        // The cast throws ClassCastException unless context is a BaseActivity, so callers must
        // pass the activity itself.
        BaseActivity activity = (BaseActivity) context;
        activity.showInterstitialAd(callback);
    }

    public static void destroyAdViews(FrameLayout parent) {
        Logger.logMethod();
        int size = parent.getChildCount();
        Logger.logFormat("size: %d", size);
        // Only AdView children are destroyed; every child is then removed. With zero children only
        // the removal runs.
        if (size > 0) {
            for (int i = 0; i < size; i++) {
                View child = parent.getChildAt(i);
                if (child instanceof AdView) {
                    Logger.logInfo("destroying AdView");
                    AdView adView = (AdView) child;
                    adView.destroy();
                }
            }
        }
        parent.removeAllViews();
    }

    public static void loadBannerAd(Context context, FirebaseRemoteConfig remoteConfig, FrameLayout container) {
        Logger.logMethod();
        // Any null argument makes the call a silent no-op.
        if (context == null || remoteConfig == null || container == null) {
            return;
        }

        final boolean admobEnabled = remoteConfig.getBoolean(context.getString(R.string.remote_config_admob_enabled));
        Logger.logFormat("admobEnabled: %s", admobEnabled);
        if (!admobEnabled) {
            return;
        }

        // The view loads before it is in the hierarchy and is added only once loading succeeds.
        AdView adView = new AdView(context);
        adView.setAdSize(AdSize.SMART_BANNER);
        adView.setAdUnitId(context.getString(R.string.admob_banner_ad_unit_id));
        adView.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                Logger.logMethod();
                if (container != null) {
                    // removeAllViews detaches earlier children without destroying them; only
                    // destroyAdViews also destroys them.
                    container.removeAllViews();
                    container.addView(adView);
                }
            }
        });

        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);
    }

    /**
     * Slot written by the load callback: interstitialAd stays null until a load succeeds and is
     * reset to null on failure.
     */
    public static class InterstitialHolder {
        public InterstitialAd interstitialAd;
    }

    public static void loadInterstitialAd(Context context, FirebaseRemoteConfig remoteConfig, final InterstitialHolder holder) {
        Logger.logMethod();
        if (context == null || remoteConfig == null || holder == null) {
            return;
        }
        final boolean admobInterstitialsEnabled = remoteConfig.getBoolean(context.getString(R.string.remote_config_admob_interstitials_enabled));
        Logger.logFormat("admobInterstitialsEnabled: %s", admobInterstitialsEnabled);
        if (!admobInterstitialsEnabled) {
            return;
        }

        final String interstitialAdUnit = context.getString(R.string.admob_interstitial_ad_unit_id);

        AdRequest adRequest = new AdRequest.Builder().build();
        // The load is asynchronous, so holder.interstitialAd is not yet set when this method
        // returns.
        InterstitialAd.load(context, interstitialAdUnit, adRequest,
                new InterstitialAdLoadCallback() {
                    @Override
                    public void onAdFailedToLoad(LoadAdError loadAdError) {
                        Logger.logFormat("loadAdError: %s", loadAdError);
                        holder.interstitialAd = null;
                    }

                    @Override
                    public void onAdLoaded(InterstitialAd interstitialAd) {
                        Logger.logInfo("onAddLoaded");
                        holder.interstitialAd = interstitialAd;
                    }
                }
        );
    }

}
