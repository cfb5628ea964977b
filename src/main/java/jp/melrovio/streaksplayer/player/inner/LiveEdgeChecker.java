/*
 * Watches a live stream and measures how far the playhead is behind the end of the live content,
 * then tells registered listeners when playback reaches the edge, when it should slow down, and
 * when an earlier speed can be restored. Player analytics callbacks drive it. Timeline changes
 * record the content end, completed video loads record the segment length, and parameter changes
 * record the rate. Play-state changes run a check that reposts itself on the handler while live
 * playback continues. Thresholds are recomputed whenever the offset, segment length or rate
 * changes. Call release to stop the loop and detach from the player.
 */
package jp.melrovio.streaksplayer.player.inner;

import android.os.Handler;

import androidx.annotation.NonNull;
import androidx.media3.common.C;
import androidx.media3.common.PlaybackParameters;
import androidx.media3.common.Player;

import androidx.media3.exoplayer.analytics.AnalyticsListener;
import androidx.media3.exoplayer.source.LoadEventInfo;
import androidx.media3.exoplayer.source.MediaLoadData;
import jp.melrovio.streaksplayer.monitor.RateChangeListener;
import jp.melrovio.streaksplayer.player.PlayerWrapper;

public class LiveEdgeChecker implements AnalyticsListener, RateChangeListener {
    public static final String TAG = "LiveEdgeChecker";

    /**
     * ライブエッジ到達時のリスナ
     */
    public interface onReachLiveEdgeListener {
        /**
         * ライブエッジ到達時処理
         * @param liveOffset 再生ヘッドからライブエッジまでの長さ
         */
        void onReachLiveEdge(long liveOffset);
    }

    public void setOnReachLiveEdgeListener(onReachLiveEdgeListener listener) {
        reachLiveEdgeListener = listener;
    }

    /**
     * 再生速度低下リクエスト時処理のリスナ
     */
    public interface NeedSpeedDownListener {
        /**
         * 再生速度低下リクエスト時処理
         */
        void needSpeedDown();
    }

    public void setNeedSpeedDownListener(NeedSpeedDownListener listener) {
        speedDownListener = listener;
    }

    /**
     * 解除リクエスト受信時処理のリスナ
     */
    public interface CanResetRateListener {
        /**
         * 解除リクエスト受信時処理
         * @param rate 再生レート
         */
        void canResetSpeed(float rate);
    }

    public void setCanResetRateListener(CanResetRateListener listener) {
        resetRateListener = listener;
    }

    /**
     * Registers itself with the player at once. An offset of zero or less makes updateThresholds
     * derive the target from the segment length instead.
     */
    public LiveEdgeChecker(long offset, PlayerWrapper player, Handler handler) {
        this.liveOffsetMs = offset;
        this.player = player;
        this.handler = handler;
        player.getVideoPlayer().addAnalyticsListener(this);
        checkRunnable = this::checkLiveEdge;
        // 値の初期化
        updateThresholds();
    }

    /**
     * Return codes of atLiveEdge.
     */
    private static final int REACH_TO_LIVE_EDGE_NOT_START = -1;
    private static final int REACH_TO_LIVE_EDGE_FALSE = 1; // false
    private static final int REACH_TO_LIVE_EDGE_TRUE = 2; // true

    @NonNull
    private final Runnable checkRunnable;

    /**
     * The interval is one second divided by the rate, clamped to 500–2000 ms. For example, 1.5x
     * gives 666 ms, 4x gives 250 and is raised to 500, and 0.25x gives 4000 and is cut to 2000.
     */
    private long computeCheckIntervalMs(float rate) {
        long intervalMs = (long) (1f / rate * 1000f);
        intervalMs = Math.max(500, intervalMs);
        intervalMs = Math.min(2000, intervalMs);
        return intervalMs;
    }

    @NonNull
    private final PlayerWrapper player;
    @NonNull
    private final Handler handler;
    private long liveOffsetMs;
    private onReachLiveEdgeListener reachLiveEdgeListener;
    private NeedSpeedDownListener speedDownListener;
    private CanResetRateListener resetRateListener;

    private long liveWindowMs;
    private long liveEdgeThresholdMs;
    private long speedDownThresholdMs;
    private float currentRate = 1f;
    private float speedBeforeDown;
    private boolean atEdge = false;
    /**
     * A negative sentinel, so every "0 <" check fails until onTimelineChanged records a real end.
     */
    private long contentDurationMs = -Long.MAX_VALUE;

    private boolean released = false;

    private void cancelCheck() {
        handler.removeCallbacks(checkRunnable);
    }

    /**
     * Pausing, ending, idling or releasing all make this false, which stops the check loop.
     */
    private boolean isPlayingLive() {
        if (released || player.getVideoPlayer() == null) {
            return false;
        }
        int state = player.getVideoPlayer().getPlaybackState();
        return player.isLive()
                && player.getVideoPlayer().getPlayWhenReady()
                && (state == Player.STATE_READY || state == Player.STATE_BUFFERING);
    }

    /**
     * Thresholds stay 0 until the player reports live, and a zero threshold disables the matching
     * checks.
     */
    private void updateThresholds() {
        if (!player.isLive()) {
            liveEdgeThresholdMs = 0;
            speedDownThresholdMs = 0;
            return;
        }
        currentRate = player.getRate();

        // The ternary nests to the right. With an offset of 0 and a 6000 ms segment the target is
        // 18000, and with no segment known it is 15000.
        long targetLiveOffsetMs = liveOffsetMs > 0 ? liveOffsetMs : /* default value */0 < liveWindowMs ? liveWindowMs * 3 : 15_000;
        // Both thresholds scale with the rate. At 1.5x the 18000 target becomes 27000, and the
        // speed-down threshold becomes 7500.
        liveEdgeThresholdMs = (long) (targetLiveOffsetMs * currentRate);

        long targetSpeedDownMs = (long) (currentRate * 5 * 1_000);
        speedDownThresholdMs = targetSpeedDownMs;
    }

    private void checkLiveEdge() {
        // Clears any pending post first, so checks triggered from several callbacks never leave
        // more than one loop queued.
        cancelCheck();
        if (!isPlayingLive()) {
            return;
        }
        long currentPositionMs = player.getCurrentPosition();
        long liveEndMs = contentDurationMs;
        // This local shadows the configured field and holds the current distance from the playhead
        // to the end.
        long liveOffsetMs = liveEndMs - currentPositionMs;
        if (0 < liveEndMs) {
            // ライブエッジ到達（＋α）の判定
            if (atLiveEdge() == REACH_TO_LIVE_EDGE_TRUE) {
                // Fires once per arrival. The flag clears only when atLiveEdge stops returning
                // TRUE.
                if (!atEdge) {
                    atEdge = true;
                    if (reachLiveEdgeListener != null) {
                        reachLiveEdgeListener.onReachLiveEdge(liveOffsetMs);
                    }
                }
            }
            else {
                atEdge = false;
            }

            // 再生速度低下リクエスト判定
            if (0 < speedDownThresholdMs && liveOffsetMs < speedDownThresholdMs) {
                // Saves the rate only when faster than 1x. needSpeedDown repeats on every tick
                // while the playhead stays inside the threshold.
                if (1f < currentRate) {
                    speedBeforeDown = currentRate;
                    if (speedDownListener != null) {
                        speedDownListener.needSpeedDown();
                    }
                }
            }
            // 解除リクエスト判定
            else if (speedBeforeDown != 0f && speedBeforeDown != currentRate
                    && speedDownThresholdMs * 4 < liveOffsetMs) {
                // Needs a saved speed that differs from the current rate and a playhead more than
                // four times the speed-down threshold behind. At 1x that means over 20000 ms.
                // Clearing the saved speed afterwards makes this fire once.
                if (resetRateListener != null) {
                    resetRateListener.canResetSpeed(speedBeforeDown);
                }
                speedBeforeDown = 0;
            }
        }
        // Reschedules only while live playback continues, using the rate-based interval.
        if (isPlayingLive()) {
            handler.postDelayed(checkRunnable, computeCheckIntervalMs(currentRate));
        }
    }

    /**
     * ライブエッジ到達（＋α）か判定する
     *
     * @return 2: ライブエッジ到達（＋α） 1: ライブエッジ未到達 -1: 判定不可（ライブエッジ未取得 or しきい値未設定）
     */
    public int atLiveEdge() {
        // Both the content end and the edge threshold must be known, otherwise the result is
        // NOT_START.
        if (0 < contentDurationMs && 0 < liveEdgeThresholdMs) {
            long liveEndMs = contentDurationMs;
            long liveCurrentMs = player.getCurrentPosition();
            long liveOffsetMs = liveEndMs - liveCurrentMs;
            return liveOffsetMs < liveEdgeThresholdMs ? REACH_TO_LIVE_EDGE_TRUE : REACH_TO_LIVE_EDGE_FALSE;
        }
        return REACH_TO_LIVE_EDGE_NOT_START;
    }

    public void release() {
        // Set first, so a check already running stops rescheduling through isPlayingLive.
        released = true;
        cancelCheck();
        if (player.getVideoPlayer() != null) {
            player.getVideoPlayer().removeAnalyticsListener(this);
        }
        reachLiveEdgeListener = null;
        speedDownListener = null;
        resetRateListener = null;
    }

    /**
     * onRateChange
     * @param rate　再生速度
     * @param position 再生位置[ミリ秒]
     */
    @Override
    public void callSetRate(float rate, long position) {
        // Any external rate change drops the saved speed, so no later canResetSpeed restores it.
        speedBeforeDown = 0;
    }

    /**
     * シーク可能な再生区間を取得する
     *
     * @return 区間の終点
     */
    public long getSeekableEnd() {
        // For live playback with a known end, the result is the end minus the edge threshold, but
        // never behind the playhead. With an end of 60000, a threshold of 15000 and a position of
        // 50000, the result is 50000.
        if (!player.isLive()) {
            return player.getDuration();
        }
        if (0 >= contentDurationMs) {
            return 0;
        }
        return Math.max(player.getCurrentPosition(), contentDurationMs - liveEdgeThresholdMs);
    }

    @Override
    public void onLoadCompleted(@NonNull AnalyticsListener.EventTime eventTime, @NonNull LoadEventInfo loadEventInfo, @NonNull MediaLoadData mediaLoadData) {
        // Only media loads on video or default tracks count as segments.
        if (mediaLoadData.dataType != C.DATA_TYPE_MEDIA) {
            return;
        }
        switch (mediaLoadData.trackType) {
            case C.TRACK_TYPE_VIDEO:
            case C.TRACK_TYPE_DEFAULT:
                break;
            default:
                return; // 該当しない trackType は処理しない
        }
        long startMs = mediaLoadData.mediaStartTimeMs;
        long endMs = mediaLoadData.mediaEndTimeMs;
        if (0 > startMs || 0 >= endMs || !(startMs < endMs)) {
            return; // range 値が不正ならば処理しない
        }
        long windowMs = endMs - startMs;
        // Zero at first, so the first valid segment longer than one second is adopted.
        long diffMs = Math.abs(windowMs - liveWindowMs);

        // セグメント長の変動が小さい場合は処理しない
        if (1000 < diffMs) {
            liveWindowMs = windowMs;
            updateThresholds();
        }
    }

    // AnalyticsListener start
    @Override
    public void onPlayWhenReadyChanged(@NonNull AnalyticsListener.EventTime eventTime, boolean playWhenReady, int reason) {
        // A change in play-when-ready can restart or stop the check loop.
        checkLiveEdge();
    }

    @Override
    public void onPlaybackParametersChanged(@NonNull AnalyticsListener.EventTime eventTime, @NonNull PlaybackParameters playbackParameters) {
        // When the stream is live, updateThresholds then replaces this value with
        // player.getRate().
        currentRate = playbackParameters.speed;

        // 再生速度変化対応
        updateThresholds();
    }

    @Override
    public void onPlaybackStateChanged(@NonNull AnalyticsListener.EventTime eventTime, int playbackState) {
        // Buffering or ready states restart the loop, and other states stop it.
        checkLiveEdge();
    }

    @Override
    public void onTimelineChanged(@NonNull AnalyticsListener.EventTime eventTime, int reason) {
        if (eventTime.timeline != null && eventTime.timeline.getWindowCount() > 0) {
            // The player's duration serves as the live end for every offset calculation here.
            contentDurationMs = player.getDuration(); // dynamicWindowEnd
        }
    }
    // AnalyticsListener end
}
