/*
 * Shows a rank mark and number only for ranks at or below rankThreshold. One-digit ranks go in
 * text1 and larger ranks in text2.
 */
package jp.co.quavero.tbsplayer.feature.catalog.adapter

import android.view.View
import android.widget.TextView

/**
 * ランキングマーク、数値 のバインダ.
 *
 */
object RankBinder {
    fun bind(
            mark: View,
            markBackgroundResId: Int?,
            text1: TextView,
            text2: TextView,
            rank: Int,
            rankThreshold: Int
    ) {
        // With threshold 10, rank 3 shows "3" in text1 and rank 10 shows "10" in text2. Rank 11
        // hides the mark and both texts.
        if(rank <= rankThreshold) {
            mark.visibility = View.VISIBLE
            // A null resource id leaves the mark's current background unchanged.
            markBackgroundResId?.let { mark.setBackgroundResource(it) }

            val rankText = rank.toString()

            if(rank < 10){
                text1.visibility = View.VISIBLE
                text1.text = rankText
                text2.visibility = View.GONE
            }else{
                text1.visibility = View.GONE
                text2.visibility = View.VISIBLE
                text2.text = rankText
            }
        }else{
            mark.visibility = View.GONE
            text1.visibility = View.GONE
            text2.visibility = View.GONE
        }
    }
}
