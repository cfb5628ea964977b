/*
 * Shows the program header at the top of the detail list: a masthead-sized thumbnail plus a block
 * with the title, introduction and cast. The thumbnail hooks hand the base class the image view
 * and the item's thumbnailUrl. The clickable, selected and ripple hooks return null. bindData
 * fills the text fields of the nested info layout from the same CatalogsContentData.
 */
package jp.co.quavero.tbsplayer.feature.detail.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import jp.co.quavero.tbsplayer.databinding.ItemDetailTopProgramBinding
import jp.co.quavero.tbsplayer.feature.catalog.adapter.AbsContentViewHolder
import jp.co.quavero.tbsplayer.feature.catalog.adapter.ContentFormatter
import jp.co.quavero.tbsplayer.feature.catalog.adapter.ThumbnailBinder
import jp.co.quavero.tbsplayer.feature.catalog.callback.CatalogCallback
import jp.co.quavero.tbsplayer.feature.parts.view.TextViewUtils
import jp.co.quavero.tbsplayer.model.catalogs.content.CatalogsContentData

open class TopProgramViewHolder(context: Context, binding: ItemDetailTopProgramBinding, formatter: ContentFormatter, callback: CatalogCallback?)
    : AbsContentViewHolder<ItemDetailTopProgramBinding>(context, binding, formatter, callback) {
    /**
     * Asks the base class for the MASTHEAD thumbnail size instead of its default.
     */
    override fun getThumbnailSize(): ThumbnailBinder.Size = ThumbnailBinder.Size.MASTHEAD

    override fun getThumbnailView(item: CatalogsContentData): ImageView? {
        return binding.imageThumbnail
    }

    override fun getThumbnailUrl(item: CatalogsContentData): String? {
        return item.thumbnailUrl
    }

    override fun getClickableView(): View? = null

    override fun getSelectedView(): View? = null

    override fun getRippleView(): View? = null

    override fun bindData(item: CatalogsContentData, position: Int, isSelected: Boolean) {
        val layoutItemDetailTopProgramInfoBind = binding.layoutItemDetailTopProgramInfo

        layoutItemDetailTopProgramInfoBind.textTitle.text = item.programName

        // Turns each "<br>" tag into a line break; a null firstDescription sets the text to null.
        layoutItemDetailTopProgramInfoBind.textIntroduction.text = item.firstDescription?.replace("<br>", "\n")

        // Cast names are joined with ", ", so ["A", "B"] becomes "A, B"; a null list passes null.
        TextViewUtils.setTextOrGone(
            textView = layoutItemDetailTopProgramInfoBind.textCast,
            text = item.creditNameValue?.joinToString(", ")
        ) {
            // Applies whatever visibility the cast text gets to its heading, so the label shows or
            // hides together with the names.
            visibility -> layoutItemDetailTopProgramInfoBind.textCastTitle.visibility = visibility
        }
    }

    companion object {
        /**
         * Inflates with attachToRoot false because RecyclerView attaches item views itself.
         */
        fun create(context: Context, inflater: LayoutInflater, parent: ViewGroup, formatter: ContentFormatter, callback: CatalogCallback?): TopProgramViewHolder {
            val binding = ItemDetailTopProgramBinding.inflate(inflater, parent, false)
            return TopProgramViewHolder(context, binding, formatter, callback)
        }
    }

}
