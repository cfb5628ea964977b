package jp.co.quavero.tbsplayer.feature.parts.adapter

import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView

/**
 * 共通化データバインディングを利用したViewHolderの基礎
 */
abstract class AbsViewHolder<T, VB : ViewDataBinding>(val binding: VB) : RecyclerView.ViewHolder(binding.root) {

    /**
     * データバインド
     * @param item 表示データ
     * @param position 表示位置
     * @param isSelected 選択状態
     */
    abstract fun bind(item: T, position: Int, isSelected: Boolean)
}
