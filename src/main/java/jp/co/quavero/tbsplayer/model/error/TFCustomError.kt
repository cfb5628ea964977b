package jp.co.quavero.tbsplayer.model.error

/**
 * An error the app raises itself, e.g. a detail page that waits for the questionnaire.
 */
class TFCustomError(
    val questionnaireNotAnswered: Boolean = false,
) : TFError()
