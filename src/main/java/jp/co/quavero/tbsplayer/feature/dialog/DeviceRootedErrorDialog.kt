/*
 * Shows a failure dialog by passing the fragment and the rooted-device message resource to the
 * base _dispatch, and returns its result.
 */
package jp.co.quavero.tbsplayer.feature.dialog

import androidx.fragment.app.Fragment
import jp.co.quavero.tbsplayer.R
import jp.co.quavero.tbsplayer.feature.parts.dialog.FailureDialog
import jp.co.quavero.tbsplayer.model.error.TFDeviceRootedError

abstract class DeviceRootedErrorDialog : FailureDialog(DeviceRootedErrorDialog::class.java.simpleName) {

    fun dispatch(
        fragment: Fragment,
        error: TFDeviceRootedError
    ): Boolean {
        return _dispatch(fragment = fragment, messageResId = R.string.device_rooted_error_message)
    }
}
