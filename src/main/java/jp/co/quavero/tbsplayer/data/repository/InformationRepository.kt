/*
 * Fetches information news from the API and tracks unread state against a last-read time kept in
 * preferences. updateNews reports whether any unread item exists and stores that flag, falling
 * back to the stored flag on failure. readNews caches the list in memory, advances the last-read
 * time and marks each item fresh. If the fetch fails, it falls back to the cached list.
 */
package jp.co.quavero.tbsplayer.data.repository

import io.reactivex.Single

import jp.co.quavero.tbsplayer.data.source.information.mapper.api.InformationApiNewsMapper
import jp.co.quavero.tbsplayer.data.source.information.service.InformationApiService
import jp.co.quavero.tbsplayer.data.source.information.service.InformationPrefService
import jp.co.quavero.tbsplayer.lib.scheduler.SchedulerProvider
import jp.co.quavero.tbsplayer.model.InformationNews

import timber.log.Timber

class InformationRepository(
    private val apiService: InformationApiService,
    private val prefService: InformationPrefService,
    private val schedulerProvider: SchedulerProvider
) {
    @Volatile private var _newsList: List<InformationNews>? = null
    private val newsMapper = InformationApiNewsMapper()

    /**
     * Unread means published at currTime and started at or after the last read. With lastTime
     * 1000, an item starting at 1200 counts and one starting at 800 does not.
     */
    private fun isUnread(item: InformationNews, currTime: Long, lastTime: Long): Boolean {
        return item.isPublished(currTime) && item.publishStart >= lastTime
    }

    private fun fetchNewsList(): Single<List<InformationNews>> {
        return apiService.getNewsList()
            .map { newsList -> newsList.map { newsMapper.fromApiToModel(it) } }
            .subscribeOn(schedulerProvider.io)
    }

    fun updateNews(): Single<Boolean> {
        val currentNewsLastTime = prefService.newsLastTime
        val currTime = System.currentTimeMillis()
        return fetchNewsList()
            .doOnSuccess { _newsList = it }
            .map { newsList -> newsList.count { isUnread(it, currTime, currentNewsLastTime) } > 0 }
            .doOnSuccess { prefService.newsUpdateStatus = it }
            .onErrorResumeNext {
                Timber.w(it)

                // On failure the last stored status is re-emitted, so a failed fetch does not
                // reach the subscriber as an error.
                Single.fromCallable { prefService.newsUpdateStatus }
            }
            .subscribeOn(schedulerProvider.io)
    }

    fun readNews(): Single<List<InformationNews>> {
        // The previous last-read time is captured before it is overwritten below, so freshness is
        // judged against the prior read, not this one.
        val currentNewsLastTime = prefService.newsLastTime
        val currTime = System.currentTimeMillis()
        return fetchNewsList()
            .doOnSuccess {
                _newsList = it
                // The last-read time advances only on a successful fetch, to the time captured
                // before the request.
                prefService.newsLastTime = currTime
            }
            .onErrorResumeNext {
                Timber.w(it)

                // Fall back to copies of the last fetched list, if any
                _newsList?.map { news -> news.copy() }
                    ?.let { Single.just(it) }
                    ?: Single.error(it)
            }
            .map { newsList ->
                newsList.onEach { news ->
                    news.fresh = isUnread(news, currTime, currentNewsLastTime)
                }
            }
            .subscribeOn(schedulerProvider.io)
    }
}
