package jp.co.lanrevan.android.domain.model

/**
 * VideoClicks contains click tracking and destination URLs for video creatives
 */
class VideoClicks {
    var clicks: Map<String, List<ClickEvent>>? = null // key: element type (ClickThrough, ClickTracking, CustomClick)
    
    companion object {
        /**
         * These tag names are the expected keys of clicks; keep them in sync.
         */
        const val CLICK_THROUGH_XML_TAG = "ClickThrough"
        const val CLICK_TRACKING_XML_TAG = "ClickTracking"
        const val CUSTOM_CLICK_XML_TAG = "CustomClick"
    }
}
