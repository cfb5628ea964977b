/*
 * Models one entry of a detail list as a ViewType plus optional payloads (content data, program
 * data or a spacer item) and the login state.
 */
package jp.co.quavero.tbsplayer.model

import jp.co.quavero.tbsplayer.model.catalogs.content.CatalogsContentData

/**
 * forceRefresh and isFavorites are mutable but still take part in the generated equals and
 * hashCode, so changing them changes equality.
 */
data class DetailContent(
        val viewType: ViewType,
        val contentData: CatalogsContentData? = null,
        val spacerItem: SpacerItem? = null,
        var forceRefresh: Boolean = false,
        val programData: CatalogsContentData? = null,
        val isLoggedIn: Boolean = false,
        var isFavorites: Boolean = false
) {
    /**
     * Each constant pairs a unique integer id with a string value, and NONE uses id -1.
     */
    enum class ViewType private constructor(val id: Int, val value: String) {
        TOP_EPISODE(10, "top_episode"),
        TOP_PROGRAM(11, "top_program"),
        TITLE_SERIES(12, "title_series"),
        TITLE_RECOMMEND(13, "title_recommend"),
        CONTENT(14, "content"),
        TITLE_RELATED(18, "title_related"),
        TAB(19, "sticky_hedaer"),
        SPACER(20, "spacer"),
        SERIES_NO_DATA(21, "series_node_data"),
        SNS(22, "sns"),
        BOTTOM_PROGRAM(23,"bottom_program"),
        NONE(-1, "");

        val isTab: Boolean
            get() = this == TAB

        val isSpacer: Boolean
            get() = this == SPACER
    }
}
