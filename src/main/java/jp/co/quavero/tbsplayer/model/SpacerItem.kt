/*
 * Serializable spacer layout item whose size values may be left null. Its tag accepts any value,
 * for example either companion constant.
 */
package jp.co.quavero.tbsplayer.model

import java.io.Serializable

/**
 * スペーサーのレイアウト項目
 * @param[width] レイアウトの横幅
 * @param[height] レイアウトの縦幅
 */
data class SpacerItem(
    var tag: Any? = null,
    var isVisible: Boolean? = true,
    var width: Int? = null,
    var height: Int? = null
) : Serializable {
    companion object {
        const val SPACER_TAG_EC_GOODS = "tag_ec_goods"
        const val SPACER_TAG_LINEAR_SCHEDULE = "tag_linear_schedule"
    }
}
