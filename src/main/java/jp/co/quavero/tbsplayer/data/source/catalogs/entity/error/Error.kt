/*
 * Describes a detailed error with every field nullable; region is typed Any?, so it takes whatever
 * value type the source supplies.
 */
package jp.co.quavero.tbsplayer.data.source.catalogs.entity.error

data class Error(
    val code: String?,
    val extendedRequestId: String?,
    val message: String?,
    val region: Any?,
    val requestId: String?,
    val retryDelay: Double?,
    val retryable: Boolean?,
    val statusCode: Int?,
    val time: String?
)
