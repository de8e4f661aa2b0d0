// Stand-in for the Mobile Ads SDK's query-info generator: sends the request's parameters to the
// ad server and hands the query it signs to the callback. No ad server exists unless a test's own
// call sets one (server), so generation otherwise ends in the callback's onFailure.
package com.google.android.gms.internal.ads;

import android.content.Context;
import android.os.Bundle;

import java.util.function.Function;

import app.ads.load.AdLoadCallback;
import app.ads.load.AdLoader;
import com.google.android.gms.ads.AdFormat;
import u4.z2_2;

public final class yd0 {
    /** The ad server: signs the request parameters into a query string, or answers null. */
    public static volatile Function<Bundle, String> server;

    private final Context context;
    private final AdFormat adFormat;
    private final Bundle requestParameters;

    public yd0(Context context, AdFormat adFormat, Bundle requestParameters) {
        this.context = context;
        this.adFormat = adFormat;
        this.requestParameters = requestParameters;
    }

    /** Generates the query info and hands it to the callback. */
    public void b(AdLoadCallback callback) {
        Function<Bundle, String> adServer = server;
        if (adServer == null) {
            callback.onFailure("No ad service is available");
            return;
        }
        String query = adServer.apply(requestParameters == null ? new Bundle() : requestParameters);
        if (query == null || query.isEmpty()) {
            callback.onFailure("The ad service gave no query");
            return;
        }
        callback.onSuccess(new AdLoader(new z2_2(query)));
    }
}
