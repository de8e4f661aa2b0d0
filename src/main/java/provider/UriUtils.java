package provider;

import android.net.Uri;

/**
 * Reads the boolean query parameters that change how the database provider handles a URI.
 */
public class UriUtils {
    public static final String PARAM_NO_NOTIFY = "no_notify";
    public static final String PARAM_DISTINCT = "distinct";

    /**
     * @return true if the change to this URI should not be announced to observers.
     */
    public static boolean isNoNotify(Uri uri) {
        // A missing parameter is false, and so is "false" or "0" in any case. Any other value is
        // true.
        return uri.getBooleanQueryParameter(PARAM_NO_NOTIFY, false);
    }

    /**
     * @return true if the query should return distinct rows only.
     */
    public static boolean isDistinct(Uri uri) {
        // Same rule as isNoNotify.
        return uri.getBooleanQueryParameter(PARAM_DISTINCT, false);
    }
}
