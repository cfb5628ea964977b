/*
 * Decides where the app goes after the splash screen and publishes that choice, or an error,
 * through two LiveData event streams. update() runs one Rx chain: it checks for root and network,
 * fetches maintenance data, stops on a forced update or maintenance, and then routes to the
 * privacy policy or to the main screen. The main-screen route runs opt-in, questionnaire and CID
 * setup in parallel with a fixed splash delay, and applies any pending AppsFlyer deep link through
 * catalogsRepository. Reading destination for the first time starts update(), and every
 * subscription is held in disposables until onCleared.
 */
package jp.co.quavero.tbsplayer.feature.splash

import android.content.Context
import android.net.Uri

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import com.appsflyer.deeplink.DeepLinkResult

import io.reactivex.Single
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.functions.BiFunction
import io.reactivex.rxkotlin.addTo
import io.reactivex.rxkotlin.subscribeBy

import java.util.concurrent.TimeUnit

import javax.inject.Inject
import javax.inject.Named

import jp.co.quavero.tbsplayer.R
import jp.co.quavero.tbsplayer.data.repository.AppsFlyerRepository
import jp.co.quavero.tbsplayer.data.repository.BiRepository
import jp.co.quavero.tbsplayer.data.repository.CatalogsRepository
import jp.co.quavero.tbsplayer.data.repository.MaintenanceRepository
import jp.co.quavero.tbsplayer.data.repository.OptInRepository
import jp.co.quavero.tbsplayer.data.repository.QuestionnaireRepository
import jp.co.quavero.tbsplayer.data.source.auth.entity.LoginRequest
import jp.co.quavero.tbsplayer.feature.app.isSimplifySplash
import jp.co.quavero.tbsplayer.feature.app.setSimplifySplash
import jp.co.quavero.tbsplayer.feature.host.AppLinkUrl
import jp.co.quavero.tbsplayer.feature.parts.checker.DeviceChecker
import jp.co.quavero.tbsplayer.feature.parts.checker.NetworkChecker
import jp.co.quavero.tbsplayer.lib.livedata.Event
import jp.co.quavero.tbsplayer.lib.preferences.PreferencesHelper
import jp.co.quavero.tbsplayer.lib.scheduler.SchedulerProvider
import jp.co.quavero.tbsplayer.model.QuestionnaireStatus
import jp.co.quavero.tbsplayer.model.error.TFDeviceRootedError
import jp.co.quavero.tbsplayer.model.error.TFError
import jp.co.quavero.tbsplayer.model.error.TFErrorHandler
import jp.co.quavero.tbsplayer.model.error.TFForceUpdateError
import jp.co.quavero.tbsplayer.model.error.TFMaintenanceError
import jp.co.quavero.tbsplayer.model.error.TFNetworkNoConnectionError
import jp.co.quavero.tbsplayer.util.auth.LoginHelper
import jp.co.quavero.tbsplayer.util.auth.isLoggedIn

import timber.log.Timber

/**
 * The primary constructor takes the two sinks and the CompositeDisposable as arguments, while the
 * injected constructor below creates fresh instances of each.
 */
class SplashViewModel(
        private val appContext: Context,
        private val catalogsRepository: CatalogsRepository,
        private val optInRepository: OptInRepository,
        private val biRepository: BiRepository,
        private val questionnaireRepository: QuestionnaireRepository,
        private val maintenanceRepository: MaintenanceRepository,
        private val appsFlyerRepository: AppsFlyerRepository,
        private val schedulerProvider: SchedulerProvider,
        private val errorSink: MutableLiveData<Event<TFError>>,
        private val destinationSink: MutableLiveData<Event<Pair<Int, Any?>>>,
        private val preferences: PreferencesHelper,
        private val disposables: CompositeDisposable
) : ViewModel() {

    @Inject
    constructor(@Named("appContext") appContext: Context,
                catalogsRepository: CatalogsRepository,
                optInRepository: OptInRepository,
                biRepository: BiRepository,
                questionnaireRepository: QuestionnaireRepository,
                maintenanceRepository: MaintenanceRepository,
                appsFlyerRepository: AppsFlyerRepository,
                schedulerProvider: SchedulerProvider,
                preferences: PreferencesHelper)
            : this(appContext,
            catalogsRepository,
            optInRepository,
            biRepository,
            questionnaireRepository,
            maintenanceRepository,
            appsFlyerRepository,
            schedulerProvider,
            MutableLiveData(),
            MutableLiveData(),
            preferences,
            CompositeDisposable())

    companion object {
        // Key looked up in the AppsFlyer deep link payload; when it holds a value, that string is
        // parsed directly as a URI and takes precedence over the deep link value.
        private const val AF_DP = "af_dp"
        // Minimum splash time: decideDestination zips its setup work with a timer of this length,
        // so even instant setup waits 3 seconds, and setup taking 5 seconds yields 5.
        const val SPLASH_DURATION_SECS = 3L
    }

    /**
     * Runs during construction, so the catalog topic refresh starts before any observer reads
     * destination.
     */
    init {
        // スプラッシュ起動時にカタログ・トピックを更新
        catalogsRepository.updateCatalogsTopicData(true)
    }

    override fun onCleared() {
        // Disposing here cancels a pending delay or request, so no event is posted after the
        // ViewModel is gone.
        disposables.clear()
        super.onCleared()
    }

    val error: LiveData<Event<TFError>>
        get() = errorSink

    /**
     * Lazy, so only the first read calls update(); later reads return the same sink without
     * restarting the chain.
     */
    val destination: LiveData<Event<Pair<Int, Any?>>> by lazy {
        update()
        destinationSink
    }

    /**
     * プライバシーポリシーを表示済み、またはオプトイン操作済みならtrue、そうでなければfalse
     */
    private val privacyPolicyShown: Boolean
        get() = preferences.privacyPolicyShown || preferences.isPrivacyOptInAction

    /**
     * 画面更新
     */
    fun update() {
        // The simplified path skips every check and the delay, then resets the flag so the next
        // launch takes the full path.
        if (isSimplifySplash()) {
            Timber.i("[update] isSimplifySplash true")
            destinationSink.postValue(Event(
                    R.id.action_splash_to_main to null))
            setSimplifySplash(false)
            return
        }

        // Steps run strictly in order, and any exception thrown at a step skips the remaining
        // steps and lands in onError below.
        Single
                .fromCallable {
                    // Root is checked before connectivity, so a rooted device gets the rooted
                    // error even when offline.
                    if (DeviceChecker.isRooted) {
                        Timber.i("[update] isRooted")
                        throw TFDeviceRootedError()
                    }
                    if (!NetworkChecker.isConnected(appContext)) {
                        Timber.i("[update] Network not connected")
                        throw TFNetworkNoConnectionError()
                    }
                }
                .flatMap { maintenanceRepository.getMaintenanceData() }
                .flatMap { maintenanceData ->
                    val update = maintenanceData.update
                    val maintenance = maintenanceData.maintenance
                    // When maintenance data holds both an update and a maintenance entry, the
                    // forced-update error wins.
                    if (update != null) {
                        Timber.i("[update] TFForceUpdateError(update)")
                        throw TFForceUpdateError(update)
                    } else if (maintenance != null) {
                        Timber.i("[update] TFForceUpdateError(maintenance)")
                        throw TFMaintenanceError(maintenance)
                    }
                    // Either preference flag is enough, so a user who has only taken the opt-in
                    // action is not sent to the policy screen.
                    if (!privacyPolicyShown) {
                        // プライバシーポリシーが表示されていない場合
                        Timber.i("[update] privacyPolicyDestination")
                        privacyPolicyDestination()
                    } else {
                        // authLogin's result is reduced to Unit and any error is replaced by Unit,
                        // so decideDestination runs after the login call finishes, whether or not
                        // it succeeded.
                        if (isLoggedIn()) {
                            Timber.i("[update] isLoggedIn")
                            LoginHelper
                                    // 全ゼロの広告IDは送らない
                                    .authLogin(LoginRequest(optInRepository.getDeviceAdIdOptInState()
                                            ?.let { it ->
                                                it.gaid.takeIf { gaid ->
                                                    gaid != "00000000-0000-0000-0000-000000000000"
                                                }
                                            }))
                                    // ログインAPIのエラーは無視して遷移先の決定に進む
                                    .map { }
                                    .onErrorReturn { }
                                    .flatMap { decideDestination() }
                        } else {
                            Timber.i("update isLogout")
                            // Logged-out users go straight to the main-screen decision without a
                            // login call.
                            decideDestination()
                        }
                    }
                }
                .observeOn(schedulerProvider.ui)
                .subscribeBy(
                        onError = {
                            Timber.w(it)
                            val error = TFErrorHandler.handle(it)
                            errorSink.value = Event(error)
                        },
                        onSuccess = { destination ->
                            if (destination.first != 0) {
                                destinationSink.postValue(Event(destination.first to destination.second))
                            }
                        }
                )
                .addTo(disposables)
    }

    /**
     * メイン画面への遷移先を取得する
     * オプトイン更新・アンケート状態の設定・CID割り当て後、AppsFlyerのディープリンクがあれば反映する
     * 表示時間はSPLASH_DURATION_SECS(3)秒
     */
    private fun decideDestination(): Single<Pair<Int, Any?>> {
        // The timer runs at the same time as the setup chain, not after it.
        val splashDisplay = Single.just(Unit)
                .delay(SPLASH_DURATION_SECS, TimeUnit.SECONDS)

        // Runs in sequence: opt-in update, questionnaire status setup, then CID allocation as a
        // Completable, after which the questionnaire status is emitted again.
        val allocCidProcess = optInRepository.update()
                .flatMap { questionnaireRepository.setupQuestionnaireStatus() }
                .flatMap { questionnaire ->
                    biRepository.allocCid().andThen(
                            Single.just(questionnaire)
                    )
                }

        // zip emits only after both sources succeed, and an error from either one fails the whole
        // Single into update's onError. The status is passed through but ignored by the map.
        return Single.zip(
                splashDisplay,
                allocCidProcess,
                BiFunction<Unit, QuestionnaireStatus, QuestionnaireStatus>
                { _, questionnaire -> questionnaire }
        ).map { questionnaire ->
            val (initialized, deepLinkResult) = appsFlyerRepository.getLatestDeepLinkResult()
            // A deep link is applied only once AppsFlyer reports itself initialized and a link was
            // actually FOUND; in every other case it is ignored.
            if (initialized &&
                    deepLinkResult != null &&
                    deepLinkResult.status == DeepLinkResult.Status.FOUND) {

                val scheme = deepLinkResult.deepLink.getStringValue(AF_DP)
                val deeplinkValue = deepLinkResult.deepLink?.deepLinkValue

                // Precedence: af_dp string, then the deep link value assembled into an app link,
                // otherwise no URI.
                val deeplinkUri = when {
                    scheme != null -> Uri.parse(scheme)
                    deeplinkValue != null -> AppLinkUrl.assembleAppLink(deeplinkValue)
                    else -> null
                }
                deeplinkUri?.let { uri ->
                    val (normal, appLink) = AppLinkUrl.parse(uri)
                    // The app link is stored only when parse reports it as normal and returns a
                    // non-null link; otherwise it is dropped silently.
                    if (normal && appLink != null) {
                        catalogsRepository.setAppLink(appLink)
                    }
                }
            }

            // The main action with a null argument is returned whether or not a deep link was
            // applied, because the link reaches the main screen through catalogsRepository.
            R.id.action_splash_to_main to null
        }
    }

    /**
     * プライバシーポリシー画面のナビゲーション情報を取得する
     */
    private fun privacyPolicyDestination(): Single<Pair<Int, Any?>> =
            catalogsRepository.getSiteConfig()
                    .flatMap {
                        // An empty site config or a missing link still navigates to the privacy
                        // policy screen, with a null URL as the argument.
                        val url = it.orElse(null)?.privacyPolicyLink
                        Single.just(R.id.action_splash_to_privacy_policy to url)
                    }

}
