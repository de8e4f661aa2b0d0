package provider;

import android.net.Uri;
import android.util.SparseArray;

import io.seldatra.android.database.ProviderUriType;

/**
 * Matches the content URIs of the database provider to their {@link ProviderUriType}.
 */
public class UriMatcher {
    public static final String AUTHORITY = "io.seldatra.chemistry.database.DatabaseProvider";

    private final android.content.UriMatcher matcher =
            new android.content.UriMatcher(android.content.UriMatcher.NO_MATCH);
    /**
     * Codes must be unique: a second type with the same code replaces the first here.
     */
    private final SparseArray<ProviderUriType> types = new SparseArray<>();

    /**
     * Paths are added in enum order: where two paths can match one URI, the one added first wins,
     * so fixed segments come before wildcards.
     */
    public UriMatcher() {
        for (ProviderUriType type : ProviderUriType.values()) {
            matcher.addURI(AUTHORITY, type.path, type.code);
            types.put(type.code, type);
        }
    }

    /**
     * @throws UnsupportedOperationException for a URI that matches no type
     */
    public ProviderUriType findByUri(Uri uri) {
        // An unmatched URI gives NO_MATCH (-1), which finds no type unless one uses code -1.
        ProviderUriType type = findByCode(matcher.match(uri));
        if (type == null) {
            throw new UnsupportedOperationException("Unknown uri: " + uri);
        }
        return type;
    }

    /**
     * @return the type with the code, or null if there is none.
     */
    public ProviderUriType findByCode(int code) {
        return types.get(code);
    }
}
