/*
 * Multiplies the touch slop of the RecyclerView inside a ViewPager2, reading and writing private
 * fields by reflection, so a drag must travel farther before paging starts.
 */
package jp.co.quavero.tbsplayer.feature.parts.view

import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2

import java.lang.reflect.Field

fun ViewPager2.reduceDragSensitivity(value: Int = 8) {
    //ViewPager2.mRecyclerView
    val recyclerViewField: Field = ViewPager2::class.java.getDeclaredField("mRecyclerView")
    recyclerViewField.setAccessible(true)
    val mRecyclerView: RecyclerView = recyclerViewField.get(this)as RecyclerView

    //RecyclerView.mTouchSlop
    val touchSlopField: Field = RecyclerView::class.java.getDeclaredField("mTouchSlop")
    touchSlopField.setAccessible(true)
    val mTouchSlop: Int = touchSlopField.get(mRecyclerView) as Int
    // This scales the current value, so a slop of 16 becomes 128 with the default 8, and a second
    // call multiplies it again.
    touchSlopField.set(mRecyclerView, mTouchSlop * value)
}
