/*
 * Interface through which a click on a single CatalogFavorites entry is passed to whatever
 * listener implements it.
 */
package jp.co.quavero.tbsplayer.feature.catalog.management.favorites.delete

import jp.co.quavero.tbsplayer.model.CatalogFavorites

interface FavoritesCheckCallback {
    fun onCatalogFavoritesClick(catalogFavorites: CatalogFavorites)
}
