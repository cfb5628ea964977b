/*
 * Sends VR playback and live logs through one VrApiPbService, which also receives the activity
 * lifecycle and opt-in events. Each send reads the current opt-in state on the io scheduler, adds
 * the login privacy flag, converts both with the matching mapper and enqueues the result. Sends
 * return at once, because the Single is subscribed internally and its outcome is not reported back
 * to the caller.
 */
package jp.co.quavero.tbsplayer.data.repository

import android.app.Activity
import io.reactivex.Single
import io.reactivex.rxkotlin.subscribeBy
import jp.co.quavero.tbsplayer.data.source.vr.config.VrApiConfig
import jp.co.quavero.tbsplayer.data.source.vr.mapper.VrApiLvLogMapper
import jp.co.quavero.tbsplayer.data.source.vr.mapper.VrApiPbLogMapper
import jp.co.quavero.tbsplayer.data.source.vr.service.VrApiPbService
import jp.co.quavero.tbsplayer.lib.preferences.PreferencesHelper
import jp.co.quavero.tbsplayer.lib.scheduler.SchedulerProvider
import jp.co.quavero.tbsplayer.model.OptInEvent
import jp.co.quavero.tbsplayer.model.VrLvLog
import jp.co.quavero.tbsplayer.model.VrPbLog
import jp.co.quavero.tbsplayer.util.auth.LoginHelper
import timber.log.Timber

/**
 * VR APIアクセス
 */
class VrRepository(
    private val apiConfig: VrApiConfig,
    optInRepository: OptInRepository,
    schedulerProvider: SchedulerProvider,
    val preferences: PreferencesHelper,
    private val apiPbService: VrApiPbService = VrApiPbService(apiConfig, schedulerProvider),
    private val pbLogMapper: VrApiPbLogMapper = VrApiPbLogMapper(apiConfig),
    private val lvLogMapper: VrApiLvLogMapper = VrApiLvLogMapper(apiConfig)
) : OptInSensitiveRepository("[VR R]", optInRepository, schedulerProvider) {

    /**
     * Hands the activity to the shared service; detach() releases it, so the two calls belong in
     * pairs around the activity's life.
     */
    fun attach(activity: Activity) {
        Timber.i("attach")
        apiPbService.attach(activity)
    }

    fun detach() {
        Timber.i("detach")
        apiPbService.detach()
    }

    fun sendPbLog(log: VrPbLog) {
        // Nothing is enqueued unless the opt-in lookup succeeds; the io scheduler keeps that
        // lookup and the mapping off the caller's thread.
        optInState().subscribeOn(schedulerProvider.io)
            .map { optInState ->
                val isPrivacyOptInApproved = LoginHelper.isPrivacyOptInApproved
                // The privacy flag is read when the opt-in state arrives, not when sendPbLog is
                // called, so a change in between is carried into the log.
                pbLogMapper.from(log, optInState, isPrivacyOptInApproved)
            }.subscribeBy(
                onSuccess = { log ->
                    apiPbService.enqueueLog(log)
                }
            )
    }

    fun sendLvLog(
        log: VrLvLog, speed: Float,
        isDvr: Boolean, position: Long, contentId: String
    ) {
        Timber.i("sendLvLog")
        optInState().subscribeOn(schedulerProvider.io)
            .map { optInState ->
                val isPrivacyOptInApproved = LoginHelper.isPrivacyOptInApproved
                // Follows the same flow as sendPbLog, but speed, the DVR flag, position and
                // content id are passed through unchanged to the live mapper.
                lvLogMapper.from(
                    log,
                    optInState,
                    isPrivacyOptInApproved,
                    speed,
                    isDvr,
                    position,
                    contentId
                )
            }.subscribeBy(
                onSuccess = { log ->
                    apiPbService.enqueueLog(log)
                }
            )
    }


    /**
     * vr利用可能アクセス
     */
    fun getVrUuid(): Single<String> {
        return apiPbService.getVrUuid()
    }

    override fun handleOptInEvent(event: OptInEvent) {
        Timber.i("$tag $event")
        // Opt-in changes go to the same service that receives the logs instead of being handled in
        // this class.
        apiPbService.enqueueOptInEvent(event)
    }

    fun getDeviceUUID() = preferences.getDeviceUuid()
}
