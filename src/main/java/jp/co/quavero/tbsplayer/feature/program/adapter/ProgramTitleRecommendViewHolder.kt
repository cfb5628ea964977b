/*
 * Wraps a row whose content comes only from its inflated layout. bindData ignores the catalog item
 * and every view and thumbnail hook returns null, so the holder gives the base class no clickable,
 * ripple, selected or thumbnail view. Instances come from the companion create, which inflates the
 * layout against the parent without attaching it and hands context, formatter and callback
 * unchanged to AbsContentViewHolder.
 */
package jp.co.quavero.tbsplayer.feature.program.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView

import jp.co.quavero.tbsplayer.databinding.ItemProgramTitleRecommendBinding
import jp.co.quavero.tbsplayer.feature.catalog.adapter.AbsContentViewHolder
import jp.co.quavero.tbsplayer.feature.catalog.adapter.ContentFormatter
import jp.co.quavero.tbsplayer.feature.catalog.callback.CatalogCallback
import jp.co.quavero.tbsplayer.model.catalogs.content.CatalogsContentData

import timber.log.Timber

class ProgramTitleRecommendViewHolder(
    context: Context,
    binding: ItemProgramTitleRecommendBinding,
    formatter: ContentFormatter,
    callback: CatalogCallback?
) : AbsContentViewHolder<ItemProgramTitleRecommendBinding>(context, binding, formatter, callback) {

    companion object {

        fun create(
            context: Context, inflater: LayoutInflater, parent: ViewGroup, formatter: ContentFormatter, callback: CatalogCallback?
        ): ProgramTitleRecommendViewHolder {
            Timber.d("ProgramTitleRecommendViewHolder create")
            val binding = ItemProgramTitleRecommendBinding.inflate(inflater, parent, false)
            return ProgramTitleRecommendViewHolder(context, binding, formatter, callback)
        }
    }

    /**
     * Nothing is read from the item, so the row looks the same at every position and selection
     * state.
     */
    override fun bindData(item: CatalogsContentData, position: Int, isSelected: Boolean) {

    }

    /**
     * Null offers no view for click handling on this row.
     */
    override fun getClickableView(): View? {
        return null
    }

    override fun getRippleView(): View? {
        return null
    }

    override fun getSelectedView(): View? {
        return null
    }

    /**
     * No thumbnail target or URL is given for any item, so this holder supplies nothing to load an
     * image into.
     */
    override fun getThumbnailView(item: CatalogsContentData): ImageView? {
        return null
    }

    override fun getThumbnailUrl(item: CatalogsContentData): String? {
        return null
    }


}
