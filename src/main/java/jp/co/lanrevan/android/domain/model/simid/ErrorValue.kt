package jp.co.lanrevan.android.domain.model.simid

/**
 * ErrorValue - エラーの詳細情報
 *
 * @property errorCode SIMIDのエラーコード
 * @property message エラーを説明するメッセージ
 */
data class ErrorValue(
    val errorCode: Int?,
    val message: String?
)
