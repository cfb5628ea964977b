package jp.co.quavero.tbsplayer.model.error

import jp.melrovio.streaksplayer.enums.LifecycleEvent

/**
 * The player stayed buffering too long.
 */
class TFPlaybackTimeoutError(
    cause: LifecycleEvent,
) : TFError(cause.name)
