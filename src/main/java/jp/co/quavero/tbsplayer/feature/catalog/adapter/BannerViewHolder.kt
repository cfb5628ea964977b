/*
 * Catalog top-screen row that holds a vertical RecyclerView of banners. create inflates the
 * binding and sets up the list once. bind swaps in the CatalogShowcaseBannerAdapter carried by the
 * CatalogTopItem, together with that adapter's spacing decoration.
 */
package jp.co.quavero.tbsplayer.feature.catalog.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.LinearLayoutManager

import jp.co.quavero.tbsplayer.databinding.CatalogBannerListBinding
import jp.co.quavero.tbsplayer.feature.catalog.callback.CatalogCallback

class BannerViewHolder(context: Context, binding: CatalogBannerListBinding, callback: CatalogCallback?)
    : SlideCatalogTopViewHolder<CatalogBannerListBinding>(context, binding, callback) {
    companion object {
        fun create(
            context: Context,
            inflater: LayoutInflater,
            lifecycleOwner: LifecycleOwner,
            parent: ViewGroup,
            callback: CatalogCallback?
        ): BannerViewHolder = CatalogBannerListBinding.inflate(inflater, parent, false).let {
            // Registers the banner list as an observer of the owner's lifecycle, which requires
            // the list to be a LifecycleObserver.
            lifecycleOwner.lifecycle.addObserver(it.bannerList)
            it.bannerList
                .apply {
                    layoutManager = LinearLayoutManager(context).apply {
                        orientation = LinearLayoutManager.VERTICAL
                    }
                }

            BannerViewHolder(context, it, callback)
        }
    }

    override fun bind(item: CatalogTopItem) {
        // Items whose adapter is not a CatalogShowcaseBannerAdapter are ignored, and the previous
        // adapter stays in place.
        val adapter = (item.adapter as? CatalogShowcaseBannerAdapter) ?: return
        binding.bannerList.apply {
            // Passing false keeps the existing views instead of recycling them all before the new
            // adapter takes over.
            swapAdapter(adapter, false)
            // DecorationはAdapter経由で取得できます
            if(itemDecorationCount > 0) removeItemDecorationAt(0)
            val spaceDecoration = adapter.bannerSpaceDecoration
            addItemDecoration(spaceDecoration)

        }
    }
}
