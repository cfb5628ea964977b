/*
 * Routes items through two PublishSubjects merged into one stream. Items for which the predicate
 * is false pass straight through. Matching items go through throttleFirst, so after one passes,
 * later matching items within skipDuration are dropped.
 */
package jp.co.quavero.tbsplayer.lib.rx

import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject

import java.util.concurrent.TimeUnit

/**
 * [predicate]の条件にマッチすると、指定の期間にスキップをする ([Observable.throttleFirst])
 */
class ThrottleFirstIfRelay<T : Any>(skipDuration: Long, unit: TimeUnit, private val predicate: (T) -> Boolean) {
    private val immediateRelay = PublishSubject.create<T>()
    private val throttleRelay = PublishSubject.create<T>()

    /**
     * Both sources are PublishSubjects, so subscribers only receive items emitted after they
     * subscribe.
     */
    val observable: Observable<T> = Observable.merge(
            immediateRelay,
            throttleRelay.throttleFirst(skipDuration, unit)
    )

    fun emmit(item: T) {
        if (!predicate(item)) {
            immediateRelay.onNext(item)
        } else {
            throttleRelay.onNext(item)
        }
    }

    /**
     * A merged Observable completes only after every source has completed, so both subjects must
     * be completed here.
     */
    fun complete() {
        immediateRelay.onComplete()
        throttleRelay.onComplete()
    }
}
