package jp.co.quavero.tbsplayer.model.error

/**
 * An HTTP status error; the fields are read as `_code` and as `get_code()`.
 */
open class TFHttpError(
    @JvmField val _code: Int,
    @JvmField val _message: String?,
    @JvmField val _url: String?,
) : TFError("HTTP $_code", null) {
    fun get_code(): Int = _code
}
