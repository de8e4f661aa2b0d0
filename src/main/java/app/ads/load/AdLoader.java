/*
 * Starts an ad load after cy.c(context), either inline on the calling thread or as an AdLoadTask
 * on the ak0.b executor, depending on two flags. Both paths build the same yd0 and pass it the
 * callback. An instance only wraps a z2_2 and forwards getToken to its a().
 */
package app.ads.load;

import android.content.Context;

import com.google.android.gms.ads.AdFormat;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.internal.ads.ak0;
import com.google.android.gms.internal.ads.cy;
import com.google.android.gms.internal.ads.sz;
import com.google.android.gms.internal.ads.yd0;

import u4.r_2;
import u4.z2_2;

/**
 * Wraps the string returned by the given service; the static method starts generating one.
 */
public class AdLoader {

    private final z2_2 adService;

    public AdLoader(z2_2 adService) {
        this.adService = adService;
    }

    public static void loadAd(Context context, AdFormat adFormat, AdRequest adRequest, final AdLoadCallback callback) {
        cy.c(context);
        // The && short-circuits, so r_2.c().b(cy.v8) is read only when sz.h.e() is true.
        boolean getAdFromWebview = (boolean) sz.h.e() && (boolean) r_2.c().b(cy.v8);
        if (getAdFromWebview) {
            // Both flags enabled: run on the background executor
            ak0.b.execute(new AdLoadTask(context, adFormat, adRequest, callback));
        } else {
            // This branch mirrors AdLoadTask.run, so a change to one must also be made in the
            // other.
            yd0 adLoader = new yd0(
                    context,
                    adFormat,
                    adRequest == null ? null : adRequest.a()
            );
            adLoader.b(callback);
        }
    }

    public String getToken() {
        return adService.a();
    }

}
