/*
 * Shows an HTTP error dialog with a title resource and a message built from the error's message
 * (empty when null) and its code. It returns false without dispatching when the fragment has no
 * context.
 */
package jp.co.quavero.tbsplayer.feature.dialog

import androidx.fragment.app.Fragment
import jp.co.quavero.tbsplayer.R
import jp.co.quavero.tbsplayer.feature.parts.dialog.FailureDialog
import jp.co.quavero.tbsplayer.model.error.TFHttpError

abstract class HttpErrorDialog : FailureDialog("ApiStatusErrorDialog") {
    fun dispatch(fragment: Fragment, error: TFHttpError): Boolean { return _dispatch(
        fragment = fragment,
        titleResId = R.string.http_error_title,
        message = fragment.context?.let {
            // Formatting needs a Context. The Elvis operator below returns false from dispatch
            // before _dispatch is reached when there is none.
            it.getString(R.string.http_error_message,
                error._message ?: "",
                error._code)
        } ?: return false
    ) }
}
