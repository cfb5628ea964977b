/*
 * Shows a failure dialog with only the network-timeout title resource, passing no message, and
 * returns the base _dispatch result.
 */
package jp.co.quavero.tbsplayer.feature.dialog

import androidx.fragment.app.Fragment
import jp.co.quavero.tbsplayer.R
import jp.co.quavero.tbsplayer.feature.parts.dialog.FailureDialog
import jp.co.quavero.tbsplayer.model.error.TFNetworkTimeoutError

abstract class NetworkTimeoutErrorDialog : FailureDialog(NetworkTimeoutErrorDialog::class.java.simpleName) {
    fun dispatch(fragment: Fragment, error: TFNetworkTimeoutError): Boolean =
        _dispatch(
            fragment = fragment,
            titleResId = R.string.network_timeout_error_title
        )
}
