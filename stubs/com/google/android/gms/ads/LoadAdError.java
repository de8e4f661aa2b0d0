// Stand-in for the Mobile Ads SDK's LoadAdError: why an ad failed to load.
package com.google.android.gms.ads;

public class LoadAdError {
    /** Error code for a network error. */
    public static final int ERROR_CODE_NETWORK_ERROR = 2;

    private final int code;
    private final String message;

    public LoadAdError(int code, String message) {
        this.code = code;
        this.message = message;
    }

    @Override
    public String toString() {
        return "LoadAdError{code=" + code + ", message=" + message + "}";
    }
}
