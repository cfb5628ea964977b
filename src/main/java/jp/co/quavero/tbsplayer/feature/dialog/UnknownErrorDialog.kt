/*
 * Shows an unknown-error dialog through the FailureDialog base, using a fixed title resource and a
 * message built from the error's wrapped value.
 */
package jp.co.quavero.tbsplayer.feature.dialog

import androidx.fragment.app.Fragment
import jp.co.quavero.tbsplayer.R
import jp.co.quavero.tbsplayer.feature.parts.dialog.FailureDialog
import jp.co.quavero.tbsplayer.model.error.TFUnknownError

abstract class UnknownErrorDialog: FailureDialog("UnknownErrorDialog") {

    fun dispatch(fragment: Fragment, error: TFUnknownError): Boolean {
        // requireContext throws if the fragment is not attached to a context, so dispatch must be
        // called while it is attached.
        val context = fragment.requireContext()
        val message = context.getString(R.string.unknown_error_message, error.e.toString())
        return _dispatch(fragment
            , titleResId = R.string.unknown_error_title
            , message = message)
    }
}
