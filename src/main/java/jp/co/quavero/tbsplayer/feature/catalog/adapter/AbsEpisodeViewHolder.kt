/*
 * Episode holder that fills in the title, episode name, on-air period and a playability badge,
 * using the shared ContentFormatter for the date text. The thumbnail URL comes from
 * item.thumbnailUrl, while clicks and image loading are inherited from AbsContentViewHolder.
 */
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
    protected abstract fun getTitleTextView(): TextView?

    /** サマリTextView. */
    protected abstract fun getSummaryTextView(): TextView?

    /** オンエアTextView. */
    protected abstract fun getOnAirTextView(): TextView?

    /** 再生可能Image. */
    protected abstract fun getPlayableImage(): ImageView?

    /** バッジTextView. */
    protected abstract fun getBudgeTextView(): TextView?

    override fun getThumbnailUrl(item: CatalogsContentData): String? = item.thumbnailUrl


    /**
     * Each view is optional, and a null getter just skips that field. The title shows programName
     * and the summary shows episodeName.
     */
    override fun bindData(item: CatalogsContentData, position: Int, isSelected: Boolean) {
        getTitleTextView()?.let { textView ->
            textView.text = item.programName
        }
        getSummaryTextView()?.let { textView ->
            textView.text = item.episodeName
        }
        // Shows whatever formatOnAir returns for the on-air start and end.
        getOnAirTextView()?.let { textView ->
            textView.text = formatter.formatOnAir(item.onAirStart, item.onAirEnd)
        }
        getPlayableImage()

        // The badge shows only when formatPlayable returns non-blank text. Null, empty or
        // whitespace-only text sets it to GONE, so it takes no layout space. Both branches set
        // visibility because a recycled holder may still carry the previous item's state.
        getBudgeTextView()?.let { textView ->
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
