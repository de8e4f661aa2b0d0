// Stand-in for Firebase Remote Config's FirebaseRemoteConfigSettings (built with default settings).
package config;

public final class RemoteConfigSettings {
    private RemoteConfigSettings() {
    }

    public static class Builder {
        public RemoteConfigSettings build() {
            return new RemoteConfigSettings();
        }
    }
}
