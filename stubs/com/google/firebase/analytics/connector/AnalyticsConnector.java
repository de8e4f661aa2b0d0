// Stand-in for Firebase's AnalyticsConnector: keeps the conditional user properties (experiment
// entries) it is given, per origin, in memory.
package com.google.firebase.analytics.connector;

import android.os.Bundle;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class AnalyticsConnector {
    /** The most entries one origin may hold, as the analytics SDK allows. */
    private static final int MAX_USER_PROPERTIES = 25;

    /** Entries by origin, each keyed by name in the order they were set. */
    private final Map<String, LinkedHashMap<String, ConditionalUserProperty>> entries = new LinkedHashMap<>();

    /** A conditional user property. */
    public static class ConditionalUserProperty {
        public String origin;
        /** The experiment id. */
        public String name;
        /** The variant id. */
        public Object value;
        public String triggerEventName;
        /** In milliseconds. */
        public long triggerTimeout;
        /** In milliseconds. */
        public long timeToLive;
        /** In milliseconds. */
        public long creationTimestamp;
    }

    /** Sets a conditional user property under its origin, replacing one of the same name. */
    public synchronized void setConditionalUserProperty(ConditionalUserProperty property) {
        // No validation here; the SDK ignores invalid properties.
        LinkedHashMap<String, ConditionalUserProperty> forOrigin = entries.get(property.origin);
        if (forOrigin == null) {
            forOrigin = new LinkedHashMap<>();
            entries.put(property.origin, forOrigin);
        }
        forOrigin.remove(property.name);
        forOrigin.put(property.name, property);
    }

    /** The properties of an origin whose names start with the prefix. */
    public synchronized List<ConditionalUserProperty> getConditionalUserProperties(String origin, String namePrefix) {
        List<ConditionalUserProperty> result = new ArrayList<>();
        LinkedHashMap<String, ConditionalUserProperty> forOrigin = entries.get(origin);
        if (forOrigin != null) {
            for (ConditionalUserProperty property : forOrigin.values()) {
                if (namePrefix == null || property.name.startsWith(namePrefix)) {
                    result.add(property);
                }
            }
        }
        return result;
    }

    /** The most properties one origin may hold. */
    public int getMaxUserProperties(String origin) {
        return MAX_USER_PROPERTIES;
    }

    /**
     * Ignores the clear event here; the SDK logs it.
     */
    public synchronized void clearConditionalUserProperty(String name, String clearEventName, Bundle clearEventParams) {
        for (LinkedHashMap<String, ConditionalUserProperty> forOrigin : entries.values()) {
            forOrigin.remove(name);
        }
    }
}
