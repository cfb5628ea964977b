/*
 * TFError for other IOExceptions; reuses the wrapped throwable's message.
 */
package jp.co.quavero.tbsplayer.model.error

class TFNetworkConnectError(
    throwable: Throwable? = null,
) : TFError(throwable?.message, throwable)
