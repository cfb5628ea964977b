/*
 * Wraps a row whose one dynamic part is a series count text. bindData ignores catalog content, so
 * a caller sets the count through setSeriesCount after create. create inflates the layout against
 * the parent without attaching it and passes context, formatter and callback unchanged to
 * AbsContentViewHolder. Every view and thumbnail hook returns null, giving the base class no
 * clickable, ripple, selected or thumbnail view.
 */
package jp.co.quavero.tbsplayer.feature.program.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView

import jp.co.quavero.tbsplayer.R
import jp.co.quavero.tbsplayer.databinding.ItemProgramTitleSeriesBinding
import jp.co.quavero.tbsplayer.feature.catalog.adapter.AbsContentViewHolder
import jp.co.quavero.tbsplayer.feature.catalog.adapter.ContentFormatter
import jp.co.quavero.tbsplayer.feature.catalog.callback.CatalogCallback
import jp.co.quavero.tbsplayer.model.catalogs.content.CatalogsContentData
import jp.co.quavero.tbsplayer.util.MyLocale

import timber.log.Timber

class ProgramTitleSeriesViewHolder(
    context: Context,
    binding: ItemProgramTitleSeriesBinding,
    formatter: ContentFormatter,
    callback: CatalogCallback?
) : AbsContentViewHolder<ItemProgramTitleSeriesBinding>(context, binding, formatter, callback) {


    companion object {

        fun create(
            context: Context, inflater: LayoutInflater, parent: ViewGroup, formatter: ContentFormatter, callback: CatalogCallback?
        ): ProgramTitleSeriesViewHolder {
            Timber.d("ProgramTitleSeriesViewHolder create")
            val binding = ItemProgramTitleSeriesBinding.inflate(inflater, parent, false)
            return ProgramTitleSeriesViewHolder(context, binding, formatter, callback)
        }
    }

    /**
     * Nothing is bound here. The count text changes only through setSeriesCount.
     */
    override fun bindData(item: CatalogsContentData, position: Int, isSelected: Boolean) {

    }

    /**
     * A null count returns early and leaves any earlier text on a reused view. Otherwise it looks
     * up the format resource on each call and fills it with the locale from MyLocale.getCurrent,
     * so number formatting follows that locale. For example, with one integer placeholder in the
     * resource, count 12 puts 12 in that spot.
     */
    fun setSeriesCount(count: Int?) {
        count ?: return

        val locale = MyLocale.getCurrent(context)
        val format = context.getString(R.string.detail_content_area_series_count)
        binding.textContentSeriesCount.text = String.format(locale, format, count)
    }

    /**
     * Null offers no view for click handling on this row.
     */
    override fun getClickableView(): View? {
        return null
    }

    override fun getRippleView(): View? {
        return null
    }

    override fun getSelectedView(): View? {
        return null
    }

    /**
     * No thumbnail view or URL is given, so this holder supplies no image target or source.
     */
    override fun getThumbnailView(item: CatalogsContentData): ImageView? {
        return null
    }

    override fun getThumbnailUrl(item: CatalogsContentData): String? {
        return null
    }


}
