/*
 * Shows catalog content as a ranked grid of episodes and programs, and opens a detail or program
 * screen when an item is tapped. The fragment gives its base page three things: the view model,
 * itself as the callback, and a grid adapter. The adapter picks a layout from each item's content
 * type. Each view holder binds the shared fields through its base class and then draws a rank
 * badge from its list position. Title clicks and onNavigateSelf scroll to the top, and
 * onStateChanged reloads the view model.
 */
package jp.co.quavero.tbsplayer.feature.catalog.ranking

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.RecyclerView

import com.newrelic.agent.android.NewRelic

import javax.inject.Inject

import jp.co.quavero.tbsplayer.R
import jp.co.quavero.tbsplayer.databinding.ItemCatalogGridRankingEpisodeBinding
import jp.co.quavero.tbsplayer.databinding.ItemCatalogGridRankingProgramBinding
import jp.co.quavero.tbsplayer.feature.catalog.adapter.AbsContentGridAdapter
import jp.co.quavero.tbsplayer.feature.catalog.adapter.AbsContentViewHolder
import jp.co.quavero.tbsplayer.feature.catalog.adapter.AbsEpisodeViewHolder
import jp.co.quavero.tbsplayer.feature.catalog.adapter.AbsProgramViewHolder
import jp.co.quavero.tbsplayer.feature.catalog.adapter.ContentFormatter
import jp.co.quavero.tbsplayer.feature.catalog.adapter.RankBinder
import jp.co.quavero.tbsplayer.feature.catalog.callback.CatalogCallback
import jp.co.quavero.tbsplayer.feature.catalog.pager.CatalogPageFragment
import jp.co.quavero.tbsplayer.feature.common.EventScreenType
import jp.co.quavero.tbsplayer.feature.main.BottomNavigationFragment
import jp.co.quavero.tbsplayer.feature.main.ReloadableFragment
import jp.co.quavero.tbsplayer.feature.parts.adapter.AbsGridAdapter
import jp.co.quavero.tbsplayer.feature.parts.adapter.GridControl
import jp.co.quavero.tbsplayer.feature.toolbar.CustomToolbar2
import jp.co.quavero.tbsplayer.feature.toolbar.findCustomToolbar
import jp.co.quavero.tbsplayer.lib.navigation.navigateSafe
import jp.co.quavero.tbsplayer.model.catalogs.content.CatalogsContentData
import jp.co.quavero.tbsplayer.model.catalogs.content.CatalogsContentType
import jp.co.quavero.tbsplayer.util.ABTestHelper

import timber.log.Timber

class CatalogRankingFragment : CatalogPageFragment(), CatalogCallback, BottomNavigationFragment, ReloadableFragment {

    override var stateMillis: Long = 0

    /**
     * Injected, and it must be set before _viewModel is first read, because the viewModels
     * delegate builds the view model lazily through this factory. Reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory
    private val _viewModel: CatalogRankingViewModel by viewModels { viewModelFactory }
    /**
     * Hands the fragment-scoped view model to the base page through the overridden property.
     */
    override val viewModel get() = _viewModel

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        Timber.i("onCreateView")
        // Because the class is final, the interaction name is always "Display
        // CatalogRankingFragment".
        NewRelic.startInteraction("Display ${javaClass.simpleName}")
        return super.onCreateView(inflater, container, savedInstanceState)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // If no custom toolbar is found, no listener is added and title clicks do nothing here.
        findCustomToolbar()?.addTitleClickListener(titleClickListener)
    }

    /**
     * The fragment acts as its own callback, so taps handled by the adapter's holders end up in
     * onDetailRequested and onProgramRequested below.
     */
    override val catalogCallback: CatalogCallback get() = this

    /**
     * Logs the tap's param with ABTestHelper, then navigates to the detail screen. It passes the
     * content id, true, the Ranking screen key and -1.
     */
    override fun onDetailRequested(contentId: String, param: Any?, isNoContents: Boolean?) {
        ABTestHelper.instance.logEvent(param)
        findNavController().navigateSafe(
            CatalogRankingFragmentDirections.actionCatalogRankingToDetail(
                contentId,
                true,
                EventScreenType.Ranking.key,
                -1
            )
        )
    }

    /**
     * Mirrors onDetailRequested, but uses the ranking-to-program navigation action.
     */
    override fun onProgramRequested(contentId: String, param: Any?, isNoContents: Boolean?) {
        ABTestHelper.instance.logEvent(param)
        findNavController().navigateSafe(
            CatalogRankingFragmentDirections.actionCatalogRankingToProgram(
                contentId,
                true,
                EventScreenType.Ranking.key,
                -1
            )
        )
    }

    /**
     * Also called by the toolbar title listener, so both paths scroll the same way.
     */
    override fun onNavigateSelf() = scrollToTop()

    /**
     * The base page calls this to get its adapter. Here it always returns the ranking adapter,
     * which adds rank badges.
     */
    override fun createContentAdapter(context: Context, callback: CatalogCallback?): AbsGridAdapter<CatalogsContentData, *> = ContentRankingGridAdapter(context, callback)

    override fun onStateChanged() {
        _viewModel.reload(true)
    }

    /**
     * Kept as a field so that the same listener instance is the one registered on the toolbar.
     */
    private val titleClickListener = object : CustomToolbar2.TitleClickListener {
        override fun onClicked() {
            onNavigateSelf()
        }
    }

    private class ContentRankingGridAdapter(
        context: Context,
        callback: CatalogCallback?
    ) : AbsContentGridAdapter<CatalogsContentData, RecyclerView.ViewHolder>(context, callback) {
        /**
         * Read once per adapter from resources. Every holder passes it to RankBinder together with
         * its 1-based rank.
         */
        private val rankingMarkThreshold =
            context.resources.getInteger(R.integer.config_tbsfree_ranking_mark_threshold)
        private val contentFormatter = ContentFormatter(context)

        /**
         * The view type is the item's content type id, which lets onCreateViewHolder choose a
         * layout from it.
         */
        override fun getItemViewType(position: Int) = getItemAtPosition(position).contentType.id

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            // Only the EPISODE id gets the episode layout. Every other id, including unexpected
            // ones, falls through to the program holder.
            return if (viewType == CatalogsContentType.EPISODE.id) {
                EpisodeViewHolder(
                    context,
                    ItemCatalogGridRankingEpisodeBinding.inflate(inflater, parent, false),
                    contentFormatter,
                    callback
                )
            } else {
                ProgramViewHolder(
                    context,
                    ItemCatalogGridRankingProgramBinding.inflate(inflater, parent, false),
                    contentFormatter,
                    callback
                )
            }
        }

        /**
         * The cast relies on every holder made by onCreateViewHolder being an
         * AbsContentViewHolder. A new holder type must keep that true, or binding will throw
         * ClassCastException.
         */
        override fun _onBindViewHolder(
            holder: RecyclerView.ViewHolder,
            item: CatalogsContentData,
            position: Int,
            isSelected: Boolean
        ) {
            (holder as AbsContentViewHolder<*>).bind(item, position, isSelected)
        }

        /**
         * Reads six pixel sizes, in this order, from the catalog_user_history dimension resources
         * and uses them as the grid spacing.
         */
        override fun getGridConfig(context: Context) = context.resources.run {
            GridControl.GridConfig(
                getDimensionPixelSize(R.dimen.catalog_user_history_v_top),
                getDimensionPixelSize(R.dimen.catalog_user_history_v_middle),
                getDimensionPixelSize(R.dimen.catalog_user_history_v_bottom),
                getDimensionPixelSize(R.dimen.catalog_user_history_h_start),
                getDimensionPixelSize(R.dimen.catalog_user_history_h_middle),
                getDimensionPixelSize(R.dimen.catalog_user_history_h_end)
            )
        }

        /**
         * Declared inner so it can read the adapter's rankingMarkThreshold when binding.
         */
        inner class EpisodeViewHolder(
            context: Context,
            binding: ItemCatalogGridRankingEpisodeBinding,
            formatter: ContentFormatter,
            callback: CatalogCallback?
        ) : AbsEpisodeViewHolder<ItemCatalogGridRankingEpisodeBinding>(
            context, binding, formatter, callback
        ) {
            override fun getTitleTextView() = binding.titleText
            override fun getSummaryTextView() = binding.summaryText
            override fun getOnAirTextView() = binding.onAirText
            override fun getThumbnailView(item: CatalogsContentData) = binding.thumbnailImage
            /**
             * This layout has neither a badge text nor a playable icon, so null is returned for
             * both.
             */
            override fun getBudgeTextView(): TextView? = null
            override fun getPlayableImage(): ImageView? = null
            override fun getClickableView() = binding.viewClickable
            override fun getSelectedView() = binding.viewSelected
            override fun getRippleView() = binding.viewRipple

            /**
             * Runs the base binding first, then overlays the rank, so the rank views are set after
             * the shared fields.
             */
            override fun bindData(
                item: CatalogsContentData,
                position: Int,
                isSelected: Boolean
            ) {
                super.bindData(item, position, isSelected)
                // The rank is position + 1, so position 0 shows rank 1 and position 4 shows rank
                // 5. Each rank is passed along with the threshold.
                RankBinder.bind(binding.rankingMark, null,
                    binding.rankingText1, binding.rankingText2,
                    position + 1, rankingMarkThreshold)
            }
        }

        /**
         * Shares the ranking logic with EpisodeViewHolder but uses the program layout, so a change
         * to rank drawing must be made in both holders.
         */
        inner class ProgramViewHolder(
            context: Context,
            binding: ItemCatalogGridRankingProgramBinding,
            formatter: ContentFormatter,
            callback: CatalogCallback?
        ) : AbsProgramViewHolder<ItemCatalogGridRankingProgramBinding>(
            context, binding, formatter, callback
        ) {
            override fun getTitleTextView() = binding.titleText
            /**
             * The program layout has no summary text, so null is returned.
             */
            override fun getSummaryTextView(): TextView? = null
            override fun getThumbnailView(item: CatalogsContentData) = binding.thumbnailImage
            override fun getClickableView() = binding.viewClickable
            override fun getSelectedView() = binding.viewSelected
            override fun getRippleView() = binding.viewRipple

            override fun bindData(
                item: CatalogsContentData,
                position: Int,
                isSelected: Boolean
            ) {
                super.bindData(item, position, isSelected)
                // Same call as in the episode holder. The rank comes from the adapter position,
                // not from the item, so the list order alone decides each rank.
                RankBinder.bind(binding.rankingMark, null,
                    binding.rankingText1, binding.rankingText2,
                    position + 1, rankingMarkThreshold)
            }
        }
    }
}
