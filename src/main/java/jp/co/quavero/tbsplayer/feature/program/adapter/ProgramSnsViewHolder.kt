/*
 * Holds the SNS row of a program page. create inflates the binding and wraps it. On each bind,
 * bindData hands the item to UnextBinder and SnsBinder, each with its own included sub-layout.
 * Every view and thumbnail hook of AbsContentViewHolder returns null, and the class is open so it
 * can be subclassed.
 */
package jp.co.quavero.tbsplayer.feature.program.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView

import jp.co.quavero.tbsplayer.databinding.ItemProgramSnsBinding
import jp.co.quavero.tbsplayer.feature.catalog.adapter.AbsContentViewHolder
import jp.co.quavero.tbsplayer.feature.catalog.adapter.ContentFormatter
import jp.co.quavero.tbsplayer.feature.catalog.callback.CatalogCallback
import jp.co.quavero.tbsplayer.feature.detail.adapter.SnsBinder
import jp.co.quavero.tbsplayer.feature.detail.adapter.UnextBinder
import jp.co.quavero.tbsplayer.model.catalogs.content.CatalogsContentData

import timber.log.Timber

open class ProgramSnsViewHolder(
    context: Context,
    binding: ItemProgramSnsBinding,
    formatter: ContentFormatter,
    callback: CatalogCallback?
) : AbsContentViewHolder<ItemProgramSnsBinding>(context, binding, formatter, callback) {

    companion object {
        fun create(
            context: Context,
            inflater: LayoutInflater,
            parent: ViewGroup,
            formatter: ContentFormatter,
            callback: CatalogCallback?
        ): ProgramSnsViewHolder {
            Timber.d("ProgramSnsViewHolder_ create")
            // attachToRoot is false because RecyclerView adds the item view to the parent itself.
            val binding = ItemProgramSnsBinding.inflate(inflater, parent, false)

            return ProgramSnsViewHolder(context, binding, formatter, callback)
        }
    }

    /**
     * Both binders receive the same item and fill separate included layouts, with UnextBinder
     * called first.
     */
    override fun bindData(item: CatalogsContentData, position: Int, isSelected: Boolean) {
        UnextBinder.bind(
            context,
            binding.layoutItemDetailEpisodeUnext,
            item
        )
        SnsBinder.bind(
            context,
            binding.layoutItemDetailEpisodeSns,
            item
        )
    }

    /**
     * Each hook returns null, so this holder supplies no ripple, selected, clickable or thumbnail
     * view to its base class.
     */
    override fun getRippleView(): View? = null
    override fun getSelectedView(): View? = null
    override fun getThumbnailUrl(item: CatalogsContentData): String? = null
    override fun getThumbnailView(item: CatalogsContentData): ImageView? = null
    override fun getClickableView(): View? = null
}
