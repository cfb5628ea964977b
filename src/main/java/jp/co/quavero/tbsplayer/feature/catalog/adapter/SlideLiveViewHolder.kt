/*
 * Builds and fills a catalog row that shows a titled horizontal list of live items. create
 * inflates the layout, registers the list with the owner's lifecycle and sizes its slides from the
 * catalog_top_slide_ratio_ww resource, all once per holder. bind then runs for each item shown,
 * setting the title and swapping in the item's own adapter and spacing.
 */
package jp.co.quavero.tbsplayer.feature.catalog.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.lifecycle.LifecycleOwner

import jp.co.quavero.tbsplayer.R
import jp.co.quavero.tbsplayer.databinding.SlideCatalogTopLiveBinding
import jp.co.quavero.tbsplayer.feature.catalog.callback.CatalogCallback
import jp.co.quavero.tbsplayer.util.MyScreen

class SlideLiveViewHolder(
    context: Context,
    binding: SlideCatalogTopLiveBinding,
    callback: CatalogCallback?
) : SlideCatalogTopViewHolder<SlideCatalogTopLiveBinding>(context, binding, callback) {

    companion object {
        fun create(
            context: Context,
            inflater: LayoutInflater,
            lifecycleOwner: LifecycleOwner,
            parent: ViewGroup,
            myScreen: MyScreen,
            callback: CatalogCallback?
        ) = SlideCatalogTopLiveBinding.inflate(inflater, parent, false).apply {
            lifecycleOwner.lifecycle.addObserver(liveList)
            CatalogTopAdapter.setupSlider(context, liveList, myScreen, R.integer.catalog_top_slide_ratio_ww)
        }.run {
            SlideLiveViewHolder(context, this, callback)
        }
    }

    override fun bind(item: CatalogTopItem) {
        with(binding) {
            liveTitle.text = item.playlist.display_name
            (item.adapter as? ContentLiveSlideAdapter)?.let { adapter ->
                liveList.swapAdapter(adapter, false)
                // At most one decoration is kept here: the previous item's spacing is dropped
                // before the new adapter's spacing is added, so a recycled holder does not stack
                // gaps.
                if (liveList.itemDecorationCount > 0) liveList.removeItemDecorationAt(0)
                liveList.addItemDecoration(adapter.slideSpaceDecoration)
            }
        }
    }
}
