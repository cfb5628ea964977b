/*
 * Creates a new DefaultTrackSelector bound to the player's context each time it is invoked.
 */
package jp.co.lanrevan.android

import androidx.media3.exoplayer.trackselection.DefaultTrackSelector

class TrackSelectorProvider(private val player: VideoPlayer) : () -> DefaultTrackSelector {
    override fun invoke(): DefaultTrackSelector {
        return DefaultTrackSelector(player.context)
    }
}
