/*
 * Home catalog screen: a pager whose pages are not built up front but filled when the view model's
 * data arrives, with each page's tab type choosing which child fragment to create. It also
 * observes app-link and preview events on the view lifecycle and turns them into navigation to
 * detail, program or linear screens. Through its callbacks, child pages ask it for navigation. The
 * toolbar title listener is added in onViewCreated and removed in onDestroyView, and the tutorial
 * check runs after every data delivery.
 */
package jp.co.quavero.tbsplayer.feature.catalog.home

import android.content.Context
import android.net.Uri
import android.os.Bundle
import android.view.View
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentTransaction
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import javax.inject.Inject
import jp.co.quavero.tbsplayer.R
import jp.co.quavero.tbsplayer.feature.catalog.callback.CatalogHomeCallback
import jp.co.quavero.tbsplayer.feature.catalog.pager.CatalogPage
import jp.co.quavero.tbsplayer.feature.catalog.pager.CatalogPagerFragment
import jp.co.quavero.tbsplayer.feature.catalog.pager.CatalogPagerViewModel
import jp.co.quavero.tbsplayer.feature.catalog.pager.ScrollToTopFragment
import jp.co.quavero.tbsplayer.feature.common.AppLinkViewModel
import jp.co.quavero.tbsplayer.feature.common.EventScreenType
import jp.co.quavero.tbsplayer.feature.common.MiraiPreviewViewModel
import jp.co.quavero.tbsplayer.feature.main.BottomNavigationFragment
import jp.co.quavero.tbsplayer.feature.toolbar.CustomToolbar2
import jp.co.quavero.tbsplayer.feature.toolbar.findCustomToolbar
import jp.co.quavero.tbsplayer.feature.toolbar.findMainFragment
import jp.co.quavero.tbsplayer.lib.navigation.navigateSafe
import jp.co.quavero.tbsplayer.model.AppLink
import jp.co.quavero.tbsplayer.model.PAGE
import jp.co.quavero.tbsplayer.model.catalogs.content.CatalogsContentType
import jp.co.quavero.tbsplayer.model.catalogs.toptopic.CatalogsTopicTab
import jp.co.quavero.tbsplayer.util.ABTestHelper
import jp.co.quavero.tbsplayer.util.ExternalWebSite
import timber.log.Timber

/** カタログホーム */
class CatalogHomeFragment : CatalogPagerFragment(), CatalogHomeCallback, BottomNavigationFragment {

    companion object {
        /**
         * A page in this set goes straight to the main fragment in handlePageAppLink, and all
         * further app-link handling stops.
         */
        private val APP_LINKS_ALLOWED_PAGE_SET = setOf(
            PAGE.GUIDE,
            PAGE.FAQ,
            PAGE.TERM,
            PAGE.PRIVACY,
            PAGE.COOKIE,
            PAGE.PRIVACY_SETTING
        )
    }

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    /**
     * Backing property: the base pager sees this object only as a CatalogPagerViewModel, through
     * viewModel.
     */
    private val _viewModel: CatalogHomeViewModel by viewModels { viewModelFactory }
    override val viewModel: CatalogPagerViewModel
        get() = _viewModel

    private val appLinkViewModel: AppLinkViewModel by viewModels { viewModelFactory }

    /** ミライ番組チェック */
    private val miraiPreviewViewModel: MiraiPreviewViewModel by viewModels { viewModelFactory }

    /**
     * Kept in a field so that onDestroyView can remove the same instance that was added. Tapping
     * the title acts like reselecting this tab.
     */
    private val titleClickListener = object : CustomToolbar2.TitleClickListener {
        override fun onClicked() {
            onNavigateSelf()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        Timber.i("onViewCreated")
        super.onViewCreated(view, savedInstanceState)
        val toolbar = findCustomToolbar()
        // When findCustomToolbar returns null, no listener is registered and tapping the title
        // does nothing.
        toolbar?.addTitleClickListener(titleClickListener)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        Timber.i("onActivityCreated")
        super.onActivityCreated(savedInstanceState)

        // Only content returned by getContentIfNotHandled is acted on; a null result skips the
        // event.
        appLinkViewModel.appLink.observe(viewLifecycleOwner) { appLink ->
            appLink.getContentIfNotHandled()?.let { handleAppLink(it) }
        }

        miraiPreviewViewModel.miraiPreview.observe(viewLifecycleOwner) { event ->
            Timber.i("miraiPreview observe: $event")
            event.getContentIfNotHandled()?.let { preview ->
                val contentId = preview.contentId ?: return@observe
                Timber.i("miraiPreview actionCatalogHomeToDetail: $contentId")
                // Uses the same fixed arguments as onDetailRequested, but with no A/B logging and
                // no isNoContents flag.
                findNavController().navigateSafe(
                    CatalogHomeFragmentDirections.actionCatalogHomeToDetail(
                        contentId,
                        true,
                        EventScreenType.Home.key,
                        -1L
                    )
                )
            }
        }

        // Pages are set here because createPageList returns an empty list. The tutorial check then
        // runs on every list delivery, not only the first.
        _viewModel.data.observe(viewLifecycleOwner) { list ->
            submitList(list)
            showTutorialDialog()
        }
    }

    override fun onResume() {
        Timber.i("onResume")
        super.onResume()
        // Called on every resume, not only when the fragment is created.
        miraiPreviewViewModel.updateMiraiPreview()
    }

    override fun onDestroyView() {
        val toolbar = findCustomToolbar()
        // Removes the listener before super tears the view down, so a recreated view does not
        // stack a second one.
        toolbar?.removeTitleClickListener(titleClickListener)
        super.onDestroyView()
    }

    override fun createPageList(context: Context) =
        // ページは ViewModel のデータ受信時に設定する
        ArrayList<CatalogHomePage>()

    /**
     * Assumes every page is a CatalogHomePage whose tab subclass matches its type; any mismatch
     * throws ClassCastException. The when covers the three tab types and has no else branch.
     */
    override fun createFragment(page: CatalogPage): Fragment =
        page.let { it as CatalogHomePage }
            .tab.let { tab ->
                when (tab.type) {
                    CatalogsTopicTab.TabType.SHOWCASE ->
                        CatalogShowcaseFragment.newInstance(tab as CatalogsTopicTab.Showcase)
                    CatalogsTopicTab.TabType.PLAYLIST ->
                        CatalogPlaylistFragment.newInstance(tab as CatalogsTopicTab.Playlist)
                    CatalogsTopicTab.TabType.SEARCH ->
                        CatalogSearchQueryFragment.newInstance(tab as CatalogsTopicTab.Search)
                }
            }

    /**
     * The pager always opens on the first page.
     */
    override fun getInitialPosition(pageList: List<CatalogPage>) = 0

    // ---- CatalogHomeCallback ----

    override fun onDetailRequested(contentId: String, param: Any?, isNoContents: Boolean?) {
        // param is used only for A/B logging; a null isNoContents is sent as false.
        ABTestHelper.instance.logEvent(param)
        findNavController().navigateSafe(
            CatalogHomeFragmentDirections.actionCatalogHomeToDetail(
                contentId,
                true,
                EventScreenType.Home.key,
                -1L
            ).setIsNoContents(isNoContents ?: false)
        )
    }

    override fun onProgramRequested(contentId: String, param: Any?, isNoContents: Boolean?) {
        ABTestHelper.instance.logEvent(param)
        findNavController().navigateSafe(
            CatalogHomeFragmentDirections.actionCatalogHomeToProgram(
                contentId,
                true,
                EventScreenType.Home.key,
                -1L
            ).setIsNoContents(isNoContents ?: false)
        )
    }

    override fun onPlaylistRequested(playlistId: String, param: Any?) {
        Timber.d("onPlaylistRequested :: playlistId=$playlistId, param=$param")
        // The playlist tab is built from an empty first argument and the id; param is only logged.
        findNavController().navigateSafe(
            CatalogHomeFragmentDirections.actionCatalogHomeToPlaylist(
                CatalogsTopicTab.Playlist("", playlistId),
                true,
                EventScreenType.Home.key
            )
        )
    }

    override fun onWebRequested(url: String, param: Any?) {
        // Without an attached activity, the request is ignored. The url is parsed as given.
        val context = activity ?: return
        ExternalWebSite.openWebsiteUri(context, Uri.parse(url))
    }

    override fun onNavigateSelf() {
        // Example: on page 2, a title tap moves to page 0. A second tap then scrolls that page to
        // the top, but only if its fragment is a ScrollToTopFragment; otherwise nothing happens.
        when (getPosition()) {
            0 -> (getCurrentFragment() as? ScrollToTopFragment)?.scrollToTop()
            else -> setPosition(0)
        }
    }

    private fun handleAppLink(appLink: AppLink) {
        // Pages in the allowed set end handling here.
        if (handlePageAppLink(appLink)) return
        val contentType = appLink.contentType
        val contentId = appLink.contentId
        // A missing pos becomes 0 for detail and program navigation, while the SIMUL bundle gets
        // the raw pos, which may be null.
        val position = appLink.pos ?: 0L
        val type = contentType?.let { CatalogsContentType.byScheme(it) }
        Timber.i("handleAppLink: scheme=$contentType contentId=$contentId contentType=${type}")
        // Needs both a contentId and a scheme that byScheme recognizes. Even then, only EPISODE
        // and PROGRAM navigate; other pages fall through.
        if (type != null && contentId != null) {
            // A null page would also fail the later page checks, so returning early skips nothing
            // that could match.
            val page = appLink.page ?: return
            if (page == PAGE.EPISODE) {
                findNavController().navigateSafe(
                    CatalogHomeFragmentDirections.actionCatalogHomeToDetail(
                        contentId,
                        true,
                        EventScreenType.Deeplink.key,
                        position
                    )
                )
            } else if (page == PAGE.PROGRAM) {
                findNavController().navigateSafe(
                    CatalogHomeFragmentDirections.actionCatalogHomeToProgram(
                        contentId,
                        true,
                        EventScreenType.Deeplink.key,
                        position
                    )
                )
            }
        }
        // Checked apart from the content rules above, so these linear pages match even when
        // contentType or contentId is missing.
        if (appLink.page == PAGE.PLAYLIST_SIMUL) {
            findMainFragment()?.navigate(R.id.nav_linear)
        }
        if (appLink.page == PAGE.SIMUL) {
            // Passes the link's contentId and pos under these keys, without the default that
            // position uses.
            findMainFragment()?.navigate(
                R.id.nav_linear,
                bundleOf(
                    "KEY_CONTENT_ID" to appLink.contentId,
                    "KEY_POSITION" to appLink.pos
                )
            )
        }
    }

    private fun handlePageAppLink(appLink: AppLink): Boolean {
        val page = appLink.page ?: return false
        Timber.i("handlePageAppLink: page=$page")
        // Example: FAQ calls navigateToOtherFromAppLink(FAQ) and returns true even if
        // findMainFragment is null, which still stops handleAppLink.
        return if (page in APP_LINKS_ALLOWED_PAGE_SET) {
            findMainFragment()?.navigateToOtherFromAppLink(page)
            true
        } else {
            false
        }
    }

    /**
     * チュートリアルダイアログの表示
     */
    private fun showTutorialDialog() {

        // While this flag is false, every data delivery adds another tutorial instance.
        if (_viewModel.showedTutorial) {
            return
        }

        // The tutorial is placed on the activity's fragment manager over android.R.id.content, not
        // inside this fragment. It is added to the back stack, so Back removes it.
        requireActivity().supportFragmentManager.beginTransaction()
            .apply {
                setCustomAnimations(R.anim.fade_in, R.anim.fade_out)
                setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN)
                add(android.R.id.content, CatalogTutorialDialogFragment())
                addToBackStack(null)
            }
            .commit()
    }
}
