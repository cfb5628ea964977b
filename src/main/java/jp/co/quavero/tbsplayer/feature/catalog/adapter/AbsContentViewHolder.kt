/*
 * Base view holder for one catalog content item. bind loads the thumbnail, wires touch feedback
 * and a click handler, then leaves the text fields to a subclass's bindData. Subclasses supply
 * views through abstract getters, and any of them may return null to skip that step. A click on a
 * PROGRAM item goes to onProgramRequested and any other type goes to onDetailRequested; with a
 * null callback a click does nothing.
 */
package jp.co.quavero.tbsplayer.feature.catalog.adapter

import android.content.Context
import android.view.View
import android.widget.ImageView

import androidx.databinding.ViewDataBinding

import jp.co.quavero.tbsplayer.feature.catalog.callback.CatalogCallback
import jp.co.quavero.tbsplayer.feature.parts.adapter.AbsViewHolder
import jp.co.quavero.tbsplayer.model.catalogs.content.CatalogsContentData
import jp.co.quavero.tbsplayer.model.catalogs.content.CatalogsContentType

abstract class AbsContentViewHolder<VB : ViewDataBinding>(
    protected val context: Context,
    binding: VB,
    protected val formatter: ContentFormatter,
    protected val callback: CatalogCallback?
) : AbsViewHolder<CatalogsContentData, VB>(binding) {
    /** サムネイルView. */
    protected abstract fun getThumbnailView(item: CatalogsContentData): ImageView?

    /** サムネイルURL. */
    protected abstract fun getThumbnailUrl(item: CatalogsContentData): String?

    /** 選択マークView. */
    protected abstract fun getSelectedView(): View?

    /** タップ制御用View. */
    protected abstract fun getRippleView(): View?

    /** クリック用View. */
    protected abstract fun getClickableView(): View?

    /** サムネイルサイズ. */
    protected open fun getThumbnailSize(): ThumbnailBinder.Size? = ThumbnailBinder.Size.NORMAL

    /**
     * The clickable view is fetched once and reused for both the touch binding and the click
     * listener. bindData runs last, after the shared wiring.
     */
    override fun bind(item: CatalogsContentData, position: Int, isSelected: Boolean) {
        val clickableView = getClickableView()
        // The thumbnail and touch feedback are set up only when a thumbnail view exists; without
        // one, the click listener is still attached.
        getThumbnailView(item)?.let { imageView ->
            loadThumbnail(imageView, getThumbnailUrl(item))
            TouchActionBinder.bind(getSelectedView(), getRippleView(), clickableView)
        }
        // The listener captures this item. Setting it on every bind replaces the listener left by
        // the item the recycled holder showed before.
        clickableView?.setOnClickListener {
            // Types are compared by id, not by enum instance.
            if (item.contentType.id == CatalogsContentType.PROGRAM.id) {
                requestProgram(item)
            } else {
                requestDetail(item)
            }
        }
        bindData(item, position, isSelected)
    }

    /**
     * By default loads at getThumbnailSize(), which is NORMAL unless a subclass overrides it.
     */
    protected open fun loadThumbnail(imageView: ImageView, url: String?) {
        ThumbnailBinder.bind(imageView, url, getThumbnailSize())
    }

    /**
     * Passes the contentId and the whole item to the callback; override to change where program
     * clicks go.
     */
    protected open fun requestProgram(item: CatalogsContentData) {
        callback?.onProgramRequested(item.contentId, item)
    }

    /**
     * Passes the contentId and the whole item to the callback; override to change where detail
     * clicks go.
     */
    protected open fun requestDetail(item: CatalogsContentData) {
        callback?.onDetailRequested(item.contentId, item)
    }

    /** データバインド. */
    protected abstract fun bindData(item: CatalogsContentData, position: Int, isSelected: Boolean)
}
