// Stand-in for androidx.ads:ads-identifier (no registry serves it): only the members the app
// calls (OptInAndroidService).
package androidx.ads.identifier;

import androidx.annotation.NonNull;

public final class AdvertisingIdInfo {

    private final String id;
    private final boolean limitAdTrackingEnabled;

    AdvertisingIdInfo(@NonNull String id, boolean limitAdTrackingEnabled) {
        this.id = id;
        this.limitAdTrackingEnabled = limitAdTrackingEnabled;
    }

    @NonNull
    public String getId() {
        return id;
    }

    public boolean isLimitAdTrackingEnabled() {
        return limitAdTrackingEnabled;
    }

    @NonNull
    @Override
    public String toString() {
        return "AdvertisingIdInfo{id=" + id + ", limitAdTrackingEnabled=" + limitAdTrackingEnabled + "}";
    }
}
