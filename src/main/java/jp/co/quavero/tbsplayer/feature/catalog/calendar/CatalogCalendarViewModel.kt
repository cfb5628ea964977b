/*
 * Exposes the week-day entries of the catalogs config to a calendar pager screen. loadConfig
 * fetches the config on the io scheduler and writes its weeks to _dayOfWeeks on the ui scheduler,
 * turning a missing weeks list into an empty one. Each subscription is added to disposables, which
 * onCleared empties. Errors are published through errorSink, and loadData does nothing.
 */
package jp.co.quavero.tbsplayer.feature.catalog.calendar

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo
import io.reactivex.rxkotlin.subscribeBy

import javax.inject.Inject

import jp.co.quavero.tbsplayer.data.repository.CatalogsRepository
import jp.co.quavero.tbsplayer.data.source.catalogs.entity.config.DayOfWeek
import jp.co.quavero.tbsplayer.feature.catalog.pager.CatalogPagerViewModel
import jp.co.quavero.tbsplayer.lib.scheduler.SchedulerProvider
import jp.co.quavero.tbsplayer.model.error.TFError

class CatalogCalendarViewModel(
    private val catalogsRepository: CatalogsRepository,
    private val errorSink: MutableLiveData<TFError>,
    private val schedulerProvider: SchedulerProvider,
    private val disposables: CompositeDisposable
) : CatalogPagerViewModel() {
    /**
     * Holds null until loadConfig delivers; after that it is always a non-null list, possibly
     * empty.
     */
    private val _dayOfWeeks = MutableLiveData<List<DayOfWeek>>(null)

    /**
     * Used for injection: it creates a fresh error LiveData and a fresh disposable container,
     * while the primary constructor lets callers pass both in.
     */
    @Inject
    constructor(
        catalogsRepository: CatalogsRepository,
        schedulerProvider: SchedulerProvider
    ) : this(
        catalogsRepository,
        MutableLiveData(),
        schedulerProvider,
        CompositeDisposable()
    )

    /**
     * Clearing first stops pending config requests from writing to _dayOfWeeks once the view model
     * is gone.
     */
    override fun onCleared() {
        disposables.clear()
        super.onCleared()
    }

    override val error: MutableLiveData<TFError>
        get() = errorSink

    /**
     * Left empty because this page's data comes only from loadConfig.
     */
    override fun loadData(forced: Boolean) {}

    val dayOfWeeks: LiveData<List<DayOfWeek>>
        get() = _dayOfWeeks

    /**
     * Each call starts a new request, and every emission replaces the current list; the ui
     * scheduler is needed because LiveData.setValue must run on the main thread.
     */
    fun loadConfig() {
        catalogsRepository.loadCatalogsConfig()
            .subscribeOn(schedulerProvider.io)
            .observeOn(schedulerProvider.ui)
            .subscribeBy(onError = {
                // Falls back to the locally stored config when loading fails
                _dayOfWeeks.value = catalogsRepository.localCatalogsConfig
                    ?.weeks.orEmpty()
            }, onNext = {
                _dayOfWeeks.value = it.weeks.orEmpty()
            }).addTo(disposables)
    }
}
