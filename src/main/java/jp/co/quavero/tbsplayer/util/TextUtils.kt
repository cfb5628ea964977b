/*
 * Trims a string or a list of strings, mapping blank results to null.
 */
package jp.co.quavero.tbsplayer.util

object TextUtils {

    // 余白カットするかつ空文字列の場合はnull
    fun trimNull(source: String?) = source?.trim()?.ifEmpty { null }

    // 余白カットするかつ空文字列の場合は除外
    fun trimNull(source: List<String>?) = source?.mapNotNull { trimNull(it) }?.ifEmpty { null }
}
