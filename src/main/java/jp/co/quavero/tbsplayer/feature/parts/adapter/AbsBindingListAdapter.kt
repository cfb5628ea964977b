/*
 * Binds one list row. It sets the view's selected state, lets the holder fill its bindings, and
 * routes a row click to doSelection only if selection is enabled or onListItemClickListener
 * exists.
 */
package jp.co.quavero.tbsplayer.feature.parts.adapter

import android.content.Context
import androidx.databinding.ViewDataBinding

/**
 * 共通化データバインディングを利用したアダプタ (List) の基礎
 */
abstract class AbsBindingListAdapter<T, VB: ViewDataBinding, VH: AbsViewHolder<T, VB>> : AbsListAdapter<T, VH> {
    constructor(context: Context) : super(context)
    constructor(context: Context, selectionEnabled: Boolean) : super(context, selectionEnabled)

    override fun _onBindViewHolder(holder: VH, item: T, position: Int, isSelected: Boolean) {
        holder.itemView.isSelected = isSelected
        holder.bind(item, position, isSelected)
        if (selectionEnabled || onListItemClickListener != null) {
            holder.itemView.setOnClickListener {
                doSelection(item, position)
            }
        }
    }
}
