/*
 * Backs the "other" menu screen. Construction starts an asynchronous site config load. The config
 * is published through siteConfig, and load failures go to error. Each click handler emits a
 * one-shot Event: a navigation action id, an auth type, or a URL paired with its type key. Lookups
 * of related sites and other URLs read the config already held in siteConfig, so they emit nothing
 * until that load has posted a value. Logout runs LoginHelper.logout and then calls the onLogout
 * callback.
 */
package jp.co.quavero.tbsplayer.feature.other

import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo
import io.reactivex.rxkotlin.subscribeBy
import javax.inject.Inject
import javax.inject.Named
import jp.co.quavero.tbsplayer.R
import jp.co.quavero.tbsplayer.data.repository.CatalogsRepository
import jp.co.quavero.tbsplayer.feature.app.setSimplifySplash
import jp.co.quavero.tbsplayer.feature.auth.TbsAuthType
import jp.co.quavero.tbsplayer.feature.parts.checker.NetworkChecker
import jp.co.quavero.tbsplayer.lib.livedata.Event
import jp.co.quavero.tbsplayer.lib.scheduler.SchedulerProvider
import jp.co.quavero.tbsplayer.model.SiteConfig
import jp.co.quavero.tbsplayer.util.auth.LoginHelper
import timber.log.Timber

class OtherViewModel internal constructor(
    private val appContext: Context,
    private val catalogsRepository: CatalogsRepository,
    private val schedulerProvider: SchedulerProvider,
    private val siteConfigSink: MutableLiveData<SiteConfig>,
    private val errorSink: MutableLiveData<Event<Throwable>>,
    private val disposables: CompositeDisposable) : ViewModel() {

    companion object {
        private const val LICENSE_URL = "file:///android_asset/licenses.html"
    }

    /**
     * Called after logout finishes, whether logout succeeded or failed; while null, nothing is
     * notified.
     */
    var onLogout: (() -> Unit)? = null

    @Inject
    constructor(
        @Named("appContext") context: Context,
        catalogsRepository: CatalogsRepository,
        schedulerProvider: SchedulerProvider
    ) : this(
        context,
        catalogsRepository,
        schedulerProvider,
        MutableLiveData(),
        MutableLiveData(),
        CompositeDisposable()
    )

    /**
     * Loading starts at construction, so the config is usually present by the time a user taps a
     * link.
     */
    init {
        loadSiteConfig()
    }

    /**
     * Clearing cancels the site config subscription, so it cannot post into the sinks after the
     * ViewModel is cleared.
     */
    override fun onCleared() {
        disposables.clear()
        super.onCleared()
    }

    fun isLoggedIn(): Boolean {
        return jp.co.quavero.tbsplayer.util.auth.isLoggedIn()
    }

    val siteConfig: LiveData<SiteConfig>
        get() = siteConfigSink

    val error: LiveData<Event<Throwable>>
        get() = errorSink

    /**
     * The repository result is unwrapped with orElse, so an empty result posts nothing and
     * siteConfig keeps no value. An error is logged and wrapped in an Event so observers handle it
     * once.
     */
    private fun loadSiteConfig() {
        catalogsRepository.getSiteConfig()
            .observeOn(schedulerProvider.ui)
            .subscribeBy(onError = {
                Timber.w(it)
                errorSink.postValue(Event(it))
            }, onSuccess = {
                it.orElse(null)?.also {
                    siteConfigSink.postValue(it)
                }
            })
            .addTo(disposables)
    }

    /**
     * Each Pair holds a URL and the config type key. Related sites and the "inquiry" URL arrive
     * here; the other URLs and the license go to openLinkUrl.
     */
    private val _openWebsiteUrl = MutableLiveData<Event<Pair<String, String?>>>()
    val openWebsiteUrl: LiveData<Event<Pair<String, String?>>>
        get() = _openWebsiteUrl

    private val _openLinkUrl = MutableLiveData<Event<Pair<String, String?>>>()
    val openLinkUrl: LiveData<Event<Pair<String, String?>>>
        get() = _openLinkUrl

    private val _openTbsAuth = MutableLiveData<Event<TbsAuthType>>()
    val openTbsAuth: LiveData<Event<TbsAuthType>>
        get() = _openTbsAuth

    private val _destination = MutableLiveData<Event<Int>>()
    val destination: LiveData<Event<Int>>
        get() = _destination

    fun openAppSetting() {
        _destination.value = Event(R.id.action_other_to_app_setting)
    }

    fun openLinkOptoutSetting() {
        _destination.value = Event(R.id.action_other_to_optout_setting)
    }

    fun openLinkQuestionnaire() {
        // With no connection the tap is silently ignored and no navigation event is emitted.
        if (NetworkChecker.isConnected(appContext)) {
            _destination.value = Event(R.id.action_other_to_questionnaire_edit)
        }
    }

    // 関連サイト
    private fun openRelatedSite(type: String) {
        // Takes the first related site whose type matches. For example, openTbsWebsite emits
        // Event(url to "tbs"). With no config yet or no match, nothing is emitted.
        siteConfig.value?.relatedSites?.find { site -> site.type == type }?.also { site ->
            _openWebsiteUrl.value = Event(site.url to type)
        }
    }

    fun openTbsWebsite() = openRelatedSite("tbs")
    fun openBsTbsWebsite() = openRelatedSite("bs_tbs")
    fun openTbsNewsWebsite() = openRelatedSite("tbs_news")
    fun openTbsChWebsite() = openRelatedSite("tbs_1_2")
    fun openUnextWebsite() = openRelatedSite("unext")
    fun openTbsRadioWebsite() = openRelatedSite("tbs_radio")
    fun openTVerWebsite() = openRelatedSite("tver")
    fun openTbsCrossDigWebsite() = openRelatedSite("cross_dig")

    // その他
    private fun openUrl(type: String, useCustomTabs: Boolean = false) {
        // useCustomTabs picks the target stream. openContactUsWebsite passes true, so "inquiry"
        // goes to _openWebsiteUrl; every other caller uses _openLinkUrl.
        siteConfig.value?.otherUrls?.find { site -> site.type == type }?.also { site ->
            if (useCustomTabs) { _openWebsiteUrl } else { _openLinkUrl }
                .value = Event(site.url to type)
        }
    }

    // その他
    fun openLinkUserGuide() = openUrl("guide")
    fun openLinkFaq() = openUrl("qa")
    fun openLinkTermsOfService() = openUrl("terms")
    fun openContactUsWebsite() = openUrl("inquiry", true)
    fun openLinkPrivacyPolicy() = openUrl("privacy")
    fun openLinkCookiePolicy() = openUrl("cookie")

    fun openLinkLicense() {
        // Points at the bundled asset page; the type is null because the URL is not taken from
        // site config.
        _openLinkUrl.value = Event(LICENSE_URL to null)
    }

    fun onMemberRegistrationClicked() {
        _openTbsAuth.value = Event(TbsAuthType.MemberRegistration)
    }

    fun onLoginClicked() {
        _openTbsAuth.value = Event(TbsAuthType.Login)
    }

    fun loginRetry() {
        Timber.i("loginRetry")
        // Emits the same event as onLoginClicked and only adds a log line.
        _openTbsAuth.value = Event(TbsAuthType.Login)
    }

    fun onMemberInfoEditClicked() {
        _openTbsAuth.value = Event(TbsAuthType.MemberInfoEdit)
    }

    fun onLogoutClicked() {
        // Both branches do the same thing, so the splash flag is set and onLogout fires even when
        // logout fails.
        LoginHelper.logout()
            .subscribeBy(onSuccess = {
                setSimplifySplash(true)
                onLogout?.invoke()
            }, onError = {
                setSimplifySplash(true)
                onLogout?.invoke()
            }
            )
            .addTo(CompositeDisposable()) // 参照を保持しない CompositeDisposable に追加
    }
}
