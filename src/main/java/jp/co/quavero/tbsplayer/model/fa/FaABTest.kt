/*
 * Builds and sends one Firebase Analytics "ab_test" event for the personalised-thumbnail test from
 * the viewer's gender, age group and age plus the content, thumbnail index and outlier flag.
 * logEvent fills a ParametersBuilder using the companion's keys, puts "qa_no_answer" in place of
 * missing demographics, and then passes the builder's bundle to FirebaseAnalytics.logEvent.
 */
package jp.co.quavero.tbsplayer.model.fa

import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.analytics.ParametersBuilder
import jp.co.quavero.tbsplayer.data.source.catalogs.entity.config.ABTestData
import timber.log.Timber

/**
 * パーソナライズ・サムネイル A/Bテスト
 */
data class FaABTest(
    val gender: ABTestData.Gender?,
    val ageGroup: Int?,
    val age: Int?,
    val contentId: String,
    val thumbnailIndex: Int,
    val outlier: Boolean
) {
    fun logEvent(fa: FirebaseAnalytics) {
        // LABEL_VALUE takes gender first and age group second, so ageGroup 20 yields
        // gender_<gender value>_age_20s, and a null part becomes qa_no_answer.
        val label = String.format(LABEL_VALUE, gender?.value ?: "qa_no_answer", ageGroup?.let { "${it}s" } ?: "qa_no_answer")
        val genderData = gender?.value ?: "qa_no_answer"
        val ageGroupData = if (ageGroup != null) ageGroup.toString() + "s" else "qa_no_answer"
        val ageData = age?.toString() ?: "qa_no_answer"
        val params = ParametersBuilder().apply {
            Timber.i("ABTest logEvent: recommend")
            // A null or unanswered gender forces all four demographic params to qa_no_answer, even
            // when ageGroup or age is set, so an answered age is never sent without a gender.
            if (gender == null || gender.isQANoAnswer()) {
                param(LABEL_KEY, "qa_no_answer")
                param(GENDER_KEY, "qa_no_answer")
                param(AGE_GROUP_KEY, "qa_no_answer")
                param(AGE_KEY, "qa_no_answer")
            } else {
                param(LABEL_KEY, label)
                param(GENDER_KEY, genderData)
                param(AGE_GROUP_KEY, ageGroupData)
                param(AGE_KEY, ageData)
            }
            // These four params are sent in both branches, and thumbnailIndex and outlier become
            // strings such as "2" and "true".
            param(CATEGORY_KEY, CATEGORY_VALUE)
            param(CONTENT_ID_KEY, contentId)
            param(THUMBNAIL_INDEX_KEY, thumbnailIndex.toString())
            param(OUTLIER_KEY, outlier.toString())
        }
        fa.logEvent(EVENT_NAME, params.bundle)
    }

    companion object {
        const val EVENT_NAME = "ab_test"
        const val CATEGORY_KEY = "category"
        const val CATEGORY_VALUE = "thumbnail"
        const val LABEL_KEY = "label"
        const val LABEL_VALUE = "gender_%s_age_%s"
        const val GENDER_KEY = "gender"
        const val AGE_GROUP_KEY = "ages"
        const val AGE_KEY = "age"
        const val CONTENT_ID_KEY = "content_id"
        const val THUMBNAIL_INDEX_KEY = "thumbnail_index"
        const val OUTLIER_KEY = "outlier"
    }
}
