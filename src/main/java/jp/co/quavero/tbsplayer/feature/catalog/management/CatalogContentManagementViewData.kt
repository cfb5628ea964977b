package jp.co.quavero.tbsplayer.feature.catalog.management

import jp.co.quavero.tbsplayer.model.CatalogFavorites
import jp.co.quavero.tbsplayer.model.UserPlaybackHistory
import jp.co.quavero.tbsplayer.model.error.TFError

/**
 * CatalogContentManagement で ViewPager に渡すための一連のデータクラス
 */
data class CatalogContentManagementViewData(
    val isLoggedIn: Boolean,
    val userPlaybackHistoryList: List<UserPlaybackHistory>?,
    val catalogFavoritesList: List<CatalogFavorites>?,
    val tfError: TFError?
)
