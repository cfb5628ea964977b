package jp.co.quavero.tbsplayer.feature.catalog.adapter

import android.content.Context
import android.widget.TextView

import androidx.databinding.ViewDataBinding

import jp.co.quavero.tbsplayer.feature.catalog.callback.CatalogCallback
import jp.co.quavero.tbsplayer.model.catalogs.content.CatalogsContentData

abstract class AbsProgramViewHolder<VB : ViewDataBinding>(
    context: Context,
    binding: VB,
    formatter: ContentFormatter,
    callback: CatalogCallback?
) : AbsContentViewHolder<VB>(context, binding, formatter, callback) {

    /** タイトルTextView. */
    protected abstract val titleTextView: TextView?

    /** サマリTextView. */
    protected abstract val summaryTextView: TextView?

    override fun getThumbnailUrl(item: CatalogsContentData): String? = item.thumbnailUrl

    /**
     * The title shows the program name and the summary shows the episode name. A view missing from
     * the layout is skipped.
     */
    override fun bindData(item: CatalogsContentData, position: Int, isSelected: Boolean) {
        titleTextView?.let { textView ->
            textView.text = item.programName
        }
        summaryTextView?.let { textView ->
            textView.text = item.episodeName
        }
    }
}
