package jp.co.quavero.tbsplayer.model.error

/**
 * The playback API failed; the dialog shows a fixed message.
 */
class TFPlaybackApiError(
    throwable: Throwable? = null,
) : TFError(throwable?.message, throwable)
