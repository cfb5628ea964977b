/*
 * Maps each view slot that AbsEpisodeViewHolder asks for to a view in an inflated
 * ItemCatalogPageEpisodeBinding, so the episode grid cell takes on that base holder's behavior
 * with this layout. Holders are built through the companion create, which inflates the layout and
 * wraps it. setShareSnsCallback hands two lambdas straight on to SnsBinder and keeps nothing in
 * the holder.
 */
package jp.co.quavero.tbsplayer.feature.program.adapter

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
import jp.co.quavero.tbsplayer.feature.detail.adapter.SnsBinder
import jp.co.quavero.tbsplayer.model.catalogs.content.CatalogsContentData

import timber.log.Timber

open class ProgramGridEpisodeViewHolder(
    context: Context, binding: ItemCatalogPageEpisodeBinding,
    formatter: ContentFormatter, callback: CatalogCallback?
) : AbsEpisodeViewHolder<ItemCatalogPageEpisodeBinding>(context, binding, formatter, callback) {
    companion object {
        fun create(
            context: Context,
            inflater: LayoutInflater,
            parent: ViewGroup,
            formatter: ContentFormatter,
            callback: CatalogCallback?
        ): ProgramGridEpisodeViewHolder {
            Timber.d("ProgramGridEpisodeViewHolder create")
            // attachToRoot is false because RecyclerView adds item views itself, and a view that
            // already has a parent cannot be added again.
            val binding = ItemCatalogPageEpisodeBinding.inflate(inflater, parent, false)
            return ProgramGridEpisodeViewHolder(context, binding, formatter, callback)
        }
    }

    /**
     * The item is not used, so every item gets the same thumbnail view.
     */
    override fun getThumbnailView(item: CatalogsContentData): ImageView? {
        return binding.thumbnailImage
    }

    override fun getTitleTextView(): TextView? {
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

    override fun getClickableView(): View? {
        return binding.viewClickable
    }

    override fun getSelectedView(): View? {
        return binding.viewSelected
    }

    override fun getRippleView(): View? {
        return binding.viewRipple
    }

    override fun getBudgeTextView(): TextView? {
        return binding.budgeText
    }

    /**
     * The first lambda supplies a playback position as a Long and the second takes a Boolean for
     * dialog visibility; both are passed on unchanged.
     */
    fun setShareSnsCallback(
        playbackPosCallback: () -> Long,
        dialogVisibleCallback: (Boolean) -> Unit
    ) {
        Timber.i("setShareSnsCallback")
        // SnsBinder is called on its type rather than on anything held by this holder, so the
        // callbacks are not tied to this instance.
        SnsBinder.setCallback(playbackPosCallback, dialogVisibleCallback)
    }
}
