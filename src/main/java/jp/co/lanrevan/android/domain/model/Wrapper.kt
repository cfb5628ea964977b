/*
 * Holds a VAST wrapper ad's fields, including the VASTAdTagURI that points to another VAST
 * document; companion constants name each field's XML element.
 */
package jp.co.lanrevan.android.domain.model

/**
 * Wrapper represents a VAST ad with VASTAdTagURI (wrapper ad)
 */
class Wrapper {
    var fallbackOnNoAd: Boolean? = null
    var adSystem: String? = null
    var vastAdTagURI: String? = null
    /**
     * Mutable, unlike creatives, so URLs can be appended after construction.
     */
    var impressionUrls: MutableList<String>? = null
    var creatives: List<Creative>? = null
    
    companion object {
        const val FALLBACK_ON_NO_AD_XML_TAG = "fallbackOnNoAd"
        const val AD_SYSTEM_XML_TAG = "AdSystem"
        const val VAST_AD_TAG_URI_XML_TAG = "VASTAdTagURI"
        const val IMPRESSION_XML_TAG = "Impression"
        const val CREATIVES_XML_TAG = "Creatives"
    }
}
