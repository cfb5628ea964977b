package jp.co.quavero.tbsplayer.model.error

import androidx.annotation.StringRes
import jp.co.quavero.tbsplayer.data.source.common.entity.ErrorBody

/**
 * A login or authentication error: the HTTP status, the server's error body, and an optional
 * message resource that replaces the type's template.
 */
class TFAuthError(
    @JvmField val _code: Int? = null,
    val errorBody: ErrorBody? = null,
    @StringRes val customMessageId: Int? = null,
    throwable: Throwable? = null,
) : TFError(errorBody?.error?.message, throwable) {

    constructor(e: Throwable) : this(throwable = e)

    constructor(e: Throwable, code: Int, errorBody: ErrorBody) :
        this(_code = code, errorBody = errorBody, throwable = e)

    constructor(@StringRes message: Int) : this(customMessageId = message)

    fun get_code(): Int? = _code
}
