/*
 * Base linear-list adapter for catalog screens that keeps the optional CatalogCallback and a
 * ContentFormatter for subclasses to use when binding rows.
 */
package jp.co.quavero.tbsplayer.feature.catalog.adapter

import android.content.Context

import androidx.recyclerview.widget.RecyclerView

import jp.co.quavero.tbsplayer.feature.catalog.callback.CatalogCallback
import jp.co.quavero.tbsplayer.feature.parts.adapter.AbsListAdapter

/**
 * カタログ画面向けリニアリスト.
 */
internal abstract class AbsContentListAdapter<T, VH : RecyclerView.ViewHolder>(
    context: Context,
    protected val callback: CatalogCallback?
) : AbsListAdapter<T, VH>(context, true) {
    /**
     * Open so subclasses may replace the formatter built from the adapter's context.
     */
    protected open val formatter: ContentFormatter = ContentFormatter(context)
}
