// Stand-in for the Mobile Ads SDK's query-info generator. No ad service exists to sign the
// request, so generation always ends in the callback's onFailure.
package com.google.android.gms.internal.ads;

import android.content.Context;
import android.os.Bundle;

import app.ads.load.AdLoadCallback;
import n4.b_2;

public final class yd0 {
    private final Context context;
    private final b_2 adFormat;
    private final Bundle requestParameters;

    public yd0(Context context, b_2 adFormat, Bundle requestParameters) {
        this.context = context;
        this.adFormat = adFormat;
        this.requestParameters = requestParameters;
    }

    /** Generates the query info and hands it to the callback. */
    public void b(AdLoadCallback callback) {
        callback.onFailure("No ad service is available");
    }
}
