package jp.co.lanrevan.android.domain.model.simid.player

/**
 * SIMID Error Codes を参照
 */
enum class PlayerErrorCode(val value: Short) {
    /**
     * 1200: unspecified
     */
    UNSPECIFIED(1200),

    /**
     * 1213: no reply from creative
     */
    NO_REPLY_FROM_CREATIVE(1213),

    /**
     * 1214: does not support navigation
     */
    DOES_NOT_SUPPORT_NAVIGATION(1214),
}
