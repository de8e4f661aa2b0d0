// Stand-in for Google Play services' Preconditions.
package com.google.android.gms.common.internal;

public final class Preconditions {
    private Preconditions() {
    }

    /** Returns the reference, or throws NullPointerException when it is null. */
    public static <T> T checkNotNull(T reference) {
        if (reference == null) {
            throw new NullPointerException("null reference");
        }
        return reference;
    }

    /** Returns the text, or throws IllegalArgumentException when it is null or empty. */
    public static String checkNotEmpty(String text, Object errorMessage) {
        if (text == null || text.isEmpty()) {
            throw new IllegalArgumentException(String.valueOf(errorMessage));
        }
        return text;
    }
}
