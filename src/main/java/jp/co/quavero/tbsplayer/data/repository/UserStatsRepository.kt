/*
 * Reads and writes a signed-in user's profile, settings and playback resume positions, picking a
 * source from the current login state. Each call first rejects an expired token with its own auth
 * error. After that, a logged-in user goes to the remote API, whose failures are converted through
 * the shared error mapper. When the user is not logged in, the resume calls use the local
 * database, or fall back to an error or a default when resume is switched off. All work is
 * subscribed on the io scheduler from the scheduler provider.
 */
package jp.co.quavero.tbsplayer.data.repository

import com.squareup.moshi.Moshi
import io.reactivex.Single
import jp.co.quavero.tbsplayer.data.source.userstats.entity.PatchOptInState
import jp.co.quavero.tbsplayer.data.source.userstats.entity.UserPlaybackResumeEntity
import jp.co.quavero.tbsplayer.data.source.userstats.entity.UserWatchings
import jp.co.quavero.tbsplayer.data.source.userstats.entity.user.OptInStateRes
import jp.co.quavero.tbsplayer.data.source.userstats.entity.user.User
import jp.co.quavero.tbsplayer.data.source.userstats.mapper.UserStatsApiErrorMapper
import jp.co.quavero.tbsplayer.data.source.userstats.service.UserStatsApiService
import jp.co.quavero.tbsplayer.data.source.userstats.service.UserStatsService
import jp.co.quavero.tbsplayer.feature.app.isPlaybackResumeEnabled
import jp.co.quavero.tbsplayer.lib.scheduler.SchedulerProvider
import jp.co.quavero.tbsplayer.model.UserPlaybackResume
import jp.co.quavero.tbsplayer.model.error.TFAuthError
import jp.co.quavero.tbsplayer.util.auth.AuthErrorHelper
import jp.co.quavero.tbsplayer.util.auth.loginState
import timber.log.Timber

class UserStatsRepository(
        private val apiService: UserStatsApiService,
        private val dbService: UserStatsService,
        private val moshi: Moshi,
        private val schedulerProvider: SchedulerProvider
) {

    /**
     * The mapper is built on first use, so it is only created when some API call actually fails.
     */
    private val errorMapper by lazy { UserStatsApiErrorMapper(moshi) }

    /**
     * Only token expiry is checked here, with no logged-in branch. noCache is passed straight to
     * the API call, and any API failure reaches the caller as the mapped error.
     */
    fun getUsers(noCache: Boolean = false): Single<User> =
            if (loginState().isExpiredToken) {
                Single.error(AuthErrorHelper.newCustomTFAuthError_E13())
            } else {
                apiService.getUser(noCache)
                        .onErrorResumeNext { throwable ->
                            Single.error(errorMapper.map(throwable))
                        }
                        .subscribeOn(schedulerProvider.io)
            }

    fun getUserSettings(noCache: Boolean = false): Single<OptInStateRes> =
            if (loginState().isExpiredToken) {
                Single.error(AuthErrorHelper.newCustomTFAuthError_E16())
            } else
                apiService.getUserSettings(noCache)
                        .onErrorResumeNext { throwable ->
                            Timber.d("getUserSettings: error")
                            Single.error(errorMapper.map(throwable))
                        }
                        .subscribeOn(schedulerProvider.io)

    /**
     * The same flow as getUserSettings: the expiry check, then the API call, then mapping of the
     * error. The only difference is the auth error returned.
     */
    fun patchUserSettings(param: PatchOptInState): Single<OptInStateRes> =
            if (loginState().isExpiredToken) {
                Single.error(AuthErrorHelper.newCustomTFAuthError_E15())
            } else
                apiService.patchUserSettings(param)
                        .onErrorResumeNext { throwable ->
                            Timber.d("patchUserSettings: error")
                            Single.error(errorMapper.map(throwable))
                        }
                        .subscribeOn(schedulerProvider.io)

    /**
     * The order of the branches matters. The expired check comes before isLoggedIn, so a stale
     * session never reaches the API. The resume flag is only consulted for users who are not
     * logged in.
     */
    fun updateUserPlaybackResume(item: UserPlaybackResume): Single<UserPlaybackResume> {
        val state = loginState()
        return when {
            state.isExpiredToken -> Single.error(AuthErrorHelper.newCustomTFAuthError_E22())
            // The API response is dropped and the caller gets back the same item it passed in.
            state.isLoggedIn -> apiService.updateUserPlaybackResume(item)
                    .subscribeOn(schedulerProvider.io)
                    .map { item }
                    .onErrorResumeNext { Single.error(errorMapper.map(it)) }
            !isPlaybackResumeEnabled -> Single.error(TFAuthError())    //"resume機能が無効化されています"はエラーを返す
            else -> dbService.updateUserPlaybackResume(
                    UserPlaybackResumeEntity.fromDomain(
                            item
                    )
            )
                    .subscribeOn(schedulerProvider.io)
                    .toSingle { item }
        }
    }

    /**
     * The branch order mirrors updateUserPlaybackResume. The result echoes the input item rather
     * than anything the server or database returns.
     */
    fun deleteUserPlaybackResume(item: UserPlaybackResume): Single<UserPlaybackResume> {
        val state = loginState()
        return when {
            state.isExpiredToken -> Single.error(AuthErrorHelper.newCustomTFAuthError_E23())
            state.isLoggedIn -> apiService.deleteUserPlaybackResume(item)
                    .subscribeOn(schedulerProvider.io)
                    .map { item }
                    .onErrorResumeNext { Single.error(errorMapper.map(it)) }

            !isPlaybackResumeEnabled -> Single.error(TFAuthError())    //"resume機能が無効化されています"はエラーを返す
            else -> dbService.deleteUserPlaybackResume(
                    UserPlaybackResumeEntity.fromDomain(
                            item
                    )
            )
                    .subscribeOn(schedulerProvider.io)
                    .toSingle { item }
        }
    }

    /**
     * 終了済みレジューム情報をDBより削除する
     * DBアクセス関連の為、未ログインの場合のみを想定
     *
     */
    fun deleteUserPlaybackResumeByFinished(): Single<Int> =
            dbService.deleteUserPlaybackResumeByFinished()
                    .subscribeOn(schedulerProvider.io)

    /**
     * Unlike update and delete, a disabled resume feature is not treated as an error here. The
     * caller still gets a usable resume record.
     */
    fun getUserPlaybackResume(contentId: String): Single<UserPlaybackResume> {
        val state = loginState()
        return when {
            state.isExpiredToken -> Single.error(AuthErrorHelper.newCustomTFAuthError_E20())
            state.isLoggedIn -> {
                apiService.getUserPlaybackResumeByContentId(contentId)
                        .map { it.toUserPlaybackResume() }
                        .onErrorResumeNext { Single.error(errorMapper.map(it)) }
                        .subscribeOn(schedulerProvider.io)
            }
            !isPlaybackResumeEnabled -> Single.just(
                    UserPlaybackResume.newUserPlaybackResume(
                            contentId
                    )
            )

            else -> dbService.getUserPlaybackResumeById(contentId)
                    .map { it.toDomain() }
                    .toSingle(UserPlaybackResume(contentId, null, null, 0L))
                    .subscribeOn(schedulerProvider.io)
        }
    }

    /**
     * The branches follow the same order as getUserPlaybackResume. Remote entries and local
     * entities are both converted to the same domain type, and a disabled feature gives an empty
     * list.
     */
    fun getUserPlaybackResumeList(): Single<List<UserPlaybackResume>> {
        val state = loginState()
        return when {
            state.isExpiredToken -> Single.error(AuthErrorHelper.newCustomTFAuthError_E21())
            state.isLoggedIn -> apiService.getUserPlaybackResumeList()
                    .map { watchings -> watchings.map(UserWatchings::toUserPlaybackResume) }
                    .onErrorResumeNext { Single.error(errorMapper.map(it)) }
                    .subscribeOn(schedulerProvider.io)
            !isPlaybackResumeEnabled -> Single.just(emptyList())
            else -> dbService.getUserPlaybackResumeList()
                    .map { it.map(UserPlaybackResumeEntity::toDomain) }
                    .subscribeOn(schedulerProvider.io)
        }
    }

}
