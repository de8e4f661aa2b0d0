// Stand-in for the Mobile Ads SDK's flag registry: answers each flag's value. No flag service
// exists, so each flag has its default unless a test's own call sets it (a).
package u4;

import com.google.android.gms.internal.ads.cy;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public final class r_2 {
    private static final r_2 instance = new r_2();

    private final Map<cy, Object> values = new ConcurrentHashMap<>();

    private r_2() {
    }

    public static r_2 c() {
        return instance;
    }

    /** The flag's value. */
    public Object b(cy flag) {
        return values.getOrDefault(flag, flag.defaultValue);
    }

    /** Sets the flag's value; null restores its default. */
    public void a(cy flag, Object value) {
        if (value == null) {
            values.remove(flag);
        } else {
            values.put(flag, value);
        }
    }
}
