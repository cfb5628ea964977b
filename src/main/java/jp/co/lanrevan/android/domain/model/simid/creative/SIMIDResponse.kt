package jp.co.lanrevan.android.domain.model.simid.creative

/**
 * Every field is nullable, so keys missing from the decoded JSON leave that field null.
 */
internal data class SIMIDResponse(
    val type: String?,
    val sessionId: String?,
    val messageId: Int?,
    val timestamp: Long?,
    val args: Args?
)
