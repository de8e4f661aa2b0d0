// Stand-in for Firebase's AnalyticsConnector: keeps the conditional user properties (experiment
// entries) it is given, per origin, in memory.
package l7;

import android.os.Bundle;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class a_2 {
    /** The most entries one origin may hold, as the analytics SDK allows. */
    private static final int MAX_USER_PROPERTIES = 25;

    /** Entries by origin, each keyed by name in the order they were set. */
    private final Map<String, LinkedHashMap<String, c_2>> entries = new LinkedHashMap<>();

    /** A conditional user property. */
    public static class c_2 {
        /** origin */
        public String a;
        /** name (the experiment id) */
        public String b;
        /** value (the variant id) */
        public Object c;
        /** trigger event name */
        public String d;
        /** trigger timeout, ms */
        public long e;
        /** time to live, ms */
        public long f;
        /** creation timestamp, ms */
        public long g;
    }

    /** Sets a conditional user property under its origin, replacing one of the same name. */
    public synchronized void c(c_2 property) {
        LinkedHashMap<String, c_2> forOrigin = entries.get(property.a);
        if (forOrigin == null) {
            forOrigin = new LinkedHashMap<>();
            entries.put(property.a, forOrigin);
        }
        forOrigin.remove(property.b);
        forOrigin.put(property.b, property);
    }

    /** The properties of an origin whose names start with the prefix. */
    public synchronized List<c_2> b(String origin, String namePrefix) {
        List<c_2> result = new ArrayList<>();
        LinkedHashMap<String, c_2> forOrigin = entries.get(origin);
        if (forOrigin != null) {
            for (c_2 property : forOrigin.values()) {
                if (namePrefix == null || property.b.startsWith(namePrefix)) {
                    result.add(property);
                }
            }
        }
        return result;
    }

    /** The most properties one origin may hold. */
    public int g(String origin) {
        return MAX_USER_PROPERTIES;
    }

    public synchronized void clearConditionalUserProperty(String name, String clearEventName, Bundle clearEventParams) {
        for (LinkedHashMap<String, c_2> forOrigin : entries.values()) {
            forOrigin.remove(name);
        }
    }
}
