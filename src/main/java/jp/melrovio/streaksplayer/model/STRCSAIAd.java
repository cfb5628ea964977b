/*
 * Turns the "ads" array of the playback answer into STRCSAIAd objects and reads each entry's time
 * offset when the object is built. parse drops entries without a type or src. isEnable then tells
 * usable entries apart by type, URL and offset kind. The offset is kept three ways: the raw text,
 * a kind code and a numeric value in one of two fields. Builder also lets orgSrc differ from src;
 * otherwise both hold the same URL.
 */
package jp.melrovio.streaksplayer.model;

import android.text.TextUtils;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

import jp.melrovio.streaksplayer.imaad.TimeParser;

/**
 * A client-side ad of the playback API answer ({@code ads[]}): its type ("vast" or "vmap"), the
 * tag URL and the time offset. The offset type is -1 for "end", 0 for "start", 2 for "[h:]m:s",
 * 3 for "n%" and -2 when the offset is missing or not understood.
 */
public class STRCSAIAd {
    private final String type;
    private final String src;
    private final String orgSrc;
    private final String timeOffset;
    /**
     * Stays -2 when the offset is null or empty, because parseTimeOffset returns before changing
     * it.
     */
    private int offsetType = -2;
    /**
     * At most one of these two is set: seconds for kind 2, the percentage for kind 3; both stay
     * null for "start", "end" and -2.
     */
    private Float timeOffsetS;
    private Float timeOffsetRate;

    public STRCSAIAd(String type, String src, String timeOffset) {
        // orgSrc is the same URL as src for objects made this way.
        this(type, src, src, timeOffset);
    }

    private STRCSAIAd(String type, String src, String orgSrc, String timeOffset) {
        this.type = type;
        this.src = src;
        this.orgSrc = orgSrc;
        this.timeOffset = timeOffset;
        // Runs in the constructor, so offsetType and the numeric fields are final in practice once
        // the object exists.
        parseTimeOffset(timeOffset);
    }

    private void parseTimeOffset(String text) {
        // Covers both null and "" (TextUtils.isEmpty), leaving the default -2.
        if (TextUtils.isEmpty(text)) {
            return;
        }
        try {
            // Matching is exact and case-sensitive: "Start" or "start " is not caught here and
            // goes on to TimeParser.
            if (text.equals("start")) {
                offsetType = 0;
            } else if (text.equals("end")) {
                offsetType = -1;
            } else if (text.endsWith("%")) {
                // Keeps the number as written, not divided by 100: "50%" gives 50.0f and "12.5%"
                // gives 12.5f.
                timeOffsetRate = Float.parseFloat(text.substring(0, text.length() - 1));
                offsetType = 3;
            } else {
                // Any text that is not "start", "end" or a percentage is handed to TimeParser; its
                // double result is narrowed to float.
                timeOffsetS = (float) TimeParser.parseTime(text);
                offsetType = 2;
            }
        } catch (NumberFormatException e) {
            // Resets all three so a failed parse (e.g. "abc%", which Float.parseFloat rejects)
            // leaves no half-set value.
            offsetType = -2;
            timeOffsetS = null;
            timeOffsetRate = null;
        }
    }

    /**
     * Each entry needs "type" and "src"; "time_offset" is optional. A null array gives an empty
     * list.
     */
    public static List<STRCSAIAd> parse(JSONArray jsonArray) {
        List<STRCSAIAd> ads = new ArrayList<>();
        if (jsonArray == null) {
            return ads;
        }
        for (int i = 0; i < jsonArray.length(); i++) {
            JSONObject object = jsonArray.optJSONObject(i);
            if (object == null) {
                continue;
            }
            // isNull is true for a missing key or a JSON null, so both become Java null instead of
            // a string.
            String type = object.isNull("type") ? null : object.optString("type", null);
            String src = object.isNull("src") ? null : object.optString("src", null);
            String offset = object.isNull("time_offset") ? null : object.optString("time_offset", null);
            // Entries with an unknown type are still kept here; isEnable is what rules them out.
            if (type == null || src == null) {
                continue;
            }
            ads.add(new STRCSAIAd(type, src, offset));
        }
        return ads;
    }

    public String getType() {
        return type;
    }

    /**
     * 0 for "vast", 1 for "vmap", -1 for any other type.
     */
    public int getTypeFlg() {
        if ("vast".equals(type)) {
            return 0;
        }
        if ("vmap".equals(type)) {
            return 1;
        }
        return -1;
    }

    public String getSrc() {
        return src;
    }

    public String getOrgSrc() {
        return orgSrc;
    }

    public String getTimeOffset() {
        return timeOffset;
    }

    public int getOffsetType() {
        return offsetType;
    }

    public Float getTimeOffsetS() {
        return timeOffsetS;
    }

    public Float getTimeOffsetRate() {
        return timeOffsetRate;
    }

    /**
     * A known type with a URL; a VAST ad also needs an understood time offset.
     */
    public boolean isEnable() {
        int typeFlg = getTypeFlg();
        if (typeFlg < 0 || TextUtils.isEmpty(src)) {
            return false;
        }
        // A VMAP ad needs no offset: "vmap" with no offset gives true, while "vast" with offset
        // "abc" has kind -2 and gives false.
        return typeFlg == 1 || offsetType != -2;
    }

    @Override
    public String toString() {
        return "STRCSAIAd{type=" + type + ", src=" + src + ", timeOffset=" + timeOffset + "}";
    }

    public static class Builder {
        private String type;
        private String src;
        private String orgSrc;
        private String timeOffset;

        public Builder type(String type) {
            this.type = type;
            return this;
        }

        public Builder src(String src) {
            this.src = src;
            return this;
        }

        public Builder orgSrc(String orgSrc) {
            this.orgSrc = orgSrc;
            return this;
        }

        public Builder timeOffset(String timeOffset) {
            this.timeOffset = timeOffset;
            return this;
        }

        public STRCSAIAd build() {
            // Falls back to src when orgSrc was not set, as the public constructor does.
            return new STRCSAIAd(type, src, orgSrc != null ? orgSrc : src, timeOffset);
        }
    }
}
