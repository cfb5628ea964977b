package jp.co.lanrevan.android.domain.model.simid

/**
 * RejectArgs - メッセージ拒否時の引数
 */
data class RejectArgs(
    val messageId: Int,
    val rejectMessageArg: ErrorArg? = null
) : ArgsInterface
