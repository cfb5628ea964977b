/*
 * Holds a fixed row built from its inflated layout, with no data bound to it. The companion create
 * inflates against the parent for layout params and leaves attaching to the caller. It then passes
 * context, formatter and callback unchanged to AbsContentViewHolder. bindData ignores its
 * arguments, and each view and thumbnail hook returns null, so the base class gets no clickable,
 * ripple, selected or thumbnail view from it.
 */
package jp.co.quavero.tbsplayer.feature.program.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView

import jp.co.quavero.tbsplayer.databinding.ItemProgramTitleRelatedBinding
import jp.co.quavero.tbsplayer.feature.catalog.adapter.AbsContentViewHolder
import jp.co.quavero.tbsplayer.feature.catalog.adapter.ContentFormatter
import jp.co.quavero.tbsplayer.feature.catalog.callback.CatalogCallback
import jp.co.quavero.tbsplayer.model.catalogs.content.CatalogsContentData

import timber.log.Timber

class ProgramTitleRelatedViewHolder(
    context: Context,
    binding: ItemProgramTitleRelatedBinding,
    formatter: ContentFormatter,
    callback: CatalogCallback?
) : AbsContentViewHolder<ItemProgramTitleRelatedBinding>(context, binding, formatter, callback) {

    companion object {

        fun create(
            context: Context, inflater: LayoutInflater, parent: ViewGroup, formatter: ContentFormatter, callback: CatalogCallback?
        ): ProgramTitleRelatedViewHolder {
            Timber.d("ProgramTitleRelatedViewHolder create")
            val binding = ItemProgramTitleRelatedBinding.inflate(inflater, parent, false)
            return ProgramTitleRelatedViewHolder(context, binding, formatter, callback)
        }
    }

    /**
     * The item, position and selection flag are all unused, so rebinding never changes what the
     * row shows.
     */
    override fun bindData(item: CatalogsContentData, position: Int, isSelected: Boolean) {

    }

    override fun getClickableView(): View? {
        return null
    }

    /**
     * Null here and in getSelectedView gives no view for ripple or selection state.
     */
    override fun getRippleView(): View? {
        return null
    }

    override fun getSelectedView(): View? {
        return null
    }

    override fun getThumbnailView(item: CatalogsContentData): ImageView? {
        return null
    }

    /**
     * A null URL together with the null thumbnail view leaves nothing for an image load on this
     * row.
     */
    override fun getThumbnailUrl(item: CatalogsContentData): String? {
        return null
    }


}
