/*
 * Binds a catalog episode grid cell by handing the base episode holder the views of an inflated
 * ItemCatalogPageEpisodeBinding, so the inherited code fills and wires those views while this
 * class only picks them out. The companion create inflates the layout and builds the holder, and
 * setShareSnsCallback passes two sharing callbacks on to SnsBinder.
 */
package jp.co.quavero.tbsplayer.feature.detail.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import jp.co.quavero.tbsplayer.databinding.ItemCatalogPageEpisodeBinding
import jp.co.quavero.tbsplayer.feature.catalog.adapter.AbsEpisodeViewHolder
import jp.co.quavero.tbsplayer.feature.catalog.adapter.ContentFormatter
import jp.co.quavero.tbsplayer.feature.catalog.callback.CatalogCallback
import jp.co.quavero.tbsplayer.model.catalogs.content.CatalogsContentData

import timber.log.Timber

open class GridEpisodeViewHolder(
    context: Context,
    binding: ItemCatalogPageEpisodeBinding,
    formatter: ContentFormatter,
    callback: CatalogCallback?
) : AbsEpisodeViewHolder<ItemCatalogPageEpisodeBinding>(context, binding, formatter, callback) {

    /**
     * The item argument is ignored: every item bound to this cell gets the same thumbnail view.
     */
    override fun getThumbnailView(item: CatalogsContentData): ImageView {
        return binding.thumbnailImage
    }

    override fun getTitleTextView(): TextView {
        return binding.titleText
    }

    override fun getSummaryTextView(): TextView? {
        return binding.summaryText
    }

    override fun getOnAirTextView(): TextView? {
        return binding.onAirText
    }

    override fun getPlayableImage(): ImageView? {
        return binding.playableImage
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

    override fun getBudgeTextView(): TextView {
        return binding.budgeText
    }

    /**
     * Forwards both lambdas to SnsBinder without keeping them in the holder; the first returns a
     * Long that its name calls a playback position, and the second takes a Boolean that its name
     * ties to dialog visibility.
     */
    fun setShareSnsCallback(playbackPosCallback: () -> Long, dialogVisibleCallback: (Boolean) -> Unit) {
        Timber.i("setShareSnsCallback")
        SnsBinder.setCallback(playbackPosCallback, dialogVisibleCallback)
    }

    companion object {
        fun create(
            context: Context,
            inflater: LayoutInflater,
            parent: ViewGroup,
            formatter: ContentFormatter,
            callback: CatalogCallback?
        ): GridEpisodeViewHolder {
            // attachToRoot is false because RecyclerView attaches item views itself, and a view
            // given a parent here could not be added again; parent still supplies the layout
            // params.
            val binding = ItemCatalogPageEpisodeBinding.inflate(inflater, parent, false)
            return GridEpisodeViewHolder(context, binding, formatter, callback)
        }
    }
}
