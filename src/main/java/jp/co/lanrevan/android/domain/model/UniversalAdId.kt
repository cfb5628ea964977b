package jp.co.lanrevan.android.domain.model

/**
 * UniversalAdId represents a unique identifier for an ad
 */
class UniversalAdId {
    var idRegistry: String = ""
    var adIdValue: String = ""
    
    companion object {
        /**
         * XML attribute name whose value is stored in idRegistry, which defaults to empty.
         */
        const val ID_REGISTRY_XML_ATTR = "idRegistry"
    }
}
