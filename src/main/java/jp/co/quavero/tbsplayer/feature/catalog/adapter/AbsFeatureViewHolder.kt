/*
 * Feature holder that shows only the item's thumbnail from item.thumbnailUrl; clicks and image
 * loading come from AbsContentViewHolder.
 */
package jp.co.quavero.tbsplayer.feature.catalog.adapter

import android.content.Context

import androidx.databinding.ViewDataBinding

import jp.co.quavero.tbsplayer.feature.catalog.callback.CatalogCallback
import jp.co.quavero.tbsplayer.model.catalogs.content.CatalogsContentData

internal abstract class AbsFeatureViewHolder<VB : ViewDataBinding>(
    context: Context,
    binding: VB,
    formatter: ContentFormatter,
    callback: CatalogCallback?
) : AbsContentViewHolder<VB>(context, binding, formatter, callback) {
    override fun getThumbnailUrl(item: CatalogsContentData): String? = item.thumbnailUrl

    /**
     * There are no text fields to fill, so data binding does nothing.
     */
    override fun bindData(item: CatalogsContentData, position: Int, isSelected: Boolean) = Unit
}
