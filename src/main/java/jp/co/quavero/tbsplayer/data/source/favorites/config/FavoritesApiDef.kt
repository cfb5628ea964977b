/*
 * Holds the favorites API base URL as a compile-time constant.
 */
package jp.co.quavero.tbsplayer.data.source.favorites.config

object FavoritesApiDef {
    const val BASE_URL = "https://api.streaming-service.example"
}
