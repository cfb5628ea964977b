package jp.co.quavero.tbsplayer.model.error

import jp.melrovio.streaksplayer.enums.LifecycleEvent

/**
 * The player reported an error event; its name is the code in the message.
 */
class TFPlaybackPlayError(
    cause: LifecycleEvent,
) : TFError(cause.name) {
    val code: String = cause.name
}
