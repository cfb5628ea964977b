/*
 * Builds the playback beacon entity from a domain playback event. The account ID is taken from the
 * injected config.
 */
package jp.co.quavero.tbsplayer.data.source.vr.mapper

import jp.co.quavero.tbsplayer.data.source.vr.config.VrApiConfig
import jp.co.quavero.tbsplayer.data.source.vr.entity.VrApiPbLog
import jp.co.quavero.tbsplayer.model.OptInState
import jp.co.quavero.tbsplayer.model.VrPbLog

class VrApiPbLogMapper(private val config: VrApiConfig) {

    /**
     * Privacy consent is encoded by absence: null when the user opted in and "1" when not. The
     * advertising ID becomes the literal "optout" for opted-out users.
     */
    fun from(src: VrPbLog, optInState: OptInState, privacyOptInState: Boolean): VrApiPbLog =
            VrApiPbLog.Builder(
                    videoId = src.videoId,
                    position = src.position,
                    duration = src.duration,
                    accountId = config.pb.accountId,
                    event = src.event.mapToVrApiEvent(),
                    gaid = if (optInState.optOut) "optout" else optInState.gaid,
                    speed = src.speed,
                    privacyOptInState = if (privacyOptInState) null else "1"
            ).build()

    /**
     * This `when` is exhaustive with no else branch, so a new VrPbLog event will not compile until
     * it is mapped here.
     */
    private fun VrPbLog.Event.mapToVrApiEvent(): VrApiPbLog.Event = when (this) {
        VrPbLog.Event.START -> VrApiPbLog.Event.START
        VrPbLog.Event.LOOP -> VrApiPbLog.Event.LOOP
        VrPbLog.Event.ENDED -> VrApiPbLog.Event.ENDED
    }
}
