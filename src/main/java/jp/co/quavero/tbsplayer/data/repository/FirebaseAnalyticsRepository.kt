/*
 * Exposes the FirebaseAnalytics instance obtained from the given application context.
 */
package jp.co.quavero.tbsplayer.data.repository

import android.content.Context

import com.google.firebase.analytics.FirebaseAnalytics

class FirebaseAnalyticsRepository(appContext: Context) {
    val fa: FirebaseAnalytics = FirebaseAnalytics.getInstance(appContext)
}
