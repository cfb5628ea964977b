/*
 * Mutable holder for one VAST Ad element, filled in while parsing, that holds either an inline or
 * a wrapper section.
 */
package jp.co.lanrevan.android.domain.model

class AdData {
    var id: String? = null
    var sequence: String? = null
    var inLine: InLine? = null
    var wrapper: Wrapper? = null

    /**
     * Wraps only this ad in a new VASTData with a one-element list, giving it the version and
     * error URLs of the document it came from.
     */
    fun toVastData(version: String?, errorUrls: List<String>?) = VASTData().apply {
        ads = mutableListOf(this@AdData)
        this.version = version
        this.errorUrls = errorUrls
    }

    /**
     * Empty when there is no inline section or no title.
     */
    val title: String
        get() = inLine?.adTitle ?: ""

    companion object {
        const val INLINE_XML_TAG = "InLine"
        const val WRAPPER_XML_TAG = "Wrapper"
        const val ID_XML_ATTR = "id"
        const val SEQUENCE_XML_ATTR = "sequence"
    }
}
