/*
 * Runs an authorization flow inside a WebView. On view creation the view model builds a request,
 * and its observed value loads the authorization page once. handleShouldOverrideUrlLoading catches
 * the redirect_uri, checks the returned state and passes the code to the view model for a token.
 * The observed token response stores login data, then either opens a mail-magazine settings page
 * or leaves the screen. Errors posted to viewModel.error are shown by a dialog procedure that
 * navigates back once handled.
 */
package jp.co.quavero.tbsplayer.feature.auth

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModelProvider
import javax.inject.Inject
import jp.co.quavero.tbsplayer.data.source.auth.entity.Response
import jp.co.quavero.tbsplayer.feature.parts.procedure.DialogErrorProcedure
import jp.co.quavero.tbsplayer.feature.webview.WebViewFragment
import jp.co.quavero.tbsplayer.lib.livedata.Event
import jp.co.quavero.tbsplayer.model.TbsAuthRequest
import jp.co.quavero.tbsplayer.model.error.TFAuthError
import jp.co.quavero.tbsplayer.model.error.TFError
import jp.co.quavero.tbsplayer.model.error.TFErrorHandler
import jp.co.quavero.tbsplayer.util.auth.AuthErrorHelper
import jp.co.quavero.tbsplayer.util.auth.LoginHelper
import timber.log.Timber

class TbsAuthFragment : WebViewFragment() {

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    private val viewModel by viewModels<TbsAuthViewModel> { viewModelFactory }

    private val errorProcedure = object : DialogErrorProcedure<TbsAuthFragment, TbsAuthViewModel>() {
        override fun getLiveData(viewModel: TbsAuthViewModel): LiveData<Event<TFError>> {
            return viewModel.error
        }

        override fun onErrorHandled(self: Fragment) {
            transitToBack()
        }
    }

    /**
     * Set by the first loadUrl, so a later emission of tbsAuthRequest does not reload the auth
     * page.
     */
    private var isPageLoaded = false
    /**
     * Set only when a token arrives with mail-magazine settings explicitly false; until then the
     * mail-magazine redirect is not intercepted.
     */
    private var isMailMagazinePage = false

    override fun setupWebView() {
        val binding =
            _binding
                ?: return
        binding.webview.let { webview ->
            webview.setOnKeyListener(webViewOnKeyListener)
            webview.webViewClient = webViewClient
            webview.settings.run {
                javaScriptEnabled = true
                domStorageEnabled = true
                javaScriptCanOpenWindowsAutomatically = false
                // Keeps the default user agent and appends an app identifier to it.
                userAgentString = "${userAgentString} jp.co.quavero.tbsplayer / 4.0.68(249)"
            }
            Timber.i("userAgentString: ${webview.settings.userAgentString}")
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Attached here and detached in onDestroyView, which ties error dialog handling to the
        // view's lifecycle.
        errorProcedure.attach(this, viewModel)

        viewModel.tbsAuthRequest.observe(viewLifecycleOwner) {
            if (it != null && !isPageLoaded) {
                loadUrl(it)
            }
        }

        viewModel.tokenResponse.observe(viewLifecycleOwner) {
            if (it == null) {
                return@observe
            }
            handleTokenPassed(it)
        }

        // Starts the flow; the result comes back through the tbsAuthRequest observer above.
        viewModel.generateTbsAuthRequest()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // The error procedure gets the first claim on activity results, and only the results it
        // does not consume reach the base class.
        if (!errorProcedure.onActivityResult(this, requestCode, resultCode, data)) {
            super.onActivityResult(requestCode, resultCode, data)
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        errorProcedure.detach()
    }

    private fun loadUrl(requestParam: TbsAuthRequest) {
        val url = viewModel.generateUrl(requestParam)
        Timber.d("loadUrl :: url=$url")
        val binding = _binding ?: return
        binding.webview.loadUrl(url)
        isPageLoaded = true
    }

    override fun reload() {
        _binding?.webview?.reload()
    }

    /**
     * Returns false for every URI, so no link is treated as external here.
     */
    override fun checkExternalWebSite(uri: Uri): Boolean {
        // NOP
        return false
    }

    // Catches the auth redirect and exchanges the returned code for a token after checking the state
    override fun handleShouldOverrideUrlLoading(uri: Uri?): Boolean {
        uri?.let {
            // Returning true stops the WebView from loading any domain the view model rejects.
            if (!viewModel.isDomainValid(it)) {
                return true
            }

            viewModel.tbsAuthRequest.value?.let { param ->
                param.redirect_uri?.let { redirectUri ->
                    if (it.toString().startsWith(redirectUri)) {
                        val state = it.getQueryParameter("state")
                        val code = it.getQueryParameter("code")

                        // If the state differs from the stored request's state, or the code is
                        // missing or empty, stored login data is cleared and an auth error is
                        // posted instead of a token request.
                        if (state != viewModel.tbsAuthRequest.value?.state || code.isNullOrEmpty()) {
                            Timber.w("invalid state. state=$state")
                            LoginHelper.clearLoginData()
                            val error = TFErrorHandler.handle(TFAuthError(message = AuthErrorHelper.authErrorMessageId))
                            viewModel.error.value = Event(error)
                            return true
                        } else {
                            viewModel.requestAuthToken(code)
                            return true
                        }
                    } else if (isMailMagazinePage && it.toString().startsWith(viewModel.getMailMagazineRedirectUrl())) {
                        transitToBack()
                        return true
                    }
                }
            }
        }
        // Null URIs and URLs not matched above load normally.
        return false
    }

    private fun handleTokenPassed(tokenResponse: Response.AuthToken) {
        LoginHelper.userInfo = tokenResponse.toUserInfo()
        LoginHelper.loginPassed()
        LoginHelper.setPrivacyOptInState(tokenResponse.opt_in?.is_external_sharing_enabled, tokenResponse.updated_at?.toLong())
        // Only an explicit false opens the settings page; null or true closes the screen.
        if (tokenResponse.is_mail_magazine_setting == false) {
            isMailMagazinePage = true
            val mailMagazineUrl = viewModel.generateMailMagazineUrl()
            _binding?.webview?.loadUrl(mailMagazineUrl)
        } else {
            transitToBack()
        }
    }
}
