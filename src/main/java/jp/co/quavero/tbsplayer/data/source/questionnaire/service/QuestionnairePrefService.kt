/*
 * Stores questionnaire answers in PreferencesHelper as JSON, encoded and decoded through one Moshi
 * adapter, alongside a last-time value that passes through unchanged.
 */
package jp.co.quavero.tbsplayer.data.source.questionnaire.service

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi
import jp.co.quavero.tbsplayer.lib.preferences.PreferencesHelper
import jp.co.quavero.tbsplayer.model.QuestionnaireData
import timber.log.Timber

/**
 * 未ログイン時のアンケート回答と「後で回答」の日時を保存する
 */
class QuestionnairePrefService(
    private val preferences: PreferencesHelper,
    moshi: Moshi
) {

    private val adapter: JsonAdapter<QuestionnaireData> = moshi.adapter(QuestionnaireData::class.java)

    /**
     * Unparseable JSON reads as null and is cleared.
     */
    var questionnaireData: QuestionnaireData?
        get() = preferences.questionnaireData?.let { json ->
            try {
                adapter.fromJson(json)
            } catch (e: Exception) {
                // The bad JSON is logged and then removed, so it is logged once and later reads
                // return null without parsing.
                Timber.w("invalid data: $json")
                preferences.questionnaireData = null
                null
            }
        }
        set(value) {
            // Assigning null removes the stored JSON.
            preferences.questionnaireData = value?.let { adapter.toJson(it) }
        }

    /**
     * The value is stored as given with no conversion, so its unit is whatever callers write.
     */
    var lastTime: Long
        get() = preferences.questionnaireLastTime
        set(value) {
            preferences.questionnaireLastTime = value
        }
}
