// Stand-in for Firebase Analytics: no analytics service exists, so the events and user
// properties it is given are kept in an in-memory log.
package com.google.firebase.analytics;

import android.content.Context;
import android.os.Bundle;

import java.util.ArrayList;
import java.util.List;

public final class FirebaseAnalytics {
    private static FirebaseAnalytics instance;

    private final List<String> log = new ArrayList<>();

    private FirebaseAnalytics() {
    }

    public static synchronized FirebaseAnalytics getInstance(Context context) {
        if (instance == null) {
            instance = new FirebaseAnalytics();
        }
        return instance;
    }

    public void logEvent(String name, Bundle params) {
        StringBuilder entry = new StringBuilder("event ").append(name);
        if (params != null) {
            for (String key : params.keySet()) {
                entry.append(' ').append(key).append('=').append(params.get(key));
            }
        }
        synchronized (log) {
            log.add(entry.toString());
        }
    }

    public void setUserProperty(String name, String value) {
        synchronized (log) {
            log.add("property " + name + "=" + value);
        }
    }

    /** The recorded calls, oldest first. */
    public List<String> getLog() {
        synchronized (log) {
            return new ArrayList<>(log);
        }
    }

    public static class Param {
        public static final String ITEM_NAME = "item_name";
    }
}
