package jp.co.quavero.tbsplayer.model.error

/**
 * An API answered with something the app cannot use.
 */
open class TFApiError(
    message: String? = null,
    throwable: Throwable? = null,
) : TFError(message, throwable)
