/*
 * Contract that detail screen helper code relies on: the detail and shared view models, the
 * current content, the nullable binding and list adapter, plus player controls for fullscreen
 * checks, back-press callback updates and player or thumbnail removal.
 */
package jp.co.quavero.tbsplayer.feature.detail

import jp.co.quavero.tbsplayer.databinding.FragmentContentDetailBinding
import jp.co.quavero.tbsplayer.feature.detail.adapter.ContentDetailListAdapter
import jp.co.quavero.tbsplayer.model.catalogs.content.CatalogsContentData

interface ContentDetailFragmentDelegate {
    val viewModel: ContentDetailViewModel
    val sharedViewModel: ContentDetailSharedViewModel
    var content: CatalogsContentData?
    var _binding: FragmentContentDetailBinding?
    var _adapter: ContentDetailListAdapter?
    fun isFullscreenMode(): Boolean
    fun updateBackPressedCallback()
    /**
     * Callers that omit the flag pass true.
     */
    fun removePlayer(isEpisodeThumbnailVisible: Boolean = true)
    fun removeEpisodeThumbnailImage()
}
