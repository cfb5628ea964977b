package jp.co.quavero.tbsplayer.feature.catalog.management

import jp.co.quavero.tbsplayer.data.source.favorites.entity.UserFavorites
import jp.co.quavero.tbsplayer.model.catalogs.content.CatalogsContentData

/**
 * ユーザのお気に入り用のデータクラス
 */
data class CatalogContentManagementFavoritesData(
    val userFavorites: UserFavorites,
    val totalEpisodeCount: Int,
    val newestEpisodeList: List<CatalogsContentData>
)
