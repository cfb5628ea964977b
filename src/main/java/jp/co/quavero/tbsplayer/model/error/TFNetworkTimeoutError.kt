/*
 * TFError that TFErrorHandler produces for SocketTimeoutException, keeping its message.
 */
package jp.co.quavero.tbsplayer.model.error

class TFNetworkTimeoutError(
    throwable: Throwable? = null,
) : TFError(throwable?.message, throwable)
