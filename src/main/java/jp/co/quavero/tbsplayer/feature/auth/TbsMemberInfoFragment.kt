/*
 * Shows the TBS member-info web page in a WebView and closes when the user leaves for a my-page
 * URL. The view model supplies the start URL, the allowed domains and a retry event. When the
 * screen closes, either through a my-page link or the back button, a true retry event makes the
 * fragment send a fragment result to its parent. errorProcedure is attached in onViewCreated and
 * detached in onDestroyView, and it also returns to the previous screen once an error has been
 * handled.
 */
package jp.co.quavero.tbsplayer.feature.auth

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View

import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModelProvider

import javax.inject.Inject

import jp.co.quavero.tbsplayer.feature.parts.procedure.DialogErrorProcedure
import jp.co.quavero.tbsplayer.feature.webview.WebViewFragment
import jp.co.quavero.tbsplayer.lib.livedata.Event
import jp.co.quavero.tbsplayer.model.error.TFError

import timber.log.Timber

class TbsMemberInfoFragment : WebViewFragment() {

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    private val viewModel: TbsMemberInfoViewModel by viewModels { viewModelFactory }
    private var isPageLoaded = false

    private val errorProcedure = object :
        DialogErrorProcedure<TbsMemberInfoFragment, TbsMemberInfoViewModel>() {
        override fun getLiveData(viewModel: TbsMemberInfoViewModel): LiveData<Event<TFError>> {
            return viewModel.error
        }

        override fun onErrorHandled(self: Fragment) {
            transitToBack()
        }
    }

    override fun setupWebView() {
        // Returns without setup when the view binding is already gone.
        val webViewBinding = _binding?.webview ?: return
        webViewBinding.apply {
            setOnKeyListener(webViewOnKeyListener)
            webViewClient = this@TbsMemberInfoFragment.webViewClient
            settings.apply {
                javaScriptEnabled = true
                domStorageEnabled = true
                javaScriptCanOpenWindowsAutomatically = false
                // Appends an app identifier to the default user agent, so pages can tell that they
                // are loaded inside this app.
                userAgentString = "$userAgentString jp.co.quavero.tbsplayer / 4.0.68(249)"
                Timber.i("userAgentString: $userAgentString")
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        errorProcedure.attach(this, viewModel)
        loadUrl()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // The error procedure sees activity results first, and only results it does not handle
        // reach the base class.
        val isHandledError = errorProcedure.onActivityResult(this, requestCode, resultCode, data)
        if (!isHandledError) {
            super.onActivityResult(requestCode, resultCode, data)
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        errorProcedure.detach()
    }

    private fun loadUrl() {
        val url = viewModel.generateUrl()
        Timber.d("loadUrl :: url=$url")
        val webViewBinding = _binding?.webview ?: return
        webViewBinding.loadUrl(url)
        isPageLoaded = true
    }

    override fun reload() {
        _binding?.webview?.reload()
    }

    override fun handleShouldOverrideUrlLoading(uri: Uri?): Boolean {
        // A null URI returns false, which lets the WebView load it as usual.
        if (uri == null) return false
        // Hosts outside the allowed domains return true, which stops the navigation without
        // loading anything.
        if (!viewModel.isDomainValid(uri)) return true

        val url = uri.toString()
        return when {
            // 更新完了ページではユーザー情報を再取得する
            url == viewModel.tbsAuthConfig.baseUrl + "/user/updateComplete" -> {
                viewModel.fetchUser(true)
                false
            }
            // マイページへ遷移する場合は画面を閉じる
            viewModel.tbsAuthConfig.mypageUrls.contains(url) -> {
                // The screen closes first, and the parent receives "bundleKey" = true under
                // "requestKey" only when the retry event holds true. Returning true stops the
                // WebView from loading the my-page URL.
                transitToBack()
                viewModel.retryEvent.value?.let { retry ->
                    if (retry.peekContent()) {
                        Timber.i("RetryEvent")
                        parentFragmentManager.setFragmentResult(
                            "requestKey",
                            bundleOf("bundleKey" to true)
                        )
                    }
                }
                true
            }
            else -> false
        }
    }

    override fun onBackClicked(): Boolean {
        Timber.i("onBackClicked")
        // With no retry event, or one holding false, this returns false and leaves the back press
        // unhandled here.
        val retry = viewModel.retryEvent.value ?: return false
        if (retry.peekContent()) {
            Timber.i("onBackClicked RetryEvent")
            transitToBack()
            parentFragmentManager.setFragmentResult(
                "requestKey",
                bundleOf("bundleKey" to true)
            )
            return true
        }
        return false
    }

    override fun checkExternalWebSite(uri: Uri): Boolean {
        // Always false, so no URI is treated as an external site from this screen.
        return false
    }
}
