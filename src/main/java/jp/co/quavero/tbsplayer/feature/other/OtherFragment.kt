/*
 * A screen that binds OtherViewModel to its layout and turns the view model's events into
 * navigation: an in-app web view, an external browser, the auth and member-info screens, or a
 * plain navigation destination. onCreateView inflates the binding and listens for a fragment
 * result that retries login. onActivityCreated subscribes to the view model's LiveData. The first
 * siteConfig emission also opens the page named by the optional pageName argument. The binding
 * lives in _binding only between onCreateView and onDestroyView. isAppLinkConsumed is saved and
 * restored, so the page link is handled at most once per fragment instance, including after
 * recreation.
 */
package jp.co.quavero.tbsplayer.feature.other

import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import com.newrelic.agent.android.NewRelic
import dagger.android.support.DaggerFragment
import javax.inject.Inject
import androidx.lifecycle.ViewModelProvider
import jp.co.quavero.tbsplayer.R
import jp.co.quavero.tbsplayer.databinding.FragmentOtherBinding
import jp.co.quavero.tbsplayer.feature.auth.TbsAuthType
import jp.co.quavero.tbsplayer.feature.catalog.pager.ScrollToTopFragment
import jp.co.quavero.tbsplayer.feature.host.MainActivity
import jp.co.quavero.tbsplayer.feature.main.ReloadableFragment
import jp.co.quavero.tbsplayer.feature.toolbar.CustomToolbar2
import jp.co.quavero.tbsplayer.feature.toolbar.findCustomToolbar
import jp.co.quavero.tbsplayer.lib.navigation.navigateSafe
import jp.co.quavero.tbsplayer.model.PAGE
import jp.co.quavero.tbsplayer.util.ExternalWebSite
import timber.log.Timber

class OtherFragment : DaggerFragment(), ScrollToTopFragment, ReloadableFragment {

    override var stateMillis = 0L

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory
    private val viewModel: OtherViewModel by viewModels { viewModelFactory }
    private val args: OtherFragmentArgs by navArgs()

    private var _binding: FragmentOtherBinding? = null

    /**
     * Stays true once the pageName argument has been acted on, so later siteConfig emissions or a
     * recreated fragment do not open the same page again.
     */
    private var isAppLinkConsumed = false

    companion object {
        private const val KEY_IS_APP_LINK_CONSUMED = "KEY_IS_APP_LINK_CONSUMED"

        fun newInstance() = OtherFragment()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A first creation has no saved bundle, so the flag starts false and the app link can
        // still be handled.
        isAppLinkConsumed = savedInstanceState?.getBoolean(KEY_IS_APP_LINK_CONSUMED) ?: false
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        Timber.i("onCreateView")
        val name = "Display ${javaClass.simpleName}"
        NewRelic.startInteraction(name)
        val binding = FragmentOtherBinding.inflate(inflater, container, false).apply {
            lifecycleOwner = viewLifecycleOwner
            viewModel = this@OtherFragment.viewModel
        }
        _binding = binding

        // Tied to viewLifecycleOwner, so the listener is removed with the view and registered
        // again on each onCreateView. The sender must use "requestKey" and "bundleKey". A missing
        // boolean reads as false, and only true retries login.
        parentFragmentManager.setFragmentResultListener("requestKey", viewLifecycleOwner) { key, bundle ->
            val result = bundle.getBoolean("bundleKey")
            Timber.i("setFragmentResultListener result=$result key=$key bundle=${bundle}")
            if (result) {
                viewModel.loginRetry()
            }
        }

        return binding.root
    }

    private val titleClickListener = object : CustomToolbar2.TitleClickListener {
        override fun onClicked() {
            scrollToTop()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        Timber.i("onViewCreated")

        findCustomToolbar()?.addTitleClickListener(titleClickListener)
        // onCreateView has already set _binding by this point, so the non-null requirement holds
        // here.
        requireNotNull(_binding).versionText.text =
            getString(R.string.other_version, "4.0.68", 249)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        viewModel.openWebsiteUrl.observe(viewLifecycleOwner) { event ->
            event.getContentIfNotHandled()?.let { pair ->
                openWebsiteUrl(pair.first)
            }
        }
        viewModel.openLinkUrl.observe(viewLifecycleOwner) { event ->
            event.getContentIfNotHandled()?.let { pair ->
                openLinkUrl(pair.first, pair.second)
            }
        }

        viewModel.openTbsAuth.observe(viewLifecycleOwner) { event ->
            event.getContentIfNotHandled()?.let {
                // Registration and login share the auth screen. Member info editing goes to its
                // own screen with the same argument shape.
                when (it) {
                    TbsAuthType.MemberRegistration -> openTbsAuth(it)
                    TbsAuthType.Login -> openTbsAuth(it)
                    TbsAuthType.MemberInfoEdit -> openTbsMemberInfo(it)
                }
            }
        }

        viewModel.destination.observe(viewLifecycleOwner) { event ->
            event.getContentIfNotHandled()?.let { destinationId ->
                findNavController().navigateSafe(destinationId)
            }
        }

        // This is a plain callback rather than LiveData, so it is reassigned on each call and
        // captures this fragment instance.
        viewModel.onLogout = {
            onLogout()
        }

        // The emitted value is ignored; the emission only delays the app link until site config
        // exists. For example, with pageName equal to PAGE.FAQ.pageName, the first emission sets
        // the flag and calls openLinkFaq, and a second emission does nothing.
        viewModel.siteConfig.observe(viewLifecycleOwner) {
            val pageName = args.pageName
            if (pageName != null && !isAppLinkConsumed) {
                isAppLinkConsumed = true
                handlePageAppLink(pageName)
            }
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        // Persisting the flag keeps a restored fragment from handling its pageName argument a
        // second time.
        outState.putBoolean(KEY_IS_APP_LINK_CONSUMED, isAppLinkConsumed)
        super.onSaveInstanceState(outState)
    }

    override fun onDestroyView() {
        // Clearing the reference releases the view hierarchy. scrollToTop and refreshLayout
        // therefore check for null before using it.
        _binding = null
        super.onDestroyView()
    }

    override fun scrollToTop() {
        _binding?.settingsScroll?.scrollTo(0, 0)
    }

    private fun handlePageAppLink(pageName: String) {
        Timber.i("handlePageAppLink: pageName=$pageName")
        // A pageName that matches none of these branches is ignored.
        when (pageName) {
            PAGE.GUIDE.pageName -> viewModel.openLinkUserGuide()
            PAGE.FAQ.pageName -> viewModel.openLinkFaq()
            PAGE.TERM.pageName -> viewModel.openLinkTermsOfService()
            PAGE.PRIVACY.pageName -> viewModel.openLinkPrivacyPolicy()
            PAGE.COOKIE.pageName -> viewModel.openLinkCookiePolicy()
            PAGE.PRIVACY_SETTING.pageName -> viewModel.openLinkOptoutSetting()
        }
    }

    private fun openWebsiteUrl(url: String) {
        ExternalWebSite.openWebsiteUri(requireActivity(), Uri.parse(url))
    }

    private fun openLinkUrl(url: String, type: String? = null) {
        Timber.i("openLinkUrl: type:$type url:$url")
        val directions = OtherFragmentDirections.actionOtherToWebView(url, type, null)
        findNavController().navigateSafe(directions)
    }

    private fun openTbsAuth(tbsAuthType: TbsAuthType) {
        Timber.i("openTbsAuth: type=$tbsAuthType")
        // The first argument is passed as an empty string, and the auth type travels as its value.
        val directions = OtherFragmentDirections.actionOtherToTbsAuth("", tbsAuthType.value, null)
        findNavController().navigateSafe(directions)
    }

    private fun openTbsMemberInfo(tbsAuthType: TbsAuthType) {
        Timber.i("openTbsMemberInfo: type=$tbsAuthType")
        val directions = OtherFragmentDirections.actionOtherToTbsMemberInfo("", tbsAuthType.value, null)
        findNavController().navigateSafe(directions)
    }

    private fun refreshLayout() {
        val binding = _binding ?: return
        // Assigning the view model again makes the binding re-evaluate its expressions against the
        // current view model state.
        binding.viewModel = viewModel
    }

    override fun onStateChanged() {
        refreshLayout()
    }

    private fun onLogout() {
        // The early return does nothing when the fragment is detached. Otherwise a new task is
        // started before this activity finishes.
        val activity = activity ?: return
        refreshLayout()
        MainActivity.startNewTask(activity)
        activity.finish()
    }
}
