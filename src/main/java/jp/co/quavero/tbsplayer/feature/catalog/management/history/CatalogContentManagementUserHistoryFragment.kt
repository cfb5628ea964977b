/*
 * Shows the signed-in user's playback history as a list inside a content-management screen whose
 * parent fragment owns the data. The parent view model's loadResult is observed here: each new
 * result updates the progress flag and, once a history list is present, refreshes the adapter. The
 * paging control's onLoad does not fetch anything; it wraps the parent's cached list in a Single,
 * as one unbounded page. Scroll-to-top events from the parent are subscribed only between onStart
 * and onStop, and tapping an item logs a click event and opens content detail.
 */
package jp.co.quavero.tbsplayer.feature.catalog.management.history

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.distinctUntilChanged
import androidx.navigation.fragment.findNavController
import dagger.android.support.DaggerFragment
import io.reactivex.Single
import io.reactivex.disposables.Disposable
import javax.inject.Inject
import jp.co.quavero.tbsplayer.R
import jp.co.quavero.tbsplayer.databinding.FragmentCatalogContentManagementUserHistoryBinding
import jp.co.quavero.tbsplayer.feature.catalog.callback.CatalogCallback
import jp.co.quavero.tbsplayer.feature.catalog.management.CatalogContentManagementFragmentDirections
import jp.co.quavero.tbsplayer.feature.catalog.management.CatalogContentManagementViewData
import jp.co.quavero.tbsplayer.feature.catalog.management.CatalogContentManagementViewModel
import jp.co.quavero.tbsplayer.feature.common.EventScreenType
import jp.co.quavero.tbsplayer.feature.parts.adapter.PagingControl
import jp.co.quavero.tbsplayer.feature.parts.pulltorefresh.SwipeToRefresh
import jp.co.quavero.tbsplayer.feature.parts.shadow.ScrollShadowWithRecyclerView
import jp.co.quavero.tbsplayer.lib.navigation.navigateSafe
import jp.co.quavero.tbsplayer.lib.scheduler.SchedulerProvider
import jp.co.quavero.tbsplayer.model.UserPlaybackHistory
import jp.co.quavero.tbsplayer.util.ABTestHelper

class CatalogContentManagementUserHistoryFragment : DaggerFragment(), CatalogCallback {

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    @Inject
    lateinit var schedulerProvider: SchedulerProvider

    private val viewModel by viewModels<CatalogContentManagementUserHistoryViewModel> { viewModelFactory }
    /**
     * Scoped to the parent fragment, so this fragment reads the same loadResult and scroll-to-top
     * subject that the parent owns.
     */
    private val parentViewModel by viewModels<CatalogContentManagementViewModel>(ownerProducer = { requireParentFragment() }) { viewModelFactory }

    private val scrollShadow = ScrollShadowWithRecyclerView(R.dimen.catalog_user_history_shadow_threshold, 4)

    /**
     * Lazy because the parent view model and the injected scheduler are only usable once the
     * fragment is attached and injected; the first use is in onCreate.
     */
    private val pagingControl by lazy {
        PagingControl(
                UserPlaybackHistory::class.java,
                pageSize = Int.MAX_VALUE,
                key = { it.content.contentId },
                comparator = null,
                onLoad = { _, _ -> (parentViewModel.loadResult.value?.userPlaybackHistoryList ?: listOf()).let { Single.just(it) } },
                onEmpty = { viewModel.noContents.value = (it && (parentViewModel.loadResult.value?.userPlaybackHistoryList != null)) },
                onError = {},
                progress = viewModel.progress,
                schedulerProvider = schedulerProvider,
                false
        )
    }

    private var _binding: FragmentCatalogContentManagementUserHistoryBinding? = null
    /**
     * Valid only between onCreateView and onDestroyView; reading it outside that window throws
     * because _binding is null.
     */
    private val binding get() = _binding!!

    private lateinit var adapter: CatalogContentManagementUserHistoryAdapter

    private var disposable: Disposable? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Created once per fragment instance, so it outlives view recreation; each new
        // RecyclerView is attached in onCreateView and released in onDestroyView.
        adapter = CatalogContentManagementUserHistoryAdapter(requireContext(), lifecycle, pagingControl, this)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val activityContext = requireActivity()
        _binding = FragmentCatalogContentManagementUserHistoryBinding.inflate(inflater, container, false).apply {
            lifecycleOwner = viewLifecycleOwner
            viewModel = this@CatalogContentManagementUserHistoryFragment.viewModel
        }
        adapter.attach(binding.contentList)
        scrollShadow.attach(activityContext, binding.scrollShadow, binding.contentList)

        // distinctUntilChanged keeps an equal result re-emitted by the parent from triggering
        // another refresh.
        parentViewModel.loadResult
                .distinctUntilChanged()
                .observe(viewLifecycleOwner, ::observeLoadResult)

        return binding.root
    }

    /**
     * Logged-out results return early and leave progress untouched; for example, a logged-in
     * result with a null list and a null tfError sets progress to true, while either a list or an
     * error turns it off.
     */
    fun observeLoadResult(data: CatalogContentManagementViewData?) {
        data ?: return
        if (data.isLoggedIn.not()) {
            return
        }
        viewModel.progress.value =
                when {
                    data.userPlaybackHistoryList != null -> false
                    data.tfError != null -> false
                    else -> true
                }

        // Refreshing waits for a non-null list because onLoad would otherwise hand the adapter an
        // empty substitute.
        if (data.userPlaybackHistoryList != null) {
            adapter.refresh()
        }
    }

    fun observeScrollToTop() {
        binding.contentList.scrollToPosition(0)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Pull to refresh機能を無効化
        _binding?.swipeRefreshLayout?.isEnabled = false
        // The layout is still bound to viewModel.progress, with a no-op refresh action, even
        // though the gesture was disabled just above.
        SwipeToRefresh().onActivityCreated(this,
                requireNotNull(_binding).swipeRefreshLayout,
                viewModel.progress,
                {})
    }

    override fun onStart() {
        super.onStart()

        // Disposed in onStop, so scroll-to-top requests are acted on only while the fragment is
        // started and its binding exists.
        disposable = parentViewModel.scrollToTopEventPublishSubject.subscribe { observeScrollToTop() }
    }


    override fun onStop() {
        disposable?.dispose()
        disposable = null
        super.onStop()
    }


    override fun onDestroyView() {
        parentViewModel.loadResult.removeObserver(::observeLoadResult)
        // Adapter and shadow are released before _binding is cleared, while the views they were
        // attached to still exist.
        adapter.detach()
        scrollShadow.detach()
        _binding = null
        super.onDestroyView()
    }

    /**
     * isNoContents is ignored here; the navigation uses the parent fragment's directions and tags
     * the detail screen with EventScreenType.UserHistory.key.
     */
    override fun onDetailRequested(contentId: String, clickLogHelperEventTrigger: Any?, isNoContents: Boolean?) {
        ABTestHelper.instance.logEvent(clickLogHelperEventTrigger)
        findNavController().navigateSafe(
                CatalogContentManagementFragmentDirections.actionContentDetail(
                        contentId,
                        true,
                        null,
                        null,
                        EventScreenType.UserHistory.key,
                        -1L)
        )
    }

    override fun onProgramRequested(contentId: String, clickLogHelperEventTrigger: Any?, isNoContents: Boolean?) {
        // 利用なし
    }
}
