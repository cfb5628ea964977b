package jp.co.quavero.tbsplayer.model

/**
 * Three questionnaire states, with no data or behaviour beyond the constants.
 */
enum class QuestionnaireStatus {
    DONE,
    NOT_AND_LATER,
    NOT_AND_REQUEST,
}
