/*
 * Serializable credit: a role string with nullable lists of characters and names.
 */
package jp.co.quavero.tbsplayer.data.source.catalogs.entity.content

import java.io.Serializable

data class Credit(
    val character: List<Character>?,
    val name: List<Name>?,
    val role: String?
) : Serializable
