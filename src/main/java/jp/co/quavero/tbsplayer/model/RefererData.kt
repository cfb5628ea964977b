/*
 * Splits a referer string of the form path?key=value&key=value into a serializable record. It
 * holds the screen type looked up from the path and the content_id argument, if present.
 */
package jp.co.quavero.tbsplayer.model

import java.io.Serializable
import jp.co.quavero.tbsplayer.feature.common.EventScreenType

data class RefererData(
    var eventScreenType: EventScreenType?,
    var contentId: String? = null
) : Serializable {
    companion object {
        const val REFERER_ARG_KEY_CONTENT_ID = "content_id"

        fun parseReferer(referer: String?): RefererData {
            val refererUrlArray = referer?.split("?")
            val refererUrl = refererUrlArray?.getOrNull(0)
            // A null referer, or one with no '?', gives an empty map. Text after a second '?' is
            // dropped.
            val refererArgs = refererUrlArray?.getOrNull(1)?.let {
                val values = mutableMapOf<String, String>()
                it.split("&").forEach { args ->
                    val keyValueArray = args.split("=")
                    val key = keyValueArray.getOrNull(0)
                    // A pair with no '=' is stored with an empty value. For a=b=c only b is kept,
                    // and a repeated key keeps its last value.
                    val value = keyValueArray.getOrNull(1) ?: ""
                    key?.let { k -> values[k] = value }
                }
                values

            } ?: emptyMap()

            return RefererData(
                eventScreenType = EventScreenType.keyOfOrNull(refererUrl),
                contentId = refererArgs[REFERER_ARG_KEY_CONTENT_ID]
            )
        }
    }
}
