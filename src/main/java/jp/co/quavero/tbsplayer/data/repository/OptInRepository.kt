/*
 * Reads the device's current opt-in state, compares it with the last known state and turns the
 * difference into an OptInEvent. The result is persisted and published through a relay. The last
 * known state is kept in _optInState and loaded lazily from prefService. update performs the load,
 * compare and store under a lock on this instance. getEvent exposes the relay to subscribers such
 * as OptInSensitiveRepository.
 */
package jp.co.quavero.tbsplayer.data.repository

import com.jakewharton.rxrelay2.ReplayRelay

import io.reactivex.Observable
import io.reactivex.Single

import jp.co.quavero.tbsplayer.data.source.optin.service.OptInAndroidService
import jp.co.quavero.tbsplayer.data.source.optin.service.OptInPrefService
import jp.co.quavero.tbsplayer.lib.scheduler.SchedulerProvider
import jp.co.quavero.tbsplayer.model.OptInEvent
import jp.co.quavero.tbsplayer.model.OptInState

import timber.log.Timber

class OptInRepository(
    private val androidService: OptInAndroidService,
    private val prefService: OptInPrefService,
    private val schedulerProvider: SchedulerProvider
) {
    private var _optInState: OptInState? = null
    /**
     * A ReplayRelay keeps every accepted event and replays all of them to each new subscriber.
     */
    private val _eventRelay = ReplayRelay.create<OptInEvent>()

    fun update(): Single<OptInEvent> {
        Timber.i("update")
        return androidService.load()
            .map {
                // The lock stops two concurrent updates from comparing against the same previous
                // state. Publishing happens outside the lock.
                val event = synchronized(this) {
                    _update(it)
                }
                pushEvent(event)
                event
            }
            .subscribeOn(schedulerProvider.io)
    }

    private fun _update(curr: OptInState): OptInEvent {
        Timber.i("_update $curr")
        if (null == _optInState) {
            _optInState = prefService.load()
        }
        val prev: OptInState? = _optInState
        val event = verify(prev, curr)
        // Stores the state on first run or when an event fired. A change in fields other than
        // optOut and gaid is therefore not persisted.
        if (null == prev || event.type != OptInEvent.EventType.NONE) {
            _optInState = curr
            prefService.store(curr)
        }
        return event
    }

    /**
     * A change in optOut outranks a gaid change. From optOut false with gaid A to optOut true with
     * gaid B yields OPT_OUT only. With no previous state the result is NONE.
     */
    private fun verify(prev: OptInState?, curr: OptInState): OptInEvent {
        Timber.i("verify prev=$prev curr=$curr")
        val type: OptInEvent.EventType =
            if (null == prev) OptInEvent.EventType.NONE
            else if (curr.optOut != prev.optOut) {
                if (curr.optOut) OptInEvent.EventType.OPT_OUT else OptInEvent.EventType.OPT_IN
            } else if (curr.gaid != prev.gaid) OptInEvent.EventType.GAID_RESET
            else OptInEvent.EventType.NONE
        return OptInEvent(type, curr)
    }

    private fun pushEvent(event: OptInEvent) {
        Timber.i("pushEvent: event=$event")
        // A NONE event is published only while the relay is still empty. Subscribers thus get the
        // first result, and later NONE events are dropped.
        if ((event.type != OptInEvent.EventType.NONE) || !_eventRelay.hasValue()) {
            _eventRelay.accept(event)
        }
    }

    fun getEvent(): Observable<OptInEvent> =
        _eventRelay.subscribeOn(schedulerProvider.io).observeOn(schedulerProvider.io)

    /**
     * Returns the cached or stored state without querying androidService, so the result may be
     * null.
     */
    fun getDeviceAdIdOptInState(): OptInState? {
        if (null == _optInState) {
            _optInState = prefService.load()
        }
        return _optInState
    }
}
