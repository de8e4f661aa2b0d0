// Stand-in for FirebaseApp initialisation: keeps the application context that the Firebase
// stand-ins read their resources through.
package errors;

import android.content.Context;

public final class FirebaseHelper {
    private static FirebaseHelper app;

    private final Context context;

    private FirebaseHelper(Context context) {
        this.context = context;
    }

    /** Initialises the default app once and returns it. */
    public static synchronized FirebaseHelper getFirebaseApp(Context context) {
        if (app == null) {
            app = new FirebaseHelper(context.getApplicationContext());
        }
        return app;
    }

    /** The default app; getFirebaseApp must have run first. */
    public static synchronized FirebaseHelper getInstance() {
        if (app == null) {
            throw new IllegalStateException("Default FirebaseApp is not initialized in this process.");
        }
        return app;
    }

    public Context getApplicationContext() {
        return context;
    }

    @Override
    public String toString() {
        return "FirebaseApp{context=" + context + "}";
    }
}
