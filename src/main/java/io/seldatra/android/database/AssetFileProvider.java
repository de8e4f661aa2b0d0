/*
 * Serves each asset as a read-only file. openFile strips the leading slash from the URI path,
 * copies the asset of that name into the same relative path under the cache directory, and returns
 * a read-only descriptor of the copy. getType guesses a MIME type from the URI's extension. query,
 * insert, update and delete all throw, so the provider only hands out files.
 */
package io.seldatra.android.database;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.net.Uri;
import android.os.ParcelFileDescriptor;
import android.webkit.MimeTypeMap;

import app.content.Logger;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Read-only files from the app's assets at content://org.example.chemistry.file/<asset path>,
 * the URI that ContentUtils.openImage hands to the image viewer. An asset is copied to the cache
 * and opened from there, since a compressed asset has no file descriptor of its own.
 */
public class AssetFileProvider extends ContentProvider {

    @Override
    public boolean onCreate() {
        Logger.logMethod();
        return true;
    }

    @Override
    public ParcelFileDescriptor openFile(Uri uri, String mode) throws FileNotFoundException {
        Logger.logFormat("uri: %s, mode: %s", uri, mode);
        // The path starts with a slash, e.g. /figures/atom.png gives figures/atom.png, which names
        // both the asset and its cache copy.
        String path = uri.getPath().substring(1);
        File file = new File(getContext().getCacheDir(), path);
        // Creates the subfolders of the cache copy so FileOutputStream can create the file there;
        // an existing copy is overwritten on each open.
        file.getParentFile().mkdirs();
        try (InputStream in = getContext().getAssets().open(path);
             OutputStream out = new FileOutputStream(file)) {
            byte[] buffer = new byte[8192];
            int read;
            while ((read = in.read(buffer)) != -1) {
                out.write(buffer, 0, read);
            }
        } catch (IOException e) {
            // A missing asset or a failed copy is reported as FileNotFoundException, the only
            // checked exception the openFile signature allows.
            throw new FileNotFoundException("No asset for uri: " + uri);
        }
        return ParcelFileDescriptor.open(file, ParcelFileDescriptor.MODE_READ_ONLY);
    }

    @Override
    public String getType(Uri uri) {
        // The MIME type comes from the extension at the end of the whole URI string, e.g. png
        // gives image/png; an unknown extension gives null.
        return MimeTypeMap.getSingleton().getMimeTypeFromExtension(MimeTypeMap.getFileExtensionFromUrl(uri.toString()));
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        throw new UnsupportedOperationException("Assets cannot be queried: " + uri);
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        throw new UnsupportedOperationException("Assets are read-only: " + uri);
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        throw new UnsupportedOperationException("Assets are read-only: " + uri);
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        throw new UnsupportedOperationException("Assets are read-only: " + uri);
    }
}
