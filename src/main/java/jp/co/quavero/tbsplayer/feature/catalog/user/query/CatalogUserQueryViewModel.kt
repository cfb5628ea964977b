/*
 * Runs a keyword search over TV episode catalog contents and keeps a history of past keywords.
 * query and the throttled reload both go through loadData. loadData trims and truncates the
 * keyword, saves it in UserQueryRepository, splits it on spaces, builds a bool query with
 * makeRequest, and posts the resulting contents to dataSink on the UI scheduler. lastKeyword is
 * the state shared between a search and later reloads, and it decides whether the shown list is
 * cleared first. queryVisible and dataSink together drive noContentsVisible, so the empty-result
 * view shows only once the history list is hidden.
 */
package jp.co.quavero.tbsplayer.feature.catalog.user.query

import android.content.Context

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo
import io.reactivex.rxkotlin.subscribeBy

import java.util.concurrent.TimeUnit

import javax.inject.Inject
import javax.inject.Named

import jp.co.quavero.tbsplayer.R
import jp.co.quavero.tbsplayer.data.repository.CatalogsRepository
import jp.co.quavero.tbsplayer.data.repository.UserQueryRepository
import jp.co.quavero.tbsplayer.lib.boolquery.BoolQuery
import jp.co.quavero.tbsplayer.lib.boolquery.Term
import jp.co.quavero.tbsplayer.lib.boolquery.DefaultTerm
import jp.co.quavero.tbsplayer.lib.boolquery.Field
import jp.co.quavero.tbsplayer.lib.boolquery.MatchPhraseTerm
import jp.co.quavero.tbsplayer.lib.boolquery.MustClause
import jp.co.quavero.tbsplayer.lib.boolquery.Query
import jp.co.quavero.tbsplayer.lib.boolquery.ShouldClause
import jp.co.quavero.tbsplayer.lib.boolquery.Sort
import jp.co.quavero.tbsplayer.lib.boolquery.WildcardTerm
import jp.co.quavero.tbsplayer.lib.livedata.LiveDataMap
import jp.co.quavero.tbsplayer.lib.scheduler.SchedulerProvider
import jp.co.quavero.tbsplayer.lib.throttle.ConditionalActionThrottle
import jp.co.quavero.tbsplayer.model.UserCatalogQuery
import jp.co.quavero.tbsplayer.model.catalogs.content.CatalogsContentData
import jp.co.quavero.tbsplayer.model.catalogs.request.CatalogsQueryContentsRequest
import jp.co.quavero.tbsplayer.model.error.TFError
import jp.co.quavero.tbsplayer.model.error.TFErrorHandler

import timber.log.Timber

class CatalogUserQueryViewModel(
        appContext: Context,
        private val catalogsRepository: CatalogsRepository,
        private val userQueryRepository: UserQueryRepository,
        private val schedulerProvider: SchedulerProvider,
        private val dataSink: MutableLiveData<List<CatalogsContentData>>,
        private val errorSink: MutableLiveData<TFError>,
        private val progressISink: MutableLiveData<Boolean>,
        private val disposables: CompositeDisposable
) : ViewModel() {

    @Inject
    constructor(
            @Named("appContext") appContext: Context,
            catalogsRepository: CatalogsRepository,
            userQueryRepository: UserQueryRepository,
            schedulerProvider: SchedulerProvider
    ) : this(
            appContext,
            catalogsRepository,
            userQueryRepository,
            schedulerProvider,
            MutableLiveData(),
            MutableLiveData(),
            MutableLiveData(false),
            CompositeDisposable()
    )

    /**
     * Holds the trimmed, truncated keyword of the latest loadData; it is null until the first
     * search, and a reload at that point turns it into the empty keyword.
     */
    private var lastKeyword: String? = null

    val data: LiveData<List<CatalogsContentData>> get() = dataSink
    val error: MutableLiveData<TFError> get() = errorSink
    val progressI: LiveData<Boolean> get() = progressISink

    val queryList: LiveData<List<UserCatalogQuery>> =
            userQueryRepository.getUserCatalogQueryList(10)

    /**
     * Starts true so the keyword history shows first; every loadData sets it to false.
     */
    val queryVisible = MutableLiveData<Boolean>(true)
    /**
     * A null list maps to false, so clearing dataSink to null for a new keyword hides the
     * empty-result view until results arrive.
     */
    private val noContents: LiveData<Boolean> = LiveDataMap.map1Always(dataSink) { it?.isEmpty() == true }
    val noContentsVisible: LiveData<Boolean> = LiveDataMap.map2(noContents, queryVisible) { a, b -> a && !b }

    private var maxKeywordLength: Int =
            appContext.resources.getInteger(R.integer.catalogs_user_query_max_keyword_length)

    /**
     * reload hands its forced flag to this throttle, which is set up with a 10-second window; the
     * first lambda passes the flag through as the condition and the second runs _reload.
     */
    private val reloadThrottle = ConditionalActionThrottle<Boolean>(
            10L, TimeUnit.SECONDS,
            { it }, { _reload() }
    )

    override fun onCleared() {
        disposables.clear()
        super.onCleared()
    }

    private fun loadData(keyword: String?, reload: Boolean) {
        // Disposing earlier subscriptions first stops a slower previous search from overwriting
        // this one's results.
        disposables.clear()

        queryVisible.value = false

        val kwd = keyword?.trim() ?: ""
        // With a limit of 5, "  abcdefg " trims to "abcdefg" and is then cut to "abcde".
        val k = if (kwd.length > maxKeywordLength) {
            kwd.substring(0, maxKeywordLength)
        } else {
            kwd
        }
        // Searching the same keyword again keeps the current list on screen while it reloads; a
        // different keyword blanks the list to null.
        val same = k == lastKeyword
        lastKeyword = k
        if (!same) {
            dataSink.value = null
        }

        // An empty keyword sends no request and only clears progress; if the previous search was
        // non-empty, the list has already been set to null.
        if (k.isEmpty()) {
            lastKeyword = k
            progressISink.value = false
            return
        }

        progressISink.value = true

        userQueryRepository.getUserCatalogQuery(k)
                .flatMap { query ->
                    query.touch()
                    // The keyword is saved through the repository before the search, and the next
                    // step reads the keyword from the query this update returns.
                    userQueryRepository.updateUserCatalogQuery(query)
                }
                .flatMap { query ->
                    // split on half-width and full-width spaces
                    val keywords = query.keyword.split("[ \u3000]".toRegex()).filter { it.isNotEmpty() }
                    Timber.i("keywords=$keywords")
                    val request = makeRequest(keywords)
                    catalogsRepository.queryContents(request)
                }
                .observeOn(schedulerProvider.ui)
                .subscribeBy(
                        onSuccess = { data ->
                            progressISink.value = false
                            dataSink.value = data.contents
                        },
                        onError = {
                            progressISink.value = false
                            Timber.w(it)
                            errorSink.value = TFErrorHandler.handle(it)
                        }
                )
                .addTo(disposables)
    }

    /**
     * Each keyword adds five terms to one should clause, so two keywords give ten, while the must
     * clause limits results to tv_episode content; results sort by availability window end,
     * earliest first.
     */
    private fun makeRequest(keywords: List<String>): CatalogsQueryContentsRequest {
        // noinspection SpellCheckingInspection
        val should = arrayListOf<Term>()

        // Each piece becomes a contains pattern, so "abc" gives "*abc*". An empty piece would
        // become the bare "*" pattern.
        keywords.forEach { k ->
            val ko = "*" + (if (k.isNotEmpty()) "$k*" else "")
            should.add(WildcardTerm("custom_data.program_name.keyword", ko))
            should.add(WildcardTerm("custom_data.program_description.keyword", ko))
            should.add(WildcardTerm("title.value.keyword", ko))
            // Unlike the wildcard terms, the description is matched as a quoted phrase of the raw
            // keyword.
            should.add(MatchPhraseTerm(Field("description.value", "\"$k\"")))
            should.add(WildcardTerm("keywords.keyword", ko))
        }

        val query = Query(
                listOf(
                        MustClause(listOf(DefaultTerm("content_type.keyword", "tv_episode"))),
                        ShouldClause(should)
                ),
                1)

        val sort = Sort(
                listOf(
                        Sort.Term("availability.offers.window_end", Sort.OrderBy.ASC)
                )
        )

        return CatalogsQueryContentsRequest(BoolQuery(query, sort))
    }

    fun query(keyword: String) {
        loadData(keyword, false)
    }

    fun reload(forced: Boolean) {
        reloadThrottle.emit(forced)
    }

    /**
     * Reruns the last keyword; before any search lastKeyword is null, which loadData treats as
     * empty, so nothing is requested.
     */
    private fun _reload() {
        loadData(lastKeyword, true)
    }

    /**
     * Only failures are reported; the deletion joins the shared disposables, so onCleared or the
     * next loadData disposes it if it is still pending.
     */
    fun deleteKeywordHistory(item: UserCatalogQuery) {
        userQueryRepository.deleteUserCatalogQuery(item)
                .observeOn(schedulerProvider.ui)
                .subscribeBy(
                        onError = {
                            Timber.w(it)
                            errorSink.value = TFErrorHandler.handle(it)
                        }
                )
                .addTo(disposables)
    }
}
