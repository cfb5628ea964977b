/*
 * Manages a BottomNavigationView in which each menu item owns its own NavHostFragment, so every
 * tab keeps a separate back stack. attach() stores the dependencies, creates or reuses one host
 * per graph in fixed containers and records a graph-id-to-tag map; it also registers
 * item-selection, lifecycle, back-stack and back-press callbacks, which detach() removes again.
 * update() is the single switching path: one transaction attaches the chosen host and detaches all
 * the others, then replays that tab's current destination. Back presses go first to the current
 * tab's NavController, then to an overridable hook, and finally to the activity.
 */
package jp.co.quavero.tbsplayer.widgets

import android.util.SparseArray
import android.view.MenuItem
import androidx.activity.OnBackPressedCallback
import androidx.appcompat.app.AppCompatActivity
import androidx.core.util.forEach
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.OnLifecycleEvent
import androidx.navigation.NavController
import androidx.navigation.NavDestination
import androidx.navigation.fragment.NavHostFragment
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.android.material.navigation.NavigationBarView
import jp.co.quavero.tbsplayer.R
import jp.co.quavero.tbsplayer.feature.catalog.home.CatalogHomeFragmentDirections
import jp.co.quavero.tbsplayer.lib.navigation.navigateSafe
import jp.co.quavero.tbsplayer.model.PAGE
import timber.log.Timber

@Suppress("unused")
open class SeparateStackBottomNavigation {
    /**
     * updateBottomNavigationView looks entries up by the current destination's id; an entry whose
     * graphId equals DEFAULT is the fallback for destinations with no entry of their own.
     */
    class DestinationSetting(val graphId: Int, val enableBottomNavigation: Boolean) {
        companion object {
            const val DEFAULT = 0
        }
    }

    /**
     * This is null before attach and after detach, and most methods then return without doing
     * anything.
     */
    protected var _view: BottomNavigationView? = null

    // attach() で渡された LifecycleOwner
    protected var _lifecycleOwner: LifecycleOwner? = null

    // attach() で渡された FragmentManager
    protected var _fragmentManager: FragmentManager? = null

    // attach() で渡された Activity
    protected var _activity: AppCompatActivity? = null

    // アプリ側で指定した NavController.OnDestinationChangedListener
    // 各 NavHostFragment の NavController の遷移変更時に呼び出される。
    protected var _destinationChangedListener: NavController.OnDestinationChangedListener? = null

    // attach() で渡された要素数分の DestinationSetting を key graphId で Map 化した物。
    protected var _settingsMap: Map<Int, DestinationSetting>? = null

    // attach() で渡された OnNavigationItemSelectedListener
    protected var _navigationItemSelectedListener: OnNavigationItemSelectedListener? = null

    // 現在表示されている NavHostFragment (Tab) の NavGraph の id
    protected var _currGraphId: Int? = null

    // 現在表示されている NavHostFragment (Tab) の NavController
    protected var _currNavController: NavController? = null

    // NavGraph の id をキーにして NavHostFragment のタグを保持（レイアウト idとは別）
    protected val graphIdToTagMap: SparseArray<String> = SparseArray()

    /**
     * index 番目の NavHostFragment のタグを返す
     */
    protected open fun getNavHostFragmentTag(index: Int): String {
        // The tag depends only on the position, so when the same navGraphIds order is used again,
        // obtainNavHostFragment finds the hosts that the FragmentManager restored instead of
        // adding duplicates.
        return "NavHostFragment#$index"
    }

    /**
     * This is false while _attach wires things up, so destination changes fired during setup do
     * not reach the app's listener; bottom-bar visibility is still updated during that time.
     */
    protected var enableCallback = false

    // ナビゲーションアニメーション ============================================
    var enterAnim: Int = R.anim.fade_in
    /**
     * All four animations are applied to every switch transaction in update(), including the
     * attach and detach calls on the hosts.
     */
    var exitAnim: Int = R.anim.fade_out
    var popEnterAnim: Int = R.anim.fade_in
    var popExitAnim: Int = R.anim.fade_out // ==========================================

    // ボトムナビゲーションのアイテム選択時に呼び出されるリスナ
    fun interface OnNavigationItemSelectedListener {
        /**
         * currGraphId is the tab being left, because the listener is called before update()
         * changes _currGraphId.
         */
        fun onNavigationItemSelected(currGraphId: Int?, item: MenuItem)
    }

    /**
     * トップレベルの Fragment に .attach(...) を記述する。
     */
    open fun attach(
        // BottomNavigationView
        view: BottomNavigationView,

        // TopLevel の Fragment
        fragment: Fragment,

        // ボトムナビゲーションメニューのアイテムの identifier に対して割り当てられる NavGraph の id
        navGraphIds: List<Int>,

        // 各 NavGraph の遷移変更時に呼び出される OnDestinationChangedListener。
        // 遷移の変更をトリガーして画面を更新する用途に使う。
        destinationChangedListener: NavController.OnDestinationChangedListener?,

        // ボトムナビゲーションの可視性の設定
        // 値に対する DestinationSetting.graphId を指定する。
        destinationSettings: List<DestinationSetting>?,

        // ボトムナビゲーションのアイテム選択時に呼び出されるリスナ
        onNavigationItemSelectedListener: OnNavigationItemSelectedListener?,
    ) = _attach(
        view = view,
        lifecycleOwner = fragment,
        fragmentManager = fragment.childFragmentManager,
        activity = fragment.requireActivity() as AppCompatActivity,
        navGraphIds = navGraphIds,
        destinationChangedListener = destinationChangedListener,
        destinationSettings = destinationSettings,
        onNavigationItemSelectedListener = onNavigationItemSelectedListener,
    )

    /**
     * The order of the steps matters: the hosts and the tag map must exist before update() runs,
     * since update() only looks at tags in graphIdToTagMap.
     */
    protected fun _attach(
        // BottomNavigationView
        view: BottomNavigationView,

        // TopLevel の lifecycleOwner
        lifecycleOwner: LifecycleOwner,

        // TopLevel の FragmentManager
        fragmentManager: FragmentManager,

        // Activity
        activity: AppCompatActivity,

        // ボトムナビゲーションメニューのアイテムの identifier に対して割り当てられる NavGraph の id
        navGraphIds: List<Int>,

        // 各 NavGraph の遷移変更時に呼び出される OnDestinationChangedListener。
        // 遷移の変更をトリガーして画面を更新する用途に使う。
        destinationChangedListener: NavController.OnDestinationChangedListener?,

        // ボトムナビゲーションの可視性の設定
        // 値に対する DestinationSetting.graphId を指定する。
        destinationSettings: List<DestinationSetting>?,

        // ボトムナビゲーションのアイテム選択時に呼び出されるリスナ
        onNavigationItemSelectedListener: OnNavigationItemSelectedListener?,
    ) {
        // This is reset first because _attach can run again on an already used instance.
        enableCallback = false

        // 引数から指定された View、依存設定の取得
        _view = view
        _lifecycleOwner = lifecycleOwner
        _fragmentManager = fragmentManager
        _activity = activity

        // Listener 等を格納する。
        _destinationChangedListener = destinationChangedListener
        // For duplicate graphIds, associateBy keeps the last setting; a null list leaves the map
        // null, and bottom-bar visibility is then never changed.
        _settingsMap = destinationSettings?.associateBy { it.graphId }
        _navigationItemSelectedListener = onNavigationItemSelectedListener

        // ボトムナビゲーションメニューのアクティブなアイテムに応じて、対応する NavHostFragment が選択されるように生成・登録する。
        navGraphIds.forEachIndexed { index, navGraphId ->
            val fragmentTag = getNavHostFragmentTag(index)
            // subContainerIdList has six entries, so a seventh graph makes the index lookup throw.
            val navHostFragment = obtainNavHostFragment(
                fragmentManager = fragmentManager,
                navHostFragmentTag = fragmentTag,
                navGraphId = navGraphId,
                subContainerId = subContainerIdList[index],
            )
            // The key is the id of the inflated graph, not the resource id passed in, and update()
            // compares it with menu item ids, so those ids must match.
            val graphId = navHostFragment.navController.graph.id
            graphIdToTagMap.put(graphId, fragmentTag)

            // 各 NavGraph の NavController に遷移変更のリスナを登録する。
            navHostFragment.navController.addOnDestinationChangedListener(getLocalDestinationChangedListener())
        }

        // The getters return the same instance each time, which lets detach() and
        // cleanupLocalDestinationChangedListener remove exactly what is added here.
        view.setOnItemSelectedListener(getNavigationItemSelectedListener())

        // Lifecycle オブザーバを設定し、ON_RESUME で表示を更新する。
        lifecycleOwner.lifecycle.addObserver(getLifecycleObserver())

        // BackStack の変化を監視する。
        fragmentManager.addOnBackStackChangedListener(getOnBackStackChangedListener())

        // Android の戻るボタンが押された場合の処理
        activity.onBackPressedDispatcher.addCallback(getOnBackPressedCallback())

        enableCallback = true

        // 初回の update は currGraphId が null で行われ、 view.selectedItemId が使用される。
        update()
    }

    /**
     * タグに対応する NavHostFragment を取得し、存在しなければ生成して追加する。
     */
    protected fun obtainNavHostFragment(
        fragmentManager: FragmentManager,
        navHostFragmentTag: String,
        navGraphId: Int,
        subContainerId: Int,
    ): NavHostFragment {
        (fragmentManager.findFragmentByTag(navHostFragmentTag) as? NavHostFragment)?.let {
            return it
        }
        // commitNow adds the host synchronously, so its navController and graph can be read right
        // after this method returns.
        val navHostFragment = NavHostFragment.create(navGraphId)
        fragmentManager.beginTransaction()
            .add(subContainerId, navHostFragment, navHostFragmentTag)
            .commitNow()
        return navHostFragment
    }

    /**
     * attach() で登録したリスナ等を解除し、参照を破棄する。
     */
    open fun detach() {
        // This must run before _fragmentManager is cleared, because it finds the hosts through
        // that manager.
        cleanupLocalDestinationChangedListener()
        _view?.setOnItemSelectedListener(null)
        _view = null
        _lifecycleOwner?.lifecycle?.removeObserver(getLifecycleObserver())
        _lifecycleOwner = null
        _fragmentManager?.removeOnBackStackChangedListener(getOnBackStackChangedListener())
        _fragmentManager = null
        _destinationChangedListener = null
        // The callback was added without a lifecycle owner, so it stays registered until this
        // explicit remove.
        getOnBackPressedCallback().remove()
        _activity = null
    }

    /**
     * 各NavController に登録された onDestinationChangedListener を削除する。
     */
    protected open fun cleanupLocalDestinationChangedListener() {
        val fragmentManager = _fragmentManager ?: return

        graphIdToTagMap.forEach { graphId, fragmentTag ->
            (fragmentManager.findFragmentByTag(fragmentTag) as? NavHostFragment)
                ?.navController
                ?.removeOnDestinationChangedListener(getLocalDestinationChangedListener())
        }
    }

    /**
     * 表示する NavHostFragment を切り替える
     */
    protected open fun update(
        // 表示する NavHostFragment (Tab) の NavController に対応する NavGraph の id
        nextGraphId: Int,

        // 現在と同じ NavGraph の id でも切り替えを行う。
        force: Boolean
    ): Boolean {
        // A null manager means the class is not attached, so no switch happens.
        val fragmentManager = _fragmentManager ?: return false
        Timber.d("update nextGraphId: $nextGraphId _currGraphId=${_currGraphId} force=$force")
        // Committing after the state has been saved would throw, so the switch is skipped and
        // false is returned.
        if (fragmentManager.isStateSaved) {
            return false
        }
        if (!force && nextGraphId == _currGraphId) {
            return false
        }
        fragmentManager.beginTransaction().apply {
            setCustomAnimations(
                enterAnim,
                exitAnim,
                popEnterAnim,
                popExitAnim
            )
            // Exactly one host ends up attached, the one matching nextGraphId; a tag that no
            // longer resolves to a NavHostFragment throws.
            graphIdToTagMap.forEach { graphId, fragmentTag ->
                val navHostFragment = fragmentManager.findFragmentByTag(fragmentTag) as? NavHostFragment
                    ?: run {
                        Timber.e("navHostFragment not exist: $fragmentTag")
                        throw IllegalStateException()
                    }
                if (graphId == nextGraphId) {
                    _currGraphId = nextGraphId
                    _currNavController = navHostFragment.navController
                    attach(navHostFragment)
                } else {
                    detach(navHostFragment)
                }
            }
        }.setReorderingAllowed(true).commit()
        // Showing a different host does not fire its destination listener, so the current
        // destination is replayed to refresh the bar and notify the app.
        updateDestination()
        // The result goes back to BottomNavigationView; for example, tapping the current tab gives
        // false, and so does any tap after the state was saved.
        return true
    }

    /**
     * 現在の NavGraph の id (未設定なら選択中のアイテム ID) で表示を切り替える。
     */
    protected open fun update(
        // 現在と同じ NavGraph の id でも切り替えを行う。
        force: Boolean = false
    ): Boolean {
        return _view?.run {
            // Before any switch, _currGraphId is null and the checked menu item id decides the
            // tab.
            val graphId = _currGraphId ?: selectedItemId
            update(graphId, force)
        } ?: false
    }

    /**
     * タイトルが一致するボトムナビゲーションメニューのアイテムを選択状態にする。
     */
    fun selectItem(itemTitle: String?) {
        Timber.d("selectItem itemTitle=$itemTitle")
        if (itemTitle == null) {
            return
        }
        val navigation = _view ?: return
        navigation.menu.apply {
            // Every item is cleared first, so if no title matches, nothing is left checked.
            unselectMenu()

            // Exclusive checking is turned off so items can be checked or cleared one by one, and
            // then it is turned back on; setting isChecked here does not call the item-selected
            // listener, so no tab switch happens.
            setGroupCheckable(0, true, false)
            for (i in 0 until this.size()) {
                getItem(i)?.apply {
                    // The comparison uses equals on the title object, and each item whose title
                    // matches is checked.
                    if (this.title == itemTitle) {
                        isChecked = true
                    }
                }
            }
            setGroupCheckable(0, true, true)
        }
    }

    protected open fun getLifecycleObserver(): LifecycleObserver {
        return lifecycleObserver
    }

    /**
     * destinationChangedListener を呼び出す
     */
    protected open fun callOnDestinationChanged(
        navController: NavController,
        destination: NavDestination
    ) {
        Timber.i("onDestinationChanged: $enableCallback $navController $destination")
        if (enableCallback) {
            // The arguments bundle is always passed as null, whatever arguments the navigation
            // carried.
            _destinationChangedListener?.onDestinationChanged(
                navController,
                destination,
                null
            )
        }
    }

    protected fun handleDestinationChange(
        navController: NavController,
        destination: NavDestination
    ) {
        // Visibility is set before the app's listener runs, so the listener sees the bar already
        // shown or hidden.
        updateBottomNavigationView(navController, destination)
        callOnDestinationChanged(navController, destination)
    }

    protected fun updateDestination() {
        val currNavController = _currNavController ?: return
        handleDestinationChange(
            currNavController,
            requireNotNull(currNavController.currentDestination)
        )
    }

    protected open fun getLocalDestinationChangedListener(): NavController.OnDestinationChangedListener {
        return localDestinationChangedListener
    }

    protected open fun updateBottomNavigationView(
        navController: NavController,
        destination: NavDestination
    ) {
        val navigation = _view ?: return
        val settingsMap = _settingsMap ?: return
        // For example, for a destination id with no entry the DEFAULT setting applies; if there is
        // no DEFAULT entry either, a warning is logged and visibility stays as it is.
        val setting = settingsMap[destination.id] ?: settingsMap[DestinationSetting.DEFAULT] ?: run {
            Timber.w("Unknown destination: $destination")
            return
        }
        Timber.d("updateBottomNavigationView setting:$setting")
        navigation.isVisible = setting.enableBottomNavigation
    }

    protected open fun onNavigationItemSelected(item: MenuItem): Boolean {
        Timber.d("onNavigationItemSelected $item")
        // The listener is called even when update() then declines to switch, for example when the
        // same tab is tapped again.
        _navigationItemSelectedListener?.onNavigationItemSelected(_currGraphId, item)
        return update(
            nextGraphId = item.itemId,
            force = false
        )
    }

    protected open fun getNavigationItemSelectedListener(): NavigationBarView.OnItemSelectedListener {
        return navigationItemSelectedListener
    }

    protected open fun onBackPressed(callback: OnBackPressedCallback) {
        Timber.i("onBackPressed")
        val currNavController = _currNavController
        if (currNavController != null) {
            // First the back press pops within the current tab's own stack.
            if (currNavController.navigateUp()) {
                return
            }
            if (onNavStackBottom(currNavController)) { // custom hook (ex タブに戻るなど)
                return
            }
        }
        // The callback is removed before delegating, so the activity's back handling does not
        // route back into it; it stays removed, so later back presses skip this class until attach
        // adds it again.
        callback.remove()
        _activity?.onBackPressed()
    }

    protected open fun getOnBackPressedCallback(): OnBackPressedCallback {
        return onBackPressedCallback
    }

    protected open fun getOnBackStackChangedListener(): FragmentManager.OnBackStackChangedListener {
        return onBackStackChangedListener
    }

    /**
     * NavGraph の id をキーとして NavHostFragment を取得します。
     */
    fun getNavHostFragment(navGraphId: Int): NavHostFragment? {
        // null is returned when the class is not attached, when the graph id was never registered,
        // or when the tag no longer resolves to a host.
        val fragmentManager = _fragmentManager ?: run {
            Timber.w("fragmentManager is null")
            return null
        }
        val fragmentTag = graphIdToTagMap[navGraphId] ?: run {
            Timber.w("navHostFragmentTag not found: $navGraphId")
            return null
        }
        return (fragmentManager.findFragmentByTag(fragmentTag) as? NavHostFragment)
            ?: run {
                Timber.w("navHostFragment not found: $fragmentTag")
                return null
            }
    }

    /**
     * BottomNavigationView の接続した MenuItem の選択状態を解除
     */
    fun unselectMenu() {
        _view?.menu?.apply {
            setGroupCheckable(0, true, false)
            for (i in 0 until size()) {
                getItem(i)?.apply {
                    isChecked = false
                }
            }
            setGroupCheckable(0, true, true)
        }
    }

    /**
     * 別の画面へ遷移する
     */
    fun navigateToOther() {
        _currNavController?.apply {
            // The action is run on the current tab's controller only; with no current tab, nothing
            // happens.
            navigateSafe(R.id.action_other)
        }
    }

    /**
     * 別の画面へ遷移する (from App Link)
     */
    fun navigateToOtherFromAppLink(page: PAGE) {
        _currNavController?.run {
            // The page's pageName is passed as the argument of the app-link action.
            val direction = CatalogHomeFragmentDirections.actionOtherFromAppLinks(page.pageName)
            navigateSafe(direction)
        }
    }

    /**
     * This hook is called with the attached manager on every back stack change.
     */
    protected open fun onBackStackChanged(fragmentManager: FragmentManager) {
        // do nothing
    }

    /**
     * Returning true consumes the back press at the bottom of a tab's stack, so the activity is
     * not asked to handle it.
     */
    protected open fun onNavStackBottom(navController: NavController): Boolean {
        return false // do nothing
    }

    companion object {
        /**
         * The position in navGraphIds picks the container, so at most six graphs are supported.
         */
        private val subContainerIdList = listOf(
            R.id.nav_host_fragment_container_0,
            R.id.nav_host_fragment_container_1,
            R.id.nav_host_fragment_container_2,
            R.id.nav_host_fragment_container_3,
            R.id.nav_host_fragment_container_4,
            R.id.nav_host_fragment_container_5,
        )
    }

    private val lifecycleObserver: LifecycleObserver =
        object : LifecycleObserver {
            @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
            fun onResume() {
                // force makes every resume run the transaction and replay the destination again,
                // even for the same tab, so visibility and the listener are refreshed.
                update(
                    force = true
                )
            }
        }

    private val localDestinationChangedListener: NavController.OnDestinationChangedListener =
        NavController.OnDestinationChangedListener { navController, destination, _ ->
            handleDestinationChange(navController, destination)
        }

    private val navigationItemSelectedListener: NavigationBarView.OnItemSelectedListener =
        NavigationBarView.OnItemSelectedListener {
            Timber.d("onNavigationItemSelected $it")
            onNavigationItemSelected(it)
        }

    private val onBackPressedCallback: OnBackPressedCallback =
        object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                onBackPressed(this)
            }
        }

    private val onBackStackChangedListener: FragmentManager.OnBackStackChangedListener =
        FragmentManager.OnBackStackChangedListener {
            // The event is forwarded only while attached, and the hook receives the attached
            // manager.
            _fragmentManager?.let { onBackStackChanged(it) }
        }
}
