/*
 * Exposes four auth endpoints as RxJava Singles through two Retrofit proxies. The proxies share
 * the base URL, the Moshi converter and the call adapter, and differ only in their OkHttp client.
 * The request and token calls go through httpClient, while login and logout go through
 * authHttpClient. Each proxy is built lazily on its first use.
 */
package jp.co.quavero.tbsplayer.data.source.auth.service

import com.squareup.moshi.Moshi

import io.reactivex.Single

import jp.co.quavero.tbsplayer.data.source.auth.config.AuthApiConfig
import jp.co.quavero.tbsplayer.data.source.auth.entity.LoginRequest
import jp.co.quavero.tbsplayer.data.source.auth.entity.Response
import jp.co.quavero.tbsplayer.data.source.auth.entity.TokenRequest

import okhttp3.OkHttpClient

import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.moshi.MoshiConverterFactory
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST

class AuthApiService(
    private val config: AuthApiConfig,
    private val httpClient: OkHttpClient,
    private val authHttpClient: OkHttpClient,
    private val moshi: Moshi
) {

    private interface RetrofitService {
        /**
         * Each path starts with a slash, so Retrofit resolves it from the host root and drops any
         * path segment in config.baseUrl.
         */
        @GET("/auth/request")
        fun getAuthRequest(): Single<Response.AuthRequest>

        @POST("/auth/token")
        fun postAuthToken(@Body body: TokenRequest): Single<Response.AuthToken>

        @POST("/auth/login")
        fun postAuthLogin(@Body body: LoginRequest): Single<Response.AuthLogin>

        @POST("/auth/logout")
        fun postAuthLogout(): Single<Response.AuthLogout>
    }

    /**
     * config.baseUrl is read only on first access, and Retrofit's baseUrl throws
     * IllegalArgumentException if the value is not a valid HTTP URL.
     */
    private val service: RetrofitService by lazy {
        Retrofit.Builder()
            .baseUrl(config.baseUrl)
            .client(httpClient)
            .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
            .addConverterFactory(MoshiConverterFactory.create(moshi))
            .build().create(RetrofitService::class.java)
    }

    // Same API, but sent through the authenticated client
    private val authService: RetrofitService by lazy {
        Retrofit.Builder()
            .baseUrl(config.baseUrl)
            .client(authHttpClient)
            .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
            .addConverterFactory(MoshiConverterFactory.create(moshi))
            .build().create(RetrofitService::class.java)
    }

    fun getAuthRequest(): Single<Response.AuthRequest> = service.getAuthRequest()

    fun postAuthToken(body: TokenRequest): Single<Response.AuthToken> = service.postAuthToken(body)

    /**
     * The returned Singles are cold, so no request is sent until something subscribes.
     */
    fun postAuthLogin(param: LoginRequest): Single<Response.AuthLogin> = authService.postAuthLogin(param)

    fun postAuthLogout(): Single<Response.AuthLogout> = authService.postAuthLogout()
}
