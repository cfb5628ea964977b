/*
 * Holds the row shown for a program with no series data. create inflates its binding and wraps it.
 * bindData is empty and every view and thumbnail hook of AbsContentViewHolder returns null, so
 * whatever the row shows comes from its layout alone.
 */
package jp.co.quavero.tbsplayer.feature.program.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView

import jp.co.quavero.tbsplayer.databinding.ItemProgramSeriesNoDataBinding
import jp.co.quavero.tbsplayer.feature.catalog.adapter.AbsContentViewHolder
import jp.co.quavero.tbsplayer.feature.catalog.adapter.ContentFormatter
import jp.co.quavero.tbsplayer.feature.catalog.callback.CatalogCallback
import jp.co.quavero.tbsplayer.model.catalogs.content.CatalogsContentData

import timber.log.Timber

class ProgramNoSeriesViewHolder(
    context: Context,
    binding: ItemProgramSeriesNoDataBinding,
    formatter: ContentFormatter,
    callback: CatalogCallback?
) : AbsContentViewHolder<ItemProgramSeriesNoDataBinding>(context, binding, formatter, callback) {

    companion object {
        fun create(
            context: Context,
            inflater: LayoutInflater,
            parent: ViewGroup,
            formatter: ContentFormatter,
            callback: CatalogCallback?
        ): ProgramNoSeriesViewHolder {
            Timber.d("ProgramNoSeriesViewHolder create")
            // attachToRoot is false because RecyclerView adds the item view to the parent itself.
            val binding = ItemProgramSeriesNoDataBinding.inflate(inflater, parent, false)

            return ProgramNoSeriesViewHolder(context, binding, formatter, callback)
        }
    }

    override fun getRippleView(): View? = null
    override fun getSelectedView(): View? = null
    override fun getThumbnailUrl(item: CatalogsContentData): String? = null
    override fun getThumbnailView(item: CatalogsContentData): ImageView? = null
    override fun getClickableView(): View? = null

    /**
     * Left empty, so binding an item leaves the row unchanged.
     */
    override fun bindData(item: CatalogsContentData, position: Int, isSelected: Boolean) {}
}
