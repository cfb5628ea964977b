/*
 * Turns a list of ProgramContent rows into a mixed grid for one program page, with header info,
 * section titles, a tab row, spacers, an SNS row and content cells. getItemViewType derives an id
 * from each row, onCreateViewHolder maps that id to a holder kind, and _onBindViewHolder routes
 * binding by the row's view type. As a StickyHeaderListener it reports tab positions and row kinds
 * to the sticky-header decoration, and passes sticky and highlight changes to the callbacks stored
 * by setHeaderCallback. The tab-layout callback is read both when the tab holder is created and on
 * each tab bind.
 */
package jp.co.quavero.tbsplayer.feature.program.adapter

import android.content.Context
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import jp.co.quavero.tbsplayer.extension.firstIndexesOrNull
import jp.co.quavero.tbsplayer.feature.catalog.adapter.AbsContentGridAdapter
import jp.co.quavero.tbsplayer.feature.catalog.adapter.AbsContentViewHolder
import jp.co.quavero.tbsplayer.feature.catalog.callback.CatalogCallback
import jp.co.quavero.tbsplayer.feature.catalog.callback.FavoritesCallback
import jp.co.quavero.tbsplayer.feature.detail.adapter.GridProgramViewHolder
import jp.co.quavero.tbsplayer.feature.detail.adapter.StickyHeaderItemDecoration
import jp.co.quavero.tbsplayer.feature.detail.adapter.getSpacerViewHolderOrNull
import jp.co.quavero.tbsplayer.feature.detail.adapter.getTabViewHolderOrNull
import jp.co.quavero.tbsplayer.feature.parts.adapter.GridControl
import jp.co.quavero.tbsplayer.model.DetailContent
import jp.co.quavero.tbsplayer.model.DetailContent.ViewType
import jp.co.quavero.tbsplayer.model.ProgramContent
import jp.co.quavero.tbsplayer.model.catalogs.content.CatalogsContentType

import timber.log.Timber

class ProgramListAdapter(
    context: Context,
    callback: CatalogCallback?,
    private val favoritesCallback: FavoritesCallback
) : AbsContentGridAdapter<ProgramContent, RecyclerView.ViewHolder>(context, callback),
    StickyHeaderItemDecoration.StickyHeaderListener {

    private var mChangeStickyHeaderCallback: ((Boolean) -> Unit)? = null
    private var mGetTabLayoutCallback: (() -> RecyclerView?)? = null
    private var mChangeTabHighlightCallback: ((ViewType) -> Unit)? = null

    /**
     * Set to the holder most recently built by onCreateViewHolder.
     */
    private var viewHolder: RecyclerView.ViewHolder? = null

    /**
     * Called for every row before the adapter's own binding, with the holder, item, position and
     * selected flag.
     */
    var onBindViewHolderCallback: ((RecyclerView.ViewHolder, ProgramContent, Int, Boolean) -> Unit)? = null

    override fun getItemViewType(position: Int): Int {
        val content = list[position]
        return when (content.viewType) {
            // CONTENT rows are keyed by their content type id, and every other row by its view
            // type id. A CONTENT row without contentData or contentType throws a
            // NullPointerException here.
            ViewType.CONTENT -> content.contentData?.contentType!!.id
            else -> content.viewType.id
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        Timber.d("[onCreateViewHolder] $viewType")
        // Ids matched by no branch, including CONTENT types other than EPISODE, fall through to a
        // GridProgramViewHolder.
        return when (viewType) {
            ViewType.TOP_PROGRAM.id -> ProgramTopInfoViewHolder.create(
                context, inflater, parent, formatter, callback, favoritesCallback
            )
            ViewType.TITLE_SERIES.id -> ProgramTitleSeriesViewHolder.create(
                context, inflater, parent, formatter, callback
            )
            ViewType.TITLE_RELATED.id -> ProgramTitleRelatedViewHolder.create(
                context, inflater, parent, formatter, callback
            )
            ViewType.TITLE_RECOMMEND.id -> ProgramTitleRecommendViewHolder.create(
                context, inflater, parent, formatter, callback
            )
            CatalogsContentType.EPISODE.id -> ProgramGridEpisodeViewHolder.create(
                context, inflater, parent, formatter, callback
            )
            ViewType.TAB.id -> ProgramHeadViewHolder.create(
                context, inflater, parent, formatter, callback, mGetTabLayoutCallback
            )
            ViewType.SERIES_NO_DATA.id -> ProgramNoSeriesViewHolder.create(
                context, inflater, parent, formatter, callback
            )
            ViewType.SPACER.id -> ProgramSpacerViewHolder.create(
                context, inflater, parent, formatter, callback
            )
            ViewType.SNS.id -> ProgramSnsViewHolder.create(
                context, inflater, parent, formatter, callback
            )
            else -> GridProgramViewHolder.create(context, inflater, parent, formatter, callback)
        }.apply {
            viewHolder = this
        }
            ?: GridProgramViewHolder.create(context, inflater, parent, formatter, callback)
    }

    override fun _onBindViewHolder(
        holder: RecyclerView.ViewHolder,
        item: ProgramContent,
        position: Int,
        isSelected: Boolean
    ) {
        onBindViewHolderCallback?.invoke(holder, item, position, isSelected)

        // Tab and spacer rows are bound through their helper lookups. The tab row gets a
        // DetailContent copy of the item and the tab-layout callback.
        if (item.viewType.isTab) {
            holder.getTabViewHolderOrNull()?.onBind(item.toDetailContent(), position, isSelected, mGetTabLayoutCallback)
        } else if (item.viewType.isSpacer) {
            holder.getSpacerViewHolderOrNull()?.onBind(item.spacerItem, position, isSelected)
        } else {
            // The cast throws a ClassCastException if a non-tab, non-spacer row with contentData
            // has a holder that is not an AbsContentViewHolder.
            item.contentData?.let {
                (holder as AbsContentViewHolder<*>).bind(it, position, isSelected)
            }
            // Series count and favorites are applied after the generic bind, and even when
            // contentData is null.
            if (holder is ProgramTitleSeriesViewHolder) {
                holder.setSeriesCount(item.seriesCount)
            }
            if (holder is ProgramTopInfoViewHolder) {
                holder.setFavorites(item)
            }
        }
    }

    override fun getItemConfig(item: ProgramContent, position: Int) =
        when (item.viewType) {
            // Content cells take one span, and every other row spans the full width, so titles,
            // tabs and spacers each sit on a row of their own.
            ViewType.CONTENT -> GridControl.ItemConfig(1)
            else -> GridControl.ItemConfig(spanCount, false, false, false, false)
        }

    // 指定位置以前で最も近いタブの位置を返す（無ければ-1）
    override fun getHeaderPositionForItem(itemPosition: Int): Int {
        var position = itemPosition
        // Walks back one row at a time. For example, with a tab at 3, a query for 7 checks 7, 6,
        // 5, 4 and returns 3. With no tab at 0 to 2, a query for 2 returns -1. The starting
        // position must lie inside the list.
        while (!isHeader(position)) {
            if (--position < 0) {
                position = -1
                break
            }
        }
        return position
    }

    /**
     * Indexes the list directly, so a position outside it throws, unlike getItemPositionViewType.
     */
    fun isHeader(itemPosition: Int) = list[itemPosition].viewType == ViewType.TAB

    /**
     * Out-of-range positions yield NONE instead of throwing.
     */
    override fun getItemPositionViewType(itemPosition: Int) = list.getOrNull(itemPosition)?.viewType ?: ViewType.NONE

    override fun getItems(): ArrayList<DetailContent> {
        // This local list shadows the adapter's list, which is why the loop reads this.list. It
        // builds a new list in the same order on every call.
        val list = arrayListOf<DetailContent>()
        for (content in this.list) {
            list.add(content.toDetailContent())
        }
        return list
    }

    override fun changeTabHighlight(viewType: ViewType) {
        // Does nothing until setHeaderCallback has been called.
        mChangeTabHighlightCallback?.invoke(viewType)
    }

    override fun changeStickyHeader(toSticky: Boolean) {
        Timber.i("changeStickyHeader $toSticky")
        mChangeStickyHeaderCallback?.invoke(toSticky)
    }

    fun setHeaderCallback(
        changeHeaderCallback: (Boolean) -> Unit,
        getTabLayoutCallback: () -> RecyclerView?,
        changeTabHighlightCallback: (ViewType) -> Unit
    ) {
        // Each call replaces all three earlier callbacks.
        mChangeStickyHeaderCallback = changeHeaderCallback
        mGetTabLayoutCallback = getTabLayoutCallback
        mChangeTabHighlightCallback = changeTabHighlightCallback
    }

    // タブの更新フラグを変更する
    fun requestTabItemRefresh(withNotify: Boolean = false) {
        // Only the first TAB row is flagged. The pair's first value is used as the adapter
        // position and its second value is the row item. Without withNotify no rebind is
        // requested, and with no TAB row nothing happens.
        list.firstIndexesOrNull {
            it.viewType == ViewType.TAB
        }?.let {
            it.second.forceRefresh = true
            if (withNotify) {
                notifyItemChanged(it.first)
            }
        }
    }

    fun updateFavoritesProgramContent(updatedProgramContent: ProgramContent) {
        // Only the first TOP_PROGRAM row is replaced, and only when it is unequal to the new
        // content. The replacement is stored whatever its own viewType is. With no TOP_PROGRAM
        // row, nothing changes.
        val updateIndex = list.indexOfFirst { it.viewType == ViewType.TOP_PROGRAM }
        if (updateIndex != -1 && list[updateIndex] != updatedProgramContent) {
            list[updateIndex] = updatedProgramContent
            notifyItemChanged(updateIndex)
        }
    }
}
