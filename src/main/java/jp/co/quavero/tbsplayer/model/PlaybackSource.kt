/*
 * Bundles one playable item with its ads, subtitles, thumbnails and extra data, plus helpers that
 * select ads by type string or convert them for the player library.
 */
package jp.co.quavero.tbsplayer.model

import jp.melrovio.streaksplayer.model.STRCSAIAd
import jp.melrovio.streaksplayer.model.STRMedia

data class PlaybackSource(
    val id: String,
    val refId: String,
    val name: String,
    val source: STRMedia,
    val ads: List<Ad>,
    val adFields: Map<String, Any>,
    val subtitles: List<Subtitle>,
    val thumbnails: List<Thumbnail>,
    val customData: Map<String, Any> = mapOf()
) {
    data class Ad(
        val type: String,
        val src: String,
        val timeOffset: String?
    )

    data class Subtitle(
        val id: String,
        val src: String,
        val srcLang: String,
        val label: String,
        val type: String
    )

    data class Thumbnail(
        val id: String,
        val src: String,
        val type: String
    )

    /**
     * Type matching here and below is exact and case-sensitive.
     */
    fun hasVmapSrc(): Boolean {
        return ads.any { it.type == "vmap" }
    }

    fun hasVastSrc(): Boolean {
        return ads.any { it.type == "vast" }
    }

    /**
     * The first vmap entry wins; null if there is none.
     */
    fun getVmapSrc(): String? {
        return ads.firstOrNull { it.type == "vmap" }?.src
    }

    /**
     * Converts every ad, whatever its type, keeping list order.
     */
    fun getCsaiAds(): List<STRCSAIAd> {
        return ads.map { STRCSAIAd(it.type, it.src, it.timeOffset) }
    }

    fun getPauseAdUrl(): String? {
        // Null when the key is absent; any other value becomes its toString text.
        return customData["pauseAdURL"]?.toString()
    }
}
