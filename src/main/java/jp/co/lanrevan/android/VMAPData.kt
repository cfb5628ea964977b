/*
 * Holds parsed VMAP ad breaks and reads the pause-ad URL and impression URLs, taking both from the
 * first inline ad of the first break. wrapAdBreaksToVmapData splits one instance into single-break
 * instances marked as not VMAP. The companion constants name the XML tag and attribute.
 */
package jp.co.lanrevan.android

import jp.co.lanrevan.android.domain.model.LinearAdMedia
import jp.co.lanrevan.android.domain.model.MediaFile
import jp.co.lanrevan.android.domain.model.vmap.AdBreak

class VMAPData {
    var adBreaks: List<AdBreak>? = null
    var version: String? = null
    var isVmap = true

    /**
     * Picks the first media file flagged isPauseAd in the first creative's linear media; null if
     * any link in the chain is missing or no file is flagged.
     */
    fun pauseAdUrl(): String? {
        val pauseAdFile = adMedia()?.let { media ->
            media.mediaFiles?.firstOrNull {
                val mediaFile = it as? MediaFile

                mediaFile?.isPauseAd == true
            }
        }
        return (pauseAdFile as? MediaFile)?.url
    }

    /**
     * Only the first break's first ad is read, so impressions of later breaks are ignored.
     */
    fun impressionUrls(): List<String>? {
        return adBreaks?.firstOrNull()
            ?.adSource
            ?.vastAdData
            ?.ads
            ?.firstOrNull()
            ?.inLine
            ?.impressionUrls
    }

    private fun adMedia(): LinearAdMedia? {
        val baseAdMedia = adBreaks
            ?.firstOrNull()?.adSource?.vastAdData?.ads?.firstOrNull()
            ?.inLine?.creatives?.firstOrNull()
            ?.adMedia

        // Null when the first creative's media is not linear.
        return baseAdMedia as? LinearAdMedia
    }

    /**
     * Three breaks give three instances of one break each; null adBreaks gives an empty list.
     */
    fun wrapAdBreaksToVmapData(): List<VMAPData> {
        val vmapDataList = adBreaks?.map { adBreak ->
            VMAPData().apply {
                isVmap = false
                adBreaks = listOf(adBreak)
                // this@VMAPData is needed because inside apply a plain version refers to the new
                // object's own field.
                version = this@VMAPData.version
            }
        }

        return vmapDataList.orEmpty()
    }

    companion object {
        const val VMAP_XML_TAG = "vmap:VMAP"
        const val VERSION_XML_ATTR = "version"
        const val AD_BREAK_XML_TAG = "vmap:AdBreak"
    }
}
