/*
 * Binds one related-program item for the detail screen's adapter, built on the shared content view
 * holder base. The companion factory inflates the item layout and wraps it. The overrides hand the
 * base class the thumbnail image view and the item's thumbnail URL, and return null for the
 * selected, clickable and ripple views. Binding only makes the whole row request that item's
 * program when tapped.
 */
package jp.co.quavero.tbsplayer.feature.detail.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import jp.co.quavero.tbsplayer.databinding.ItemDetailBottomProgramBinding
import jp.co.quavero.tbsplayer.feature.catalog.adapter.AbsContentViewHolder
import jp.co.quavero.tbsplayer.feature.catalog.adapter.ContentFormatter
import jp.co.quavero.tbsplayer.feature.catalog.callback.CatalogCallback
import jp.co.quavero.tbsplayer.model.catalogs.content.CatalogsContentData

/**
 *
 * 関連番組ViewHolderクラス
 *
 */
class BottomProgramViewHolder(
    context: Context,
    binding: ItemDetailBottomProgramBinding,
    formatter: ContentFormatter,
    callback: CatalogCallback?
) : AbsContentViewHolder<ItemDetailBottomProgramBinding>(context, binding, formatter, callback) {

    companion object {
        fun create(
            context: Context,
            inflater: LayoutInflater,
            parent: ViewGroup,
            formatter: ContentFormatter,
            callback: CatalogCallback?
        ): BottomProgramViewHolder {
            // Passing parent supplies layout params, while false leaves attaching the view to
            // whoever owns the holder.
            val myBinding = ItemDetailBottomProgramBinding.inflate(inflater, parent, false)
            return BottomProgramViewHolder(context, myBinding, formatter, callback)
        }
    }

    override fun getThumbnailView(item: CatalogsContentData): ImageView? {
        return binding.thumbnailImage
    }

    override fun getSelectedView(): View? {
        return null
    }

    /**
     * Taken straight from the item, so it may be null.
     */
    override fun getThumbnailUrl(item: CatalogsContentData): String? {
        return item.thumbnailUrl
    }

    override fun getClickableView(): View? {
        return null
    }

    override fun getRippleView(): View? {
        return null
    }

    /**
     * Position and isSelected are ignored; each bind replaces the root listener, so a reused
     * holder always requests the item bound last.
     */
    override fun bindData(item: CatalogsContentData, position: Int, isSelected: Boolean) {
        binding.root.setOnClickListener { requestProgram(item) }
    }
}
