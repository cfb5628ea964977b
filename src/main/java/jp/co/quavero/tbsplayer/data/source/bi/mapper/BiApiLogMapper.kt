/*
 * Turns playback, live and ad events into BiApiLog records. Each public method starts from a
 * builder that _from fills with identity, settings and the video id. It then sets its own event
 * fields and builds. Opt-out is applied only in _from, so all three log kinds get the same
 * treatment.
 */
package jp.co.quavero.tbsplayer.data.source.bi.mapper

import jp.co.quavero.tbsplayer.data.source.bi.entity.BiApiLog
import jp.co.quavero.tbsplayer.model.BiAdLog
import jp.co.quavero.tbsplayer.model.BiIdent
import jp.co.quavero.tbsplayer.model.BiLvLog
import jp.co.quavero.tbsplayer.model.BiPbLog
import jp.co.quavero.tbsplayer.model.BiSetting
import jp.co.quavero.tbsplayer.model.OptInState
import jp.co.quavero.tbsplayer.model.VideoRef

class BiApiLogMapper {
    private fun _from(
        video: VideoRef,
        ident: BiIdent,
        setting: BiSetting,
        optInState: OptInState
    ): BiApiLog.Builder {
        // When opted out, id1, uuid, type and seed are sent as empty strings instead of the
        // ident.ext values. id2, expire (taken from the token) and optOut are still sent. Missing
        // ext values also become empty strings.
        return BiApiLog.Builder(
            id1 = if (optInState.optOut) "" else ident.ext.id1.orEmpty(),
            id2 = ident.data.id2,
            expire = ident.data.token,
            uuid = if (optInState.optOut) "" else ident.ext.uuid.orEmpty(),
            userAgent = setting.userAgent,
            url = setting.url,
            videoId = video.refId,
            optOut = optInState.optOut,
            type = if (optInState.optOut) "" else ident.ext.decodedType.orEmpty(),
            seed = if (optInState.optOut) "" else ident.ext.seed.orEmpty()
        )
    }

    fun fromPb(
        video: VideoRef,
        log: BiPbLog,
        ident: BiIdent,
        setting: BiSetting,
        optInState: OptInState
    ): BiApiLog {
        return _from(video, ident, setting, optInState).also {
            it.position = log.position.toString()
            it.event = when (log.event) {
                BiPbLog.Event.START -> BiApiLog.Event.PB_START
                BiPbLog.Event.LOOP -> BiApiLog.Event.PB_LOOP
                BiPbLog.Event.ENDED -> BiApiLog.Event.PB_ENDED
            }
            it.duration = log.duration.toString()
        }.build()
    }

    fun fromLv(
        video: VideoRef,
        log: BiLvLog,
        ident: BiIdent,
        setting: BiSetting,
        optInState: OptInState
    ): BiApiLog {
        return _from(video, ident, setting, optInState).also {
            // Live events reuse the PB_ event codes, and live logs have no ENDED case.
            it.position = log.position.toString()
            it.event = when (log.event) {
                BiLvLog.Event.START -> BiApiLog.Event.PB_START
                BiLvLog.Event.LOOP -> BiApiLog.Event.PB_LOOP
            }
            // Duration is the literal text Infinity, not a number as in fromPb.
            it.duration = "Infinity"
        }.build()
    }

    fun fromAd(
        video: VideoRef,
        log: BiAdLog,
        ident: BiIdent,
        setting: BiSetting,
        optInState: OptInState
    ): BiApiLog {
        // Ad logs set neither position nor duration, so those keep whatever the builder holds;
        // only the event and roll are added.
        return _from(video, ident, setting, optInState).also {
            it.event = when (log.event) {
                BiAdLog.Event.START -> BiApiLog.Event.AD_START
                BiAdLog.Event.ENDED -> BiApiLog.Event.AD_ENDED
            }
            it.roll = log.roll
        }.build()
    }
}
