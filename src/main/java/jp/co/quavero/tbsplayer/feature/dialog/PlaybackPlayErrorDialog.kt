/*
 * Shows a failure dialog whose message formats the error code into a playback string resource. It
 * returns false without dispatching when the fragment has no context.
 */
package jp.co.quavero.tbsplayer.feature.dialog

import androidx.fragment.app.Fragment
import jp.co.quavero.tbsplayer.R
import jp.co.quavero.tbsplayer.feature.parts.dialog.FailureDialog
import jp.co.quavero.tbsplayer.model.error.TFPlaybackPlayError

abstract class PlaybackPlayErrorDialog : FailureDialog(PlaybackPlayErrorDialog::class.java.simpleName) {
    fun dispatch(fragment: Fragment, error: TFPlaybackPlayError): Boolean { return _dispatch(
        fragment = fragment,
        message = fragment.context?.let {
            it.getString(R.string.playback_play_error_message, error.code)
        } ?: return false
    ) }
}
