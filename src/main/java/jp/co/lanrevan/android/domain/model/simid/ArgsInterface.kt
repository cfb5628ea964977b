package jp.co.lanrevan.android.domain.model.simid

/**
 * ArgsInterface - メッセージ引数の共通インターフェース
 */
interface ArgsInterface
