/*
 * Serializable purchase-item data whose price can be rendered as display text.
 */
package jp.co.quavero.tbsplayer.data.source.catalogs.entity.content

import java.io.Serializable

import jp.co.quavero.tbsplayer.lib.moshi.IntToBoolean

data class EcLink(
    val name: String? = null,
    val description: String? = null,
    val image: String? = null,
    val price: Long? = null,
    val url: String? = null,
    val ec_name: String? = null,
    @IntToBoolean
    val soldout: Boolean = false,
) : Serializable {
    /**
     * E.g. price 1234567 with prefix "¥" gives "¥1,234,567"; a null price gives "", never the bare
     * prefix.
     */
    fun getPriceText(prefix: String = ""): String {
        return price?.let { String.format("%,d", it) }?.let { "$prefix$it" }.orEmpty()
    }
}
