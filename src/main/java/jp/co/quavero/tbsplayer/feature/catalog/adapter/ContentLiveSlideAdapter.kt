/*
 * Binds live-broadcast catalog items into slide rows. The adapter passes each bind to
 * ViewHolder.bind. That method sets the title, the date, the day of week and the status from the
 * shared formatter. It hides whichever of those comes out blank, then attaches the live badge, the
 * thumbnail and the touch views. A tap is routed to one of two callback methods depending on the
 * item's content type.
 */
package jp.co.quavero.tbsplayer.feature.catalog.adapter

import android.content.Context
import android.view.ViewGroup
import androidx.core.view.isInvisible
import jp.co.quavero.tbsplayer.databinding.ItemCatalogSlideLiveBinding
import jp.co.quavero.tbsplayer.feature.catalog.callback.CatalogCallback
import jp.co.quavero.tbsplayer.feature.parts.adapter.AbsViewHolder
import jp.co.quavero.tbsplayer.model.catalogs.content.CatalogsContentData
import jp.co.quavero.tbsplayer.model.catalogs.content.CatalogsContentType

internal class ContentLiveSlideAdapter(
    context: Context,
    callback: CatalogCallback?,
    val isHome: Boolean
) :
    AbsContentSlideAdapter<CatalogsContentData, ContentLiveSlideAdapter.ViewHolder>(
        context,
        callback
    ) {

    override fun _onBindViewHolder(
        holder: ViewHolder,
        item: CatalogsContentData,
        position: Int,
        isSelected: Boolean
    ) {
        // All per-row logic lives in ViewHolder.bind, so the position and selection flag are
        // simply handed on.
        holder.bind(item, position, isSelected)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder(ItemCatalogSlideLiveBinding.inflate(inflater, parent, false))
    }

    inner class ViewHolder(binding: ItemCatalogSlideLiveBinding) :
        AbsViewHolder<CatalogsContentData, ItemCatalogSlideLiveBinding>(binding) {
        override fun bind(item: CatalogsContentData, position: Int, isSelected: Boolean) {
            binding.run {
                titleText.text = item.programName
                dateText.text = formatter.formatLiveDate(item)
                // isInvisible rather than gone keeps the row's layout space when the formatter
                // yields null, empty or whitespace-only text, so neighbouring views do not shift.
                dateText.isInvisible = dateText.text.isNullOrBlank()

                dayofweekText.text = formatter.formatLiveDayOfWeek(item)
                // The whole day-of-week container is hidden, not just its text, whenever the
                // formatted day is blank.
                dayofweekLayout.isInvisible = dayofweekText.text.isNullOrBlank()

                statusText.text = formatter.formatLiveStatus(item)
                statusText.isInvisible = statusText.text.isNullOrBlank()

                LiveBadgeBinder.bind(item, liveBadgeNowButton, liveBadgeBeforeButton)

                viewClickable.setOnClickListener {
                    // Only PROGRAM items go to onProgramRequested; every other content type goes
                    // to onDetailRequested. Matching is by id, and when callback is null the tap
                    // does nothing.
                    if (item.contentType.id == CatalogsContentType.PROGRAM.id) {
                        callback?.onProgramRequested(item.contentId, item)
                    } else {
                        callback?.onDetailRequested(item.contentId, item)
                    }
                }

                ThumbnailBinder.bind(
                    thumbnailImage,
                    item.thumbnailUrl,
                    ThumbnailBinder.Size.NORMAL
                )

                TouchActionBinder.bind(viewSelected, viewRipple, viewClickable)
            }
        }
    }
}
