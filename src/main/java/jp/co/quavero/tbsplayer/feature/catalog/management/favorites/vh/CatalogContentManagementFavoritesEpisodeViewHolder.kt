/*
 * Fills one favorites episode row: thumbnail, episode name, on-air text, playable-period text and
 * bottom padding. A tap on the row passes the content's ID and the content itself to
 * `CatalogCallback.onDetailRequested`.
 */
package jp.co.quavero.tbsplayer.feature.catalog.management.favorites.vh

import jp.co.quavero.tbsplayer.R
import jp.co.quavero.tbsplayer.databinding.ItemCatalogContentManagementFavoritesEpisodeBinding
import jp.co.quavero.tbsplayer.feature.catalog.adapter.ContentFormatter
import jp.co.quavero.tbsplayer.feature.catalog.adapter.ThumbnailBinder
import jp.co.quavero.tbsplayer.feature.catalog.callback.CatalogCallback
import jp.co.quavero.tbsplayer.feature.parts.view.TextViewUtils
import jp.co.quavero.tbsplayer.model.CatalogFavorites

class CatalogContentManagementFavoritesEpisodeViewHolder(
    private val itemCatalogContentManagementFavoritesEpisodeBinding: ItemCatalogContentManagementFavoritesEpisodeBinding,
    private val formatter: ContentFormatter,
    private val catalogCallback: CatalogCallback
) : BaseCatalogContentManagementFavoritesViewHolder(itemCatalogContentManagementFavoritesEpisodeBinding) {

    override fun bind(item: CatalogFavorites, position: Int, isSelected: Boolean) {
        // `bind` needs `episodeContent`; an item without it throws `IllegalArgumentException`.
        val content = requireNotNull(item.episodeContent)

        ThumbnailBinder.bind(
            itemCatalogContentManagementFavoritesEpisodeBinding.thumbnailImage,
            content.thumbnailUrl,
            ThumbnailBinder.Size.NORMAL
        )
        itemCatalogContentManagementFavoritesEpisodeBinding.titleText.text = content.episodeName
        TextViewUtils.setTextOrGone(
            itemCatalogContentManagementFavoritesEpisodeBinding.onAirText,
            formatter.formatOnAir(content.onAirStart, content.onAirEnd)
        )
        TextViewUtils.setTextOrGone(
            itemCatalogContentManagementFavoritesEpisodeBinding.textPeriod,
            formatter.formatPeriod(content.playableTimeStart, content.playableTimeEnd)
        )
        // Padding is reset in both branches since recycled holders would otherwise keep a previous
        // row's bottom margin.
        if (item.needBottomMargin) {
            itemCatalogContentManagementFavoritesEpisodeBinding.root.setPadding(
                0, 0, 0,
                itemCatalogContentManagementFavoritesEpisodeBinding.root.resources
                    .getDimensionPixelSize(R.dimen.catalog_favorites_program_group_bottom_margin)
            )
        } else {
            itemCatalogContentManagementFavoritesEpisodeBinding.root.setPadding(0, 0, 0, 0)
        }
        // Setting the listener on each `bind` replaces the old one, so a recycled row always
        // reports the content it currently shows.
        itemCatalogContentManagementFavoritesEpisodeBinding.root.setOnClickListener {
            catalogCallback.onDetailRequested(content.contentId, content)
        }
    }
}
