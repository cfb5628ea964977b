/*
 * Holds the enquete API base URL as a compile-time constant.
 */
package jp.co.quavero.tbsplayer.data.source.enquete.config

object EnqueteApiDef {
    const val BASE_URL = "https://api.streaming-service.example"
}
