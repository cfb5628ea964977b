/*
 * Holds the recommend-section title row in the detail list. Every view and URL hook returns null,
 * and bindData writes nothing into the binding, so the row shows only what
 * ItemDetailTitleRecommendBinding inflates. Any text or image on the row comes from that layout,
 * not from the CatalogsContentData passed in.
 */
package jp.co.quavero.tbsplayer.feature.detail.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import jp.co.quavero.tbsplayer.databinding.ItemDetailTitleRecommendBinding
import jp.co.quavero.tbsplayer.feature.catalog.adapter.AbsContentViewHolder
import jp.co.quavero.tbsplayer.feature.catalog.adapter.ContentFormatter
import jp.co.quavero.tbsplayer.feature.catalog.callback.CatalogCallback
import jp.co.quavero.tbsplayer.model.catalogs.content.CatalogsContentData

open class TitleRecommendViewHolder(context: Context, binding: ItemDetailTitleRecommendBinding, formatter: ContentFormatter, callback: CatalogCallback?):
    AbsContentViewHolder<ItemDetailTitleRecommendBinding>(context, binding, formatter, callback) {

    override fun getThumbnailView(item: CatalogsContentData): ImageView? {
        return null
    }

    override fun getThumbnailUrl(item: CatalogsContentData): String? {
        return null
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

    /**
     * Left empty, so rebinding the holder to another item changes nothing on screen.
     */
    override fun bindData(item: CatalogsContentData, position: Int, isSelected: Boolean) {

    }

    companion object {
        /**
         * Inflates with attachToRoot false because RecyclerView attaches item views itself. The
         * parent is passed only so the layout params are resolved.
         */
        fun create(context: Context, inflater: LayoutInflater, parent: ViewGroup, formatter: ContentFormatter, callback: CatalogCallback?): TitleRecommendViewHolder {
            val binding = ItemDetailTitleRecommendBinding.inflate(inflater, parent, false)
            return TitleRecommendViewHolder(context, binding, formatter, callback)
        }
    }
}
