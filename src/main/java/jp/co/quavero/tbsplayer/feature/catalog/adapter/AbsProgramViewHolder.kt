/*
 * Program holder that sets programName as the title and episodeName as the summary. The thumbnail
 * comes from item.thumbnailUrl, and click routing is inherited from AbsContentViewHolder.
 */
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
    protected abstract fun getTitleTextView(): TextView?

    /** サマリTextView. */
    protected abstract fun getSummaryTextView(): TextView?

    override fun getThumbnailUrl(item: CatalogsContentData): String? = item.thumbnailUrl

    /**
     * A null title or summary view leaves that field unset; this method makes no visibility
     * changes.
     */
    override fun bindData(item: CatalogsContentData, position: Int, isSelected: Boolean) {
        getTitleTextView()?.let { textView ->
            textView.text = item.programName
        }
        getSummaryTextView()?.let { textView ->
            textView.text = item.episodeName
        }
    }
}
