/*
 * Normalises any throwable into one of the TFError kinds, so callers handle a single type.
 */
package jp.co.quavero.tbsplayer.model.error

import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonEncodingException
import java.io.IOException
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import java.text.ParseException
import jp.co.quavero.tbsplayer.data.source.common.error.ErrorMapper
import retrofit2.HttpException

/**
 * Turns any throwable into one of the TF* kinds the UI knows.
 */
object TFErrorHandler {

    /**
     * TFError passes through unchanged. HTTP, Moshi data and ParseExceptions go to ErrorMapper,
     * falling back to TFUnknownError. Branch order matters: JsonEncodingException,
     * UnknownHostException and SocketTimeoutException are all IOExceptions, so they must be tested
     * before the generic IOException branch. Non-Exception throwables are wrapped in
     * RuntimeException.
     */
    fun handle(t: Throwable): TFError = when (t) {
        is TFError -> t
        is HttpException, is JsonDataException, is ParseException ->
            ErrorMapper().map(t) as? TFError ?: TFUnknownError(t as Exception)
        is JsonEncodingException -> TFApiParseError(t)
        is UnknownHostException -> TFNetworkNoConnectionError(t)
        is SocketTimeoutException -> TFNetworkTimeoutError(t)
        is IOException -> TFNetworkConnectError(t)
        else -> TFUnknownError(t as? Exception ?: RuntimeException(t))
    }
}
