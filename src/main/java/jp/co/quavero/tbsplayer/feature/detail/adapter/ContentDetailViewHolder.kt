/*
 * Safe casts from any ViewHolder to the tab or spacer holder, giving null for every other type.
 */
package jp.co.quavero.tbsplayer.feature.detail.adapter

import androidx.recyclerview.widget.RecyclerView

fun RecyclerView.ViewHolder.getTabViewHolderOrNull(): HeadViewHolder? = this as? HeadViewHolder
fun RecyclerView.ViewHolder.getSpacerViewHolderOrNull(): SpacerViewHolder? = this as? SpacerViewHolder
