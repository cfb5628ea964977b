package jp.co.lanrevan.android.domain.model

/**
 * StaticResource represents static resources used in the ad
 */
class StaticResource {
    var url: String? = null
    var creativeType: String? = null
    
    companion object {
        /**
         * XML name whose value is stored in creativeType; both fields start null.
         */
        const val CREATIVE_TYPE_XML_TAG = "creativeType"
    }
}
