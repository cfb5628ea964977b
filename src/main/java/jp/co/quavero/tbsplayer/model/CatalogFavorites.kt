/*
 * One favorites entry: program and episode content, episode total, and margin and checked flags
 * that default to false.
 */
package jp.co.quavero.tbsplayer.model

import jp.co.quavero.tbsplayer.model.catalogs.content.CatalogsContentData

data class CatalogFavorites(
    val programContent : CatalogsContentData?,
    val totalEpisodeCount: Int?,
    val episodeContent : CatalogsContentData?,
    val needBottomMargin: Boolean = false,
    val programId : String,
    val isChecked: Boolean = false
)
