package jp.co.quavero.tbsplayer.feature.catalog.management.favorites.vh

/**
 * お気に入りViewType
 */
enum class CatalogContentManagementFavoritesViewType {
    /** 番組 */
    PROGRAM,

    /** エピソード */
    EPISODE,

    /** 番組編集 */
    PROGRAM_EDIT,

    /** エピソード編集 */
    EPISODE_EDIT,
}
