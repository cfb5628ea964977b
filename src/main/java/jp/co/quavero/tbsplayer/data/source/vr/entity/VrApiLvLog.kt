/*
 * Holds one live viewing log as string fields. Builder turns the DVR flag and the speed into text,
 * checks the required values, and fills both the exported parameter map and a VrVValues copy of
 * the same values for the tracker. A log built here always has type LV and eventName
 * VrApiPbLog.URL.
 */
package jp.co.quavero.tbsplayer.data.source.vr.entity

/**
 * VRライブ視聴ログ; it is sent through the tracker as VValues.
 */
data class VrApiLvLog(
    override var type: VrApiPbLog.Type,
    override var eventName: String?,
    val iv: String,
    val ts: String,
    val afcd: String,
    val adid: String?,
    val nguid: String,
    val id: String,
    val time: String,
    val state: String,
    val speed: String,
    var vrVValues: VrVValues? = null
) : VrApiAbsLog(), VrApiLog {

    /**
     * @param iv true for DVR (時差視聴) playback
     */
    class Builder(
        var iv: Boolean,
        var ts: String,
        var afcd: String,
        var adid: String?,
        var nguid: String,
        var id: String,
        var time: String,
        var state: String,
        var playSpeed: Float
    ) : VrApiAbsLog.Builder<VrApiLvLog>("VrApiLvLog") {

        override fun build(): VrApiLvLog {
            // The DVR flag is sent as "1" or "0".
            val iv = if (iv) "1" else "0"
            // Float.toString is used, so a speed of 1.5f gives "1.5" and 1f gives "1.0".
            val speed = playSpeed.toString()
            // time and adid are not checked. VrVValues receives the builder's own strings, which
            // are the same values the log fields hold.
            return VrApiLvLog(
                type = VrApiPbLog.Type.LV,
                eventName = VrApiPbLog.URL,
                iv = iv,
                ts = required("ts", ts),
                afcd = required("afcd", afcd),
                adid = adid,
                nguid = required("nguid", nguid),
                id = required("id", id),
                time = time,
                state = required("state", state),
                speed = speed,
                vrVValues = VrVValues(
                    r = ts,
                    appid = afcd,
                    dcid = adid,
                    dnt = nguid,
                    pc = id,
                    etime = time,
                    event = state,
                    speed = speed,
                    u2 = iv
                )
            )
        }
    }

    /**
     * The LinkedHashMap keeps insertion order, and adid is left out when it is null. A log
     * therefore exports nine keys, or eight without adid.
     */
    override fun export(): Map<String, String> = LinkedHashMap<String, String>(16).apply {
        put("iv", iv)
        put("ts", ts)
        put("afcd", afcd)
        adid?.let { put("adid", it) }
        put("nguid", nguid)
        put("id", id)
        put("time", time)
        put("state", state)
        put("speed", speed)
    }

    /**
     * Each value is the string sent as the state.
     */
    enum class Event(val value: String) {
        START("start"),
        LOOP("loop"),
    }
}
