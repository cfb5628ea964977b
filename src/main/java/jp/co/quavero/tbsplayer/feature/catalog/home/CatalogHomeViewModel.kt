/*
 * Loads the catalog topic data from the repository and publishes its tabs as a list of pager pages
 * through LiveData. Failures are logged, mapped to a TFError and published on a separate LiveData.
 * Loading starts the first time data is read, and loadData can be called again to reload. Every
 * subscription is added to one CompositeDisposable, which is cleared when the ViewModel is
 * cleared.
 */
package jp.co.quavero.tbsplayer.feature.catalog.home

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo
import io.reactivex.rxkotlin.subscribeBy
import javax.inject.Inject
import jp.co.quavero.tbsplayer.data.repository.CatalogsRepository
import jp.co.quavero.tbsplayer.feature.catalog.pager.CatalogPage
import jp.co.quavero.tbsplayer.feature.catalog.pager.CatalogPagerViewModel
import jp.co.quavero.tbsplayer.lib.preferences.PreferencesHelper
import jp.co.quavero.tbsplayer.lib.scheduler.SchedulerProvider
import jp.co.quavero.tbsplayer.model.error.TFError
import jp.co.quavero.tbsplayer.model.error.TFErrorHandler
import timber.log.Timber

class CatalogHomeViewModel(
    private val catalogsRepository: CatalogsRepository,
    private val schedulerProvider: SchedulerProvider,
    private val preferences: PreferencesHelper,
    private val dataSink: MutableLiveData<List<CatalogPage>>,
    private val errorSink: MutableLiveData<TFError>,
    private val disposables: CompositeDisposable
) : CatalogPagerViewModel() {

    /**
     * The injectable constructor creates fresh sinks and a fresh disposable container. The primary
     * constructor accepts these from the caller.
     */
    @Inject
    constructor(
        catalogsRepository: CatalogsRepository,
        schedulerProvider: SchedulerProvider,
        preferences: PreferencesHelper
    ) : this(
        catalogsRepository,
        schedulerProvider,
        preferences,
        MutableLiveData(),
        MutableLiveData(),
        CompositeDisposable()
    )

    override fun onCleared() {
        disposables.clear()
        super.onCleared()
    }

    /**
     * The first read starts one non-reloading load. Later reads return the same sink without
     * loading again.
     */
    val data: LiveData<List<CatalogPage>> by lazy {
        loadData(false)
        dataSink
    }
    val showedTutorial: Boolean
        get() = preferences.showedTutorial

    override val error: MutableLiveData<TFError>
        get() = errorSink

    /**
     * Results are observed on the ui scheduler before the sinks' values are set. Each emission
     * replaces the whole page list, one page per tab.
     */
    override fun loadData(reload: Boolean) {
        catalogsRepository.getCatalogsTopicData(reload)
            .observeOn(schedulerProvider.ui)
            .subscribeBy(
                onNext = {
                    dataSink.value = it.tabs.map { tab -> CatalogHomePage(tab) }
                },
                onError = {
                    Timber.e(it)
                    val error = TFErrorHandler.handle(it)
                    errorSink.value = error
                },
                onComplete = {}
            )
            .addTo(disposables)
    }
}
