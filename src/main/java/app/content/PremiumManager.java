/*
 * Holds a process-wide singleton that answers whether the user has full access, either from a
 * premium flag kept in default SharedPreferences or from a "free" flag in Firebase Remote Config.
 * Each answer is read once and cached in a nullable Boolean field. Later calls return the cached
 * value without touching preferences or remote config again. setPremium writes the preference and
 * updates the cached premium value together.
 */
package app.content;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

import io.seldatra.chemistry.R;

public final class PremiumManager {
    private static volatile PremiumManager instance;

    private Boolean free;
    private Boolean premium;
    private Boolean hasAccess;

    private PremiumManager() {
        Logger.logMethod();
    }

    /**
     * Double-checked locking: the volatile field is read once into a local on the fast path. The
     * lock is taken only while no instance exists yet.
     */
    public static PremiumManager getInstance() {
        PremiumManager result = instance;
        if (result != null) {
            return result;
        }
        synchronized (PremiumManager.class) {
            if (instance == null) {
                instance = new PremiumManager();
            }
            return instance;
        }
    }

    public boolean isFree(Context context) {
        if (free == null) {
            // Defaults to true, so the app counts as free whenever no Remote Config instance is
            // available.
            free = true;

            final FirebaseRemoteConfig firebaseRemoteConfig =
                    FirebaseRemoteConfig.getInstance();

            if (firebaseRemoteConfig != null) {
                free = firebaseRemoteConfig
                        .getBoolean(context.getString(R.string.remote_config_free));
            }

            Logger.logFormat("isFree: %b", free);
        }
        return free;
    }

    /**
     * <p>
     * Checks if the user already purchased premium access or if the app is set as free
     * in the remote config
     * </p>
     *
     * @return boolean
     */
    public boolean hasFullAccess(Context context) {

        if (hasAccess == null) {
            // The OR short-circuits, so Remote Config is consulted only when the user is not
            // premium.
            hasAccess = isPremium(context) || isFree(context);
        }

        return hasAccess;
    }

    public boolean isPremium(Context context) {
        if (premium == null) {
            SharedPreferences sharedPreferences =
                    PreferenceManager.getDefaultSharedPreferences(context.getApplicationContext());
            premium = sharedPreferences.getBoolean("shared_prefs_premium", false);
        }
        return premium;
    }

    @SuppressLint("ApplySharedPref")
    public void setPremium(Context context, boolean bool) {
        Logger.logFormat("premium: %b", bool);
        premium = bool;
        SharedPreferences sharedPreferences =
                PreferenceManager.getDefaultSharedPreferences(context.getApplicationContext());
        // commit writes synchronously, so the flag is on disk before this method returns; the
        // SuppressLint silences the lint warning that asks for apply instead.
        sharedPreferences.edit().putBoolean("shared_prefs_premium", bool).commit();
    }
}
