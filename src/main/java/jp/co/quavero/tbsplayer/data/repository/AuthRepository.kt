/*
 * Sends the authentication API calls through AuthApiService and returns each one as a Single that
 * subscribes on the io scheduler. Each request replaces any failure with the error returned by
 * AuthApiErrorMapper.map, so callers handle one error form. requestLogin first checks the stored
 * login state and fails at once when the token has expired, without calling the API.
 */
package jp.co.quavero.tbsplayer.data.repository

import com.squareup.moshi.Moshi

import io.reactivex.Single

import jp.co.quavero.tbsplayer.data.source.auth.entity.LoginRequest
import jp.co.quavero.tbsplayer.data.source.auth.entity.Response
import jp.co.quavero.tbsplayer.data.source.auth.entity.TokenRequest
import jp.co.quavero.tbsplayer.data.source.auth.mapper.AuthApiErrorMapper
import jp.co.quavero.tbsplayer.data.source.auth.service.AuthApiService
import jp.co.quavero.tbsplayer.lib.scheduler.SchedulerProvider
import jp.co.quavero.tbsplayer.util.auth.AuthErrorHelper
import jp.co.quavero.tbsplayer.util.auth.loginState

import timber.log.Timber

/**
 * 認証関連のレスポンスを処理するリポジトリ
 */
class AuthRepository(
    private val apiService: AuthApiService,
    private val moshi: Moshi,
    private val schedulerProvider: SchedulerProvider
) {

    /**
     * The mapper is built on the first failure only, then reused for every later error.
     */
    private val errorMapper by lazy {
        AuthApiErrorMapper(moshi)
    }

    /**
     * 認証URLレスポンス取得
     * {@link AuthApiService#getAuthRequest} へリクエストを発行
     * @return AuthRequestの成功、または失敗結果
     */
    fun requestAuth(): Single<Response.AuthRequest> {
        Timber.i("requestAuth")
        // onErrorResumeNext swaps the raw throwable for the mapped error. subscribeOn starts the
        // request on the io scheduler and leaves the observing thread to the caller.
        return apiService.getAuthRequest()
            .onErrorResumeNext { t: Throwable -> Single.error(errorMapper.map(t)) }
            .subscribeOn(schedulerProvider.io)
    }

    /**
     * tokenレスポンス取得
     * {@link AuthApiService#postAuthToken} へリクエストを発行
     * @return AuthTokenの成功、または失敗結果
     */
    fun requestToken(body: TokenRequest): Single<Response.AuthToken> {
        Timber.i("requestToken")
        return apiService.postAuthToken(body)
            .onErrorResumeNext { t: Throwable -> Single.error(errorMapper.map(t)) }
            .subscribeOn(schedulerProvider.io)
    }

    /**
     * loginレスポンス取得
     * {@link AuthApiService#postAuthLogin} へリクエストを発行
     * @return AuthLoginの成功、または失敗結果
     */
    fun requestLogin(param: LoginRequest): Single<Response.AuthLogin> {
        // With an expired token, the error Single is returned directly: no API call is made, the
        // mapper is not used and no subscribeOn is applied.
        return if (loginState().isExpiredToken) {
            Timber.i("requestLogin isExpiredToken")
            Single.error(AuthErrorHelper.newCustomTFAuthError_E12())
        } else {
            Timber.i("requestLogin $param")
            apiService.postAuthLogin(param)
                .onErrorResumeNext { t: Throwable -> Single.error(errorMapper.map(t)) }
                .subscribeOn(schedulerProvider.io)
        }
    }

    /**
     * logoutレスポンス取得
     * {@link AuthApiService#postAuthLogout} へリクエストを発行
     * @return AuthLogoutの成功、または失敗結果
     */
    fun requestLogout(): Single<Response.AuthLogout> {
        Timber.i("requestLogout")
        return apiService.postAuthLogout()
            .onErrorResumeNext { t: Throwable -> Single.error(errorMapper.map(t)) }
            .subscribeOn(schedulerProvider.io)
    }
}
