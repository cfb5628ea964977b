package jp.co.quavero.tbsplayer.data.source.catalogs.entity.content

import java.io.Serializable

/**
 * Unlike its sibling entities, this is not a data class.
 */
class LiveEventInfo(val start_date: String?) : Serializable
