/*
 * Shows the signed-in user's favorites list inside a parent content-management screen, using data
 * owned by the parent fragment's view model instead of loading it here. The paging control's load
 * callback wraps the parent's current favorites list in a Single, so each distinct parent load
 * result refreshes the adapter, which reads that list again. Checked items, clearing checks and
 * delete confirmation go through the parent view model, while this fragment's own view model holds
 * edit mode, progress and button visibility. Parent events are subscribed in onStart and cleared
 * in onStop, which also leaves edit mode and clears checks.
 */
package jp.co.quavero.tbsplayer.feature.catalog.management.favorites

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.distinctUntilChanged
import androidx.navigation.fragment.findNavController
import io.reactivex.Single
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.plusAssign
import jp.co.quavero.tbsplayer.R
import jp.co.quavero.tbsplayer.databinding.FragmentCatalogContentManagementFavoritesBinding
import jp.co.quavero.tbsplayer.feature.catalog.callback.CatalogCallback
import jp.co.quavero.tbsplayer.feature.catalog.management.CatalogContentManagementFragmentDirections
import jp.co.quavero.tbsplayer.feature.catalog.management.CatalogContentManagementViewData
import jp.co.quavero.tbsplayer.feature.catalog.management.CatalogContentManagementViewModel
import jp.co.quavero.tbsplayer.feature.catalog.management.favorites.delete.FavoritesCheckCallback
import jp.co.quavero.tbsplayer.feature.common.EventScreenType
import jp.co.quavero.tbsplayer.feature.parts.adapter.PagingControl
import jp.co.quavero.tbsplayer.feature.parts.pulltorefresh.SwipeToRefresh
import jp.co.quavero.tbsplayer.feature.parts.shadow.ScrollShadowWithRecyclerView
import jp.co.quavero.tbsplayer.lib.navigation.navigateSafe
import jp.co.quavero.tbsplayer.lib.scheduler.SchedulerProvider
import jp.co.quavero.tbsplayer.model.CatalogFavorites
import dagger.android.support.DaggerFragment
import javax.inject.Inject

class CatalogContentManagementFavoritesFragment : DaggerFragment(),
    CatalogCallback,
    FavoritesCheckCallback {

    /**
     * Valid only between onCreateView and onDestroyView; outside that window _binding is null and
     * this getter throws.
     */
    private val binding
        get() = _binding!!
    private lateinit var adapter: CatalogContentManagementFavoritesAdapter
    private var _binding: FragmentCatalogContentManagementFavoritesBinding? = null

    @Inject
    lateinit var schedulerProvider: SchedulerProvider

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    private val viewModel
            by viewModels<CatalogContentManagementFavoritesViewModel>(factoryProducer = { viewModelFactory })

    /**
     * Scoped to the parent fragment, so it is the instance the parent and sibling tabs share;
     * requireParentFragment throws if this fragment has no parent fragment.
     */
    private val parentViewModel
            by viewModels<CatalogContentManagementViewModel>(
                ownerProducer = { requireParentFragment() },
                factoryProducer = { viewModelFactory }
            )

    private val compositeDisposable = CompositeDisposable()
    private val scrollShadow =
        ScrollShadowWithRecyclerView(R.dimen.catalog_user_history_shadow_threshold, 4)

    /**
     * Lazy, so schedulerProvider and the view models are read only on first use in onCreate, after
     * injection has filled them.
     */
    private val pagingControl by lazy {
        // With a limit of Int.MAX_VALUE and paging off, the whole parent list is one page and
        // onLoad ignores offset and limit. Items are keyed by program content id, falling back to
        // episode content id. The lambda after onLoad sets noContents only when passed true and
        // the parent already has a non-null list; while the list is still null it stays false.
        PagingControl(
            CatalogFavorites::class.java,
            Int.MAX_VALUE,
            key = { item -> item.programContent?.contentId ?: item.episodeContent?.contentId },
            null,
            onLoad = { offset, limit ->
                val parentResult = parentViewModel.loadResult.value
                val favorites = parentResult?.catalogFavoritesList ?: emptyList<CatalogFavorites>()
                Single.just(favorites)
            },
            { isRefresh -> viewModel.noContents.value = isRefresh && parentViewModel.loadResult.value?.catalogFavoritesList != null },
            { },
            MutableLiveData<Boolean>(),
            schedulerProvider = schedulerProvider,
            isPagingEnabled = false
        )
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // requireNotNull throws if the view model has no edit-mode value yet, so the adapter
        // always starts in a definite mode.
        adapter = CatalogContentManagementFavoritesAdapter(
            requireContext(),
            lifecycle,
            pagingControl,
            this,
            this,
            isEdit = requireNotNull(viewModel.isEdit.value),
        )
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        _binding = FragmentCatalogContentManagementFavoritesBinding.inflate(
            inflater,
            container,
            false
        ).apply {
            lifecycleOwner = viewLifecycleOwner
            viewModel = this@CatalogContentManagementFavoritesFragment.viewModel
        }
        // Paired with adapter.detach() in onDestroyView, since the list view is recreated with
        // each view.
        adapter.attach(binding.contentList)
        scrollShadow.attach(requireActivity(), binding.scrollShadow!!, binding.contentList!!)

        //observe
        parentViewModel.loadResult.distinctUntilChanged()
            .observe(viewLifecycleOwner, ::observeLoadResult)

        //click events
        binding.clearSelectedButton.setOnClickListener {
            // Both sides are reset: the local view model's selection state and the checked flags
            // held in the parent's favorites list.
            viewModel.clearSelected()
            parentViewModel.clearFavoritesCheck()
        }
        binding.beginEditButton.setOnClickListener {
            viewModel.beginEdit()
        }
        binding.endEditButton.setOnClickListener {
            viewModel.endEdit()
            parentViewModel.clearFavoritesCheck()
        }
        binding.deleteSelectedButton.setOnClickListener {
            val parentResult = parentViewModel.loadResult.value
            val favorites = parentResult?.catalogFavoritesList ?: emptyList<CatalogFavorites>()
            // Only checked items with program content contribute ids; a checked item that has only
            // episode content is dropped by mapNotNull. For three checked items where one is
            // episode-only, two ids are sent, and with nothing checked an empty array is
            // published.
            val contentIds = favorites.filter { it.isChecked }
                .mapNotNull { it.programContent?.contentId }.toTypedArray()
            parentViewModel.confirmFavoritesDeleteEventPublishSubject.onNext(contentIds)
        }

        return binding.root
    }

    /**
     * Null results and logged-out results are ignored. Progress shows only while both the list and
     * tfError are null: a list with no error gives false, and so does an error with a null list.
     * hasChecked falls back to false when the list is null.
     */
    fun observeLoadResult(result: CatalogContentManagementViewData?) {
        if (result != null) {
            if (result.isLoggedIn) {
                viewModel.progress.value =
                    result.catalogFavoritesList == null && result.tfError == null
                adapter.refresh()
                val hasChecked = result.catalogFavoritesList?.any { it.isChecked } ?: false
                viewModel.updateHasChecked(hasChecked)
            }
        }
    }

    /**
     * Runs on the parent's scroll-to-top event, subscribed in onStart.
     */
    fun observeScrollToTop() {
        binding.contentList.scrollToPosition(0)
    }

    /**
     * Leaving the favorites tab ends edit mode, drops all checks and closes any open delete
     * confirmation dialog.
     */
    fun observeNonFavoriteTabSelect() {
        viewModel.endEdit()
        parentViewModel.clearFavoritesCheck()
        parentViewModel.dismissDeleteFavoritesDialogEventPublishSubject.onNext(Unit)
    }

    /**
     * After a successful delete only edit mode ends; the list itself changes through the parent's
     * next load result.
     */
    fun observeFavoritesDeleteSuccess() {
        viewModel.endEdit()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val swipeToRefresh = SwipeToRefresh()
        // Pull-to-refresh is disabled and given an empty action, so the layout only displays the
        // progress spinner driven by viewModel.progress.
        binding.swipeRefreshLayout.isEnabled = false
        swipeToRefresh.onActivityCreated(this, binding.swipeRefreshLayout, viewModel.progress) {
        }

        viewModel.isEdit.distinctUntilChanged().observe(viewLifecycleOwner) {
            // Skips the refresh when the adapter already has this mode, such as the first emission
            // matching the value set in onCreate.
            if (adapter.isEdit == it) {
                return@observe
            }
            adapter.isEdit = it
            adapter.refresh()
        }

        viewModel.clearSelectedButtonIsInvisible.distinctUntilChanged()
            .observe(viewLifecycleOwner) {
                // INVISIBLE rather than GONE keeps each button's space, so the remaining buttons
                // do not shift when edit mode toggles.
                binding.clearSelectedButton.visibility =
                    if (it) View.INVISIBLE else View.VISIBLE
            }
        viewModel.beginEditButtonIsInvisible.distinctUntilChanged()
            .observe(viewLifecycleOwner) {
                binding.beginEditButton.visibility =
                    if (it) View.INVISIBLE else View.VISIBLE
            }
        viewModel.endEditButtonIsInvisible.distinctUntilChanged()
            .observe(viewLifecycleOwner) {
                binding.endEditButton.visibility =
                    if (it) View.INVISIBLE else View.VISIBLE
            }
        viewModel.deleteSelectedButtonIsInvisible.distinctUntilChanged()
            .observe(viewLifecycleOwner) {
                binding.deleteSelectedButton.visibility =
                    if (it) View.INVISIBLE else View.VISIBLE
            }
    }

    override fun onStart() {
        super.onStart()
        // Subscribed while started only; onStop clears these, and clear() rather than dispose()
        // lets the same container accept new subscriptions on the next onStart.
        compositeDisposable += parentViewModel.scrollToTopEventPublishSubject.subscribe {
            observeScrollToTop()
        }
        compositeDisposable += parentViewModel.nonFavoriteTabSelectedEventPublishSubject.subscribe {
            observeNonFavoriteTabSelect()
        }
        compositeDisposable += parentViewModel.favoritesDeleteSuccessEventPublishSubject.subscribe {
            observeFavoritesDeleteSuccess()
        }
    }

    override fun onStop() {
        // Stopping resets edit mode, checks and the delete dialog, so returning to the screen
        // starts from a clean, non-editing state.
        viewModel.endEdit()
        parentViewModel.clearFavoritesCheck()
        parentViewModel.dismissDeleteFavoritesDialogEventPublishSubject.onNext(Unit)
        compositeDisposable.clear()
        super.onStop()
    }

    override fun onDestroyView() {
        parentViewModel.loadResult.removeObserver(::observeLoadResult)
        adapter.detach()
        scrollShadow.detach()
        _binding = null
        super.onDestroyView()
    }

    override fun onDetailRequested(
        contentId: String,
        param: Any?,
        isNoContents: Boolean?,
    ) {
        // Opens the detail screen through the parent's navigation directions, tagging the event
        // screen type with the user-history key.
        findNavController().navigateSafe(
            CatalogContentManagementFragmentDirections.actionContentDetail(
                contentId,
                true,
                null,
                null,
                EventScreenType.UserHistory.key,
                -1L
            )
        )
    }

    override fun onProgramRequested(contentId: String, param: Any?, isNoContents: Boolean?) {
        // The thumbnail click event is sent before navigating.
        viewModel.sendFavoriteThumbnailClickEvent(contentId)
        findNavController().navigateSafe(
            CatalogContentManagementFragmentDirections.actionProgram(
                contentId,
                true,
                null,
                null,
                EventScreenType.UserHistory.key,
                -1
            ).apply { this.isNoContents = isNoContents!! }
        )
    }

    override fun onCatalogFavoritesClick(catalogFavorites: CatalogFavorites) {
        // Check toggles are only forwarded; the parent view model owns the checked flags that
        // observeLoadResult and the delete button read.
        parentViewModel.favoriteCheckChanged(catalogFavorites)
    }
}
