package jp.co.quavero.tbsplayer.feature.catalog.management

import jp.co.quavero.tbsplayer.data.source.favorites.entity.UserFavorites
import jp.co.quavero.tbsplayer.model.UserPlaybackResume

/**
 * 視聴履歴/お気に入りロード用のデータクラス
 */
data class CatalogContentManagementLoadData(
    val userPlaybackResumeList: List<UserPlaybackResume>,
    val userFavoritesList: List<UserFavorites>,
    val programId: String?,
    val userId: String
)
