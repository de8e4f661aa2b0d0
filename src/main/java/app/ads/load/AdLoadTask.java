package app.ads.load;

import android.content.Context;

import com.google.android.gms.ads.AdFormat;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.internal.ads.yd0;

/**
 * Performs the same load as the synchronous branch of AdLoader.loadAd, for running on an executor.
 */
public final class AdLoadTask implements Runnable {
    public final Context context;
    public final AdFormat adRequest;
    public final AdRequest tokenHolder;
    public final AdLoadCallback callback;

    public AdLoadTask(
            Context context,
            AdFormat adRequest,
            AdRequest tokenHolder,
            AdLoadCallback callback
    ) {
        this.context = context;
        this.adRequest = adRequest;
        this.tokenHolder = tokenHolder;
        this.callback = callback;
    }

    @Override
    public final void run() {
        yd0 adLoader = new yd0(
                context,
                adRequest,
                tokenHolder == null ? null : tokenHolder.a()
        );
        adLoader.b(callback);
    }
}
