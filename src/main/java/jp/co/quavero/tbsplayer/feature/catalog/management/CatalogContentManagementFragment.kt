/*
 * Hosts a two-page ViewPager2 of catalog lists with a tab bar, and drives a favorites deletion
 * flow made of chained dialogs. When load results arrive, it swaps the pages between logged-in and
 * not-logged-in view types. The view model feeds the screen: loadResult updates the adapter's
 * list, and Rx subjects subscribed between onStart and onStop open or dismiss the delete dialogs.
 * Each dialog reports back through onActivityResult with its request code, and the matching
 * handler dismisses it and then either opens the next dialog or asks the view model to reload. The
 * selected tab and the add-completed flag survive recreation through the saved-instance Bundle.
 */
package jp.co.quavero.tbsplayer.feature.catalog.management

import android.app.Activity.RESULT_CANCELED
import android.app.Activity.RESULT_OK
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.NavHostController
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import androidx.viewpager2.widget.ViewPager2

import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.newrelic.agent.android.NewRelic
import com.newrelic.agent.android.instrumentation.androidx.navigation.NavigationController

import dagger.android.support.DaggerDialogFragment
import dagger.android.support.DaggerFragment

import io.reactivex.rxkotlin.plusAssign
import io.reactivex.disposables.CompositeDisposable

import javax.inject.Inject

import jp.co.quavero.tbsplayer.R
import jp.co.quavero.tbsplayer.databinding.FragmentCatalogContentManagementBinding
import jp.co.quavero.tbsplayer.databinding.ItemCatalogContentManagementTabTitleBinding
import jp.co.quavero.tbsplayer.feature.catalog.management.favorites.delete.FavoritesDeleteConfirmDialogFragment
import jp.co.quavero.tbsplayer.feature.catalog.management.favorites.delete.FavoritesDeleteConfirmDialogFragmentArgs
import jp.co.quavero.tbsplayer.feature.catalog.management.favorites.delete.FavoritesDeleteFailedDialogFragment
import jp.co.quavero.tbsplayer.feature.catalog.management.favorites.delete.FavoritesDeleteFailedDialogFragmentArgs
import jp.co.quavero.tbsplayer.feature.catalog.management.favorites.delete.FavoritesDeleteProgressDialogFragment
import jp.co.quavero.tbsplayer.feature.catalog.management.favorites.delete.FavoritesDeleteProgressDialogFragmentArgs
import jp.co.quavero.tbsplayer.feature.main.BottomNavigationFragment
import jp.co.quavero.tbsplayer.feature.toolbar.CustomToolbar2
import jp.co.quavero.tbsplayer.feature.toolbar.findCustomToolbar
import jp.co.quavero.tbsplayer.util.auth.isLoggedIn

/**
 * Acts as its own tab configuration strategy, bottom-navigation target and toolbar title listener.
 */
class CatalogContentManagementFragment : DaggerFragment(), TabLayoutMediator.TabConfigurationStrategy, BottomNavigationFragment, CustomToolbar2.TitleClickListener {

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    /**
     * Only the page's view type matters here: selecting a page whose type has isFavorite false
     * sends the nonFavoriteTabSelected event, and selecting a favorite-type page sends nothing.
     * The adapter getter would throw after onDestroyView, which is why the callback is
     * unregistered there.
     */
    val onPageChangeCallback = object : ViewPager2.OnPageChangeCallback() {
        override fun onPageSelected(position: Int) {
            if (!adapter.list[position].isFavorite) {
                viewModel.nonFavoriteTabSelectedEventPublishSubject.onNext(Unit)
            }
        }
    }

    private val viewModel: CatalogContentManagementViewModel by viewModels { viewModelFactory }

    /**
     * These backing fields are set only between onCreateView and onDestroyView; the non-null
     * getters below throw a NullPointerException outside that span.
     */
    private var _binding: FragmentCatalogContentManagementBinding? = null
    private var _adapter: CatalogContentManagementFragmentPagerAdapter? = null

    private val binding get() = _binding!!
    private val adapter get() = _adapter!!

    private var tabLayoutMediator: TabLayoutMediator? = null

    /**
     * Ordinal of this enum is used as the pager position; it changes only on a tab title click and
     * is restored in onCreate.
     */
    private var currentTab = CatalogContentManagementTab.FAVORITES
    private val args: CatalogContentManagementFragmentArgs by navArgs()
    private val compositeDisposable = CompositeDisposable()
    /**
     * A single helper is reused for every result that carries a tfError.
     */
    private val extra = ExtraErrorDialog()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A fresh start has no Bundle, so the flag becomes false; it is never left null, which the
        // !! in onSaveInstanceState relies on.
        viewModel.isAddCompleted.value = savedInstanceState?.getBoolean(KEY_IS_ADD_COMPLETED) ?: false
        // The saved ordinal maps back to the enum: for example, 1 restores USER_HISTORY, so the
        // pager reopens on the second page.
        savedInstanceState?.let { currentTab = CatalogContentManagementTab.entries[it.getInt(KEY_CURRENT_TAB_INDEX)] }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Starts a New Relic interaction named after this class each time the view is created.
        NewRelic.startInteraction("Display ${javaClass.simpleName}")
        _binding = FragmentCatalogContentManagementBinding.inflate(inflater, container, false).apply {
            lifecycleOwner = viewLifecycleOwner
            toolbarLayout.toolbar.setNavigationIcon(R.drawable.ic_back)
            toolbarLayout.toolbar.setNavigationOnClickListener { navigationOnClick() }
            toolbarLayout.toolbar.isVisible = args.isToolbarVisible
            // The first page list comes from isLoggedIn() at inflation time; observeLoadResult
            // replaces it later if the loaded data reports a different login state.
            pager.adapter = CatalogContentManagementFragmentPagerAdapter(
                this@CatalogContentManagementFragment,
                if (isLoggedIn()) {
                    mutableListOf(CatalogContentManagementViewType.FAVORITES, CatalogContentManagementViewType.USER_HISTORY)
                } else {
                    mutableListOf(CatalogContentManagementViewType.FAVORITES_NOT_LOGIN, CatalogContentManagementViewType.USER_HISTORY_NOT_LOGIN)
                }
            ).also { _adapter = it }
            pager.registerOnPageChangeCallback(onPageChangeCallback)
            // With autoRefresh true the mediator rebuilds the tabs whenever the adapter reports
            // changes, and smoothScroll false makes tab taps jump without animation.
            tabLayoutMediator = TabLayoutMediator(tabLayout, pager, true, false, this@CatalogContentManagementFragment).apply { attach() }
            pager.setCurrentItem(currentTab.ordinal, false) // 初期表示時スクロールアニメーションさせないため
            pager.isUserInputEnabled = false // スワイプによるタブ切り替えは無効
        }
        // Bound to the view lifecycle, so every recreated view registers its own observer.
        viewModel.loadResult.observe(viewLifecycleOwner, this::observeLoadResult)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Paired with removeTitleClickListener in onDestroyView, so a destroyed view's listener is
        // taken off the toolbar.
        findCustomToolbar()?.addTitleClickListener(this)
    }

    override fun onStart() {
        super.onStart()
        // Subscriptions are made on each start and cleared in onStop, so restarting the fragment
        // never doubles them.
        compositeDisposable += viewModel.confirmFavoritesDeleteEventPublishSubject
            .subscribe {
                // Ignores the event while any of the three delete dialogs exists, so only one is
                // open at a time; showNow commits immediately, so this lookup sees a dialog as
                // soon as it is added.
                if (findFavoritesDeleteDialog().any()) return@subscribe
                FavoritesDeleteConfirmDialogFragment()
                    .apply {
                        // The event's emitted value becomes the confirm dialog's argument.
                        arguments = FavoritesDeleteConfirmDialogFragmentArgs.Builder(it).build().toBundle()
                        setTargetFragment(this@CatalogContentManagementFragment, REQUEST_CODE_FAVORITES_DELETE_CONFIRM_DIALOG)
                        showNow(this@CatalogContentManagementFragment.parentFragmentManager, FRAGMENT_TAG_FAVORITES_DELETE_CONFIRM_DIALOG)
                    }
            }
        compositeDisposable += viewModel.dismissDeleteFavoritesDialogEventPublishSubject
            .subscribe {
                // Dismisses whichever delete dialogs are present, allowing state loss so the
                // dismissal also goes through after state has been saved.
                findFavoritesDeleteDialog()
                    .forEach(DaggerDialogFragment::dismissAllowingStateLoss)
            }
    }

    /**
     * findFragmentByTag yields null for an absent tag and filterIsInstance drops those nulls, so
     * the result holds zero to three dialogs.
     */
    fun findFavoritesDeleteDialog(): List<DaggerDialogFragment> =
        listOf(
            FRAGMENT_TAG_FAVORITES_DELETE_CONFIRM_DIALOG,
            FRAGMENT_TAG_FAVORITES_DELETE_PROGRESS_DIALOG,
            FRAGMENT_TAG_FAVORITES_DELETE_FAILED_DIALOG
        )
            .map(parentFragmentManager::findFragmentByTag)
            .filterIsInstance<DaggerDialogFragment>()

    override fun onResume() {
        super.onResume()
        // Loading is skipped while a delete dialog exists; in that flow, reloading goes through
        // favoriteReload instead.
        if (findFavoritesDeleteDialog().any()) return
        // Once an add has completed, the program id is dropped: with isAddCompleted true,
        // load(null) runs instead of load(args.programId).
        viewModel.load(if (viewModel.isAddCompleted.value == true) null else args.programId)
    }

    fun observeLoadResult(data: CatalogContentManagementViewData?) {
        data ?: return
        val list = if (data.isLoggedIn) {
            mutableListOf(CatalogContentManagementViewType.FAVORITES, CatalogContentManagementViewType.USER_HISTORY)
        } else {
            mutableListOf(CatalogContentManagementViewType.FAVORITES_NOT_LOGIN, CatalogContentManagementViewType.USER_HISTORY_NOT_LOGIN)
        }
        // List equality compares element by element, so the shared mutable list is rewritten in
        // place only when the login state differs. For example, FAVORITES_NOT_LOGIN,
        // USER_HISTORY_NOT_LOGIN becomes FAVORITES, USER_HISTORY. The change notice covers both
        // pages, which also makes the mediator rebuild the tabs.
        if (adapter.list != list) {
            adapter.list.clear()
            adapter.list.addAll(list)
            adapter.notifyItemRangeChanged(0, list.size)
        }
        // Any non-null tfError dispatches the extra error dialog; the error's contents are not
        // read.
        data.tfError?.let { extra.dispatch(this) }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        outState.putInt(KEY_CURRENT_TAB_INDEX, currentTab.ordinal)
        outState.putBoolean(KEY_IS_ADD_COMPLETED, viewModel.isAddCompleted.value!!)
        super.onSaveInstanceState(outState)
    }

    override fun onPause() {
        // Clears the view model's disposable on every pause, before super.onPause runs.
        viewModel.disposable.clear()
        super.onPause()
    }

    override fun onStop() {
        compositeDisposable.clear()
        super.onStop()
    }

    override fun onDestroyView() {
        // Unregistered while binding is still set, because the getter throws once _binding is
        // null.
        binding.pager.unregisterOnPageChangeCallback(onPageChangeCallback)
        viewModel.loadResult.removeObserver(this::observeLoadResult)
        _binding = null
        _adapter = null
        tabLayoutMediator?.detach()
        tabLayoutMediator = null
        findCustomToolbar()?.removeTitleClickListener(this)
        super.onDestroyView()
    }

    private fun navigationOnClick() {
        val navController = findNavController()
        when (navController) {
            // A NavHostController is popped through New Relic's NavigationController; any other
            // controller pops directly.
            !is NavHostController -> navController.popBackStack()
            else -> NavigationController.popBackStack(navController)
        }
    }

    /**
     * Binds an already-attached custom tab view if there is one, otherwise inflates one and
     * installs it on the tab. The when covers only FAVORITES and USER_HISTORY, so positions 0 and
     * 1 are the only valid ones, and a longer adapter list would throw here.
     */
    override fun onConfigureTab(tab: TabLayout.Tab, position: Int) {
        val tabBinding = tab.customView
            ?.let(ItemCatalogContentManagementTabTitleBinding::bind)
            ?: ItemCatalogContentManagementTabTitleBinding.inflate(layoutInflater, tab.view, false).also { tab.customView = it.root }
        tabBinding.titleText.apply {
            text = when (CatalogContentManagementTab.entries[position]) {
                CatalogContentManagementTab.FAVORITES -> getString(R.string.other_link_title_favorites)
                CatalogContentManagementTab.USER_HISTORY -> getString(R.string.other_link_title_user_history)
            }
            // The click both selects the tab and records currentTab, which onSaveInstanceState
            // stores.
            setOnClickListener {
                tab.select()
                currentTab = CatalogContentManagementTab.entries[position]
            }
        }
    }

    /**
     * Reselecting this bottom-navigation item and tapping the toolbar title send the same
     * scroll-to-top event.
     */
    override fun onNavigateSelf() {
        viewModel.scrollToTopEventPublishSubject.onNext(Unit)
    }

    override fun onClicked() {
        viewModel.scrollToTopEventPublishSubject.onNext(Unit)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Unknown request codes are ignored.
        when (requestCode) {
            REQUEST_CODE_FAVORITES_DELETE_CONFIRM_DIALOG -> onFavoritesDeleteConfirmDialogFragmentResult(resultCode, data)
            REQUEST_CODE_FAVORITES_DELETE_PROGRESS_DIALOG -> onFavoritesDeleteProgressDialogFragmentResult(resultCode, data)
            REQUEST_CODE_FAVORITES_DELETE_FAILED_DIALOG -> onFavoritesDeleteFailedDialogFragmentResult(resultCode, data)
        }
    }

    /**
     * First of the three delete-flow steps, run in the order confirm, progress, failure; each
     * handler dismisses its own dialog before it looks at the result.
     */
    fun onFavoritesDeleteConfirmDialogFragmentResult(resultCode: Int, data: Intent?) {
        (parentFragmentManager.findFragmentByTag(FRAGMENT_TAG_FAVORITES_DELETE_CONFIRM_DIALOG) as? FavoritesDeleteConfirmDialogFragment)?.dismiss()
        // A cancel, or a result without data, ends the flow here.
        if (resultCode != RESULT_OK || data == null) return
        // requireNotNull throws IllegalArgumentException if an OK result lacks the KEY_BUNDLE
        // extra; the confirm args parsed from that bundle supply the program ids to delete.
        val programIdArray = FavoritesDeleteConfirmDialogFragmentArgs.fromBundle(requireNotNull(data.getBundleExtra(KEY_BUNDLE))).programIdArray
        FavoritesDeleteProgressDialogFragment()
            .apply {
                arguments = FavoritesDeleteProgressDialogFragmentArgs.Builder(programIdArray).build().toBundle()
                setTargetFragment(this@CatalogContentManagementFragment, REQUEST_CODE_FAVORITES_DELETE_PROGRESS_DIALOG)
                showNow(this@CatalogContentManagementFragment.parentFragmentManager, FRAGMENT_TAG_FAVORITES_DELETE_PROGRESS_DIALOG)
            }
    }

    fun onFavoritesDeleteProgressDialogFragmentResult(resultCode: Int, data: Intent?) {
        (parentFragmentManager.findFragmentByTag(FRAGMENT_TAG_FAVORITES_DELETE_PROGRESS_DIALOG) as? FavoritesDeleteProgressDialogFragment)?.dismiss()
        // OK publishes the success event and reloads without logout. A cancel with data opens the
        // failure dialog. Any other code, or a cancel without data, ends the flow.
        if (resultCode == RESULT_OK) {
            viewModel.favoritesDeleteSuccessEventPublishSubject.onNext(Unit)
            viewModel.favoriteReload(false)
        } else if (resultCode == RESULT_CANCELED && data != null) {
            // Missing extras fall back to the generic extra_error_message string and to no logout.
            val messageId = data.getIntExtra(KEY_MESSAGE_ID, R.string.extra_error_message)
            val shouldLogout = data.getBooleanExtra(KEY_SHOULD_LOGOUT, false)
            FavoritesDeleteFailedDialogFragment()
                .apply {
                    arguments = FavoritesDeleteFailedDialogFragmentArgs.Builder(messageId, shouldLogout).build().toBundle()
                    setTargetFragment(this@CatalogContentManagementFragment, REQUEST_CODE_FAVORITES_DELETE_FAILED_DIALOG)
                    showNow(this@CatalogContentManagementFragment.parentFragmentManager, FRAGMENT_TAG_FAVORITES_DELETE_FAILED_DIALOG)
                }
        }
    }

    fun onFavoritesDeleteFailedDialogFragmentResult(resultCode: Int, data: Intent?) {
        (parentFragmentManager.findFragmentByTag(FRAGMENT_TAG_FAVORITES_DELETE_FAILED_DIALOG) as? FavoritesDeleteFailedDialogFragment)?.dismiss()
        // Only an OK with data reloads, passing on its KEY_SHOULD_LOGOUT flag, which defaults to
        // false.
        if (resultCode == RESULT_OK && data != null) {
            val shouldLogout = data.getBooleanExtra(KEY_SHOULD_LOGOUT, false)
            viewModel.favoriteReload(shouldLogout)
        }
    }

    companion object {
        /**
         * These three public keys name extras read from the dialogs' result Intents; the remaining
         * keys are private to this fragment.
         */
        const val KEY_BUNDLE = "KEY_BUNDLE"
        const val KEY_SHOULD_LOGOUT = "KEY_SHOULD_LOGOUT"
        const val KEY_MESSAGE_ID = "KEY_MESSAGE_ID"
        private const val KEY_CURRENT_TAB_INDEX = "KEY_CURRENT_TAB_INDEX"
        private const val KEY_IS_ADD_COMPLETED = "KEY_IS_ADD_COMPLETED"
        private const val FRAGMENT_TAG_FAVORITES_DELETE_CONFIRM_DIALOG = "FRAGMENT_TAG_FAVORITES_DELETE_CONFIRM_DIALOG"
        private const val FRAGMENT_TAG_FAVORITES_DELETE_PROGRESS_DIALOG = "FRAGMENT_TAG_FAVORITES_DELETE_PROGRESS_DIALOG"
        private const val FRAGMENT_TAG_FAVORITES_DELETE_FAILED_DIALOG = "FRAGMENT_TAG_FAVORITES_DELETE_FAILED_DIALOG"
        /**
         * These request codes route each dialog's result in onActivityResult, so they must stay
         * distinct.
         */
        private const val REQUEST_CODE_FAVORITES_DELETE_CONFIRM_DIALOG = 0
        private const val REQUEST_CODE_FAVORITES_DELETE_PROGRESS_DIALOG = 1
        private const val REQUEST_CODE_FAVORITES_DELETE_FAILED_DIALOG = 2
    }
}
