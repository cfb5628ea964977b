/*
 * Fetches ranking data from the API on the io scheduler in a way that never reaches subscribers as
 * an error.
 */
package jp.co.quavero.tbsplayer.data.repository

import io.reactivex.Single
import jp.co.quavero.tbsplayer.data.source.ranking.service.RankingApiService
import jp.co.quavero.tbsplayer.lib.scheduler.SchedulerProvider
import jp.co.quavero.tbsplayer.model.RankingData
import timber.log.Timber

class RankingRepository(
    private val apiService: RankingApiService,
    private val schedulerProvider: SchedulerProvider
) {

    /**
     * Any failure is logged and replaced by RankingData(null), so subscribers always see success
     * and must handle the null content.
     */
    fun getRanking(): Single<RankingData> =
        apiService.getRanking()
            .doOnSuccess {
            }
            .onErrorReturn {
                Timber.w(it)
                RankingData(null)
            }
            .subscribeOn(schedulerProvider.io)

}
