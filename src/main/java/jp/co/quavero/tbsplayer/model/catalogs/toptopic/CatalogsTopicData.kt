package jp.co.quavero.tbsplayer.model.catalogs.toptopic

/**
 * ホーム画面のタブとランキングのプレイリストID
 */
data class CatalogsTopicData(
    val tabs: List<CatalogsTopicTab>,
    val ranking_play_list_id: String?,
)
