/*
 * Carries one request message with its type, session, message id, timestamp and optional
 * arguments.
 */
package jp.co.lanrevan.android.domain.model.simid

internal data class SIMIDPlayerRequest(
    val type: String,
    val sessionId: String,
    val messageId: Int,
    val timestamp: Long,
    val args: ArgsInterface? = null
)
