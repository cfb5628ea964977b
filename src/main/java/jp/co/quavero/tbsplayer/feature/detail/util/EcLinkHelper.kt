/*
 * Drives the EC-link bottom sheet on the content detail screen: its expand button, title,
 * horizontal link slider and the bottom space it reserves in the detail list. Delegate members
 * forward to the fragment passed in, so binding, adapter, content and view models are read from
 * and written to that fragment. attach hooks the sheet onto the binding, setEcLinkViewsVisibility
 * configures views for the current content, and detach tears it down. Sheet callbacks feed
 * collapse, expansion and slide state into the view model and list adapter.
 */
package jp.co.quavero.tbsplayer.feature.detail.util

import android.content.Context
import android.net.Uri
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.android.material.bottomsheet.BottomSheetBehavior
import jp.co.quavero.tbsplayer.R
import jp.co.quavero.tbsplayer.data.source.catalogs.entity.content.EcLink
import jp.co.quavero.tbsplayer.databinding.FragmentContentDetailBinding
import jp.co.quavero.tbsplayer.feature.catalog.adapter.EcLinkSlideAdapter
import jp.co.quavero.tbsplayer.feature.catalog.callback.EcLinkCallback
import jp.co.quavero.tbsplayer.feature.detail.ContentDetailFragment
import jp.co.quavero.tbsplayer.feature.detail.ContentDetailFragmentDelegate
import jp.co.quavero.tbsplayer.feature.detail.ContentDetailSharedViewModel
import jp.co.quavero.tbsplayer.feature.detail.ContentDetailViewModel
import jp.co.quavero.tbsplayer.feature.detail.adapter.ContentDetailListAdapter
import jp.co.quavero.tbsplayer.feature.parts.view.BottomSheetBlock
import jp.co.quavero.tbsplayer.model.catalogs.content.CatalogsContentData
import jp.co.quavero.tbsplayer.util.ExternalWebSite
import jp.co.quavero.tbsplayer.widgets.AlphaOverlayView

class EcLinkHelper(
    private val contentDetailFragment: ContentDetailFragment
) : ContentDetailFragmentDelegate, EcLinkCallback {

    // delegate to contentDetailFragment

    override var _binding: FragmentContentDetailBinding?
        get() = contentDetailFragment._binding
        set(value) {
            contentDetailFragment._binding = value
        }

    override var _adapter: ContentDetailListAdapter?
        get() = contentDetailFragment._adapter
        set(value) {
            contentDetailFragment._adapter = value
        }

    override var content: CatalogsContentData?
        get() = contentDetailFragment.content
        set(value) {
            contentDetailFragment.content = value
        }

    override val viewModel: ContentDetailViewModel
        get() = contentDetailFragment.viewModel

    override val sharedViewModel: ContentDetailSharedViewModel
        get() = contentDetailFragment.sharedViewModel

    override fun removeEpisodeThumbnailImage() {
        contentDetailFragment.removeEpisodeThumbnailImage()
    }

    override fun removePlayer(isEpisodeThumbnailVisible: Boolean) {
        contentDetailFragment.removePlayer(isEpisodeThumbnailVisible)
    }

    override fun updateBackPressedCallback() {
        contentDetailFragment.updateBackPressedCallback()
    }

    override fun isFullscreenMode(): Boolean = contentDetailFragment.isFullscreenMode()

    /**
     * Null when the fragment has no context; the title, slider and link-opening paths then return
     * early and the lazy dimension and string getters yield null.
     */
    private val context: Context?
        get() = (contentDetailFragment as? Fragment)?.context

    // EC-link definition

    private val hasEcLinks: Boolean
        get() = detailContent?.hasEcLinks() ?: false

    fun attach() {
        val binding = this._binding ?: return
        binding.linearScheduleExpandButton.clipToOutline = true

        ecLinkBottomSheetBlock.attach(
            binding.ecLinkBottomSheetLayout, null, null,
        )
    }

    fun detach() {
        ecLinkBottomSheetBlock.detach()
    }

    fun setEcLinkViewsVisibility() {
        val binding = this._binding ?: return

        if (hasEcLinks) {
            // EC-Link button
            binding.ecLinkExpandButton.setOnClickListener {
                ecLinkBottomSheetBlock.expand(true)
                updateBackPressedCallback()
            }
            setEcLinkBottomSheetVisibility(true)
            setupEcLinkTitle()
            setupEcLinkSlider()
            // Expand the bottom sheet automatically while it is still collapsed.
            if (ecLinkBottomSheetBlock.isCollapsed) {
                // Posted so the expansion runs after the current pending work on the view's
                // thread, once the sheet made visible above has gone through layout.
                binding.root.post {
                    ecLinkBottomSheetBlock.expand(true)
                }
            }
        } else {
            setEcLinkBottomSheetVisibility(false)
        }
    }

    fun setEcLinkBottomSheetVisibility(visible: Boolean = false) {
        val binding = this._binding ?: return
        // All three must hold: not full-screen, asked to show, and content has links; the default
        // visible = false makes a bare call hide everything.
        val showBottomSheet = !isFullscreenMode() && visible && hasEcLinks

        // hide ec-link button in full-screen mode.
        if (isFullscreenMode()) {
            binding.ecLinkExpandButton.setVisibility(View.GONE)
        } else {
            // The button shows only while the sheet is shown but collapsed; showing with an
            // expanded sheet leaves the layout VISIBLE and the button GONE.
            binding.ecLinkExpandButton.setVisibility(
                if (showBottomSheet && ecLinkBottomSheetBlock.isCollapsed) View.VISIBLE
                else View.GONE
            )
        }
        binding.ecLinkBottomSheetLayout.setVisibility(if (showBottomSheet) View.VISIBLE else View.GONE)

        setBottomSheetSpaceVisibility(showBottomSheet)
    }

    private fun setupEcLinkTitle() {
        context ?: return
        val binding = this._binding ?: return

        // EC-Link title
        val title = detailContent?.ecLinkTitle
        // The content's title wins unless null or empty, in which case the cached
        // R.string.eclink_title text is used.
        binding.ecLinkTitle.text = title.takeUnless { it.isNullOrEmpty() }
            ?: this.ecLinkTitle
    }

    private fun setupEcLinkSlider() {
        val context = this.context ?: return
        val binding = this._binding ?: return
        // No content gives an empty list and an adapter is still installed; each call builds a
        // fresh layout manager and adapter, replacing any set earlier.
        val links = detailContent?.getFilteredEcLinks() ?: emptyList()

        // EC-Link slider
        binding.ecLinkSlideList.layoutManager = LinearLayoutManager(context).apply {
            orientation = LinearLayoutManager.HORIZONTAL
        }
        EcLinkSlideAdapter(context, this).apply {
            setItemDecoration(binding.ecLinkSlideList)
            submitList(links)
        }.also {
            binding.ecLinkSlideList.adapter = it
        }
    }

    private fun onEcLinkBottomSheetCollapsed() {
        val binding = this._binding ?: return
        // State changes are ignored when the current content has no links.
        if (!hasEcLinks) return

        // Selected is false while collapsed and true while expanding, and the expand button is
        // shown only while collapsed.
        binding.ecLinkBottomSheetLayout.isSelected = false
        binding.ecLinkExpandButton.setVisibility(View.VISIBLE)

        updateBottomSheetSpaceHeight()
        updateBackPressedCallback()
    }

    private fun onEcLinkBottomSheetExpanding() {
        val binding = this._binding ?: return
        if (!hasEcLinks) return

        binding.ecLinkBottomSheetLayout.isSelected = true
        binding.ecLinkExpandButton.setVisibility(View.GONE)

        updateBottomSheetSpaceHeight()
        updateBackPressedCallback()
    }

    private fun updateBottomSheetSpaceHeight() {
        val hasEcLinks = this.hasEcLinks
        // Collapsed reserves the expand button size plus its margin, expanded reserves the
        // expand-height dimension, no links reserve 0; with dimens of 48 and 16 px a collapsed
        // sheet reserves 64 px. A null getter counts as 0 and hides the space.
        val height = if (hasEcLinks) {
            if (ecLinkBottomSheetBlock.isCollapsed)
                bottomSheetCollapsedSpaceHeight ?: 0
            else
                bottomSheetExpandedHeight ?: 0
        } else {
            0
        }
        val visible = hasEcLinks && height > 0

        // EC-Linkの情報を表示するRecyclerViewの下余白を更新する
        _adapter?.updateBottomSpaceByTag("tag_ec_goods", height = height, isVisible = visible)

        // The flag is true only while the sheet is not collapsed and space is shown.
        viewModel.ecLinkBottomSheetVisibilityState.value = !ecLinkBottomSheetBlock.isCollapsed && visible
    }

    /**
     * Passes only visibility, no height; the sheet callbacks recompute height through
     * updateBottomSheetSpaceHeight.
     */
    private fun setBottomSheetSpaceVisibility(visible: Boolean) {
        // EC-Linkの情報を表示するRecyclerViewの下余白を更新する
        _adapter?.updateBottomSpaceByTag("tag_ec_goods", isVisible = visible)

        // Unlike updateBottomSheetSpaceHeight, this flag follows visible alone, whether or not the
        // sheet is collapsed.
        viewModel.ecLinkBottomSheetVisibilityState.value = visible
    }

    /**
     * For linear content the nested linear_content_data is preferred when present, otherwise the
     * content itself; hasEcLinks, the title and the slider all read from this.
     */
    private val detailContent: CatalogsContentData?
        get() = if (viewModel.isLinearContent) {
            content?.linear_content_data ?: content
        } else {
            content
        }

    override fun onEcDetailRequested(ecLink: EcLink?) {
        val context = this.context ?: return
        ecLink?.url?.let { url ->
            val uri = Uri.parse(url)
            ExternalWebSite.openWebsiteUri(context, uri)
        }
    }

    // EC-Link bottomsheet

    val ecLinkBottomSheetBlock = object: BottomSheetBlock() {
        override fun onSlideChanged(
            bottomSheetView: View,
            overlayView: AlphaOverlayView?,
            bottomSheetBehavior: BottomSheetBehavior<View>,
            slideOffset: Float
        ) {
            super.onSlideChanged(bottomSheetView, overlayView, bottomSheetBehavior, slideOffset)

            // Pairs the offset with the sheet height scaled by it and truncated; a 400 px sheet at
            // offset 0.5 gives 200.
            viewModel.ecLinkBottomSheetSlideChanged.value =
                BottomSheetSlideChangedData(
                    slideOffset,
                    (bottomSheetView.height * slideOffset).toInt()
                )
        }

        override fun onCollapsed() {
            onEcLinkBottomSheetCollapsed()
        }

        override fun onExpanding() {
            onEcLinkBottomSheetExpanding()
        }

        override fun getLandscapeWidth(context: Context) = ViewGroup.LayoutParams.MATCH_PARENT

        // Runs the collapse handler first so selection, button, list space and back-press handling
        // are reset, then marks _lastCollapsed before the base teardown.
        override fun detach() {
            onEcLinkBottomSheetCollapsed()
            _lastCollapsed = true
            super.detach()
        }
    }

    /**
     * Resolved from the dimension resource on the first read that has a context and cached in the
     * backing field; while no context is available it reads null and nothing is cached.
     */
    var bottomSheetExpandedHeight: Int? = null
        get() = field ?: context?.run {
            resources?.getDimensionPixelSize(R.dimen.detail_ec_link_bottom_sheet_expand_height)?.also {
                field = it
            }
        }
    private var bottomSheetPeekHeight: Int? = null
        get() = field ?: context?.run {
            resources?.getDimensionPixelSize(R.dimen.detail_ec_link_bottom_sheet_peek_height)?.also {
                field = it
            }
        }
    /**
     * Collapsed space is the expand button size plus its margin, cached the same way.
     */
    private var bottomSheetCollapsedSpaceHeight: Int? = null
        get() = field ?: context?.run {
            resources?.run {
                (getDimensionPixelSize(R.dimen.detail_ec_link_expand_button_size)
                        + getDimensionPixelSize(R.dimen.detail_ec_link_expand_button_margin))
            }?.also {
                field = it
            }
        }
    /**
     * Same lazy caching for the fallback title string.
     */
    private var ecLinkTitle: String? = null
        get() = field ?: context?.run {
            getString(R.string.eclink_title).also {
                field = it
            }
        }
}
