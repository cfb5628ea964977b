/*
 * Builds a LiveData that passes on source values at most once per skipDuration window. An
 * observeForever observer feeds the source into a PublishSubject, throttleFirst drops values that
 * arrive within the window after an emitted one, and the rest are posted after
 * observeOn(scheduler). Disposing the given CompositeDisposable removes the observer and ends the
 * subscription.
 */
package jp.co.quavero.tbsplayer.lib.rx

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import io.reactivex.Scheduler
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposables
import io.reactivex.rxkotlin.addTo
import io.reactivex.subjects.PublishSubject
import java.util.concurrent.TimeUnit

object ThrottleFirstLiveData {

    fun <T> create(
        source: LiveData<T>,
        skipDuration: Long,
        unit: TimeUnit,
        scheduler: Scheduler,
        disposables: CompositeDisposable
    ): LiveData<T> {

        val liveData = MutableLiveData<T>()

        val subject = PublishSubject.create<T>()
            .also { subject ->
                val observer = Observer<T> { it?.let(subject::onNext) }
                source.observeForever(observer)
                Disposables.fromAction { source.removeObserver(observer) }.addTo(disposables)
            }

          subject.throttleFirst(skipDuration, unit)
                .observeOn(scheduler)
                .subscribe { liveData.postValue(it) }
                .addTo(disposables)

        return liveData
    }

}
