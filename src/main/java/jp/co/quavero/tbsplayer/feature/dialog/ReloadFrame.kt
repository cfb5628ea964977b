/*
 * Turns a TFError into an inline error panel with a reload button on a LayoutReloadBinding, for
 * subclasses that decide whether an error should be shown and what reloading does. Callers attach
 * a context and binding first, then dispatch errors; dispatch returns false while detached or when
 * no spec exists for the error. A null error hides the panel, an error rejected by shouldReload
 * clears it and calls onClear, and any other mapped error fills the title, message and button.
 * Pressing the button, or calling reload, hides the panel and runs onClear, then onReload; detach
 * drops the listener and both references.
 */
package jp.co.quavero.tbsplayer.feature.dialog

import android.content.Context
import android.view.View
import jp.co.quavero.tbsplayer.R
import jp.co.quavero.tbsplayer.databinding.LayoutReloadBinding
import jp.co.quavero.tbsplayer.model.error.TFApiError
import jp.co.quavero.tbsplayer.model.error.TFError
import jp.co.quavero.tbsplayer.model.error.TFHttpError
import jp.co.quavero.tbsplayer.model.error.TFNetworkConnectError
import jp.co.quavero.tbsplayer.model.error.TFNetworkNoConnectionError
import jp.co.quavero.tbsplayer.model.error.TFNetworkTimeoutError
import jp.co.quavero.tbsplayer.model.error.TFUnknownError

abstract class ReloadFrame {

    /**
     * Holds the texts to show and whether the reload button is offered; a null or blank title or
     * message hides that text view.
     */
    protected class ErrorSpec(val title: String?, val message: String?, val reloadable: Boolean)

    protected abstract fun shouldReload(error: TFError): Boolean

    /**
     * Set in attach and nulled in detach; dispatch does nothing and returns false while either
     * this or the binding is null.
     */
    private var _context: Context? = null
        private set(value) { field = value }
    private var _binding: LayoutReloadBinding? = null

    protected abstract fun onReload(forced: Boolean)
    protected abstract fun onClear()
    /**
     * Maps known error types to texts, and every mapped case is reloadable; any other type yields
     * null, so dispatch returns false for it.
     */
    protected open fun getErrorSpec(context: Context, error: TFError): ErrorSpec? {
        return when(error) {
            is TFNetworkNoConnectionError -> {
                val title = context.getString(R.string.network_no_connection_error_title)
                val message = context.getString(R.string.network_no_connection_error_message)
                ErrorSpec(title, message, true)
            }
            is TFNetworkTimeoutError -> {
                val title = context.getString(R.string.network_timeout_error_title)
                ErrorSpec(title, null, true)
            }
            is TFNetworkConnectError -> {
                val title = context.getString(R.string.network_connect_error_title)
                val message = context.getString(R.string.network_connect_error_message)
                ErrorSpec(title, message, true)
            }
            is TFHttpError -> {
                val _message = error._message
                // A null message becomes an empty string, so a message of null with code 404 is
                // formatted with "" and 404.
                val message = context.getString(R.string.http_error_message, _message?:"", error._code)
                ErrorSpec(null, message, true)
            }
            is TFApiError -> {
                val message = context.getString(R.string.api_error_message)
                ErrorSpec(null, message, true)
            }
            is TFUnknownError -> {
                val title = context.getString(R.string.unknown_error_title)
                val message = context.getString(R.string.unknown_error_message, error.e.toString())
                ErrorSpec(title, message, true)
            }
            else -> {
                null
            }
        }
    }

    /**
     * Calling gone right away means the panel starts hidden, empty and disabled until the first
     * dispatch.
     */
    fun attach(context: Context, binding: LayoutReloadBinding) {
        _context = context
        _binding = binding
        gone(binding)
    }

    fun detach() {
        // Removing the listener stops a later click from reaching _reload, which would still call
        // onClear and onReload with no binding.
        _binding?.reloadButton?.setOnClickListener(null)
        _binding = null
        _context = null
    }

    /**
     * Hides the root, empties both texts and disables the button, but leaves the button's listener
     * and the child views' visibility as they were.
     */
    protected open fun gone(binding: LayoutReloadBinding) {
        binding.root.visibility = View.GONE
        binding.errorTitleText.text = null
        binding.errorMessageText.text = null
        binding.reloadButton.isEnabled = false

    }

    /**
     * Returns true when the error was handled by hiding, clearing or showing the panel.
     */
    fun dispatch(error: TFError?): Boolean {
        val _context = _context ?: return false
        val binding = _binding ?: return false
        if (error == null) {
            gone(binding)
            return true
        }

        val spec = getErrorSpec(_context, error) ?: return false
        // The spec is looked up before this check, so an unmapped error returns false even when
        // shouldReload would reject it.
        if (!shouldReload(error)) {
            _clear()
            return true
        }
        binding.errorTitleText.text = spec.title
        binding.errorTitleText.visibility = if (spec.title.isNullOrBlank()) View.GONE else View.VISIBLE
        binding.errorMessageText.text = spec.message
        binding.errorMessageText.visibility = if (spec.message.isNullOrBlank()) View.GONE else View.VISIBLE
        if (spec.reloadable) {
            // The listener is set each time a reloadable spec is shown and is removed only in
            // detach; gone just disables the button.
            binding.reloadButton.setOnClickListener(reloadClickListener)
            binding.reloadButton.isEnabled = true
            binding.reloadButton.visibility = View.VISIBLE
        } else {
            binding.reloadButton.isEnabled = false
            binding.reloadButton.visibility = View.GONE
        }
        binding.root.visibility = View.VISIBLE
        return true
    }

    /**
     * A click always reloads with forced set to true, so a non-forced reload has to come from
     * calling reload directly.
     */
    protected open val reloadClickListener = View.OnClickListener {
        _reload(true)
    }

    protected open fun _reload(forced: Boolean) {
        // Clearing first means the panel is hidden and onClear has run before the subclass starts
        // reloading.
        _clear()
        onReload(forced)
    }

    fun reload(forced: Boolean) {
        _reload(forced)
    }

    protected open fun _clear() {
        // With no binding attached, only onClear runs.
        _binding?.let { gone(it) }
        onClear()
    }

    fun clear() {
        _clear()
    }

}
