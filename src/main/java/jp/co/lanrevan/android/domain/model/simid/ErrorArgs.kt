package jp.co.lanrevan.android.domain.model.simid

/**
 * ErrorArgs - シムリクエストの失敗時に使用される引数
 *
 * @property messageId 失敗したシムリクエストのID
 * @property value エラーの詳細情報
 */
data class ErrorArgs(
    val messageId: Int?,
    val value: ErrorValue?
)
