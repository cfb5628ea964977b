package jp.co.quavero.tbsplayer.model.error

import androidx.annotation.StringRes

/**
 * The playback data cannot be played; the message resource says why.
 */
class TFPlaybackDataError(
    @StringRes val messageResId: Int,
) : TFError()
