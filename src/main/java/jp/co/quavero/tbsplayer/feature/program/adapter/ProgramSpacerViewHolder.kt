/*
 * Shows or hides a blank spacer row and sizes it from a SpacerItem rather than from catalog
 * content. The companion create inflates the spacer layout and wraps it, passing context,
 * formatter and callback straight to AbsContentViewHolder. The caller then calls onBind to change
 * the view, because bindData leaves it untouched and every view and thumbnail hook returns null.
 */
package jp.co.quavero.tbsplayer.feature.program.adapter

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

import timber.log.Timber

class ProgramSpacerViewHolder(
    context: Context,
    binding: ItemCatalogSpacerBinding,
    formatter: ContentFormatter,
    callback: CatalogCallback?
) : AbsContentViewHolder<ItemCatalogSpacerBinding>(
    context,
    binding,
    formatter,
    callback
) {

    companion object {

        fun create(
            context: Context, inflater: LayoutInflater, parent: ViewGroup, formatter: ContentFormatter, callback: CatalogCallback?
        ): ProgramSpacerViewHolder {
            Timber.d("ProgramSpacerViewHolder create")
            // Passing the parent with attachToParent false lets the root's layout attributes
            // resolve against that parent without adding the row to it here.
            val binding = ItemCatalogSpacerBinding.inflate(inflater, parent, false)
            return ProgramSpacerViewHolder(context, binding, formatter, callback)
        }
    }

    override fun bindData(item: CatalogsContentData, position: Int, isSelected: Boolean) {

    }

    /**
     * A null item returns at once, so visibility and size from an earlier bind stay on the reused
     * view.
     */
    fun onBind(item: SpacerItem?, position: Int, isSelected: Boolean) {
        item ?: return

        // A null isVisible keeps the current visibility. GONE takes the row out of layout instead
        // of leaving empty space.
        item.isVisible?.let {
            binding.root.visibility = if (it) View.VISIBLE else View.GONE
        }

        val width = item.width
        val height = item.height
        // With neither dimension given, the spacer keeps its existing layout params.
        if (height == null && width == null) return

        val spacer = binding.spacer
        val params = binding.spacer.layoutParams
        // Only the dimensions that are present overwrite the params, in pixels. For example, width
        // null and height 24 keeps the old width and sets the height to 24.
        width?.let { params.width = it }
        height?.let { params.height = it }
        // Assigning the params back makes the view request a new layout. Changing the fields alone
        // would not.
        spacer.layoutParams = params

    }

    override fun getClickableView(): View? {
        return null
    }

    override fun getRippleView(): View? {
        return null
    }

    override fun getSelectedView(): View? {
        return null
    }

    override fun getThumbnailView(item: CatalogsContentData): ImageView? {
        return null
    }

    override fun getThumbnailUrl(item: CatalogsContentData): String? {
        return null
    }


}
