package jp.co.quavero.tbsplayer.data.source.questionnaire.service

/**
 * The questionnaire API refused the input; each error names its field under "name"
 * (birthYyyymm01 or postCode).
 */
class QuestionnaireApiResponseStatusException(
    val status: Int,
    val errors: List<Map<String, String>>?
) : Exception("questionnaire API status $status: $errors")
