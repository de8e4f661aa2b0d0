package app.content;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import androidx.core.content.ContextCompat;

import androidx.browser.customtabs.CustomTabsIntent;
import app.model.Resource;

import io.seldatra.chemistry.R;

import java.util.Locale;

/**
 * <p>
 *     Utilities methods for assets handling
 * </p>
 */
public class ContentUtils {

    /**
     * <p>
     * Parses a time value in milliseconds into a formatted String
     * like "1h 2m 3s"
     * </p>
     *
     * @return String
     */

    public static String formatDuration(long time) {
        Logger.logFormat("time: %s", time);
        // Rounds to the nearest second, e.g. 3723400 ms becomes 3723 s, formatted as "1h 2m 3s".
        long seconds = Math.round(time / 1000.0F);

        long hours = seconds / 3600,
                minutes = (seconds % 3600) / 60,
                secs = seconds % 60;

        StringBuilder builder = new StringBuilder();

        if(hours > 0) {
            builder.append(String.format(Locale.getDefault(), "%dh ", hours));
        }

        if(minutes > 0) {
            builder.append(String.format(Locale.getDefault(), "%dm ", minutes));
        }

        // A zero seconds part still prints "0s", so 60000 ms gives "1m 0s" and 0 gives "0s".
        builder.append(secs > 0 ? String.format(Locale.getDefault(), "%ds", secs) : "0s");

        return builder.toString();
    }

    /**
     * <p>
     * Returns the lesson id from a resource URL
     * </p>
     * @return String
     */
    public static String getLessonId(Resource resource) {
        // Strips the fixed asset prefix and file suffix, leaving the path between them as the id.
        return resource.url.replace("file:///android_asset/study/", "")
                .replace("/index.cnxml.html", "");
    }

    /**
     * <p>
     * Utility method to open an image from the asset url
     * </p>
     */
    public static void openImage(Context context, String asset, String mimeType) {
        Logger.logFormat("url: %s, mimeType: %s", asset, mimeType);

        Intent intent = new Intent("org.example.chemistry.action.IMAGE_VIEW");
        intent.setDataAndType(Uri.parse("content://org.example.chemistry.file/" + asset), mimeType);

        //noinspection ConstantConditions
        ComponentName componentName = intent.resolveActivity(context.getPackageManager());

        Logger.logFormat("componentName: %s", componentName);

        // Starts the activity only when some app can handle the intent; otherwise the call does
        // nothing.
        if (componentName != null) {
            context.startActivity(intent);
        }
    }

    public static void openUrl(Context context, String url) {
        Logger.logInfo(url);

        CustomTabsIntent.Builder builder = new CustomTabsIntent
                .Builder();

        builder.setToolbarColor(ContextCompat
                .getColor(context, R.color.color_primary));

        CustomTabsIntent customTabsIntent = builder.build();

        customTabsIntent.launchUrl(context, Uri.parse(url));
    }

    /**
     * <p>
     * Method to remove the first word from a given String
     * </p>
     * @return String
     */
    public static String removeFirstWord(String text) {
        Logger.logInfo(text);

        // Null or empty input returns null, while a single word returns an empty string.
        if(TextUtils.isEmpty(text)) {
            return null;
        }

        StringBuilder builder = new StringBuilder();
        // Splits on single spaces, so repeated spaces produce empty words, which are joined back
        // as extra spaces.
        String[] words = text.split(" ");
        int length = words.length;

        if(length > 1) {
            for(int i = 1; i < length; i++) {
                if (i > 1) {
                    builder.append(" ");
                }

                builder.append(words[i]);
            }
        }

        return builder.toString();
    }

}
