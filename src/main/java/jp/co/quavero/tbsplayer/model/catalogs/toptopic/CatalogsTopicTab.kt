/*
 * Models the home-screen tabs as a closed, serializable set of three kinds. Each kind fixes its
 * TabType and adds its own target: a showcase ID with a home flag, a playlist ID, or a search
 * query.
 */
package jp.co.quavero.tbsplayer.model.catalogs.toptopic

import java.io.Serializable

/**
 * ホーム画面のタブ
 */
sealed class CatalogsTopicTab(val label: String, val type: TabType) : Serializable {

    enum class TabType(val value: String) {
        SHOWCASE("show_case"),
        PLAYLIST("play_list"),
        SEARCH("search"),
    }

    class Showcase(label: String, val showcaseId: String, val isHome: Boolean) :
        CatalogsTopicTab(label, TabType.SHOWCASE)

    class Playlist(label: String, val playlistId: String) :
        CatalogsTopicTab(label, TabType.PLAYLIST)

    class Search(label: String, val searchQuery: String) :
        CatalogsTopicTab(label, TabType.SEARCH)
}
