// Stand-in for the Mobile Ads SDK's flag registry: answers each flag's value. No flag service
// exists, so no value is ever overridden and each flag has its default.
package u4;

import com.google.android.gms.internal.ads.cy;

public final class r_2 {
    private static final r_2 instance = new r_2();

    private r_2() {
    }

    public static r_2 c() {
        return instance;
    }

    /** The flag's value. */
    public Object b(cy flag) {
        return flag.defaultValue;
    }
}
