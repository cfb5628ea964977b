/*
 * Shows a spacer row in the catalog list. It reports no thumbnail, selection, ripple or clickable
 * view, and its bindData ignores the content item. Visibility and size are set only through onBind
 * from a SpacerItem. create inflates the binding and wraps it in a new holder.
 */
package jp.co.quavero.tbsplayer.feature.detail.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView

import jp.co.quavero.tbsplayer.databinding.ItemCatalogSpacerBinding
import jp.co.quavero.tbsplayer.feature.catalog.adapter.AbsContentViewHolder
import jp.co.quavero.tbsplayer.feature.catalog.adapter.ContentFormatter
import jp.co.quavero.tbsplayer.feature.catalog.callback.CatalogCallback
import jp.co.quavero.tbsplayer.model.SpacerItem
import jp.co.quavero.tbsplayer.model.catalogs.content.CatalogsContentData

open class SpacerViewHolder(
        context: Context,
        binding: ItemCatalogSpacerBinding,
        formatter: ContentFormatter,
        callback: CatalogCallback?
) : AbsContentViewHolder<ItemCatalogSpacerBinding>(context, binding, formatter, callback) {

    /**
     * Returns null, together with the other view getters below, because the spacer has no image or
     * interactive parts.
     */
    override fun getThumbnailView(item: CatalogsContentData): ImageView? {
        return null
    }
    override fun getSelectedView(): View? = null
    override fun getRippleView(): View? = null
    override fun getClickableView(): View? = null

    override fun getThumbnailUrl(item: CatalogsContentData): String? {
        return null
    }

    /**
     * Left empty because a spacer takes its settings from a SpacerItem, not from catalog content.
     */
    override fun bindData(item: CatalogsContentData, position: Int, isSelected: Boolean) {
    }

    /**
     * A null item leaves the view unchanged. Each null field keeps the current value, so an item
     * with only height 24 changes only the spacer's height, set as 24 in layout-param units.
     */
    fun onBind(item: SpacerItem?, position: Int, isSelected: Boolean) {
        val nonNullItem = item ?: return
        // visible
        var visible = nonNullItem.isVisible
        if (visible != null) {
            binding.root.visibility = if (visible) View.VISIBLE else View.GONE
        }

        val width = nonNullItem.width
        val height = nonNullItem.height
        if (height != null || width != null) {
            val spacer = binding.spacer
            val layoutParams = binding.spacer.layoutParams
            if (width != null) {
                layoutParams.width = width
            }
            if (height != null) {
                layoutParams.height = height
            }
            // The changed params are assigned back to the spacer so that its new size takes
            // effect.
            spacer.layoutParams = layoutParams
        }
    }

    companion object {
        fun create(
                context: Context,
                inflater: LayoutInflater,
                parent: ViewGroup,
                formatter: ContentFormatter,
                callback: CatalogCallback?
        ): SpacerViewHolder {
            // attachToParent is false, so the row is not added to parent here; parent only
            // supplies the layout params.
            val binding = ItemCatalogSpacerBinding.inflate(inflater, parent, false)
            return SpacerViewHolder(context, binding, formatter, callback)
        }
    }
}
