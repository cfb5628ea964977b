/*
 * Builds a BiApiCustomer request object from optional questionnaire answers and the opt-in state.
 * It maps gender onto three API values, passes birth year through, drops an all-zero advertising
 * id and normalizes the post code with a regex.
 */
package jp.co.quavero.tbsplayer.data.source.bi.mapper

import java.util.regex.Pattern
import jp.co.quavero.tbsplayer.data.source.bi.model.BiApiCustomer
import jp.co.quavero.tbsplayer.model.OptInState
import jp.co.quavero.tbsplayer.model.QuestionnaireData

class BiApiCustomerMapper {
    // Normalizes "123-4567" or "1234567" to "1234567"; anything else becomes null.
    private fun fixPostCode(value: String?): String? {
        // matches() needs the whole string to fit the pattern, so "123-45678" or " 1234567" gives
        // null.
        return value?.let { POST_CODE_REGEX.matcher(it).takeIf { it.matches() } }?.let { m ->
            "${requireNotNull(m.group(1))}${requireNotNull(m.group(2))}"
        }
    }

    fun from(questionnaireData: QuestionnaireData?, optInState: OptInState): BiApiCustomer {
        return BiApiCustomer(
            gender = when (questionnaireData?.gender) {
                QuestionnaireData.Gender.MALE -> BiApiCustomer.Gender.MALE
                QuestionnaireData.Gender.FEMALE -> BiApiCustomer.Gender.FEMALE
                QuestionnaireData.Gender.NOT_KNOWN, QuestionnaireData.Gender.NOT_APPLICABLE -> BiApiCustomer.Gender.OTHER
                else -> null
            },
            birthYear = questionnaireData?.birthYear,
            // An all-zero advertising id means the id is unavailable.
            gaid = optInState.gaid.takeIf { it != "00000000-0000-0000-0000-000000000000" },
            postCode = fixPostCode(questionnaireData?.postCode)
        )
    }

    companion object {
        private val POST_CODE_REGEX = Pattern.compile("(\\d{3})-?(\\d{4})")
    }
}
