/*
 * Turns one ad-playback event into the request entity for the ad beacon endpoint. It combines the
 * event with the service-wide ad setting, a caller-supplied UUID and the user's opt-in state. Each
 * call stamps the current wall-clock time in milliseconds, so the log carries the time it was
 * mapped rather than when the event happened.
 */
package jp.co.quavero.tbsplayer.data.source.vr.mapper

import jp.co.quavero.tbsplayer.data.source.vr.entity.VrApiAdLog
import jp.co.quavero.tbsplayer.model.OptInState
import jp.co.quavero.tbsplayer.model.VrAdLog
import jp.co.quavero.tbsplayer.model.VrAdSetting

class VrApiAdLogMapper {

    /**
     * The advertising ID is passed through unchanged whatever the opt-out flag says, and the flag
     * only selects the dnt value. The ref field is always null.
     */
    fun from(src: VrAdLog, setting: VrAdSetting, uuid: String, optInState: OptInState): VrApiAdLog =
            VrApiAdLog.Builder(
                    accountId = setting.a,
                    timestamp = System.currentTimeMillis(),
                    tagType = setting.t,
                    appId = setting.appid,
                    gaid = optInState.gaid,
                    dnt = if (optInState.optOut) VrApiAdLog.DoNotTrack.OPT_OUT else VrApiAdLog.DoNotTrack.OPT_IN,
                    deviceOS = setting.dcos,
                    deviceType = when (src.deviceType) {
                        // These `when` blocks list every domain constant without an else branch,
                        // so adding a constant to a VrAdLog enum stops compilation until it is
                        // mapped here.
                        VrAdLog.DeviceType.PHONE -> VrApiAdLog.DeviceType.PHONE
                        // The domain constant TABLE maps to the API constant TABLET.
                        VrAdLog.DeviceType.TABLE -> VrApiAdLog.DeviceType.TABLET
                        VrAdLog.DeviceType.TV -> VrApiAdLog.DeviceType.TV
                    },
                    deviceOSVersion = src.deviceOSVersion,
                    ref = null,
                    url = src.videoUrl,
                    site = setting.site,
                    programId = src.videoId,
                    adId = src.adId,
                    roll = when (src.roll) {
                        VrAdLog.Roll.PRE -> VrApiAdLog.Roll.PRE
                        VrAdLog.Roll.MID -> VrApiAdLog.Roll.MID
                        VrAdLog.Roll.POST -> VrApiAdLog.Roll.POST
                    },
                    metrics = when (src.metrics) {
                        // The quartile metrics map one to one, so M_50 stays M_50.
                        VrAdLog.Metrics.M_0 -> VrApiAdLog.Metrics.M_0
                        VrAdLog.Metrics.M_25 -> VrApiAdLog.Metrics.M_25
                        VrAdLog.Metrics.M_50 -> VrApiAdLog.Metrics.M_50
                        VrAdLog.Metrics.M_75 -> VrApiAdLog.Metrics.M_75
                        VrAdLog.Metrics.M_100 -> VrApiAdLog.Metrics.M_100
                    },
                    uuid = uuid
            ).build()
}
