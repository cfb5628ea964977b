/*
 * Binds one viewing history row: title, episode name and air time come from the content, and a
 * progress bar shows how far playback got. A badge shows the text the formatter builds from the
 * content's playable period, and a tap asks the callback to open the content's detail by its id.
 */
package jp.co.quavero.tbsplayer.feature.catalog.management.history

import android.view.View
import jp.co.quavero.tbsplayer.databinding.ItemCatalogContentManagementUserHistoryBinding
import jp.co.quavero.tbsplayer.feature.catalog.adapter.ContentFormatter
import jp.co.quavero.tbsplayer.feature.catalog.adapter.ThumbnailBinder
import jp.co.quavero.tbsplayer.feature.catalog.callback.CatalogCallback
import jp.co.quavero.tbsplayer.feature.parts.adapter.AbsViewHolder
import jp.co.quavero.tbsplayer.model.UserPlaybackHistory

/**
 * 視聴履歴(RecyclerView)ViewHolder
 */
class CatalogContentManagementUserHistoryViewHolder(
    binding: ItemCatalogContentManagementUserHistoryBinding,
    val formatter: ContentFormatter,
    val callback: CatalogCallback,
) : AbsViewHolder<UserPlaybackHistory, ItemCatalogContentManagementUserHistoryBinding>(binding) {
    /**
     * ビューのバインド
     */
    override fun bind(item: UserPlaybackHistory, position: Int, isSelected: Boolean) {
        ThumbnailBinder.bind(binding.thumbnailImage, item.content.thumbnailUrl, ThumbnailBinder.Size.NORMAL)
        binding.titleText.text = item.content.programName
        binding.summaryText.text = item.content.episodeName
        binding.onAirText.text = formatter.formatOnAir(item.content.onAirStart, item.content.onAirEnd)

        /** 再生位置表示の処理 */
        val position = item.userPlaybackResume.position ?: 0L
        // The local position above is the resume point, not the adapter position passed to bind.
        val duration = item.userPlaybackResume.duration
        // The bar is shown only when the duration is known and positive; a missing resume position
        // counts as 0. Example: duration 1800 and position 600 give max 1800 and progress 600, a
        // third of the bar.
        if(duration != null && duration > 0) {
            binding.progressBar.visibility = View.VISIBLE
            binding.progressBar.max = duration.toInt()
            binding.progressBar.progress = position.toInt()
            // The bar is disabled so that it only displays progress.
            binding.progressBar.isEnabled = false
        } else {
            binding.progressBar.visibility = View.GONE
        }

        /** バッジ（再生期間）の表示処理 */
        val playable = formatter.formatPlayable(item.content.playableTimeStart, item.content.playableTimeEnd)
        // When the formatter returns an empty string, the badge is hidden and its text is cleared
        // so a reused holder shows no old badge.
        if(playable.isNotEmpty()) {
            binding.budgeText.visibility = View.VISIBLE
            binding.budgeText.text = playable
        } else {
            binding.budgeText.visibility = View.GONE
            binding.budgeText.text = ""
        }

        binding.root.setOnClickListener {
            callback.onDetailRequested(item.content.contentId, item.content)
        }
    }
}
