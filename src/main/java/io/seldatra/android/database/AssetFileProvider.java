package io.seldatra.android.database;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.res.AssetFileDescriptor;
import android.database.Cursor;
import android.net.Uri;
import android.os.ParcelFileDescriptor;
import android.text.TextUtils;
import android.webkit.MimeTypeMap;

import app.content.Logger;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.List;
import java.util.Locale;

/**
 * Read-only files from the app's assets at content://org.example.chemistry.file/<asset path>,
 * the URI that ContentUtils.openImage hands to the image viewer. Uncompressed assets are opened
 * in place; compressed ones are copied to the cache first, since they have no file descriptor.
 */
public class AssetFileProvider extends ContentProvider {

    @Override
    public boolean onCreate() {
        Logger.logMethod();
        return true;
    }

    private static String getAssetPath(Uri uri) throws FileNotFoundException {
        List<String> segments = uri.getPathSegments();
        if (segments.isEmpty() || segments.contains("..")) {
            throw new FileNotFoundException("No asset for uri: " + uri);
        }
        return TextUtils.join("/", segments);
    }

    private File copyToCache(String path) throws FileNotFoundException {
        File file = new File(new File(getContext().getCacheDir(), "assets"), path);
        File parent = file.getParentFile();
        if (parent != null) {
            parent.mkdirs();
        }
        // Written under a temporary name and renamed, so a reader never sees a partial copy.
        File temp = new File(file.getPath() + ".tmp");
        try (InputStream in = getContext().getAssets().open(path);
             OutputStream out = new FileOutputStream(temp)) {
            byte[] buffer = new byte[8192];
            int read;
            while ((read = in.read(buffer)) != -1) {
                out.write(buffer, 0, read);
            }
        } catch (IOException e) {
            temp.delete();
            throw new FileNotFoundException("Cannot read asset " + path + ": " + e.getMessage());
        }
        if (!temp.renameTo(file)) {
            temp.delete();
            throw new FileNotFoundException("Cannot cache asset " + path);
        }
        return file;
    }

    @Override
    public ParcelFileDescriptor openFile(Uri uri, String mode) throws FileNotFoundException {
        Logger.logFormat("uri: %s, mode: %s", uri, mode);
        if (!"r".equals(mode)) {
            throw new FileNotFoundException("Assets are read-only: " + uri);
        }
        File file = copyToCache(getAssetPath(uri));
        return ParcelFileDescriptor.open(file, ParcelFileDescriptor.MODE_READ_ONLY);
    }

    @Override
    public AssetFileDescriptor openAssetFile(Uri uri, String mode) throws FileNotFoundException {
        Logger.logFormat("uri: %s, mode: %s", uri, mode);
        if (!"r".equals(mode)) {
            throw new FileNotFoundException("Assets are read-only: " + uri);
        }
        String path = getAssetPath(uri);
        try {
            return getContext().getAssets().openFd(path);
        } catch (IOException e) {
            // Compressed (or missing) asset: openFile copies it, or reports it missing.
            Logger.logFormat("openFd failed: %s", e.getMessage());
        }
        return new AssetFileDescriptor(openFile(uri, mode), 0, AssetFileDescriptor.UNKNOWN_LENGTH);
    }

    @Override
    public String getType(Uri uri) {
        String name = uri.getLastPathSegment();
        int dot = name == null ? -1 : name.lastIndexOf('.');
        String extension = dot < 0 ? "" : name.substring(dot + 1).toLowerCase(Locale.US);
        switch (extension) {
            case "png": return "image/png";
            case "jpg":
            case "jpeg": return "image/jpeg";
            case "gif": return "image/gif";
            case "webp": return "image/webp";
            case "svg": return "image/svg+xml";
            case "html":
            case "htm": return "text/html";
            case "css": return "text/css";
            case "js": return "application/javascript";
            case "txt": return "text/plain";
            case "pdf": return "application/pdf";
        }
        String type = MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension);
        return type != null ? type : "application/octet-stream";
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
