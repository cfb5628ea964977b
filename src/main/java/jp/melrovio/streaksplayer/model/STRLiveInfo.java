package jp.melrovio.streaksplayer.model;

import org.json.JSONObject;

/**
 * The live info API answer of a live: its fields as the API sends them.
 */
public class STRLiveInfo {
    private final JSONObject info;

    private STRLiveInfo(JSONObject info) {
        this.info = info;
    }

    public static STRLiveInfo parse(String json) throws org.json.JSONException {
        return new STRLiveInfo(new JSONObject(json));
    }

    @Override
    public String toString() {
        return "STRLiveInfo" + info;
    }
}
