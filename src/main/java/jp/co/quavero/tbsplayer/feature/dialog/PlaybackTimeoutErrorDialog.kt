/*
 * Passes only the fixed playback-timeout message resource to the FailureDialog base, which is
 * constructed with the name PlaybackTimeoutErrorDialog.
 */
package jp.co.quavero.tbsplayer.feature.dialog

import androidx.fragment.app.Fragment
import jp.co.quavero.tbsplayer.R
import jp.co.quavero.tbsplayer.feature.parts.dialog.FailureDialog
import jp.co.quavero.tbsplayer.model.error.TFPlaybackTimeoutError

abstract class PlaybackTimeoutErrorDialog: FailureDialog("PlaybackTimeoutErrorDialog") {

    fun dispatch(fragment: Fragment, error: TFPlaybackTimeoutError): Boolean {
        // No title resource is passed here, and the result of _dispatch is returned unchanged.
        return _dispatch(fragment
            , messageResId = R.string.playback_timeout_error_message)
    }
}
