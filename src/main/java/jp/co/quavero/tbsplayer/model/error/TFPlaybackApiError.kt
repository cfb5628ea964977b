package jp.co.quavero.tbsplayer.model.error

/**
 * The playback API failed; the dialog shows a fixed message.
 */
class TFPlaybackApiError(
    val e: Throwable,
) : TFError(e.message, e)
