/*
 * Holds a VMAP ad tag's URL and its templateType XML attribute value, both null until set.
 */
package jp.co.lanrevan.android.domain.model.vmap

class AdTagURI {
    companion object {
        const val TEMPLATE_TYPE_XML_ATTR = "templateType"
    }

    var templateType: String? = null
    var url: String? = null
}
