/*
 * Holds four untyped, nullable genre fields in a Serializable data class.
 */
package jp.co.quavero.tbsplayer.model

import java.io.Serializable

data class Genre(
        val drama: Any?, val variety: Any?, val documentary: Any?, val other: Any?) : Serializable
