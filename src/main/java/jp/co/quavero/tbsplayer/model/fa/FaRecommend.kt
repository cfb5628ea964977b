/*
 * Logs a Firebase Analytics "recommend" event whose five params use utm_ keys. Only term and
 * content must be supplied, and source, medium and campaign fall back to the companion defaults
 * when they are left out.
 */
package jp.co.quavero.tbsplayer.model.fa

import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.analytics.ParametersBuilder
import timber.log.Timber

/**
 * レコメンドの計測タグ
 *
 * event: recommend
 */
data class FaRecommend(
    val term: String,
    val content: String,
    val source: String = SOURCE_VALUE_DEFAULT,
    val medium: String = MEDIUM_VALUE_DEFAULT,
    val campaign: String = CAMPAIGN_VALUE_DEFAULT
) {
    /**
     * Every call sends all five params, so a default value is always sent in place of an omitted
     * argument rather than the key being dropped.
     */
    fun logEvent(fa: FirebaseAnalytics) {
        Timber.i("Recommend logEvent: recommend")
        val params = ParametersBuilder().apply {
            param(KEY_SOURCE, source) // utm_source
            param(KEY_MEDIUM, medium) // utm_medium
            param(KEY_CAMPAIGN, campaign) // utm_campaign
            param(KEY_TERM, term) // utm_term
            param(KEY_CONTENT, content) // utm_content
        }
        fa.logEvent(EVENT_NAME, params.bundle)
    }

    enum class Content(val id: String) {
        TDG("tdg"),
        OTHER("other")
    }


    companion object {
        const val EVENT_NAME = "recommend"

        const val KEY_SOURCE = "utm_source"
        const val KEY_MEDIUM = "utm_medium"
        const val KEY_CAMPAIGN = "utm_campaign"
        const val KEY_TERM = "utm_term"
        const val KEY_CONTENT = "utm_content"

        /**
         * These defaults apply only when the constructor argument is omitted, so FaRecommend(term,
         * content) sends utm_medium=referral and utm_campaign=recommend.
         */
        const val SOURCE_VALUE_DEFAULT = "source.example"
        const val MEDIUM_VALUE_DEFAULT = "referral"
        const val CAMPAIGN_VALUE_DEFAULT = "recommend"
    }
}
