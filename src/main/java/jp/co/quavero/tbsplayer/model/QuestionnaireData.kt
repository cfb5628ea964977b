/*
 * Holds a viewer's questionnaire answers (birth, gender and postal and area codes) and works out
 * birth year, age and age group from the birth value. An instance comes either from empty() or
 * from a logged-in user's profile through newLoginQuestionnaireData. The age fields read the login
 * state once, when the object is built.
 */
package jp.co.quavero.tbsplayer.model

import jp.co.quavero.tbsplayer.extension.format
import jp.co.quavero.tbsplayer.extension.parseDate
import jp.co.quavero.tbsplayer.util.DateHelper
import jp.co.quavero.tbsplayer.util.auth.isLoggedIn

data class QuestionnaireData(
    val birth: String?,
    val gender: Gender?,
    val postCode: String?,
    val prefCode: String?,
    val cityCode: String?,
) {
    /**
     * Only birth, gender and postCode count here; prefCode and cityCode may still be null.
     */
    val answered
        get() =
            birth != null
                && gender != null
                && postCode != null

    /**
     * Takes the first four characters, so birth must have at least four; "198504" gives "1985".
     */
    val birthYear: String? = birth?.substring(0, 4)

    // Logged-in birth is a full date; otherwise it is year and month only, so the first day is appended.
    private fun getBirthDate(): String? =
        if (isLoggedIn()) {
            birth
        } else {
            birth?.let {
                birth + "01"
            }
        }

    /**
     * Computed once at construction, so a later login or logout does not change it.
     */
    val ageGroup: Int? =
        getBirthDate()?.let { DateHelper.calculateAgeGroup(it) }

    val age: Int? =
        getBirthDate()?.let { DateHelper.calculateAge(it) }

    companion object {
        fun empty() = QuestionnaireData(
            birth = null,
            gender = null,
            postCode = null,
            prefCode = null,
            cityCode = null,
        )

        fun newLoginQuestionnaireData(userInfo: UserInfo?): QuestionnaireData {
            if (userInfo == null) {
                return empty()
            } else {
                // Turns an ISO date such as "1985-04-12" into "19850412", the full-date form that
                // getBirthDate expects when logged in.
                val birth = userInfo.profile?.birthdate?.parseDate("yyyy-MM-dd")?.format("yyyyMMdd")
                // A non-numeric string or an unknown code yields a null gender.
                val gender = userInfo.profile?.gender?.toIntOrNull()?.let { Gender.valueOf(it) }
                val presetPostCode = userInfo.address?.postal_code
                val presetPrefCode = userInfo.address?.prefecture_code
                val presetCityCode = userInfo.address?.city_code

                return QuestionnaireData(
                    birth = birth,
                    gender = gender,
                    postCode = presetPostCode,
                    prefCode = presetPrefCode,
                    cityCode = presetCityCode,
                )
            }
        }
    }

    enum class Gender(val code: Int) {
        NOT_KNOWN(0),
        MALE(1),
        FEMALE(2),
        NOT_APPLICABLE(9),
        ;

        companion object {
            /**
             * Returns null for any code other than 0, 1, 2 or 9.
             */
            fun valueOf(code: Int): Gender? = Gender.values().firstOrNull { it.code == code }
        }
    }
}
