/*
 * Shows the user's playback history as a paged grid of cards. The adapter is created in onCreate,
 * and building it reads the lazy PagingControl, which is set up then. That control requests pages
 * from the view model, sorts entries so the newest resume timestamp comes first, and keys them by
 * content id. Load failures go into viewModel.error, which the reload procedure watches to offer a
 * retry while the grid is empty. Pull-to-refresh and retry both end in adapter.refresh().
 * View-bound pieces are attached in onCreateView/onViewCreated and detached in onDestroyView,
 * while the adapter lives as long as the fragment.
 */
package jp.co.quavero.tbsplayer.feature.catalog.user.history

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController

import dagger.android.support.DaggerFragment

import javax.inject.Inject

import jp.co.quavero.tbsplayer.R
import jp.co.quavero.tbsplayer.databinding.FragmentCatalogUserHistoryBinding
import jp.co.quavero.tbsplayer.databinding.ItemCatalogUserHistoryBinding
import jp.co.quavero.tbsplayer.databinding.LayoutReloadBinding
import jp.co.quavero.tbsplayer.feature.catalog.adapter.ContentFormatter
import jp.co.quavero.tbsplayer.feature.catalog.adapter.ThumbnailBinder
import jp.co.quavero.tbsplayer.feature.catalog.adapter.TouchActionBinder
import jp.co.quavero.tbsplayer.feature.catalog.callback.CatalogCallback
import jp.co.quavero.tbsplayer.feature.common.EventScreenType
import jp.co.quavero.tbsplayer.feature.parts.adapter.AbsPagingGridAdapter
import jp.co.quavero.tbsplayer.feature.parts.adapter.AbsViewHolder
import jp.co.quavero.tbsplayer.feature.parts.adapter.GridControl
import jp.co.quavero.tbsplayer.feature.parts.adapter.PagingControl
import jp.co.quavero.tbsplayer.feature.parts.procedure.ReloadableErrorProcedure
import jp.co.quavero.tbsplayer.feature.parts.pulltorefresh.SwipeToRefresh
import jp.co.quavero.tbsplayer.feature.parts.shadow.ScrollShadowWithRecyclerView
import jp.co.quavero.tbsplayer.lib.navigation.navigateSafe
import jp.co.quavero.tbsplayer.lib.scheduler.SchedulerProvider
import jp.co.quavero.tbsplayer.model.UserPlaybackHistory
import jp.co.quavero.tbsplayer.model.error.TFError
import jp.co.quavero.tbsplayer.model.error.TFErrorHandler
import jp.co.quavero.tbsplayer.util.ABTestHelper
import jp.co.quavero.tbsplayer.util.MyScreen

import timber.log.Timber

/**
 * ユーザの視聴履歴を表示するコンテンツを表示するフラグメント.
 */
class CatalogUserHistoryFragment : DaggerFragment(), CatalogCallback {

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    /**
     * The factory lambda runs only when viewModel is first read, which happens after
     * DaggerFragment has injected viewModelFactory in onAttach.
     */
    private val viewModelDelegate = viewModels<CatalogUserHistoryViewModel> { viewModelFactory }
    private val viewModel by viewModelDelegate

    @Inject
    lateinit var schedulerProvider: SchedulerProvider

    private var _binding: FragmentCatalogUserHistoryBinding? = null
    /**
     * Valid only between onCreateView and onDestroyView; outside that window requireNotNull
     * throws.
     */
    private val binding: FragmentCatalogUserHistoryBinding
        get() = requireNotNull(_binding)

    /**
     * The fragment passes itself to the adapter as the click callback, so card taps arrive at
     * onDetailRequested below.
     */
    private val callback: CatalogCallback = this

    private val scrollShadow = ScrollShadowWithRecyclerView(
        R.dimen.catalog_user_history_shadow_threshold,
        4
    )

    private lateinit var adapter: MyContentGridAdapter
    /**
     * Lazy because decidePageSize needs requireContext() and the lambdas need the injected
     * viewModel and schedulerProvider. It is first read in onCreate, so the block never runs
     * before errorProcedure, declared below, is initialised.
     */
    private val pagingControlDelegate = lazy {
        PagingControl(
            UserPlaybackHistory::class.java,
            decidePageSize(),
            { it.content.contentId },
            Comparator<UserPlaybackHistory> { o1, o2 ->
                -o1.userPlaybackResume.timestamp.compareTo(o2.userPlaybackResume.timestamp)
            },
            { limit, offset ->
                errorProcedure.clear()
                // Each page request first clears errorProcedure, then asks the view model for
                // limit items starting at offset. For example, with a phone page size of 12, the
                // second page would be limit 12, offset 12.
                viewModel.load(limit, offset)
            },
            { noContents ->
                viewModel.noContents.value = noContents
            },
            {
                Timber.w(it)
                // The throwable is logged and converted into a TFError. errorProcedure observes
                // viewModel.error once it is attached in onViewCreated.
                viewModel.error.value = TFErrorHandler.handle(it)
            },
            viewModel.progress,
            schedulerProvider
        )
    }
    private val pagingControl by pagingControlDelegate

    /**
     * Reads errors from viewModel.error and uses the current binding's layoutReload, which is null
     * once the view is gone.
     */
    private val errorProcedure = object : ReloadableErrorProcedure<CatalogUserHistoryFragment, CatalogUserHistoryViewModel>() {
        override fun getLiveData(viewModel: CatalogUserHistoryViewModel): MutableLiveData<TFError> {
            return viewModel.error
        }

        override fun getReloadLayout(fragment: CatalogUserHistoryFragment): LayoutReloadBinding? {
            return _binding?.layoutReload
        }

        override fun shouldReload(fragment: Fragment, viewModel: CatalogUserHistoryViewModel, error: TFError): Boolean {
            // A retry is offered only when nothing is shown yet, so an error while loading a later
            // page leaves the visible items alone.
            return adapter.itemCount == 0
        }

        override fun onReload(forced: Boolean) {
            // Both forced and unforced reloads refresh the whole adapter.
            adapter.refresh()
        }
    }

    /** {@inheritDoc} */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The adapter is created once per fragment and reused across view recreations; reading
        // pagingControl here creates the paging control.
        adapter = MyContentGridAdapter(requireContext(), lifecycle, pagingControl, callback)
    }

    /** {@inheritDoc} */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val activity = requireActivity()
        val binding = FragmentCatalogUserHistoryBinding.inflate(inflater, container, false)
        // Binding observers follow the view lifecycle, so they stop when the view is destroyed
        // even though the fragment lives on.
        binding.lifecycleOwner = viewLifecycleOwner
        binding.viewModel = viewModel
        _binding = binding
        // A new RecyclerView is created with each view, so the long-lived adapter is attached here
        // and detached in onDestroyView.
        adapter.attach(binding.contentList)

        scrollShadow.attach(activity, binding.scrollShadow, binding.contentList)

        val toolbarLayoutBinding = binding.toolbarLayout
        val toolbar = toolbarLayoutBinding.toolbar
        toolbar.setNavigationIcon(R.drawable.ic_back)
        toolbar.setNavigationOnClickListener {
            // activity can be null if the fragment is already detached, in which case the tap does
            // nothing.
            this@CatalogUserHistoryFragment.activity?.onBackPressed()
        }
        return binding.root
    }

    /** {@inheritDoc} */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Attached only after the view exists, because the reload layout comes from _binding.
        errorProcedure.attach(this, viewModel)

        val swipeToRefresh = SwipeToRefresh()
        // The refresh spinner shares viewModel.progress with the paging control, and a pull forces
        // a reload through errorProcedure.
        swipeToRefresh.onActivityCreated(this, binding.swipeRefreshLayout, viewModel.progress) {
            errorProcedure.reload(true)
        }
    }

    /** {@inheritDoc} */
    override fun onDestroyView() {
        // Everything that holds views is detached before _binding is cleared, so none of it
        // touches a binding that no longer exists.
        adapter.detach()
        errorProcedure.detach()
        scrollShadow.detach()
        _binding = null
        super.onDestroyView()
    }

    /** {@inheritDoc} */
    @Suppress("DEPRECATION")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // errorProcedure gets the first chance to handle the result, and super is called only if
        // it returns false.
        if (!errorProcedure.onActivityResult(this, requestCode, resultCode, data)) {
            super.onActivityResult(requestCode, resultCode, data)
        }
    }

    /** {@inheritDoc} */
    override fun onDetailRequested(contentId: String, param: Any?, isNoContents: Boolean?) {
        // param is the tapped item's content object, passed in by the view holder, and it is
        // logged before navigating to the detail screen with this screen's type key.
        ABTestHelper.instance.logEvent(param)
        findNavController().navigateSafe(CatalogUserHistoryFragmentDirections.actionCatalogUserHistoryToDetail(contentId, true, EventScreenType.UserHistory.key, -1L))
    }

    override fun onProgramRequested(contentId: String, param: Any?, isNoContents: Boolean?) {
        // 利用なし
    }

    /**
     * 画面サイズに合わせてページサイズを決定します.
     *
     * @return ページサイズ
     */
    private fun decidePageSize(): Int {
        // Evaluated once, when the paging control is built. A tablet requests 24 items per page,
        // which with the 4 landscape columns below gives six rows per page.
        return when (MyScreen.decide(requireContext()).size) {
            MyScreen.Size.PHONE -> 12
            MyScreen.Size.TABLET -> 24
            MyScreen.Size.LARGE_TABLET -> 48
        }
    }

    /**
     * 視聴履歴をグリッド表示するためのアダプタ.
     *
     * @param context [Context]
     * @param control ページング処理を実行するクラス
     */
    private class MyContentGridAdapter(
        context: Context,
        lifecycle: Lifecycle,
        control: PagingControl<UserPlaybackHistory, String>,
        private val callback: CatalogCallback?
    ) : AbsPagingGridAdapter<UserPlaybackHistory, String, MyContentGridAdapter.ViewHolder>(
        context, lifecycle, control
    ) {

        private val formatter = ContentFormatter(context)

        init {
            overscrollThreshold = 72
        }

        /** {@inheritDoc} */
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
            val binding = ItemCatalogUserHistoryBinding.inflate(inflater, parent, false)
            return ViewHolder(binding)
        }

        /** {@inheritDoc} */
        override fun onBindViewHolder(holder: ViewHolder, position: Int) {
            // Items in this grid are never drawn as selected.
            holder.bind(getItemAtPosition(position), position, false)
        }

        /**
         * 画面サイズごとの一行あたりの要素数を決定します.
         *
         * @param context [Context]
         * @param myScreen 画面サイズ、向き
         * @return 画面サイズごとの一行あたりの要素数
         */
        override fun getSpanCount(context: Context, myScreen: MyScreen): Int {
            // The column count depends on orientation only on tablets; phones always show 2
            // columns.
            return when (myScreen.size) {
                MyScreen.Size.PHONE -> 2
                MyScreen.Size.TABLET, MyScreen.Size.LARGE_TABLET -> {
                    when (myScreen.orientation) {
                        MyScreen.Orientation.LANDSCAPE -> 4
                        MyScreen.Orientation.PORTRAIT -> 3
                    }
                }
            }
        }

        override fun getGridConfig(context: Context): GridControl.GridConfig {
            val res = context.resources
            val vTop =
                res.getDimensionPixelSize(R.dimen.catalog_user_history_v_top)
            val vMiddle =
                res.getDimensionPixelSize(R.dimen.catalog_user_history_v_middle)
            val vBottom =
                res.getDimensionPixelSize(R.dimen.catalog_user_history_v_bottom)
            val hStart =
                res.getDimensionPixelSize(R.dimen.catalog_user_history_h_start)
            val hMiddle =
                res.getDimensionPixelSize(R.dimen.catalog_user_history_h_middle)
            val hEnd =
                res.getDimensionPixelSize(R.dimen.catalog_user_history_h_end)

            // Pixel margins from dimension resources, passed as vertical top, middle and bottom,
            // then horizontal start, middle and end.
            return GridControl.GridConfig(vTop, vMiddle, vBottom, hStart, hMiddle, hEnd)
        }

        inner class ViewHolder(binding: ItemCatalogUserHistoryBinding) : AbsViewHolder<UserPlaybackHistory, ItemCatalogUserHistoryBinding>(binding) {
            override fun bind(item: UserPlaybackHistory, position: Int, isSelected: Boolean) {
                ThumbnailBinder.bind(binding.thumbnailImage, item.content.thumbnailUrl, ThumbnailBinder.Size.NORMAL)
                TouchActionBinder.bind(binding.viewSelected, binding.viewRipple, binding.viewClickable)

                // タイトル
                binding.titleText.text = item.content.programName
                // エピソードタイトル
                binding.summaryText.text = item.content.episodeName
                // 放送日時
                binding.onAirText.text = formatter.formatOnAir(item.content.onAirStart, item.content.onAirEnd)

                // 視聴位置
                val userPlaybackResumePosition = item.userPlaybackResume.position ?: 0L
                // Missing values default to 0, and the bar is shown only for a positive duration.
                // For example, position 600 with duration 1800 fills one third of the bar. Both
                // values are narrowed with toInt().
                val playbackDuration = item.userPlaybackResume.duration ?: 0L
                if (playbackDuration > 0L) {
                    binding.progressBar.visibility = View.VISIBLE
                    binding.progressBar.max = playbackDuration.toInt()
                    binding.progressBar.progress = userPlaybackResumePosition.toInt()
                } else {
                    // Hidden explicitly because a recycled holder may still show the bar from its
                    // previous item.
                    binding.progressBar.visibility = View.GONE
                }

                // バッジ
                val badgeText = formatter.formatPlayable(item.content.playableTimeStart, item.content.playableTimeEnd)
                // An empty string from formatPlayable means no badge. The text is also cleared so
                // a recycled holder does not keep the previous item's badge.
                if (badgeText.isNotEmpty()) {
                    binding.budgeText.visibility = View.VISIBLE
                    binding.budgeText.text = badgeText
                } else {
                    binding.budgeText.visibility = View.GONE
                    binding.budgeText.text = ""
                }

                binding.viewClickable.setOnClickListener {
                    // The listener is replaced on each bind, so it always refers to the item
                    // currently bound.
                    callback?.onDetailRequested(item.content.contentId, item.content)
                }
            }
        }
    }
}
