// Stand-in for the image library's initializer (Fresco.initialize). The image view stand-in
// decodes with BitmapFactory and needs no pipeline, so there is nothing to set up.
package setup;

import android.content.Context;

public final class LibraryInitializer {
    private LibraryInitializer() {
    }

    public static void initialize(Context context) {
    }
}
