/*
 * Converts a questionnaire DTO fetched from the integralcore API into QuestionnaireData. Birth,
 * gender and post code may each be null, and null is kept as null. A present value must still be
 * well formed: birth must have 8 characters, gender must map to a known Gender, and post code must
 * have 7 characters. Any failure throws QuestionnaireApiResponseInvalidException naming the field
 * and the bad value.
 */
package jp.co.quavero.tbsplayer.data.source.questionnaire.mapper

import jp.co.renrevia.integralcore.dtos.QuestionnaireDto
import jp.co.quavero.tbsplayer.data.source.questionnaire.service.QuestionnaireApiResponseInvalidException
import jp.co.quavero.tbsplayer.model.QuestionnaireData

class QuestionnaireApiFetchMapper {
    fun map(response: QuestionnaireDto): QuestionnaireData {
        val birthyyyymm01 = response.birthYyyymm01
        val gender = response.genderCode
        val postCode = response.postCode
        if (birthyyyymm01 != null && birthyyyymm01.length != 8)
            throw QuestionnaireApiResponseInvalidException("birthYyyymm01", birthyyyymm01)
        val genderData = if (gender != null) {
            // The code is converted with toInt() before lookup. When Gender.valueOf returns null
            // for an unknown code, the exception reports that number as text.
            gender.toInt().let { codedGender ->
                QuestionnaireData.Gender.valueOf(codedGender)
                        ?: throw QuestionnaireApiResponseInvalidException("genderCode", codedGender.toString())
            }
        } else {
            null
        }
        if (postCode != null && postCode.length != 7)
            throw QuestionnaireApiResponseInvalidException("postCode", postCode)
        // Birth is cut to its first six characters, so "19900501" becomes "199005" and the day is
        // dropped. The remaining fields are passed through positionally without checks.
        return QuestionnaireData(
                birthyyyymm01?.substring(0, 6),
                genderData,
                postCode,
                response.ish,
                response.siteUrl,
                response.userAgent,
                response.iuid,
                response.prefName,
                response.prefCode,
                response.cityName,
                response.cityCode,
                response.siteName,
                response.integralcoreSdkVersion,
                response.uuid,
                response.grossAudience,
                response.deviceType,
                response.osType,
                response.isOptout
        )
    }
}
