/*
 * Sealed base that ties favorites row view holders to `CatalogFavorites` items and to the same
 * binding-based holder type.
 */
package jp.co.quavero.tbsplayer.feature.catalog.management.favorites.vh

import androidx.databinding.ViewDataBinding

import jp.co.quavero.tbsplayer.feature.parts.adapter.AbsViewHolder
import jp.co.quavero.tbsplayer.model.CatalogFavorites

sealed class BaseCatalogContentManagementFavoritesViewHolder(binding: ViewDataBinding) :
    AbsViewHolder<CatalogFavorites, ViewDataBinding>(binding)
