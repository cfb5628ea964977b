/*
 * Binds a catalog program grid cell by returning views from an inflated
 * ItemCatalogPageProgramBinding to the base program holder. Unlike the episode cell, it offers no
 * summary text view, and its create inflates the layout and wraps it in a new holder.
 */
package jp.co.quavero.tbsplayer.feature.detail.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import jp.co.quavero.tbsplayer.databinding.ItemCatalogPageProgramBinding
import jp.co.quavero.tbsplayer.feature.catalog.adapter.AbsProgramViewHolder
import jp.co.quavero.tbsplayer.feature.catalog.adapter.ContentFormatter
import jp.co.quavero.tbsplayer.feature.catalog.callback.CatalogCallback
import jp.co.quavero.tbsplayer.model.catalogs.content.CatalogsContentData

open class GridProgramViewHolder(
    context: Context,
    binding: ItemCatalogPageProgramBinding,
    formatter: ContentFormatter,
    callback: CatalogCallback?
) : AbsProgramViewHolder<ItemCatalogPageProgramBinding>(context, binding, formatter, callback) {

    /**
     * The item is unused, so every program shown in this cell gets the same thumbnail view.
     */
    override fun getThumbnailView(item: CatalogsContentData): ImageView {
        return binding.thumbnailImage
    }

    override fun getTitleTextView(): TextView {
        return binding.titleText
    }

    override fun getClickableView(): View {
        return binding.viewClickable
    }

    override fun getSelectedView(): View {
        return binding.viewSelected
    }

    override fun getRippleView(): View {
        return binding.viewRipple
    }

    /**
     * The nullable return type lets this cell supply no summary view at all, unlike the episode
     * cell.
     */
    override fun getSummaryTextView(): TextView? {
        return null
    }

    companion object {
        fun create(
            context: Context,
            inflater: LayoutInflater,
            parent: ViewGroup,
            formatter: ContentFormatter,
            callback: CatalogCallback?
        ): GridProgramViewHolder {
            // Inflated unattached, because RecyclerView adds the item view to its parent itself.
            val binding = ItemCatalogPageProgramBinding.inflate(inflater, parent, false)
            return GridProgramViewHolder(context, binding, formatter, callback)
        }
    }
}
