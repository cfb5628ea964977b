/*
 * Holds a token payload; expiry compares its exp seconds, scaled to milliseconds, with the current
 * clock.
 */
package jp.co.quavero.tbsplayer.model

import java.io.Serializable

data class TokenData(val payload: Payload? = null): Serializable {
    data class Payload(
        val id: String? = null,
        val login_session: String? = null,
        val expired_at: Long? = null,
        val iat: Long? = null,
        val exp: Long? = null
    ): Serializable

    fun isExpired(): Boolean {
        val currentTimeOfUnix = System.currentTimeMillis()
        // A null payload or exp becomes 0, so the token reads as expired.
        return currentTimeOfUnix > (payload?.exp?.times(1000) ?: 0L)
    }

}
