/*
 * Provides a general slide adapter with a single row layout, and the class can be subclassed.
 * ViewHolder hands its thumbnail, clickable, selected and ripple views to the base holder. It
 * fills the text fields itself in bindData: the program name as title, the episode name as summary
 * and the formatted on-air period. An "original" badge is shown only on the home screen when the
 * item carries a non-empty badge head.
 */
package jp.co.quavero.tbsplayer.feature.catalog.adapter

import android.content.Context
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import jp.co.quavero.tbsplayer.databinding.ItemCatalogSlideBinding
import jp.co.quavero.tbsplayer.feature.catalog.callback.CatalogCallback
import jp.co.quavero.tbsplayer.model.catalogs.content.CatalogsContentData

open class ContentSlideAdapter(
    context: Context,
    callback: CatalogCallback?,
    val isHome: Boolean
) :
    AbsBindingContentSlideAdapter<CatalogsContentData, ItemCatalogSlideBinding, ContentSlideAdapter.ViewHolder>(
        context,
        callback
    ) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder(ItemCatalogSlideBinding.inflate(inflater, parent, false))
    }

    inner class ViewHolder(binding: ItemCatalogSlideBinding) :
        AbsContentViewHolder<ItemCatalogSlideBinding>(context, binding, formatter, callback) {

        override fun getThumbnailView(item: CatalogsContentData) = binding.thumbnailImage

        override fun getClickableView(): View = binding.viewClickable

        override fun getSelectedView(): View = binding.viewSelected

        override fun getRippleView(): View = binding.viewRipple

        /**
         * The thumbnail URL is taken straight from the item, without formatting.
         */
        override fun getThumbnailUrl(item: CatalogsContentData): String? {
            return item.thumbnailUrl
        }

        private fun getProgramName(item: CatalogsContentData): String? {
            return item.programName
        }

        private fun getEpisodeName(item: CatalogsContentData): String? {
            return item.episodeName
        }

        private fun getOnAir(item: CatalogsContentData): String? {
            // The adapter's shared formatter builds the on-air text from the start and end values;
            // bindData hides the on-air row when this returns null.
            return formatter.formatOnAir(item.onAirStart, item.onAirEnd)
        }

        override fun bindData(item: CatalogsContentData, position: Int, isSelected: Boolean) {
            binding.run {
                titleText.text = getProgramName(item)

                val episodeName = getEpisodeName(item)
                // When the episode name is blank, the text is cleared so a recycled holder cannot
                // show a stale name. INVISIBLE keeps the summary's space so titles stay aligned
                // across rows.
                if (!episodeName.isNullOrBlank()) {
                    summaryText.text = episodeName
                    summaryText.visibility = View.VISIBLE
                } else {
                    summaryText.text = null
                    summaryText.visibility = View.INVISIBLE
                }

                val onAir = getOnAir(item)
                // Only null hides the on-air row; an empty string still shows the icon with empty
                // text.
                if (onAir != null) {
                    onAirText.text = onAir
                    onAirText.visibility = View.VISIBLE
                    onAirIcon.visibility = View.VISIBLE
                } else {
                    // The text and icon are hidden together, and GONE lets the layout reclaim
                    // their space.
                    onAirText.visibility = View.GONE
                    onAirIcon.visibility = View.GONE
                }

                // Badge display requires a non-empty head and isHome. TextUtils.isEmpty treats a
                // null chain as empty.
                if (!TextUtils.isEmpty(item.custom_data?.episodeBadge?.head) && isHome) {
                    // textBudgeOriginal is nullable in this binding, so the ?. calls skip badge
                    // handling in a layout variant that lacks the view.
                    textBudgeOriginal?.visibility = View.VISIBLE
                    textBudgeOriginal?.text = item.custom_data?.episodeBadge?.head
                } else {
                    textBudgeOriginal?.visibility = View.GONE
                }
            }
        }
    }
}
