/*
 * Extends BaseAdMedia with a single NonLinear entry.
 */
package jp.co.lanrevan.android.domain.model

class NonLinearAds : BaseAdMedia() {
    var nonLinear: NonLinear? = null

    companion object {
        const val NON_LINEAR_XML_TAG = "NonLinear"
    }
}
