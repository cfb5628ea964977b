/*
 * Hosts a RecyclerView obtained from a caller's callback inside the sticky header of a detail
 * list, moving that list out of any previous parent into binding.stickyHeader. When the callback
 * is missing or yields null, the header is hidden with GONE. create performs the first move when
 * the holder is built; onBind repeats it only when the DetailContent has forceRefresh set, then
 * clears the flag so later binds leave the placed list alone. Each inherited content hook returns
 * null or does nothing, so this holder gives the base class no thumbnail, click, selection or
 * ripple view.
 */
package jp.co.quavero.tbsplayer.feature.detail.adapter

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

open class HeadViewHolder(
    context: Context,
    binding: ItemDetailStickyHedaerBinding,
    formatter: ContentFormatter,
    callback: CatalogCallback?
) : AbsContentViewHolder<ItemDetailStickyHedaerBinding>(context, binding, formatter, callback) {

    override fun getThumbnailUrl(item: CatalogsContentData): String? {
        return null
    }

    override fun getThumbnailView(item: CatalogsContentData): ImageView? {
        return null
    }

    override fun bindData(item: CatalogsContentData, position: Int, isSelected: Boolean) {
    }

    /**
     * Example: a bind with forceRefresh true empties the header, detaches the list from its old
     * parent and adds it here; a rebind of the same item then finds forceRefresh false and only
     * sets VISIBLE, keeping the list already in place.
     */
    fun onBind(item: DetailContent, position: Int, isSelected:Boolean, tabCallback: (() -> RecyclerView?)?) {
        val view = tabCallback?.invoke()
        Timber.i("HeadViewHolder onBind " + view)
        if(view != null) {
            binding.stickyHeader.visibility = View.VISIBLE
            if(item.forceRefresh) {
                binding.stickyHeader.removeAllViews()
                (view.parent as? ViewGroup)?.removeView(view)
                binding.stickyHeader.addView(view)
                // Cleared so that later binds of this item do not remove and re-add the list
                // again.
                item.forceRefresh = false
            }
        }
        else {
            binding.stickyHeader.visibility = View.GONE
        }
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

    companion object {

        fun create(
            context: Context,
            inflater: LayoutInflater,
            parent: ViewGroup,
            formatter: ContentFormatter,
            callback: CatalogCallback?,
            tabCallback: (() -> RecyclerView?)?
        ): HeadViewHolder {
            val binding = ItemDetailStickyHedaerBinding.inflate(inflater, parent, false)
            // The callback is called here, apart from onBind, so the list is already inside the
            // header as soon as the holder exists.
            val view = tabCallback?.invoke()
            Timber.i("HeadViewHolder create " + view)
            if(view != null) {
                binding.stickyHeader.visibility = View.VISIBLE
                // the tab list moves here from the header of a view built before (e.g. before the questionnaire)
                (view.parent as? ViewGroup)?.removeView(view)
                binding.stickyHeader.addView(view)
            }
            else {
                binding.stickyHeader.visibility = View.GONE
            }
            return HeadViewHolder(context, binding, formatter, callback)
        }
    }
}
