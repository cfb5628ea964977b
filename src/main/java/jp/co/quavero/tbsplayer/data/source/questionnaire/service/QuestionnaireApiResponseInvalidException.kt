package jp.co.quavero.tbsplayer.data.source.questionnaire.service

/**
 * A questionnaire response field is missing or malformed.
 */
class QuestionnaireApiResponseInvalidException(
    val field: String,
    val value: String
) : Exception("invalid questionnaire response: $field=$value")
