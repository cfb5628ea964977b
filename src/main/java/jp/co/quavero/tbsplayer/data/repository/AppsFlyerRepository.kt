/*
 * Wraps the AppsFlyer SDK: start sets it up with a conversion listener and a deep-link
 * subscription, and the event methods send named in-app events with parameter maps. Two
 * BehaviorSubjects hold the latest deep-link result and a result built from first-launch
 * non-organic conversion data. Each is a pair whose Boolean marks that a value arrived, and both
 * start as (false, null). getLatestDeepLinkResult picks one of the two and then resets both, so
 * each result is handed out once. A FOUND deep link with a value sets isFirstDeepLinkSuccess,
 * after which conversion data is ignored. Every read and write of the subjects locks this
 * repository instance.
 */
package jp.co.quavero.tbsplayer.data.repository

import android.content.Context
import android.content.Intent

import com.appsflyer.AppsFlyerConversionListener
import com.appsflyer.AppsFlyerLib
import com.appsflyer.deeplink.DeepLink
import com.appsflyer.deeplink.DeepLinkResult
import com.google.gson.Gson

import io.reactivex.subjects.BehaviorSubject

import java.util.concurrent.TimeUnit

import jp.co.quavero.tbsplayer.feature.catalog.home.CatalogHomePage

import org.json.JSONException
import org.json.JSONObject

import timber.log.Timber

/**
 * The subjects can be injected through the constructor; the defaults hold (false, null) so that
 * value is never null.
 */
class AppsFlyerRepository(
    val appContext: Context,
    val appsFlyer: AppsFlyerLib = AppsFlyerLib.getInstance(),
    private val latestDeepLinkResult: BehaviorSubject<Pair<Boolean, DeepLinkResult?>> = BehaviorSubject.createDefault(false to null),
    private val firstConversionDeepLinkResult: BehaviorSubject<Pair<Boolean, DeepLinkResult?>> = BehaviorSubject.createDefault(false to null)
) {

    /**
     * Only the deep-link listener sets this and nothing here clears it, so after one deep link
     * with a value, later conversion callbacks on this instance return at once.
     */
    private var isFirstDeepLinkSuccess = false

    /**
     * 初期化処理
     */
    fun start(isDebug: Boolean = false) {
        Timber.d("$TAG start :: isDebug=$isDebug")

        appsFlyer.init(
            "YOUR_APPSFLYER_DEV_KEY",
            object : AppsFlyerConversionListener {
                // Map values are compared through toString, so any value whose text matches
                // passes, and a missing key (null) never does.
                private val AF_STATUS = "af_status"
                private val AF_STATUS_NON_ORGANIC = "Non-organic"
                private val IS_FIRST_LAUNCH = "is_first_launch"
                private val IS_FIRST_LAUNCH_TRUE = "true"

                override fun onConversionDataSuccess(conversionDataMap: Map<String, Any>) {
                    Timber.d("$TAG onConversionDataSuccess")
                    // deepLinkでコンテンツ情報が取れた場合は、このフラグを利用して処理を抑制します
                    if (isFirstDeepLinkSuccess) {
                        return
                    }

                    // ノンオーガニックのみにフィルタリング
                    val status = conversionDataMap[AF_STATUS]
                    if (status?.toString() == AF_STATUS_NON_ORGANIC) {
                        // 初回起動のときのみにフィルタリング
                        val isFirstLaunch = conversionDataMap[IS_FIRST_LAUNCH]
                        if (isFirstLaunch?.toString() == IS_FIRST_LAUNCH_TRUE) {
                            // The map conversion can return null, and the pair is still emitted as
                            // (true, result with a null deep link).
                            val deepLink = mapToDeepLinkObject(conversionDataMap)

                            // The outer instance is locked explicitly because a bare this here
                            // would be the anonymous listener; it is the same monitor used by the
                            // deep-link callback and getLatestDeepLinkResult.
                            synchronized(this@AppsFlyerRepository) {
                                firstConversionDeepLinkResult.onNext(true to DeepLinkResult(deepLink, null))
                            }
                        }
                    }
                }

                override fun onConversionDataFail(errorMessage: String?) {
                    Timber.d("$TAG onConversionDataFail")
                }

                override fun onAppOpenAttribution(conversionDataMap: MutableMap<String, String>?) {
                    Timber.d("$TAG onAppOpenAttribution")
                }

                override fun onAttributionFailure(errorMessage: String?) {
                    Timber.d("$TAG onAttributionFailure")
                }

                // Round trip from map to a Gson JSON string to JSONObject; a JSONException yields
                // null instead of failing the callback.
                private fun mapToDeepLinkObject(conversionDataMap: Map<String, Any>): DeepLink? {
                    return try {
                        val jsonString = Gson().toJson(conversionDataMap)
                        val jsonObject = JSONObject(jsonString)
                        val deepLink = DeepLink.AFInAppEventType(jsonObject)

                        deepLink
                    } catch (e: JSONException) {
                        null
                    }
                }
            },
            appContext
        )

        // Every result, whatever its status, is stored with true; the timeout given is 3 seconds,
        // which is 3000 ms.
        appsFlyer.subscribeForDeepLink(
            { deepLinkResult ->

                Timber.d("$TAG onDeepLinking")

                // Inside a lambda, this is the repository, so this lock matches the one in the
                // conversion listener.
                synchronized(this) {
                    latestDeepLinkResult.onNext(true to deepLinkResult)

                    if (deepLinkResult.status == DeepLinkResult.Status.FOUND) {
                        // A null or empty deepLinkValue leaves the flag false, so conversion data
                        // can still supply the fallback result.
                        if (!deepLinkResult.deepLink.deepLinkValue.isNullOrEmpty()) {
                            isFirstDeepLinkSuccess = true
                        }
                    }
                }
            },
            TimeUnit.SECONDS.toMillis(3)
        )
        // init and subscribeForDeepLink run before start so the listeners are in place when the
        // SDK begins reporting.
        appsFlyer.start(appContext)
        appsFlyer.setDebugLog(isDebug)
    }

    /**
     * Hands the intent to the SDK so it can resolve a deep link from it; any result comes back
     * through the listener registered in start.
     */
    fun performOnDeepLinking(intent: Intent) {
        Timber.d("$TAG performOnDeepLinking")

        appsFlyer.performOnDeepLinking(intent, appContext)
    }

    fun getLatestDeepLinkResult(): Pair<Boolean, DeepLinkResult?> {
        synchronized(this) {
            // Uses the conversion pair when the latest result is NOT_FOUND, or is FOUND with a
            // null or empty deepLinkValue; otherwise it uses the latest pair. For example, latest
            // (true, NOT_FOUND) with conversion (true, r) returns (true, r). A latest pair still
            // at (false, null) has a null status and is returned as is. The !! relies on both
            // subjects having a default value.
            return latestDeepLinkResult.value!!.let {
                firstConversionDeepLinkResult.value!!.let { firstConversionDeepLinkResult ->
                    val latestDeepLinkResult =
                        if (
                            it.second?.status == DeepLinkResult.Status.NOT_FOUND ||
                            it.second?.status == DeepLinkResult.Status.FOUND && it.second?.deepLink?.deepLinkValue.isNullOrEmpty()
                        ) {
                            firstConversionDeepLinkResult
                        } else {
                            it
                        }

                    latestDeepLinkResult
                }.also {
                    // Both subjects are reset inside the lock, so no callback can land between the
                    // read and the reset; a second call returns (false, null) until new results
                    // arrive.
                    latestDeepLinkResult.onNext(false to null)
                    firstConversionDeepLinkResult.onNext(false to null)
                }
            }
        }
    }

    /**
     * アンインストール通知用にデバイストークンを更新する処理
     */
    fun updateDeviceToken(deviceToken: String?) {
        Timber.d("$TAG updateDeviceToken :: deviceToken=$deviceToken")

        // A null token sends nothing to the SDK.
        if (deviceToken == null) return
        appsFlyer.updateServerUninstallToken(appContext, deviceToken)
    }

    /**
     * 【AppsFlyer】「コンテンツ再生開始」
     */
    fun eventStartPlayContents(params: Map<String, Any?> = emptyMap()) {

        Timber.d("$TAG eventStartPlayContents :: params=$params")

        // The params map is passed unchanged; with the default empty map the event is logged with
        // no parameters.
        val eventName = EventName.CONTENT_START
        val eventValue = params
        appsFlyer.logEvent(appContext, eventName, eventValue)
    }

    /**
     * 【AppsFlyer】「コンテンツ再生10秒達成」
     */
    fun eventPlaybackSeconds(params: Map<String, Any?> = emptyMap()) {

        Timber.d("$TAG eventPlaybackSeconds :: params=$params")

        // This only logs the event; when playback reaches the threshold is decided by the caller.
        val eventName = EventName.CONTENT_PLAYBACK_SECONDS
        val eventValue = params
        appsFlyer.logEvent(appContext, eventName, eventValue)
    }

    /**
     * 【AppsFlyer】「コンテンツ再生90%達成」
     */
    fun eventPlaybackPercentage(params: Map<String, Any?> = emptyMap()) {

        Timber.d("$TAG eventPlaybackPercentage :: params=$params")

        val eventName = EventName.CONTENT_PLAYBACK_PERCENTAGE
        val eventValue = params
        appsFlyer.logEvent(appContext, eventName, eventValue)
    }

    /**
     * AppsFlyerへ計測
     * 【AppsFlyer】「検索」
     */
    fun eventSearch(keyword: String?) {

        Timber.d("$TAG eventSearch :: keyword=$keyword")

        // A null or empty keyword logs no search event.
        if (keyword.isNullOrEmpty()) {
            return
        }

        val eventName = EventName.SEARCH
        val eventValue = mapOf(EventParamKey.KEYWORD to keyword)
        appsFlyer.logEvent(appContext, eventName, eventValue)
    }

    /**
     * AppsFlyerへ計測
     * 【AppsFlyer】「広告開始」
     *
     * @param params コンテンツにひも付く広告再生イベントパラメータ
     */
    fun eventStartInStreamAd(params: Map<String, Any?> = emptyMap()) {

        Timber.d("$TAG eventStartInStreamAd :: params=$params")

        val eventName = EventName.AD_START
        val eventValue = params
        appsFlyer.logEvent(appContext, eventName, eventValue)
    }

    /**
     * AppsFlyerへ計測
     * 【AppsFlyer】「広告終了」
     *
     * @param params コンテンツにひも付く広告再生イベントパラメータ
     */
    fun eventAllPlayedInStreamAd(params: Map<String, Any?> = emptyMap()) {

        Timber.d("$TAG eventAllPlayedInStreamAd :: params=$params")

        val eventName = EventName.AD_COMPLETE
        val eventValue = params
        appsFlyer.logEvent(appContext, eventName, eventValue)
    }

    fun eventPagerTabSelected(tabItem: Any?) {
        // Any other tab type, including null, is silently ignored.
        if (tabItem is CatalogHomePage) {

            Timber.d("$TAG eventGenreTabSelected :: label=${tabItem.tab.label}")

            val eventName = EventName.GENRE_TAB_SELECTED
            val eventValue = mapOf(EventParamKey.GENRE to tabItem.tab.label)
            appsFlyer.logEvent(appContext, eventName, eventValue)
        }
    }

    companion object {
        const val TAG = "AppsFlyerRepository:"

        /**
         * These thresholds go with the 10-second and 90% event names: one in seconds, the other as
         * a fraction where 0.9 means 90%.
         */
        const val EVENT_PLAYBACK_SECONDS = 10L // 秒
        const val EVENT_PLAYBACK_PERCENTAGE = 0.9f // 90%

        /**
         * These strings are the event names recorded by AppsFlyer.
         */
        object EventName {
            const val CONTENT_START = "content_start"

            const val CONTENT_PLAYBACK_SECONDS = "content_start_10sec"

            const val CONTENT_PLAYBACK_PERCENTAGE = "content_start_90percent"

            const val SEARCH = "search"

            const val AD_START = "ad_start"

            const val AD_COMPLETE = "ad_complete"

            /**
             * This is the same string as the GENRE parameter key.
             */
            const val GENRE_TAB_SELECTED = "genre"
        }

        object EventParamKey {
            /**
             * The program name is sent under the key "title".
             */
            const val PROGRAM_NAME = "title"
            const val REFERER = "referer"
            const val KEYWORD = "keyword"
            const val CONTENT_ID = "content_id"
            const val GENRE = "genre"
        }
    }
}
