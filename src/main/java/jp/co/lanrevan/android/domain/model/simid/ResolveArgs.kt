package jp.co.lanrevan.android.domain.model.simid

/**
 * ResolveArgs - メッセージ解決時の引数
 */
data class ResolveArgs(
    val messageId: Int,
    val value: Value? = null
) : ArgsInterface
