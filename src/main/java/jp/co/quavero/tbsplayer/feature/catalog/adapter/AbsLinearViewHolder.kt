/*
 * Linear-list holder that shows programName as the title and firstDescription as the summary. For
 * live events it hides the summary unless the playlist type is linear.
 */
package jp.co.quavero.tbsplayer.feature.catalog.adapter

import android.content.Context
import android.view.View
import android.widget.TextView

import androidx.databinding.ViewDataBinding

import jp.co.quavero.tbsplayer.feature.catalog.callback.CatalogCallback
import jp.co.quavero.tbsplayer.model.catalogs.content.CatalogsContentData
import jp.co.quavero.tbsplayer.model.catalogs.content.CatalogsContentType

internal abstract class AbsLinearViewHolder<VB : ViewDataBinding>(
    context: Context,
    binding: VB,
    formatter: ContentFormatter,
    callback: CatalogCallback?
) : AbsContentViewHolder<VB>(context, binding, formatter, callback) {

    /** タイトルTextView. */
    protected abstract fun getTitleTextView(): TextView?

    /** サマリTextView. */
    protected abstract fun getSummaryTextView(): TextView?

    override fun getThumbnailUrl(item: CatalogsContentData): String? = item.thumbnailUrl

    override fun bindData(item: CatalogsContentData, position: Int, isSelected: Boolean) {
        getTitleTextView()?.let { textView ->
            textView.text = item.programName
        }
        // Visibility is reset to VISIBLE first, so a view hidden for an earlier item shows again
        // when the holder is recycled.
        getSummaryTextView()?.let { textView ->
            textView.visibility = View.VISIBLE
            // A LIVE_EVENT shows its description only when custom_data exists and
            // isPlaylistTypeLinear() is true. Otherwise the summary is hidden and its old text is
            // left as it was.
            if(item.contentType == CatalogsContentType.LIVE_EVENT) {
                if(item.custom_data == null || !item.custom_data!!.isPlaylistTypeLinear()) {
                    textView.visibility = View.GONE
                } else {
                    textView.text = item.firstDescription
                }
            } else {
                // Every other content type always shows firstDescription.
                textView.text = item.firstDescription
            }
        }
    }
}
