/*
 * Shows a failure dialog with only the playback-API message resource, passing no title, and
 * returns the base _dispatch result.
 */
package jp.co.quavero.tbsplayer.feature.dialog

import androidx.fragment.app.Fragment
import jp.co.quavero.tbsplayer.R
import jp.co.quavero.tbsplayer.feature.parts.dialog.FailureDialog
import jp.co.quavero.tbsplayer.model.error.TFPlaybackApiError

abstract class PlaybackApiErrorDialog : FailureDialog(PlaybackApiErrorDialog::class.java.simpleName) {
    fun dispatch(fragment: Fragment, error: TFPlaybackApiError): Boolean = _dispatch(
        fragment = fragment,
        messageResId = R.string.playback_api_error_message
    )
}
