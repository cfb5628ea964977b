/*
 * Wraps any Exception in a TFError with the fixed message "Unknown Error".
 */
package jp.co.quavero.tbsplayer.model.error

class TFUnknownError(
    val e: Exception,
) : TFError(
    message = "Unknown Error",
    throwable = e,
)
