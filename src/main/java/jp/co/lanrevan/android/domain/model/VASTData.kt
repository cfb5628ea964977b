package jp.co.lanrevan.android.domain.model

/**
 * VASTData represents the parsed VAST response data
 */
class VASTData {
    /**
     * All fields start null, so an unset list differs from an empty one.
     */
    var version: String? = null
    var ads: MutableList<AdData>? = null
    var errorUrls: List<String>? = null // Error tracking URLs from <VAST> element
    
    companion object {
        const val VAST_XML_TAG = "VAST"
        const val AD_XML_TAG = "Ad"
        const val VERSION_XML_ATTR = "version"
        const val ERROR_XML_ATTR = "Error"
    }
}
