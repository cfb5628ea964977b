/*
 * Base view holder for rows of the catalog top slide list. A subclass binds a CatalogTopItem using
 * the shared context, view binding and optional callback.
 */
package jp.co.quavero.tbsplayer.feature.catalog.adapter

import android.content.Context

import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding

import jp.co.quavero.tbsplayer.feature.catalog.callback.CatalogCallback

abstract class SlideCatalogTopViewHolder<VB : ViewBinding>(
        protected val context: Context,
        protected val binding: VB,
        protected val callback: CatalogCallback?
) : RecyclerView.ViewHolder(binding.root) {

    abstract fun bind(item: CatalogTopItem)
}
