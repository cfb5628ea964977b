/*
 * Enquete post body: birthYyyymm, a numeric gender code and a postcode.
 */
package jp.co.quavero.tbsplayer.data.source.questionnaire.entity

data class PostEnqueteRequest(
        val birthYyyymm: String,
        val genderCode: Int,
        val postCode: String
)
