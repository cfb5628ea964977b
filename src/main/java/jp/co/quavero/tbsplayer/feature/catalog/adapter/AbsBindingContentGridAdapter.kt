/*
 * Grid adapter for catalog content whose view holders are AbsViewHolder subclasses, so each holder
 * draws its own row.
 */
package jp.co.quavero.tbsplayer.feature.catalog.adapter

import android.content.Context

import androidx.databinding.ViewDataBinding

import jp.co.quavero.tbsplayer.feature.catalog.callback.CatalogCallback
import jp.co.quavero.tbsplayer.feature.parts.adapter.AbsViewHolder

/**
 * カタログ画面向けグリッドリスト（バインディング対応）.
 */
internal abstract class AbsBindingContentGridAdapter<T, VB : ViewDataBinding, VH : AbsViewHolder<T, VB>>(
    context: Context,
    callback: CatalogCallback?
) : AbsContentGridAdapter<T, VH>(context, callback) {
    /**
     * Passes the item, its position and the selection flag straight to the holder's bind, so all
     * per-row drawing lives in the holder.
     */
    override fun _onBindViewHolder(holder: VH, item: T, position: Int, isSelected: Boolean) {
        holder.bind(item, position, isSelected)
    }
}
