/*
 * Private factory function whose every call builds a new TrackingEventHelper around the player's
 * default track handler.
 */
package jp.co.lanrevan.android

import jp.co.lanrevan.android.protocol.handler.TrackingEventHelper

private class TrackingEventHelperFactory(private val player: VideoPlayer) : () -> TrackingEventHelper {
    override fun invoke(): TrackingEventHelper {
        return TrackingEventHelper(player.defaultTrackHandler)
    }
}
