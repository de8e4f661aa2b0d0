// Stand-in for the Mobile Ads SDK's flag definitions: a flag with a key and a default value,
// read through the flag registry (u4.r_2).
package com.google.android.gms.internal.ads;

import android.content.Context;

import u4.r_2;

public final class cy {
    /** Whether query info is generated through a web view. */
    public static final cy v8 = new cy("gads:query_info:get_ad_from_webview", false);

    public final String key;
    public final Object defaultValue;

    public cy(String key, Object defaultValue) {
        this.key = key;
        this.defaultValue = defaultValue;
    }

    /** Prepares the flags for the context; no flag service exists, so the defaults hold. */
    public static void c(Context context) {
        r_2.c();
    }

    /** The flag's current value. */
    public Object e() {
        return r_2.c().b(this);
    }
}
