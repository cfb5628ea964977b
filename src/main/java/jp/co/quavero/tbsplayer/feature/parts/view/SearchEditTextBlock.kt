/*
 * Connects an EditText to search callbacks that a subclass implements. attach installs a text
 * watcher, an editor-action listener and a focus listener, and detach removes them. Each text
 * change is passed to onQueryTextChange. Any editor action submits the current text: the keyboard
 * is hidden first, then onQueryTextSubmit runs. When the field gains focus, the keyboard is shown
 * only if showKeyboardOnFocus is set; losing focus always hides it.
 */
package jp.co.quavero.tbsplayer.feature.parts.view

import android.text.Editable
import android.text.TextWatcher
import android.view.KeyEvent
import android.view.View
import android.widget.EditText
import android.widget.TextView

abstract class SearchEditTextBlock(
    protected val showKeyboardOnFocus: Boolean = false
) {
    private var _view: EditText? = null

    fun attach(view: EditText) {
        _view = view
        view.addTextChangedListener(textWatcher)
        view.setOnEditorActionListener(onEditorActionListener)
        // A view keeps only one focus listener, so any listener set earlier is replaced here.
        view.onFocusChangeListener = onFocusChangeListener
    }

    /**
     * Calling detach with nothing attached only clears the reference.
     */
    fun detach() {
        _view?.also { view ->
            view.removeTextChangedListener(textWatcher)
            view.setOnEditorActionListener(null)
            view.onFocusChangeListener = null
        }
        _view = null
    }

    fun requestFocus() {
        _view?.requestFocus()
    }

    fun setQuery(query: String, submit: Boolean) {
        val view = _view ?: return
        // While attached, setText also triggers the text watcher, so onQueryTextChange runs before
        // any submit.
        view.setText(query)
        if (submit) {
            // Submits the query argument as given rather than reading the text back from the view.
            _onSubmitQuery(view, query)
        }
    }

    open fun onSubmitQuery() {
        val view = _view ?: return
        _onSubmitQuery(view, view.text.toString())
    }

    /**
     * Hiding the keyboard comes before delivering the query.
     */
    protected open fun _onSubmitQuery(view: EditText, text: String) {
        onKeyboardHide(view)
        onQueryTextSubmit(text)
    }

    protected open val textWatcher = object : TextWatcher {
        override fun afterTextChanged(s: Editable?) {}
        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            s?.let {
                onQueryTextChange(it.toString())
            }
        }
    }

    protected open val onEditorActionListener = object : TextView.OnEditorActionListener {
        override fun onEditorAction(v: TextView?, actionId: Int, event: KeyEvent?): Boolean {
            // Every action id and key event submits, and returning true consumes the action.
            onSubmitQuery()
            return true
        }
    }

    protected open val onFocusChangeListener = object : View.OnFocusChangeListener {
        override fun onFocusChange(v: View?, hasFocus: Boolean) {
            val view = _view ?: return
            if (hasFocus) {
                if (showKeyboardOnFocus) {
                    onKeyboardShow(view)
                }
            } else {
                onKeyboardHide(view)
            }
        }
    }

    abstract fun onKeyboardShow(view: View)

    abstract fun onKeyboardHide(view: View)

    abstract fun onQueryTextChange(newText: String)

    abstract fun onQueryTextSubmit(text: String)
}
