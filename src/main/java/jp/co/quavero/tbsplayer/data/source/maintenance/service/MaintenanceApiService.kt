/*
 * Fetches maintenance information over HTTP with Retrofit and returns it as RxJava Singles. A
 * lazily built Retrofit service combines the config's base URL, the given OkHttp client and Moshi
 * JSON conversion. Both public methods request the same config.maintenanceUrl. One reduces the
 * response to a single index, and the other passes it through the data mapper.
 */
package jp.co.quavero.tbsplayer.data.source.maintenance.service

import com.squareup.moshi.Moshi

import io.reactivex.Single

import jp.co.quavero.tbsplayer.data.source.maintenance.config.MaintenanceApiConfig
import jp.co.quavero.tbsplayer.data.source.maintenance.entity.MaintenanceApiData
import jp.co.quavero.tbsplayer.data.source.maintenance.mapper.MaintenanceApiDataMapper
import jp.co.quavero.tbsplayer.model.MaintenanceData

import okhttp3.OkHttpClient

import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.moshi.MoshiConverterFactory
import retrofit2.http.GET
import retrofit2.http.Url

/**
 * メンテナンス情報API
 */
class MaintenanceApiService(
    private val config: MaintenanceApiConfig,
    private val httpClient: OkHttpClient,
    private val moshi: Moshi,
    private val dataMapper: MaintenanceApiDataMapper
) {
    /**
     * Lets callers omit the mapper; a new MaintenanceApiDataMapper is created for each service.
     */
    constructor(
        config: MaintenanceApiConfig,
        httpClient: OkHttpClient,
        moshi: Moshi
    ) : this(
        config,
        httpClient,
        moshi,
        MaintenanceApiDataMapper()
    )

    /** Retrofitライブラリが生成するサービス */
    private val service: RetrofitService by lazy {
        // Built on first access rather than at construction, so config.baseUrl is read when the
        // first request is made.
        Retrofit.Builder()
            .baseUrl(config.baseUrl)
            .client(httpClient)
            .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
            .addConverterFactory(MoshiConverterFactory.create(moshi))
            .build()
            .create(RetrofitService::class.java)
    }

    /**
     * Emits -1 when the response carries no tdg_pair_program_index, so subscribers always get a
     * number.
     */
    fun getTdgPairProgramIndex(): Single<Int> =
        service.getMaintenance(config.maintenanceUrl)
            .map { it.tdg_pair_program_index ?: -1 }

    fun getMaintenanceData(): Single<Pair<MaintenanceData, MaintenanceApiData.Ati?>> =
        service.getMaintenance(config.maintenanceUrl).map(dataMapper::map)

    /** Retrofitライブラリが使用する */
    private interface RetrofitService {
        // With a bare @GET and an @Url argument, Retrofit takes the request URL from the argument
        // and resolves it against baseUrl when it is relative.
        @GET
        fun getMaintenance(@Url url: String): Single<MaintenanceApiData>
    }
}
