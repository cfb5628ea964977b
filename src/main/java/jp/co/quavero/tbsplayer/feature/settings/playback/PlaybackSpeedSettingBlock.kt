/*
 * Shows a popup list of playback speeds anchored to a view and reports the chosen speed to a
 * subclass. attach builds the adapter and ListPopupWindow and wires the click view; a click goes
 * through ActionThrottle before the popup is shown. While the popup is shown, a back-press
 * callback tied to the fragment's view lifecycle dismisses it, and dismissal removes that callback
 * and calls onPopupDismiss. A selection, from a row tap or from update, sets the adapter's
 * selected position and then reaches onSelected. detach releases the popup, adapter and activity.
 */
package jp.co.quavero.tbsplayer.feature.settings.playback

import android.content.Context
import android.content.res.Configuration
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.ImageView
import android.widget.PopupWindow
import android.widget.TextView
import androidx.activity.OnBackPressedCallback
import androidx.activity.addCallback
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.ListPopupWindow
import androidx.fragment.app.Fragment
import androidx.lifecycle.LifecycleOwner
import java.util.concurrent.TimeUnit
import jp.co.quavero.tbsplayer.R
import jp.co.quavero.tbsplayer.lib.throttle.ActionThrottle
import jp.co.quavero.tbsplayer.model.PlaybackSpeed

abstract class PlaybackSpeedSettingBlock {

    private var _activity: AppCompatActivity? = null
    private var _lifecycleOwner: LifecycleOwner? = null

    private var _adapter: Adapter? = null
    private var _popup: ListPopupWindow? = null

    /**
     * Clicks only emit into this throttle, which is set to one second; the popup appears only when
     * the throttle runs this lambda.
     */
    private val popupThrottle = ActionThrottle<Unit>(1L, TimeUnit.SECONDS) {
        _showPopup()
    }

    fun attach(fragment: Fragment, anchorView: View, clickView: View) {
        _activity = fragment.requireActivity() as AppCompatActivity
        _lifecycleOwner = fragment.viewLifecycleOwner

        val c: Context = _activity as AppCompatActivity
        _adapter = Adapter(c, makeList(c))
        _popup = ListPopupWindow(c).apply {
            setAnchorView(anchorView)
            setAdapter(_adapter)
            setOnItemClickListener(itemClickListener)
            setOnDismissListener(dismissListener)
        }

        clickView.setOnClickListener { showPopup() }
        // popupShow is false at this point, so this call only removes any leftover callback and
        // registers none.
        updateBackPressedCallback(_activity ?: return, _lifecycleOwner ?: return)
    }

    fun detach() {
        popupShow = false
        backPressedCallback?.remove()
        backPressedCallback = null

        // dismiss runs while the dismiss listener is still set, so a popup that is showing still
        // triggers eventPopupDismiss and onPopupDismiss.
        _popup?.apply {
            dismiss()
            setAnchorView(null)
            setAdapter(null)
            setOnItemClickListener(null)
            setOnDismissListener(null)
        }

        _popup = null
        _adapter = null

        _activity = null
    }

    /**
     * Registers the back callback again, replacing the old one while the popup is shown. A
     * subclass that overrides this should call super to keep that behaviour.
     */
    open fun onConfigurationChanged(newConfig: Configuration) {
        val activity = _activity ?: return
        val lifecycleOwner = _lifecycleOwner ?: return

        updateBackPressedCallback(activity, lifecycleOwner)
    }

    /**
     * onSelected is called only when callback is true and the position is in range. For example,
     * update(-1, true) clears every check mark and calls nothing.
     */
    fun update(position: Int, callback: Boolean = false) {
        _adapter?.setSelected(position)?.let {
            if (callback) {
                onSelected(position, it.item, it.dscr)
            }
        }
    }

    /**
     * Order matters here. The check mark moves first, then the dismiss, which runs onPopupDismiss,
     * and onSelected runs last.
     */
    private val itemClickListener = AdapterView.OnItemClickListener { _, _, position, _ ->
        val adapter = _adapter ?: return@OnItemClickListener
        val item = adapter.getItem(position) as Item
        adapter.setSelected(position)

        _popup?.dismiss()

        onSelected(position, item.item, item.dscr)
    }

    private val dismissListener = PopupWindow.OnDismissListener {
        eventPopupDismiss()
    }

    /**
     * Decides whether updateBackPressedCallback registers a new callback.
     */
    private var popupShow = false
    private var backPressedCallback: OnBackPressedCallback? = null

    protected abstract fun onPopupShow()
    protected abstract fun onPopupDismiss()
    protected abstract fun onSelected(position: Int, item: PlaybackSpeed, dscr: String)

    private fun showPopup() {
        popupThrottle.emit(Unit)
    }

    private fun _showPopup() {
        val activity = _activity ?: return
        val lifecycleOwner = _lifecycleOwner ?: return
        val popup = _popup ?: return

        popupShow = true
        updateBackPressedCallback(activity, lifecycleOwner)
        popup.show()
        eventPopupShow()
    }

    private fun eventPopupShow() {
        onPopupShow()
    }

    private fun eventPopupDismiss() {
        // Calls touch on the throttle on every dismissal, whatever the cause.
        popupThrottle.touch()

        popupShow = false
        backPressedCallback?.remove()
        backPressedCallback = null
        onPopupDismiss()
    }

    private fun updateBackPressedCallback(
        activity: AppCompatActivity,
        lifecycleOwner: LifecycleOwner,
    ) {
        // Removing first keeps at most one of this block's callbacks registered with the
        // dispatcher.
        backPressedCallback?.remove()

        if (popupShow) {
            // Registering with the view lifecycle owner also drops the callback when that
            // lifecycle is destroyed.
            backPressedCallback = activity.onBackPressedDispatcher.addCallback(lifecycleOwner) {
                _popup?.dismiss()
            }
        }
    }

    private fun makeList(context: Context): List<Item> {
        val format: String = context.getString(R.string.setting_text_playback_settings_playback_speed)
        val add: String = context.getString(R.string.setting_text_playback_settings_playback_speed_standard)

		// Rows follow PlaybackSpeed.LIST order. The text of value.toString() fills the format, and
		// only index 1 gets the standard label appended after a space.
		return PlaybackSpeed.LIST.mapIndexed { i: Int, item: PlaybackSpeed ->
			Item(
				item,
				String.format(format, item.value.toString()) + if (i == 1) " $add" else ""
			)
		}
    }

    private class Item(val item: PlaybackSpeed, val dscr: String)

    /**
     * selectedPosition starts at -1, so no row is checked until setSelected is called.
     */
    private class Adapter(
        context: Context,
        list: List<Item>,
        private var selectedPosition: Int = -1,
    ) : ArrayAdapter<Item>(context, 0, list) {

        /**
         * The list never changes after construction, so each row's position serves as its stable
         * id.
         */
        override fun hasStableIds(): Boolean = true

        override fun getItemId(position: Int): Long =
            position.toLong()

        private val layoutInflater = LayoutInflater.from(context)

        override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
            val item = getItem(position) as Item

            val view: View =
                convertView ?: layoutInflater.inflate(
                    R.layout.item_playback_settings_speed_popup_list,
                    parent,
                    false
                )

            // Recycled views keep their old icon, so updateView sets or clears the check mark on
            // every bind.
            updateView(view, position, item, isSelected = position == selectedPosition)

            return view
        }

        private fun updateView(view: View, position: Int, item: Item, isSelected: Boolean) {
            // state check
			val viewHolderIcon = view.findViewById<ImageView>(android.R.id.icon)!!
			if (isSelected) {
				viewHolderIcon.setImageResource(R.drawable.ic_check_24)
			} else {
				viewHolderIcon.setImageDrawable(null)
			}

            // itemview
			val viewHolderItemView = view.findViewById<TextView>(android.R.id.text1)!!
			viewHolderItemView.text = item.dscr
        }

        fun setSelected(position: Int): Item? {
            selectedPosition = position

            notifyDataSetChanged()

            // Any position is stored, but only 0 up to count minus 1 returns an item. With five
            // rows, position 5 leaves no row checked and returns null.
            return if (position in 0..<this.count) {
                this.getItem(position)
            } else {
                null
            }
        }
    }
}
