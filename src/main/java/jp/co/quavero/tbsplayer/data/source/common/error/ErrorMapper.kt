/*
 * Converts throwables from the network and parsing layers into app error types: Retrofit HTTP
 * failures become TFHttpError, and ParseException or Moshi JsonDataException become
 * TFApiParseError. Subclasses override the protected hooks, and mapHttpExceptionExtra is consulted
 * before the default HTTP mapping.
 */
package jp.co.quavero.tbsplayer.data.source.common.error

import com.squareup.moshi.JsonDataException
import java.text.ParseException
import jp.co.quavero.tbsplayer.model.error.TFApiParseError
import jp.co.quavero.tbsplayer.model.error.TFHttpError
import retrofit2.HttpException

open class ErrorMapper {

    /**
     * Throwables of any other type are returned unchanged.
     */
    open fun map(t: Throwable) : Throwable {
        var result = t
        if (t is HttpException) {
            result = mapHttpException(t)
        } else if (t is ParseException) {
            result = mapParseException(t)
        } else if (t is JsonDataException) {
            result = mapJsonDataException(t)
        }
        return result
    }

    protected open fun mapHttpException(e: HttpException) : Exception {
        val code = e.code()
        // Prefers the error body text, falling back to the exception's message when there is no
        // response or body.
        val message = e.response()?.errorBody()?.string() ?: e.message()
        val url = e.response()?.raw()?.request?.url?.toString()
        // A non-null result from the extra hook wins; null falls through to TFHttpError.
        return mapHttpExceptionExtra(e, code, message, url) ?: mapHttpExceptionDefault(code, message, url)
    }

    @Suppress("MemberVisibilityCanBePrivate")
    protected open fun mapHttpExceptionExtra(e: HttpException, code: Int, message: String, url: String?) : Exception? = null

    protected open fun mapHttpExceptionDefault(code: Int, message: String, url: String?) : Exception {
        return TFHttpError(code, message, url)
    }

    protected open fun mapParseException(e: ParseException) : Exception {
        return TFApiParseError(e)
    }

    protected open fun mapJsonDataException(e: JsonDataException) : Exception {
        return TFApiParseError(e)
    }
}
