/*
 * Gives a view a custom pressed state. Constructing a TouchActionBinder installs it as the
 * clickable view's touch listener, which shows an overlay and press highlight on touch-down and
 * hides them on up or cancel. reset undoes both and detaches whatever listener is set.
 */
package jp.co.quavero.tbsplayer.feature.catalog.adapter

import android.view.MotionEvent
import android.view.View

import timber.log.Timber

class TouchActionBinder private constructor(
    private val actionView: View?,
    private val rippleView: View?,
    private val clickableView: View
) : View.OnTouchListener {

    init {
        clickableView.setOnTouchListener(this)
    }

    override fun onTouch(v: View?, event: MotionEvent): Boolean {
        Timber.d("[Touch] $event")
        when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                actionView?.visibility = View.VISIBLE
                rippleView?.isPressed = true
            }
            MotionEvent.ACTION_UP -> {
                actionView?.visibility = View.GONE
                rippleView?.isPressed = false
                clickableView.performClick()
            }
            MotionEvent.ACTION_CANCEL -> {
                actionView?.visibility = View.GONE
                rippleView?.isPressed = false
            }
            else -> return false
        }
        // Consuming DOWN keeps UP and CANCEL coming to this listener, while other actions such as
        // moves return false.
        return true
    }

    companion object {
        /**
         * Returns null and registers nothing when there is no clickable view.
         */
        fun bind(actionView: View?, rippleView: View?, clickableView: View?): TouchActionBinder? {
            return clickableView?.let { TouchActionBinder(actionView, rippleView, it) }
        }

        fun reset(actionView: View?, rippleView: View?, clickableView: View?) {
            actionView?.visibility = View.GONE
            rippleView?.isPressed = false
            clickableView?.setOnTouchListener(null)
        }
    }
}
