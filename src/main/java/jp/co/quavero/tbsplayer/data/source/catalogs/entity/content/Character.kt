/*
 * Holds one character entry with name, image url, locale and phonetic flag, all nullable.
 */
package jp.co.quavero.tbsplayer.data.source.catalogs.entity.content

import java.io.Serializable

data class Character(
    val character_name: String?,
    val image_url: String?,
    val is_phonetic: Boolean?,
    val locale: String?
) : Serializable
