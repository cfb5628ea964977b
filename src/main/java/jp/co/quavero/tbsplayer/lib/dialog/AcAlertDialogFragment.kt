/*
 * Shows the alert described by AcAlertDialogFragmentArgs and reports the pressed button or a
 * cancel to its target fragment via onActivityResult. It passes the request code it was given and
 * the args' data wrapped in an Intent. Buttons appear only for non-null labels. When a button is
 * set not to dismiss, its listener is replaced once the dialog resumes, so pressing it reports
 * without closing.
 */
package jp.co.quavero.tbsplayer.lib.dialog

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import com.google.android.material.dialog.MaterialAlertDialogBuilder

@Suppress("TooManyFunctions")
open class AcAlertDialogFragment : DialogFragment() {
    companion object {
        fun newInstance(args: AcAlertDialogFragmentArgs): DialogFragment {
            return AcAlertDialogFragment().apply {
                arguments = args.toBundle()
            }
        }
    }

    private var dismissPositive = true
    private var dismissNegative = true
    private var dismissNeutral = true

    // ---------------------------------------------------------------------------------------------
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return _onCreateDialog(
            requireContext(),
            AcAlertDialogFragmentArgs.fromBundle(arguments)
        )
    }

    @Suppress("RedundantOpen")
    protected open fun _onCreateDialog(
        context: Context,
        args: AcAlertDialogFragmentArgs?
    ): Dialog {
        // Arguments are required here; a fragment created without them fails on this line.
        isCancelable = args!!.cancellable
        dismissPositive = args.dismissPositive
        dismissNegative = args.dismissNegative
        dismissNeutral = args.dismissNeutral

        return MaterialAlertDialogBuilder(context).apply {
            args.title?.let { setTitle(it) }
            args.message?.let { setMessage(it) }
            args.positiveLabel?.let { setPositiveButton(it, onPositive) }
            args.negativeLabel?.let { setNegativeButton(it, onNegative) }
            args.neutralLabel?.let { setNeutralButton(it, onNeutral) }
        }.create()
    }

    override fun onResume() {
        super.onResume()
        // Buttons exist only after the dialog is shown, so the override waits for onResume;
        // nothing is replaced when all three dismiss.
        if (!(dismissPositive && dismissNegative && dismissNeutral)) {
            disableDismiss()
        }
    }

    @Suppress("RedundantOpen")
    protected open fun disableDismiss() {
        val dialog = dialog as AlertDialog
        if (!dismissPositive) {
            // A listener set directly on the button bypasses the dialog's own click handling,
            // which would otherwise dismiss after calling the listener.
            dialog.getButton(DialogInterface.BUTTON_POSITIVE)
                ?.setOnClickListener {
                    onPositive.onClick(dialog, DialogInterface.BUTTON_POSITIVE)
                }
        }
        if (!dismissNegative) {
            dialog.getButton(DialogInterface.BUTTON_NEGATIVE)
                ?.setOnClickListener {
                    onNegative.onClick(dialog, DialogInterface.BUTTON_NEGATIVE)
                }
        }
        if (!dismissNeutral) {
            dialog.getButton(DialogInterface.BUTTON_NEUTRAL)
                ?.setOnClickListener {
                    onNeutral.onClick(dialog, DialogInterface.BUTTON_NEUTRAL)
                }
        }
    }

    // ---------------------------------------------------------------------------------------------
    protected open val onPositive = DialogInterface.OnClickListener { _, _ -> setResult(Activity.RESULT_OK) }
    protected open val onNegative = DialogInterface.OnClickListener { _, _ -> setResult(DialogInterface.BUTTON_NEGATIVE) }
    protected open val onNeutral = DialogInterface.OnClickListener { _, _ -> setResult(DialogInterface.BUTTON_NEUTRAL) }

    /**
     * A back press or outside touch, when cancellable, reports ACTION_CANCELED.
     */
    override fun onCancel(dialog: DialogInterface) {
        setResult(AcAlertDialog.ACTION_CANCELED)
    }

    protected fun setResult(resultCode: Int) {
        // Data is reread from the arguments so it survives recreation; with no data the result
        // Intent is null, and with no target nothing is sent.
        val args = AcAlertDialogFragmentArgs.fromBundle(arguments)
        val result = AcAlertDialogFragmentResult.create(args?.data)
        targetFragment?.onActivityResult(targetRequestCode, resultCode, result)
    }
}
