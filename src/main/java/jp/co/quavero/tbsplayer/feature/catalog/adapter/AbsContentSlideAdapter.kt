/*
 * Base horizontal slide adapter for catalog screens. It reads slide spacing from dimension
 * resources and gives subclasses the optional callback and a shared ContentFormatter.
 */
package jp.co.quavero.tbsplayer.feature.catalog.adapter

import android.content.Context

import androidx.recyclerview.widget.RecyclerView

import jp.co.quavero.tbsplayer.R
import jp.co.quavero.tbsplayer.feature.catalog.callback.CatalogCallback
import jp.co.quavero.tbsplayer.feature.parts.adapter.AbsSlideAdapter

/**
 * カタログ画面向けスライドリスト.
 */
abstract class AbsContentSlideAdapter<T, VH : RecyclerView.ViewHolder>(
    context: Context,
    protected val callback: CatalogCallback?
) : AbsSlideAdapter<T, VH>(context, true) {
    /**
     * Horizontal margins in pixels, read on every call. The end margin comes from
     * catalog_grid_h_end, the same dimension the grid adapter uses for its GridConfig end spacing.
     */
    override fun getSlideConfig(context: Context): AbsSlideAdapter.SlideConfig =
        context.resources.run {
            AbsSlideAdapter.SlideConfig(
                h_start = getDimensionPixelSize(R.dimen.catalog_slide_h_start),
                h_middle = getDimensionPixelSize(R.dimen.catalog_slide_h_middle),
                h_end = getDimensionPixelSize(R.dimen.catalog_grid_h_end)
            )
        }

    /**
     * Built from the adapter's constructor context; open so subclasses can substitute their own
     * formatter.
     */
    protected open val formatter: ContentFormatter = ContentFormatter(context)
}
