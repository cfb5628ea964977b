/*
 * Builds and fills a catalog row showing a titled horizontal slider of content items. The static
 * create inflates the layout, ties slideList to the lifecycle owner and sizes its slides with the
 * catalog_top_slide_ratio_n ratio. Those steps run once per holder, while bind runs each time the
 * holder shows a CatalogTopItem.
 */
package jp.co.quavero.tbsplayer.feature.catalog.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.lifecycle.LifecycleOwner

import jp.co.quavero.tbsplayer.R
import jp.co.quavero.tbsplayer.databinding.SlideCatalogTopNormalBinding
import jp.co.quavero.tbsplayer.feature.catalog.callback.CatalogCallback
import jp.co.quavero.tbsplayer.util.MyScreen

class SlideNormalViewHolder(
    context: Context,
    binding: SlideCatalogTopNormalBinding,
    callback: CatalogCallback?
) : SlideCatalogTopViewHolder<SlideCatalogTopNormalBinding>(context, binding, callback) {

    companion object {
        fun create(
            context: Context,
            inflater: LayoutInflater,
            lifecycleOwner: LifecycleOwner,
            parent: ViewGroup,
            myScreen: MyScreen,
            callback: CatalogCallback?
        ) = SlideCatalogTopNormalBinding.inflate(inflater, parent, false).apply {
            lifecycleOwner.lifecycle.addObserver(slideList)
            CatalogTopAdapter.setupSlider(context, slideList, myScreen, R.integer.catalog_top_slide_ratio_n)
        }.run {
            SlideNormalViewHolder(context, this, callback)
        }
    }

    override fun bind(item: CatalogTopItem) {
        with(binding) {
            slideTitle.text = item.playlist.display_name
            (item.adapter as? ContentSlideAdapter)?.let { adapter ->
                slideList.swapAdapter(adapter, false)
                // Removes the previous item's spacing decoration before adding the new one,
                // keeping exactly one. If the item's adapter is not a ContentSlideAdapter, only
                // the title changes.
                if (slideList.itemDecorationCount > 0) slideList.removeItemDecorationAt(0)
                slideList.addItemDecoration(adapter.slideSpaceDecoration)
            }
        }
    }
}
