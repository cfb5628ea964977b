/*
 * Builds the DTO for sending questionnaire answers and validates the DTO the API returns. Unlike
 * the fetch mapper, map treats a null birth, gender or post code as invalid, so a response must
 * carry all three. Every failed check throws QuestionnaireApiResponseInvalidException with the
 * field name and either the offending value or the text "null".
 */
package jp.co.quavero.tbsplayer.data.source.questionnaire.mapper

import jp.co.renrevia.integralcore.dtos.QuestionnaireDto
import jp.co.quavero.tbsplayer.data.source.questionnaire.service.QuestionnaireApiResponseInvalidException
import jp.co.quavero.tbsplayer.model.OptInState
import jp.co.quavero.tbsplayer.model.QuestionnaireData
import jp.co.quavero.tbsplayer.model.QuestionnaireInput

class QuestionnaireApiSendMapper {
    fun requestFrom(input: QuestionnaireInput, optInState: OptInState): QuestionnaireDto {
        return QuestionnaireDto().apply {
            // Day "01" is appended, so a six-character birth such as "199005" becomes "19900501".
            // That is the 8-character form map checks and later cuts back to six.
            birthYyyymm01 = "${input.birth}01"
            // Only these four fields are set. The other DTO fields keep whatever
            // QuestionnaireDto's no-argument constructor gives them.
            genderCode = input.gender.code
            postCode = input.postCode
            isOptout = optInState.optOut
        }
    }

    fun map(response: QuestionnaireDto): QuestionnaireData {
        // A missing field is reported with the literal value "null", so it can be told apart from
        // a value that is present but malformed.
        val birthyyyymm01 = response.birthYyyymm01 ?: throw QuestionnaireApiResponseInvalidException("birthYyyymm01", "null")

        if (birthyyyymm01.length != 8)
            throw QuestionnaireApiResponseInvalidException("birthYyyymm01", birthyyyymm01)

        val codedGender = response.genderCode ?: throw QuestionnaireApiResponseInvalidException("genderCode", "null")
        val gender = QuestionnaireData.Gender.valueOf(codedGender)
                ?: throw QuestionnaireApiResponseInvalidException("genderCode", codedGender.toString())

        val postCode = response.postCode ?: throw QuestionnaireApiResponseInvalidException("postCode", "null")
        if (postCode.length != 7)
            throw QuestionnaireApiResponseInvalidException("postCode", postCode)

        // Named arguments make the field order explicit. Birth is trimmed to six characters, as in
        // QuestionnaireApiFetchMapper.
        return QuestionnaireData(
                birthyyyymm01 = birthyyyymm01.substring(0, 6),
                gender = gender,
                postCode = postCode,
                ish = response.ish,
                siteUrl = response.siteUrl,
                userAgent = response.userAgent,
                iuid = response.iuid,
                prefName = response.prefName,
                prefCode = response.prefCode,
                cityName = response.cityName,
                cityCode = response.cityCode,
                siteName = response.siteName,
                integralcoreSdkVersion = response.integralcoreSdkVersion,
                uuid = response.uuid,
                grossAudience = response.grossAudience,
                deviceType = response.deviceType,
                osType = response.osType,
                optOut = response.isOptout
        )
    }


}
