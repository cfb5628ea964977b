package jp.co.quavero.tbsplayer.feature.catalog.adapter

import android.content.Context
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.databinding.ViewDataBinding

import jp.co.quavero.tbsplayer.feature.catalog.callback.CatalogCallback
import jp.co.quavero.tbsplayer.model.catalogs.content.CatalogsContentData

abstract class AbsEpisodeViewHolder<VB : ViewDataBinding>(
    context: Context,
    binding: VB,
    formatter: ContentFormatter,
    callback: CatalogCallback?
) : AbsContentViewHolder<VB>(context, binding, formatter, callback) {

    /** タイトルTextView. */
    protected abstract val titleTextView: TextView?

    /** サマリTextView. */
    protected abstract val summaryTextView: TextView?

    /** オンエアTextView. */
    protected abstract val onAirTextView: TextView?

    /** 再生可能Image. */
    protected abstract val playableImage: ImageView

    /** バッジTextView. */
    protected abstract val budgeTextView: TextView?

    override fun getThumbnailUrl(item: CatalogsContentData): String? = item.thumbnailUrl


    /**
     * A layout may leave out any of these text views. Each one is filled only when it is present.
     */
    override fun bindData(item: CatalogsContentData, position: Int, isSelected: Boolean) {
        titleTextView?.let { textView ->
            textView.text = item.programName
        }
        summaryTextView?.let { textView ->
            textView.text = item.episodeName
        }
        // The on-air text is built by the formatter from both the start and the end value.
        onAirTextView?.let { textView ->
            textView.text = formatter.formatOnAir(item.onAirStart, item.onAirEnd)
        }
        playableImage

        // The badge shows only when the playable-period text is non-blank. Null, empty or
        // whitespace-only text hides it with GONE, so it takes no space. Visibility is set in both
        // branches, so a recycled view never keeps its old state.
        budgeTextView?.let { textView ->
            val text = formatter.formatPlayable(item.playableTimeStart, item.playableTimeEnd)
            if (!text.isNullOrBlank()) {
                textView.text = text
                textView.visibility = View.VISIBLE
            } else {
                textView.visibility = View.GONE
            }
        }
    }
}
