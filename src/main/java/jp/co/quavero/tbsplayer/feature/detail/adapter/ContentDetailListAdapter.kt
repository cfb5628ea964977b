/*
 * Drives the RecyclerView grid of a content detail screen from a list of DetailContent rows, and
 * also serves as the sticky-header source for StickyHeaderItemDecoration. Each row is mapped to a
 * view type, gets a holder and is bound. Content rows take their type from their content type id;
 * every other row uses its own view type id. The mutating helpers find a row by view type or
 * spacer tag, change it in place and call notifyItemChanged for that index. The adapter keeps the
 * last created holder and one cached TopEpisodeViewHolder, and the share and configuration methods
 * forward to the last created holder.
 */
package jp.co.quavero.tbsplayer.feature.detail.adapter

import android.content.Context
import android.content.res.Configuration
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import jp.co.quavero.tbsplayer.extension.firstIndexesOrNull
import jp.co.quavero.tbsplayer.feature.catalog.adapter.AbsContentGridAdapter
import jp.co.quavero.tbsplayer.feature.catalog.adapter.AbsContentViewHolder
import jp.co.quavero.tbsplayer.feature.catalog.callback.CatalogCallback
import jp.co.quavero.tbsplayer.feature.catalog.callback.FavoritesCallback
import jp.co.quavero.tbsplayer.feature.parts.adapter.GridControl
import jp.co.quavero.tbsplayer.model.DetailContent
import jp.co.quavero.tbsplayer.model.catalogs.content.CatalogsContentData
import jp.co.quavero.tbsplayer.model.catalogs.content.CatalogsContentType

import timber.log.Timber

class ContentDetailListAdapter(
        context: Context,
        callback: CatalogCallback?,
        private val favoritesCallback: FavoritesCallback,
) : AbsContentGridAdapter<DetailContent, RecyclerView.ViewHolder>(context, callback), StickyHeaderItemDecoration.StickyHeaderListener {
    /**
     * Set by setHeaderCallback and invoked when the sticky decoration reports whether the header
     * should become sticky.
     */
    private var mChangeStickyHeaderCallback: ((Boolean) -> Unit)? = null

    /**
     * Passed to HeadViewHolder at creation and on each bind, and null until setHeaderCallback
     * runs.
     */
    private var mGetTabLayoutCallback: (() -> RecyclerView?)? = null

    private var mChangeTabHighlightCallback: ((DetailContent.ViewType) -> Unit)? = null

    /**
     * Runs before the adapter's own binding of every row, so a host sees each holder first.
     */
    var onBindViewHolderCallback: ((RecyclerView.ViewHolder, DetailContent, Int, Boolean) -> Unit)? = null

    protected var hasSubtitles: Boolean? = null

    /**
     * Cached so that later requests for the top episode view type reuse the same instance instead
     * of creating another.
     */
    private var topEpisodeViewHolder: TopEpisodeViewHolder? = null
    /**
     * The most recently created holder of any type, and the only one that setShareSnsCallback and
     * onConfigurationChanged act on.
     */
    private var viewHolder: RecyclerView.ViewHolder? = null

    override fun getItemViewType(position: Int): Int {
        return when(list[position].viewType) {
            // A CONTENT row uses its content type id: an episode gives
            // CatalogsContentType.EPISODE.id, which onCreateViewHolder maps to
            // GridEpisodeViewHolder. A CONTENT row without contentData or contentType throws here.
            DetailContent.ViewType.CONTENT -> list[position].contentData?.contentType?.id!!
            else -> list[position].viewType.id
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        Timber.i("onCreateViewHolder $viewType")
        // Ids that match no branch fall to GridProgramViewHolder, so every content type other than
        // episode renders as a program grid cell.
        viewHolder = when {
            viewType == DetailContent.ViewType.TOP_PROGRAM.id -> {
                TopProgramViewHolder.create(
                        context, inflater, parent, formatter, callback
                )
            }
            viewType == DetailContent.ViewType.TOP_EPISODE.id -> {
                topEpisodeViewHolder = topEpisodeViewHolder ?: TopEpisodeViewHolder.create(
                        context, inflater, parent, formatter, callback, favoritesCallback
                )
                topEpisodeViewHolder!!
            }
            viewType == DetailContent.ViewType.TITLE_SERIES.id -> {
                TitleSeriesViewHolder.create(context, inflater, parent, formatter, callback)
            }
            viewType == DetailContent.ViewType.TITLE_RELATED.id -> {
                TitleRelatedViewHolder.create(context, inflater, parent, formatter, callback)
            }
            viewType == DetailContent.ViewType.TITLE_RECOMMEND.id -> {
                TitleRecommendViewHolder.create(context, inflater, parent, formatter, callback)
            }
            viewType == CatalogsContentType.EPISODE.id -> {
                GridEpisodeViewHolder.create(context, inflater, parent, formatter, callback)
            }
            viewType == DetailContent.ViewType.TAB.id -> {
                HeadViewHolder.create(context, inflater, parent, formatter, callback, mGetTabLayoutCallback)
            }
            viewType == DetailContent.ViewType.SPACER.id -> {
                SpacerViewHolder.create(context, inflater, parent, formatter, callback)
            }
            viewType == DetailContent.ViewType.BOTTOM_PROGRAM.id -> {
                BottomProgramViewHolder.create(context, inflater, parent, formatter, callback)
            }
            else -> {
                GridProgramViewHolder.create(context, inflater, parent, formatter, callback)
            }
        }
        return viewHolder ?: GridProgramViewHolder.create(context, inflater, parent, formatter, callback)
    }

    override fun _onBindViewHolder(holder: RecyclerView.ViewHolder, item: DetailContent, position: Int, isSelected: Boolean) {
        onBindViewHolderCallback?.invoke(holder, item, position, isSelected)
        // Tab and spacer rows are bound through safe casts, so a holder of the wrong type is
        // skipped without error.
        when {
            item.viewType.isTab -> {
                holder.getTabViewHolderOrNull()?.onBind(item, position, isSelected, mGetTabLayoutCallback)
            }
            item.viewType.isSpacer -> {
                holder.getSpacerViewHolderOrNull()?.onBind(item.spacerItem, position, isSelected)
            }
            else -> when (holder) {
                is TopEpisodeViewHolder -> {
                    // Besides the content, the top episode holder receives the row's program data
                    // and its favorites state.
                    item.contentData?.let { holder.bind(it, position, isSelected) }
                    holder.setProgramContentData(item.programData)
                    holder.setFavorites(item)
                }
                else -> {
                    // Every other holder is treated as an AbsContentViewHolder and is bound only
                    // when the row has contentData.
                    item.contentData?.let { (holder as AbsContentViewHolder<*>).bind(it, position, isSelected) }
                }
            }
        }
    }

    /**
     * @return 先頭アイテムのコンテンツ種別が再生可能か否か
     */
    fun isTopContentTypeEpisode(): Boolean {
        // An empty list or a first row without content gives false.
        val firstItemContentData = list.getOrNull(0)?.contentData
        return firstItemContentData?.contentType?.hasPlayback ?: false
    }

    fun getTopEpisodeItemPosition(): Int {
        // Gives -1 when no top episode row exists.
        return list.indexOfFirst { it.viewType == DetailContent.ViewType.TOP_EPISODE }
    }

    /**
     * 最上段エピソードの字幕有無を更新して再描画する
     * @param hasSubtitles 最上段エピソードの字幕有無
     */
    fun updateSubtitles(hasSubtitles: Boolean) {
        val index = getTopEpisodeItemPosition()
        if (index >= 0) {
            val item = list[index]
            // Changes the content object in place, so the rebind after notifyItemChanged reads the
            // new flag.
            item.contentData?.hasSubtitles = hasSubtitles
            notifyItemChanged(index)
        }
    }

    /**
     * 最後に生成したViewHolderにSNS共有用のコールバックを設定
     */
    fun setShareSnsCallback(playbackPosCallback: (() -> Long), dialogVisibleCallback: ((Boolean) -> Unit)) {
        Timber.i("setShareSnsCallback")
        // Does nothing when the last created holder is not a top or grid episode holder, even if
        // such holders exist elsewhere in the list.
        viewHolder?.let {
            if (it is TopEpisodeViewHolder) {
                it.setShareSnsCallback(playbackPosCallback, dialogVisibleCallback)
            } else if (it is GridEpisodeViewHolder) {
                it.setShareSnsCallback(playbackPosCallback, dialogVisibleCallback)
            }
        }
    }

    /**
     * 構成変更を最後に生成したTopEpisodeViewHolderへ通知
     */
    fun onConfigurationChanged(newConfig: Configuration) {
        Timber.i("onConfigurationChanged")
        viewHolder?.let {
            if (it is TopEpisodeViewHolder) {
                it.onConfigurationChanged(newConfig)
            }
        }
    }

    override fun getItemConfig(item: DetailContent, position: Int): GridControl.ItemConfig {
        return when (item.viewType) {
            // Content rows take one column, and every other row spans the full grid width with the
            // remaining flags false.
            DetailContent.ViewType.CONTENT -> GridControl.ItemConfig(1)
            DetailContent.ViewType.BOTTOM_PROGRAM -> GridControl.ItemConfig(spanCount, false, false, false, false)
            else -> GridControl.ItemConfig(spanCount, false, false, false, false)
        }
    }


    /**
     * Among listed rows of the same show_content_id, returns the one with the smallest
     * episode_number above the given one. For example, with current episode 3 and rows 5 and 4, it
     * returns 4. It gives null when the input lacks a show id or episode number, or when no later
     * episode is listed.
     */
    fun getNextEpisode(content: CatalogsContentData?): CatalogsContentData? {
        content ?: return null
        content.tv_episode_info ?: return null
        val showContentId = content.tv_episode_info!!.show_content_id ?: return null
        val ep = content.tv_episode_info!!.episode_number ?: return null
        // 次話を選ぶ
        return list.filter {
            val hitShow = it.contentData?.tv_episode_info?.show_content_id == showContentId
            val hitEp = it.contentData?.tv_episode_info?.episode_number?.let { number -> number > ep } ?: false
            hitShow && hitEp
        }.minByOrNull {
            it.contentData?.tv_episode_info?.episode_number ?: -1
        }?.contentData
    }

    fun updateBottomSpaceByTag(tag: String, width: Int? = null, height: Int? = null, isVisible: Boolean? = null) {
        // With every option null there is nothing to change, so no redundant notify is sent.
        if (width == null && height == null && isVisible == null) return
        // Uses the first spacer whose tag matches and returns when there is none. Only non-null
        // arguments overwrite the spacer's values.
        val (index, Item) = list.firstIndexesOrNull {
            it.viewType.isSpacer and (it.spacerItem?.tag == tag)
        } ?: return
        Item.spacerItem?.apply {
            isVisible?.let { this.isVisible = it }
            width?.let { this.width = it }
            height?.let { this.height = it }
        }
        notifyItemChanged(index)
    }

    fun requestTabItemRefresh(withNotify: Boolean = false) {
        val (index, Item) = list.firstIndexesOrNull {
            it.viewType == DetailContent.ViewType.TAB
        } ?: return
        // With withNotify false the flag only takes effect on the row's next bind.
        Item.forceRefresh = true
        if (withNotify) {
            notifyItemChanged(index)
        }
    }


    /**
     * Walks backward from itemPosition, inclusive, to the nearest TAB row. With a tab at 2, item 5
     * gives 2; with no tab at or above the item it gives -1. itemPosition must be a valid index,
     * because isHeader reads the list directly.
     */
    override fun getHeaderPositionForItem(itemPosition: Int): Int {
        var p = itemPosition
        var headerPosition = -1
        do {
            if (this.isHeader(p)) {
                headerPosition = p
                break
            }
            p -= 1
        } while (p >= 0)
        return headerPosition
    }

    fun isHeader(itemPosition: Int): Boolean {
        return list[itemPosition].viewType == DetailContent.ViewType.TAB
    }

    override fun getItemPositionViewType(itemPosition: Int): DetailContent.ViewType {
        // A position outside the list maps to NONE instead of throwing.
        return list.getOrNull(itemPosition)?.viewType ?: DetailContent.ViewType.NONE
    }

    override fun getItems(): ArrayList<DetailContent> {
        // Returns the backing list itself, so a caller's changes alter the adapter's data.
        return list
    }

    override fun changeTabHighlight(viewType: DetailContent.ViewType) {
        mChangeTabHighlightCallback?.invoke(viewType)
    }

    override fun changeStickyHeader(toSticky: Boolean) {
        mChangeStickyHeaderCallback?.invoke(toSticky)
    }

    /**
     * Tab holders created before this call received a null tab-layout supplier.
     */
    fun setHeaderCallback(changeHeaderCallback: (Boolean) -> Unit,
                          getTabLayoutCallback: (() -> RecyclerView?),
                          changeTabHighlightCallback: (DetailContent.ViewType) -> Unit) {
        mChangeStickyHeaderCallback = changeHeaderCallback
        mGetTabLayoutCallback = getTabLayoutCallback
        mChangeTabHighlightCallback = changeTabHighlightCallback
    }

    override fun getItemCount(): Int = list.size

    /**
     * お気に入りデータ更新された際の再描画
     *
     * @param updatedDetailContent 更新後のお気に入り
     */
    fun updateFavoritesDetailContent(updatedDetailContent: DetailContent) {
        val index = list.indexOfFirst { it.viewType == DetailContent.ViewType.TOP_EPISODE }
        // A missing top episode row, or an update equal to the current row, leaves the list
        // unchanged and sends no notify.
        if (index == -1 || list[index] == updatedDetailContent) {
            return
        }

        list[index] = updatedDetailContent
        notifyItemChanged(index)
    }

}
