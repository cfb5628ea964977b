/*
 * Adapts a list of catalog content items into a grid in which every cell spans one column. Each
 * item's content type id becomes its view type, and onCreateViewHolder maps that id to an inflated
 * layout and holder: episodes, linear and live events, and everything else as programs. Binding
 * goes straight to the holder's bind along with the position and selection state. The nested
 * holders pass the adapter's shared formatter and callback to an abstract base and hand it their
 * layout's views, returning null where a layout has no such view. The masthead holder fills in its
 * own text and badge.
 */
package jp.co.quavero.tbsplayer.feature.catalog.adapter

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import jp.co.quavero.tbsplayer.databinding.ItemCatalogPageEpisodeBinding
import jp.co.quavero.tbsplayer.databinding.ItemCatalogPageFeatureBinding
import jp.co.quavero.tbsplayer.databinding.ItemCatalogPageLinearBinding
import jp.co.quavero.tbsplayer.databinding.ItemCatalogPageMastheadBinding
import jp.co.quavero.tbsplayer.databinding.ItemCatalogPageProgramBinding
import jp.co.quavero.tbsplayer.feature.catalog.callback.CatalogCallback
import jp.co.quavero.tbsplayer.feature.parts.adapter.GridControl
import jp.co.quavero.tbsplayer.model.catalogs.content.CatalogsContentData
import jp.co.quavero.tbsplayer.model.catalogs.content.CatalogsContentType

internal open class ContentGridAdapter(
    context: Context,
    callback: CatalogCallback?
) : AbsContentGridAdapter<CatalogsContentData, AbsContentViewHolder<*>>(context, callback) {
    companion object {
        /**
         * TYPE_MASK covers the low four bits and TOP_FLAG is the bit just above them, so the two
         * never overlap when combined.
         */
        const val TYPE_MASK = 0x0000000f

        const val TOP_FLAG = 0x00000010
    }

    /**
     * Ignores both the item and the position, giving every cell a span of one.
     */
    override fun getItemConfig(item: CatalogsContentData, position: Int): GridControl.ItemConfig {
        return GridControl.ItemConfig(
            span = 1
        )
    }

    override fun getItemViewType(position: Int): Int {
        // Returns the content type id unchanged; onCreateViewHolder compares it against the
        // CatalogsContentType ids.
        return getItemAtPosition(position).contentType.id
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): AbsContentViewHolder<*> {
        // Linear and live events share the linear layout and holder. Any id that matches no branch
        // falls back to the program layout. Each layout is inflated without attaching to parent,
        // leaving attachment to the list.
        return when {
            viewType == CatalogsContentType.EPISODE.id -> {
                val binding = ItemCatalogPageEpisodeBinding.inflate(inflater, parent, false)
                EpisodeViewHolder(context, binding, formatter, callback)
            }
            viewType == CatalogsContentType.LINEAR_EVENT.id -> {
                val binding = ItemCatalogPageLinearBinding.inflate(inflater, parent, false)
                LinearViewHolder(context, binding, formatter, callback)
            }
            viewType == CatalogsContentType.LIVE_EVENT.id -> {
                val binding = ItemCatalogPageLinearBinding.inflate(inflater, parent, false)
                LinearViewHolder(context, binding, formatter, callback)
            }
            else -> {
                val binding = ItemCatalogPageProgramBinding.inflate(inflater, parent, false)
                ProgramViewHolder(context, binding, formatter, callback)
            }
        }
    }

    /**
     * Hands all binding to the holder, so the display logic for each type lives in the holder
     * classes, not in the adapter.
     */
    override fun _onBindViewHolder(
        holder: AbsContentViewHolder<*>,
        item: CatalogsContentData,
        position: Int,
        isSelected: Boolean
    ) {
        holder.bind(item, position, isSelected)
    }

    /**
     * Holder for a masthead cell that binds its own title, episode name, air dates and badge
     * instead of relying on a text-binding base.
     */
    protected open class MastheadViewHolder(
        context: Context,
        binding: ItemCatalogPageMastheadBinding,
        formatter: ContentFormatter,
        callback: CatalogCallback?
    ) : AbsContentViewHolder<ItemCatalogPageMastheadBinding>(context, binding, formatter, callback) {
        override fun getThumbnailSize(): ThumbnailBinder.Size = ThumbnailBinder.Size.MASTHEAD

        override fun getThumbnailView(item: CatalogsContentData): ImageView {
            return binding.thumbnailImage
        }

        override fun getClickableView(): View {
            return binding.viewClickable
        }

        override fun getRippleView(): View {
            return binding.viewRipple
        }

        /**
         * This layout has no selected-state view, so it returns null.
         */
        override fun getSelectedView(): View? {
            return null
        }

        override fun getThumbnailUrl(item: CatalogsContentData): String? {
            return item.thumbnailUrl
        }

        private fun getProgramName(item: CatalogsContentData): String? {
            return item.programName
        }

        private fun getEpisodeName(item: CatalogsContentData): String? {
            return item.episodeName
        }

        private fun getOnAir(item: CatalogsContentData): String? {
            return formatter.formatOnAir(item.onAirStart, item.onAirEnd)
        }

        private fun getPlayableTime(item: CatalogsContentData): String? {
            return formatter.formatPlayable(item.playableTimeStart, item.playableTimeEnd)
        }

        /**
         * The title shows the program name and the summary shows the episode name. The on-air line
         * uses formatOnAir, which is empty when there is no start date.
         */
        override fun bindData(item: CatalogsContentData, position: Int, isSelected: Boolean) {
            binding.titleText.text = getProgramName(item)
            binding.summaryText.text = getEpisodeName(item)
            binding.onAirText.text = getOnAir(item)
            // The badge appears only when formatPlayable returns non-blank text, such as a few
            // days left. An empty result, for example with seven or more days left or outside the
            // window, hides it with GONE so it takes up no space. budgeText is reached through
            // safe calls, so a layout without it is left untouched.
            getPlayableTime(item)?.takeIf { it.isNotBlank() }?.also {
                binding.budgeText?.text = it
                binding.budgeText?.visibility = View.VISIBLE
            } ?: run {
                binding.budgeText?.visibility = View.GONE
            }
        }
    }

    /**
     * Supplies the episode layout's views, including a playable image and badge text, to
     * AbsEpisodeViewHolder, which does the binding.
     */
    protected open class EpisodeViewHolder(
        context: Context,
        binding: ItemCatalogPageEpisodeBinding,
        formatter: ContentFormatter,
        callback: CatalogCallback?
    ) : AbsEpisodeViewHolder<ItemCatalogPageEpisodeBinding>(context, binding, formatter, callback) {
        override fun getThumbnailView(item: CatalogsContentData): ImageView {
            return binding.thumbnailImage
        }

        override fun getTitleTextView(): TextView {
            return binding.titleText
        }

        override fun getSummaryTextView(): TextView {
            return binding.summaryText
        }

        override fun getOnAirTextView(): TextView {
            return binding.onAirText
        }

        override fun getPlayableImage(): ImageView {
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
    }

    /**
     * Program cell with a title but no summary view, so getSummaryTextView returns null.
     */
    protected open class ProgramViewHolder(
        context: Context,
        binding: ItemCatalogPageProgramBinding,
        formatter: ContentFormatter,
        callback: CatalogCallback?
    ) : AbsProgramViewHolder<ItemCatalogPageProgramBinding>(context, binding, formatter, callback) {
        override fun getThumbnailView(item: CatalogsContentData): ImageView {
            return binding.thumbnailImage
        }

        override fun getTitleTextView(): TextView {
            return binding.titleText
        }

        override fun getSummaryTextView(): TextView? {
            return null
        }

        override fun getClickableView(): View {
            return binding.viewClickable
        }

        override fun getSelectedView(): View {
            return binding.viewSelected
        }

        override fun getRippleView(): View? {
            return binding.viewRipple
        }
    }

    /**
     * Feature cell that supplies only a thumbnail; it has no clickable, ripple or selected view,
     * so all three return null.
     */
    protected open class FeatureViewHolder(
        context: Context,
        binding: ItemCatalogPageFeatureBinding,
        formatter: ContentFormatter,
        callback: CatalogCallback?
    ) : AbsFeatureViewHolder<ItemCatalogPageFeatureBinding>(context, binding, formatter, callback) {
        override fun getThumbnailView(item: CatalogsContentData): ImageView {
            return binding.thumbnailImage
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
    }

    /**
     * Serves both linear and live events, as chosen in onCreateViewHolder, so both types are drawn
     * with identical views.
     */
    protected open class LinearViewHolder(
        context: Context,
        binding: ItemCatalogPageLinearBinding,
        formatter: ContentFormatter,
        callback: CatalogCallback?
    ) : AbsLinearViewHolder<ItemCatalogPageLinearBinding>(context, binding, formatter, callback) {
        override fun getThumbnailView(item: CatalogsContentData): ImageView {
            return binding.thumbnailImage
        }

        override fun getTitleTextView(): TextView {
            return binding.titleText
        }

        override fun getSummaryTextView(): TextView {
            return binding.summaryText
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
    }
}
