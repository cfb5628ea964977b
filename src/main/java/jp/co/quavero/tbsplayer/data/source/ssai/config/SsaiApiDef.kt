/*
 * Keeps the default ssai API base address as a compile-time constant.
 */
package jp.co.quavero.tbsplayer.data.source.ssai.config

internal object SsaiApiDef {

    const val BASE_URL = "https://ssai.api.streaks.jp/v1"

}
