// Stand-in for the Mobile Ads SDK's banner AdView. No ad server exists, so a load always ends in
// the listener's failure callback and the banner shows nothing.
package n4;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.FrameLayout;

public class i_2 extends FrameLayout {
    private g_2 adSize;
    private String adUnitId;
    private c_2 adListener;
    private boolean destroyed;

    public i_2(Context context) {
        super(context);
    }

    public void setAdSize(g_2 adSize) {
        this.adSize = adSize;
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void setAdListener(c_2 adListener) {
        this.adListener = adListener;
    }

    /** Loads an ad for the request; the failure is reported on the main thread. */
    public void b(f_2 request) {
        if (adSize == null || adUnitId == null) {
            throw new IllegalStateException("The ad size and ad unit ID must be set before loadAd is called.");
        }
        new Handler(Looper.getMainLooper()).post(() -> {
            if (!destroyed && adListener != null) {
                adListener.onAdFailedToLoad(new m_2(m_2.ERROR_CODE_NETWORK_ERROR, "No ad server is available"));
            }
        });
    }

    /** Destroys the banner; no callback runs after this. */
    public void a() {
        destroyed = true;
        adListener = null;
        removeAllViews();
    }
}
