/*
 * Fetches VMAP and VAST ad documents from caller-supplied URLs as RxJava Singles, parsing the XML
 * bodies with TikXml. Both public methods forward to one private Retrofit interface. That
 * interface is built lazily on first use and then shared, so the injected OkHttpClient is first
 * bound when the first request is made.
 */
package jp.co.quavero.tbsplayer.data.source.ad.service

import com.tickaroo.tikxml.TikXml
import com.tickaroo.tikxml.retrofit.TikXmlConverterFactory

import io.reactivex.Single

import jp.co.quavero.tbsplayer.data.source.ad.config.AdApiConfig
import jp.co.quavero.tbsplayer.data.source.ad.entity.AdVastXml
import jp.co.quavero.tbsplayer.data.source.ad.entity.AdVmapXml

import okhttp3.OkHttpClient

import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.http.GET
import retrofit2.http.Url

class AdApiService(
        private val config: AdApiConfig,
        private val httpClient: OkHttpClient
) {

    private val service: RetrofitService by lazy {
        // With exceptionOnUnreadXml(false), TikXml skips elements and attributes the entity
        // classes do not map instead of throwing, so extra tags in an ad response do not fail the
        // Single.
        val xml = TikXml.Builder().exceptionOnUnreadXml(false).build()
        Retrofit.Builder()
                .baseUrl("https://localhost")
                .client(httpClient)
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .addConverterFactory(TikXmlConverterFactory.create(xml))
                .build()
                .create(RetrofitService::class.java)
    }

    fun getVmap(url: String): Single<AdVmapXml> {
        return service.getVmap(url)
    }

    fun getVast(url: String): Single<AdVastXml> {
        return service.getVast(url)
    }

    private interface RetrofitService {
        @GET
        fun getVmap(@Url url: String): Single<AdVmapXml>

        @GET
        fun getVast(@Url url: String): Single<AdVastXml>
    }

}
