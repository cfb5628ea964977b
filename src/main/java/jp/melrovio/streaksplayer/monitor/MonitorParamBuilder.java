/*
 * Collects the latest monitoring values by key and assembles them into payload maps for each kind
 * of beacon. Callers store values with putValue or putIfChanged. Each build method starts with the
 * session keys plus a fresh sequence number and time, then copies chosen key groups. Groups copied
 * through addValues always carry their current non-null values, while player-state, rendition and
 * QoS groups are sent only when they differ from what was last sent, tracked in the lastSent maps
 * until reset clears them. A clock stepping back more than a minute raises TurnBackTimeException
 * from every builder but buildPingParams.
 */
package jp.melrovio.streaksplayer.monitor;

import android.text.TextUtils;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

public class MonitorParamBuilder {
    /**
     * Sent in every payload by addSessionParams; seq and time are generated, the others are copied
     * from stored values.
     */
    private static final String[] baseKeys = new String[]{"session", "time", "seq", "project"};

    private static final String[] commonKeys = new String[]{
        "os", "catalog", "osVersion", "deviceType", "deviceCode", "deviceVendor", "deviceBrand",
        "deviceModel", "deviceUUID", "ua", "vpn", "tor", "hosting", "publicProxy", "country", "page",
        "referer", "userId", "userType", "pingTime", "title", "mediaId", "mediaRefId", "mediaType",
        "epgId", "contentId", "contentType", "tags", "appName", "appVersion", "playerName",
        "playerVersion", "obfuscateIp", "sourceId", "resource", "streamingType", "cdn",
        "playbackPolicy", "drmType", "channel", "program", "liveId", "playlistId", "param1",
        "param2", "param3", "param4", "param5", "param6", "param7", "param8", "param9", "param10",
        "param11", "param12", "param13", "param14", "param15", "param16", "param17", "param18",
        "param19", "param20"
    };

    private static final String[] joinKeys = new String[]{"joinDuration", "live"};

    private static final String[] contentKeys = new String[]{
        "mediaId", "mediaRefId", "contentId", "duration", "live", "liveId", "playlistId"
    };

    private static final String[] bufferKeys = new String[]{"bufferDuration"};

    private static final String[] playbackKeys = new String[]{
        "duration", "diffTime", "pingTime", "playhead", "playheadAsUTC", "playrate", "live",
        "bitrate", "throughput"
    };

    private static final String[] adPlaybackKeys = new String[]{
        "adDuration", "diffTime", "pingTime", "adPlayhead", "playrate", "live", "bitrate",
        "throughput"
    };

    /**
     * State keys are sent as deltas by addKeyValues, with qos and rendition expanding into nested
     * maps; reducedStateKeys is the ad-playback subset without vt and pip.
     */
    private static final String[] playerStateKeys = new String[]{
        "vt", "pt", "volume", "pip", "playerSize", "rendition", "fullscreen", "background", "qos"
    };

    private static final String[] reducedStateKeys = new String[]{
        "pt", "volume", "playerSize", "rendition", "fullscreen", "background", "qos"
    };

    private static final String[] pauseKeys = new String[]{"pauseDuration"};

    private static final String[] renditionKeys = new String[]{
        "resolution", "bitrate", "videoCodec", "audioCodec", "frameRate", "audioSamplingRate",
        "channels"
    };

    private static final String[] qosKeys = new String[]{"bandwidth", "events", "frames"};

    /**
     * Event timestamps, sent inside qos.events only when changed since last sent.
     */
    private static final String[] eventNames = new String[]{
        "loadstart", "firstplay", "canplay", "canplaythrough", "durationchange", "volumechange",
        "loadeddata", "loadedmetadata", "renditionswitch", "play", "playing", "pause", "ended",
        "stalled", "abort", "waiting", "ratechange", "timeupdate", "seeking", "seeked", "error",
        "srcchange", "visibilitychange"
    };

    private static final String[] bufferingKeys = new String[]{
        "bufferDuration", "playhead", "playheadAsUTC"
    };

    private static final String[] seekKeys = new String[]{"seekDuration", "playhead", "playheadAsUTC"};

    private static final String[] playheadKeys = new String[]{"playhead", "playheadAsUTC"};

    private static final String[] errorKeys = new String[]{
        "errorCode", "msg", "playhead", "playheadAsUTC", "liveId", "playlistId"
    };

    private static final String[] adBreakKeys = new String[]{"breakId", "breakTimeOffset", "breakType"};

    private static final String[] adKeys = new String[]{
        "breakId", "adId", "adTitle", "breakTimeOffset", "adSystem", "adDescription", "adContentType",
        "adCreativeId"
    };

    private static final String[] adErrorKeys = new String[]{"breakId", "errorCode", "msg", "adId", "adTitle"};

    private static final String[] adContentKeys = new String[]{
        "mediaId", "mediaRefId", "contentId", "breakId", "adDuration", "live", "liveId"
    };
    /**
     * Latest value per key, written by putValue and putIfChanged and kept across reset.
     */
    private final Map currentValues = new HashMap();
    /**
     * Last sent values for delta keys; a key is sent again only when its current value differs,
     * and reset clears these so all of them are resent.
     */
    private final Map lastSentValues = new HashMap();
    private final Map lastSentRenditions = new HashMap();
    private final Map lastSentEvents = new HashMap();
    private final Map lastSentQos = new HashMap();
    /**
     * Counters start at -1 so the first seq and bufferSeq are 0.
     */
    private int sequence = -1;
    private int bufferSequence = -1;
    /**
     * Latest time handed out, -1 meaning none yet; guards against the clock stepping back.
     */
    private long lastTimeMillis = -1;

    /**
     * Drops qos event timestamps whose related values are not in this payload, e.g. volumechange
     * without volume, then removes the events map if nothing is left; exceptions are swallowed so
     * pruning never breaks a build.
     */
    private synchronized void pruneQosEvents(Map params) {
        try {
            if (params.containsKey("qos")) {
                Object qosObj = params.get("qos");
                if (qosObj instanceof Map) {
                    Map qos = (Map) qosObj;
                    if (qos.containsKey("events")) {
                        Object eventsObj = qos.get("events");
                        if (eventsObj instanceof Map) {
                            Map events = (Map) eventsObj;
                            if (events.containsKey("volumechange") && !params.containsKey("volume")) {
                                events.remove("volumechange");
                            }
                            if (events.containsKey("durationchange")) {
                                boolean hasDurationParams = params.containsKey("duration") || params.containsKey("adDuration");
                                if (!hasDurationParams) {
                                    events.remove("durationchange");
                                }
                            }
                            if (events.containsKey("visibilitychange") && !params.containsKey("background")) {
                                events.remove("visibilitychange");
                            }
                            if (events.containsKey("renditionswitch") && !params.containsKey("rendition")) {
                                events.remove("renditionswitch");
                            }
                            if (events.isEmpty()) {
                                qos.remove("events");
                            }
                        }
                    }
                }
            }
        } catch (Exception e) {
        }
    }

    private synchronized int nextBufferSeq() {
        int seq;
        seq = bufferSequence + 1;
        bufferSequence = seq;
        return seq;
    }

    private long nextTimeMillis() {
        long nextTime = System.currentTimeMillis();
        // Backward steps up to a minute are accepted and lower lastTimeMillis: with last at
        // 100000, 50000 passes while 30000 (below 40000) throws and leaves lastTimeMillis
        // unchanged.
        if (nextTime < this.lastTimeMillis - 60000) {
            throw new TurnBackTimeException();
        }
        this.lastTimeMillis = nextTime;
        return nextTime;
    }

    private synchronized int nextSeq() {
        int seq;
        seq = this.sequence + 1;
        this.sequence = seq;
        return seq;
    }

    /**
     * Stores the value either way and returns true when the key was absent or held a different
     * value by isSameValue, e.g. 120 after 120 gives false; an empty key stores nothing and
     * returns false.
     */
    public boolean putIfChanged(String key, Object value) {
        if (TextUtils.isEmpty(key)) {
            return false;
        }
        boolean same = this.currentValues.containsKey(key) ? isSameValue(key, value, this.currentValues.get(key)) : false;
        this.currentValues.put(key, value);
        return !same;
    }

    public void putValue(String key, Object value) {
        if (TextUtils.isEmpty(key)) {
            return;
        }
        this.currentValues.put(key, value);
    }

    public Map buildAdStartParams() {
        Map params = new HashMap();
        addSessionParams(params);
        addValues(adKeys, params);
        return params;
    }

    public Map buildAdContentParams() {
        Map params = new HashMap();
        addSessionParams(params);
        addValues(adContentKeys, params);
        return params;
    }

    public Map buildErrorParams() {
        Map params = new HashMap();
        addSessionParams(params);
        addValues(errorKeys, params);
        addValues(commonKeys, params);
        return params;
    }

    public Map buildCommonParams() {
        Map params = new HashMap();
        addSessionParams(params);
        addValues(commonKeys, params);
        return params;
    }

    public Map buildJoinParams() {
        Map params = new HashMap();
        addSessionParams(params);
        addValues(joinKeys, params);
        return params;
    }

    public Map buildPlayheadParams() {
        Map params = new HashMap();
        addSessionParams(params);
        addValues(playheadKeys, params);
        return params;
    }

    public Map buildPauseParams() {
        Map params = new HashMap();
        addSessionParams(params);
        addPlaybackParams(params);
        addValues(pauseKeys, params);
        return params;
    }

    public Map buildSeekParams() {
        Map params = new HashMap();
        addSessionParams(params);
        addValues(seekKeys, params);
        return params;
    }

    public Map buildSessionParams() {
        Map params = new HashMap();
        addSessionParams(params);
        addValues(commonKeys, params);
        return params;
    }

    /**
     * Ping payloads still go out when the clock stepped back, since addSessionParams has already
     * filled the map with raw clock time before throwing.
     */
    public Map buildPingParams() {
        Map params = new HashMap();
        try {
            addSessionParams(params);
        } catch (TurnBackTimeException e) {
        }
        addPlaybackParams(params);
        return params;
    }

    public Map buildMediaParams() {
        Map params = new HashMap();
        addSessionParams(params);
        addValues(contentKeys, params);
        return params;
    }

    /**
     * Clears only delta tracking and the clock guard; stored values and both sequence counters
     * carry on.
     */
    public void reset() {
        this.lastSentValues.clear();
        this.lastSentRenditions.clear();
        this.lastSentEvents.clear();
        this.lastSentQos.clear();
        this.lastTimeMillis = -1;
    }

    public Map buildAdErrorParams() {
        Map params = new HashMap();
        addSessionParams(params);
        addValues(adErrorKeys, params);
        addValues(commonKeys, params);
        return params;
    }

    private void addStateParams(Map params) {
        addValues(adPlaybackKeys, params);
        addKeyValues(reducedStateKeys, params);
    }

    /**
     * Builds the nested qos map: events as a delta over eventNames, bandwidth and frames by
     * isSameValue against lastSentQos, so frames counts as changed whenever a different object is
     * stored.
     */
    private void addQosParams(Map qosParams) {
        for (String key : qosKeys) {
            if ("events".equals(key)) {
                Map eventsMap = new HashMap();
                addValuesOnChange(eventNames, eventsMap, this.lastSentEvents);
                if (!eventsMap.isEmpty()) {
                    qosParams.put(key, eventsMap);
                }
            } else {
                Object currentValue = this.currentValues.get(key);
                if (currentValue != null) {
                    Object lastValue = this.lastSentQos.get(key);
                    if (lastValue == null) {
                        qosParams.put(key, currentValue);
                        this.lastSentQos.put(key, currentValue);
                    } else if (!isSameValue(key, currentValue, lastValue)) {
                        qosParams.put(key, currentValue);
                        this.lastSentQos.put(key, currentValue);
                    }
                }
            }
        }
    }

    private void addPlaybackParams(Map params) {
        addValues(playbackKeys, params);
        addKeyValues(playerStateKeys, params);
    }

    /**
     * Main periodic payload: ad playback uses the ad keys with the reduced state set, content the
     * full playback set.
     */
    public synchronized Map buildParams(boolean includeBuffer, boolean isAdPlayback) {
        Map params;
        params = new HashMap();
        addSessionParams(params);
        if (includeBuffer) {
            addValues(bufferKeys, params);
        }
        if (isAdPlayback) {
            addStateParams(params);
        } else {
            addPlaybackParams(params);
        }
        // Runs after the state keys are added because it checks which of them made it into this
        // payload.
        pruneQosEvents(params);
        return params;
    }

    /**
     * Plain values are compared with equals rather than isSameValue, so arrays count as changed
     * unless they are the same object; nested maps are added only when non-empty.
     */
    private void addKeyValues(String[] keys, Map params) {
        Object value;
        for (String key : keys) {
            if (key.equals("qos")) {
                Map qos = new HashMap();
                addQosParams(qos);
                if (!qos.isEmpty()) {
                    params.put(key, qos);
                }
            } else if (key.equals("rendition")) {
                Map rendition = new HashMap();
                addValuesOnChange(renditionKeys, rendition, this.lastSentRenditions);
                if (!rendition.isEmpty()) {
                    params.put(key, rendition);
                }
            } else {
                Object currentValue = this.currentValues.get(key);
                if (currentValue != null && ((value = this.lastSentValues.get(key)) == null || !value.equals(currentValue))) {
                    params.put(key, currentValue);
                    this.lastSentValues.put(key, currentValue);
                }
            }
        }
    }

    public Map buildAdBreakParams() {
        Map params = new HashMap();
        addSessionParams(params);
        addValues(adBreakKeys, params);
        return params;
    }

    /**
     * Null matches only null; frames compares by identity, Integer[][] by content with deepEquals,
     * and everything else with equals.
     */
    private boolean isSameValue(String key, Object newValue, Object oldValue) {
        if (newValue == null && oldValue == null) {
            return true;
        }
        if ("frames".equals(key)) {
            return newValue == oldValue;
        }
        if ((newValue instanceof Integer[][]) && (oldValue instanceof Integer[][])) {
            return Arrays.deepEquals((Integer[][]) newValue, (Integer[][]) oldValue);
        }
        return newValue != null && newValue.equals(oldValue);
    }

    /**
     * The time key falls back to the raw clock when nextTimeMillis throws, and the exception is
     * rethrown only after all base keys are set, so seq is consumed even for an aborted payload.
     */
    private void addSessionParams(Map params) {
        TurnBackTimeException e = null;
        for (String key : baseKeys) {
            if (key.equals("seq")) {
                params.put(key, Integer.valueOf(nextSeq()));
            } else if (key.equals("time")) {
                try {
                    params.put(key, Long.valueOf(nextTimeMillis()));
                } catch (TurnBackTimeException turnBackTimeException) {
                    e = turnBackTimeException;
                    params.put(key, Long.valueOf(System.currentTimeMillis()));
                }
            } else {
                Object value = this.currentValues.get(key);
                if (value != null) {
                    params.put(key, value);
                }
            }
        }
        if (e != null) {
            throw e;
        }
    }

    public Map buildBufferParams() {
        Map params = new HashMap();
        addSessionParams(params);
        addValues(bufferingKeys, params);
        // bufferSeq has its own counter, so buffering payloads are numbered apart from seq.
        params.put("bufferSeq", Integer.valueOf(nextBufferSeq()));
        return params;
    }

    private void addValues(String[] keys, Map params) {
        addValuesOnChange(keys, params, null);
    }

    /**
     * With lastValues null every non-null value is copied; otherwise only values differing by
     * equals from the last sent are copied and recorded as sent. Null current values are never
     * sent and never clear a sent entry.
     */
    private void addValuesOnChange(String[] keys, Map params, Map lastValues) {
        for (String key : keys) {
            Object value = this.currentValues.get(key);
            if (value != null) {
                if (lastValues != null) {
                    Object lastValue = lastValues.get(key);
                    if (lastValue == null || !lastValue.equals(value)) {
                        params.put(key, value);
                        lastValues.put(key, value);
                    }
                } else {
                    params.put(key, value);
                }
            }
        }
    }

    /**
     * Thrown by nextTimeMillis when the clock falls more than a minute behind the last time handed
     * out.
     */
    public static final class TurnBackTimeException extends RuntimeException {
    }
}
