/*
 * Shows a failure dialog whose message resource comes from the error itself, so each data error
 * chooses its own text.
 */
package jp.co.quavero.tbsplayer.feature.dialog

import androidx.fragment.app.Fragment
import jp.co.quavero.tbsplayer.feature.parts.dialog.FailureDialog
import jp.co.quavero.tbsplayer.model.error.TFPlaybackDataError

abstract class PlaybackDataErrorDialog : FailureDialog(PlaybackDataErrorDialog::class.java.simpleName) {
    fun dispatch(fragment: Fragment, error: TFPlaybackDataError): Boolean = _dispatch(
        fragment = fragment,
        messageResId = error.messageResId
    )
}
