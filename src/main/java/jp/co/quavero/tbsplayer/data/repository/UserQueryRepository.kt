/*
 * Converts saved catalog search queries between the domain model and the database entity. Writes
 * and single lookups run as Rx streams subscribed on the io scheduler, while the list is exposed
 * as LiveData mapped to domain objects.
 */
package jp.co.quavero.tbsplayer.data.repository

import androidx.lifecycle.LiveData
import androidx.lifecycle.map
import io.reactivex.Completable
import io.reactivex.Single
import jp.co.quavero.tbsplayer.data.source.userquery.entity.UserCatalogQueryEntity
import jp.co.quavero.tbsplayer.data.source.userquery.service.UserQueryService
import jp.co.quavero.tbsplayer.lib.scheduler.SchedulerProvider
import jp.co.quavero.tbsplayer.model.UserCatalogQuery

class UserQueryRepository(
    private val dbService: UserQueryService,
    private val schedulerProvider: SchedulerProvider
) {

    /**
     * Conversion runs inside fromCallable, so it happens on subscription and a failure becomes a
     * stream error; once the update completes, the same input item is emitted.
     */
    fun updateUserCatalogQuery(item: UserCatalogQuery): Single<UserCatalogQuery> =
        Single.fromCallable {
            UserCatalogQueryEntity.fromDomain(item)
        }
            .flatMapCompletable { dbService.updateUserCatalogQuery(it) }
            .andThen(Single.just(item))
            .subscribeOn(schedulerProvider.io)

    fun deleteUserCatalogQuery(item: UserCatalogQuery): Completable =
        Single.fromCallable {
            UserCatalogQueryEntity.fromDomain(item)
        }
            .flatMapCompletable { dbService.deleteUserCatalogQuery(it) }
            .subscribeOn(schedulerProvider.io)

    /**
     * No scheduler is applied here; the count goes straight to the service, and the mapping reruns
     * on each LiveData emission.
     */
    fun getUserCatalogQueryList(count: Int): LiveData<List<UserCatalogQuery>> =
        dbService.getUserCatalogQueryList(count).map { list ->
            list.map { it.toDomain() }
        }

    /**
     * When no row matches the keyword, a query with that keyword and two zeros is emitted instead.
     */
    fun getUserCatalogQuery(keyword: String): Single<UserCatalogQuery> =
        dbService.getUserCatalogQueryById(keyword)
            .map { it.toDomain() }
            .toSingle(UserCatalogQuery(keyword, 0, 0))
            .subscribeOn(schedulerProvider.io)
}
