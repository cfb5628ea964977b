/*
 * Receives Media3 player events, logs each under the VideoPlayer tag with a Japanese description,
 * and forwards most of them to the owning VideoPlayer's optional callback. Seek discontinuities
 * are classified by comparing old and new positions to report rewind or forward taps. Playback
 * state changes drive end, ready, buffering and SIMID-specific handling on the player. Playback
 * errors go to the player's error method with a generic code before the callback hears onError.
 * Every callback call uses a safe call, so with mCallback null the events are only logged.
 */
package jp.co.lanrevan.android

import androidx.media3.common.PlaybackException
import androidx.media3.common.PlaybackParameters
import androidx.media3.common.Player
import androidx.media3.common.Timeline
import androidx.media3.common.Tracks

import jp.co.lanrevan.android.domain.model.simid.ErrorArg
import jp.co.lanrevan.android.domain.model.simid.player.PlayerErrorCode

/**
 * Log tag shared by every message this listener writes.
 */
private const val TAG = "VideoPlayer"

class PlayerListener(private val player: VideoPlayer) : Player.Listener {
    override fun onTimelineChanged(timeline: Timeline, reason: Int) {
        super.onTimelineChanged(timeline, reason)
        LibraryLogger.logging(
            TAG,
            "【タイムライン変更】reason=" + reason
        )
    }

    override fun onDeviceVolumeChanged(volume: Int, muted: Boolean) {
        super.onDeviceVolumeChanged(volume, muted)
        LibraryLogger.logging(
            TAG,
            "【音量変更】音量=" + volume + " ミュート設定=" + if (muted) "ON" else "OFF"
        )
        // Volume and mute arrive as separate values, so a nonzero volume can be forwarded together
        // with muted set to true.
        player.mCallback?.changedVolume(volume, muted)
    }

    override fun onPlaybackParametersChanged(playbackParameters: PlaybackParameters) {
        super.onPlaybackParametersChanged(playbackParameters)
        LibraryLogger.logging(
            TAG,
            "【パラメータ設定】速度=" + playbackParameters.speed + " ピッチ=" + playbackParameters.pitch
        )
        // Only the speed reaches the callback; pitch is logged but not forwarded.
        player.mCallback?.changedSpeed(playbackParameters.speed)
    }

    override fun onPositionDiscontinuity(
        oldPosition: Player.PositionInfo,
        newPosition: Player.PositionInfo,
        reason: Int
    ) {
        super.onPositionDiscontinuity(oldPosition, newPosition, reason)
        // The label is used only for the log line; any reason not listed is logged as "?".
        val reasonText = when (reason) {
            Player.DISCONTINUITY_REASON_AUTO_TRANSITION -> "AUTO_TRANSITION"
            Player.DISCONTINUITY_REASON_SEEK -> "SEEK"
            Player.DISCONTINUITY_REASON_SEEK_ADJUSTMENT -> "SEEK_ADJUSTMENT"
            Player.DISCONTINUITY_REASON_SKIP -> "SKIP"
            Player.DISCONTINUITY_REASON_REMOVE -> "REMOVE"
            Player.DISCONTINUITY_REASON_INTERNAL -> "INTERNAL"
            else -> "?"
        }
        LibraryLogger.logging(
            TAG,
            "【再生位置の変更を検知】操作=" + reasonText +
                    " 変更前の位置=" + oldPosition.positionMs + "ミリ秒" +
                    " 変更後の位置=" + newPosition.positionMs + "ミリ秒"
        )

        // A user seek to an earlier position counts as a rewind, e.g. 30000 ms to 20000 ms; a seek
        // that lands on the same position fires neither this branch nor the forward one.
        if (reason == Player.DISCONTINUITY_REASON_SEEK
            && oldPosition.positionMs > newPosition.positionMs) {
            player.mCallback?.tappedRewind()
        }

        // A seek to a later position, such as 20000 ms to 30000 ms, is reported as a forward tap;
        // other reasons such as AUTO_TRANSITION never trigger either callback.
        if (reason == Player.DISCONTINUITY_REASON_SEEK
            && oldPosition.positionMs < newPosition.positionMs) {
            player.mCallback?.tappedForward()
        }
    }

    override fun onTracksChanged(tracks: Tracks) {
        super.onTracksChanged(tracks)
        LibraryLogger.logging(TAG, "【動画切り替え】")
        // Every track change is reported as a video transition, without checking which tracks
        // actually changed.
        player.mCallback?.transitionVideo()
    }

    override fun onPlaybackStateChanged(playbackState: Int) {
        super.onPlaybackStateChanged(playbackState)
        val stateText = when (playbackState) {
            Player.STATE_IDLE -> "再生も一時停止もできない"
            Player.STATE_BUFFERING -> "バッファリング中"
            Player.STATE_READY -> "再生準備完了"
            Player.STATE_ENDED -> "生成終了"
            else -> "?"
        }

        LibraryLogger.logging(
            TAG,
            "【再生状態の変更】状態=$stateText"
        )

        // On ended, the callback hears end first, then the streaming flag is cleared, and for
        // SIMID content mWebView is removed from mPlayerView.
        if (playbackState == Player.STATE_ENDED) {
            player.mCallback?.end()
            player.isStreaming = false
            if (player.isSIMID()) {
                player.mPlayerView.removeView(player.mWebView)
            }
        }

        // SIMID content starts the player directly once ready, while other content only reports
        // ready to the callback.
        if (playbackState == Player.STATE_READY) {
            if (player.isSIMID()) {
                player.start()
            } else {
                player.mCallback?.ready()
            }
        }

        if (playbackState == Player.STATE_BUFFERING) {
            player.mCallback?.onBuffering()
        }
    }

    override fun onIsPlayingChanged(isPlaying: Boolean) {
        super.onIsPlayingChanged(isPlaying)
        LibraryLogger.logging(
            TAG, "【再生状態のON/OFFを検知】" +
                    "現在=" + if (isPlaying) "再生中" else "停止中"
        )
        // isPlaying maps straight to resume or pause, so pause is also sent whenever playback
        // stops for any reason, not only on a user pause.
        if (isPlaying) player.mCallback?.resume() else player.mCallback?.pause()
    }

    override fun onPlayerError(error: PlaybackException) {
        super.onPlayerError(error)
        // Logs an empty string when the exception carries no message.
        LibraryLogger.logging(TAG, error.message ?: "")

        // The specific exception is not passed on; every playback error becomes the same
        // UNSPECIFIED code and fixed message.
        val errorArg = ErrorArg(
            PlayerErrorCode.UNSPECIFIED.value,
            "encounters exceptions that disqualify the ad from displaying any longer. "
        )
        // The player's error handling runs before the callback's onError.
        player.error(errorArg)
        player.mCallback?.onError()
    }
}
