/*
 * A plain class, not a data class, so instances compare by reference; both content fields may be
 * null.
 */
package jp.co.quavero.tbsplayer.model

import jp.co.quavero.tbsplayer.model.catalogs.content.CatalogsContentType

class MiraiPreview(
    val timeTravel: String,
    val contentId: String?,
    val contentType: CatalogsContentType?
)
