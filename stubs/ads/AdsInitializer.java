// Stand-in for MobileAds.initialize: there are no ad adapters to start, so it reports an empty
// status to the listener at once.
package ads;

import android.content.Context;

import java.util.HashMap;

import initialization.InitStatus;
import initialization.InitializationListener;

public final class AdsInitializer {
    private AdsInitializer() {
    }

    public static void initialize(Context context, InitializationListener listener) {
        listener.onInitialized(new InitStatus(new HashMap<>()));
    }
}
