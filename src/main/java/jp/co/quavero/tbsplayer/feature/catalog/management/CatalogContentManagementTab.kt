/*
 * Identifies the two management tabs: favorites and viewing history.
 */
package jp.co.quavero.tbsplayer.feature.catalog.management

enum class CatalogContentManagementTab {
    FAVORITES,
    USER_HISTORY
}
