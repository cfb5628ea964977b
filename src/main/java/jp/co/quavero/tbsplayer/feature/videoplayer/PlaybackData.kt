/*
 * Holds what the player needs to start: a required playback source, plus an optional VMAP URL and
 * an optional list of client-side ads.
 */
package jp.co.quavero.tbsplayer.feature.videoplayer

import jp.co.quavero.tbsplayer.model.PlaybackSource
import jp.melrovio.streaksplayer.model.STRCSAIAd

data class PlaybackData(
    val playbackSource: PlaybackSource,
    val vmapUrl: String?,
    val csaiAds: List<STRCSAIAd>?
) {
    class Builder(
        var playbackSource: PlaybackSource? = null,
        var vmapUrl: String? = null,
        var csaiAds: List<STRCSAIAd>? = null
    ) {
        /**
         * requireNotNull throws IllegalArgumentException if playbackSource was never set; the
         * other two fields may stay null.
         */
        fun build(): PlaybackData {
            return PlaybackData(
                requireNotNull(playbackSource),
                vmapUrl,
                csaiAds
            )
        }
    }
}
