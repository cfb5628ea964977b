/*
 * Drives a Toolbar inside an AppBarLayout from per-destination settings. attach stores the views,
 * indexes the settings by graphId, loads the logo and inflates the main menu. Then
 * onDestinationChanged or update(fragment) finds the setting for the current destination and
 * applies its show/hide, logo-or-text title, back icon and menu visibility. The stored controller
 * is what the back icon navigates up with, and title clicks fan out to the registered
 * TitleClickListeners. Methods that touch views return early, or return null, when nothing is
 * attached, and detach clears every stored reference.
 */
package jp.co.quavero.tbsplayer.feature.toolbar

import android.content.Context
import android.graphics.drawable.Drawable
import android.view.MenuItem
import android.view.View
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.Fragment
import androidx.navigation.NavController
import androidx.navigation.NavDestination
import androidx.navigation.fragment.findNavController
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.google.android.material.appbar.AppBarLayout
import jp.co.quavero.tbsplayer.R
import jp.co.quavero.tbsplayer.databinding.LayoutCustomToolbar2Binding
import jp.co.quavero.tbsplayer.lib.preferences.PreferencesHelper
import jp.co.quavero.tbsplayer.lib.preferences.ThemePreferencesManager
import timber.log.Timber

/**
 * Fragment の操作で Toolbar の表示を切り替えます。
 * ただし Fragment側で on***Changed を特別なタイミングで呼出す必要があります。
 * （通常は NavController のイベントを発火させる必要なし）
 */
class CustomToolbar2 {

    /**
     * Clients should use [NavDestination.label] property to get user-visible screen title, if possible, by default.
     */
    class DestinationSetting(
        val graphId: Int,
        val isShow: Boolean,
        val isVisibleLogImage: Boolean,
        val isVisibleBack: Boolean,
        val isNavigateUp: Boolean,
        val isMenuVisible: Boolean,
        val getTitle: ((context: Context, destination: NavDestination) -> CharSequence?)? = { _,  destination ->
            destination.label
        }
    ) {
        // Key 0 is the fallback graphId: a setting registered with graphId 0 applies to every
        // destination that has no setting of its own.
        companion object {
            const val DEFAULT = 0
        }
    }

    /*
        クライアント向けの公開設定
     */
    interface TitleClickListener {
        fun onClicked()
    }

    /*
        Variables
     */
    private var _appContext: Context? = null
    private var _appBarLayout: AppBarLayout? = null
    private var _toolbar: Toolbar? = null
    private var _binding: LayoutCustomToolbar2Binding? = null

    /**
     * Null until attach and after detach; getSetting then returns null and _update changes
     * nothing.
     */
    private var _settingMap: Map<Int, DestinationSetting>? = null
    private var _onMenuItemClickListener: Toolbar.OnMenuItemClickListener? = null

    private var _themePreferences: ThemePreferencesManager? = null
    /**
     * Replaced on each destination change; the back icon navigates up with whichever controller
     * was stored last.
     */
    private var _currController: NavController? = null
    private var _currDestination: NavDestination? = null

    /*
        Views
     */
    private var _informationBadge: View? = null
    private var _informationMenu: MenuItem? = null

    /*
        Actions / Events
     */
    fun attach(
        context: Context,
        appBarLayout: AppBarLayout,
        toolbar: Toolbar,
        binding: LayoutCustomToolbar2Binding,
        settings: List<DestinationSetting>,
        onMenuItemClickListener: Toolbar.OnMenuItemClickListener?
    ) {
        // Only the application context is kept; the caller's context is still used for the Glide
        // logo load.
        val appContext = context.applicationContext

        this._appContext = appContext
        this._appBarLayout = appBarLayout
        this._toolbar = toolbar
        this._binding = binding

        // Indexed by graphId, so a later setting with the same graphId replaces an earlier one.
        this._settingMap = mutableMapOf<Int, DestinationSetting>().also { map ->
            settings.forEach { map[it.graphId] = it }
        }
        this._onMenuItemClickListener = onMenuItemClickListener

        val themePreferences = ThemePreferencesManager(PreferencesHelper(appContext))
        _themePreferences = themePreferences
        // In this class the dark-mode flag is read only here, so the binding keeps this value
        // until attach runs again.
        binding.isDarkMode = themePreferences.isDarkMode
        loadLogoImage(context, binding, themePreferences.isDarkMode)

        // Click Listeners
        binding.titleLogoButton.setOnClickListener(titleClickListener)
        binding.titleTextButton.setOnClickListener(titleClickListener)
        toolbar.setOnMenuItemClickListener(onMenuItemClickListener)

        // Menu
        toolbar.inflateMenu(R.menu.menu_main_toolbar)
        // requireNotNull makes attach throw IllegalArgumentException if the inflated menu lacks
        // the information item or its action view lacks the badge view.
        _informationMenu = requireNotNull(toolbar.menu.findItem(R.id.action_information))
        _informationBadge = requireNotNull(_informationMenu?.actionView?.findViewById<View>(R.id.view_information_badge))
        // Because the item has an action view, its clicks land on that view and not on the toolbar
        // menu listener; informationMenuClickListener forwards them to the same
        // onMenuItemClickListener.
        _informationMenu?.actionView?.setOnClickListener(informationMenuClickListener)
    }


    private fun loadLogoImage(context: Context, binding: LayoutCustomToolbar2Binding, isDarkMode: Boolean) {
        Glide.with(context)
            .asDrawable()
            .load(R.drawable.logo_3x_white)
            .listener(logoRequestListener)
            .into(binding.titleLogoImage)
    }

    /**
     * After this, the title buttons and the toolbar menu no longer call their listeners, but
     * registered TitleClickListeners stay in their list.
     */
    fun detach() {
        _binding?.let { binding ->
            binding.titleLogoButton.setOnClickListener(null)
            binding.titleTextButton.setOnClickListener(null)
        }

        _toolbar?.let { toolbar ->
            toolbar.setOnMenuItemClickListener(null)
        }

        _informationBadge?.setOnClickListener(null)

        this._appContext = null
        this._appBarLayout = null
        this._toolbar = null
        this._binding = null

        this._settingMap = null
        this._onMenuItemClickListener = null

        this._themePreferences = null
        this._currController = null
        this._currDestination = null
        this._informationMenu = null
        this._informationBadge = null
    }

    /**
     * Null when no toolbar is attached.
     */
    fun getVisibility(): Int? {
        return _toolbar?.visibility
    }

    fun setVisibility(visibility: Int) {
        _toolbar?.visibility = visibility
    }

    /**
     * Stores the controller and destination for the back icon before applying the setting.
     */
    fun onDestinationChanged(controller: NavController, destination: NavDestination) {
        Timber.i("onDestinationChanged: $controller $destination")

        _currController = controller
        _currDestination = destination

        _update(controller, destination)
    }

    fun update(fragment: Fragment) {
        val controller: NavController
        // findNavController throws when the fragment has no NavController; the exception is logged
        // and the toolbar is left unchanged.
        try {
            controller = fragment.findNavController()
        } catch (e: Exception) {
            Timber.w(e)
            return
        }

        val destination = controller.currentDestination
        // Null before a graph is set, in which case nothing is applied.
        if (destination == null) {
            Timber.w("no currentDestination")
            return
        }

        this.onDestinationChanged(controller, destination)
    }

    private fun getSetting(destination: NavDestination): DestinationSetting? {
        val settingMap = this._settingMap
        if (settingMap == null) {
            Timber.w("settingMap is null ")
            return null
        }

        // The exact destination id wins, then the DEFAULT entry. With settings for ids 10 and 0,
        // destination 10 uses its own and destination 20 uses entry 0. Without a 0 entry,
        // destination 20 gets null and _update leaves the toolbar as it was.
        val setting: DestinationSetting? = when {
            settingMap[destination.id] != null -> settingMap[destination.id]!!
            settingMap[DestinationSetting.DEFAULT] != null -> settingMap[DestinationSetting.DEFAULT]!!
            else -> {
                Timber.w("Unknown destination: $destination")
                null
            }
        }
        return setting
    }

    fun getTitle(): String? {
        return _binding?.titleTextButton?.text?.toString()
    }

    /**
     * Each guard returns silently, so this has no effect before attach, after detach, or for a
     * destination with neither its own setting nor a default.
     */
    private fun _update(controller: NavController, destination: NavDestination) {
        val context = _appContext ?: return
        val appBarLayout = _appBarLayout ?: return
        val toolbar = _toolbar ?: return
        val binding = _binding ?: return
        val settingMap = getSetting(destination) ?: return

        // ツールバーの表示/非表示の切り替え
        when {
            settingMap.isShow -> {
                toolbar.visibility = View.VISIBLE
                // Expands the AppBarLayout without animation when shown, and collapses it the same
                // way when hidden.
                appBarLayout.setExpanded(true, false)
            }
            else -> {
                toolbar.visibility = View.GONE
                appBarLayout.setExpanded(false, false)
            }
        }

        binding.setIsTitleLogoVisible(settingMap.isVisibleLogImage)
        // Logo and text are exclusive: exactly one of them is visible.
        val isTextVisible = !settingMap.isVisibleLogImage
        binding.setIsTitleTextVisible(isTextVisible)

        // With the default getTitle this is destination.label; a null getTitle, or one that
        // returns null, clears the text.
        binding.titleTextButton.text = settingMap.getTitle?.invoke(context, destination)

        // Navigation Icon
        when {
            settingMap.isNavigateUp -> {
                toolbar.setNavigationIcon(R.drawable.ic_back)
                toolbar.setNavigationOnClickListener(navigationOnClickListener)
            }
            else -> {
                toolbar.navigationIcon = null
                toolbar.setNavigationOnClickListener(null)
            }
        }

        // Menu
        toolbar.menu.let { menu ->
            for (i in 0 until menu.size()) {
                menu.getItem(i).isVisible = settingMap.isMenuVisible
            }
        }
    }

    fun updateInformationIcon(visible: Boolean) {
        // No effect before attach; the menu loop in _update can later override this.
        _informationMenu?.isVisible = visible
    }

    fun updateInformationBudge(visible: Boolean) {
        // GONE rather than INVISIBLE, so the hidden badge takes no space.
        _informationBadge?.visibility =  if (visible) View.VISIBLE else View.GONE
    }

    /*
        Click Listeners
     */
    private val navigationOnClickListener = View.OnClickListener {
        // Does nothing until a destination change has stored a controller.
        _currController?.navigateUp()
    }

    private val titleClickListener = View.OnClickListener {
        // titleClickListeners is declared further down but is only read at click time, after
        // construction has finished.
        for (l in titleClickListeners) {
            l.onClicked()
        }
    }

    private val logoRequestListener = object : RequestListener<Drawable> {
        override fun onResourceReady(
            resource: Drawable,
            model: Any,
            target: Target<Drawable>?,
            dataSource: DataSource,
            isFirstResource: Boolean
        ): Boolean {
            // Returning true tells Glide the result was handled, so the drawable goes onto
            // titleLogoButton's icon instead of into titleLogoImage.
            _binding?.titleLogoButton?.icon = resource
            return true
        }

        override fun onLoadFailed(
            e: GlideException?,
            model: Any?,
            target: Target<Drawable>,
            isFirstResource: Boolean
        ): Boolean {
            // Returning true also keeps Glide from setting an error drawable on the target; the
            // failure is not logged.
            return true
        }
    }

    private val informationMenuClickListener = View.OnClickListener {
        // Skipped when the information item has been cleared by detach.
        _onMenuItemClickListener?.onMenuItemClick(_informationMenu ?: return@OnClickListener)
    }

    /**
     * 64 is only the initial capacity, not a limit.
     */
    private val titleClickListeners: MutableList<TitleClickListener> = ArrayList(64)

    fun addTitleClickListener(l: TitleClickListener): TitleClickListener {
        // Duplicates are ignored, and the same instance is returned so callers can keep it for
        // removeTitleClickListener.
        if (!titleClickListeners.contains(l)) titleClickListeners.add(l)
        return l
    }

    fun removeTitleClickListener(l: TitleClickListener) {
        // Removing a listener that was never added does nothing.
        if (titleClickListeners.contains(l)) titleClickListeners.remove(l)
    }
}
