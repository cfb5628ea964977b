/*
 * Builds the sticky header row of a program page, into which a tab list RecyclerView supplied by a
 * callback is moved. An Android view can have only one parent, so the tab list is detached from
 * its current parent before each add. create places it when the holder is built, and onBind moves
 * it again only when the item's forceRefresh flag is set, then clears that flag. The content hooks
 * inherited from AbsContentViewHolder return null or do nothing, because this row shows no
 * thumbnail, click, selection or ripple.
 */
package jp.co.quavero.tbsplayer.feature.program.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView

import androidx.recyclerview.widget.RecyclerView

import jp.co.quavero.tbsplayer.databinding.ItemDetailStickyHedaerBinding
import jp.co.quavero.tbsplayer.feature.catalog.adapter.AbsContentViewHolder
import jp.co.quavero.tbsplayer.feature.catalog.adapter.ContentFormatter
import jp.co.quavero.tbsplayer.feature.catalog.callback.CatalogCallback
import jp.co.quavero.tbsplayer.model.DetailContent
import jp.co.quavero.tbsplayer.model.catalogs.content.CatalogsContentData

import timber.log.Timber

open class ProgramHeadViewHolder(
    context: Context, binding: ItemDetailStickyHedaerBinding,
    formatter: ContentFormatter, callback: CatalogCallback?
) : AbsContentViewHolder<ItemDetailStickyHedaerBinding>(context, binding, formatter, callback) {
    companion object {
        fun create(
            context: Context,
            inflater: LayoutInflater,
            parent: ViewGroup,
            formatter: ContentFormatter,
            callback: CatalogCallback?,
            tabCallback: (() -> RecyclerView?)?
        ): ProgramHeadViewHolder {
            Timber.d("ProgramHeadViewHolder create")
            val binding = ItemDetailStickyHedaerBinding.inflate(inflater, parent, false)
            // A null callback and a null result both take the GONE branch, leaving the header
            // empty.
            val tabView = tabCallback?.invoke()
            Timber.i("HeadViewHolder create ${tabView}")
            if (tabView != null) {
                binding.stickyHeader.visibility = View.VISIBLE
                // the tab list moves here from the header of a holder built before
                (tabView.parent as? ViewGroup)?.removeView(tabView)
                binding.stickyHeader.addView(tabView)
            } else {
                binding.stickyHeader.visibility = View.GONE
            }
            return ProgramHeadViewHolder(context, binding, formatter, callback)
        }
    }

    /**
     * Takes a DetailContent, so it is a separate entry point from the overridden bindData below,
     * which is empty.
     */
    fun onBind(item: DetailContent, position: Int, isSelected: Boolean, tabCallback: (() -> RecyclerView?)?) {
        val tabView = tabCallback?.invoke()
        Timber.i("HeadViewHolder onBind ${tabView}")
        if(tabView != null) {
            binding.stickyHeader.visibility = View.VISIBLE
            // Without forceRefresh the tab view placed earlier stays as it is, so a plain rebind
            // does not move it.
            if (item.forceRefresh) {
                // Clearing the header first makes the tab list its only child, even if some other
                // view had been added.
                binding.stickyHeader.removeAllViews()
                (tabView.parent as? ViewGroup)?.removeView(tabView)
                binding.stickyHeader.addView(tabView)
                // Resetting the flag on the item means later binds of the same item skip the move.
                item.forceRefresh = false
            }
        } else {
            // GONE hides the header and frees its layout space, but any tab view already inside
            // stays attached.
            binding.stickyHeader.visibility = View.GONE

        }
    }

    /**
     * The header has no thumbnail, clickable, selected or ripple view, so these hooks return null.
     */
    override fun getThumbnailView(item: CatalogsContentData): ImageView? {
        return null
    }

    override fun getThumbnailUrl(item: CatalogsContentData): String? {
        return null
    }

    /**
     * Left empty because the header's content comes through onBind above.
     */
    override fun bindData(item: CatalogsContentData, position: Int, isSelected: Boolean) {
    }

    override fun getClickableView(): View? {
        return null
    }

    override fun getSelectedView(): View? {
        return null
    }

    override fun getRippleView(): View? {
        return null
    }
}
