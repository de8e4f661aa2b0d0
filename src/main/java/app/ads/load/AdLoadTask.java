/*
 * Runnable that does the same load as the inline branch of AdLoader.loadAd, so that the load can
 * be queued on an executor. The four fields are fixed at construction. run builds a yd0 from them
 * and hands it the callback through b.
 */
package app.ads.load;

import android.content.Context;

import com.google.android.gms.ads.AdFormat;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.internal.ads.yd0;

public final class AdLoadTask implements Runnable {
    public final Context context;
    public final AdFormat adFormat;
    public final AdRequest adRequest;
    public final AdLoadCallback callback;

    public AdLoadTask(
            Context context,
            AdFormat adFormat,
            AdRequest adRequest,
            AdLoadCallback callback
    ) {
        this.context = context;
        this.adFormat = adFormat;
        this.adRequest = adRequest;
        this.callback = callback;
    }

    @Override
    public final void run() {
        // A null adRequest is passed on as null rather than having a() called on it.
        yd0 adLoader = new yd0(
                context,
                adFormat,
                adRequest == null ? null : adRequest.a()
        );
        adLoader.b(callback);
    }
}
