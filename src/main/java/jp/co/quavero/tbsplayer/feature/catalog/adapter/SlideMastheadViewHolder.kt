/*
 * Builds and fills the masthead row, a paged feature carousel with a page indicator. create fixes
 * the pager height from the caller's value and ties the pager to the owner's lifecycle. bind
 * attaches the item's FeaturePagerAdapter, links the indicator and starts the automatic paging.
 */
package jp.co.quavero.tbsplayer.feature.catalog.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.lifecycle.LifecycleOwner

import jp.co.quavero.tbsplayer.databinding.SlideCatalogTopMastheadBinding
import jp.co.quavero.tbsplayer.feature.catalog.callback.CatalogCallback

class SlideMastheadViewHolder(
    context: Context,
    binding: SlideCatalogTopMastheadBinding,
    callback: CatalogCallback?
) : SlideCatalogTopViewHolder<SlideCatalogTopMastheadBinding>(context, binding, callback) {

    companion object {
        fun create(
            context: Context,
            inflater: LayoutInflater,
            lifecycleOwner: LifecycleOwner,
            parent: ViewGroup,
            callback: CatalogCallback?,
            mastheadViewHeight: Int
        ) = SlideCatalogTopMastheadBinding.inflate(inflater, parent, false).apply {
            featureViewPager.setViewPagerHeight(mastheadViewHeight)
            lifecycleOwner.lifecycle.addObserver(featureViewPager)
        }.run {
            SlideMastheadViewHolder(context, this, callback)
        }
    }

    override fun bind(item: CatalogTopItem) {
        with(binding) {
            (item.adapter as? FeaturePagerAdapter)?.let { adapter ->
                featureViewPager.adapter = adapter
                // The indicator is linked only after the adapter is set, so it reads the new page
                // set. An item whose adapter is not a FeaturePagerAdapter leaves the pager
                // untouched.
                featureIndicator.setViewPager(featureViewPager)
                featureViewPager.startAutoLoop()
            }
        }
    }
}
