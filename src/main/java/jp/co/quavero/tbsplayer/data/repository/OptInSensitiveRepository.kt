/*
 * Base class that subscribes to OptInRepository events while it is being constructed. It records
 * each event's state in a serialized BehaviorSubject, then hands the event to the subclass through
 * handleOptInEvent. Errors and completion from the event stream are ignored. optInState reads the
 * most recent recorded state.
 */
package jp.co.quavero.tbsplayer.data.repository

import io.reactivex.Single
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.rxkotlin.addTo
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.subjects.BehaviorSubject
import io.reactivex.subjects.Subject

import jp.co.quavero.tbsplayer.lib.scheduler.SchedulerProvider
import jp.co.quavero.tbsplayer.model.OptInEvent
import jp.co.quavero.tbsplayer.model.OptInState

abstract class OptInSensitiveRepository constructor(
    protected val tag: String,
    protected val optInRepository: OptInRepository,
    protected val schedulerProvider: SchedulerProvider,
    protected val disposables: CompositeDisposable
) {
    /**
     * Creates its own CompositeDisposable. Disposing it stops the event watcher.
     */
    constructor(tag: String, optInRepository: OptInRepository, schedulerProvider: SchedulerProvider) :
        this(tag, optInRepository, schedulerProvider, CompositeDisposable())

    /**
     * Declared before optInEventWatcher so that it is initialized before the subscription can call
     * onNext. toSerialized lets several threads push into it.
     */
    private var latestOptInState: Subject<OptInState> =
        BehaviorSubject.create<OptInState>().toSerialized()

    /**
     * Because the relay replays, a new instance receives all past events, so the recorded state
     * ends up as the latest one.
     */
    protected open val optInEventWatcher: Disposable =
        optInRepository.getEvent()
            .observeOn(schedulerProvider.io)
            .subscribeBy(
                onError = {},
                onComplete = {},
                onNext = {
                    latestOptInState.onNext(it.optInState)
                    handleOptInEvent(it)
                }
            )
            .addTo(disposables)

    protected abstract fun handleOptInEvent(event: OptInEvent)

    /**
     * Emits the latest recorded state immediately if one exists; otherwise it waits for the first
     * event.
     */
    fun optInState(): Single<OptInState> {
        return latestOptInState.firstOrError()
    }
}
