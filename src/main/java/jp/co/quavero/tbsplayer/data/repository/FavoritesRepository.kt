/*
 * Wraps the favorites API in Single calls that depend on login state. Each method reads
 * loginState() once. An expired token gives an immediate custom auth error. A logged-in user gets
 * the API call, with failures passed through FavoritesApiErrorMapper and the request subscribed on
 * the io scheduler. When logged out, reads return an empty result and writes fail with
 * TFAuthError. Successful writes call updateStateChangedMillis().
 */
package jp.co.quavero.tbsplayer.data.repository

import com.squareup.moshi.Moshi

import io.reactivex.Single

import jp.co.quavero.tbsplayer.data.source.favorites.entity.DeleteFavoriteResponse
import jp.co.quavero.tbsplayer.data.source.favorites.entity.DeleteFavoritesResponse
import jp.co.quavero.tbsplayer.data.source.favorites.entity.UserFavorites
import jp.co.quavero.tbsplayer.data.source.favorites.mapper.FavoritesApiErrorMapper
import jp.co.quavero.tbsplayer.data.source.favorites.service.FavoritesApiService
import jp.co.quavero.tbsplayer.feature.app.updateStateChangedMillis
import jp.co.quavero.tbsplayer.lib.scheduler.SchedulerProvider
import jp.co.quavero.tbsplayer.model.error.TFAuthError
import jp.co.quavero.tbsplayer.util.auth.AuthErrorHelper
import jp.co.quavero.tbsplayer.util.auth.loginState

import timber.log.Timber

class FavoritesRepository(
    private val apiService: FavoritesApiService,
    private val moshi: Moshi,
    private val schedulerProvider: SchedulerProvider
) {
    /**
     * Created on first access, which happens only inside an error handler, so it is never built if
     * no API call fails.
     */
    private val errorMapper by lazy { FavoritesApiErrorMapper(moshi) }

    fun getFavoritePrograms(): Single<List<UserFavorites>> {
        Timber.i("getFavoritePrograms")
        // The state is read when the method is called, not when the returned Single is subscribed,
        // so a Single built before a login or logout keeps the branch chosen then.
        val state = loginState()
        return when {
            // Checked before isLoggedIn, so an expired token gives the auth error even if
            // isLoggedIn is also true; each method picks its own custom error code.
            state.isExpiredToken -> {
                Timber.w("getFavoritePrograms: 認証エラー")
                Single.error(AuthErrorHelper.newCustomTFAuthError_E31())
            }
            state.isLoggedIn -> {
                // Only this branch touches the network. subscribeOn moves the request to the io
                // scheduler, while the other branches emit at once on the subscribing thread.
                apiService.getFavoritePrograms()
                    .onErrorResumeNext { error ->
                        Timber.w("getFavoritePrograms: error")
                        // Each API failure is converted by the mapper before it reaches
                        // subscribers, so callers see the mapped error.
                        Single.error(errorMapper.map(error))
                    }
                    .subscribeOn(schedulerProvider.io)
            }
            else -> Single.just(listOf())
        }
    }

    fun getFavoriteProgramByProgramId(programId: String): Single<UserFavorites> {
        Timber.i("getFavoriteProgramByProgramId")
        val state = loginState()
        return when {
            state.isExpiredToken -> {
                Timber.w("getFavoriteProgramByProgramId: 認証エラー")
                Single.error(AuthErrorHelper.newCustomTFAuthError_E30())
            }
            state.isLoggedIn -> {
                apiService.getFavoriteProgramByProgramId(programId)
                    .onErrorResumeNext { error ->
                        Timber.w("getFavoriteProgramByProgramId: error")
                        Single.error(errorMapper.map(error))
                    }
                    .subscribeOn(schedulerProvider.io)
            }
            else -> Single.just(UserFavorites())
        }
    }

    fun addFavorite(programId: String): Single<UserFavorites> {
        Timber.i("addFavorite")
        val state = loginState()
        return when {
            state.isExpiredToken -> {
                Timber.w("addFavorite: 認証エラー")
                Single.error(AuthErrorHelper.newCustomTFAuthError_E32())
            }
            state.isLoggedIn -> {
                // updateStateChangedMillis runs only after a successful add, not on the
                // mapped-error path.
                apiService.addFavorite(programId)
                    .onErrorResumeNext { error ->
                        Timber.w("addFavorite: error")
                        Single.error(errorMapper.map(error))
                    }
                    .doOnSuccess { updateStateChangedMillis() }
                    .subscribeOn(schedulerProvider.io)
            }
            else -> {
                // When logged out, reads return an empty list or an empty UserFavorites, but
                // writes fail with a plain TFAuthError.
                Single.error(TFAuthError())
            }
        }
    }

    fun removeFavorite(programId: String): Single<DeleteFavoriteResponse> {
        Timber.i("removeFavorite")
        val state = loginState()
        return when {
            state.isExpiredToken -> {
                Timber.w("removeFavorite: 認証エラー")
                Single.error(AuthErrorHelper.newCustomTFAuthError_E33())
            }
            state.isLoggedIn -> {
                apiService.removeFavorite(programId)
                    .onErrorResumeNext { error ->
                        Timber.w("removeFavorite: error")
                        Single.error(errorMapper.map(error))
                    }
                    .doOnSuccess { updateStateChangedMillis() }
                    .subscribeOn(schedulerProvider.io)
            }
            else -> {
                Single.error(TFAuthError())
            }
        }
    }

    fun removeFavorites(programId: List<String>): Single<DeleteFavoritesResponse> {
        Timber.i("removeFavorites")
        val state = loginState()
        return when {
            state.isExpiredToken -> {
                Timber.w("removeFavorites: 認証エラー")
                // Shares the E33 error with removeFavorite.
                Single.error(AuthErrorHelper.newCustomTFAuthError_E33())
            }
            state.isLoggedIn -> {
                // All ids go in one API call, so the whole list succeeds or fails as one Single.
                apiService.removeFavorites(programId)
                    .onErrorResumeNext { error ->
                        Timber.w("removeFavorites: error")
                        Single.error(errorMapper.map(error))
                    }
                    .doOnSuccess { updateStateChangedMillis() }
                    .subscribeOn(schedulerProvider.io)
            }
            else -> {
                Single.error(TFAuthError())
            }
        }
    }
}
