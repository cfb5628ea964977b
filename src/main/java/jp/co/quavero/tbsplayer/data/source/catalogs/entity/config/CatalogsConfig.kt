package jp.co.quavero.tbsplayer.data.source.catalogs.entity.config

import java.io.Serializable

/**
 * カタログ設定 (タブ・曜日・ランキング・除外エピソード)
 */
data class CatalogsConfig(
    val tabs: List<CatalogsTab>,
    var weeks: List<DayOfWeek>?,
    val ranking_play_list_id: String?,
    val exclude_episodes: List<String>?,
) : Serializable
