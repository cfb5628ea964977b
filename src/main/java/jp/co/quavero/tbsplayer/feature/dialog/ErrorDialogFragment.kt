/*
 * Dialog fragment that shows an alert with the message stored under KEY_MESSAGE, an OK button that
 * only closes it, and an optional "Error" title. newInstance puts the message into the arguments
 * bundle, so the message survives recreation. onDismiss and isTitleVisible are plain fields, so
 * they return to their defaults when the system recreates the fragment.
 */
package jp.co.quavero.tbsplayer.feature.dialog

import android.app.AlertDialog
import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import androidx.core.os.bundleOf
import androidx.fragment.app.DialogFragment

class ErrorDialogFragment : DialogFragment() {
    var onDismiss: (() -> Unit)? = null
    var isTitleVisible = true

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // Runs after the base dismissal, so the callback sees the dialog already dismissed.
        onDismiss?.let { it.invoke() }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val message = arguments?.getString(KEY_MESSAGE)
        val builder = AlertDialog.Builder(requireContext()).apply {
            // isTitleVisible is read only here, so it must be set before the dialog is created to
            // have any effect.
            if(isTitleVisible) setTitle("Error")
        }
        return builder
            .setMessage(message)
            .setPositiveButton(android.R.string.ok, null)
            .create()
    }

    override fun onStart() {
        super.onStart()
    }

    override fun onStop() {
        super.onStop()
    }

    companion object {
        @Suppress("KDoc")
        private const val KEY_MESSAGE = "_message"

        fun newInstance(message: String) =
            ErrorDialogFragment().apply {
                arguments = bundleOf(
                    KEY_MESSAGE to message
                )
            }
    }
}
