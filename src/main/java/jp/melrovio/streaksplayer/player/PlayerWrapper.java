/*
 * Defines the player abstraction the SDK drives. Implementations supply the ExoPlayer, duration,
 * live flag and position getters, and the default methods build shared logic on top of them.
 * Completion is detected by comparing the content position, shifted by the first period's offset
 * in its window, with the content duration inside a 1000 ms band. A separate check with a 1001 ms
 * limit decides when a completed flag may be cleared, so for the same integer distance the two
 * checks never both hold. Seeking, surface routing and UTC conversion call getVideoPlayer, and
 * static helpers derive an HLS playlist start time and test whether a player is active.
 */
package jp.melrovio.streaksplayer.player;

import android.view.Surface;
import android.view.SurfaceView;
import android.view.TextureView;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.media3.common.C;
import androidx.media3.common.Player;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import androidx.media3.exoplayer.ExoPlayer;
import androidx.media3.common.Timeline;
import androidx.media3.exoplayer.hls.playlist.HlsMediaPlaylist;
import jp.melrovio.streaksplayer.ext.hls.playlist.HlsPlaylistUtil;
import androidx.media3.exoplayer.source.MediaSource;
import jp.melrovio.streaksplayer.ext.trackselection.TrackSelector2;
import jp.melrovio.streaksplayer.model.STRTrackGroupArray;
import jp.melrovio.streaksplayer.streaks_api.EPGChecker;

public interface PlayerWrapper extends EPGChecker.VideoPlayer {
    final static String TAG = "PlayerWrapper";

    /**
     * コンテンツ完了しているとみなす閾値
     * {@link Player#getCurrentPosition()}が{@link Player#getContentDuration()}に達していない事があるため、
     * 一定の範囲内を完了とみなす
     * 単位：ミリ秒
     */
    long THRESHOLD_END_OF_CONTENT_MS = 1000;

    /**
     * 再生位置と{@link Player#getContentDuration()}の間隔が本定数以上の場合、完了状態を解除できるとみなす
     * 但し、本定数は #THRESHOLD_END_OF_CONTENT_MS よりも大きな値である必要がある
     * 単位：ミリ秒
     */
    long THRESHOLD_RESET_END_OF_CONTENT_MS = THRESHOLD_END_OF_CONTENT_MS + 1;

    /**
     * メディアソースを設定する
     * @param mediaSource メディアソース
     * @param startPositionMs 開始位置【単位：ミリ秒】
     */
    void setMediaSource(MediaSource mediaSource, @Nullable Long startPositionMs);

    /**
     * コンテンツ上の再生位置を計算する
     * <p>
     * {@link Player#getContentPosition()}から、タイムラインが空でなければ
     * 先頭期間のウィンドウ内の位置を引いて求める
     */
    static long getContentPeriodPositionMs(Player player, Timeline timeline, Timeline.Period period) {
        // getPeriod fills the caller's period object, so period must be non-null whenever the
        // timeline has entries. Subtracting the period's offset in its window makes the result
        // relative to the period start. For example, with an offset of -20000 and a content
        // position of 10000, the result is 30000. An empty or null timeline uses offset 0 and
        // returns the raw content position.
        long timelineWindowMs = (timeline == null || timeline.isEmpty()) ? 0 : timeline.getPeriod(0, period).getPositionInWindowMs();
        return player.getContentPosition() - timelineWindowMs;
    }

    /**
     * seekTo, isContentComplete and canResetCompleteFlag return early or return false when this is
     * null.
     */
    @Nullable
    ExoPlayer getVideoPlayer();

    /**
     * トラックセレクター取得
     *
     * @return トラックセレクター
     */
    @Nullable
    TrackSelector2 getTrackSelector();

    /**
     * 現在のトラック情報取得
     *
     * @return トラック情報
     */
    @Nullable
    STRTrackGroupArray getCurrentTrackGroupArray();

    /**
     * レンダラーの種別取得
     *
     * @param rendererIndex レンダラーインデクス
     * @return レンダラー種別
     */
    int getRendererType(int rendererIndex);

    /**
     * 再生位置を取得
     *
     * @return 再生位置【単位：ミリ秒】
     */
    long getCurrentPosition();
    /**
     * 再生位置をUTC秒を基に取得
     *
     * @return 再生位置【単位：ミリ秒】
     */
    long getCurrentPositionAsUTC();

    /**
     * コンテンツの再生位置を取得
     *
     * @return 再生位置【単位：ミリ秒】
     */
    long getContentPosition();

    /**
     * 再生時間を取得(コンテンツ毎)
     *
     * @return 再生時間【単位：ミリ秒】
     */
    long getDuration();

    /**
     * set a video view
     * @param videoView video view
     * @param surface surface from a video view
     */
    void updatePlayerView(@Nullable View videoView, @Nullable Surface surface);

    /**
     * プレイヤーに映像の出力先を設定する
     * SurfaceView、TextureViewの場合はビューを、それ以外の場合はサーフェスを設定する
     *
     * @param player プレイヤー
     * @param view 映像を表示するビュー
     * @param surface 映像を表示するサーフェス
     */
    default void setVideoView(ExoPlayer player, View view, Surface surface) {
        // When both view and surface are null, or the player is null, nothing is called, so the
        // current video output stays as it was. SurfaceView is tested before TextureView, and
        // either one returns immediately.
        if (player != null && (view != null || surface != null)) {
            if (view instanceof SurfaceView) {
                player.setVideoSurfaceView((SurfaceView) view);
                return;
            }
            if (view instanceof TextureView) {
                player.setVideoTextureView((TextureView) view);
                return;
            }
            // This is reached when the view is null or is neither a SurfaceView nor a TextureView,
            // and the surface argument is passed on as-is, even if it is null.
            player.setVideoSurface(surface);
        }
    }

    /**
     * 再生準備を行う
     */
    void prepare();

    /**
     * プレイヤーのサーフェスを設定する
     */
    void setSurfaceView();

    /**
     * プレイヤーのサーフェスを解除する
     */
    void setSurfaceViewClear();

    /**
     * VOD再生とライブ再生の判定を行う
     *
     * @return 判定結果（true：ライブ／false：VOD再生）
     */
    boolean isLive();

    /**
     * プレイヤーを解放する
     */
    void release();

    /**
     * 指定されたコンテンツ種別で再生可能なMIMEタイプのリストを取得する
     * @param types コンテンツ種別（0：DASH、2：HLS、4：その他）
     * @return MIMEタイプのリスト（変更不可）
     */
    default List<String> getSupportedContentTypes(int... types) {
        // Each requested type appends its entries in argument order. Unknown values are ignored,
        // repeated types add their entries again (2, 2 yields the HLS type twice), and no
        // arguments give an empty list.
        List<String> list = new ArrayList<>();
        for (int type : types) {
            if (type == 0) {
                list.add("application/dash+xml");
            } else if (type == 2) {
                list.add("application/x-mpegURL");
            } else if (type == 4) {
                list.addAll(Arrays.asList("video/mp4", "video/webm", "video/3gpp", "audio/mp4", "audio/mpeg"));
            }
        }
        // The list is wrapped read-only, so callers that try to add or remove entries get an
        // exception instead of altering the result.
        return Collections.unmodifiableList(list);
    }

    /**
     * コンテンツ完了判定
     * ライブの場合は常にfalse
     *
     * @param timeline 終了判定に使用するタイムライン，nullを渡した場合はfalseとして処理される
     * @param period 期間情報
     * @return 判定結果 true:コンテンツ完了
     * @see #getContentPeriodPositionMs(Player, Timeline, Timeline.Period) で求まる値と
     * {@link Player#getContentDuration()}を比較し、終了時間として妥当かどうかを算出する
     */
    default boolean isContentComplete(Timeline timeline, Timeline.Period period) {
        // Returns false whenever the timeline, period or player is missing. The position is
        // computed exactly as in getContentPeriodPositionMs.
        Player videoPlayer = getVideoPlayer();
        if (timeline != null && period != null && videoPlayer != null) {
            // Live content never counts as complete, whatever the position.
            if (isLive()) {
                return false;
            }
            long positionMs = videoPlayer.getContentPosition() - (timeline.isEmpty() ? 0 : timeline.getPeriod(0, period).getPositionInWindowMs());
            long contentDuration = videoPlayer.getContentDuration();
            // TIME_UNSET is a large negative sentinel, so it is excluded before taking a distance.
            // The band is symmetric: with a duration of 60000, positions 59000 through 61000 count
            // as complete, while 58900 gives 1100 and does not.
            if (contentDuration != C.TIME_UNSET && Math.abs(positionMs - contentDuration) <= THRESHOLD_END_OF_CONTENT_MS) {
                return true;
            }
        }
        return false;
    }

    /**
     * 完了フラグをリセットできるかの判定
     * 再生位置と{@link Player#getContentDuration()}の間隔が #THRESHOLD_RESET_END_OF_CONTENT_MS 以上の場合にtrueを返す
     *
     * @param timeline 判定に使用するタイムライン，nullを渡した場合はfalseとして処理される
     * @param period 期間情報
     * @return 判定結果 true:完了フラグをリセットできる
     * @see #getContentPeriodPositionMs(Player, Timeline, Timeline.Period)
     */
    default boolean canResetCompleteFlag(Timeline timeline, Timeline.Period period) {
        // Unlike isContentComplete there is no live check here. With a duration of 60000, position
        // 58000 gives 2000, at least 1001, so this returns true. Position 59500 gives 500, so it
        // returns false.
        Player videoPlayer = getVideoPlayer();
        if (timeline != null && period != null && videoPlayer != null) {
            long positionMs = videoPlayer.getContentPosition() - (timeline.isEmpty() ? 0 : timeline.getPeriod(0, period).getPositionInWindowMs());
            long contentDuration = videoPlayer.getContentDuration();
            if (contentDuration != C.TIME_UNSET && THRESHOLD_RESET_END_OF_CONTENT_MS <= Math.abs(positionMs - contentDuration)) {
                return true;
            }
        }
        return false;
    }

    /**
     * 指定のUTCにシークする
     *
     * @param utc シーク先のUTCタイムスタンプ
     * @return シーク結果 true:成功 false:失敗
     */
    boolean seekToUtc(long utc);

    /**
     * デフォルトの開始位置にシークする
     */
    void seekToDefaultPosition();

    /**
     * 指定位置にシークする
     * 指定位置が再生時間と一致する場合は1ミリ秒後ろにシークする
     *
     * @param positionMs シーク先【単位：ミリ秒】
     */
    default void seekTo(long positionMs) {
        // A null player makes this a no-op. The duration comes from the wrapper's getDuration, not
        // from the player.
        Player videoPlayer = getVideoPlayer();
        if (videoPlayer == null) {
            return;
        }
        long duration = getDuration();
        // Only an exact match with a known duration is shifted. With a duration of 60000,
        // seekTo(60000) becomes player.seekTo(60001), while 59999 is passed unchanged.
        videoPlayer.seekTo(duration != C.TIME_UNSET && duration == positionMs ? positionMs + 1 : positionMs);
    }

    /**
     * UTC値を現在のウィンドウ開始時間からの再生位置に変換する
     *
     * @param lastUtcValue 変換するUTC値【単位：ミリ秒】
     * @param timeline 現在のタイムライン
     * @param window 現在のウィンドウ情報
     * @return 再生位置，タイムラインが無いか空の場合は-1，ウィンドウ開始時間が不明の場合は{@link C#TIME_UNSET}
     */
    default long convertUtcToPosition(long lastUtcValue, Timeline timeline, Timeline.Window window) {
        if (timeline != null && !timeline.isEmpty()) {
            // getWindow fills the caller's window for the current media item, and
            // windowStartTimeMs is read from it.
            timeline.getWindow(getVideoPlayer().getCurrentMediaItemIndex(), window);
            long windowStartTimeMs = window.windowStartTimeMs;
            if (windowStartTimeMs == C.TIME_UNSET) {
                return windowStartTimeMs;
            }
            // For example, a UTC value of 1000500 with a window start of 1000000 gives position
            // 500.
            return lastUtcValue - windowStartTimeMs;
        }
        return -1;
    }

    /**
     * set volume (0.0～1.0)
     * @param volume
     */
    void setVolume(float volume);

    /**
     * コンテンツでAD再生中の場合は{@code true}を、そうでない場合は{@code false}を返す。
     */
    boolean isPlayingAd();

    /**
     * コンテンツ再生中の場合は{@code true}を、そうでない場合は{@code false}を返す。
     */
    boolean isPlaying();

    /**
     * 再生準備完了時に再生するかを設定する
     * @param playWhenReady
     * @see Player#setPlayWhenReady(boolean)
     */
    void setPlayWhenReady(boolean playWhenReady);

    /**
     * Player#setPlayWhenReady(boolean)の設定値を取得する
     * @return Player#setPlayWhenReady(boolean)の設定値
     */
    boolean getPlayWhenReady();

    /**
     * 再生速度の設定
     *
     * @param rate 再生速度{@link PlaybackParams#setSpeed(float)}に準ずる
     */
    void setRate(float rate);

    /**
     * 再生速度の取得
     *
     * @return 再生速度{@link PlaybackParams#setSpeed(float)}に準ずる
     */
    float getRate();
    /**
     * 再生ピッチの設定
     *
     * @param pitch 再生ピッチ{@link PlaybackParams#setPitch(float)}に準ずる
     */
    void setPitch(float pitch);

    /**
     * 再生ピッチの取得
     *
     * @return 再生ピッチ{@link PlaybackParams#setPitch(float)}に準ずる
     */
    float getPitch();

    /**
     * 現在再生しているコンテンツのUTC時間を基にした再生位置を取得
     */
    @Override
    default long getCurrentPositionAsUtc() {
        // Satisfies the EPGChecker.VideoPlayer method by delegating to getCurrentPositionAsUTC, so
        // implementations only supply the upper-case variant.
        return getCurrentPositionAsUTC();
    }

    /**
     * 前回と今回のHLSプレイリストから開始時間【単位：マイクロ秒】を求める
     */
    static long getStartTimeUsFromHLSPlaylist(HlsMediaPlaylist previousPlaylist, HlsMediaPlaylist playlist) {
        // With no current playlist there is nothing to derive, so the start time is 0.
        if (playlist == null) {
            return 0;
        }
        long startTimeUs = playlist.startTimeUs;
        // A start time of zero or less is clamped to 0. This clamped value is the fallback
        // returned by every later branch that does not find a better start.
        if (startTimeUs <= 0) {
            startTimeUs = 0;
        }
        if (previousPlaylist != null) {
            // When the media sequence went backwards, or the playlist carries program date-times,
            // its own clamped start is returned without consulting the previous playlist.
            if (playlist.mediaSequence < previousPlaylist.mediaSequence) {
                return startTimeUs;
            } else if (playlist.hasProgramDateTime) {
                return startTimeUs;
            }
            // When a segment shared by both playlists is found, the start becomes the previous
            // playlist's start plus that segment's relativeStartTimeUs.
            HlsMediaPlaylist.Segment segment =
                    HlsPlaylistUtil.findMatchingSegment(
                            previousPlaylist, playlist);
            if (segment != null) {
                startTimeUs = previousPlaylist.startTimeUs + segment.relativeStartTimeUs;
            } else if ((previousPlaylist.segments.size()
                    == (playlist.mediaSequence - previousPlaylist.mediaSequence))) {
                previousPlaylist.getEndTimeUs();
                // This is reached when no segment matched but the sequence advanced by exactly the
                // previous segment count, so the new playlist begins where the previous one ended.
                // For example, sequence 100 with 5 segments followed by sequence 105 gives the
                // previous end time.
                startTimeUs = previousPlaylist.getEndTimeUs();
            }
        }
        return startTimeUs;
    }

    /**
     * 状態判定
     *
     * @param player
     * @return true：再生状態/バッファリング中
     */
    static boolean isPlayingOrBuffering(ExoPlayer player) {
        // Returns true only when playWhenReady is set and the state is BUFFERING or READY. A
        // paused READY player, or one that is IDLE or ENDED, gives false.
        if (player == null) {
            return false;
        }
        int state = player.getPlaybackState();
        return (player.getPlayWhenReady() && (state == Player.STATE_BUFFERING || state == Player.STATE_READY));
    }
}
