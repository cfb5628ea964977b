package jp.co.renrevia.integralcore.utils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Reads JSON values; a missing or null key gives null.
 */
public final class JsonUtil {
    private JsonUtil() {
    }

    public static String readJsonNodeAsString(JSONObject object, String key) {
        return object.isNull(key) ? null : object.optString(key);
    }

    public static Boolean readJsonNodeAsBoolean(JSONObject object, String key) {
        return object.isNull(key) ? null : object.optBoolean(key);
    }

    public static Integer readJsonNodeAsInteger(JSONObject object, String key) {
        return object.isNull(key) ? null : object.optInt(key);
    }

    /** The objects of the array; entries that are no objects are left out. */
    public static List<JSONObject> readJsonArrayAsJsonList(JSONArray array) {
        List<JSONObject> list = new ArrayList<>();
        for (int i = 0; i < array.length(); i++) {
            JSONObject object = array.optJSONObject(i);
            if (object != null) {
                list.add(object);
            }
        }
        return list;
    }
}
