/*
 * Serializable holder for an episode badge's optional head text.
 */
package jp.co.quavero.tbsplayer.data.source.catalogs.entity.content

import java.io.Serializable

data class EpisodeBadge(
    val head: String?,
) : Serializable
