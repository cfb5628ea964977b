package jp.co.quavero.tbsplayer.model.error

/**
 * The response body could not be parsed (JSON shape or date format).
 */
class TFApiParseError(
    val e: Exception,
) : TFApiError(e.message, e)
