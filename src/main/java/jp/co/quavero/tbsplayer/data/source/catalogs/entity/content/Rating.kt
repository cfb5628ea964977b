/*
 * Serializable rating value paired with its system_code, both nullable.
 */
package jp.co.quavero.tbsplayer.data.source.catalogs.entity.content

import java.io.Serializable

data class Rating(val system_code: String?, val value: String?) : Serializable
