// Stand-in for the Mobile Ads SDK's InitializationStatus: the state of each ad adapter.
package initialization;

import java.util.Collections;
import java.util.Map;

public final class InitStatus {
    private final Map<String, String> adapterStates;

    public InitStatus(Map<String, String> adapterStates) {
        this.adapterStates = Collections.unmodifiableMap(adapterStates);
    }

    @Override
    public String toString() {
        return "InitStatus" + adapterStates;
    }
}
