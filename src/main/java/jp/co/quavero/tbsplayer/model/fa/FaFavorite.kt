/*
 * Logs a Firebase Analytics "favorite" event with the program and user IDs. logEvent builds a
 * two-param bundle and sends it in a single call, passing the IDs as given without checks.
 */
package jp.co.quavero.tbsplayer.model.fa

import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.analytics.ParametersBuilder
import timber.log.Timber

/**
 * お気に入り番組追加時の計測タグ
 *
 * event: favorite
 */
data class FaFavorite(
    val programId: String,
    val userId: String
) {
    fun logEvent(fa: FirebaseAnalytics) {
        Timber.i("Favorite logEvent: favorite")
        val params = ParametersBuilder().apply {
            param(KEY_PROGRAM_ID, programId)
            param(KEY_USER_ID, userId)
        }
        fa.logEvent(EVENT_NAME, params.bundle)
    }

    companion object {
        const val EVENT_NAME = "favorite"
        /**
         * The cancel and thumbnail-click events use the same two key strings.
         */
        const val KEY_PROGRAM_ID = "program_id"
        const val KEY_USER_ID = "user_id"
    }
}
