// Stand-in for the Mobile Ads SDK's AdRequest and its Builder.
package n4;

import android.os.Bundle;

public final class f_2 {
    private final Bundle extras;

    private f_2(Bundle extras) {
        this.extras = extras;
    }

    /** The request's parameters. */
    public Bundle a() {
        return new Bundle(extras);
    }

    public static final class a_2 {
        private final Bundle extras = new Bundle();

        /** Builds the request. */
        public f_2 c() {
            return new f_2(new Bundle(extras));
        }
    }
}
