/*
 * Builds the live-viewing beacon entity from a domain event plus playback state passed in by the
 * caller. The app name comes from the injected config.
 */
package jp.co.quavero.tbsplayer.data.source.vr.mapper

import jp.co.quavero.tbsplayer.data.source.vr.config.VrApiConfig
import jp.co.quavero.tbsplayer.data.source.vr.entity.VrApiAdLog
import jp.co.quavero.tbsplayer.data.source.vr.entity.VrApiLog
import jp.co.quavero.tbsplayer.data.source.vr.entity.VrApiLvLog
import jp.co.quavero.tbsplayer.model.OptInState
import jp.co.quavero.tbsplayer.model.VrLvLog

class VrApiLvLogMapper(private val config: VrApiConfig) {

    /**
     * The timestamp is in whole seconds and truncated, so 12_345 ms becomes "12". A position of
     * zero or less sends an empty time, while 90_500 ms sends "90". When opted out, the literal
     * "optout" replaces the advertising ID.
     */
    fun from(src: VrLvLog,
             optInState: OptInState,
             privacyOptInState: Boolean,
             speed: Float,
             isDvr: Boolean,
             position: Long,
             contentId: String): VrApiLog =
            VrApiLvLog.Builder(
                    iv = isDvr,
                    ts = (System.currentTimeMillis() / 1000).toString(),
                    afcd = config.lv.appName,
                    adid = if (optInState.optOut) "optout" else optInState.gaid,
                    nguid = mapPrivacyOptInState(privacyOptInState).value,
                    id = contentId,
                    time = if (position <= 0) "" else (position / 1000).toString(),
                    state = when (src.event) {
                        VrLvLog.Event.START -> VrApiLvLog.Event.START
                        VrLvLog.Event.LOOP -> VrApiLvLog.Event.LOOP
                    }.value,
                    playSpeed = speed
            ).build()

    /**
     * This reuses the ad log's DoNotTrack values for the privacy flag, so true gives OPT_IN and
     * false gives OPT_OUT. The result is sent as its value in nguid.
     */
    private fun mapPrivacyOptInState(privacyOptInState: Boolean) = when (privacyOptInState) {
        true -> VrApiAdLog.DoNotTrack.OPT_IN
        false -> VrApiAdLog.DoNotTrack.OPT_OUT
    }
}
