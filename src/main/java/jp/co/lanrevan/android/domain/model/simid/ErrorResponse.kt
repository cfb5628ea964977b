package jp.co.lanrevan.android.domain.model.simid

/**
 * SIMID エラーレスポンス
 *
 * @property type メッセージタイプ
 * @property sessionId セッションID
 * @property messageId 失敗したシム引数のID
 * @property timestamp リクエスト送信時刻
 * @property args ErrorArgs引数
 */
data class ErrorResponse(
    val type: String?,
    val sessionId: String?,
    val messageId: Int?,
    val timestamp: Long?,
    val args: ErrorArgs?
)
