package jp.co.quavero.tbsplayer.lib.rx

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import io.reactivex.Scheduler
import io.reactivex.disposables.CompositeDisposable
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

        // Null values from source are skipped because RxJava subjects reject null.
        val subject = PublishSubject.create<T>()
            .also { subject ->
                source.observeForever { it?.let(subject::onNext) }
            }

          // Only the first value in each skipDuration window passes; postValue lets the scheduler
          // be off the main thread.
          subject.throttleFirst(skipDuration, unit)
                .observeOn(scheduler)
                .subscribe { liveData.postValue(it) }
                .addTo(disposables)

        return liveData
    }

}
