/*
 * Shows at most one of two live-status buttons based on hasLiveStarted. True shows the now button,
 * false shows the before button, and null hides both.
 */
package jp.co.quavero.tbsplayer.feature.catalog.adapter

import android.view.View

import com.google.android.material.button.MaterialButton

import jp.co.quavero.tbsplayer.model.catalogs.content.CatalogsContentData

/**
 * LiveButton のバインダ.
 * Now, Before ふたつのボタンがあるタイプ.
 *
 */
object LiveBadgeBinder {
    /**
     * バインド
     *
     * @param item CatalogsContentData
     * @param nowButton "NOW" のボタン
     * @param beforeButton "放送前" のボタン
     */
    fun bind(item: CatalogsContentData, nowButton: MaterialButton, beforeButton: MaterialButton) = when (item.hasLiveStarted()) {
        true -> {
            nowButton.visibility = View.VISIBLE
            beforeButton.visibility = View.GONE
        }
        false -> {
            nowButton.visibility = View.GONE
            beforeButton.visibility = View.VISIBLE
        }
        // Each branch sets both buttons, so a reused view never keeps the state of an earlier
        // item.
        null -> {
            nowButton.visibility = View.GONE
            beforeButton.visibility = View.GONE
        }
    }
}
