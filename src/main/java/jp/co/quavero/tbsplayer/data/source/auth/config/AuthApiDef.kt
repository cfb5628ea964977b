/*
 * Holds one compile-time constant base URL, usable in constant expressions.
 */
package jp.co.quavero.tbsplayer.data.source.auth.config

object AuthApiDef {
    const val BASE_URL = "https://api.tbsfree.play.jp"
}
