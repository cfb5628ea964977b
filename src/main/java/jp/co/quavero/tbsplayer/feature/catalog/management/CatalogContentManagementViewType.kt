/*
 * isFavorite groups each logged-in type with its not-logged-in counterpart for the same tab.
 */
package jp.co.quavero.tbsplayer.feature.catalog.management

/**
 * CatalogContentManagement 用の ViewType
 */
enum class CatalogContentManagementViewType(val isFavorite: Boolean) {
    FAVORITES(true),
    USER_HISTORY(false),
    FAVORITES_NOT_LOGIN(true),
    USER_HISTORY_NOT_LOGIN(false)
}
