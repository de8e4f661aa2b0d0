// Stand-in for Google Play services' Preconditions.
package m5;

public final class o_2 {
    private o_2() {
    }

    /** checkNotNull: returns the reference, or throws NullPointerException when it is null. */
    public static <T> T i(T reference) {
        if (reference == null) {
            throw new NullPointerException("null reference");
        }
        return reference;
    }

    /** checkNotEmpty: returns the text, or throws IllegalArgumentException when it is null or empty. */
    public static String f(String text, Object errorMessage) {
        if (text == null || text.isEmpty()) {
            throw new IllegalArgumentException(String.valueOf(errorMessage));
        }
        return text;
    }
}
