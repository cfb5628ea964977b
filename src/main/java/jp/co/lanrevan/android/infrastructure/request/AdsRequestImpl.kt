/*
 * Fixes the request type at construction; the URL and caller context start null and are set
 * afterwards.
 */
package jp.co.lanrevan.android.infrastructure.request

import jp.co.lanrevan.android.RequestType

class AdsRequestImpl(
    override val requestType: RequestType,
) : AdsRequest {
    override var adTagUrl: String? = null
    override var userRequestContext: Any? = null
}
