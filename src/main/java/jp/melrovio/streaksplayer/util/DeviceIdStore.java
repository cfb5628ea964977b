/*
 * Persists one device identifier string under the key "DeviceUUID" in a private shared-preferences
 * file that both accessors open through getPreferences; a null context makes them do nothing.
 */
package jp.melrovio.streaksplayer.util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * DeviceIdを管理するクラス
 */
public abstract class DeviceIdStore {

    public static String getDeviceId(Context context) {
        if (context == null) return null;

        SharedPreferences pref = getPreferences(context);
        return pref.getString("DeviceUUID", null);
    }

    private static SharedPreferences getPreferences(Context context) {
        return context.getSharedPreferences("StreaksPlayerPreference", Context.MODE_PRIVATE);
    }

    public static void setDeviceId(Context context, String deviceId) {
        if (context == null) return;
        SharedPreferences pref = getPreferences(context);
        // apply makes the new value visible to getDeviceId at once but writes it to disk in the
        // background.
        pref.edit().putString("DeviceUUID", deviceId).apply();
    }
}
