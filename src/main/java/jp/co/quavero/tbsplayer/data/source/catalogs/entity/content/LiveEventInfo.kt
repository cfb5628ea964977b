package jp.co.quavero.tbsplayer.data.source.catalogs.entity.content

/**
 * Unlike its sibling entities, this is neither a data class nor Serializable.
 */
class LiveEventInfo(val start_date: String?)
