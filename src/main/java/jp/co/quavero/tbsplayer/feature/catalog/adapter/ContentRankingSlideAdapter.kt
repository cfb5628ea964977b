/*
 * Shows a ranked slide of catalog items that mixes two row layouts, chosen by each item's content
 * type id. Episodes get the episode layout and every other type gets the program layout. Each
 * holder lets its base class bind the common fields first. It then draws a rank mark from the
 * row's adapter position and a resource-configured threshold. It also shows an "original" badge
 * only on the home screen when the item carries a non-empty badge head.
 */
package jp.co.quavero.tbsplayer.feature.catalog.adapter

import android.content.Context
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import jp.co.quavero.tbsplayer.R
import jp.co.quavero.tbsplayer.databinding.ItemCatalogSlideRankingEpisodeBinding
import jp.co.quavero.tbsplayer.databinding.ItemCatalogSlideRankingProgramBinding
import jp.co.quavero.tbsplayer.feature.catalog.callback.CatalogCallback
import jp.co.quavero.tbsplayer.model.catalogs.content.CatalogsContentData
import jp.co.quavero.tbsplayer.model.catalogs.content.CatalogsContentType

internal class ContentRankingSlideAdapter(
    context: Context,
    callback: CatalogCallback?,
    val isHome: Boolean
) :
    AbsContentSlideAdapter<CatalogsContentData, RecyclerView.ViewHolder>(context, callback) {

    /**
     * Read once at construction from an integer resource and passed unchanged to RankBinder for
     * every row.
     */
    private val rankingMarkThreshold =
        context.resources.getInteger(R.integer.config_tbsfree_ranking_mark_threshold)

    /**
     * One formatter instance is shared by every holder this adapter creates.
     */
    private val contentFormatter = ContentFormatter(context)

    override fun getItemViewType(position: Int): Int {
        // Using the content type id as the view type lets onCreateViewHolder pick a layout per
        // item without a separate mapping.
        return getItemAtPosition(position).contentType.id
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            // Only the EPISODE id gets the episode layout; PROGRAM and any unrecognised id fall
            // through to the program layout.
            CatalogsContentType.EPISODE.id -> EpisodeViewHolder(
                context,
                ItemCatalogSlideRankingEpisodeBinding.inflate(inflater, parent, false),
                contentFormatter,
                callback
            )
            else -> ProgramViewHolder(
                context,
                ItemCatalogSlideRankingProgramBinding.inflate(inflater, parent, false),
                contentFormatter,
                callback
            )
        }
    }

    override fun _onBindViewHolder(
        holder: RecyclerView.ViewHolder,
        item: CatalogsContentData,
        position: Int,
        isSelected: Boolean
    ) {
        (holder as AbsContentViewHolder<*>).bind(item, position, isSelected)
    }

    inner class EpisodeViewHolder(
        context: Context,
        binding: ItemCatalogSlideRankingEpisodeBinding,
        contentFormatter: ContentFormatter,
        callback: CatalogCallback?
    ) : AbsEpisodeViewHolder<ItemCatalogSlideRankingEpisodeBinding>(
        context,
        binding,
        contentFormatter,
        callback
    ) {

        override fun getTitleTextView() = binding.titleText

        override fun getSummaryTextView() = binding.summaryText

        /**
         * This layout supplies no badge text view or playable image, so these getters return null.
         */
        override fun getBudgeTextView(): TextView? = null

        override fun getOnAirTextView() = binding.onAirText

        override fun getPlayableImage(): ImageView? = null

        override fun getThumbnailView(item: CatalogsContentData) = binding.thumbnailImage

        override fun getClickableView(): View = binding.viewClickable

        override fun getSelectedView(): View = binding.viewSelected

        override fun getRippleView(): View = binding.viewRipple

        override fun bindData(item: CatalogsContentData, position: Int, isSelected: Boolean) {
            // super runs first so the common fields are bound before the rank and badge are added
            // on top.
            super.bindData(item, position, isSelected)
            // The rank comes from the adapter position, not from item data: position 0 shows rank
            // 1 and position 9 shows rank 10. Reordering the list therefore changes the displayed
            // ranks.
            RankBinder.bind(
                binding.rankingMark,
                R.drawable.bg_catalog_ranking_tbsfree,
                binding.rankingText1,
                binding.rankingText2,
                position + 1,
                rankingMarkThreshold
            )

            // Both conditions must hold. TextUtils.isEmpty treats null as empty, so a missing
            // custom_data or episodeBadge hides the badge. Setting GONE in the else branch stops a
            // recycled row from keeping a previous item's badge.
            if (!TextUtils.isEmpty(item.custom_data?.episodeBadge?.head) && isHome) {
                binding.textBudgeOriginal.visibility = View.VISIBLE
                binding.textBudgeOriginal.text = item.custom_data?.episodeBadge?.head
            } else {
                binding.textBudgeOriginal.visibility = View.GONE
            }
        }
    }

    inner class ProgramViewHolder(
        context: Context,
        binding: ItemCatalogSlideRankingProgramBinding,
        contentFormatter: ContentFormatter,
        callback: CatalogCallback?
    ) : AbsProgramViewHolder<ItemCatalogSlideRankingProgramBinding>(
        context,
        binding,
        contentFormatter,
        callback
    ) {

        override fun getTitleTextView() = binding.titleText

        /**
         * Program rows have no summary view.
         */
        override fun getSummaryTextView(): TextView? = null

        override fun getThumbnailView(item: CatalogsContentData) = binding.thumbnailImage

        override fun getClickableView(): View = binding.viewClickable

        override fun getSelectedView(): View = binding.viewSelected

        override fun getRippleView(): View = binding.viewRipple

        override fun bindData(item: CatalogsContentData, position: Int, isSelected: Boolean) {
            super.bindData(item, position, isSelected)
            // The rank and badge are bound the same way as in EpisodeViewHolder, so both row kinds
            // number consecutively within one list.
            RankBinder.bind(
                binding.rankingMark,
                R.drawable.bg_catalog_ranking_tbsfree,
                binding.rankingText1,
                binding.rankingText2,
                position + 1,
                rankingMarkThreshold
            )

            if (!TextUtils.isEmpty(item.custom_data?.episodeBadge?.head) && isHome) {
                binding.textBudgeOriginal.visibility = View.VISIBLE
                binding.textBudgeOriginal.text = item.custom_data?.episodeBadge?.head
            } else {
                binding.textBudgeOriginal.visibility = View.GONE
            }
        }
    }
}
