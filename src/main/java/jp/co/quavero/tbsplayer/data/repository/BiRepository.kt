/*
 * Resolves the identifiers and settings that BI logs need, and sends playback and live logs. A cid
 * is looked up in memory, then in preferences, and is only requested from the API when both are
 * empty; the API result is then persisted and cached. Hashdata takes the same
 * memory-then-preferences path, but new hashdata is built from questionnaire data and opt-in
 * state. loadIdent pairs the two values, and each log sender joins that pair with the opt-in state
 * and a user-agent setting before posting. Opt-in, opt-out and advertising-id reset events erase
 * stored hashdata, so the next log has to resolve it again.
 */
package jp.co.quavero.tbsplayer.data.repository

import android.content.Context

import com.squareup.moshi.Moshi

import io.reactivex.Completable
import io.reactivex.Single
import io.reactivex.rxkotlin.addTo
import io.reactivex.rxkotlin.Singles
import io.reactivex.rxkotlin.subscribeBy

import java.io.IOException
import java.text.ParseException

import jp.co.quavero.tbsplayer.data.source.bi.mapper.BiApiCidMapper
import jp.co.quavero.tbsplayer.data.source.bi.mapper.BiApiCustomerMapper
import jp.co.quavero.tbsplayer.data.source.bi.mapper.BiApiHashdataMapper
import jp.co.quavero.tbsplayer.data.source.bi.mapper.BiApiLogMapper
import jp.co.quavero.tbsplayer.data.source.bi.service.BiApiService
import jp.co.quavero.tbsplayer.data.source.bi.service.BiPrefService
import jp.co.quavero.tbsplayer.lib.scheduler.SchedulerProvider
import jp.co.quavero.tbsplayer.model.BiIdent
import jp.co.quavero.tbsplayer.model.BiIdent.Cid
import jp.co.quavero.tbsplayer.model.BiIdent.Hashdata
import jp.co.quavero.tbsplayer.model.BiLvLog
import jp.co.quavero.tbsplayer.model.BiPbLog
import jp.co.quavero.tbsplayer.model.BiSetting
import jp.co.quavero.tbsplayer.model.OptInEvent
import jp.co.quavero.tbsplayer.model.OptInEvent.EventType
import jp.co.quavero.tbsplayer.model.OptInState
import jp.co.quavero.tbsplayer.model.VideoRef
import jp.co.quavero.tbsplayer.util.MyScreen

import timber.log.Timber

class BiRepository(
    private val appContext: Context,
    private val apiService: BiApiService,
    private val prefService: BiPrefService,
    moshi: Moshi,
    optInRepository: OptInRepository,
    private val questionnaireRepository: QuestionnaireRepository,
    schedulerProvider: SchedulerProvider,
    private val cidMapper: BiApiCidMapper = BiApiCidMapper(moshi),
    private val hashdataMapper: BiApiHashdataMapper = BiApiHashdataMapper(moshi),
    private val customerMapper: BiApiCustomerMapper = BiApiCustomerMapper(),
    private val logMapper: BiApiLogMapper = BiApiLogMapper()
) : OptInSensitiveRepository("[BI R]", optInRepository, schedulerProvider) {

    /**
     * In-memory cid cache, read before preferences; null until a load or allocation fills it.
     */
    private var _cid: Cid? = null

    private fun loadCid(): Single<Cid> {
        // Deferred so the cache is checked when the Single is subscribed, not when loadCid is
        // called. A cid cached by an earlier subscription is therefore reused.
        return Single.defer {
            var cache = _cid
            if (cache == null) {
                cache = _loadFromPref()
                _cid = cache
            }

            // The API is reached only when neither memory nor preferences hold a cid. On success
            // the new cid is written back to memory.
            cache?.let { Single.just(it) } ?: _allocCidFromApi().doOnSuccess { _cid = it }
        }.subscribeOn(schedulerProvider.io)
    }

    private fun _loadFromPref(): Cid? {
        return prefService.loadCid()?.let { cidMapper.fromApiToModel(it) }
    }

    /**
     * The raw API response is stored before mapping, so preferences hold the API form that
     * _loadFromPref maps again.
     */
    private fun _allocCidFromApi(): Single<Cid> {
        return apiService.regist()
            .map { prefService.storeCid(it); it }
            .map { cidMapper.fromApiToModel(it) }
    }

    private fun clearCid(cache: Boolean, pref: Boolean) {
        if (cache) {
            _cid = null
        }
        if (pref) {
            prefService.clearCid()
        }
    }

    /**
     * Drops the cid value and completes once one exists, whether it was cached, stored or newly
     * allocated.
     */
    fun allocCid(): Completable {
        return loadCid()
            .flatMapCompletable { Completable.complete() }
            .subscribeOn(schedulerProvider.io)
    }

    private var _hashdata: Hashdata? = null
    private fun loadHashdata(): Single<Hashdata> {
        return Single.defer {
            var cache = _hashdata
            if (cache == null) {
                cache = _loadHashdataFromPref()
                _hashdata = cache
            }

            // On the API path, the result is not written to _hashdata here. A later load reads it
            // back from preferences, where allocHashdataFromApi stored it.
            cache?.let { Single.just(it) } ?: allocHashdataFromApi()
        }.subscribeOn(schedulerProvider.io)
    }

    @Throws(IOException::class, ParseException::class)
    private fun _loadHashdataFromPref(): Hashdata? {
        return prefService.loadHashdata()?.let { hashdataMapper.fromApiToModel(it) }
    }

    /**
     * Waits for both questionnaire data and the current opt-in state, builds the customer payload
     * from them, posts it, stores the raw response and maps it.
     */
    fun allocHashdataFromApi(): Single<Hashdata> {
        return Singles.zip(questionnaireRepository.getQuestionnaireData(), optInState())
            .subscribeOn(schedulerProvider.io)
            .flatMap { (questionnaire, optInState) ->
                val customer = customerMapper.from(questionnaire, optInState)
                apiService.hashdata(customer)
            }
            .doOnSuccess { prefService.storeHashdata(it) }
            .map { hashdataMapper.fromApiToModel(it) }
    }

    fun clearHashdata(cache: Boolean, pref: Boolean) {
        if (cache) {
            _hashdata = null
        }
        if (pref) {
            prefService.clearHashdata()
        }
    }

    /**
     * Resolves the cid first and only then the hashdata, so a failure at the cid step skips the
     * hashdata step.
     */
    fun loadIdent(): Single<BiIdent> {
        return loadCid().flatMap { cid ->
            loadHashdata().map { hashdata ->
                BiIdent(cid, hashdata)
            }
        }
    }

    fun setUserAgent(userAgent: BiSetting.UserAgent) {
        this._userAgent = userAgent
    }

    /**
     * Filled either by setUserAgent or lazily by the userAgent getter, which keeps its first
     * computed value.
     */
    var _userAgent: BiSetting.UserAgent? = null
    private val userAgent: BiSetting.UserAgent
        get() {
            var result = _userAgent
            if (result == null) {
                result = decideUserAgent(appContext)
                _userAgent = result
            }
            return result
        }

    private fun decideUserAgent(appContext: Context): BiSetting.UserAgent {
        // The when is exhaustive over screen sizes: phones map to ANDROID_PHONE, and both tablet
        // sizes map to ANDROID_TABLET.
        return when (MyScreen.decide(appContext).size) {
            MyScreen.Size.PHONE -> BiSetting.UserAgent.ANDROID_PHONE
            MyScreen.Size.TABLET, MyScreen.Size.LARGE_TABLET -> BiSetting.UserAgent.ANDROID_TABLET
        }
    }

    /**
     * A new BiSetting is built on each read, from the cached user agent.
     */
    val setting: BiSetting
        get() {
            return BiSetting(userAgent)
        }

    /**
     * Fills a LogRequest step by step with opt-in state, ident and setting, so the requireNotNull
     * checks hold when the request is mapped. Errors are only logged through Timber and are not
     * passed on, and the subscription is added to disposables.
     */
    fun sendPbLog(video: VideoRef, log: BiPbLog) {
        optInState()
                .map { LogRequest(video, log, optInState = it) }
                .flatMap { req -> loadIdent().map { req.ident = it; req } }
                .map { req -> req.setting = setting; req }
                .map {
                    logMapper.fromPb(
                            it.video, it.log, requireNotNull(it.ident), requireNotNull(it.setting), requireNotNull(it.optInState)
                    )
                }
                .flatMapCompletable { apiService.sendLog(it) }
                .subscribeOn(schedulerProvider.io)
                .observeOn(schedulerProvider.io)
                .subscribeBy(onError = { Timber.e(it) }, onComplete = {})
                .addTo(disposables)
    }

    /**
     * Same pipeline as sendPbLog, except that the request is mapped with fromLv for live logs.
     */
    fun sendLvLog(video: VideoRef, log: BiLvLog) {
        optInState()
                .map { LogRequest(video, log, optInState = it) }
                .flatMap { req -> loadIdent().map { req.ident = it; req } }
                .map { req -> req.setting = setting; req }
                .map {
                    logMapper.fromLv(
                            it.video, it.log, requireNotNull(it.ident), requireNotNull(it.setting), requireNotNull(it.optInState)
                    )
                }
                .flatMapCompletable { apiService.sendLog(it) }
                .subscribeOn(schedulerProvider.io)
                .observeOn(schedulerProvider.io)
                .subscribeBy(onError = { Timber.e(it) }, onComplete = {})
                .addTo(disposables)
    }

    /**
     * Only these three events clear hashdata, in both memory and preferences; any other event type
     * is ignored.
     */
    override fun handleOptInEvent(event: OptInEvent) {
        when (event.type) {
            EventType.OPT_IN, EventType.OPT_OUT, EventType.GAID_RESET -> clearHashdata(
                    cache = true, pref = true
            )
            else -> {
            }
        }
    }


    /**
     * Mutable carrier for the log pipeline. The nullable fields start empty and get their values
     * in the earlier map steps.
     */
    private class LogRequest<T>(
            val video: VideoRef,
            val log: T,
            var ident: BiIdent? = null,
            var setting: BiSetting? = null,
            var optInState: OptInState? = null
    )
}
