/*
 * Shows a failure dialog with the no-connection title and message resources. FailureDialog gets
 * the fixed name "NetworkConnectionError" rather than the class name, and the base _dispatch
 * result is returned.
 */
package jp.co.quavero.tbsplayer.feature.dialog

import androidx.fragment.app.Fragment
import jp.co.quavero.tbsplayer.R
import jp.co.quavero.tbsplayer.feature.parts.dialog.FailureDialog
import jp.co.quavero.tbsplayer.model.error.TFNetworkNoConnectionError

abstract class NetworkNoConnectionErrorDialog : FailureDialog("NetworkConnectionError") {
    fun dispatch(
        fragment: Fragment,
        error: TFNetworkNoConnectionError
    ): Boolean =
        _dispatch(
            fragment = fragment,
            titleResId = R.string.network_no_connection_error_title,
            messageResId = R.string.network_no_connection_error_message
        )
}
