/*
 * Turns auth API failures into TFAuthError values. HTTP errors keep the exception, the status code
 * and an ErrorBody read as JSON from the message text by Moshi; parse failures are wrapped on
 * their own.
 */
package jp.co.quavero.tbsplayer.data.source.auth.mapper

import com.squareup.moshi.Moshi

import java.text.ParseException

import jp.co.quavero.tbsplayer.data.source.common.entity.ErrorBody
import jp.co.quavero.tbsplayer.data.source.common.error.ErrorMapper
import jp.co.quavero.tbsplayer.model.error.TFAuthError

import retrofit2.HttpException

open class AuthApiErrorMapper(moshi: Moshi) : ErrorMapper() {

    private val errorBodyMapper = moshi.adapter(ErrorBody::class.java)

    override fun mapHttpExceptionExtra(
        e: HttpException,
        code: Int,
        message: String,
        url: String?
    ): Exception {
        // An unparsable error body falls back to an empty one
        val errorBody = try {
            // fromJson also returns null when the text is a JSON null literal, and the elvis below
            // catches that case too.
            errorBodyMapper.fromJson(message)
        } catch (ignored: Exception) {
            null
        } ?: ErrorBody()
        return TFAuthError(e, code, errorBody)
    }

    override fun mapParseException(e: ParseException): Exception {
        return TFAuthError(e)
    }
}
