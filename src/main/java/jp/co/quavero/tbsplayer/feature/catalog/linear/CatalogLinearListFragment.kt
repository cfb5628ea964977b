/*
 * Shows the linear catalog page by plugging a grid adapter, an injected view model and itself, as
 * catalog callback, into CatalogPageFragment. Item taps navigate to the detail or program screen,
 * tagged with the Linear screen type, and a parameter bundle can open a detail screen directly.
 * Clicking the toolbar title or navigating to this tab again scrolls the list to the top. A state
 * change forces the view model to reload.
 */
package jp.co.quavero.tbsplayer.feature.catalog.linear

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController

import com.newrelic.agent.android.NewRelic

import javax.inject.Inject

import jp.co.quavero.tbsplayer.feature.catalog.adapter.ContentGridAdapter
import jp.co.quavero.tbsplayer.feature.catalog.callback.CatalogCallback
import jp.co.quavero.tbsplayer.feature.catalog.pager.CatalogPageFragment
import jp.co.quavero.tbsplayer.feature.catalog.pager.CatalogPageViewModel
import jp.co.quavero.tbsplayer.feature.common.EventScreenType
import jp.co.quavero.tbsplayer.feature.main.BottomNavigationFragment
import jp.co.quavero.tbsplayer.feature.main.ReloadableFragment
import jp.co.quavero.tbsplayer.feature.parts.adapter.AbsGridAdapter
import jp.co.quavero.tbsplayer.feature.toolbar.CustomToolbar2
import jp.co.quavero.tbsplayer.feature.toolbar.findCustomToolbar
import jp.co.quavero.tbsplayer.lib.navigation.navigateSafe
import jp.co.quavero.tbsplayer.model.catalogs.content.CatalogsContentData
import jp.co.quavero.tbsplayer.util.ABTestHelper

import timber.log.Timber

class CatalogLinearListFragment : CatalogPageFragment(), CatalogCallback, BottomNavigationFragment,
        ReloadableFragment {

    /**
     * Bundle keys read by setParam: the content to open and the position passed to the detail
     * screen.
     */
    companion object {
        const val KEY_CONTENT_ID = "KEY_CONTENT_ID"
        const val KEY_POSITION = "KEY_POSITION"
    }

    override var stateMillis = 0L

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    /**
     * Created on first access through the injected factory, so viewModelFactory must be set before
     * anything reads viewModel or calls onStateChanged.
     */
    private val _viewModel: CatalogLinearListViewModel by viewModels {
        viewModelFactory
    }

    /**
     * Registered on the toolbar in onViewCreated; a title click acts like re-selecting this tab
     * and scrolls to the top.
     */
    private val titleClickListener = object : CustomToolbar2.TitleClickListener {
        override fun onClicked() {
            onNavigateSelf()
        }
    }

    /**
     * Gives the base page the same instance as _viewModel, typed as the shared page view model.
     */
    override val viewModel: CatalogPageViewModel get() {
        return _viewModel
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?): View? {
        Timber.i("onCreateView")

        val root = super.onCreateView(inflater, container, savedInstanceState)

        // Starts a New Relic interaction named after the runtime class, for example "Display
        // CatalogLinearListFragment".
        NewRelic.startInteraction("Display ${this.javaClass.simpleName}")

        return root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        findCustomToolbar()?.addTitleClickListener(titleClickListener)
    }

    /*@# implement abstract members*/

    override val catalogCallback: CatalogCallback get() {
        // Returns the fragment itself, which handles the detail and program requests below.
        return this
    }

    /**
     * Opens the detail screen, passing true, the Linear screen key and -1L as the position.
     */
    override fun onDetailRequested(contentId: String, param: Any?, isNoContents: Boolean?) {
        Timber.d("onDetailRequested :: contentId=$contentId, param=$param")

        ABTestHelper.instance.logEvent(param)

        findNavController().navigateSafe(CatalogLinearListFragmentDirections.actionCatalogLinearListToDetail(
                contentId, true, EventScreenType.Linear.key, -1L)
        )
    }

    /**
     * Same as onDetailRequested, but targets the program screen with the same fixed arguments.
     */
    override fun onProgramRequested(contentId: String, param: Any?, isNoContents: Boolean?) {
        Timber.d("onProgramRequested :: contentId=$contentId, param=$param")

        ABTestHelper.instance.logEvent(param)

        findNavController().navigateSafe(CatalogLinearListFragmentDirections.actionCatalogLinearListToProgram(
                contentId, true, EventScreenType.Linear.key, -1L)
        )
    }

    /*@# implement members*/

    override fun onNavigateSelf() {
        scrollToTop()
    }

    /**
     * Opens a detail screen from outside parameters; a null bundle, or one without KEY_CONTENT_ID,
     * does nothing.
     */
    override fun setParam(param: Bundle?) {
        param?.let {
            val contentId = it.getString(KEY_CONTENT_ID) ?: return
            // Bundle.getLong returns 0 when KEY_POSITION is absent, so a bundle holding only a
            // content id opens the detail at position 0 rather than the -1L used by item taps.
            val position = it.getLong(KEY_POSITION)
            findNavController().navigateSafe(CatalogLinearListFragmentDirections.actionCatalogLinearListToDetail(
                    contentId, true, EventScreenType.Linear.key, position)
            )
        }
    }

    override fun createContentAdapter(context: Context,
                                      callback: CatalogCallback?): AbsGridAdapter<CatalogsContentData, *> {
        // Passes the supplied callback on to the adapter, so grid item events go wherever the base
        // page points them.
        return ContentGridAdapter(context, callback)
    }

    override fun onStateChanged() {
        // Any state change reloads with forced set to true, which the view model's throttle
        // receives as its forced condition.
        _viewModel.reload(true)
    }
}
