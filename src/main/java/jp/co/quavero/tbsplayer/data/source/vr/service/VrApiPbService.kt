/*
 * Sends beacon logs and opt-in events through a tracker from the VrInteractiveData SDK once that
 * tracker has been built. attach builds the tracker from an Activity and publishes its uuid. When
 * construction succeeds, start stores the tracker and subscribes both queues on the single
 * scheduler. enqueueLog and enqueueOptInEvent may be called earlier, because the unicast queues
 * hold items until start subscribes. Sending a log sets type-specific parameters on the tracker
 * and then wraps the callback-based sendBeacon in a Completable.
 */
package jp.co.quavero.tbsplayer.data.source.vr.service

import android.app.Activity
import android.os.Handler
import android.os.Looper

import io.reactivex.Completable
import io.reactivex.Single
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.subjects.BehaviorSubject
import io.reactivex.subjects.Subject
import io.reactivex.subjects.UnicastSubject

import jp.co.quavero.tbsplayer.data.source.vr.config.VrApiConfig
import jp.co.quavero.tbsplayer.data.source.vr.entity.VrApiLog
import jp.co.quavero.tbsplayer.data.source.vr.entity.VrApiLvLog
import jp.co.quavero.tbsplayer.data.source.vr.entity.VrApiPbLog
import jp.co.quavero.tbsplayer.lib.scheduler.SchedulerProvider
import jp.co.quavero.tbsplayer.model.OptInEvent
import jp.co.quavero.tbsplayer.model.VrSendBeaconException
import jp.co.cylaro.interactive.VrInteractiveData
import jp.co.cylaro.interactive.VrInteractiveTracking

import timber.log.Timber

class VrApiPbService(
    private val config: VrApiConfig,
    private val schedulerProvider: SchedulerProvider
) {
    val tag = "[Beacon VR PB Service]"
    private var _tracker: VrInteractiveTracking? = null
    /**
     * A UnicastSubject buffers every log pushed before start subscribes and then delivers them in
     * order. It accepts a single subscriber, so start is the only place that subscribes.
     */
    private val logQueue = UnicastSubject.create<VrApiLog>().toSerialized()
    private val optInEventQueue = UnicastSubject.create<OptInEvent>().toSerialized()
    private val disposables = CompositeDisposable()

    /**
     * Holds the latest tracker uuid, which is replaced at attach and after each opt-in event.
     */
    var uuidBehaviorSubject: Subject<String> = BehaviorSubject.create<String>().toSerialized()

    fun attach(activity: Activity) {
        Timber.d("$tag attach")

        if (_tracker != null) {
            Timber.d("$tag attach: track does exist")
            return // すでに動いている
        }

        // This is lateinit so the listener can refer to the tracker that getTracker itself
        // returns.
        lateinit var tracker: VrInteractiveTracking
        tracker = VrInteractiveData.getTracker(activity, config.pb.appName, "", "", object : VrInteractiveTracking.OnConstructorListener {
            override fun onSuccess() {
                // Posting defers start until getTracker has returned and tracker is assigned, even
                // if onSuccess fires during the getTracker call.
                Handler(Looper.getMainLooper()).post { start(tracker) }
            }

            override fun onFailured() {
                Timber.w("$tag attach: tracker construction failed")
            }
        })
        // The uuid is published right after construction, without waiting for onSuccess.
        uuidBehaviorSubject.onNext(tracker.uuid)
    }

    private fun start(tracker: VrInteractiveTracking) {
        Timber.d("$tag start: $tracker")
        _tracker = tracker

        // Each log maps to one send Completable, and flatMapCompletable subscribes to each of them
        // as the log arrives.
        logQueue
            .observeOn(schedulerProvider.single)
            .serialize()
            .flatMapCompletable{ apiLog ->
                _tracker?.let { tracker ->
                    return@flatMapCompletable sendLog(tracker, apiLog)
                                .onErrorResumeNext {
                                    // A failed send becomes completion, so one failed beacon does
                                    // not end the queue subscription.
                                    Completable.complete()
                                }
                }

                // This is reached only when _tracker is null, and the log is then dropped.
                return@flatMapCompletable Completable.complete()
            }
            .subscribeBy(
            onError =  {
            },
            onComplete = {
            }
        ).addTo(disposables)

        // Each opt-in event is handled synchronously inside the mapper on the single scheduler,
        // and then the item completes.
        optInEventQueue
            .observeOn(schedulerProvider.single)
            .serialize()
            .flatMapCompletable{ item ->
                _tracker?.let { tracker ->
                    handleOptInEvent(tracker, item)
                }

                return@flatMapCompletable Completable.complete()
            }
            .subscribeBy(
                onError =  {
                },
                onComplete = {
                }
            ).addTo(disposables)
    }

    /**
     * Only logs: the tracker and both queue subscriptions stay active, so a later attach returns
     * early.
     */
    fun detach() {
        Timber.d("$tag detach")
    }

    private fun sendLog(tracker: VrInteractiveTracking, log: VrApiLog): Completable {
        val eventName = log.eventName
        // The casts require the type tag to match the concrete class, so a PB log must be a
        // VrApiPbLog and an LV log a VrApiLvLog.
        when(log.type) {
            VrApiPbLog.Type.PB -> setPbTrackParam(tracker, log as VrApiPbLog)
            VrApiPbLog.Type.LV -> setLvTrackParam(tracker, log as VrApiLvLog)
        }
        val url = when(log.type) {
            VrApiPbLog.Type.PB -> config.pb.url
            VrApiPbLog.Type.LV -> config.lv.url
        }
        // The identity is chosen per log type and passed as the last argument of sendBeacon.
        val identity = when(log.type) {
            VrApiPbLog.Type.PB -> "default"
            VrApiPbLog.Type.LV -> "default-v"
        }
        Timber.i("$tag sendLog url:$url eventName:$eventName monitorId: identity:$identity")

        // The Completable bridges the SDK's success and failure callbacks. The isDisposed checks
        // stop a signal from reaching a subscriber that has already disposed.
        return Completable
            .create{ emitter ->
                try {
                    tracker.sendBeacon(eventName, "", url, object : VrInteractiveTracking.OnSendBeaconListener {

                        override fun onSuccess() {
                            Timber.i("$tag success: $log")
                            if (!emitter.isDisposed) {
                                emitter.onComplete()
                            }
                        }

                        override fun onFailured() {
                            Timber.w("$tag fail: $log")
                            if (!emitter.isDisposed) {
                                emitter.onError(VrSendBeaconException())
                            }
                        }
                    }, identity)
                } catch (e: RuntimeException) {
                    // A RuntimeException is unwrapped to its cause when it has one, and otherwise
                    // emitted as is.
                    Timber.w(e, "$tag runtime exception:")
                    if (!emitter.isDisposed) {
                        emitter.onError(e.cause ?: e)
                    }
                } catch (e: Throwable) {
                    Timber.w(e, "$tag error:")
                    if (!emitter.isDisposed) {
                        emitter.onError(e)
                    }
                }
            }
    }

    /**
     * Each non-null field is written to the option slot of the same number, while null fields skip
     * the call.
     */
    fun setPbTrackParam(tracker: VrInteractiveTracking, log: VrApiPbLog) {
        Timber.i("$tag: setPbTrackParam")
        log.vr_opt1?.let {tracker.setVrOptValue(1, it) }
        log.vr_opt2?.let {tracker.setVrOptValue(2, it) }
        log.vr_opt3?.let {tracker.setVrOptValue(3, it) }
        log.vr_opt4?.let {tracker.setVrOptValue(4, it) }
        log.vr_opt5?.let {tracker.setVrOptValue(5, it) }
        log.vr_opt6?.let {tracker.setVrOptValue(6, it) }
        log.vr_opt7?.let {tracker.setVrOptValue(7, it) }
        log.vr_opt8?.let {tracker.setVrOptValue(8, it) }
        log.vr_opt15?.let {tracker.setVrOptValue(15, it) }
        log.vr_opt18?.let {tracker.setVrOptValue(18, it) }
        log.vr_opt21?.let {tracker.setVrOptValue(21, it) }
    }

    fun setLvTrackParam(tracker: VrInteractiveTracking, log: VrApiLvLog) {
        // A null vrVValues passes null to setVValue.
        val vvalues = log.vrVValues?.toVValues()
        Timber.i("$tag: setLvTrackParam vvalue: $vvalues")
        tracker.setVValue(vvalues)
    }

    fun enqueueLog(apiLog: VrApiLog) {
        Timber.i("$tag: enqueueLog apiLog: ${apiLog.type}")
        synchronized(logQueue) {
            logQueue.onNext(apiLog)
        }
    }

    fun getVrUuid(): Single<String> {
        // Emits the current uuid if one has been published, or otherwise the next one.
        return uuidBehaviorSubject.firstOrError()
    }

    fun enqueueOptInEvent(event: OptInEvent) {
        synchronized(optInEventQueue) {
            optInEventQueue.onNext(event)
        }
    }

    /**
     * A GAID_RESET event replaces the tracker's uuid, and any other type goes to changeOptInState.
     * In both cases the uuid is then re-read and republished so that later getVrUuid calls see it.
     */
    fun handleOptInEvent(tracker: VrInteractiveTracking, event: OptInEvent) {
        Timber.i("$tag: OptInEvent: $event")
        when(event.type) {
            OptInEvent.EventType.GAID_RESET -> tracker.replaceUUID()
            else -> changeOptInState(tracker)
        }

        val uuid = tracker.uuid
        Timber.i("UUID: $uuid")

        uuidBehaviorSubject.onNext(uuid)
    }

    private fun changeOptInState(tracker: VrInteractiveTracking) {
    }
}
