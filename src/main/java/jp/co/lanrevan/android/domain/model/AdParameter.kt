/*
 * Mutable holder for an ad parameter's URL and encoding flag.
 */
package jp.co.lanrevan.android.domain.model

internal class AdParameter {
    var url: String? = null

    var xmlEncoded: Boolean? = null

    companion object {
        const val XML_ENCODED_XML_TAG = "xmlEncoded"
    }
}
