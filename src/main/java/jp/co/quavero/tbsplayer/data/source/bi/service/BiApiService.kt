/*
 * Wraps two Retrofit services behind RxJava types: regist and hashdata call the identity host and
 * turn its raw JSON strings into BiApiCid and BiApiHashdata through the Moshi-based mappers, while
 * sendLog sends a log's exported query map to the passenger host. Both clients share one
 * OkHttpClient and are built lazily on first use, so the configured base URLs are read only then.
 */
package jp.co.quavero.tbsplayer.data.source.bi.service

import com.squareup.moshi.Moshi

import io.reactivex.Completable
import io.reactivex.Single

import jp.co.quavero.tbsplayer.data.source.bi.config.BiApiConfig
import jp.co.quavero.tbsplayer.data.source.bi.entity.BiApiLog
import jp.co.quavero.tbsplayer.data.source.bi.mapper.BiApiCidMapper
import jp.co.quavero.tbsplayer.data.source.bi.mapper.BiApiHashdataMapper
import jp.co.quavero.tbsplayer.data.source.bi.model.BiApiCid
import jp.co.quavero.tbsplayer.data.source.bi.model.BiApiCustomer
import jp.co.quavero.tbsplayer.data.source.bi.model.BiApiHashdata

import okhttp3.OkHttpClient

import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.moshi.MoshiConverterFactory
import retrofit2.converter.scalars.ScalarsConverterFactory
import retrofit2.http.GET
import retrofit2.http.QueryMap

/**
 * BI taxy api service.
 */
class BiApiService(
        private val config: BiApiConfig,
        private val httpClient: OkHttpClient,
        private val moshi: Moshi
) {
    // TaxyIdentService as retrofit implement
    private interface RetrofitIdentService {
        /**
         * @return string type json
         */
        @GET("/cheetah/regist.do")
        fun regist(): Single<String>

        /**
         * @return string type json
         */
        @GET("/taxy/hashdata")
        fun hash(@QueryMap query: Map<String, String>): Single<String>
    }

    // TaxyPassengerService as retrofit implement
    private interface RetrofitPassengerService {
        /**
         * @return no response
         */
        @GET("/taxy/passenger")
        fun passenger(@QueryMap query: Map<String, String?>): Completable
    }

    // taxy's ident service
    private val identService: RetrofitIdentService by lazy {
        // The scalars converter delivers the response body as a plain String; the JSON is parsed
        // afterwards by the mappers rather than by Retrofit.
        Retrofit.Builder()
                .baseUrl(config.identBaseUrl)
                .client(httpClient)
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .addConverterFactory(ScalarsConverterFactory.create())
                .build().create(RetrofitIdentService::class.java)
    }

    // taxy's passenger measure service
    private val passengerService: RetrofitPassengerService by lazy {
        // The Moshi converter is registered here, but passenger returns Completable, so no reply
        // body is turned into a value.
        Retrofit.Builder()
                .baseUrl(config.passengerBaseUrl)
                .client(httpClient)
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .addConverterFactory(MoshiConverterFactory.create(moshi))
                .build().create(RetrofitPassengerService::class.java)
    }

    // mapper data
    private val cidMapper = BiApiCidMapper(moshi)
    private val hashdataMapper = BiApiHashdataMapper(moshi)

    /**
     * @return taxy's cid data
     */
    fun regist(): Single<BiApiCid> {
        // Parsing runs inside map, so a mapper exception reaches subscribers as an error of the
        // Single instead of being thrown here.
        return identService.regist().map(cidMapper::fromJsonToApi)
    }

    /**
     * @return taxy's hash data. if customer is invalid, a data is empty
     */
    fun hashdata(customer: BiApiCustomer): Single<BiApiHashdata> {
        // Without gender and birth year no request is made; callers get an instance with all
        // fields null instead of an error.
        if (!customer.isValid) {
            return Single.just(BiApiHashdata.empty())
        }
        return identService.hash(hashdataMapper.requestFrom(customer)).map(hashdataMapper::fromResponseToApi)
    }

    /**
     * measure taxy's measure data
     */
    fun sendLog(log: BiApiLog): Completable {
        // Like the other calls, this is cold: nothing is sent until a caller subscribes.
        return passengerService.passenger(log.export())
    }

}
