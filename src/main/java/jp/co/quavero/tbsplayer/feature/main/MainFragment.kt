/*
 * Builds the main screen: a bottom navigation whose tabs each own a NavHostFragment with its own
 * back stack, and a custom toolbar whose look follows the current tab's destination. onViewCreated
 * attaches the bottom navigation first, because the toolbar settings are read from the nav graphs
 * it creates, then attaches the toolbar and replays the current destination to it. Each
 * destination change refreshes toolbar and unread badge and, in a posted task, lets the visible
 * screen reload if app state changed. onDestroyView detaches both helpers and drops the binding.
 */
package jp.co.quavero.tbsplayer.feature.main

import android.os.Bundle
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup

import androidx.annotation.IdRes
import androidx.appcompat.widget.Toolbar
import androidx.core.view.isVisible
import androidx.core.view.updateLayoutParams
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.NavController
import androidx.navigation.NavDestination
import androidx.navigation.fragment.FragmentNavigator
import androidx.navigation.fragment.findNavController

import dagger.android.support.DaggerFragment

import javax.inject.Inject

import jp.co.quavero.tbsplayer.R
import jp.co.quavero.tbsplayer.data.repository.FirebaseAnalyticsRepository
import jp.co.quavero.tbsplayer.databinding.FragmentMainBinding
import jp.co.quavero.tbsplayer.feature.app.getLastStateChangedMillis
import jp.co.quavero.tbsplayer.feature.app.isStateChanged
import jp.co.quavero.tbsplayer.feature.catalog.home.CatalogPlaylistFragment
import jp.co.quavero.tbsplayer.feature.common.NotificationViewModel
import jp.co.quavero.tbsplayer.feature.detail.ContentDetailFragment
import jp.co.quavero.tbsplayer.feature.program.ProgramFragment
import jp.co.quavero.tbsplayer.feature.toolbar.CustomToolbar2
import jp.co.quavero.tbsplayer.feature.toolbar.CustomToolbarHost
import jp.co.quavero.tbsplayer.lib.navigation.navigateSafe
import jp.co.quavero.tbsplayer.model.PAGE
import jp.co.quavero.tbsplayer.widgets.SeparateStackBottomNavigation

import timber.log.Timber

/**
 * ボトムナビゲーション (タブ毎に別のバックスタック) とメインツールバーを持つ画面
 */
class MainFragment : DaggerFragment(), CustomToolbarHost {

    /**
     * OWN_TOOLBAR_FRAGMENTS is matched against destination class names, so a fragment is
     * recognised only by its runtime class name.
     */
    companion object {
        /**
         * タブの NavGraph (nav_host_fragment_container_0.. の順)
         * ボトムナビゲーションメニューのアイテム id は各 NavGraph の id と一致させる
         */
        private val NAV_GRAPH_IDS = listOf(
            R.xml.nav_home,
            R.xml.nav_calendar,
            R.xml.nav_linear,
            R.xml.nav_ranking,
            R.xml.nav_management,
        )

        /**
         * 自前のツールバーを持つ画面 (メインツールバーは非表示)
         */
        private val OWN_TOOLBAR_FRAGMENTS = setOf(
            ContentDetailFragment::class.java.name,
            ProgramFragment::class.java.name,
            CatalogPlaylistFragment::class.java.name,
        )
    }

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    @Inject
    lateinit var faRepository: FirebaseAnalyticsRepository

    /**
     * Scoped to this fragment, so the unread state outlives a re-created view.
     */
    private val notificationViewModel: NotificationViewModel by viewModels { viewModelFactory }

    /**
     * Non-null only between onCreateView and onDestroyView; methods touching views return early
     * outside that window.
     */
    private var _binding: FragmentMainBinding? = null

    /**
     * Both helpers live as long as the fragment and are attached to each new view and detached in
     * onDestroyView.
     */
    override val customToolbar = CustomToolbar2()

    private val bottomNavigation = SeparateStackBottomNavigation()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        Timber.i("onCreateView")
        val binding = FragmentMainBinding.inflate(inflater, container, false)
        binding.lifecycleOwner = viewLifecycleOwner
        _binding = binding
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val binding = _binding ?: return
        val toolbarBinding = binding.layoutToolbar

        // タブの NavHostFragment を生成・登録する。ツールバーの設定は生成された NavGraph から作る。
        bottomNavigation.attach(
            view = binding.navView,
            fragment = this,
            navGraphIds = NAV_GRAPH_IDS,
            destinationChangedListener = destinationChangedListener,
            destinationSettings = listOf(
                SeparateStackBottomNavigation.DestinationSetting(
                    SeparateStackBottomNavigation.DestinationSetting.DEFAULT, true)
            ),
            onNavigationItemSelectedListener = navigationItemSelectedListener,
        )

        // Must follow bottomNavigation.attach: createToolbarSettings reads each tab's graph, and
        // without the NavHostFragments it would return only the default entry.
        customToolbar.attach(
            requireContext(),
            toolbarBinding.layoutAppBar,
            toolbarBinding.toolbar,
            toolbarBinding.layoutCustomToolbar,
            createToolbarSettings(),
            menuItemClickListener
        )
        // The first destination report came before the toolbar was attached.
        bottomNavigation.getNavHostFragment(binding.navView.selectedItemId)?.let {
            val controller = it.navController
            // Nothing is replayed when the selected tab has no current destination yet.
            controller.currentDestination?.let { destination -> onTabDestinationChanged(controller, destination) }
        }

        // お知らせの未読バッジ
        viewLifecycleOwner.lifecycle.addObserver(notificationViewModel)
        // Tied to the view lifecycle, so a re-created view does not stack observers; a null value
        // counts as no badge.
        notificationViewModel.newsNotification.observe(viewLifecycleOwner) { visible ->
            customToolbar.updateInformationBudge(visible == true)
        }
    }

    override fun onDestroyView() {
        Timber.i("onDestroyView")
        viewLifecycleOwner.lifecycle.removeObserver(notificationViewModel)
        customToolbar.detach()
        bottomNavigation.detach()
        _binding = null
        super.onDestroyView()
    }

    /**
     * 指定したタブ (NavGraph の id) へ切り替え、タブの画面へパラメータを渡す
     */
    fun navigate(@IdRes id: Int, args: Bundle? = null) {
        // With no view the call is dropped; no tab switch is kept for later.
        val binding = _binding ?: return
        Timber.i("navigate: $id $args")
        binding.navView.selectedItemId = id
        // The args go to the fragment found in the tab right after the switch, and only if it
        // implements BottomNavigationFragment; otherwise they are lost.
        currentTabFragment(id)?.let {
            (it as? BottomNavigationFragment)?.setParam(args)
        }
    }

    /**
     * 別の画面へ遷移する (from App Link)
     */
    fun navigateToOtherFromAppLink(page: PAGE) {
        bottomNavigation.navigateToOtherFromAppLink(page)
    }

    /**
     * ボトムナビゲーションの表示切り替え (全画面再生中は非表示)。タブのコンテナはその上端か画面下端までになる。
     */
    fun setBottomNavigationVisible(visible: Boolean) {
        val binding = _binding ?: return
        binding.navView.isVisible = visible
        // Example: a bar 56dp high gives each container a 56dp bottom margin when shown and 0 when
        // hidden; navView needs a fixed layout height, since WRAP_CONTENT or MATCH_PARENT would
        // give a negative constant here.
        val bottom = if (visible) binding.navView.layoutParams.height else 0
        // All seven containers get the same margin, whether or not a tab graph is placed in them.
        listOf(
            binding.navHostFragmentContainer, binding.navHostFragmentContainer0, binding.navHostFragmentContainer1,
            binding.navHostFragmentContainer2, binding.navHostFragmentContainer3, binding.navHostFragmentContainer4,
            binding.navHostFragmentContainer5,
        ).forEach { it.updateLayoutParams<ViewGroup.MarginLayoutParams> { bottomMargin = bottom } }
    }

    /**
     * Null when the tab has no NavHostFragment or nothing is shown in it.
     */
    private fun currentTabFragment(graphId: Int) =
        bottomNavigation.getNavHostFragment(graphId)?.childFragmentManager?.primaryNavigationFragment

    /**
     * タブのルート画面はロゴとメニュー、自前のツールバーを持つ画面は非表示、その他は戻るボタンとタイトル
     */
    private fun createToolbarSettings(): List<CustomToolbar2.DestinationSetting> {
        // The DEFAULT entry comes first and covers every destination not listed after it.
        val settings = mutableListOf(
            CustomToolbar2.DestinationSetting(
                CustomToolbar2.DestinationSetting.DEFAULT,
                isShow = true,
                isVisibleLogImage = false,
                isVisibleBack = true,
                isNavigateUp = true,
                isMenuVisible = false
            )
        )
        val binding = _binding ?: return settings
        val menu = binding.navView.menu
        for (i in 0 until menu.size()) {
            val graph = bottomNavigation.getNavHostFragment(menu.getItem(i).itemId)?.navController?.graph ?: continue
            // Iteration covers a graph's direct destinations only; those inside nested graphs get
            // no entry and fall back to the default.
            for (destination in graph) {
                val className = (destination as? FragmentNavigator.Destination)?.className
                when {
                    // Checked first, so a class in OWN_TOOLBAR_FRAGMENTS that is also a tab's
                    // start destination still gets the logo toolbar.
                    destination.id == graph.startDestination -> settings.add(
                        CustomToolbar2.DestinationSetting(
                            destination.id,
                            isShow = true,
                            isVisibleLogImage = true,
                            isVisibleBack = false,
                            isNavigateUp = false,
                            isMenuVisible = true
                        )
                    )
                    // className is null for dialogs and nested graphs, which then match neither
                    // branch.
                    className in OWN_TOOLBAR_FRAGMENTS -> settings.add(
                        CustomToolbar2.DestinationSetting(
                            destination.id,
                            isShow = false,
                            isVisibleLogImage = false,
                            isVisibleBack = false,
                            isNavigateUp = false,
                            isMenuVisible = false
                        )
                    )
                }
            }
        }
        return settings
    }

    private fun onTabDestinationChanged(controller: NavController, destination: NavDestination) {
        customToolbar.onDestinationChanged(controller, destination)
        // The toolbar update shows every menu item again, so the badge state is applied after it.
        customToolbar.updateInformationBudge(notificationViewModel.newsNotification.value == true)

        // ログイン状態などが変わっていれば、表示する画面を更新する
        view?.post {
            // Runs after this callback returns; the binding is read again because the view may be
            // gone by then.
            val fragment = _binding?.let { currentTabFragment(it.navView.selectedItemId) } ?: return@post
            val reloadable = fragment.asReloadableFragment() ?: return@post
            // A zero stamp means the screen was never stamped, so it is only stamped, with no
            // reload. Otherwise the reload runs when isStateChanged reports a change, and the
            // stamp is updated before onStateChanged so the handler sees the new value.
            if (reloadable.stateMillis != 0L && isStateChanged(reloadable.stateMillis)) {
                reloadable.stateMillis = getLastStateChangedMillis()
                reloadable.onStateChanged()
            } else {
                reloadable.stateMillis = getLastStateChangedMillis()
            }
        }
    }

    /**
     * Given to bottomNavigation.attach, which decides which controllers report through it.
     */
    private val destinationChangedListener =
        NavController.OnDestinationChangedListener { controller, destination, _ ->
            onTabDestinationChanged(controller, destination)
        }

    /**
     * 表示中のタブを再選択すると、そのタブの画面へ通知する (先頭へスクロールなど)
     */
    private val navigationItemSelectedListener =
        SeparateStackBottomNavigation.OnNavigationItemSelectedListener { currGraphId, item: MenuItem ->
            if (currGraphId == item.itemId) {
                (currentTabFragment(item.itemId) as? BottomNavigationFragment)?.onNavigateSelf()
            }
        }

    /**
     * True marks the click handled; other item ids return false so the toolbar's other handling
     * can run.
     */
    private val menuItemClickListener = Toolbar.OnMenuItemClickListener { item ->
        when (item.itemId) {
            R.id.action_information -> {
                // Uses the controller of the graph that holds MainFragment, so the information
                // screen opens outside the tabs' back stacks.
                findNavController().navigateSafe(MainFragmentDirections.actionMainToInformation())
                true
            }
            R.id.action_other -> {
                bottomNavigation.navigateToOther()
                true
            }
            else -> false
        }
    }
}
