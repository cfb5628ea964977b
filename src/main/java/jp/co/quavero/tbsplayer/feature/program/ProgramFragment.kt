/*
 * Shows one program page as a list from ProgramViewModel, with a tab bar over its recommend,
 * series and related title rows that scrolls the list to a title and follows the scroll position.
 * onCreateView builds the binding and a ProgramListAdapter, whose header callbacks show the tab
 * frame, ask for a tab bar and mark a tab active. onViewCreated observes the data, and each new
 * list is submitted, the old tab bars and sticky decoration are torn down, and new ones are built.
 * _binding, _adapter, tabRecyclerViews and currentTabFocusPos are shared across these calls and
 * are cleared in onDestroyView. Load errors go through errorProcedure, which offers a reload only
 * while no data is loaded.
 */
package jp.co.quavero.tbsplayer.feature.program

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.newrelic.agent.android.NewRelic
import dagger.android.support.DaggerFragment
import javax.inject.Inject
import jp.co.quavero.tbsplayer.R
import jp.co.quavero.tbsplayer.databinding.FragmentProgramBinding
import jp.co.quavero.tbsplayer.databinding.ItemCatalogCalenderPagerTabTitleOffBinding
import jp.co.quavero.tbsplayer.databinding.ItemCatalogCalenderPagerTabTitleOnBinding
import jp.co.quavero.tbsplayer.databinding.ItemDetailTabRecycleViewBinding
import jp.co.quavero.tbsplayer.databinding.LayoutReloadBinding
import jp.co.quavero.tbsplayer.databinding.TabContentDetailBinding
import jp.co.quavero.tbsplayer.feature.catalog.callback.CatalogCallback
import jp.co.quavero.tbsplayer.feature.catalog.callback.FavoritesCallback
import jp.co.quavero.tbsplayer.feature.detail.ContentDetailSharedViewModel
import jp.co.quavero.tbsplayer.feature.detail.adapter.StickyHeaderItemDecoration
import jp.co.quavero.tbsplayer.feature.main.ReloadableFragment
import jp.co.quavero.tbsplayer.feature.parts.procedure.ReloadableErrorProcedure
import jp.co.quavero.tbsplayer.feature.program.adapter.ProgramListAdapter
import jp.co.quavero.tbsplayer.lib.navigation.navigateSafe
import jp.co.quavero.tbsplayer.model.DetailContent
import jp.co.quavero.tbsplayer.model.ProgramContent
import jp.co.quavero.tbsplayer.model.RefererData
import jp.co.quavero.tbsplayer.model.catalogs.content.CatalogsContentData
import jp.co.quavero.tbsplayer.model.error.TFError
import jp.co.quavero.tbsplayer.util.ABTestHelper
import timber.log.Timber

/**
 * 番組ページ
 */
class ProgramFragment : DaggerFragment(), CatalogCallback, FavoritesCallback, ReloadableFragment {

    /**
     * Navigation arguments supply isNoContents, referer, autoPlay and contentId.
     */
    val args by navArgs<ProgramFragmentArgs>()

    /**
     * Written by ProgramFragment_MembersInjector and used by both view models below.
     */
    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    private val viewModel: ProgramViewModel by viewModels { viewModelFactory }
    /**
     * viewModels uses this fragment as its store owner, so this instance belongs to this fragment,
     * not to the activity.
     */
    private val sharedViewModel: ContentDetailSharedViewModel by viewModels { viewModelFactory }

    /**
     * Non-null only from onCreateView until onDestroyView, and the methods below return early when
     * it is null.
     */
    private var _binding: FragmentProgramBinding? = null
    private var _adapter: ProgramListAdapter? = null

    /**
     * Needed by ReloadableFragment and never assigned in this class.
     */
    override var stateMillis: Long = 0L

    private var stickyHeaderItemDecoration: StickyHeaderItemDecoration? = null
    /**
     * The tab bar handed to the adapter for its sticky header. It is built once and reused until
     * clearTabHeaderResources runs.
     */
    private var cachedTabRecyclerView: RecyclerView? = null
    /**
     * -1 means no tab has been chosen yet, and TabAdapter then shows the first tab as active.
     */
    private var currentTabFocusPos = -1

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        Timber.i("onCreateView")
        // Names the interaction after the class, for example "Display ProgramFragment".
        NewRelic.startInteraction("Display ${this.javaClass.simpleName}")
        val context = requireActivity()

        val binding = FragmentProgramBinding.inflate(inflater, container, false).apply {
            // Binds LiveData to the view's lifecycle, so updates stop when the view is destroyed.
            lifecycleOwner = viewLifecycleOwner
            viewModel = this@ProgramFragment.viewModel
            // Set here so the adapter callbacks below can reach the binding.
            _binding = this

            detailRecyclerView.itemAnimator = null

            toolbarLayout.toolbar.apply {
                setNavigationIcon(R.drawable.ic_back)
                setNavigationOnClickListener {
                    findNavController().navigateUp()
                }
            }

            this@ProgramFragment.viewModel.setNoContentVisibility(args.isNoContents)

            _adapter = ProgramListAdapter(context, this@ProgramFragment, this@ProgramFragment).apply {
                attach(detailRecyclerView)
                // Three callbacks: the first toggles the tab frame, the second supplies the tab
                // bar view, and the third marks the tab for a title's view type as active.
                setHeaderCallback({ isVisible ->
                    detailTabFrame.visibility = if (isVisible) View.VISIBLE else View.GONE
                }, {
                    // Builds the bar from the current data if none is cached. A null result caches
                    // nothing, so the next call tries again. The built bar is also added to
                    // tabRecyclerViews, so setTabActive updates it together with the frame's bar.
                    cachedTabRecyclerView ?: this@ProgramFragment.viewModel.data.value?.let { makeTabLayout(it) }
                        .also { cachedTabRecyclerView = it }
                }, { viewType ->
                    setTabActive(getTabIndex(viewType.id))
                })
            }

            // Parses the incoming referer into the shared view model.
            this@ProgramFragment.sharedViewModel.refererData.value = RefererData.parseReferer(args.referer)
        }
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        errorProcedure.attach(this, viewModel)

        // Null lists are ignored.
        viewModel.data.observe(viewLifecycleOwner) { list ->
            list?.let { onSuccessProgramData(it) }
        }

        viewModel.favoritesData.observe(viewLifecycleOwner) { content ->
            content ?: return@observe
            _adapter?.updateFavoritesProgramContent(content)
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // errorProcedure handles the result first; if it consumes the result, super is skipped.
        if (errorProcedure.onActivityResult(this, requestCode, resultCode, data)) {
            return
        }
        super.onActivityResult(requestCode, resultCode, data)
    }

    override fun onDestroyView() {
        // Must run before _binding is cleared, because clearTabHeaderResources returns early
        // without a binding.
        clearTabHeaderResources()
        errorProcedure.detach()
        _adapter?.detach()
        _adapter = null
        _binding = null
        super.onDestroyView()
    }

    private fun onSuccessProgramData(list: List<ProgramContent>) {
        val binding = _binding ?: return
        val adapter = _adapter ?: return

        // The list is submitted before the tabs are rebuilt, because makeTabLayout reads the
        // titles from the list passed in.
        adapter.submitList(list)

        // The old tab bar and sticky decoration go before new ones are added.
        clearTabHeaderResources()
        // A list with no title rows gives null, which leaves the frame empty.
        makeTabLayout(list)?.let {
            binding.detailTabFrame.addView(it)
        }
        // Each load gets a new decoration, and the previous one was removed just above.
        stickyHeaderItemDecoration = StickyHeaderItemDecoration(adapter, binding.detailRecyclerView).also {
            binding.detailRecyclerView.addItemDecoration(it)
        }
    }

    private fun clearTabHeaderResources() {
        val binding = _binding ?: return

        // Reset so the first tab shows as active on the rebuilt bar.
        currentTabFocusPos = -1
        cachedTabRecyclerView = null
        tabRecyclerViews.forEach { it.adapter = null }
        tabRecyclerViews.clear()
        binding.detailTabFrame.removeAllViews()

        stickyHeaderItemDecoration?.let {
            // The decoration's scroll listener is removed as well; otherwise the old decoration
            // would keep reacting to scrolls.
            binding.detailRecyclerView.removeOnScrollListener(it.scrollListener)
            binding.detailRecyclerView.removeItemDecoration(it)
        }
        stickyHeaderItemDecoration = null
    }

    /**
     * Every tab bar built by makeTabLayout since the last clear.
     */
    private val tabRecyclerViews = mutableListOf<RecyclerView>()

    /**
     * シリーズ・おすすめ・関連のタイトル毎のタブ。該当するタイトルがなければnull
     */
    private fun makeTabLayout(list: List<ProgramContent>): RecyclerView? {
        val context = this.context ?: return null
        val parent = view as? ViewGroup ?: return null

        // Pairs each title row's list index with its tab text. For example, [item, TITLE_SERIES,
        // item, TITLE_RELATED] gives [(1, series), (3, related)].
        val tabSources = list.withIndex().mapNotNull { (index, item) ->
            getTabText(item.viewType.id)?.let { index to it }
        }
        if (tabSources.isEmpty()) {
            return null
        }

        // The parent supplies layout params only, and the view is not attached here.
        val recyclerView = ItemDetailTabRecycleViewBinding.inflate(LayoutInflater.from(context), parent, false).tabRecycleView
        recyclerView.adapter = TabAdapter(context, tabSources)
        tabRecyclerViews.add(recyclerView)
        return recyclerView
    }

    /**
     * Only the three title view types give text.
     */
    private fun getTabText(viewTypeId: Int): String? {
        return when (viewTypeId) {
            DetailContent.ViewType.TITLE_RECOMMEND.id -> getString(R.string.detail_content_area_recommend_title)
            DetailContent.ViewType.TITLE_SERIES.id -> getString(R.string.detail_content_area_series_title)
            DetailContent.ViewType.TITLE_RELATED.id -> getString(R.string.detail_content_area_related_title)
            else -> null
        }
    }

    /**
     * タブ内の位置。該当しなければ -1
     */
    private fun getTabIndex(viewTypeId: Int): Int {
        // Returns the title's position among the tab texts. In the example above, TITLE_RELATED
        // gives 1. Matching is by text, so a repeated title type maps to its first tab.
        val text = getTabText(viewTypeId) ?: return -1
        val list = viewModel.data.value ?: return -1
        return list.mapNotNull { getTabText(it.viewType.id) }.indexOf(text)
    }

    private fun setTabActive(position: Int) {
        // Ignores "no tab" (-1) and repeated calls for the tab that is already active.
        if (position < 0 || position == currentTabFocusPos) return
        currentTabFocusPos = position
        for (recyclerView in tabRecyclerViews) {
            // Rebinding every row redraws the on/off look, and the scroll keeps the active tab in
            // view on each bar.
            recyclerView.adapter?.notifyDataSetChanged()
            recyclerView.scrollToPosition(position)
        }
    }

    /**
     * タブ押下: 対象タイトルを先頭へスクロールする
     */
    private fun onTabClick(position: Int, listIndex: Int) {
        setTabActive(position)
        // Puts the title row at the top of the list; without a LinearLayoutManager, no scroll
        // happens.
        val layoutManager = _binding?.detailRecyclerView?.layoutManager as? LinearLayoutManager ?: return
        layoutManager.scrollToPositionWithOffset(listIndex, 0)
    }

    private inner class TabAdapter(
        val context: Context,
        val list: List<Pair<Int, String>>
    ) : RecyclerView.Adapter<TabAdapter.ViewHolder>() {

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder =
            ViewHolder(TabContentDetailBinding.inflate(LayoutInflater.from(context), parent, false))

        override fun onBindViewHolder(holder: ViewHolder, position: Int) {
            // position is the index in the tab bar; listIndex is the title row's index in the main
            // list.
            val (listIndex, title) = list[position]
            // Nothing focused yet shows the first tab as active.
            val isActive = (currentTabFocusPos == -1 && position == 0) || currentTabFocusPos == position
            val targetView = holder.binding.titleFrame
            val inflater = LayoutInflater.from(context)
            // Holders are reused, so the previous title view is removed first.
            targetView.removeAllViews()
            targetView.isSelected = isActive
            val titleText = if (isActive) {
                ItemCatalogCalenderPagerTabTitleOnBinding.inflate(inflater, targetView, true).titleText
            } else {
                ItemCatalogCalenderPagerTabTitleOffBinding.inflate(inflater, targetView, true).titleText
            }
            titleText.text = title
            // The click listener captures this bind's position and listIndex.
            titleText.setOnClickListener { onTabClick(position, listIndex) }
        }

        override fun getItemCount(): Int = list.size

        inner class ViewHolder(val binding: TabContentDetailBinding) : RecyclerView.ViewHolder(binding.root)
    }

    /**
     * 詳細画面へのナビゲーション
     */
    override fun onDetailRequested(contentId: String, param: Any?, isNoContents: Boolean?) {
        // Set only when param is CatalogsContentData.
        val recommendedBy = (param as? CatalogsContentData)?.recommendedBy
        ABTestHelper.instance.logEvent(param)
        // autoPlay and referer are carried over from this page. The third argument is contentId
        // only when recommendedBy is present, and a null isNoContents becomes false.
        findNavController().navigateSafe(
            ProgramFragmentDirections.actionProgramToDetail(
                contentId,
                args.autoPlay,
                recommendedBy?.let { contentId },
                recommendedBy,
                args.referer,
                -1
            ).setIsNoContents(isNoContents ?: false)
        )
    }

    /**
     * 番組ページへのナビゲーション
     */
    override fun onProgramRequested(contentId: String, param: Any?, isNoContents: Boolean?) {
        val recommendedBy = (param as? CatalogsContentData)?.recommendedBy
        ABTestHelper.instance.logEvent(param)
        // Opens another program page with the same argument rules as onDetailRequested.
        findNavController().navigateSafe(
            ProgramFragmentDirections.actionProgramSelf(
                contentId,
                args.autoPlay,
                recommendedBy?.let { contentId },
                recommendedBy,
                args.referer,
                -1
            ).setIsNoContents(isNoContents ?: false)
        )
    }

    override fun onFavoritesRequested(checked: Boolean) {
        viewModel.updateFavorites(checked)
    }

    override fun onGoToContentManagement() {
        // Passes this page's own contentId, not a chosen item's.
        findNavController().navigateSafe(
            ProgramFragmentDirections.actionProgramToCatalogContentManagement(args.contentId)
        )
    }

    /**
     * 先頭へスクロールし、強制的に再読み込みする
     */
    override fun onStateChanged() {
        // Does nothing without a view; otherwise it scrolls to the top, then forces a reload.
        val binding = _binding ?: return
        binding.detailRecyclerView.scrollToPosition(0)
        viewModel.reload(forced = true)
    }

    /**
     * Created with the fragment, so it already exists when onViewCreated attaches it.
     */
    private val errorProcedure = object : ReloadableErrorProcedure<ProgramFragment, ProgramViewModel>() {
        override fun getReloadLayout(fragment: ProgramFragment): LayoutReloadBinding? {
            // Null after onDestroyView, which leaves no reload layout to show.
            return _binding?.layoutReload
        }

        override fun shouldReload(fragment: Fragment, viewModel: ProgramViewModel, error: TFError): Boolean {
            // The reload layout appears only while no program data has been loaded.
            return viewModel.data.value == null
        }

        override fun onReload(forced: Boolean) {
            viewModel.reload(forced)
        }

        // The error LiveData that this procedure watches.
        override fun getLiveData(viewModel: ProgramViewModel): MutableLiveData<TFError> {
            return viewModel.error
        }
    }
}
