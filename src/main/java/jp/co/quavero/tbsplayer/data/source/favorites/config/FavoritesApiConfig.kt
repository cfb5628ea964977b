/*
 * Holds the base URL for favorites API access in an immutable value.
 */
package jp.co.quavero.tbsplayer.data.source.favorites.config

class FavoritesApiConfig(
        val baseUrl: String
)
