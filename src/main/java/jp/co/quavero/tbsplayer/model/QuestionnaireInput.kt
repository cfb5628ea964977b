/*
 * Holds raw form entries; valid needs birth to be exactly six digits (for example 198504) and
 * postCode to be exactly seven digits.
 */
package jp.co.quavero.tbsplayer.model

data class QuestionnaireInput(
    val birth: String,
    val gender: QuestionnaireData.Gender,
    val postCode: String,
) {
    val valid
        get() = birthPattern.matches(birth) && postCodePattern.matches(postCode)

    companion object {
        private val birthPattern = Regex("""^\d{6}$""")
        private val postCodePattern = Regex("""^\d{7}$""")
    }
}
