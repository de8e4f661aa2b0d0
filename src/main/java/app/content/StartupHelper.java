/*
 * Startup hook that only calls Logger.logMethod, whose body is empty.
 */
package app.content;

import android.content.Context;

public class StartupHelper {

    public static void logStart(Context context) {
        Logger.logMethod();
    }
}
