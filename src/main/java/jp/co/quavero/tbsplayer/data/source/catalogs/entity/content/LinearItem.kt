/*
 * Serializable schedule entry pairing a content id with optional EPG and gallery data.
 */
package jp.co.quavero.tbsplayer.data.source.catalogs.entity.content

import java.io.Serializable

data class LinearItem(
    val content_id: String?,
    val epg: LinearEpg?,
    val gallery: Content?
) : Serializable
