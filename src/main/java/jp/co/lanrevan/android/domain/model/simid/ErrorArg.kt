package jp.co.lanrevan.android.domain.model.simid

/**
 * ErrorArg - 拒否メッセージの引数
 */
data class ErrorArg(
    val errorCode: Short,
    val message: String
) : ArgsInterface
