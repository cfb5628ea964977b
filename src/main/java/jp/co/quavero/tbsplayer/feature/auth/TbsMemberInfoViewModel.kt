/*
 * Backs the member-information screen: it builds the member info page URL from TBSAuthConfig,
 * checks URLs against whitelisted hosts, and loads the signed-in User through LoginHelper. Results
 * leave through three LiveData fields: userResponse carries the user, retryEvent fires for the one
 * error code that calls for a new login, and error carries every other failure. Subscriptions are
 * collected in a CompositeDisposable that onCleared empties.
 */
package jp.co.quavero.tbsplayer.feature.auth

import android.content.Context
import android.net.Uri

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo
import io.reactivex.rxkotlin.subscribeBy

import javax.inject.Inject
import javax.inject.Named

import jp.co.quavero.tbsplayer.data.repository.AuthRepository
import jp.co.quavero.tbsplayer.data.source.tbs_auth.config.TBSAuthConfig
import jp.co.quavero.tbsplayer.data.source.userstats.entity.user.User
import jp.co.quavero.tbsplayer.extension.asTFAuthError
import jp.co.quavero.tbsplayer.lib.livedata.Event
import jp.co.quavero.tbsplayer.lib.scheduler.SchedulerProvider
import jp.co.quavero.tbsplayer.model.error.TFError
import jp.co.quavero.tbsplayer.model.error.TFErrorHandler
import jp.co.quavero.tbsplayer.util.auth.AuthErrorHelper
import jp.co.quavero.tbsplayer.util.auth.LoginHelper

import timber.log.Timber

class TbsMemberInfoViewModel(
    private val appContext: Context,
    private val authType: TbsAuthType?,
    val tbsAuthConfig: TBSAuthConfig,
    private val authRepository: AuthRepository,
    private val schedulerProvider: SchedulerProvider,
    private val disposables: CompositeDisposable
) : ViewModel() {
    /**
     * Injection entry point; it creates a new CompositeDisposable, while the primary constructor
     * lets a caller pass its own.
     */
    @Inject
    constructor(
        @Named("appContext") appContext: Context,
        @Named("authType") authType: TbsAuthType?,
        tbsAuthConfig: TBSAuthConfig,
        authRepository: AuthRepository,
        schedulerProvider: SchedulerProvider
    ) : this(appContext, authType, tbsAuthConfig, authRepository, schedulerProvider, CompositeDisposable())

    /**
     * 会員情報取得結果
     */
    val userResponse = MutableLiveData<User?>(null)
    /**
     * エラーイベント
     */
    val error = MutableLiveData<Event<TFError>>()
    /**
     * 再度ログインを促すイベント
     */
    val retryEvent = MutableLiveData<Event<Boolean>>()

    /**
     * Server error code that fetchUser checks for; a match is sent as retryEvent instead of error.
     */
    private val authPasswordUpdateErrorCode: String = "1340105"

    override fun onCleared() {
        disposables.clear()
        super.onCleared()
    }

    /**
     * Appends memberInfoPath to baseUrl as plain strings, so any slash between them must come from
     * the config. client_id and the fixed redirect_uri are then added as encoded query parameters.
     */
    fun generateUrl(): String {
        val uri = Uri.parse("${this.tbsAuthConfig.baseUrl}${tbsAuthConfig.memberInfoPath}")

        val builder = uri.buildUpon()
        builder.appendQueryParameter("client_id", tbsAuthConfig.clientId)
        builder.appendQueryParameter("redirect_uri", "/user/updateForm")
        return builder.build().toString()
    }

    fun fetchUser(noCache: Boolean = false) {
        // Errors with no auth error code, or with a different one, go to AuthErrorHelper and then
        // to error. The matching code returns early, so neither of those runs.
        LoginHelper
            .fetchUser(noCache)
            .subscribeBy(onSuccess = {
                this.userResponse.value = it
            }, onError = {
                Timber.w(it)

                it.asTFAuthError()?.errorBody?.error?.code?.let {errorCode ->
                    if (errorCode == authPasswordUpdateErrorCode) { // パスワードを変更を行ったため再ログイン
                        Timber.i("アカウント情報変更でパスワードを変更を行ったため再ログインを実施する")
                        this.retryEvent.value = Event(true)
                        return@subscribeBy
                    }
                }

                AuthErrorHelper.handleAuthError(it)
                this.error.value = Event(TFErrorHandler.handle(it))
            }).addTo(disposables)
    }

    /**
     * URLのドメインが一致しているか
     */
    fun isDomainValid(uri: Uri): Boolean {
        // Compares the whole host string, so a subdomain passes only if it is listed itself.
        return this.tbsAuthConfig.whitelistDomains.contains(uri.host)
    }

}
