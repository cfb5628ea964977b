/*
 * Logs a Firebase Analytics "cancel_favorite" event using the same program_id and user_id keys as
 * the favorite event. logEvent builds the bundle and sends it at once. Empty IDs are sent
 * unchanged because nothing validates them.
 */
package jp.co.quavero.tbsplayer.model.fa

import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.analytics.ParametersBuilder
import timber.log.Timber

/**
 * お気に入り番組取消時の計測タグ
 *
 * event: cancel_favorite
 */
data class FaFavoriteCancel(
    val programId: String,
    val userId: String
) {
    fun logEvent(fa: FirebaseAnalytics) {
        Timber.i("Favorite logEvent: cancel_favorite")
        val params = ParametersBuilder().apply {
            param(KEY_PROGRAM_ID, programId)
            param(KEY_USER_ID, userId)
        }
        fa.logEvent(EVENT_NAME, params.bundle)
    }

    companion object {
        const val EVENT_NAME = "cancel_favorite"
        const val KEY_PROGRAM_ID = "program_id"
        const val KEY_USER_ID = "user_id"
    }
}
