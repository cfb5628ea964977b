/*
 * Fetches the ranking JSON as RankingData through a Retrofit service built lazily. The request
 * goes to config.rankingUrl as a full URL, so baseUrl is there only because Retrofit's builder
 * requires one.
 */
package jp.co.quavero.tbsplayer.data.source.ranking.service

import com.squareup.moshi.Moshi

import io.reactivex.Single

import jp.co.quavero.tbsplayer.data.source.ranking.config.RankingApiConfig
import jp.co.quavero.tbsplayer.model.RankingData

import okhttp3.OkHttpClient

import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.moshi.MoshiConverterFactory
import retrofit2.http.GET
import retrofit2.http.Url

/**
 * ランキングAPI
 */
class RankingApiService(
    private val config: RankingApiConfig,
    private val httpClient: OkHttpClient,
    private val moshi: Moshi
) {

    /** Retrofitライブラリが生成するサービス */
    private val service: RetrofitService by lazy {
        // Created once, on the first getRanking call.
        Retrofit.Builder()
            .baseUrl(config.baseUrl)
            .client(httpClient)
            .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
            .addConverterFactory(MoshiConverterFactory.create(moshi))
            .build()
            .create(RetrofitService::class.java)
    }

    /**
     * Each call returns a cold Single, so nothing is fetched until it is subscribed.
     */
    fun getRanking(): Single<RankingData> = service.getRanking(config.rankingUrl)

    /** Retrofitライブラリが使用する */
    private interface RetrofitService {
        // A @GET with no path, together with @Url, lets the absolute rankingUrl replace the base
        // URL entirely.
        @GET
        fun getRanking(@Url url: String): Single<RankingData>
    }
}
