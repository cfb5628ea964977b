/*
 * Runs the TBS-ID sign-in flow and exposes its results as LiveData. generateTbsAuthRequest fetches
 * request data from AuthRepository, generates the code, and stores the result in tbsAuthRequest.
 * generateUrl turns that request into the authorization URL. requestAuthToken later reads the
 * nonce and code_verifier back from the same stored request to exchange the returned code for a
 * token in tokenResponse. Both network calls deliver results on the UI scheduler and share one
 * CompositeDisposable, and their failures are posted to error as one-shot Events.
 */
package jp.co.quavero.tbsplayer.feature.auth

import android.content.Context
import android.net.Uri

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo
import io.reactivex.rxkotlin.subscribeBy

import java.net.URLDecoder

import javax.inject.Inject
import javax.inject.Named

import jp.co.quavero.tbsplayer.data.repository.AuthRepository
import jp.co.quavero.tbsplayer.data.repository.OptInRepository
import jp.co.quavero.tbsplayer.data.source.auth.entity.Response
import jp.co.quavero.tbsplayer.data.source.auth.entity.TokenRequest
import jp.co.quavero.tbsplayer.data.source.tbs_auth.config.TBSAuthConfig
import jp.co.quavero.tbsplayer.lib.livedata.Event
import jp.co.quavero.tbsplayer.lib.scheduler.SchedulerProvider
import jp.co.quavero.tbsplayer.model.TbsAuthRequest
import jp.co.quavero.tbsplayer.model.error.TFError
import jp.co.quavero.tbsplayer.model.error.TFErrorHandler
import jp.co.quavero.tbsplayer.util.auth.AuthErrorHelper

import timber.log.Timber

class TbsAuthViewModel(
    private val appContext: Context,
    private val authType: TbsAuthType?,
    private val tbsAuthConfig: TBSAuthConfig,
    private val authRepository: AuthRepository,
    private val optInRepository: OptInRepository,
    private val schedulerProvider: SchedulerProvider,
    private val disposables: CompositeDisposable
) : ViewModel() {

    /**
     * Constructor used for injection; it supplies a fresh CompositeDisposable, while the primary
     * constructor lets a caller pass its own.
     */
    @Inject
    constructor(
        @Named("appContext") appContext: Context,
        @Named("authType") authType: TbsAuthType?,
        tbsAuthConfig: TBSAuthConfig,
        authRepository: AuthRepository,
        optInRepository: OptInRepository,
        schedulerProvider: SchedulerProvider
    ) : this(
        appContext,
        authType,
        tbsAuthConfig,
        authRepository,
        optInRepository,
        schedulerProvider,
        CompositeDisposable()
    )

    /**
     * Holds the request made by generateTbsAuthRequest. requestAuthToken reads its nonce and
     * code_verifier, so it must be set before the token exchange.
     */
    val tbsAuthRequest: MutableLiveData<TbsAuthRequest?> = MutableLiveData(null)

    val tokenResponse: MutableLiveData<Response.AuthToken?> = MutableLiveData(null)

    val error: MutableLiveData<Event<TFError>> = MutableLiveData()

    override fun onCleared() {
        // Clearing the disposables cancels pending repository calls, so their callbacks no longer
        // write to this ViewModel's LiveData after it is cleared.
        disposables.clear()
        super.onCleared()
    }

    // TBS-ID 認証用のリクエストコードを発行する
    fun generateTbsAuthRequest() {
        Timber.i("generateTbsAuthRequest")
        // Runs at most once per ViewModel. Once a request is stored, later calls keep it, so the
        // verifier held here still matches the code already sent to the server.
        if (tbsAuthRequest.value != null) return

        authRepository.requestAuth()
            .observeOn(schedulerProvider.ui)
            .subscribeBy(onError = {
                Timber.i("generateTbsAuthRequest onError")
                Timber.w(it)
                tbsAuthRequest.value = null
                val tfAuthError = AuthErrorHelper.newCustomTFAuthErrorOther()
                AuthErrorHelper.handleAuthError(tfAuthError)
                error.value = Event(tfAuthError)
            }, onSuccess = {
                Timber.i("generateTbsAuthRequest onSuccess")
                val request = it
                    .toTbsAuthRequest()
                    .generateCode()
                request.prompt = authType?.prompt
                tbsAuthRequest.value = request
            }).addTo(disposables)
    }

    // TBS-ID 認証用の URL を生成する
    fun generateUrl(requestParam: TbsAuthRequest): String {
        // Each parameter is encoded by Uri.Builder. client_id comes from the config and the rest
        // from the request.
        val uriBuilder = Uri.parse(tbsAuthConfig.baseUrl + tbsAuthConfig.idAuthPath).buildUpon()
            .appendQueryParameter("response_type", requestParam.response_type)
            .appendQueryParameter("client_id", tbsAuthConfig.clientId)
            .appendQueryParameter("redirect_uri", requestParam.redirect_uri)
            .appendQueryParameter("scope", requestParam.scope)
            .appendQueryParameter("code_challenge_method", requestParam.code_challenge_method)
            .appendQueryParameter("nonce", requestParam.nonce)
            .appendQueryParameter("state", requestParam.state)
            .appendQueryParameter("code_challenge", requestParam.code_challenge)

        // prompt comes from authType in generateTbsAuthRequest. When it is null or empty, the
        // parameter is left out entirely rather than sent as an empty value.
        if (!requestParam.prompt.isNullOrEmpty()) {
            uriBuilder.appendQueryParameter("prompt", requestParam.prompt)
        }

        return uriBuilder.build().toString()
    }

    fun generateMailMagazineUrl(): String {
        // The configured redirect URL is decoded here because appendQueryParameter encodes it
        // again, so it appears in the final URL encoded only once.
        val encodedRedirectUrl =
            URLDecoder.decode(tbsAuthConfig.mailMagazineRedirectUrl, "UTF-8")
        return Uri.parse(tbsAuthConfig.mailMagazineBaseUrl.toString()).buildUpon()
            .appendQueryParameter("client_id", tbsAuthConfig.clientId)
            .appendQueryParameter("redirect_uri", encodedRedirectUrl)
            .build()
            .toString().apply {
                Timber.d("generateMailMagazineUrl url=$this")
            }
    }

    fun getMailMagazineRedirectUrl(): String {
        return tbsAuthConfig.mailMagazineRedirectUrl
    }

    // 認証結果から AuthToken を取得する
    fun requestAuthToken(code: String) {
        Timber.i("requestAuthToken")
        // トークンを要求するときに GAID はあればつける
        val gaid = if (optInRepository.getDeviceAdIdOptInState()?.gaid != "00000000-0000-0000-0000-000000000000") {
            optInRepository.getDeviceAdIdOptInState()?.gaid
        } else {
            null
        }

        // If generateTbsAuthRequest has not succeeded, nonce and code_verifier are passed as null.
        val request = TokenRequest(
            code,
            tbsAuthRequest.value?.nonce,
            tbsAuthRequest.value?.code_verifier,
            gaid
        )

        authRepository.requestToken(request)
            .observeOn(schedulerProvider.ui)
            .subscribeBy(onError = {
                Timber.w(it)
                AuthErrorHelper.handleAuthError(it)
                val error = TFErrorHandler.handle(it)
                this.error.value = Event(error)
            }, onSuccess = {
                tokenResponse.value = it
            }).addTo(disposables)
    }

    fun isDomainValid(uri: Uri): Boolean {
        // Matches the URI host against the configured domain collection. A URI without a host
        // passes null to contains.
        return tbsAuthConfig.whitelistDomains.contains(uri.host)
    }
}
