/*
 * Serializable key and value pair, both held as nullable strings.
 */
package jp.co.quavero.tbsplayer.data.source.catalogs.entity.content

import java.io.Serializable

data class OriginMeta(
    val key: String?,
    val value: String?
) : Serializable
