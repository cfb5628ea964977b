/*
 * Declares how ad breaks are looked up from playback positions: one check answers yes or no for a
 * position, and two return an AdBreak list drawn from a given list.
 */
package jp.co.lanrevan.android.presentation

import jp.co.lanrevan.android.domain.model.vmap.AdBreak

interface AdBreakFinder {
    fun scanForAdBreak(currentPosition: Float): Boolean

    fun findPlayableVmapAdBreaks(
        currentPosition: Float,
        previousPosition: Float,
        duration: Float,
        adBreakList: MutableList<AdBreak>,
        vmapPrefetchTime: Int,
    ): MutableList<AdBreak>

    fun findPlayableAdBreaks(
        currentPosition: Float,
        contentStartPosition: Float,
        contentDuration: Float,
        adBreakList: MutableList<AdBreak>,
        isContentCompleted: Boolean,
    ): MutableList<AdBreak>
}
