/*
 * Wraps the list of error entries from an enquete error response.
 */
package jp.co.quavero.tbsplayer.data.source.questionnaire.entity

data class PostEnqueteErrorResponse(
        val errors: List<PostEnqueteError>
)
