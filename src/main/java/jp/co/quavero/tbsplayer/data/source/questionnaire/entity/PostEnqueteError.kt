/*
 * One error entry: HTTP status, type, numeric code and message.
 */
package jp.co.quavero.tbsplayer.data.source.questionnaire.entity

data class PostEnqueteError(
        val status: Int,
        val type: String,
        val code: Int,
        val message: String
)
