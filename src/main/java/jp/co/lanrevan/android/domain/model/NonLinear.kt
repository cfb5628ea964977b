/*
 * Holds the values of one NonLinear element, its attributes and child entries, each nullable so an
 * absent entry stays null. The companion constants give the XML attribute and tag names that
 * correspond to these fields.
 */
package jp.co.lanrevan.android.domain.model

class NonLinear {

    var id: String? = null
    var width: Int? = null
    var height: Int? = null
    var minSuggestedDuration: String? = null
    var nonLinearClickTracking: String? = null
    var nonLinearClickThrough: String? = null
    /**
     * The only child kept as a structured object; the other resources, click URLs and ad
     * parameters are held as plain strings.
     */
    var staticResource: StaticResource? = null
    var iFrameResource: String? = null
    var htmlResource: String? = null
    var adParameters: String? = null

    companion object {
        const val ID_XML_ATTR = "id"
        const val WIDTH_XML_ATTR = "width"
        const val HEIGHT_XML_ATTR = "height"
        const val MIN_SUGGESTED_DURATION_XML_ATTR = "minSuggestedDuration"
        const val NON_LINEAR_CLICK_TRACKING_XML_TAG = "NonLinearClickTracking"
        const val NON_LINEAR_CLICK_THROUGH_XML_TAG = "NonLinearClickThrough"
        const val STATIC_RESOURCE_XML_TAG = "StaticResource"
        const val IFRAME_RESOURCE_XML_TAG = "IFrameResource"
        const val HTML_RESOURCE_XML_TAG = "HTMLResource"
        const val AD_PARAMETERS_XML_TAG = "AdParameters"
    }
}
