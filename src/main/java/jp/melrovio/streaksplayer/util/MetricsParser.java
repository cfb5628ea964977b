/*
 * Builds an STRMetrics from the metrics object. Its strings go through STRJSONUtil, so missing or
 * null ones stay null.
 */
package jp.melrovio.streaksplayer.util;

import org.json.JSONObject;

import jp.melrovio.streaksplayer.model.STRMetrics;

/**
 * Reads the "metrics" object of the playback API answer; null without one.
 */
public final class MetricsParser {

    private MetricsParser() {}

    public static STRMetrics parse(JSONObject metrics) {
        if (metrics == null) {
            return null;
        }
        // The numeric fields fall back to 0 when they are missing or not numbers.
        return new STRMetrics(
                STRJSONUtil.optString(metrics, "host"),
                STRJSONUtil.optString(metrics, "session"),
                metrics.optLong("session_expire", 0),
                metrics.optInt("ping_time", 0),
                metrics.optInt("session_max_age", 0));
    }
}
