package jp.melrovio.streaksplayer.util;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

import jp.melrovio.streaksplayer.enums.DrmType;
import jp.melrovio.streaksplayer.model.KeySystems;

/**
 * Reads a source's "key_systems" object: one entry per key system name ("com.widevine.alpha",
 * "com.microsoft.playready"), each with "license_url", optional "license_request_headers" and
 * "hdcp". Unknown names give a key system without DRM type, which the caller rejects.
 */
public final class KeySystemParser {

    private KeySystemParser() {}

    public static ArrayList<KeySystems> parse(JSONObject keySystemsObject) {
        ArrayList<KeySystems> keySystems = new ArrayList<>();
        if (keySystemsObject == null) {
            return keySystems;
        }
        Iterator<String> names = keySystemsObject.keys();
        while (names.hasNext()) {
            String name = names.next();
            JSONObject object = keySystemsObject.optJSONObject(name);
            if (object == null) {
                continue;
            }
            DrmType drmType = null;
            for (DrmType type : DrmType.values()) {
                if (type.getDrmTypeName().equals(name)) {
                    drmType = type;
                }
            }
            HashMap<String, String> headers = new HashMap<>(STRJSONUtil.optStringMap(object.optJSONObject("license_request_headers")));
            keySystems.add(new KeySystems.Builder(STRJSONUtil.optString(object, "license_url"), drmType)
                    .licenseRequestProperties(headers)
                    .hdcpLevel(STRJSONUtil.optString(object, "hdcp"))
                    .build());
        }
        return keySystems;
    }
}
