/*
 * Drives a toolbar from navigation destination changes. attach stores the toolbar, its binding and
 * a per-destination settings table, inflates the information menu and wires its clicks.
 * onDestinationChanged or update(fragment) then record the current controller and destination and
 * apply the matching setting's logo, back, title, up-arrow and menu visibility. State lives in
 * nullable fields, so updates before attach or after detach leave the toolbar untouched.
 */
package jp.co.quavero.tbsplayer.feature.toolbar

import android.content.Context
import android.view.MenuItem
import android.view.View

import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.Fragment
import androidx.navigation.NavController
import androidx.navigation.NavDestination
import androidx.navigation.fragment.findNavController

import jp.co.quavero.tbsplayer.R
import jp.co.quavero.tbsplayer.databinding.LayoutCustomToolbarBinding
import jp.co.quavero.tbsplayer.lib.preferences.PreferencesHelper
import jp.co.quavero.tbsplayer.lib.preferences.ThemePreferencesManager

import timber.log.Timber

class CustomToolbar {
    /**
     * Display rules for one destination, matched by graphId against NavDestination.id. A null
     * getTitle clears the title text.
     */
    class DestinationSetting(
        val graphId: Int,
        val isVisibleLogImage: Boolean,
        val isVisibleBack: Boolean,
        val isNavigateUp: Boolean,
        val isInformationMenuVisible: Boolean,
        val getTitle: ((Context, NavDestination) -> CharSequence?)? = { _, destination -> destination.label },
    ) {
        companion object {
            const val DEFAULT = 0
        }
    }

    private var _appContext: Context? = null
    private var _binding: LayoutCustomToolbarBinding? = null
    private var _toolbar: Toolbar? = null
    private var _settingMap: Map<Int, DestinationSetting>? = null
    private var _onMenuItemClickListener: Toolbar.OnMenuItemClickListener? = null
    private var _themePreferences: ThemePreferencesManager? = null
    /**
     * Refreshed on each destination change, so the up-arrow listener navigates with whichever
     * controller reported last.
     */
    private var _currController: NavController? = null
    private var _currDestination: NavDestination? = null

    private var _informationMenu: MenuItem? = null
    private var _informationBadge: View? = null

    fun attach(
        context: Context,
        toolbar: Toolbar,
        binding: LayoutCustomToolbarBinding,
        settings: List<DestinationSetting>,
        onMenuItemClickListener: Toolbar.OnMenuItemClickListener?
    ) {
        val appContext = context.applicationContext
        _appContext = appContext
        _binding = binding
        _toolbar = toolbar
        // associateBy keeps the last entry when two settings share a graphId.
        _settingMap = settings.associateBy { it.graphId }
        _onMenuItemClickListener = onMenuItemClickListener

        // Dark mode is read once here, so a later theme change reaches the binding only if attach
        // runs again.
        _themePreferences = PreferencesHelper(appContext)
            .run { ThemePreferencesManager(this) }
            .also { binding.isDarkMode = it.isDarkMode }

        toolbar.setOnMenuItemClickListener(onMenuItemClickListener)

        // The menu must be inflated before the lookups below. attach throws if the menu has no
        // information item or its action view has no badge view.
        toolbar.inflateMenu(R.menu.menu_badge_information)
        val informationMenu = requireNotNull(toolbar.menu.findItem(R.id.action_information))
        _informationMenu = informationMenu
        _informationBadge =
            requireNotNull(informationMenu.actionView?.findViewById<View>(R.id.view_information_badge))
        // The action view takes its own clicks, so this listener forwards them to the shared menu
        // listener with the information MenuItem.
        informationMenu.actionView?.setOnClickListener(_informationMenuClickListener)
    }

    fun detach() {
        _toolbar?.setOnMenuItemClickListener(null)
        _informationBadge?.setOnClickListener(null)

        _appContext = null
        _toolbar = null
        _binding = null
        _settingMap = null
        _onMenuItemClickListener = null
        _themePreferences = null

        _currController = null
        _currDestination = null

        _informationMenu = null
        _informationBadge = null
    }

    fun getVisibility(): Int? = _toolbar?.visibility

    fun setVisibility(visibility: Int) {
        _toolbar?.visibility = visibility
    }

    fun onDestinationChanged(controller: NavController, destination: NavDestination) {
        Timber.i("onDestinationChanged: $controller $destination")
        _currController = controller
        _currDestination = destination
        _update(controller, destination)
    }

    fun update(fragment: Fragment) {
        // findNavController throws when the fragment has no NavController, and that case is logged
        // and skipped.
        val controller = try {
            fragment.findNavController()
        } catch (ex: Exception) {
            Timber.w(ex)
            return
        }

        val destination = controller.currentDestination ?: run {
            Timber.w("no currentDestination")
            return
        }

        onDestinationChanged(controller, destination)
    }

    /**
     * Example: with entries for 0 and destination A, destination B gets the 0 entry. Without a 0
     * entry the result is null, and the toolbar keeps its previous look.
     */
    private fun getSetting(destination: NavDestination): DestinationSetting? {
        val map = _settingMap ?: run {
            Timber.w("settingMap is null ")
            return null
        }

        // Falls back to the DEFAULT (0) entry for destinations without their own setting
        return map[destination.id] ?: map[0] ?: run {
            Timber.w("Unknown destination: $destination")
            null
        }
    }

    /**
     * Returns before touching the toolbar if any stored piece or the matching setting is missing.
     */
    private fun _update(controller: NavController, destination: NavDestination) {
        val context = _appContext ?: return
        val toolbar = _toolbar ?: return
        val binding = _binding ?: return
        val setting = getSetting(destination) ?: return

        binding.isVisibleLogoImage = setting.isVisibleLogImage
        binding.isVisibleBack = setting.isVisibleBack
        binding.textTitle.text = setting.getTitle?.invoke(context, destination)

        // The icon and listener are set or cleared together, so the arrow appears only when a
        // click navigates up.
        if (setting.isNavigateUp) {
            toolbar.setNavigationIcon(R.drawable.ic_back)
            toolbar.setNavigationOnClickListener(navigationOnClickListener)
        } else {
            toolbar.navigationIcon = null
            toolbar.setNavigationOnClickListener(null)
        }

        toolbar.menu.findItem(R.id.action_information)?.let {
            it.isVisible = setting.isInformationMenuVisible
        }
    }

    private val navigationOnClickListener = object : View.OnClickListener {
        override fun onClick(v: View?) {
            // Does nothing until a destination change has been recorded.
            _currController?.navigateUp()
        }
    }

    private val _informationMenuClickListener = object : View.OnClickListener {
        override fun onClick(v: View?) {
            _onMenuItemClickListener?.let { listener ->
                _informationMenu?.let { listener.onMenuItemClick(it) }
            }
        }
    }
}
