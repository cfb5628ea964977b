/*
 * Refreshes the news flag from the information repository each time an observed lifecycle resumes,
 * and exposes the Boolean result as read-only LiveData. onResume starts updateNews, which adds its
 * subscription to a CompositeDisposable that onCleared clears.
 */
package jp.co.quavero.tbsplayer.feature.common

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.OnLifecycleEvent
import androidx.lifecycle.ViewModel
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo
import io.reactivex.rxkotlin.subscribeBy
import javax.inject.Inject
import jp.co.quavero.tbsplayer.data.repository.InformationRepository
import jp.co.quavero.tbsplayer.lib.scheduler.SchedulerProvider
import timber.log.Timber

class NotificationViewModel(
  private val informationRepository: InformationRepository,
  private val schedulerProvider: SchedulerProvider,
  private val newsNotificationSink: MutableLiveData<Boolean>,
  private val disposables: CompositeDisposable
) : ViewModel(), LifecycleObserver {
  @Inject
  constructor(
    informationRepository: InformationRepository,
    schedulerProvider: SchedulerProvider
  ) : this(
    informationRepository,
    schedulerProvider,
    MutableLiveData(),
    CompositeDisposable())

  /**
   * Clearing disposes pending news requests, so no result is posted after the ViewModel is
   * cleared.
   */
  override fun onCleared() {
    disposables.clear()
    super.onCleared()
  }

  val newsNotification: LiveData<Boolean>
    get() = newsNotificationSink

  private fun updateNews() {
    // Results are observed on schedulerProvider.io, so the value is set with postValue, which can
    // be called from any thread. Errors are only logged.
    informationRepository.updateNews()
      .observeOn(schedulerProvider.io)
      .subscribeBy(
        onError = {
          Timber.e(it)
        }, onSuccess = {
          newsNotificationSink.postValue(it)
        })
      .addTo(disposables)
  }

  @OnLifecycleEvent(value = Lifecycle.Event.ON_RESUME)
  fun onResume() {
    Timber.d("onResume")
    updateNews()
  }
}
