package jp.melrovio.streaksplayer.util;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * JSON readers that give null (not "" or "null") for missing and null values.
 */
public final class STRJSONUtil {

    private STRJSONUtil() {}

    public static String optString(JSONObject object, String name) {
        if (object == null || !object.has(name) || object.isNull(name)) {
            return null;
        }
        return object.optString(name, null);
    }

    /**
     * The strings of an array; null when the name holds no array.
     */
    public static List<String> optStringList(JSONObject object, String name) {
        JSONArray array = object == null ? null : object.optJSONArray(name);
        if (array == null) {
            return null;
        }
        List<String> list = new ArrayList<>();
        for (int i = 0; i < array.length(); i++) {
            if (!array.isNull(i)) {
                list.add(array.optString(i));
            }
        }
        return list;
    }

    /**
     * Each member as a string; an empty map for a null object. Null members are left out.
     */
    public static Map<String, String> optStringMap(JSONObject object) {
        Map<String, String> map = new HashMap<>();
        if (object == null) {
            return map;
        }
        Iterator<String> keys = object.keys();
        while (keys.hasNext()) {
            String key = keys.next();
            if (!object.isNull(key)) {
                map.put(key, object.optString(key));
            }
        }
        return map;
    }

    /**
     * Each member as its JSON value (nested objects and arrays as maps and lists); an empty map
     * for a null object.
     */
    public static Map<String, Object> optMap(JSONObject object) {
        Map<String, Object> map = new HashMap<>();
        if (object == null) {
            return map;
        }
        Iterator<String> keys = object.keys();
        while (keys.hasNext()) {
            String key = keys.next();
            map.put(key, toJava(object.opt(key)));
        }
        return map;
    }

    private static Object toJava(Object value) {
        if (value == JSONObject.NULL) {
            return null;
        }
        if (value instanceof JSONObject) {
            return optMap((JSONObject) value);
        }
        if (value instanceof JSONArray) {
            JSONArray array = (JSONArray) value;
            List<Object> list = new ArrayList<>();
            for (int i = 0; i < array.length(); i++) {
                list.add(toJava(array.opt(i)));
            }
            return list;
        }
        return value;
    }
}
