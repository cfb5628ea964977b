/*
 * Binds one favorite program row in normal mode, showing the same thumbnail, name and episode
 * count as the edit row. A tap asks the catalog callback to open the program by its content id.
 */
package jp.co.quavero.tbsplayer.feature.catalog.management.favorites.vh

import jp.co.quavero.tbsplayer.R
import jp.co.quavero.tbsplayer.databinding.ItemCatalogContentManagementFavoritesProgramBinding
import jp.co.quavero.tbsplayer.feature.catalog.adapter.ThumbnailBinder
import jp.co.quavero.tbsplayer.feature.catalog.callback.CatalogCallback
import jp.co.quavero.tbsplayer.model.CatalogFavorites

/**
 * お気に入り番組ViewHolder
 */
class CatalogContentManagementFavoritesProgramViewHolder(
    private val itemCatalogContentManagementFavoritesProgramBinding: ItemCatalogContentManagementFavoritesProgramBinding,
    private val catalogCallback: CatalogCallback
) : BaseCatalogContentManagementFavoritesViewHolder(itemCatalogContentManagementFavoritesProgramBinding) {

    /**
     * アイテムの内容をViewへ反映
     */
    override fun bind(item: CatalogFavorites, position: Int, isSelected: Boolean) {
        // Both values must be present; requireNotNull throws IllegalArgumentException on null.
        val program = requireNotNull(item.programContent)
        val total = requireNotNull(item.totalEpisodeCount)

        itemCatalogContentManagementFavoritesProgramBinding.apply {
            ThumbnailBinder.bind(thumbnailImage, program.thumbnailUrl, ThumbnailBinder.Size.NORMAL)
            titleText.text = program.programName
            // The format resource receives the total as an Int, so it is converted before
            // formatting.
            episodeCountText.text = episodeCountText.context.getString(R.string.favorites_episode_count_format, total.toInt())

            // Both branches set padding so that a reused holder never carries the bottom spacing
            // of the previous item.
            if(item.needBottomMargin) {
                val bottomMargin = root.resources.getDimensionPixelSize(R.dimen.catalog_favorites_program_group_bottom_margin)
                root.setPadding(0, 0, 0, bottomMargin)
            } else {
                root.setPadding(0, 0, 0, 0)
            }

            root.setOnClickListener {
                // The program object is passed with its content id, so the receiver has the
                // program data together with the id.
                catalogCallback.onProgramRequested(program.contentId, program)
            }
        }
    }
}
