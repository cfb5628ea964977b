/*
 * Exception that carries an ad error category and a numeric VAST-style code along with its
 * message.
 */
package jp.co.lanrevan.android.domain.model

import jp.co.lanrevan.android.AdErrorType

class AdError(
    val errorType: AdErrorType?,
    val errorCode: AdErrorCode?,
    detailMessage: String?,
    var recoverable: Boolean? = null,
) : Exception(detailMessage) {

    enum class AdErrorCode(val errorCode: Int) {
        PARSE_ERROR_CODE(100),
        INVALID_VAST_CODE(200),
        WRAPPER_ERROR_CODE(300),
        NO_AD_ERROR_CODE(303),
        INVALID_URL_OR_TIMEOUT_CODE(301),
        MEDIA_FILE_ERROR_CODE(400),
        COMPANION_ADS_ERROR_CODE(600)
    }

    /**
     * Callers must pass a non-null detailMessage, because reading message otherwise throws
     * NullPointerException.
     */
    override val message: String
        get() = super.message!!

    override fun toString(): String = "AdError [errorType: $errorType, errorCode: $errorCode, message: $message]"
}
