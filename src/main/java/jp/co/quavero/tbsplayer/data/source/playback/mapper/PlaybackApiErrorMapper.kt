/*
 * Overrides the base ErrorMapper's hooks so that HTTP, date-parse and JSON data errors all become
 * TFPlaybackApiError wrapping their cause. Any other throwable takes the base mapping.
 */
package jp.co.quavero.tbsplayer.data.source.playback.mapper

import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonEncodingException
import com.squareup.moshi.Moshi
import java.text.ParseException
import jp.co.quavero.tbsplayer.data.source.common.error.ErrorMapper
import jp.co.quavero.tbsplayer.model.error.TFPlaybackApiError
import retrofit2.HttpException

/**
 * 再生APIのエラーはすべて TFPlaybackApiError (再生APIエラーのダイアログ) にする
 */
class PlaybackApiErrorMapper(moshi: Moshi) : ErrorMapper() {

    /**
     * Malformed JSON is wrapped here directly, before the base mapping sees it.
     */
    override fun map(t: Throwable): Throwable = if (t is JsonEncodingException) TFPlaybackApiError(t) else super.map(t)

    override fun mapHttpExceptionExtra(e: HttpException, code: Int, message: String, url: String?): Exception =
        TFPlaybackApiError(e)

    override fun mapParseException(e: ParseException): Exception = TFPlaybackApiError(e)

    override fun mapJsonDataException(e: JsonDataException): Exception = TFPlaybackApiError(e)
}
