/*
 * Fetches one media record by reference id from a remote projects API and hands back the raw
 * response body as a string. The Retrofit client is built only on first use, from the configured
 * base URL and the injected OkHttp client. Calls return an RxJava2 Single, and the scalars
 * converter keeps the body as plain text. The API key and project id come from the config; only
 * the ref id and the optional ati value vary per call.
 */
package jp.co.quavero.tbsplayer.data.source.playback.service

import io.reactivex.Single
import jp.co.quavero.tbsplayer.data.source.playback.config.PlaybackApiConfig
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.scalars.ScalarsConverterFactory
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.Path
import retrofit2.http.Query

class PlaybackApiService(
        private val config: PlaybackApiConfig,
        private val httpClient: OkHttpClient) {
    /**
     * Lazy, so the config's base URL is read only when the first request is made.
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

    fun getMediaByRefId(refId: String, ati: String?): Single<String> =
            service.getMediaByRefId(config.apiKey, config.projectId, refId, ati)

    private interface RetrofitService {
        // The ref id is inserted after a literal "c:" prefix in the last path segment. When ati is
        // null, Retrofit leaves the query parameter out.
        @GET("/v1/projects/{project_id}/medias/c:{ref_id}")
        fun getMediaByRefId(
                @Header(HEADER_API_KEY) apiKey: String,
                @Path("project_id") projectId: String,
                @Path("ref_id") refId: String,
                @Query("ati") ati: String?): Single<String>
    }

    companion object {
        private const val HEADER_API_KEY = "X-Streaks-Api-Key"
    }
}
