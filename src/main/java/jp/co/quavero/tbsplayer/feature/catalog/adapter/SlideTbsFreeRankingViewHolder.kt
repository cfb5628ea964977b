/*
 * Builds and fills the free-ranking row, a horizontal slider with no title binding. create
 * inflates the layout, ties tbsFreeRankingList to the lifecycle owner and applies the
 * catalog_top_slide_ratio_w slide ratio once per holder. bind swaps in the item's
 * ContentRankingSlideAdapter and its spacing.
 */
package jp.co.quavero.tbsplayer.feature.catalog.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.lifecycle.LifecycleOwner

import jp.co.quavero.tbsplayer.R
import jp.co.quavero.tbsplayer.databinding.SlideCatalogTopTbsFreeRankingBinding
import jp.co.quavero.tbsplayer.feature.catalog.callback.CatalogCallback
import jp.co.quavero.tbsplayer.util.MyScreen

class SlideTbsFreeRankingViewHolder(
    context: Context,
    binding: SlideCatalogTopTbsFreeRankingBinding,
    callback: CatalogCallback?
) : SlideCatalogTopViewHolder<SlideCatalogTopTbsFreeRankingBinding>(context, binding, callback) {

    companion object {
        fun create(
            context: Context,
            inflater: LayoutInflater,
            lifecycleOwner: LifecycleOwner,
            parent: ViewGroup,
            myScreen: MyScreen,
            callback: CatalogCallback?
        ) = SlideCatalogTopTbsFreeRankingBinding.inflate(inflater, parent, false).apply {
            lifecycleOwner.lifecycle.addObserver(tbsFreeRankingList)
            CatalogTopAdapter.setupSlider(context, tbsFreeRankingList, myScreen, R.integer.catalog_top_slide_ratio_w)
        }.run {
            SlideTbsFreeRankingViewHolder(context, this, callback)
        }
    }

    override fun bind(item: CatalogTopItem) {
        with(binding) {
            (item.adapter as? ContentRankingSlideAdapter)?.let { adapter ->
                tbsFreeRankingList.swapAdapter(adapter, false)
                // Index 0 holds the spacing added by the last bind, so removing it before adding
                // the new one keeps a single decoration on a reused holder. Other adapter types
                // leave the list as it was.
                if (tbsFreeRankingList.itemDecorationCount > 0) tbsFreeRankingList.removeItemDecorationAt(0)
                tbsFreeRankingList.addItemDecoration(adapter.slideSpaceDecoration)
            }
        }
    }
}
