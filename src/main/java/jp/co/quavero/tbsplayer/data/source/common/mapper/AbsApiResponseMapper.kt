package jp.co.quavero.tbsplayer.data.source.common.mapper

import java.text.ParseException

/**
 * ApiResponseMapper の共通実装です。
 */
abstract class AbsApiResponseMapper(
    protected val tag: String
) {

    /**
     * ParseException を生成します。
     *
     * @param name フィールド名。
     * @param value データ状態。
     */
    protected open fun error(name: String, value: String) : Throwable
            = ParseException("$tag $name $value", 0)

    /**
     * null エラーを生成します。
     */
    protected open fun errorNull(name: String) = error(name, "null")

    /**
     * empty エラーを生成します。
     */
    protected open fun errorEmpty(name: String) = error(name, "empty")

    /**
     * not null 判定です。
     *
     * @throws ParseException : not null でないとき。
     */
    protected fun <T : Any> required(name: String, value: T?) : T {
        // By default the thrown error is a ParseException reading "<tag> <name> null".
        if (value == null) {
            throw errorNull(name)
        }
        return value
    }

    /**
     * not null/not empty 判定です。
     *
     * @throws ParseException : null または empty のとき。
     */
    protected fun <T : Map<*, *>> requiredNotEmpty(name: String, value: T?) : T {
        // Null is checked before emptiness, so a missing map reports "null", not "empty"; for tag
        // "X" and name "items" the messages are "X items null" and "X items empty".
        if (value == null) {
            throw errorNull(name)
        }
        if (value.isEmpty()) {
            throw errorEmpty(name)
        }
        return value
    }

    /**
     * optional 判定です。validation は行いません。
     */
    protected fun <T> optional(name: String, value: T?) : T? {
        // Never throws; the value passes through unchanged, null included.
        return value
    }

    /**
     * https 判定です。not null/Not blank の条件も含みます。
     */
    protected fun isHttps(url: String?) : Boolean
            = !url.isNullOrBlank() && url.startsWith("https://")
}
