/*
 * Models one playback log record. Its Builder maps playback fields onto numbered vr_opt slots,
 * passing most of them through the base builder's required checks, and export turns the slots into
 * a string map keyed by slot name, in a fixed order, through putIf.
 */
package jp.co.quavero.tbsplayer.data.source.vr.entity

import jp.co.quavero.tbsplayer.data.source.common.mapper.putIf

data class VrApiPbLog(
    override var type: Type,
    override var eventName: String?,
    val vr_opt1: String?,
    val vr_opt2: String?,
    val vr_opt3: String?,
    val vr_opt4: String?,
    val vr_opt5: String?,
    val vr_opt6: String?,
    val vr_opt7: String?,
    val vr_opt8: String?,
    val vr_opt15: String?,
    val vr_opt18: String?,
    val vr_opt21: String?,
    var vrVValues: VrVValues? = null
) : VrApiAbsLog(), VrApiLog {
    /**
     * Only targetId and sceneShare have non-null defaults; every other field starts null until
     * set.
     */
    class Builder(
        var videoId: String? = null,
        var targetId: String = TARGET_ID,
        var position: Int? = null,
        var duration: Int? = null,
        var sceneShare: String = "",
        var accountId: String? = null,
        var event: Event? = null,
        var gaid: String? = null,
        var speed: Float? = null,
        var privacyOptInState: String? = null
    ) : VrApiAbsLog.Builder<VrApiPbLog>("VrApiPbLog") {

        override fun build(): VrApiPbLog {
            // type and eventName are fixed values, and vr_opt15 and vrVValues are always null
            // here. privacyOptInState is copied without a required check. speed is turned into
            // text with Float.toString, so 1.5f becomes "1.5".
            return VrApiPbLog(
                type = Type.PB,
                eventName = URL,
                vr_opt1 = targetId,
                vr_opt2 = required("videoId", videoId),
                vr_opt3 = requiredInt("position", position),
                vr_opt4 = requiredInt("duration", duration),
                vr_opt5 = required("sceneShare", sceneShare),
                vr_opt6 = required("accountId", accountId),
                vr_opt7 = requiredAny("event", event) { it.value },
                vr_opt8 = required("gaid", gaid),
                vr_opt15 = null,
                vr_opt18 = requiredAny("speed", speed) { it.toString() },
                vr_opt21 = privacyOptInState,
                vrVValues = null
            )
        }
    }

    /**
     * LinkedHashMap keeps insertion order, so keys come out in the order written, from vr_opt1 to
     * vr_opt21.
     */
    override fun export(): Map<String, String> = LinkedHashMap<String, String>(64).apply {
        putIf("vr_opt1", vr_opt1)
        putIf("vr_opt2", vr_opt2)
        putIf("vr_opt3", vr_opt3)
        putIf("vr_opt4", vr_opt4)
        putIf("vr_opt5", vr_opt5)
        putIf("vr_opt6", vr_opt6)
        putIf("vr_opt7", vr_opt7)
        putIf("vr_opt8", vr_opt8)
        putIf("vr_opt15", vr_opt15)
        putIf("vr_opt18", vr_opt18)
        putIf("vr_opt21", vr_opt21)
    }

    /**
     * The value string, not the enum name, goes into vr_opt7; START becomes "start".
     */
    enum class Event(val value: String) {
        START("start"),
        LOOP("loop"),
        ENDED("ended")
    }

    enum class Type {
        PB,
        LV,
    }

    companion object {
        const val TARGET_ID = "movie"
        const val URL = "movie"
    }
}
