/*
 * Sends ad beacon logs without blocking callers. enqueue pushes entities into a single-consumer
 * subject, and a pipeline subscribed in init drains it on the IO scheduler, sending each one as a
 * GET query through Retrofit. Failures are logged and dropped, so the pipeline stays alive for
 * later logs.
 */
package jp.co.quavero.tbsplayer.data.source.vr.service

import io.reactivex.Completable
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.rxkotlin.addTo
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.subjects.UnicastSubject

import jp.co.quavero.tbsplayer.data.source.vr.config.VrApiConfig
import jp.co.quavero.tbsplayer.data.source.vr.entity.VrApiAdLog
import jp.co.quavero.tbsplayer.lib.scheduler.SchedulerProvider
import jp.co.quavero.tbsplayer.model.VrAdSetting

import okhttp3.OkHttpClient

import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.scalars.ScalarsConverterFactory
import retrofit2.http.GET
import retrofit2.http.QueryMap

import timber.log.Timber

class VrApiAdService(private val config: VrApiConfig,
                     private val httpClient: OkHttpClient,
                     private val schedulerProvider: SchedulerProvider) {

    private val tag = "[Beacon VR AD]"

    /**
     * The Retrofit client is built lazily, on the first send on the IO scheduler, not at
     * construction.
     */
    private val service by lazy {
        Retrofit.Builder()
                .baseUrl(config.ad.baseUrl)
                .client(httpClient)
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .addConverterFactory(ScalarsConverterFactory.create())
                .build()
                .create(RetrofitService::class.java)
    }

    private interface RetrofitService {
        /**
         * The leading slash makes Retrofit resolve this path from the host root and ignore any
         * path in the base URL.
         */
        @GET("/cu/trackadc/")
        fun sendLog(@QueryMap params: Map<String, String>): Completable
    }

    /**
     * A UnicastSubject allows only one subscriber, the sender in init, and buffers items until
     * that subscriber attaches.
     */
    private val queue = UnicastSubject.create<VrApiAdLog>()
    private val disposables = CompositeDisposable()
    private val sender: Disposable

    /**
     * The VrAdSetting arguments are positional and must keep this order.
     */
    val setting = with(config) {
        VrAdSetting(pb.accountId, VrApiAdLog.TagType.APPL.value, ad.appId, VrApiAdLog.DeviceOS.ANDROID.value, ad.site)
    }

    /**
     * flatMapCompletable may run several requests at once, so logs can arrive out of order.
     * onErrorComplete keeps one failed request from ending the stream, and nothing is retried.
     */
    init {
        sender = queue.observeOn(schedulerProvider.io)
                .serialize()
                .flatMapCompletable { apiLog ->
                    service.sendLog(apiLog.export())
                            .doOnComplete { Timber.d("$tag success: $apiLog") }
                            .doOnError { Timber.e("$tag error: $apiLog") }
                            .onErrorComplete()
                }
                .subscribeBy(onError = {}, onComplete = {}).addTo(disposables)
    }

    fun enqueue(apiLog: VrApiAdLog) {
        // A subject's onNext must not be called concurrently. The lock makes calls from several
        // threads take turns.
        synchronized(this) {
            queue.onNext(apiLog)
        }
    }

}
