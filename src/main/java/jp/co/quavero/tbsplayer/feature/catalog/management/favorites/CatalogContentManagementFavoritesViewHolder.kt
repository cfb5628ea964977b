/*
 * Binds one row of the catalog management favorites list. It shows the favorite's program
 * thumbnail and name, and turns a tap into a program request on the callback. An item whose
 * programContent is null makes requireNotNull throw IllegalArgumentException during bind.
 */
package jp.co.quavero.tbsplayer.feature.catalog.management.favorites

import jp.co.quavero.tbsplayer.databinding.ItemCatalogContentManagementFavoritesBinding
import jp.co.quavero.tbsplayer.feature.catalog.adapter.ThumbnailBinder
import jp.co.quavero.tbsplayer.feature.catalog.callback.CatalogCallback
import jp.co.quavero.tbsplayer.feature.parts.adapter.AbsViewHolder
import jp.co.quavero.tbsplayer.model.CatalogFavorites

class CatalogContentManagementFavoritesViewHolder(
        binding: ItemCatalogContentManagementFavoritesBinding,
        val callback: CatalogCallback
) : AbsViewHolder<CatalogFavorites, ItemCatalogContentManagementFavoritesBinding>(binding) {

    override fun bind(item: CatalogFavorites, position: Int, isSelected: Boolean) {
        // The row shows the favorite's program content, as the program view holder does.
        val content = requireNotNull(item.programContent)
        ThumbnailBinder.bind(binding.thumbnailImage, content.thumbnailUrl, ThumbnailBinder.Size.NORMAL)
        binding.titleText.text = content.programName
        // The listener is replaced on every bind, so a recycled row requests the content of the
        // item it currently shows.
        binding.root.setOnClickListener {
            callback.onProgramRequested(content.contentId, content)
        }

    }
}
