// Stand-in for Firebase Remote Config: serves the in-app defaults read from the defaults XML.
// No config server exists, so every fetch fails and the defaults stay in force.
package com.google.firebase.remoteconfig;

import android.content.res.XmlResourceParser;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;
import java.util.regex.Pattern;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

import app.tasks.CompletionSource;
import app.tasks.Task;
import config.RemoteConfigSettings;
import errors.FirebaseHelper;

public final class FirebaseRemoteConfig {
    private static final Pattern TRUE_REGEX = Pattern.compile("^(1|true|t|yes|y|on)$", Pattern.CASE_INSENSITIVE);

    private static FirebaseRemoteConfig instance;

    private final Map<String, String> defaults = new HashMap<>();
    private RemoteConfigSettings settings;

    private FirebaseRemoteConfig() {
    }

    /**
     * Needs no initialised app here; the SDK's getInstance fails without a default FirebaseApp.
     */
    public static synchronized FirebaseRemoteConfig getInstance() {
        if (instance == null) {
            instance = new FirebaseRemoteConfig();
        }
        return instance;
    }

    /** Sets the config settings. */
    public synchronized void r(RemoteConfigSettings settings) {
        this.settings = settings;
    }

    /**
     * Sets the defaults from an XML resource in the defaults format
     * (&lt;defaultsMap&gt;&lt;entry&gt;&lt;key/&gt;&lt;value/&gt;&lt;/entry&gt;...), read through the
     * default Firebase app's context.
     */
    public void s(int resourceId) {
        Map<String, String> parsed = new HashMap<>();
        XmlResourceParser xml = FirebaseHelper.getInstance().getApplicationContext().getResources().getXml(resourceId);
        try {
            String tag = null;
            String key = null;
            String value = null;
            for (int event = xml.getEventType(); event != XmlPullParser.END_DOCUMENT; event = xml.next()) {
                if (event == XmlPullParser.START_TAG) {
                    tag = xml.getName();
                } else if (event == XmlPullParser.END_TAG) {
                    if ("entry".equals(xml.getName())) {
                        if (key != null && value != null) {
                            parsed.put(key, value);
                        }
                        key = null;
                        value = null;
                    }
                    tag = null;
                } else if (event == XmlPullParser.TEXT && tag != null) {
                    if ("key".equals(tag)) {
                        key = xml.getText();
                    } else if ("value".equals(tag)) {
                        value = xml.getText();
                    }
                }
            }
        } catch (XmlPullParserException | IOException e) {
            // Throws here; the SDK logs a parse error and keeps the entries read so far.
            throw new IllegalArgumentException("Cannot read the remote config defaults", e);
        } finally {
            xml.close();
        }
        synchronized (this) {
            defaults.clear();
            defaults.putAll(parsed);
        }
    }

    /** Fetches the config from the server; there is none, so the task fails. */
    public Task<Void> fetch(long minimumFetchIntervalInSeconds) {
        CompletionSource<Void> source = new CompletionSource<>();
        source.setException(new IOException("No remote config server is available"));
        return source.getTask();
    }

    /**
     * Activates the fetched config. No fetch ever succeeds, so there is nothing to activate and
     * the defaults stay active.
     */
    public boolean f() {
        return false;
    }

    public synchronized boolean getBoolean(String key) {
        String value = defaults.get(key);
        return value != null && TRUE_REGEX.matcher(value).matches();
    }

    /** The value as a number; 0 when missing or not a number. */
    public synchronized double i(String key) {
        String value = defaults.get(key);
        if (value == null) {
            return 0;
        }
        try {
            return Double.parseDouble(value);
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}
