// Stand-in for part of the VR beacon SDK, which is shipped as a binary that no registry serves
// and whose protocol cannot be derived: it hands beacons to the server the app is pointed at.
package jp.co.cylaro.interactive;

import android.content.Context;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import java.io.IOException;
import java.util.Map;
import java.util.TreeMap;
import java.util.UUID;

import jp.co.cylaro.interactive.commons.LOG;
import jp.co.cylaro.interactive.domain.model.VValues;
import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Keeps a UUID for this install and sends each beacon as a GET of the given URL, with the event,
 * the UUID, the opt values and the V values as query parameters.
 */
public class VrInteractiveTracking {
    private static final String PREFS = "vr_interactive";
    private static final String KEY_UUID = "uuid";

    private final SharedPreferences preferences;
    private final String appName;
    private final OkHttpClient client = new OkHttpClient();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final Map<Integer, String> vrOptValues = new TreeMap<>();
    private VValues vValues;

    VrInteractiveTracking(Context context, String appName) {
        this.preferences = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        this.appName = appName;
        if (preferences.getString(KEY_UUID, null) == null) {
            replaceUUID();
        }
    }

    public String getUuid() {
        return preferences.getString(KEY_UUID, null);
    }

    public void replaceUUID() {
        preferences.edit().putString(KEY_UUID, UUID.randomUUID().toString()).apply();
    }

    public void setVrOptValue(int index, String value) {
        vrOptValues.put(index, value);
    }

    public void setVValue(VValues vValues) {
        this.vValues = vValues;
    }

    public void sendBeacon(String event, String label, String url, OnSendBeaconListener listener, String identity) {
        Uri.Builder builder = Uri.parse(url).buildUpon()
                .appendQueryParameter("event", event)
                .appendQueryParameter("identity", identity)
                .appendQueryParameter("app", appName)
                .appendQueryParameter("uuid", getUuid());
        for (Map.Entry<Integer, String> entry : vrOptValues.entrySet()) {
            builder.appendQueryParameter("vr_opt" + entry.getKey(), entry.getValue());
        }
        if (vValues != null) {
            for (Map.Entry<String, String> entry : vValues.toMap().entrySet()) {
                builder.appendQueryParameter(entry.getKey(), entry.getValue());
            }
        }
        Request request = new Request.Builder().url(builder.build().toString()).build();
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                LOG.w("beacon failed: " + e.getMessage());
                mainHandler.post(listener::onFailured);
            }

            @Override
            public void onResponse(Call call, Response response) {
                boolean ok = response.isSuccessful();
                response.close();
                mainHandler.post(ok ? listener::onSuccess : listener::onFailured);
            }
        });
    }

    public interface OnConstructorListener {
        void onSuccess();

        void onFailured();
    }

    public interface OnSendBeaconListener {
        void onSuccess();

        void onFailured();
    }
}
