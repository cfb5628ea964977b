package jp.melrovio.streaksplayer.model;

import org.json.JSONObject;

/**
 * The "advertising" object of the playback API answer (the server-side ad settings of a media).
 */
public class STRAdvertising {
    private final JSONObject advertising;

    private STRAdvertising(JSONObject advertising) {
        this.advertising = advertising;
    }

    /**
     * Null when the answer has no "advertising" object.
     */
    public static STRAdvertising parse(JSONObject advertising) {
        return advertising == null ? null : new STRAdvertising(advertising);
    }

    @Override
    public String toString() {
        return "STRAdvertising" + advertising;
    }
}
