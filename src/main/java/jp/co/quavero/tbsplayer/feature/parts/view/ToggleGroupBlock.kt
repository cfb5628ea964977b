/*
 * Links a MaterialButtonToggleGroup to items of type T. getCheckedId maps an item to a button id,
 * and onGroupChecked receives changes to the group's checked id. Changes are always recorded but
 * passed on only while started is true. update checks the item's button, then sets started to its
 * argument 100 ms later on the main looper. isEnabled drives the enabled state of the group's
 * child buttons.
 */
package jp.co.quavero.tbsplayer.feature.parts.view

import android.os.Handler
import android.os.Looper

import com.google.android.material.button.MaterialButtonToggleGroup

abstract class ToggleGroupBlock<T> : MaterialButtonToggleGroup.OnButtonCheckedListener {
    private var view: MaterialButtonToggleGroup? = null
    /**
     * The last group-level checked id seen, used so that one selection change is reported only
     * once.
     */
    private var checkedId: Int = 0
    private var started: Boolean = false

    /**
     * The setter applies the new state to the child buttons straight away.
     */
    var isEnabled: Boolean = true
        set(value) {
            field = value
            _setEnabled(value)
        }
    private val handler = Handler(Looper.getMainLooper())

    fun attach(view: MaterialButtonToggleGroup, enabled: Boolean = true, started: Boolean = false) {
        this.view = view
        // This assignment runs the isEnabled setter.
        this.isEnabled = enabled
        this.started = started
        _setEnabled(enabled)
        view.addOnButtonCheckedListener(this)
    }

    fun detach() {
        view?.removeOnButtonCheckedListener(this)
        view = null
    }

    fun start() {
        started = true
    }

    fun stop() {
        started = false
    }

    protected fun _setEnabled(enabled: Boolean) {
        val view = view ?: return
        val size = view.childCount
        // Only direct children of the group are changed.
        for (i in 0 until size) {
            view.getChildAt(i).isEnabled = enabled
        }
    }

    fun update(item: T, start: Boolean = true) {
        if (isEnabled) {
            val nextId = getCheckedId(item)
            check(nextId)
            handler.postDelayed({
                started = start
            }, 100L)
        } else {
            // When disabled, the group is checked with -1, the value of View.NO_ID.
            check(-1)
        }
    }

    protected fun check(id: Int) {
        view?.check(id)
    }

    abstract fun onGroupChecked(checkedId: Int)

    abstract fun getCheckedId(item: T): Int

    override fun onButtonChecked(group: MaterialButtonToggleGroup, checkedId: Int, isChecked: Boolean) {
        // A switch can fire separate uncheck and check callbacks, so the group's overall checked
        // id is compared instead of the per-button arguments.
        val newId = group.checkedButtonId
        if (newId == this.checkedId) return
        this.checkedId = newId
        // The id is recorded even when not started, so a later callback with the same id is not
        // reported.
        if (!started) return
        onGroupChecked(newId)
    }
}
