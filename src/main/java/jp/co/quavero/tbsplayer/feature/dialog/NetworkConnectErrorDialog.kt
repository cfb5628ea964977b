/*
 * Shows a failure dialog with the network-connect title and message resources, passing the class's
 * simple name to FailureDialog, and returns the base _dispatch result.
 */
package jp.co.quavero.tbsplayer.feature.dialog

import androidx.fragment.app.Fragment
import jp.co.quavero.tbsplayer.R
import jp.co.quavero.tbsplayer.feature.parts.dialog.FailureDialog
import jp.co.quavero.tbsplayer.model.error.TFNetworkConnectError

abstract class NetworkConnectErrorDialog : FailureDialog(NetworkConnectErrorDialog::class.java.simpleName) {
    fun dispatch(fragment: Fragment, error: TFNetworkConnectError): Boolean =
        _dispatch(
            fragment = fragment,
            titleResId = R.string.network_connect_error_title,
            messageResId = R.string.network_connect_error_message
        )
}
