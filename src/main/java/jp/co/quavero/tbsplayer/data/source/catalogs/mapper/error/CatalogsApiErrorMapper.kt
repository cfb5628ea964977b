/*
 * Adds catalogs-specific handling of HTTP failures to ErrorMapper. The message text is parsed as a
 * catalogs error body, and only status 400 gets its own error.
 */
package jp.co.quavero.tbsplayer.data.source.catalogs.mapper.error

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi

import jp.co.quavero.tbsplayer.data.source.catalogs.entity.error.CatalogsApiError
import jp.co.quavero.tbsplayer.data.source.common.error.ErrorMapper
import jp.co.quavero.tbsplayer.model.error.TFContentNotExistError
import jp.co.quavero.tbsplayer.model.error.TFError

import retrofit2.HttpException

class CatalogsApiErrorMapper(moshi: Moshi) : ErrorMapper() {
    /**
     * Built once from the supplied Moshi and reused on every call.
     */
    private val errorBodyMapper: JsonAdapter<CatalogsApiError> = moshi.adapter(CatalogsApiError::class.java)

    override fun mapHttpExceptionExtra(e: HttpException, code: Int, message: String, url: String?): Exception? {
        var errorBody: CatalogsApiError? = null
        // If parsing throws, the exception is swallowed and errorBody stays null.
        try {
            errorBody = errorBodyMapper.fromJson(message)
        } catch (e: Exception) {}

        // Every status other than 400 returns null from this method.
        return when (code) {
            400 -> handle400(code, errorBody)
            else -> null
        }
    }
    /**
     * Always returns TFContentNotExistError, whatever the parsed body holds.
     */
    private fun handle400(code: Int, errorBody: CatalogsApiError?): TFError {
        return TFContentNotExistError()
    }
}
