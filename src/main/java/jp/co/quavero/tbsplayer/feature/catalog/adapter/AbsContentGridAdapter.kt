/*
 * Base grid adapter for catalog screens. It sets the column count from screen orientation and
 * size, and reads the grid spacing from dimension resources. Subclasses get a shared
 * ContentFormatter and the optional CatalogCallback for their view holders.
 */
package jp.co.quavero.tbsplayer.feature.catalog.adapter

import android.content.Context

import androidx.recyclerview.widget.RecyclerView

import jp.co.quavero.tbsplayer.R
import jp.co.quavero.tbsplayer.feature.catalog.callback.CatalogCallback
import jp.co.quavero.tbsplayer.feature.parts.adapter.AbsGridAdapter
import jp.co.quavero.tbsplayer.feature.parts.adapter.GridControl
import jp.co.quavero.tbsplayer.util.MyScreen

/**
 * カタログ画面向けグリッドリスト.
 */
abstract class AbsContentGridAdapter<T, VH : RecyclerView.ViewHolder>(
    context: Context,
    protected val callback: CatalogCallback?
) : AbsGridAdapter<T, VH>(context, true) {
    /**
     * Portrait phones get 2 columns and portrait tablets or large tablets get 3. Landscape adds
     * one, so a landscape large tablet shows 4. The nested when expressions must cover every enum
     * value, so a new Size or Orientation will not compile until it is handled here.
     */
    override fun getSpanCount(context: Context, myScreen: MyScreen): Int =
        when (myScreen.orientation) {
            MyScreen.Orientation.PORTRAIT -> when (myScreen.size) {
                MyScreen.Size.PHONE -> 2
                MyScreen.Size.TABLET,
                MyScreen.Size.LARGE_TABLET -> 3
            }
            MyScreen.Orientation.LANDSCAPE -> when (myScreen.size) {
                MyScreen.Size.PHONE -> 3
                MyScreen.Size.TABLET,
                MyScreen.Size.LARGE_TABLET -> 4
            }
        }

    /**
     * Spacing is read in pixels on every call. The vertical top, middle and bottom and the
     * horizontal start, middle and end map one to one onto GridConfig.
     */
    override fun getGridConfig(context: Context) = context.resources.run {
        GridControl.GridConfig(
            v_top = getDimensionPixelSize(R.dimen.catalog_grid_v_top),
            v_middle = getDimensionPixelSize(R.dimen.catalog_grid_v_middle),
            v_bottom = getDimensionPixelSize(R.dimen.catalog_grid_v_bottom),
            h_start = getDimensionPixelSize(R.dimen.catalog_grid_h_start),
            h_middle = getDimensionPixelSize(R.dimen.catalog_grid_h_middle),
            h_end = getDimensionPixelSize(R.dimen.catalog_grid_h_end)
        )
    }

    /**
     * Built from the adapter's constructor context; open so a subclass can supply its own
     * formatter.
     */
    protected open val formatter: ContentFormatter = ContentFormatter(context)

}
