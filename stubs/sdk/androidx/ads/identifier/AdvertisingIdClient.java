// Stand-in for androidx.ads:ads-identifier (no registry serves it): only the members the app
// calls (OptInAndroidService). It finds providers the way the library does (services answering
// the provider action), but it has no provider protocol: a request always fails, so the app
// falls back to the Google Play services ID.
package androidx.ads.identifier;

import android.content.Context;
import android.content.Intent;

import androidx.annotation.NonNull;

import com.google.common.util.concurrent.Futures;
import com.google.common.util.concurrent.ListenableFuture;

import java.io.IOException;

public final class AdvertisingIdClient {

    static final String GET_AD_ID_ACTION = "androidx.ads.identifier.provider.GET_AD_ID";

    private AdvertisingIdClient() {
    }

    /** True when some installed app offers an AndroidX advertising ID provider service. */
    public static boolean isAdvertisingIdProviderAvailable(@NonNull Context context) {
        return !context.getPackageManager()
                .queryIntentServices(new Intent(GET_AD_ID_ACTION), 0)
                .isEmpty();
    }

    /** Always a failed future in this stand-in (see the top of this file). */
    @NonNull
    public static ListenableFuture<AdvertisingIdInfo> getAdvertisingIdInfo(@NonNull Context context) {
        return Futures.immediateFailedFuture(
                new IOException("No compatible AndroidX Advertising ID Provider available."));
    }
}
