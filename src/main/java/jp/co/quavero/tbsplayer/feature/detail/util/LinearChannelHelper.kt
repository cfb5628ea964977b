/*
 * Keeps a TabLayout of linear channels in step with the detail view model, reaching binding, view
 * model and player through the fragment it delegates to. attach registers the tab listener and
 * either starts a channel load or builds tabs from data already loaded; updateTabs makes one tab
 * per channel and preselects the one matching the view model's contentId. Picking another tab
 * removes the player, switches contentId and forces a reload.
 */
package jp.co.quavero.tbsplayer.feature.detail.util

import android.view.LayoutInflater
import android.view.View
import androidx.fragment.app.Fragment
import com.google.android.material.tabs.TabLayout
import jp.co.quavero.tbsplayer.databinding.ItemLinearChannelTabBinding
import jp.co.quavero.tbsplayer.feature.catalog.adapter.ThumbnailBinder
import jp.co.quavero.tbsplayer.feature.detail.ContentDetailFragment
import jp.co.quavero.tbsplayer.feature.detail.ContentDetailFragmentDelegate
import jp.co.quavero.tbsplayer.model.catalogs.content.CatalogsContentData
import timber.log.Timber

/**
 * Drives the channel tabs of the linear (simulcast) detail. Selecting a channel switches the
 * detail to that channel's content in place.
 */
class LinearChannelHelper(
    private val contentDetailFragment: ContentDetailFragment,
) : ContentDetailFragmentDelegate by contentDetailFragment {

    /**
     * Null when the fragment is not a Fragment or not attached, which makes updateTabs skip the
     * rebuild.
     */
    private val context
        get() = (contentDetailFragment as? Fragment)?.context

    /**
     * True while the tabs are rebuilt, so the selection made there switches nothing.
     */
    private var updatingTabs = false

    fun attach() {
        val binding = _binding ?: return
        // Removed first, so attaching again does not register the listener twice.
        binding.channelListTab.removeOnTabSelectedListener(tabSelectedListener)
        binding.channelListTab.addOnTabSelectedListener(tabSelectedListener)

        // With no channel list yet only a load starts; the tabs stay as they are until updateTabs
        // runs with loaded data.
        if (viewModel.linearChannelData.value == null) {
            viewModel.loadLinearChannels()
        } else {
            updateTabs()
        }
    }

    fun detach() {
        _binding?.channelListTab?.removeOnTabSelectedListener(tabSelectedListener)
    }

    /**
     * チャンネル一覧でタブを作り直し、表示中のコンテンツのチャンネルを選択する
     */
    fun updateTabs() {
        val binding = _binding ?: return
        val context = this.context ?: return
        val data = viewModel.linearChannelData.value ?: return
        data.isRefreshRequest = false

        val tabLayout = binding.channelListTab
        val inflater = LayoutInflater.from(context)
        // removeAllTabs and addTab with selection both report to the listener, which is why the
        // guard spans the whole rebuild.
        updatingTabs = true
        tabLayout.removeAllTabs()
        for (channel in data.channels) {
            val tabBinding = ItemLinearChannelTabBinding.inflate(inflater, tabLayout, false)
            ThumbnailBinder.bind(tabBinding.channelLogo, channel.thumbnailUrl, ThumbnailBinder.Size.NORMAL)
            val tab = tabLayout.newTab()
                .setCustomView(tabBinding.root)
                .setTag(channel)
            // Only a channel whose contentId equals the view model's is selected; with no match,
            // this call selects no tab.
            tabLayout.addTab(tab, channel.contentId == viewModel.contentId)
        }
        updatingTabs = false
    }

    fun setLinearChannelViewsVisibility(visible: Boolean) {
        val binding = _binding ?: return
        // Only linear content has channel tabs.
        val show = visible && viewModel.shouldLinearChannelViewMode
        binding.channelListTab.visibility = if (show) View.VISIBLE else View.GONE
    }

    private fun onChannelSelected(channel: CatalogsContentData) {
        // Picking the channel already shown causes no reload.
        if (channel.contentId == viewModel.contentId) return
        Timber.d("linear :: onChannelSelected ${channel.contentId}")
        // The running player belongs to the previous channel. The reload starts the new one.
        removePlayer()
        // Set before the forced reload so the reload fetches the new channel.
        viewModel.contentId = channel.contentId
        viewModel.reload(forced = true)
    }

    /**
     * One stored instance, so the remove calls in attach and detach find the listener that was
     * added.
     */
    private val tabSelectedListener = object : TabLayout.OnTabSelectedListener {
        override fun onTabSelected(tab: TabLayout.Tab) {
            if (updatingTabs) return
            (tab.tag as? CatalogsContentData)?.let { onChannelSelected(it) }
        }

        override fun onTabUnselected(tab: TabLayout.Tab) {}

        override fun onTabReselected(tab: TabLayout.Tab) {}
    }
}
