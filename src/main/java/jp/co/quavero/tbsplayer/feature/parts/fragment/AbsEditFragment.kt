/*
 * Adds a tappable focus view to the keyboard base: tapping it closes the soft keyboard and takes
 * focus. It also hides the keyboard whenever any attached progress LiveData reports true.
 * Subclasses supply getFocusView. attachProgresses observes with viewLifecycleOwner, so it must be
 * called once the view exists, and its observers are removed again in onDestroyView.
 */
package jp.co.quavero.tbsplayer.feature.parts.fragment

import android.content.Context
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View
import android.view.inputmethod.InputMethodManager
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import timber.log.Timber

abstract class AbsEditFragment : AbsKeyboardFragment() {
    protected lateinit var _focusView: View

    protected val handler = Handler(Looper.getMainLooper())

    private var progressList: Array<LiveData<Boolean>>? = null

    override fun onAttach(context: Context) {
        super.onAttach(context)

        // Fetched at attach time so imm exists before onCreate runs; the parent's onCreate fetches
        // it again.
        imm = context
            .getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val focusView = getFocusView()

        focusView.isClickable = true
        // A tap drops the keyboard and moves focus off any text field onto this view, so the view
        // needs to be focusable for requestFocus to take effect.
        focusView.setOnClickListener {
            Timber.d("onClick: $it")
            hideSoftKeyboard()
            it.requestFocus()
        }

        _focusView = focusView

        // If a progress list attached earlier already holds a true value, the keyboard is hidden
        // as soon as the new view is created.
        if (checkProgress()) {
            hideSoftKeyboard()
        }
    }

    override fun onDestroyView() {
        // Only the observers are removed; the array stays stored, so checkProgress can still read
        // it after the view is gone.
        progressList?.forEach {
            it.removeObserver(progressObserver)
        }

        super.onDestroyView()
        hideSoftKeyboard()
    }

    protected fun checkProgress(): Boolean {
        // True when at least one attached LiveData currently holds true; false when nothing is
        // attached, the array is empty, or every value is false or unset.
        return progressList?.find { it.value == true } != null
    }

    protected fun attachProgresses(progressList: Array<LiveData<Boolean>>) {
        this.progressList = progressList

        progressList.forEach {
            it.observe(viewLifecycleOwner, progressObserver)
        }
    }

    /**
     * Each change re-checks the whole list, so the keyboard hides while any one source is true,
     * not just the one that changed.
     */
    private val progressObserver = object : Observer<Boolean> {
        override fun onChanged(value: Boolean) {
            if (checkProgress()) {
                hideSoftKeyboard()
            }
        }
    }

    abstract protected fun getFocusView(): View
}
