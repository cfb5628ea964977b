/*
 * Draws a flat black background whose opacity is backgroundAlphaPercent scaled by maxAlpha, and
 * keeps that percentage when view state is saved. Each assignment to backgroundAlphaPercent
 * replaces the background drawable. onRestoreInstanceState assigns the saved value back, so the
 * colour is rebuilt. SavedState writes the percentage after the parent's state and reads it back
 * in that same order.
 */
package jp.co.quavero.tbsplayer.widgets

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Parcel
import android.os.Parcelable
import android.util.AttributeSet
import android.view.View

class AlphaOverlayView : View {
    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int, defStyleRes: Int) : super(context, attrs, defStyleAttr, defStyleRes)

    init {
        // システムにViewの状態を保存・復元することを指示します。
        // onSaveInstanceStateとonRestoreInstanceStateだけではなく、このフラグを有効にする必要があります。
        isSaveEnabled = true
    }

    /**
     * Changing this alone does not redraw; the new ceiling applies at the next
     * backgroundAlphaPercent assignment.
     */
    var maxAlpha: Int = 128 // half alpha by default

    /**
     * The setter is not run at construction, so until the first assignment the background is
     * whatever the layout gave it.
     */
    var backgroundAlphaPercent = 0f
        set(value) {
            field = value
            updateBackground(value)
        }
    private fun updateBackground(percent: Float) {
        // Truncates rather than rounds and does not clamp: maxAlpha 128 with 0.5 gives alpha 64,
        // while 0.999 gives 127.
        val alpha = ((maxAlpha * percent).toInt())

        val color = Color.argb(alpha, 0, 0, 0)
        background = ColorDrawable(color)
    }

    override fun onSaveInstanceState(): Parcelable? {
        val superState = super.onSaveInstanceState()
        return SavedState(superState).apply {
            backgroundAlphaPercent = this@AlphaOverlayView.backgroundAlphaPercent
        }
    }

    override fun onRestoreInstanceState(state: Parcelable?) {
        if (state is SavedState) {
            super.onRestoreInstanceState(state.superState)
            // Assigning through the setter re-creates the background from the restored percentage.
            backgroundAlphaPercent = state.backgroundAlphaPercent

        } else {
            super.onRestoreInstanceState(state)
        }
    }

    private class SavedState : BaseSavedState {
        var backgroundAlphaPercent = 0f

        constructor(superState: Parcelable?) : super(superState)

        constructor(source: Parcel) : super(source) {
            backgroundAlphaPercent = source.readFloat()
        }

        override fun writeToParcel(out: Parcel, flags: Int) {
            super.writeToParcel(out, flags)
            out.writeFloat(backgroundAlphaPercent)
        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<SavedState> = object : Parcelable.Creator<SavedState> {
                override fun createFromParcel(source: Parcel): SavedState {
                    return SavedState(source)
                }

                override fun newArray(size: Int): Array<SavedState?> {
                    return arrayOfNulls(size)
                }
            }
        }
    }
}
