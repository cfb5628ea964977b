/*
 * Base for named alert dialogs that a fragment shows and later hears back from. ___dispatch takes
 * a lock on the name, builds the args and shows an AcAlertDialogFragment targeted at the calling
 * fragment with this instance's request code. The answer comes back through onActivityResult,
 * which maps the result code to one of four handlers and releases the lock, unless the pressed
 * button is set not to dismiss. Subclasses supply locking, request code allocation and the
 * handlers.
 */
package jp.co.quavero.tbsplayer.lib.dialog

import android.app.Activity
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import java.io.Serializable
import timber.log.Timber

abstract class AcAlertDialog(
    override val name: String,
    private val positiveResId: Int,
    private val negativeResId: Int,
    private val neutralResId: Int,
    protected val cancellable: Boolean = true,
    protected val dismissPositive: Boolean = true,
    protected val dismissNegative: Boolean = true,
    protected val dismissNeutral: Boolean = true
) : AcDialog {
    /**
     * Allocated on first use and then fixed for this instance, so the code set on the fragment at
     * show time matches the one checked on result.
     */
    private val rc: Int by lazy { allocRequestCode() }

    @Suppress("ReturnCount")
    protected fun ___dispatch(
        fragment: Fragment,
        title: String?,
        message: String?,
        data: Serializable?
    ): Boolean {
        val activity = fragment.activity ?: return false
        // Showing after state is saved would throw on commit, so the dispatch is refused instead.
        if (fragment.parentFragmentManager.isStateSaved) {
            Timber.w("FragmentManager has already saved its state")
            return false
        }
        // The name lock keeps a second copy of the same dialog from being shown while one is up; a
        // false return means nothing was shown.
        if (isLocked(name)) {
            Timber.w("$name: locked")
            return false
        }
        if (!lock(name)) {
            Timber.w("$name: lock denied")
            return false
        }

        createDialogFragment(
            AcAlertDialogFragmentArgs(
                title = title,
                message = message,
                positiveLabel = getString(activity, positiveResId),
                negativeLabel = getString(activity, negativeResId),
                neutralLabel = getString(activity, neutralResId),
                cancellable = cancellable,
                dismissPositive = dismissPositive,
                dismissNegative = dismissNegative,
                dismissNeutral = dismissNeutral,
                data = data
            )
        ).apply {
            setTargetFragment(fragment, rc)
        }.show(fragment.parentFragmentManager, name)
        return true
    }

    @Suppress("RedundantOpen")
    protected open fun createDialogFragment(
        args: AcAlertDialogFragmentArgs
    ): DialogFragment {
        return AcAlertDialogFragment.newInstance(args)
    }

    override fun onActivityResult(
        fragment: Fragment,
        requestCode: Int,
        resultCode: Int,
        data: Intent?
    ): Boolean {
        if (requestCode != rc) {
            return false
        }

        val resultData = AcAlertDialogFragmentResult.getData(data)
        // Example: resultCode BUTTON_NEGATIVE (-2) with dismissNegative false calls onNegative but
        // keeps the lock, since the dialog stays open; any other code, including ACTION_CANCELED,
        // goes to onCancel and always unlocks.
        val (dispatcher: Fragment.(Serializable?) -> Unit, enableUnlock) = when (resultCode) {
            Activity.RESULT_OK ->
                ::onPositive to dismissPositive
            DialogInterface.BUTTON_NEGATIVE ->
                ::onNegative to dismissNegative
            DialogInterface.BUTTON_NEUTRAL ->
                ::onNeutral to dismissNeutral
            else ->
                ::onCancel to true
        }
        // Unlocking before the handler runs lets the handler dispatch the same dialog again.
        if (enableUnlock) unlock(name)
        dispatcher(fragment, resultData)

        return true
    }

    // ---------------------------------------------------------------------------------------------
    protected abstract fun isLocked(name: String): Boolean
    protected abstract fun lock(name: String): Boolean
    protected abstract fun unlock(name: String)
    protected abstract fun allocRequestCode(): Int

    protected abstract fun onPositive(self: Fragment, data: Serializable?)
    protected abstract fun onNegative(self: Fragment, data: Serializable?)
    protected abstract fun onNeutral(self: Fragment, data: Serializable?)
    protected abstract fun onCancel(self: Fragment, data: Serializable?)

    // ---------------------------------------------------------------------------------------------
    protected fun getString(context: Context, resId: Int, text: String?): String? {
        // A zero resId means no resource: the given text is returned as is, and a null result
        // leaves that button out of the dialog.
        return if (resId != 0) {
            text?.let { context.getString(resId, it) } ?: context.getString(resId)
        } else text
    }

    protected fun getString(context: Context, resId: Int): String? {
        return getString(context, resId, null)
    }

    // ---------------------------------------------------------------------------------------------
    companion object {
        const val ACTION_POSITIVE = Activity.RESULT_OK
        const val ACTION_NEGATIVE = DialogInterface.BUTTON_NEGATIVE
        const val ACTION_NEUTRAL = DialogInterface.BUTTON_NEUTRAL
        /**
         * Distinct from the three button and result codes above, so a cancel cannot be mistaken
         * for a button press.
         */
        const val ACTION_CANCELED = -9
    }
}
