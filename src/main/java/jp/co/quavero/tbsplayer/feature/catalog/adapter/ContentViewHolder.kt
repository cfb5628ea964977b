/*
 * Base view holder for catalog content rows: a subclass implements bind and calls loadThumbnail
 * and requestDetail from it, sharing the context, binding and optional callback passed at
 * construction.
 */
package jp.co.quavero.tbsplayer.feature.catalog.adapter

import android.content.Context
import android.widget.ImageView

import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding

import jp.co.quavero.tbsplayer.feature.catalog.callback.CatalogCallback
import jp.co.quavero.tbsplayer.model.catalogs.content.CatalogsContentData

abstract class ContentViewHolder<VB : ViewBinding>(
        protected val context: Context,
        protected val binding: VB,
        private val callback: CatalogCallback?
) : RecyclerView.ViewHolder(binding.root) {

    /**
     * A subclass overrides this to change the size the default loadThumbnail passes to
     * ThumbnailBinder.
     */
    protected open val thumbnailSize: ThumbnailBinder.Size = ThumbnailBinder.Size.NORMAL

    abstract fun bind(item: CatalogsContentData)

    protected open fun loadThumbnail(imageView: ImageView, url: String?) {
        ThumbnailBinder.bind(imageView, url, thumbnailSize)
    }

    protected fun requestDetail(item: CatalogsContentData) {
        // With no callback, a detail request does nothing.
        callback?.onDetailRequested(item.contentId)
    }
}
