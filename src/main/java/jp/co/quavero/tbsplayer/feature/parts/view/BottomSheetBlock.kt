/*
 * Drives a Material bottom sheet that can have a dimming overlay. attach gets the behavior from
 * the sheet view, registers one callback, and makes taps on the overlay and the close button
 * collapse the sheet. detach unregisters the callback and drops the references. The callback
 * passes slides to onSlideChanged, which sets the overlay's alpha. It passes state changes to
 * onStateChanged, which calls handleCollapsed or handleExpanding only when the collapsed flag
 * flips. Subclasses react through onCollapsed and onExpanding, and can size the sheet for each
 * orientation.
 */
package jp.co.quavero.tbsplayer.feature.parts.view

import android.content.Context
import android.content.res.Configuration
import android.view.View
import android.view.ViewGroup
import com.google.android.material.bottomsheet.BottomSheetBehavior
import java.io.Serializable
import jp.co.quavero.tbsplayer.widgets.AlphaOverlayView
import jp.co.quavero.tbsplayer.widgets.LockableBottomSheetBehavior
import timber.log.Timber

/**
 * BottomSheet View
 */
abstract class BottomSheetBlock {

    /**
     * When true, the collapse and expand handlers leave the overlay's visibility alone; its alpha
     * still follows the slide.
     */
    var isOverlayDisabled = false

    /**
     * 折りたたみ状態
     */
    val isCollapsed: Boolean
        get() = _lastCollapsed

    /**
     * アタッチ
     */
    fun attach(
        bottomSheetView: View,
        overlayView: AlphaOverlayView?,
        closeButton: View? = null
    ) {
        this._bottomSheetView = bottomSheetView
        this._overlayView = overlayView
        // BottomSheetBehavior.from throws IllegalArgumentException if the view's layout params are
        // not CoordinatorLayout params or hold no BottomSheetBehavior.
        val behavior = BottomSheetBehavior.from(bottomSheetView)
        _bottomSheetBehavior = behavior
        behavior.addBottomSheetCallback(callback)
        // オーバーレイタップでクローズ
        overlayView?.setOnClickListener {
            collapse()
        }
        // クローズボタン
        closeButton?.setOnClickListener {
            collapse()
        }
    }

    /**
     * デタッチ
     */
    open fun detach() {
        _bottomSheetBehavior?.removeBottomSheetCallback(callback)
        _bottomSheetBehavior = null
        _overlayView = null
        _bottomSheetView = null
    }

    /**
     * 展開
     */
    fun expand(draggable: Boolean) {
        // Draggability is applied first, so it is already in effect when the expand starts.
        setDraggable(draggable)
        _bottomSheetBehavior?.expand()
    }

    /**
     * 折りたたみ
     */
    fun collapse() {
        _bottomSheetBehavior?.collapse()
    }

    /**
     * ドラッグ可否
     */
    fun setDraggable(enabled: Boolean) {
        // Only a LockableBottomSheetBehavior can lock swiping. For any other behavior the as? cast
        // yields null and nothing happens.
        val lockable = _bottomSheetBehavior as? LockableBottomSheetBehavior<View>
        lockable?.setSwipeEnabled(enabled)
    }

    /**
     * 画面回転時
     */
    open fun onConfigurationChanged(context: Context, newConfig: Configuration) {
        setBottomSheetWidth(context, newConfig)
    }

    /**
     * 下部シートの幅を画面の向きに合わせて設定
     */
    protected open fun setBottomSheetWidth(context: Context, config: Configuration) {
        val view = _bottomSheetView ?: return
        when (config.orientation) {
            // Example: a portrait configuration writes getPortraitWidth's value, MATCH_PARENT by
            // default, into the layout params; an undefined orientation leaves the width
            // unchanged.
            Configuration.ORIENTATION_PORTRAIT -> getPortraitWidth(context)
            Configuration.ORIENTATION_LANDSCAPE -> getLandscapeWidth(context)
            else -> return
        }.let {
            view.layoutParams.width = it
        }
    }

    /**
     * Portrait
     */
    protected open fun getPortraitWidth(context: Context) = ViewGroup.LayoutParams.MATCH_PARENT

    /**
     * Landscape
     */
    protected open fun getLandscapeWidth(context: Context) = ViewGroup.LayoutParams.MATCH_PARENT

    /**
     * BottomSheet 状態変化
     */
    protected open fun onStateChanged(
        bottomSheetView: View,
        overlayView: AlphaOverlayView?,
        bottomSheetBehavior: BottomSheetBehavior<View>,
        @BottomSheetBehavior.State
        newState: Int
    ) {
        val collapsed = _lastCollapsed
        val newCollapsed = bottomSheetBehavior.isCollapsed()
        // Only a flip triggers a handler. Going from collapsed to dragging calls handleExpanding
        // once, and the settling and expanded states after it call nothing until the sheet
        // collapses again.
        if (newCollapsed != collapsed) {
            _lastCollapsed = newCollapsed
            if (newCollapsed) handleCollapsed()
            else handleExpanding()
        }
    }

    /**
     * BottomSheet 変化
     */
    protected open fun onSlideChanged(
        bottomSheetView: View,
        overlayView: AlphaOverlayView?,
        bottomSheetBehavior: BottomSheetBehavior<View>,
        slideOffset: Float
    ) {
        // slideOffset runs from 0 when collapsed to 1 when expanded, with negative values toward
        // hidden, and goes straight to the overlay as its alpha percent.
        overlayView?.backgroundAlphaPercent = slideOffset
    }

    /**
     * BottomSheet 折りたたみ
     */
    protected open fun handleCollapsed() {
        if (!isOverlayDisabled) _overlayView?.visibility = View.GONE
        onCollapsed()
    }

    /**
     * BottomSheet 展開時
     */
    protected open fun handleExpanding() {
        if (!isOverlayDisabled) _overlayView?.visibility = View.VISIBLE
        onExpanding()
    }

    /**
     * 折りたたみ時
     */
    protected abstract fun onCollapsed()

    /**
     * 展開時
     */
    protected abstract fun onExpanding()

    /**
     * BottomSheet 状態変化
     */
    private val callback = object : BottomSheetBehavior.BottomSheetCallback() {
        override fun onStateChanged(bottomSheet: View, @BottomSheetBehavior.State newState: Int) {
            Timber.d("[BottomSheet] ${stateName(newState)}")
            // Events that arrive after detach find the references cleared and are ignored.
            val bottomSheetView: View = this@BottomSheetBlock._bottomSheetView ?: return
            val behavior: BottomSheetBehavior<View> = this@BottomSheetBlock._bottomSheetBehavior ?: return
            this@BottomSheetBlock.onStateChanged(bottomSheetView, this@BottomSheetBlock._overlayView, behavior, newState)
        }

        override fun onSlide(bottomSheet: View, slideOffset: Float) {
            val bottomSheetView: View = this@BottomSheetBlock._bottomSheetView ?: return
            val behavior: BottomSheetBehavior<View> = this@BottomSheetBlock._bottomSheetBehavior ?: return
            this@BottomSheetBlock.onSlideChanged(bottomSheetView, this@BottomSheetBlock._overlayView, behavior, slideOffset)
        }
    }

    /**
     * 状態表示名
     */
    protected open fun stateName(@BottomSheetBehavior.State state: Int): String {
        return when (state) {
            BottomSheetBehavior.STATE_DRAGGING -> "dragging"
            BottomSheetBehavior.STATE_SETTLING -> "setting"
            BottomSheetBehavior.STATE_EXPANDED -> "expanded"
            BottomSheetBehavior.STATE_COLLAPSED -> "collapsed"
            BottomSheetBehavior.STATE_HIDDEN -> "hidden"
            BottomSheetBehavior.STATE_HALF_EXPANDED -> "half_expanded"
            else -> state.toString()
        }
    }

    private var _bottomSheetBehavior: BottomSheetBehavior<View>? = null

    private var _bottomSheetView: View? = null

    private var _overlayView: AlphaOverlayView? = null

    /**
     * Starts true, to match a sheet that begins collapsed, so a first reported state of collapsed
     * runs no handler.
     */
    protected var _lastCollapsed = true

    /**
     * Serializable value holding a slide offset and the sheet's visible height; the height is -1
     * when it is not given.
     */
    data class BottomSheetSlideChangedData(
        /**
         * 変化量
         */
        val slideOffset: Float,
        /**
         * 変化時のBottomSheetの可視領域高さ
         */
        val bottomSheetCurrentVisibleHeight: Int = -1
    ) : Serializable
}
