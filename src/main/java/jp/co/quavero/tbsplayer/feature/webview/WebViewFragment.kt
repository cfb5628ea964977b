/*
 * Shows the page named by the navigation arguments in a WebView, with a toolbar for going back and
 * a throttled reload, and sends links that fall outside one configured URL prefix to an outside
 * browser. onCreateView builds everything: it inflates the binding, creates the preferences, sets
 * up the toolbar, configures and loads the WebView, and picks whether the opt-in buttons appear.
 * The binding lives from onCreateView to onDestroyView, and each helper returns early when it is
 * null. Subclasses can change behaviour through the open hooks for the back action, URL
 * interception, external-site checks, reload and WebView setup.
 */
package jp.co.quavero.tbsplayer.feature.webview

import android.net.Uri
import android.os.Bundle
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs

import com.google.android.material.appbar.MaterialToolbar
import com.newrelic.agent.android.NewRelic

import dagger.android.support.DaggerFragment

import java.util.concurrent.TimeUnit

import javax.inject.Inject

import jp.co.quavero.tbsplayer.R
import jp.co.quavero.tbsplayer.data.repository.OptInRepository
import jp.co.quavero.tbsplayer.databinding.FragmentWebViewBinding
import jp.co.quavero.tbsplayer.feature.common.EventScreenType
import jp.co.quavero.tbsplayer.lib.preferences.PreferencesHelper
import jp.co.quavero.tbsplayer.lib.throttle.ActionThrottle
import jp.co.quavero.tbsplayer.model.RefererData
import jp.co.quavero.tbsplayer.util.ExternalWebSite

import timber.log.Timber

@Suppress("OverridingDeprecatedMember", "DEPRECATION")
open class WebViewFragment : DaggerFragment() {

    companion object {
        /**
         * Appended, after a space, to the WebView's default user agent in setupWebView.
         */
        const val WEB_USER_AGENT_SUFFIX = "jp.co.quavero.tbsplayer / 4.0.68(249)"
    }

    /**
     * Set in onCreateView and cleared in onDestroyView; code that may run outside that span reads
     * it with a null check.
     */
    protected var _binding: FragmentWebViewBinding? = null

    @Inject
    lateinit var optInRepository: OptInRepository

    /**
     * Not injected but assigned in onCreateView, so onOkClicked or onCancelClicked called before
     * then would throw UninitializedPropertyAccessException.
     */
    lateinit var preferences: PreferencesHelper

    val args: WebViewFragmentArgs by navArgs()

    /**
     * Lazy, so the referer argument is parsed only on first use; the result may be null, which is
     * why callers compare it through ?.
     */
    private val refererData by lazy {
        RefererData.parseReferer(args.referer)
    }

    /**
     * Toolbar reload taps go through an ActionThrottle set to a 10-second window, with reload as
     * its action.
     */
    private val reloadThrottle = ActionThrottle<Unit>(10, TimeUnit.SECONDS) {
        reload()
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        Timber.i("onCreateView")
        // Uses the runtime class name, so subclasses report under their own names.
        NewRelic.startInteraction("Display ${javaClass.simpleName}")

        val binding = FragmentWebViewBinding.inflate(inflater, container, false).also {
            _binding = it
            it.owner = this
        }

        // initialize preferences
        preferences = PreferencesHelper(requireContext())

        // initialize toolbar
        val toolbar = binding.layoutToolbar.toolbar
        toolbar.apply {
            setNavigationIcon(R.drawable.ic_back)
            setNavigationOnClickListener {
                // The onBackClicked hook gets the first chance; when it returns true, the
                // activity's back press is skipped.
                if (onBackClicked()) return@setNavigationOnClickListener
                activity?.onBackPressed()
            }
            inflateMenu(R.menu.menu_web_view)
            setOnMenuItemClickListener { item ->
                when (item.itemId) {
                    R.id.action_reload -> {
                        reloadThrottle.emit(Unit)
                        true
                    }
                    else -> super.onOptionsItemSelected(item)
                }
            }
        }

        setToolbarVisibility(toolbar)

        // initialize web view
        setupWebView()

        setupBottomButton()

        return binding.root
    }

    /**
     * The key listener and client are attached before loadUrl so that even the first page's links
     * pass through them.
     */
    protected open fun setupWebView() {
        val binding = _binding ?: return

        with(binding.webview) {
            setOnKeyListener(webViewOnKeyListener)
            webViewClient = this@WebViewFragment.webViewClient
            settings.javaScriptEnabled = true
            settings.domStorageEnabled = true
            settings.javaScriptCanOpenWindowsAutomatically = false

            // += adds to the existing string, so calling this again on the same WebView would
            // append the suffix twice.
            settings.userAgentString += " $WEB_USER_AGENT_SUFFIX"

            loadUrl(args.destUrl)
        }
    }

    private fun setToolbarVisibility(toolbar: MaterialToolbar) {
        if (refererData?.eventScreenType == EventScreenType.Splash) {
            // Hide toolbar if entry from Spalsh screen.
            toolbar.visibility = View.GONE
        } else {
            toolbar.visibility = View.VISIBLE
        }
    }

    private fun setupBottomButton() {
        val binding = _binding ?: return
        // For the "privacy" type, the opt-in area shows only when the raw referer maps to Splash;
        // an unrecognised referer falls back to Unknown and the area stays hidden.
        when (args.type) {
            "privacy" -> {
                // Show bottom button which is opt-in confirm
                // only in case of launched from Splash screen.
                val screenType = EventScreenType.keyOf(args.referer, EventScreenType.Unknown)
                binding.bottomButtonArea.visibility = if (screenType.isSplash()) {
                    View.VISIBLE
                } else {
                    View.GONE
                }
            }
            else -> {
                // Hide bottom button which is opt-in confirm.
                binding.bottomButtonArea.visibility = View.GONE
            }
        }
    }

    protected open fun reload() {
        // Loads destUrl again rather than the current page, so any in-page navigation is
        // discarded.
        _binding?.webview?.loadUrl(args.destUrl)
    }

    protected open fun onBackClicked(): Boolean = false

    protected open fun handleShouldOverrideUrlLoading(uri: Uri?): Boolean = false

    /**
     * Both overloads apply the same order: first the subclass hook, then the external-site check.
     * Returning true stops the WebView from loading the URL itself.
     */
    protected val webViewClient = object : WebViewClient() {
        override fun shouldOverrideUrlLoading(
            view: WebView?,
            request: WebResourceRequest?
        ): Boolean {
            request?.let {
                if (handleShouldOverrideUrlLoading(it.url)) {
                    return true
                }

                if (checkExternalWebSite(it.url)) {
                    return true
                }
            }
            return super.shouldOverrideUrlLoading(view, request)
        }

        @Suppress("DEPRECATION")
        override fun shouldOverrideUrlLoading(view: WebView?, url: String?): Boolean {
            // A URL that fails to parse becomes null and is left to the superclass.
            val uri = try {
                url?.let { Uri.parse(it) }
            } catch (e: Exception) {
                null
            }
            if (uri != null) {
                if (handleShouldOverrideUrlLoading(uri)) {
                    return true
                }

                if (checkExternalWebSite(uri)) {
                    return true
                }
            }
            return super.shouldOverrideUrlLoading(view, url)
        }
    }

    protected val webViewOnKeyListener = object : View.OnKeyListener {
        @Suppress("DEPRECATION")
        override fun onKey(v: View, keyCode: Int, event: KeyEvent): Boolean {
            // Views that are not a WebView are ignored, and returning false lets the event go on.
            val webView = v as? WebView ?: return false
            if (event.action == KeyEvent.ACTION_DOWN) {
                when (keyCode) {
                    KeyEvent.KEYCODE_BACK -> {
                        // Check whether intercept back key
                        if (onBackClicked()) {
                            return true
                        }

                        // Back first steps through the WebView history; on the first page, false
                        // is returned and the default back handling takes over.
                        if (webView.canGoBack()) {
                            webView.goBack()
                            return true
                        }
                    }
                }
            }
            return false
        }
    }

    /**
     * For example, a link that starts with the string resource's prefix stays in the WebView
     * (false). Any other link is handed to ExternalWebSite and returns true, so the WebView does
     * not load it.
     */
    protected open fun checkExternalWebSite(uri: Uri): Boolean {
        val externalUrl = requireContext().getString(R.string.other_related_site_url_tbs_free)

        if (!uri.toString().startsWith(externalUrl)) {
            ExternalWebSite.openWebsiteUri(requireActivity(), uri)
            return true
        }
        return false
    }

    override fun onPause() {
        super.onPause()
        _binding?.webview?.onPause()
    }

    override fun onResume() {
        super.onResume()
        _binding?.webview?.onResume()
    }

    override fun onDestroyView() {
        // The WebView is destroyed with the view; nulling _binding afterwards means onDestroy's
        // cleanup finds nothing unless this step was skipped.
        _binding?.webview?.run {
            setOnKeyListener(null)
            destroy()
        }
        super.onDestroyView()
        _binding = null
    }

    override fun onDestroy() {
        _binding?.webview?.run {
            setOnKeyListener(null)
            destroy()
        }
        super.onDestroy()
    }

    /**
     * Records the policy as shown with opt-in granted, then leaves the screen; onCancelClicked
     * does the same with opt-in refused.
     */
    fun onOkClicked() {
        preferences.setPrivacyPolicyShown(true)
        preferences.setPrivacyOptInState(true)

        transitToBack()
    }

    fun onCancelClicked() {
        preferences.setPrivacyPolicyShown(true)
        preferences.setPrivacyOptInState(false)

        transitToBack()
    }

    /**
     * Only a "privacy" page opened from Splash pops the navigation stack with navigateUp; every
     * other case falls back to the activity's back press.
     */
    protected fun transitToBack() {
        if (refererData?.eventScreenType == EventScreenType.Splash) {
            when (args.type) {
                "privacy" -> {
                    with(findNavController()) {
                        navigateUp()
                    }
                }
                else -> {
                    activity?.onBackPressed()
                }
            }
        } else {
            activity?.onBackPressed()
        }
    }
}
