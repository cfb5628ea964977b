/*
 * Logs a Firebase Analytics "click_thumbnail" event for a favorite program's thumbnail, carrying
 * the program_id and user_id keys shared with the favorite events. logEvent builds and sends the
 * two-param bundle in one call, and IDs are not checked.
 */
package jp.co.quavero.tbsplayer.model.fa

import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.analytics.ParametersBuilder
import timber.log.Timber

/**
 * お気に入り番組サムネイルタップ時の計測タグ
 *
 * event: click_thumbnail
 */
data class FaFavoriteThumbnailClick(
    val programId: String,
    val userId: String
) {
    fun logEvent(fa: FirebaseAnalytics) {
        Timber.i("Favorite logEvent: click_thumbnail")
        val params = ParametersBuilder().apply {
            param(KEY_PROGRAM_ID, programId)
            param(KEY_USER_ID, userId)
        }
        fa.logEvent(EVENT_NAME, params.bundle)
    }

    companion object {
        const val EVENT_NAME = "click_thumbnail"
        const val KEY_PROGRAM_ID = "program_id"
        const val KEY_USER_ID = "user_id"
    }
}
