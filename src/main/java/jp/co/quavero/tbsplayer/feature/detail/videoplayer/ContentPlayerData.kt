/*
 * A sealed set of player data cases, so a when over it can cover every case.
 */
package jp.co.quavero.tbsplayer.feature.detail.videoplayer

import jp.co.quavero.tbsplayer.model.PlaybackSource
import jp.co.quavero.tbsplayer.model.UserPlaybackResume
import jp.melrovio.streaksplayer.model.STRCSAIAd
import jp.melrovio.streaksplayer.player.STRPalNonceParams

sealed class ContentPlayerData {
    /**
     * Only playbackSource is required; the VMAP, CSAI, resume and PAL fields may each be null, so
     * consumers must handle their absence.
     */
    class Playback(
        val playbackSource: PlaybackSource,
        val vmapUrl: String?,
        val csaiAds: List<STRCSAIAd>?,
        val csaiAdFields: Map<String, String>?,
        val userPlaybackResume: UserPlaybackResume?,
        val palParams: STRPalNonceParams?
    ) : ContentPlayerData()

    object Resume : ContentPlayerData()
    object Login : ContentPlayerData()
}
