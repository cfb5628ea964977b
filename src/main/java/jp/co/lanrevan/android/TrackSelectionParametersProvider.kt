/*
 * Builds default track selection parameters from the player's context, producing a new instance on
 * every invocation.
 */
package jp.co.lanrevan.android

import androidx.media3.exoplayer.trackselection.DefaultTrackSelector

class TrackSelectionParametersProvider(private val player: VideoPlayer) : () -> DefaultTrackSelector.Parameters {
    override fun invoke(): DefaultTrackSelector.Parameters {
        return DefaultTrackSelector.ParametersBuilder(player.context).build()
    }
}
