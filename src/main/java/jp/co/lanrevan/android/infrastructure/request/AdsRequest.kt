package jp.co.lanrevan.android.infrastructure.request

import jp.co.lanrevan.android.RequestType

/**
 * A request for an ad document: its URL, what kind of document it is, and a value handed back
 * to the caller with the result.
 */
interface AdsRequest {
    var adTagUrl: String?
    val userRequestContext: Any?
    val requestType: RequestType
}
