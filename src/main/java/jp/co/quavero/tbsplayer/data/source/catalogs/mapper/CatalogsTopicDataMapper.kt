/*
 * Turns the catalogs config into the top tabs plus the ranking playlist id. Each tab is chosen by
 * its type string and must carry the field that type needs. Tabs that fail are logged and left
 * out, and the remaining tabs keep their config order.
 */
package jp.co.quavero.tbsplayer.data.source.catalogs.mapper

import jp.co.quavero.tbsplayer.data.source.catalogs.entity.config.CatalogsConfig
import jp.co.quavero.tbsplayer.data.source.catalogs.entity.config.CatalogsTab
import jp.co.quavero.tbsplayer.model.catalogs.toptopic.CatalogsTopicData
import jp.co.quavero.tbsplayer.model.catalogs.toptopic.CatalogsTopicTab

import timber.log.Timber

class CatalogsTopicDataMapper : Function1<CatalogsConfig, CatalogsTopicData> {
    override fun invoke(config: CatalogsConfig): CatalogsTopicData =
        CatalogsTopicData(
            tabs = config.tabs.mapNotNull(::mapToCatalogsTab),
            ranking_play_list_id = config.ranking_play_list_id
        )

    /**
     * Returns null, which drops the tab through mapNotNull, when the type is unknown or a required
     * field is missing. label is passed through as given.
     */
    private fun mapToCatalogsTab(tab: CatalogsTab): CatalogsTopicTab? {
        return when (tab.type) {
            CatalogsTopicTab.TabType.SHOWCASE.value -> {
                // Because run is inline, this return null leaves mapToCatalogsTab itself. A
                // showcase tab with either field missing is skipped.
                val showCaseId = tab.show_case_id ?: run {
                    Timber.e("show_case: show_case_id is null: $tab")
                    return null
                }
                val isHome = tab.is_home ?: run {
                    Timber.e("show_case: is_home is null: $tab")
                    return null
                }
                CatalogsTopicTab.Showcase(tab.label, showCaseId, isHome)
            }
            CatalogsTopicTab.TabType.PLAYLIST.value -> {
                val playListId = tab.play_list_id ?: run {
                    Timber.e("play_list: play_list_id is null: $tab")
                    return null
                }
                CatalogsTopicTab.Playlist(tab.label, playListId)
            }
            CatalogsTopicTab.TabType.SEARCH.value -> {
                val query = tab.search_query ?: run {
                    Timber.e("search: query is null: $tab")
                    return null
                }
                CatalogsTopicTab.Search(tab.label, query)
            }
            else -> {
                // Unrecognised tab types are logged and skipped rather than failing the whole
                // config.
                Timber.e("unknown type: ${tab.type}")
                null
            }
        }

    }
}
