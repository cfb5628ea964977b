package jp.co.lanrevan.android.interfaces

import jp.co.lanrevan.android.domain.model.vmap.AdBreak
import jp.co.lanrevan.android.presentation.AdBreakFinder

/**
 * Picks the ad breaks due at a content position. Breaks already played are never picked again.
 */
class DefaultAdBreakFinder : AdBreakFinder {

    /** The breaks of the last search. */
    private var adBreaks: List<AdBreak> = emptyList()

    /**
     * Whether a break of the last search that is not played yet is due at the position.
     */
    override fun scanForAdBreak(currentPosition: Float): Boolean = adBreaks.any {
        it.state != AdBreak.AdBreakState.PLAYED && !it.isPostRoll && it.timeOffsetInSec <= currentPosition
    }

    /**
     * The unplayed breaks at the earliest cue point. Post-rolls come once the content has
     * completed or no other break is left.
     */
    override fun findPlayableAdBreaks(
        currentPosition: Float,
        contentStartPosition: Float,
        contentDuration: Float,
        adBreakList: MutableList<AdBreak>,
        isContentCompleted: Boolean,
    ): MutableList<AdBreak> {
        adBreaks = adBreakList
        val unplayed = adBreakList.filter { it.state != AdBreak.AdBreakState.PLAYED }
        val postRoll = isContentCompleted || unplayed.all { it.isPostRoll }
        val candidates = unplayed.filter { it.isPostRoll == postRoll }
        val first = candidates.minOfOrNull { it.timeOffsetInSec } ?: return mutableListOf()
        return candidates.filter { it.timeOffsetInSec == first }.toMutableList()
    }

    /**
     * The unplayed breaks whose cue point lies after the previous position and no more than the
     * prefetch time ahead of the current one. A post-roll is due when the content is at its end.
     */
    override fun findPlayableVmapAdBreaks(
        currentPosition: Float,
        previousPosition: Float,
        duration: Float,
        adBreakList: MutableList<AdBreak>,
        vmapPrefetchTime: Int,
    ): MutableList<AdBreak> = adBreakList.also { adBreaks = it }.filter {
        if (it.state == AdBreak.AdBreakState.PLAYED) {
            false
        } else if (it.isPostRoll) {
            duration > 0f && currentPosition >= duration - END_MARGIN_SEC
        } else {
            it.timeOffsetInSec > previousPosition && it.timeOffsetInSec <= currentPosition + vmapPrefetchTime
        }
    }.toMutableList()

    companion object {
        private const val END_MARGIN_SEC = 0.2f
    }
}
