// Stand-in for the Mobile Ads SDK's AdRequest and its Builder.
package com.google.android.gms.ads;

import android.os.Bundle;

public final class AdRequest {
    private final Bundle extras;

    private AdRequest(Bundle extras) {
        this.extras = extras;
    }

    /** The request's parameters. */
    public Bundle a() {
        return new Bundle(extras);
    }

    public static final class Builder {
        private final Bundle extras = new Bundle();

        /** Builds the request. */
        public AdRequest build() {
            return new AdRequest(new Bundle(extras));
        }
    }
}
