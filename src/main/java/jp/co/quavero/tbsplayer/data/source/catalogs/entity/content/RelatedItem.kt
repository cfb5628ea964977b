/*
 * Serializable reference to other content by id and type, both nullable.
 */
package jp.co.quavero.tbsplayer.data.source.catalogs.entity.content

import java.io.Serializable

data class RelatedItem(
    val related_content_id: String?,
    val related_content_type: String?
) : Serializable
