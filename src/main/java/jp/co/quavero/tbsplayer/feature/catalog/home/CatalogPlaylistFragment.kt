/*
 * Shows a playlist catalog page and sends item taps to the detail or program screens through
 * navigation actions. Its view model comes from an injected factory and is exposed through the
 * base class's viewModel property. When the arguments set the singlePage flag, the fragment shows
 * its own toolbar with a back button. In that case it also acts as its own catalog callback
 * instead of using the inherited one. A state change reloads the playlist view model.
 */
package jp.co.quavero.tbsplayer.feature.catalog.home

import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import javax.inject.Inject
import jp.co.quavero.tbsplayer.R
import jp.co.quavero.tbsplayer.feature.catalog.callback.CatalogCallback
import jp.co.quavero.tbsplayer.feature.catalog.pager.CatalogPageFragment
import jp.co.quavero.tbsplayer.feature.catalog.pager.CatalogPageViewModel
import jp.co.quavero.tbsplayer.feature.common.EventScreenType
import jp.co.quavero.tbsplayer.feature.main.ReloadableFragment
import jp.co.quavero.tbsplayer.lib.navigation.navigateSafe
import jp.co.quavero.tbsplayer.model.catalogs.toptopic.CatalogsTopicTab
import jp.co.quavero.tbsplayer.util.ABTestHelper

class CatalogPlaylistFragment : CatalogPageFragment(), CatalogCallback, ReloadableFragment {
    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory
    private val _viewModel: CatalogPlaylistViewModel by viewModels { viewModelFactory }
    override val viewModel: CatalogPageViewModel
        get() = _viewModel

    override var stateMillis: Long = 0
    override val catalogCallback: CatalogCallback?
        get() = if (isSinglePage) this else super.catalogCallback
    /**
     * This is read once from the arguments. It is false if there are no arguments or the key is
     * missing.
     */
    private val isSinglePage: Boolean by lazy {
        arguments?.getBoolean("singlePage", false) ?: false
    }
    val args: CatalogPlaylistFragmentArgs by navArgs()

    companion object {
        /**
         * カタログプレイリスト画面
         *
         * @param tab カタログタブ
         * @return カタログプレイリスト画面フラグメント
         */
        fun newInstance(tab: CatalogsTopicTab.Playlist): CatalogPlaylistFragment {
            // The tab is packed into the navigation args bundle so that navArgs can read it back
            // from the arguments.
            val args = CatalogPlaylistFragmentArgs.Builder(tab).build()
            return CatalogPlaylistFragment().apply {
                arguments = args.toBundle()
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // If the base class left no binding, this returns early, so the toolbar setup only runs
        // while a view is bound.
        val binding = _binding ?: return
        if (isSinglePage) {
            binding.toolbarLayoutArea.visibility = View.VISIBLE
            binding.toolbarLayout.toolbar.apply {
                setNavigationIcon(R.drawable.ic_back)
                setNavigationOnClickListener {
                    activity?.onBackPressed()
                }
            }
        }
    }

    override fun onDetailRequested(contentId: String, param: Any?, isNoContents: Boolean?) {
        // Logs the A/B test event for param, then navigates to the detail destination tagged with
        // the Playlist screen type key.
        ABTestHelper.instance.logEvent(param)
        val controller = findNavController()
        val detail = CatalogPlaylistFragmentDirections.actionCatalogPlaylistToDetail(
            contentId,
            true,
            EventScreenType.Playlist.key,
            0L
        )
        controller.navigateSafe(detail)
    }

    override fun onProgramRequested(contentId: String, param: Any?, isNoContents: Boolean?) {
        // Follows the same flow as detail requests but targets the program destination.
        ABTestHelper.instance.logEvent(param)
        val controller = findNavController()
        val program = CatalogPlaylistFragmentDirections.actionCatalogPlaylistToProgram(
            contentId,
            true,
            EventScreenType.Playlist.key,
            0L
        )
        controller.navigateSafe(program)
    }

    override fun onStateChanged() {
        // Called on a state change, this asks the view model to load again with the reload flag
        // set to true.
        _viewModel.reload(true)
    }
}
