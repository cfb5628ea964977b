/*
 * Base alert dialog on top of AcAlertDialog. It adds a lock flag for each instance and a request
 * code looked up by name in AlertDialogManager. Its __dispatch turns resource ids or texts into
 * the title and message, then passes them on to ___dispatch.
 */
package jp.co.quavero.tbsplayer.feature.parts.dialog

import androidx.annotation.StringRes
import androidx.fragment.app.Fragment
import java.io.Serializable
import jp.co.quavero.tbsplayer.lib.dialog.AcAlertDialog

abstract class AbsAlertDialog(
    name: String,
    private val positiveResId: Int,
    private val negativeResId: Int,
    private val neutralResId: Int,
    cancellable: Boolean = true,
    dismissPositive: Boolean = true,
    dismissNegative: Boolean = true,
    dismissNeutral: Boolean = true
) : AcAlertDialog(
    name,
    positiveResId,
    negativeResId,
    neutralResId,
    cancellable,
    dismissPositive,
    dismissNegative,
    dismissNeutral
) {

    /**
     * lock, unlock and isLocked all use this flag and ignore their name argument, so one flag
     * covers every name for this instance.
     */
    private var _isLocked = false

    override fun lock(name: String): Boolean {
        return synchronized(this) {
            // A second lock fails until unlock is called, so every successful lock needs a
            // matching unlock.
            if (_isLocked) return false
            _isLocked = true
            true
        }
    }

    override fun unlock(name: String) {
        synchronized(this) {
            _isLocked = false
        }
    }

    override fun isLocked(name: String): Boolean {
        // Read without the synchronized block that lock and unlock use.
        return _isLocked
    }

    override fun allocRequestCode(): Int {
        // The same name always maps to the same code, so dialogs that share a name also share a
        // request code.
        return AlertDialogManager.alloc(name)
    }

    protected fun __dispatch(
        fragment: Fragment,
        @StringRes titleResId: Int,
        titleText: String?,
        @StringRes messageResId: Int,
        messageText: String?,
        data: Serializable?
    ): Boolean {
        val context = fragment.requireContext()
        val title = getString(context, titleResId, titleText)
        val message = getString(context, messageResId, messageText)
        return super.___dispatch(fragment, title, message, data)
    }

}
