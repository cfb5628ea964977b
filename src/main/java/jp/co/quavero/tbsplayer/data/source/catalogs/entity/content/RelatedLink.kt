/*
 * Serializable link holding title, type and url as nullable strings.
 */
package jp.co.quavero.tbsplayer.data.source.catalogs.entity.content

import java.io.Serializable

data class RelatedLink(
    val title: String?,
    val type: String?,
    val url: String?
) : Serializable
