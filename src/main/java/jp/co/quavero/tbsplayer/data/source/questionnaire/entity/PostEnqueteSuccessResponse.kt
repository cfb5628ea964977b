/*
 * Successful enquete response: birth, gender and postcode fields, plus cityCode and prefCode.
 */
package jp.co.quavero.tbsplayer.data.source.questionnaire.entity

data class PostEnqueteSuccessResponse(
        val birthYyyymm01: String,
        val genderCode: Int,
        val postCode: String,
        val cityCode: String,
        val prefCode: String
)
