package jp.co.quavero.tbsplayer.data.source.catalogs.entity.config

import java.io.Serializable

/**
 * One tab of the catalog config; type is a CatalogsTopicTab.TabType value.
 */
data class CatalogsTab(
    val label: String,
    val type: String?,
    val show_case_id: String?,
    val is_home: Boolean?,
    val play_list_id: String?,
    val search_query: String?,
) : Serializable
