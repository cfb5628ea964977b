/*
 * Fetches the playback JSON for one video by its reference id and returns the body unparsed as a
 * String. The policy key goes in a request header and the account id from config goes in the path.
 * The scalars converter is what lets Retrofit hand the body back as a plain string.
 */
package jp.co.quavero.tbsplayer.data.source.video.service

import io.reactivex.Single
import jp.co.quavero.tbsplayer.data.source.video.config.VideoApiConfig
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.scalars.ScalarsConverterFactory
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.Path

/**
 * 動画API: the playback info of one video by its reference id, as the raw JSON string.
 */
class VideoApiService(
        private val config: VideoApiConfig,
        private val httpClient: OkHttpClient) {

    /**
     * Built once, on the first request.
     */
    private val service: RetrofitService by lazy {
        Retrofit.Builder()
                .baseUrl(config.baseUrl)
                .client(httpClient)
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .addConverterFactory(ScalarsConverterFactory.create())
                .build()
                .create(RetrofitService::class.java)
    }

    /**
     * For example, refId "abc" requests playback/accounts/{accountId}/videos/ref:abc under the
     * base URL. Retrofit percent-encodes path values, so special characters in refId are escaped.
     */
    fun getPlaybackInfoByRefId(refId: String): Single<String> =
            service.getPlaybackInfo(config.policyKey, config.accountId, refId)

    private interface RetrofitService {
        // Relative path: it is resolved below the base URL's path.
        @GET("playback/accounts/{account_id}/videos/ref:{ref_id}")
        fun getPlaybackInfo(
                @Header(HEADER_POLICY_KEY) policyKey: String,
                @Path("account_id") accountId: String,
                @Path("ref_id") refId: String): Single<String>
    }

    /**
     * Header name that carries config.policyKey on every request.
     */
    companion object {
        private const val HEADER_POLICY_KEY = "X-Policy-Key"
    }
}
