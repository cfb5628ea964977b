package jp.co.quavero.tbsplayer.feature.program.adapter

import android.content.Context
import android.graphics.LinearGradient
import android.graphics.Paint
import android.graphics.Shader
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.widget.ImageView
import jp.co.quavero.tbsplayer.R
import jp.co.quavero.tbsplayer.databinding.ItemProgramTopEpisodeBinding
import jp.co.quavero.tbsplayer.feature.catalog.adapter.AbsContentViewHolder
import jp.co.quavero.tbsplayer.feature.catalog.adapter.ContentFormatter
import jp.co.quavero.tbsplayer.feature.catalog.adapter.ThumbnailBinder
import jp.co.quavero.tbsplayer.feature.catalog.callback.CatalogCallback
import jp.co.quavero.tbsplayer.feature.catalog.callback.FavoritesCallback
import jp.co.quavero.tbsplayer.feature.parts.view.TextViewUtils
import jp.co.quavero.tbsplayer.model.ProgramContent
import jp.co.quavero.tbsplayer.model.catalogs.content.CatalogsContentData
import timber.log.Timber

class ProgramTopInfoViewHolder(
        context: Context,
        binding: ItemProgramTopEpisodeBinding,
        formatter: ContentFormatter,
        callback: CatalogCallback?,
        private val favoritesCallback: FavoritesCallback
) : AbsContentViewHolder<ItemProgramTopEpisodeBinding>(context, binding, formatter, callback) {
    override fun getThumbnailSize(): ThumbnailBinder.Size {
        return ThumbnailBinder.Size.MASTHEAD
    }

    override fun getThumbnailView(item: CatalogsContentData): ImageView? {
        return binding.imageThumbnail
    }

    override fun getThumbnailUrl(item: CatalogsContentData): String? {
        return item.thumbnailUrl
    }

    private var programContentData: CatalogsContentData? = null

    override fun bindData(item: CatalogsContentData, position: Int, isSelected: Boolean) {
        programContentData = item
        binding.textTitle.text = item.programName

        // 概要説明
        setupSummary(item)

        TextViewUtils.setTextOrGone(binding.textSummaryCopyright, item.copyright)

        loadEpisodeThumbnailImage(item)
    }

    /**
     * The artwork URL is read here, which is a different field from the one getThumbnailUrl
     * returns. Nothing is bound when that URL is null or blank.
     */
    private fun loadEpisodeThumbnailImage(item: CatalogsContentData?) {
        val url: String? = item?.artworkThumbnailUrl?.url

        if (url != null && !url.isBlank()) {
            ThumbnailBinder.bind(binding.imageThumbnail, url, ThumbnailBinder.Size.MASTHEAD)
        }
    }

    /**
     * Number of text lines shown while collapsed. Summaries with fewer lines are shown in full and
     * get no toggle button.
     */
    private val closeSummaryLine = 4

    private fun setupSummary(item: CatalogsContentData) {
        // Each "<br>" becomes a newline. The visibility that setTextOrGone reports is applied to
        // the whole summary section.
        TextViewUtils.setTextOrGone(binding.textSummary, item.firstDescription?.replace("<br>", "\n")) { visibility -> binding.summarySection.visibility = visibility }
        binding.textSummary.viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {
                // The listener removes itself on its first call so it runs once per setup.
                // Otherwise the requestLayout calls in openSummary and closeSummary would fire it
                // again.
                binding.textSummary.viewTreeObserver.removeOnGlobalLayoutListener(this)

                if (binding.summarySection.visibility == View.GONE) {
                    return
                }

                // The layout stays null until the TextView has been measured. In that case only
                // the button is shown and the area height is left unchanged.
                if (binding.textSummary != null && binding
                                .textSummary.layout != null) {
                    val lineCount = binding.textSummary.layout.lineCount
                    Timber.i("lineCount=$lineCount")
                    // For example, 3 lines is below 4, so the button is hidden and the text is
                    // expanded. With 4 or more lines, the text is collapsed.
                    if (lineCount < closeSummaryLine) {
                        binding.textSummaryButton.visibility = View.GONE

                        // Only the bottom padding changes, to the content_player_summary_bottom
                        // dimension.
                        binding.layoutSummary.setPadding(
                                binding.layoutSummary.paddingLeft, binding
                                .layoutSummary.paddingTop,
                                binding.layoutSummary.paddingRight,
                                context.resources.getDimensionPixelSize(R.dimen.content_player_summary_bottom))

                        openSummary()
                    } else {
                        binding.textSummaryButton.visibility = View.VISIBLE
                        closeSummary()
                    }
                } else {
                    binding.textSummaryButton.visibility = View.VISIBLE
                }
            }
        })

        // Taps do nothing while the button is hidden, which covers short summaries. A WRAP_CONTENT
        // height marks the open state, because openSummary sets it and closeSummary sets a pixel
        // height.
        binding.layoutSummary.setOnClickListener { Timber.i("setOnClickListener");

            if (binding.textSummaryButton.visibility == View.GONE) {
                return@setOnClickListener
            }

            if (binding.layoutSummaryArea.layoutParams.height == ViewGroup.LayoutParams.WRAP_CONTENT) {
                closeSummary()
            } else {
                openSummary()
            }
        }
        // This runs before the layout listener fires, so the button stays hidden until the line
        // count is known.
        binding.textSummaryButton.visibility = View.GONE
    }

    /**
     * The collapsed height is four times the line height (descent minus ascent) at the summary's
     * text size. For example, ascent −30 and descent 8 give 4 × 38 = 152 px. The new Paint copies
     * only the text size, not the typeface.
     */
    private val closeSummaryHeight: Int
        get() {
            val paint = Paint()

            paint.textSize = binding.textSummary.textSize

            return (closeSummaryLine * (paint.fontMetrics.descent - paint.fontMetrics.ascent)).toInt()
        }

    private fun openSummary() {
        Timber.i("openSummary")
        binding.layoutSummaryArea.layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT

        binding.textSummaryButton.text = context.getString(R.string.detail_summary_close_text)
        // Removing the gradient draws the whole text in its normal color again.
        binding.textSummary.paint.shader = null

        binding.textSummary.requestLayout()
        binding.layoutSummaryArea.requestLayout()
    }

    private fun closeSummary() {
        Timber.i("closeSummary")
        val height = closeSummaryHeight

        binding.layoutSummaryArea.layoutParams.height = height

        binding.textSummaryButton.text = context.getString(R.string.detail_summary_open_text)

        // The vertical gradient runs from opaque white (-0x1) at the top to fully transparent (0)
        // at the collapsed height. With CLAMP, anything below that height stays transparent, so
        // the text fades out at the cut.
        val shader = LinearGradient(
                0f, 0f, 0f, height.toFloat(), -0x1, 0,
                Shader.TileMode.CLAMP)
        binding.textSummary.paint.shader = shader

        binding.textSummary.requestLayout()
        binding.layoutSummaryArea.requestLayout()
    }

    /**
     * Returns null, so this holder supplies no view for the base class's click handling.
     */
    override fun getClickableView(): View? {
        return null
    }

    override fun getRippleView(): View? {
        return null
    }

    /**
     * This replaces the row's click listener on every call. Logged-in users toggle the favorite,
     * and logged-out users are sent to onGoToContentManagement.
     */
    fun setFavorites(item: ProgramContent) {
        if (item.isLoggedIn) {

            binding.favoritesButton.isChecked = item.isFavorites
            if (binding.favoritesButton.isChecked) {
                binding.favoritesText.setText(R.string.favorites_on)
            } else {
                binding.favoritesText.setText(R.string.favorites_off)
            }
            binding.layoutClickableFavorites.setOnClickListener { view ->
                favoritesCallback.onFavoritesRequested(binding.favoritesButton
                        .isChecked)
                binding.favoritesButton
                        .isChecked = !binding.favoritesButton.isChecked
                if (binding.favoritesButton.isChecked) {
                    binding.favoritesText.setText(R.string.favorites_on)
                } else {
                    binding.favoritesText.setText(R.string.favorites_off)
                }
                // The new state is written back to the item so that a later setFavorites call
                // shows it.
                item.isFavorites = binding.favoritesButton.isChecked
            }
        } else {
            binding.layoutClickableFavorites.setOnClickListener { view -> favoritesCallback.onGoToContentManagement() }
        }
    }

    override fun getSelectedView(): View? {
        return null
    }

    companion object {
        /**
         * エピソード番組のViewHolder作成
         * @return ProgramTopInfoViewHolder
         */
        fun create(
                context: Context,
                inflater: LayoutInflater,
                parent: ViewGroup,
                formatter: ContentFormatter,
                callback: CatalogCallback?,
                favoritesCallback: FavoritesCallback): ProgramTopInfoViewHolder {
            Timber.d("TopProgramViewHolder_ create")
            // attachToParent is false; the parent only supplies layout params.
            val binding = ItemProgramTopEpisodeBinding.inflate(inflater, parent, false)

            return ProgramTopInfoViewHolder(context, binding, formatter, callback, favoritesCallback)
        }
    }


}
