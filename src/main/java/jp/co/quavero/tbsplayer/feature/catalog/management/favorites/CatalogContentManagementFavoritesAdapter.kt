/*
 * Feeds a paged, single-column list of favorites to a RecyclerView and picks one of four row
 * layouts for each item. getItemViewType chooses the layout from the item's content and the isEdit
 * flag and returns an enum ordinal. onCreateViewHolder maps that ordinal back to the enum to
 * inflate the matching binding and holder, and onBindViewHolder then hands each item to that
 * holder. The browsing holders get catalogCallback, the program edit holder gets
 * favoritesCheckCallback, and both episode holders share one formatter. Loading, paging and list
 * storage come from AbsPagingGridAdapter; here refresh reloads from the top and mergeList swaps in
 * a new list.
 */
package jp.co.quavero.tbsplayer.feature.catalog.management.favorites

import android.content.Context
import android.view.ViewGroup

import androidx.lifecycle.Lifecycle

import jp.co.quavero.tbsplayer.R
import jp.co.quavero.tbsplayer.databinding.ItemCatalogContentManagementFavoritesEpisodeBinding
import jp.co.quavero.tbsplayer.databinding.ItemCatalogContentManagementFavoritesEpisodeEditBinding
import jp.co.quavero.tbsplayer.databinding.ItemCatalogContentManagementFavoritesProgramBinding
import jp.co.quavero.tbsplayer.databinding.ItemCatalogContentManagementFavoritesProgramEditBinding
import jp.co.quavero.tbsplayer.feature.catalog.adapter.ContentFormatter
import jp.co.quavero.tbsplayer.feature.catalog.callback.CatalogCallback
import jp.co.quavero.tbsplayer.feature.catalog.management.favorites.delete.FavoritesCheckCallback
import jp.co.quavero.tbsplayer.feature.catalog.management.favorites.vh.BaseCatalogContentManagementFavoritesViewHolder
import jp.co.quavero.tbsplayer.feature.catalog.management.favorites.vh.CatalogContentManagementFavoritesEpisodeEditViewHolder
import jp.co.quavero.tbsplayer.feature.catalog.management.favorites.vh.CatalogContentManagementFavoritesEpisodeViewHolder
import jp.co.quavero.tbsplayer.feature.catalog.management.favorites.vh.CatalogContentManagementFavoritesProgramEditViewHolder
import jp.co.quavero.tbsplayer.feature.catalog.management.favorites.vh.CatalogContentManagementFavoritesProgramViewHolder
import jp.co.quavero.tbsplayer.feature.catalog.management.favorites.vh.CatalogContentManagementFavoritesViewType
import jp.co.quavero.tbsplayer.feature.parts.adapter.AbsPagingGridAdapter
import jp.co.quavero.tbsplayer.feature.parts.adapter.GridControl
import jp.co.quavero.tbsplayer.feature.parts.adapter.PagingControl
import jp.co.quavero.tbsplayer.model.CatalogFavorites
import jp.co.quavero.tbsplayer.util.MyScreen

import timber.log.Timber

/**
 * お気に入り一覧 Adapter
 */
class CatalogContentManagementFavoritesAdapter(
    context: Context,
    lifecycle: Lifecycle,
    pagingControl: PagingControl<CatalogFavorites, String?>,
    private val catalogCallback: CatalogCallback,
    private val favoritesCheckCallback: FavoritesCheckCallback,
    private val formatter: ContentFormatter = ContentFormatter(context),
    var isEdit: Boolean
) : AbsPagingGridAdapter<CatalogFavorites, String?, BaseCatalogContentManagementFavoritesViewHolder>(
    context, lifecycle, pagingControl
) {
    /**
     * Overrides the base adapter's overscroll threshold for this list.
     */
    init {
        overscrollThreshold = 72
    }

    override fun refresh() {
        Timber.d("${tag} refresh")
        // The reload starts at position 0, so the list is fetched again from the top. The count
        // keeps as many rows as are already shown, or one page when nothing is loaded. For
        // example, with 35 rows showing, 35 items are requested; with 0 rows, pageSize items are
        // requested.
        val itemCount = itemCount
        load(position = 0, count = if (itemCount <= 0) pagingControl.pageSize else itemCount)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseCatalogContentManagementFavoritesViewHolder {
        // viewType is an enum ordinal from getItemViewType, so both methods depend on the enum's
        // declaration order. A value outside the enum throws ArrayIndexOutOfBoundsException.
        return when (CatalogContentManagementFavoritesViewType.values()[viewType]) {
            CatalogContentManagementFavoritesViewType.PROGRAM ->
                CatalogContentManagementFavoritesProgramViewHolder(
                    ItemCatalogContentManagementFavoritesProgramBinding.inflate(inflater, parent, false),
                    catalogCallback,
                )
            CatalogContentManagementFavoritesViewType.EPISODE ->
                CatalogContentManagementFavoritesEpisodeViewHolder(
                    ItemCatalogContentManagementFavoritesEpisodeBinding.inflate(inflater, parent, false),
                    formatter,
                    catalogCallback
                )
            CatalogContentManagementFavoritesViewType.PROGRAM_EDIT ->
                CatalogContentManagementFavoritesProgramEditViewHolder(
                    ItemCatalogContentManagementFavoritesProgramEditBinding.inflate(inflater, parent, false),
                    favoritesCheckCallback
                )
            CatalogContentManagementFavoritesViewType.EPISODE_EDIT ->
                CatalogContentManagementFavoritesEpisodeEditViewHolder(
                    ItemCatalogContentManagementFavoritesEpisodeEditBinding.inflate(inflater, parent, false),
                    formatter
                )
        }
    }


    override fun onBindViewHolder(holder: BaseCatalogContentManagementFavoritesViewHolder, position: Int) {
        val catalogFavorites = getItemAtPosition(position)
        // The item is passed with its position and a fixed false third argument. The holder's
        // layout was already settled when the holder was created for this view type.
        holder.bind(catalogFavorites, position, false)
    }

    override fun getItemViewType(position: Int): Int {
        val catalogFavorites = getItemAtPosition(position)
        // A row counts as a program only when both programContent and totalEpisodeCount are set;
        // if either is null, the item is shown as an episode. isEdit is read on every call, so
        // after it changes, a row switches to the other layout only once it is rebound.
        return if (catalogFavorites.programContent != null && catalogFavorites.totalEpisodeCount != null) {
            if (isEdit) {
                CatalogContentManagementFavoritesViewType.PROGRAM_EDIT.ordinal
            }
            else {
                CatalogContentManagementFavoritesViewType.PROGRAM.ordinal
            }

        } else {
            if (isEdit) {
                CatalogContentManagementFavoritesViewType.EPISODE_EDIT.ordinal
            }
            else {
                CatalogContentManagementFavoritesViewType.EPISODE.ordinal
            }
        }
    }

    override fun mergeList(list: Collection<CatalogFavorites>) {
        // This replaces the whole list instead of appending, because the incoming collection is
        // expected to hold every item from the start.
        clear()
        // Copying into a new ArrayList keeps later changes to the caller's collection out of the
        // adapter's list.
        this.list = ArrayList(list)
    }

    override fun getGridConfig(context: Context): GridControl.GridConfig {
        val resources = context.resources
        // Spacing comes from dimension resources. The gap between columns is 0 because
        // getSpanCount gives a single column.
        return GridControl.GridConfig(
            v_top = resources.getDimensionPixelSize(R.dimen.catalog_favorites_v_top),
            v_middle = resources.getDimensionPixelSize(R.dimen.catalog_favorites_v_middle),
            v_bottom = resources.getDimensionPixelSize(R.dimen.catalog_favorites_v_bottom),
            h_start = resources.getDimensionPixelSize(R.dimen.catalog_favorites_h_start),
            h_end = resources.getDimensionPixelSize(R.dimen.catalog_favorites_h_end),
            h_middle = 0
        )
    }

    override fun getSpanCount(context: Context, myScreen: MyScreen): Int {
        // One column on every screen; the MyScreen argument is not used.
        return 1
    }

    override fun onResume() {
    }
}
