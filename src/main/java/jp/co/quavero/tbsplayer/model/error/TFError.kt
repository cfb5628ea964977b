package jp.co.quavero.tbsplayer.model.error

/**
 * Base of the app's error kinds; the UI chooses its dialog or reload frame by the subtype.
 */
open class TFError(
    message: String? = null,
    throwable: Throwable? = null,
) : Exception(message, throwable)
