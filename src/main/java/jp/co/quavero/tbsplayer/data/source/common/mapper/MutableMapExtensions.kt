/*
 * Helpers for building string maps such as request parameters. The If variants do nothing on a
 * null value, leaving any existing entry for that key untouched. The encode variants URL-encode
 * the value before storing it.
 */
package jp.co.quavero.tbsplayer.data.source.common.mapper

import java.net.URLEncoder

/**
 * 文字列型の拡張関数を定義します。
 */
fun MutableMap<String, String>.putIf(key: String, value: String?) {
    if (value != null) {
        put(key, value)
    }
}

/**
 * 非文字列型の拡張関数を定義します。
 */
fun <T> MutableMap<String, String>.putAnyIf(
    key: String,
    obj: T?,
    value: (T) -> String
) {
    if (obj != null) {
        put(key, value(obj))
    }
}

/**
 * 文字列を URL エンコードします。
 */
fun encodeUrl(s: String): String = URLEncoder.encode(s)

/**
 * 文字列型の拡張関数を定義します。
 */
fun MutableMap<String, String>.encode(key: String, value: String) {
    // URLEncoder.encode without a charset uses the platform default encoding and form encoding, so
    // a space becomes a plus sign.
    put(key, encodeUrl(value))
}

/**
 * 文字列型の拡張関数を定義します。
 */
fun MutableMap<String, String>.encodeIf(key: String, value: String?) {
    if (value != null) {
        put(key, encodeUrl(value))
    }
}

/**
 * 非文字列型の拡張関数を定義します。
 */
fun <T> MutableMap<String, String>.encodeAnyIf(key: String, obj: T?, value: (T) -> String) {
    if (obj != null) {
        put(key, encodeUrl(value(obj)))
    }
}
