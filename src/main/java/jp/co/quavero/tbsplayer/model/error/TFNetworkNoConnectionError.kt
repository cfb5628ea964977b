/*
 * TFError that TFErrorHandler produces for UnknownHostException, keeping its message.
 */
package jp.co.quavero.tbsplayer.model.error

class TFNetworkNoConnectionError(
    throwable: Throwable? = null,
) : TFError(throwable?.message, throwable)
