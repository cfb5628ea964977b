/*
 * Fetches the FCM registration token asynchronously. When the token arrives, it is passed to
 * AppsFlyer and then to the optional success callback. A failed task or a missing token goes to
 * the optional error callback instead.
 */
package jp.co.quavero.tbsplayer.data.repository

import android.content.Context

import com.google.firebase.messaging.FirebaseMessaging

import timber.log.Timber

class FirebaseMessagingRepository(
    val appContext: Context,
    private val appsFlyerRepository: AppsFlyerRepository
) {
    val firebaseMessaging: FirebaseMessaging = FirebaseMessaging.getInstance()

    fun getFcmToken(
        onSuccess: ((token: String) -> Unit)? = null,
        onError: ((throwable: Throwable?) -> Unit)? = null
    ) {
        firebaseMessaging.token.addOnCompleteListener { task ->
            if (!task.isSuccessful) {
                Timber.w(task.exception, "$TAG Fetching FCM registration token failed")
                onError?.invoke(task.exception)
                return@addOnCompleteListener
            }

            val token = task.result
            Timber.d("$TAG Fetching FCM :: token = $token")

            // A successful task with no token is treated as an error, passing null since there is
            // no exception.
            if (token == null) {
                onError?.invoke(null)
                return@addOnCompleteListener
            }

            appsFlyerRepository.updateDeviceToken(token)
            onSuccess?.invoke(token)
        }
    }

    companion object {
        private const val TAG = "FirebaseMessagingRepository:"
    }
}
