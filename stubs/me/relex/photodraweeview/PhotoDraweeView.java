// Stand-in for PhotoDraweeView: an image view that shows the image at a content URI, opened
// through the context's ContentResolver and decoded with BitmapFactory.
package me.relex.photodraweeview;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.util.AttributeSet;
import android.util.Log;
import android.widget.ImageView;

import java.io.IOException;
import java.io.InputStream;

public class PhotoDraweeView extends ImageView {
    private static final String TAG = "PhotoDraweeView";

    public PhotoDraweeView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Shows the image at the URI; an image that cannot be read leaves the view empty. */
    public void setPhotoUri(Uri uri) {
        Bitmap bitmap = null;
        // Decodes synchronously here; the library loads through Fresco asynchronously.
        try (InputStream in = getContext().getContentResolver().openInputStream(uri)) {
            if (in != null) {
                bitmap = BitmapFactory.decodeStream(in);
            }
        } catch (IOException | SecurityException e) {
            Log.w(TAG, "Cannot read " + uri, e);
        }
        setImageBitmap(bitmap);
    }
}
