/*
 * Chooses the STRPlatform for the device from build and UI mode: Fire TV first, then Android TV,
 * else the generic platform.
 */
package jp.melrovio.streaksplayer.platform;

import android.app.UiModeManager;
import android.content.Context;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.os.Build;

/**
 * Tells which kind of device the app runs on.
 */
public final class STRPlatformFactory {

    private STRPlatformFactory() {}

    public static STRPlatform getPlatform(Context context) {
        // Fire TV means manufacturer "Amazon" in any case and a model starting with "AFT"; this
        // runs before the TV-mode test, which such devices could also pass.
        if ("Amazon".equalsIgnoreCase(Build.MANUFACTURER) && Build.MODEL != null && Build.MODEL.startsWith("AFT")) {
            return new FireTVPlatform();
        }
        UiModeManager uiModeManager = (UiModeManager) context.getSystemService(Context.UI_MODE_SERVICE);
        if ((uiModeManager != null && uiModeManager.getCurrentModeType() == Configuration.UI_MODE_TYPE_TELEVISION)
                || context.getPackageManager().hasSystemFeature(PackageManager.FEATURE_LEANBACK)) {
            return new AndroidTVPlatform();
        }
        return new STRPlatform();
    }
}
