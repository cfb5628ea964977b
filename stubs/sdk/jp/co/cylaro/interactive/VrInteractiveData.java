// Stand-in for part of the VR beacon SDK, which is shipped as a binary that no registry serves
// and whose protocol cannot be derived: it hands beacons to the server the app is pointed at.
package jp.co.cylaro.interactive;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

public class VrInteractiveData {
    /**
     * Makes a tracker for the app and reports it ready on the main thread.
     */
    public static VrInteractiveTracking getTracker(Activity activity, String appName, String arg1, String arg2,
                                                   VrInteractiveTracking.OnConstructorListener listener) {
        VrInteractiveTracking tracking = new VrInteractiveTracking(activity.getApplicationContext(), appName);
        new Handler(Looper.getMainLooper()).post(listener::onSuccess);
        return tracking;
    }
}
