package jp.co.lanrevan.android.presentation

import jp.co.lanrevan.android.domain.model.Ad
import jp.co.lanrevan.android.domain.model.AdPod

/**
 * Interface to handle video playback required for video advertising. Note that these methods are
 * all for ad playback and should not be used for the playback of content video.
 */
interface VideoAdPlayer : AdProgressProvider, VolumeProvider {
    /**
     * Both the ad and its pod may be null, so implementations must accept null for either.
     */
    fun loadAd(mediaInfo: Ad?, adPod: AdPod?)
    fun playAd(mediaInfo: Ad?)
    fun pauseAd(mediaInfo: Ad?)
    fun stopAd(mediaInfo: Ad?)
    /**
     * Callback arguments are nullable as well. removeCallback undoes addCallback, and the same
     * instance should be passed to both.
     */
    fun addCallback(videoAdPlayerCallback: VideoAdPlayerCallback?)
    /**
     * Frees playback resources. Callers should not load or play ads through this player
     * afterwards.
     */
    fun release()

    fun removeCallback(videoAdPlayerCallback: VideoAdPlayerCallback?)

    /** Interface to receive callbacks from an `VideoAdPlayer`.  */
    interface VideoAdPlayerCallback {
        /** Informs the caller that a given ad playback is proceeding.  */
        fun onPlay(mediaInfo: Ad?)

        /**
         * Informs the caller that a given ad playback has paused. A play event may resume the ad from
         * this state.
         */
        fun onPause(mediaInfo: Ad?)

        /** Informs the caller that a given ad playback has resumed.  */
        fun onResume(mediaInfo: Ad?)

        /** Informs the caller that a given ad's media has loaded and is ready for playback.  */
        fun onLoaded(mediaInfo: Ad?)

        /** Informs the caller that a given ad playback has ended.  */
        fun onEnded(mediaInfo: Ad?)

        /** Informs the caller that a given ad playback has encountered an error.  */
        fun onError(mediaInfo: Ad?)

        /** Informs the caller when the stream volume has changed.  */
        fun onVolumeChanged(mediaInfo: Ad?, percentage: Int)

        /** Informs that ad buffering has started.  */
        fun onBuffering(mediaInfo: Ad?)

        /** Informs that an ad progress has been changed.  */
        fun onAdProgress(mediaInfo: Ad?, videoProgressUpdate: VideoProgressUpdate?)
    }
}
