/*
 * Bundles questionnaire data, opt-in state and vrUuid into one immutable value compared by all
 * three fields.
 */
package jp.co.quavero.tbsplayer.data.repository.advertising

import jp.co.quavero.tbsplayer.model.OptInState
import jp.co.quavero.tbsplayer.model.QuestionnaireData

data class AsynchronousAdvertisingData(
    val questionnaireData: QuestionnaireData,
    val optInState: OptInState,
    val vrUuid: String
)
