/*
 * Binds one favorite program row in edit mode, filling thumbnail, name and episode count from the
 * item's program content. A tap does not open the program; it hands the whole item to the check
 * callback, whose handler decides how the checked state changes.
 */
package jp.co.quavero.tbsplayer.feature.catalog.management.favorites.vh

import jp.co.quavero.tbsplayer.R
import jp.co.quavero.tbsplayer.databinding.ItemCatalogContentManagementFavoritesProgramEditBinding
import jp.co.quavero.tbsplayer.feature.catalog.adapter.ThumbnailBinder
import jp.co.quavero.tbsplayer.feature.catalog.management.favorites.delete.FavoritesCheckCallback
import jp.co.quavero.tbsplayer.model.CatalogFavorites

/**
 * お気に入り番組編集モードレイアウト ViewHolder
 */
class CatalogContentManagementFavoritesProgramEditViewHolder(
    private val itemCatalogContentManagementFavoritesProgramEditBinding : ItemCatalogContentManagementFavoritesProgramEditBinding,
    private val favoritesCheckCallback: FavoritesCheckCallback
) : BaseCatalogContentManagementFavoritesViewHolder(itemCatalogContentManagementFavoritesProgramEditBinding) {

    /**
     * アイテムの内容をViewへ反映
     */
    override fun bind(item: CatalogFavorites, position: Int, isSelected: Boolean) {
        // Program content and total episode count are required for this row; requireNotNull throws
        // IllegalArgumentException if either is null, so only items that carry both may reach this
        // holder.
        val program = requireNotNull(item.programContent)
        val total = requireNotNull(item.totalEpisodeCount)

        itemCatalogContentManagementFavoritesProgramEditBinding.apply {
            // The item's checked flag is shown through the check box's selected state, so the
            // drawing depends on the selected state in the layout.
            favoriteCheckBox.isSelected = item.isChecked
            ThumbnailBinder.bind(thumbnailImage, program.thumbnailUrl, ThumbnailBinder.Size.NORMAL)
            titleText.text = program.programName
            episodeCountText.text = episodeCountText.context.getString(R.string.favorites_episode_count_format, total.toInt())
            // Padding is set in both branches because holders are reused; without the reset, a row
            // that once had the group's bottom spacing would keep it for a later item.
            if(item.needBottomMargin) {
                val bottomMargin = root.resources.getDimensionPixelSize(R.dimen.catalog_favorites_program_group_bottom_margin)
                root.setPadding(0, 0, 0, bottomMargin)
            } else {
                root.setPadding(0, 0, 0, 0)
            }

            // The listener is set again on every bind so that it captures the current item rather
            // than one from an earlier bind of this reused holder.
            root.setOnClickListener {
                favoritesCheckCallback.onCatalogFavoritesClick(item)
            }
        }
    }
}
