/*
 * Fetches the announcement list over HTTP. A Retrofit client is built from the injected config,
 * OkHttp client and Moshi instance, decodes the JSON response into InformationApiNews items, and
 * returns them as an RxJava Single.
 */
package jp.co.quavero.tbsplayer.data.source.information.service

import com.squareup.moshi.Moshi

import io.reactivex.Single

import jp.co.quavero.tbsplayer.data.source.information.config.InformationApiConfig
import jp.co.quavero.tbsplayer.data.source.information.entity.api.InformationApiNews

import okhttp3.OkHttpClient

import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.moshi.MoshiConverterFactory
import retrofit2.http.GET
import retrofit2.http.Url

class InformationApiService(
    private val config: InformationApiConfig,
    private val httpClient: OkHttpClient,
    private val moshi: Moshi
){

    /**
     * Retrofitサービス。
     */
    private val service: RetrofitService by lazy {
        // This is built lazily on the first access to service, so constructing the class does no
        // Retrofit setup. An invalid base URL makes baseUrl throw at that first call, not at
        // construction.
        Retrofit.Builder()
            .baseUrl(config.baseUrl)
            .client(httpClient)
            .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
            .addConverterFactory(MoshiConverterFactory.create(moshi))
            .build()
            .create(RetrofitService::class.java)
    }

    /**
     * Retrofitサービスインターフェース
     */
    private interface RetrofitService {
        /**
         * お知らせリストを取得する
         */
        @GET
        fun getNewsList(@Url url:String): Single<List<InformationApiNews>>
    }

    /**
     * お知らせリストを取得する
     */
    fun  getNewsList(): Single<List<InformationApiNews>> {
        // The news URL is passed through @Url, so it can be absolute or relative to the base URL.
        // The request starts only when the returned Single is subscribed.
        return service.getNewsList(config.newsUrl)
    }
}
