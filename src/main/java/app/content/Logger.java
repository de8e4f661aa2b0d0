/*
 * Logging entry points whose bodies are all empty, so calling them has no effect beyond evaluating
 * the arguments.
 */
package app.content;

import io.seldatra.android.App;

public class Logger {

    private static final String TAG = App.class.getSimpleName();

    public static void logMethod() {
    }

    public static void logFormat(String message, Object... args) {
    }

    public static void logValue(Object value) {
    }

    public static void logInfo(Object value) {
    }
}
