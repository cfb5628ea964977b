/*
 * Loads news from the repository, keeps only items published at load time, and exposes them as
 * LiveData with progress and error state. Reading data for the first time starts the initial load,
 * and reload requests go through a throttle that later calls loadData(true). The two progress
 * flags allow only one load at a time. Each subscription is held in disposables so onCleared can
 * cancel pending work.
 */
package jp.co.quavero.tbsplayer.feature.information

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo
import io.reactivex.rxkotlin.subscribeBy
import jp.co.quavero.tbsplayer.data.repository.InformationRepository
import jp.co.quavero.tbsplayer.lib.livedata.LiveDataMap
import jp.co.quavero.tbsplayer.lib.scheduler.SchedulerProvider
import jp.co.quavero.tbsplayer.lib.throttle.ConditionalActionThrottle
import jp.co.quavero.tbsplayer.model.InformationNews
import jp.co.quavero.tbsplayer.model.error.TFError
import jp.co.quavero.tbsplayer.model.error.TFErrorHandler
import timber.log.Timber
import java.util.concurrent.TimeUnit
import javax.inject.Inject

class InformationViewModel(private val repository: InformationRepository,
            private val schedulerProvider: SchedulerProvider,
            private val dataSink: MutableLiveData<List<InformationNews>>,
            private val errorSink: MutableLiveData<TFError>,
            private val progressISink: MutableLiveData<Boolean>,
            private val progressRSink: MutableLiveData<Boolean>,
            private val disposables: CompositeDisposable)
    : ViewModel() {

    /**
     * Injected entry point; both progress flags start false so the first loadData call passes its
     * guard.
     */
    @Inject
    constructor(repository: InformationRepository,
                schedulerProvider: SchedulerProvider)
            : this(repository,
            schedulerProvider,
            MutableLiveData(),
            MutableLiveData(),
            MutableLiveData(false),
            MutableLiveData(false),
            CompositeDisposable())

    /**
     * Receives the forced flag from reload; the identity lambda and the loadData(true) action are
     * handed to the throttle with a 10 second setting.
     */
    private val reloadThrottle = ConditionalActionThrottle<Boolean>(
            10L, TimeUnit.SECONDS, { it }, { loadData(true) })

    /**
     * The first read of data starts the initial, non-reload load; later reads return the same sink
     * without loading again.
     */
    val data: LiveData<List<InformationNews>> by lazy {
        loadData(false)
        dataSink
    }
    val error: MutableLiveData<TFError>
        get() = errorSink
    val progressI: LiveData<Boolean>
        get() = progressISink
    val progressR: LiveData<Boolean>
        get() = progressRSink

    /**
     * True only for a loaded empty list; a null value, before any load has finished, gives false.
     */
    val noContents: LiveData<Boolean> = LiveDataMap.map1Always(dataSink, {
        it != null && it.isEmpty()
    })

    override fun onCleared() {
        disposables.clear()
        super.onCleared()
    }

    fun loadData(reload: Boolean) {
        // Returns early while either kind of load is running, so loads never overlap.
        if (progressISink.value == true || progressRSink.value == true) return

        if (reload) progressRSink.value = true
        else progressISink.value = true

        // One timestamp taken at call time decides publication for every item, e.g. an item going
        // live one second later is dropped until the next load.
        val now = System.currentTimeMillis()
        val single = repository.readNews()
                .map({ root -> root.filter { n -> n.isPublished(now) } })
                .observeOn(schedulerProvider.ui)

        // Results arrive on the UI scheduler, so LiveData values are set on the main thread; both
        // flags are cleared on success and on failure.
        single.subscribeBy(
                onSuccess = { data ->
                    progressISink.value = false
                    progressRSink.value = false
                    dataSink.value = data
                },
                onError = { error ->
                    progressISink.value = false
                    progressRSink.value = false

                    Timber.w(error)
                    val newErr = TFErrorHandler.handle(error)

                    errorSink.value = newErr
                }
        ).addTo(disposables)
    }

    fun reload(forced: Boolean) {
        reloadThrottle.emit(forced)
    }
}
