/*
 * Backs an opt-out settings screen by loading the site config and the user's privacy opt-in state,
 * then publishing the opt-in state through LiveData. loadInitData fetches the two values one after
 * the other and wraps them in an OptoutSettingPage. On the UI scheduler it then picks between the
 * local and server opt-in state and keeps the policy link. updatePrivacyOptInState sends a changed
 * choice to the server. Every subscription goes into a shared CompositeDisposable that is cleared
 * when the ViewModel is cleared.
 */
package jp.co.quavero.tbsplayer.feature.optout_setting

import android.content.Context

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo
import io.reactivex.rxkotlin.subscribeBy

import javax.inject.Inject
import javax.inject.Named

import jp.co.quavero.tbsplayer.data.repository.CatalogsRepository
import jp.co.quavero.tbsplayer.data.source.userstats.entity.user.OptInState
import jp.co.quavero.tbsplayer.data.source.userstats.entity.user.OptInStateRes
import jp.co.quavero.tbsplayer.lib.scheduler.SchedulerProvider
import jp.co.quavero.tbsplayer.model.SiteConfig
import jp.co.quavero.tbsplayer.util.auth.AuthErrorHelper
import jp.co.quavero.tbsplayer.util.auth.LoginHelper

import timber.log.Timber

/**
 * The primary constructor accepts the disposables and the LiveData sink from outside, while the
 * injected constructor creates fresh ones.
 */
class OptoutSettingViewModel(
    private val appContext: Context,
    private val catalogsRepository: CatalogsRepository,
    private val schedulerProvider: SchedulerProvider,
    private val disposables: CompositeDisposable,
    private val optInStateSink: MutableLiveData<OptInState>) : ViewModel() {

    @Inject constructor(
        @Named("appContext") appContext: Context,
        catalogsRepository: CatalogsRepository,
        schedulerProvider: SchedulerProvider) : this(appContext, catalogsRepository, schedulerProvider, CompositeDisposable(), MutableLiveData())

    override fun onCleared() {
        // Disposing pending requests here keeps late callbacks from writing to the sink or to
        // _privacyPolicyLink after the screen is gone.
        disposables.clear()
        super.onCleared()
    }

    /**
     * Stays null until loadInitData succeeds, and remains null if the site config is absent.
     */
    private var _privacyPolicyLink: String? = null

    /**
     * Read-only view of optInStateSink, so observers cannot push values themselves.
     */
    val optInState: LiveData<OptInState>
        get() = optInStateSink
    val privacyPolicyLink: String?
        get() = _privacyPolicyLink

    fun loadInitData() {
        Timber.i("loadInitData")

        // Because of flatMap, the opt-in request starts only after the site config loads. A
        // failure in either call goes to onError, which falls back to the locally stored opt-in
        // state.
        catalogsRepository.getSiteConfig()
                .flatMap { siteConfig ->
                    Timber.i("loadInitData SiteConfig loaded $siteConfig")
                    LoginHelper.getPrivacyOptInState()
                            .map { optInStateRes ->
                                Timber.i("loadInitData PrivacyOptInState loaded $optInStateRes")

                                val page = OptoutSettingPage()
                                // An absent config becomes null, so privacyPolicyLink ends up
                                // null.
                                page.siteConfig = siteConfig.orElse(null)
                                page.optInStateRes = optInStateRes
                                page
                            }
                }
                .observeOn(schedulerProvider.ui)
                .subscribeBy(
                        onError = {
                            Timber.e(it)
                            Timber.d("loadInitData error")

                            val optOutStatus = LoginHelper.getLocalPrivacyOptInState()
                            optInStateSink.value = optOutStatus

                            AuthErrorHelper.handleAuthError(it)
                        },
                        onSuccess = { page ->
                            _privacyPolicyLink = page.siteConfig?.privacyPolicyLink

                            val optInStateRes = page.optInStateRes ?: return@subscribeBy

                            if(LoginHelper.isLoggedIn) {
                                // The newer of the local and the server state wins
                                val apiTime = optInStateRes.updated_at?.toLong() ?: 0L
                                // A missing time counts as 0. For example, local 0 against server
                                // 1000 takes the server branch, and equal times also take it.
                                val localTime = LoginHelper.privacyOptInTime ?: 0L
                                if(localTime > apiTime) {
                                    Timber.i("loadInitData ローカルの更新時刻のほうが新しい localTime=$localTime apiTime=$apiTime")

                                    val optInState = LoginHelper.getLocalPrivacyOptInState()
                                    // Sends the newer local value to the server and shows it at
                                    // once, without waiting for the update to finish.
                                    updatePrivacyOptInState(optInState.is_external_sharing_enabled)

                                    optInStateSink.value = optInState
                                }
                                else {
                                    Timber.i("loadInitData ローカルの更新時刻のほうが古い localTime=$localTime apiTime=$apiTime")

                                    // Stores the server value and its timestamp locally, so the
                                    // next comparison finds equal times and the server branch runs
                                    // again.
                                    LoginHelper.setPrivacyOptInState(optInStateRes.opt_in?.is_external_sharing_enabled, optInStateRes.updated_at?.toLong())

                                    val optInState = optInStateRes.opt_in

                                    // A response without opt_in leaves the published state
                                    // unchanged.
                                    if(optInState != null) {
                                        optInStateSink.value = optInState
                                    }
                                }
                            }
                            else {
                                // When logged out, the server response is shown directly, with no
                                // time comparison and no local write.
                                val optInState = optInStateRes.opt_in

                                if(optInState != null) {
                                    optInStateSink.value = optInState
                                }
                            }
                        }
                )
                .addTo(disposables)
    }

    /**
     * Only sends the change. Success does nothing and this method never updates optInStateSink.
     */
    fun updatePrivacyOptInState(optIn: Boolean) {
        Timber.i("updatePrivacyOptInState optIn=$optIn")

        LoginHelper.updatePrivacyOptInStateAndTime(optIn)
                .observeOn(schedulerProvider.ui)
                .subscribeBy(
                        onError = {
                            Timber.e(it)
                            Timber.d("updatePrivacyOptInState error")

                            LoginHelper.setPrivacyOptInState(optIn, System.currentTimeMillis())

                            AuthErrorHelper.handleAuthError(it)
                        },
                        onSuccess = {

                        }
                )
                .addTo(disposables)
    }

    /**
     * Holder that carries both results of the chained calls through to the UI subscriber.
     */
    private class OptoutSettingPage(public var optInStateRes: OptInStateRes? = null, public var siteConfig: SiteConfig? = null)
}
