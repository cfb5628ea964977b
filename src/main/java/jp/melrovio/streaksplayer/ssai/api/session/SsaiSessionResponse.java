/*
 * Holds one entry of a session response, and parseList turns a JSON array of such entries into a
 * list. Each object's "id", "query", "trackingUrl" and "expires_in" fill sessionId, query,
 * trackingUrl and expiresIn, with expiresIn 0 when absent. Null or empty text returns null.
 */
package jp.melrovio.streaksplayer.ssai.api.session;

import android.text.TextUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import jp.melrovio.streaksplayer.util.STRJSONUtil;

import org.json.JSONArray;
import org.json.JSONObject;

public class SsaiSessionResponse implements Serializable {
    public int expiresIn;
    public String query;
    public String sessionId;
    public String trackingUrl;

    public static List parseList(String json) {
        if (TextUtils.isEmpty(json)) {
            return null;
        }
        try {
            JSONArray array = new JSONArray(json);
            int length = array.length();
            ArrayList list = new ArrayList();
            for (int i = 0; i < length; i++) {
                // Unlike optJSONObject in AdParser, getJSONObject throws on a non-object entry,
                // and the catch then returns null for the whole list rather than a partial one.
                JSONObject object = array.getJSONObject(i);
                SsaiSessionResponse ssaiSessionResponse = new SsaiSessionResponse();
                ssaiSessionResponse.sessionId = STRJSONUtil.optString(object, "id");
                ssaiSessionResponse.query = STRJSONUtil.optString(object, "query");
                ssaiSessionResponse.trackingUrl = STRJSONUtil.optString(object, "trackingUrl");
                ssaiSessionResponse.expiresIn = object.optInt("expires_in", 0);
                list.add(ssaiSessionResponse);
            }
            return list;
        } catch (Exception e) {
            return null;
        }
    }
}
