/*
 * Serializable wrapper carrying a single optional epg_id string.
 */
package jp.co.quavero.tbsplayer.data.source.catalogs.entity.content

import java.io.Serializable

data class LinearInfo(
    val epg_id: String?
) : Serializable
