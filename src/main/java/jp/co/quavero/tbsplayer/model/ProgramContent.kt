/*
 * Holds one row of a program detail list: a view type with optional content, spacer, series and
 * episode data, plus login and favourite flags.
 */
package jp.co.quavero.tbsplayer.model

import jp.co.quavero.tbsplayer.model.catalogs.content.CatalogsContentData

data class ProgramContent(
    val viewType: DetailContent.ViewType,
    val contentData: CatalogsContentData? = null,
    val spacerItem: SpacerItem? = null,
    var forceRefresh: Boolean = false,
    val seriesCount: Int? = null,
    val episodeContentData: CatalogsContentData? = null,
    val isLoggedIn: Boolean = false,
    var isFavorites: Boolean = false,
) {
    fun toDetailContent(): DetailContent {
        // Only the first four fields carry over; the series count, episode data and both flags are
        // dropped.
        return DetailContent(viewType, contentData, spacerItem, forceRefresh)
    }
}
