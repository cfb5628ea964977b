package jp.co.quavero.tbsplayer.feature.detail.adapter

import android.content.Context
import android.content.res.Configuration
import android.graphics.Color
import android.graphics.LinearGradient
import android.graphics.Paint
import android.graphics.Shader
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.widget.ImageView
import android.widget.LinearLayout

import jp.co.quavero.tbsplayer.R
import jp.co.quavero.tbsplayer.databinding.ItemDetailTopEpisodeBinding
import jp.co.quavero.tbsplayer.feature.catalog.adapter.AbsContentViewHolder
import jp.co.quavero.tbsplayer.feature.catalog.adapter.ContentFormatter
import jp.co.quavero.tbsplayer.feature.catalog.adapter.ThumbnailBinder
import jp.co.quavero.tbsplayer.feature.catalog.callback.CatalogCallback
import jp.co.quavero.tbsplayer.feature.catalog.callback.FavoritesCallback
import jp.co.quavero.tbsplayer.feature.parts.view.setTextOrGone
import jp.co.quavero.tbsplayer.feature.parts.view.TextViewUtils
import jp.co.quavero.tbsplayer.model.DetailContent
import jp.co.quavero.tbsplayer.model.catalogs.content.CatalogsContentData
import jp.co.quavero.tbsplayer.model.catalogs.content.CatalogsContentType

import timber.log.Timber

/**
 * View holder for the top episode row; create inflates its binding with parent but without
 * attaching it, and the constructor keeps the favorites callback for setFavorites.
 */
class TopEpisodeViewHolder(
    context: Context,
    binding: ItemDetailTopEpisodeBinding,
    formatter: ContentFormatter,
    callback: CatalogCallback?,
    favoritesCallback: FavoritesCallback
) : AbsContentViewHolder<ItemDetailTopEpisodeBinding>(context, binding, formatter, callback) {
    /**
     * Programme data set from outside; when null, a title tap does nothing and setFavorites makes
     * the favorites area invisible.
     */
    private var programContentData: CatalogsContentData? = null
    private val favoritesCallback: FavoritesCallback = favoritesCallback
    /**
     * Set by the first setupSummary call so that the summary button is hidden only on the first
     * bind.
     */
    private var isInitialized: Boolean = false
    /**
     * Number of lines shown while the summary is collapsed; a summary with fewer lines than this
     * is shown in full with no toggle button.
     */
    private val closeSummaryLine = 4
    private var thumbnailSize: ThumbnailBinder.Size? = null
    /**
     * Bottom margin of the info layout saved before it is first zeroed, so it can be restored when
     * this recycled holder later binds an item without the announcement.
     */
    private var infoBottomMargin: Int? = null

    override fun getThumbnailSize(): ThumbnailBinder.Size? {
        return thumbnailSize
    }

    /**
     * A linear item with a null linear_schedule_error_code counts as on air, and then item becomes
     * linear_content_data when present. For example, a linear item with no error and no content
     * data keeps item as _item, shows the announcement and returns early with most metadata
     * hidden.
     */
    override fun bindData(_item: CatalogsContentData, position: Int, isSelected: Boolean) {
        val binding = binding.layoutItemDetailTopEpisodeInfo
        val isLinearOnAir = _item.contentType.isLinear() && _item.linear_schedule_error_code == null
        val item = (if (isLinearOnAir) _item.linear_content_data else null) ?: _item
        if (isLinearOnAir) {
            val linearItem = _item.linear_current_item
            val onAirEpg = linearItem?.epg
            // Shows the airing time of the current EPG entry, or hides the text when there is no
            // current item or EPG.
            binding.textLinearOnairTime.setTextOrGone(onAirEpg?.formattedOnAirTimeText())
        } else {
            binding.textLinearOnairTime.visibility = View.GONE
        }
        if (isLinearOnAir && _item.linear_content_data == null) {
            binding.textFastAnnouncement.visibility = View.VISIBLE
            val params = this.binding.layoutItemDetailTopEpisodeInfo.root.layoutParams
            // The margin is captured only once, so a later bind cannot save the zero this branch
            // writes.
            if (infoBottomMargin == null) infoBottomMargin = (params as LinearLayout.LayoutParams).bottomMargin
            (params as LinearLayout.LayoutParams).bottomMargin = 0
        } else {
            binding.textFastAnnouncement.visibility = View.GONE
            infoBottomMargin?.let {
                (this.binding.layoutItemDetailTopEpisodeInfo.root.layoutParams as LinearLayout.LayoutParams).bottomMargin = it
            }
        }
        // タイトル
        val titleText = if (isLinearOnAir && _item.linear_content_data == null) {
            item.titleDescription
        } else {
            item.titleDescription
        }
        binding.textTitle.text = titleText
        // A tap requests the stored programme only for EPISODE items and only when programme data
        // has been set.
        binding.textTitle.setOnClickListener {
            if (item.contentType == CatalogsContentType.EPISODE) {
                programContentData?.run {
                    requestProgram(this)
                }
            }
        }
        if (isLinearOnAir) {
            if (_item.linear_content_data == null) {
                setupSummary(item)
            } else {
                setupSummary(item)
            }
        } else {
            setupSummary(item)
        }
        // With no content data for the airing programme there is nothing to fill, so every
        // metadata view is hidden and the rest of the bind is skipped.
        if (isLinearOnAir && _item.linear_content_data == null) {
            setAllLayoutVisibility(false)
            return
        }

        TextViewUtils.setTextOrGone(
            binding.textPeriod,
            formatter.formatPeriod(item.playableTimeStart, item.playableTimeEnd)
        )
        // The period icon follows its text and is hidden when the formatter returns an empty
        // string.
        binding.imagePeriod.visibility = if (formatter.formatPeriod(item.playableTimeStart, item.playableTimeEnd) == "") {
            View.GONE
        } else {
            View.VISIBLE
        }

        binding.subtitlesBadge.visibility = if (item.hasSubtitles == true) {
            View.VISIBLE
        } else {
            View.GONE
        }

        // On-air time and duration come from the item's own fields, so a linear item on air hides
        // them along with their icons.
        if (!isLinearOnAir) {
            // オンエア日時
            TextViewUtils.setTextOrGone(
                binding.textOnAir,
                formatter.formatOnAir(item.onAirStart, item.onAirEnd)
            ) { v -> binding.imageOnAir.visibility = v }
        } else {
            binding.textOnAir.visibility = View.GONE
            binding.imageOnAir.visibility = View.GONE
        }

        if (!isLinearOnAir) {
            // 尺
            TextViewUtils.setTextOrGone(
                binding.textScale,
                formatter.formatScale(item.duration)
            ) { v -> binding.imageScale.visibility = v }
        } else {
            binding.textScale.visibility = View.GONE
            binding.imageScale.visibility = View.GONE
        }

        // copyright
        TextViewUtils.setTextOrGone(
            this.binding.textSummaryCopyright,
            item.copyright
        )

        UnextBinder.bind(context, this.binding.layoutItemDetailEpisodeUnext, item)
        // The link section and its SnsBinder content are shown only for items that are not live,
        // while UnextBinder runs for every item that gets this far.
        if (!item.isLive()) {
            this.binding.linkSection.visibility = View.VISIBLE
            SnsBinder.bind(context, this.binding.layoutItemDetailEpisodeSns, item)
        } else {
            this.binding.linkSection.visibility = View.GONE
        }

    }

    /**
     * Sets the summary text with each <br> turned into a newline, or hides the whole summary
     * section when the description is null. The collapse state is then decided after the next
     * layout, once the line count is known.
     */
    private fun setupSummary(item: CatalogsContentData) {
        TextViewUtils.setTextOrGone(
            binding.textSummary,
            item.firstDescription?.replace("<br>", "\n")
        ) { v -> binding.summarySection.visibility = v }
        binding.textSummary.viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {
                // Removing the listener first makes it run once per setupSummary call, even though
                // each bind adds a new one.
                binding.textSummary.viewTreeObserver.removeOnGlobalLayoutListener(this)
                if (binding.summarySection.visibility == View.GONE) {
                    return
                }
                // With no text layout yet, the toggle button is shown so the user can still expand
                // the summary.
                if (binding.textSummary == null || binding.textSummary.layout == null) {
                    binding.textSummaryButton.visibility = View.VISIBLE
                    return
                }
                val lineCount = binding.textSummary.layout.lineCount
                Timber.i("lineCount=$lineCount")
                // A short summary, for example 3 lines against the limit of 4, gets no button,
                // extra bottom padding and the full height. A summary of 4 or more lines is
                // collapsed with the button shown.
                if (lineCount < closeSummaryLine) {
                    binding.textSummaryButton.visibility = View.GONE
                    binding.layoutSummary.setPadding(
                        binding.layoutSummary.paddingLeft,
                        binding.layoutSummary.paddingTop,
                        binding.layoutSummary.paddingRight,
                        context.resources.getDimensionPixelSize(R.dimen.content_player_summary_bottom)
                    )
                    openSummary()
                    return
                }
                binding.textSummaryButton.visibility = View.VISIBLE
                closeSummary()
            }
        })
        // Taps are ignored while the button is hidden. Otherwise a WRAP_CONTENT height means the
        // summary is expanded, so the tap collapses it, and any other height expands it.
        binding.layoutSummary.setOnClickListener {
            Timber.i("setOnClickListener")
            if (binding.textSummaryButton.visibility == View.GONE) {
                return@setOnClickListener
            }
            if (binding.layoutSummaryArea.layoutParams.height == ViewGroup.LayoutParams.WRAP_CONTENT) {
                closeSummary()
            } else {
                openSummary()
            }
        }
        if (!isInitialized) {
            binding.textSummaryButton.visibility = View.GONE
            isInitialized = true
        }
    }

    private fun setAllLayoutVisibility(b: Boolean) {
        val binding = this.binding.layoutItemDetailTopEpisodeInfo
        binding.textPeriod.visibility = if (b) View.VISIBLE else View.GONE
        binding.imagePeriod.visibility = if (b) View.VISIBLE else View.GONE
        binding.subtitlesBadge.visibility = if (b) View.VISIBLE else View.GONE

        binding.textOnAir.visibility = if (b) View.VISIBLE else View.GONE
        binding.imageOnAir.visibility = if (b) View.VISIBLE else View.GONE

        binding.textScale.visibility = if (b) View.VISIBLE else View.GONE
        binding.imageScale.visibility = if (b) View.VISIBLE else View.GONE

        this.binding.textSummaryCopyright.visibility = if (b) View.VISIBLE else View.GONE

        this.binding.layoutItemDetailEpisodeUnext.layoutDetailCommonUnext.visibility = if (b) View.VISIBLE else View.GONE
        this.binding.linkSection.visibility = if (b) View.VISIBLE else View.GONE
    }

    /**
     * Line height is descent minus ascent, since ascent is negative, multiplied by the collapsed
     * line count. For example, an ascent of -30 and a descent of 8 give 38 * 4 = 152 px.
     */
    private fun getCloseSummaryHeight(): Int {
        val p = Paint()
        p.textSize = binding.textSummary.textSize
        return ((p.fontMetrics.descent - p.fontMetrics.ascent) * closeSummaryLine).toInt()
    }

    private fun openSummary() {
        Timber.i("openSummary")
        // WRAP_CONTENT is the state that the summary tap handler reads as expanded.
        binding.layoutSummaryArea.layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT
        binding.textSummaryButton.text = context.getString(R.string.detail_summary_close_text)
        // Clears the fade shader left by closeSummary so the full text draws solid.
        binding.textSummary.paint.shader = null
        binding.textSummary.requestLayout()
        binding.layoutSummaryArea.requestLayout()
    }

    private fun closeSummary() {
        Timber.i("closeSummary")
        val height = getCloseSummaryHeight()
        // A fixed height both clips the text to the collapsed line count and marks the summary as
        // collapsed for the tap handler.
        binding.layoutSummaryArea.layoutParams.height = height
        binding.textSummaryButton.text = context.getString(R.string.detail_summary_open_text)
        // A vertical gradient from white to transparent over the collapsed height is applied as
        // the text shader, so the clipped text fades toward the bottom.
        val gradientEffect = LinearGradient(0f, 0f, 0f, height.toFloat(), Color.WHITE, Color.TRANSPARENT, Shader.TileMode.CLAMP)
        binding.textSummary.paint.shader = gradientEffect
        binding.textSummary.requestLayout()
        binding.layoutSummaryArea.requestLayout()
    }

    /**
     * Each of these overrides returns null, so this holder supplies no thumbnail, clickable,
     * ripple or selected view to the base class.
     */
    override fun getThumbnailUrl(item: CatalogsContentData): String? {
        return null
    }

    override fun getThumbnailView(item: CatalogsContentData): ImageView? {
        return null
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

    /**
     * Passes the playback position and dialog visibility callbacks straight to SnsBinder.
     */
    fun setShareSnsCallback(playbackPosCallback: () -> Long, dialogVisibleCallback: (Boolean) -> Unit) {
        Timber.i("setShareSnsCallback")
        SnsBinder.setCallback(playbackPosCallback, dialogVisibleCallback)
    }

    fun onConfigurationChanged(newConfig: Configuration) {
        SnsBinder.onConfigurationChanged(newConfig)
    }

    fun setProgramContentData(programContentData: CatalogsContentData?) {
        this.programContentData = programContentData
    }

    /**
     * Without programme data the favorites area is made INVISIBLE rather than GONE, so it still
     * takes its space. A signed-in user gets a toggle, and any other user gets a link to content
     * management.
     */
    fun setFavorites(item: DetailContent) {
        if (programContentData == null) {
            binding.layoutItemDetailTopEpisodeInfo.layoutFavorites.visibility = View.INVISIBLE
        } else if (item.isLoggedIn) {
            binding.layoutItemDetailTopEpisodeInfo.layoutFavorites.visibility = View.VISIBLE
            binding.layoutItemDetailTopEpisodeInfo.favoritesButton.isChecked = item.isFavorites
            if (binding.layoutItemDetailTopEpisodeInfo.favoritesButton.isChecked) {
                binding.layoutItemDetailTopEpisodeInfo.favoritesText.setText(R.string.favorites_on)
            } else {
                binding.layoutItemDetailTopEpisodeInfo.favoritesText.setText(R.string.favorites_off)
            }
            // The callback receives the state from before the tap; the checkbox, label and
            // item.isFavorites are then flipped locally without waiting for any result.
            binding.layoutItemDetailTopEpisodeInfo.layoutClickableFavorites.setOnClickListener { _ ->
                val status = binding.layoutItemDetailTopEpisodeInfo.favoritesButton.isChecked
                favoritesCallback.onFavoritesRequested(status)
                binding.layoutItemDetailTopEpisodeInfo.favoritesButton.isChecked = !status
                if (binding.layoutItemDetailTopEpisodeInfo.favoritesButton.isChecked) {
                    binding.layoutItemDetailTopEpisodeInfo.favoritesText.setText(R.string.favorites_on)
                } else {
                    binding.layoutItemDetailTopEpisodeInfo.favoritesText.setText(R.string.favorites_off)
                }
                item.isFavorites = binding.layoutItemDetailTopEpisodeInfo.favoritesButton.isChecked
            }
        } else {
            // In this branch the checkbox and label keep whatever they last showed, and a tap only
            // calls onGoToContentManagement.
            binding.layoutItemDetailTopEpisodeInfo.layoutFavorites.visibility = View.VISIBLE
            binding.layoutItemDetailTopEpisodeInfo.layoutClickableFavorites.setOnClickListener {
                favoritesCallback.onGoToContentManagement()
            }
        }
    }

    companion object {
        fun create(
            context: Context,
            inflater: LayoutInflater,
            parent: ViewGroup,
            formatter: ContentFormatter,
            callback: CatalogCallback?,
            favoritesCallback: FavoritesCallback
        ): TopEpisodeViewHolder {
            val itemBinding = ItemDetailTopEpisodeBinding.inflate(inflater, parent, false)
            return TopEpisodeViewHolder(context, itemBinding, formatter, callback, favoritesCallback)
        }
    }
}
