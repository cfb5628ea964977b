/*
 * Fills a RadioGroup with one inflated RadioButton per item and turns later user selections back
 * into items. A subclass supplies each item's view id, its label and the onSelected callback.
 * attachView must run before submitList, because submitList and inflateButton use the lateinit
 * fields set there. submitList detaches the change listener while it rebuilds the buttons and
 * checks the preselected item. The listener is re-attached 100 ms later on the main looper, so
 * only checks made after that reach onSelected.
 */
package jp.co.quavero.tbsplayer.feature.parts.view

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.widget.RadioButton
import android.widget.RadioGroup

import androidx.annotation.DimenRes
import androidx.annotation.LayoutRes

import java.util.Locale

import jp.co.quavero.tbsplayer.util.MyLocale

import timber.log.Timber

abstract class DynamicRadioGroup<T>(
    @LayoutRes private val buttonLayoutResId: Int,
    @DimenRes private val marginResId: Int
) : RadioGroup.OnCheckedChangeListener {
    private lateinit var context: Context
    private lateinit var locale: Locale
    private lateinit var radioGroup: RadioGroup
    private lateinit var inflater: LayoutInflater
    private var margin: Int = 0

    private val list = arrayListOf<T>()

    private var inflating: Boolean = false

    fun attachView(context: Context, view: RadioGroup) {
        this.context = context
        this.locale = MyLocale.getCurrent(context)
        inflater = LayoutInflater.from(context)
        radioGroup = view
        // A resource id of 0 means no spacing. Otherwise the dimension is converted to whole
        // pixels.
        margin = if (marginResId == 0) 0 else context.resources.getDimensionPixelOffset(marginResId)
    }

    /**
     * Inflating against radioGroup with attachToRoot false still gives the button
     * RadioGroup.LayoutParams, which the cast on the next line relies on.
     */
    private fun inflateButton(item: T, margin: Int) =
        (inflater.inflate(buttonLayoutResId, radioGroup, false) as RadioButton).apply {
            (layoutParams as RadioGroup.LayoutParams).marginStart = margin
            // onCheckedChanged maps this id back to its item, so each item needs a distinct id.
            id = getViewId(item)
            text = getText(item, context, locale)
        }

    fun submitList(list: Collection<T>, selected: T?) {
        inflating = true
        radioGroup.setOnCheckedChangeListener(null)
        this.list.clear()
        this.list.addAll(list)
        radioGroup.removeAllViews()
        // The first button gets no start margin, so the margin only separates buttons; three items
        // get 0, m and m.
        this.list.forEachIndexed { i, an ->
            radioGroup.addView(inflateButton(an, if (i == 0) 0 else margin))
        }
        // With a null selection, no button is checked.
        selected?.let {
            radioGroup.check(getViewId(it))
        }
        // Re-attach the listener only after the initial check has been dispatched
        Handler(Looper.getMainLooper()).postDelayed({
            inflating = false
            radioGroup.setOnCheckedChangeListener(this)
        }, 100)
    }

    override fun onCheckedChanged(radioGroup: RadioGroup, id: Int) {
        // Ignores any callback that arrives while a rebuild is still marked as in progress.
        if (inflating) return
        // If two items share an id, the one earlier in the submitted collection wins.
        val answer = list.firstOrNull { a -> getViewId(a) == id }
        if (answer == null) {
            Timber.w("onCheckedChanged: $id not found")
            return
        }
        onSelected(answer)
    }

    abstract fun onSelected(item: T)

    abstract fun getText(item: T, context: Context, locale: Locale): String

    abstract fun getViewId(item: T): Int
}
