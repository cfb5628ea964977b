/*
 * Fills one favorites episode row shown in edit mode: thumbnail, episode name, on-air text,
 * playable-period text and bottom padding. Formatted texts go through
 * `TextViewUtils.setTextOrGone`. No click listener is attached.
 */
package jp.co.quavero.tbsplayer.feature.catalog.management.favorites.vh

import jp.co.quavero.tbsplayer.R
import jp.co.quavero.tbsplayer.databinding.ItemCatalogContentManagementFavoritesEpisodeEditBinding
import jp.co.quavero.tbsplayer.feature.catalog.adapter.ContentFormatter
import jp.co.quavero.tbsplayer.feature.catalog.adapter.ThumbnailBinder
import jp.co.quavero.tbsplayer.feature.parts.view.TextViewUtils
import jp.co.quavero.tbsplayer.model.CatalogFavorites

class CatalogContentManagementFavoritesEpisodeEditViewHolder(
    private val itemCatalogContentManagementFavoritesEpisodeEditBinding: ItemCatalogContentManagementFavoritesEpisodeEditBinding,
    private val formatter: ContentFormatter
) : BaseCatalogContentManagementFavoritesViewHolder(itemCatalogContentManagementFavoritesEpisodeEditBinding) {

    override fun bind(item: CatalogFavorites, position: Int, isSelected: Boolean) {
        // The row needs `episodeContent`; an item without it makes `bind` throw
        // `IllegalArgumentException`.
        val content = requireNotNull(item.episodeContent)

        ThumbnailBinder.bind(
            itemCatalogContentManagementFavoritesEpisodeEditBinding.thumbnailImage,
            content.thumbnailUrl,
            ThumbnailBinder.Size.NORMAL
        )
        itemCatalogContentManagementFavoritesEpisodeEditBinding.titleText.text = content.episodeName
        TextViewUtils.setTextOrGone(
            itemCatalogContentManagementFavoritesEpisodeEditBinding.onAirText,
            formatter.formatOnAir(content.onAirStart, content.onAirEnd)
        )
        TextViewUtils.setTextOrGone(
            itemCatalogContentManagementFavoritesEpisodeEditBinding.textPeriod,
            formatter.formatPeriod(content.playableTimeStart, content.playableTimeEnd)
        )
        // Padding is set in both branches because holders are recycled. A row reused from one that
        // had the group margin would otherwise keep that margin.
        if (item.needBottomMargin) {
            itemCatalogContentManagementFavoritesEpisodeEditBinding.root.setPadding(
                0, 0, 0,
                itemCatalogContentManagementFavoritesEpisodeEditBinding.root.resources
                    .getDimensionPixelSize(R.dimen.catalog_favorites_program_group_bottom_margin)
            )
        } else {
            itemCatalogContentManagementFavoritesEpisodeEditBinding.root.setPadding(0, 0, 0, 0)
        }
    }
}
