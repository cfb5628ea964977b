/*
 * Keeps the fragment's root view and an InputMethodManager so subclasses can show or hide the soft
 * keyboard. The root is held only between onViewCreated and onDestroyView, and hiding does nothing
 * outside that span.
 */
package jp.co.quavero.tbsplayer.feature.parts.fragment

import android.content.Context
import android.os.Bundle
import android.view.View
import android.view.inputmethod.InputMethodManager
import dagger.android.support.DaggerFragment
import timber.log.Timber

abstract class AbsKeyboardFragment : DaggerFragment() {
    protected var _root: View? = null

    protected lateinit var imm: InputMethodManager

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        imm = requireContext()
            .getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        _root = view
    }

    override fun onDestroyView() {
        _root = null

        super.onDestroyView()
    }

    protected fun hideSoftKeyboard() {
        // Hides the keyboard only when the activity's focused view has a non-zero id that
        // resolves, inside this fragment's root, to that same view. Focus in another fragment or
        // on a view without an id leaves the keyboard open.
        val root = _root ?: return

        activity?.let { activity ->
            activity.currentFocus?.let {
                Timber.d("focusedView: $it")
                val id = it.id
                val focusedView = if (id != 0) root.findViewById<View>(id) else null
                if (it == focusedView) {
                    _hideSoftKeyboard(it)
                }
            }
        }
    }

    private fun _hideSoftKeyboard(view: View) {
        imm.hideSoftInputFromWindow(view.windowToken, 0)
    }

    protected fun showSoftKeyboard(view: View) {
        // Flags 0 requests a plain show without the SHOW_IMPLICIT or SHOW_FORCED options.
        imm.showSoftInput(view, 0)
    }
}
