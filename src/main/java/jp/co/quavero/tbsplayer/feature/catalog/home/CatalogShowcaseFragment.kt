/*
 * Shows one showcase tab of the catalog as a vertical list. onCreateView inflates the binding and
 * builds the adapter with a computed masthead height, and onViewCreated then feeds view model data
 * into that adapter and attaches error handling, so it relies on _binding already being set.
 * Errors go through errorProcedure, which shows a reload layout, and swipe-to-refresh triggers a
 * forced reload through it. onDestroyView detaches the helpers and clears the binding and adapter,
 * so view-bound members are null outside the view's lifetime.
 */
package jp.co.quavero.tbsplayer.feature.catalog.home

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.util.DisplayMetrics
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager

import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.LinearLayoutManager

import com.newrelic.agent.android.NewRelic

import dagger.android.support.DaggerFragment

import javax.inject.Inject

import jp.co.quavero.tbsplayer.R
import jp.co.quavero.tbsplayer.databinding.FragmentCatalogShowcaseBinding
import jp.co.quavero.tbsplayer.databinding.LayoutReloadBinding
import jp.co.quavero.tbsplayer.feature.catalog.adapter.CatalogTopAdapter
import jp.co.quavero.tbsplayer.feature.catalog.callback.CatalogCallback
import jp.co.quavero.tbsplayer.feature.catalog.pager.ScrollToTopFragment
import jp.co.quavero.tbsplayer.feature.main.ReloadableFragment
import jp.co.quavero.tbsplayer.feature.parts.procedure.ReloadableErrorProcedure
import jp.co.quavero.tbsplayer.feature.parts.pulltorefresh.SwipeToRefresh
import jp.co.quavero.tbsplayer.feature.parts.shadow.ScrollShadowWithRecyclerView
import jp.co.quavero.tbsplayer.model.catalogs.toptopic.CatalogsTopicTab
import jp.co.quavero.tbsplayer.model.error.TFError

import timber.log.Timber

class CatalogShowcaseFragment : DaggerFragment(), ScrollToTopFragment, ReloadableFragment {

    override var stateMillis: Long = 0

    companion object {
        fun newInstance(tab: CatalogsTopicTab.Showcase): CatalogShowcaseFragment =
            CatalogShowcaseFragment().apply {
                // Packs the tab into Safe Args arguments, which args reads back through navArgs.
                arguments = CatalogShowcaseFragmentArgs.Builder(tab).build().toBundle()
            }
    }

    private var callback: CatalogCallback? = null

    private var _binding: FragmentCatalogShowcaseBinding? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Stays null when the parent fragment is not a CatalogCallback, and that null is passed on
        // to the adapter.
        callback = parentFragment as? CatalogCallback
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        Timber.i("onCreateView")
        // Starts a New Relic interaction named after this class, for example "Display
        // CatalogShowcaseFragment".
        NewRelic.startInteraction("Display ${this.javaClass.simpleName}")
        val context = requireContext()
        val binding = FragmentCatalogShowcaseBinding.inflate(inflater, container, false).apply {
            // Lets the layout's data-binding expressions observe the view model's LiveData for as
            // long as the view lives.
            lifecycleOwner = viewLifecycleOwner
            viewModel = this@CatalogShowcaseFragment.viewModel
        }
        _binding = binding

        _adapter = CatalogTopAdapter(
            context,
            viewLifecycleOwner,
            callback,
            getMastheadViewHeight()
        )
        binding.recyclerViewVertical.adapter = _adapter
        binding.recyclerViewVertical.layoutManager = LinearLayoutManager(context)
        scrollShadow.attach(
            requireContext(),
            binding.scrollShadow,
            binding.recyclerViewVertical
        )
        return binding.root
    }

    override fun onDestroyView() {
        scrollShadow.detach()
        errorProcedure.detach()
        // The adapter is removed from the RecyclerView before the references are dropped, so the
        // view does not keep the adapter, which holds viewLifecycleOwner.
        _binding?.recyclerViewVertical?.adapter = null
        _adapter = null
        _binding = null
        super.onDestroyView()
    }

    private var _adapter: CatalogTopAdapter? = null

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    /**
     * The factory is injected by DaggerFragment during attach, so the view model must not be read
     * before then.
     */
    private val viewModel: CatalogShowcaseViewModel by viewModels { viewModelFactory }

    val args: CatalogShowcaseFragmentArgs by navArgs()

    private val scrollShadow = ScrollShadowWithRecyclerView(
        thresholdResId = R.dimen.catalog_page_shadow_threshold
    )

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Links the error procedure to the view model's error LiveData; it is detached again in
        // onDestroyView.
        errorProcedure.attach(this, viewModel)
        viewModel.data.observe(
            viewLifecycleOwner,
        ) {
            // Null values are ignored, so the adapter keeps its current content.
            it?.apply {
                _adapter?.submitData(
                    isHome,
                    showcaseData
                )
            }
        }
        // Pull-to-refresh is tied to progressR, and each pull forces a reload through the error
        // procedure.
        SwipeToRefresh().onActivityCreated(
            this,
            requireNotNull(_binding).swipeRefreshLayout,
            viewModel.progressR
        ) {
            errorProcedure.reload(true)
        }
    }

    private val errorProcedure = object :
        ReloadableErrorProcedure<CatalogShowcaseFragment, CatalogShowcaseViewModel>() {

        override fun getLiveData(viewModel: CatalogShowcaseViewModel): MutableLiveData<TFError> =
            viewModel.error

        override fun getReloadLayout(fragment: CatalogShowcaseFragment): LayoutReloadBinding? =
            _binding?.layoutReload

        override fun shouldReload(
            fragment: Fragment,
            viewModel: CatalogShowcaseViewModel,
            error: TFError
        ): Boolean =
            viewModel.data.value == null

        override fun onReload(forced: Boolean) {
            _viewModel?.reload(forced)
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Passes the result on to super only when the error procedure did not handle it.
        if (!errorProcedure.onActivityResult(this, requestCode, resultCode, data))
            super.onActivityResult(requestCode, resultCode, data)
    }

    /* マストヘッドの表示領域の高さ */
    private fun getMastheadViewHeight(): Int {
        val display = (requireActivity()
            .getSystemService(Context.WINDOW_SERVICE) as WindowManager)
            .defaultDisplay
        val outMetrics = DisplayMetrics()
        display.getMetrics(outMetrics)

        val pagePaddingH = resources.getDimensionPixelSize(R.dimen.catalog_top_h_margin)
        // Takes off the horizontal page margin on both sides.
        val width = outMetrics.widthPixels - (pagePaddingH * 2)

        // A 16:9 image area plus the text rows; for example, 1080 px wide with a 48 px margin
        // gives 984, and 984 / 16 * 9 = 553.5, truncated to 553 before the text heights are added.
        return (width / 16F * 9F).toInt() +
            resources.getDimensionPixelSize(R.dimen.catalog_show_case_masthead_title_text_height) +
            resources.getDimensionPixelSize(R.dimen.catalog_show_case_masthead_summary_text_height) +
            resources.getDimensionPixelSize(R.dimen.catalog_show_case_masthead_on_air_text_height) +
            resources.getDimensionPixelSize(R.dimen.catalog_show_case_masthead_on_air_text_margin_top)
    }

    override fun scrollToTop() {
        // Does nothing when there is no view.
        _binding?.recyclerViewVertical?.scrollToPosition(0)
    }

    override fun onStateChanged() {
        // Reloads through the view model directly, without going through the error procedure.
        viewModel.reload(true)
    }
}
