/*
 * Serializable title text with a nullable is_phonetic flag.
 */
package jp.co.quavero.tbsplayer.data.source.catalogs.entity.content

import java.io.Serializable

data class Title(
    val is_phonetic: Boolean?,
    val value: String?
) : Serializable
