/*
 * Callback contract for code that observes the player. Every method has an empty default body, so
 * an implementer overrides only the events it cares about. The int constants supply the values
 * carried by the state, reason and ad-loading parameters, and the source-retained annotations name
 * those groups without leaving anything at run time. Events cover the content player, the separate
 * ad player, ad loading and errors, source loading and URL fallback, metadata, tracks, input
 * formats and rendering.
 */
package jp.melrovio.streaksplayer.player;

import androidx.media3.common.PlaybackException;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

import jp.melrovio.streaksplayer.enums.LifecycleEvent;
import jp.melrovio.streaksplayer.imaad.STRAdLoadException;
import jp.melrovio.streaksplayer.model.STRAd;
import jp.melrovio.streaksplayer.model.STRFormat;
import jp.melrovio.streaksplayer.model.STRMeta;
import jp.melrovio.streaksplayer.model.STRSource;
import jp.melrovio.streaksplayer.model.STRTrackGroupArray;

public interface STRPlayerListener {
    /**
     * Ad-loading types, with the VMAP case as 1 and the media case as 2.
     */
    public static final int AD_LOAD_MEDIA = 2;
    public static final int AD_LOAD_VMAP = 1;
    /**
     * These match the values of Media3's Player discontinuity reasons, from 0 to 5, so a reason
     * received from ExoPlayer can be compared against them directly.
     */
    public static final int DISCONTINUITY_REASON_AUTO_TRANSITION = 0;
    public static final int DISCONTINUITY_REASON_INTERNAL = 5;
    public static final int DISCONTINUITY_REASON_REMOVE = 4;
    public static final int DISCONTINUITY_REASON_SEEK = 1;
    public static final int DISCONTINUITY_REASON_SEEK_ADJUSTMENT = 2;
    public static final int DISCONTINUITY_REASON_SKIP = 3;
    /**
     * These match Media3's play-when-ready change reasons, but values 3 and 4 have no constant
     * here, so a received reason may equal none of the three.
     */
    public static final int PLAY_WHEN_READY_CHANGE_REASON_AUDIO_FOCUS_LOSS = 2;
    public static final int PLAY_WHEN_READY_CHANGE_REASON_END_OF_MEDIA_ITEM = 5;
    public static final int PLAY_WHEN_READY_CHANGE_REASON_USER_REQUEST = 1;
    /**
     * Playback states from 1 to 4, matching Media3's Player.STATE_* values.
     */
    public static final int STATE_BUFFERING = 2;
    public static final int STATE_ENDED = 4;
    public static final int STATE_IDLE = 1;
    public static final int STATE_READY = 3;

    @Documented
    @Retention(RetentionPolicy.SOURCE)
    @Target({java.lang.annotation.ElementType.FIELD, java.lang.annotation.ElementType.METHOD, java.lang.annotation.ElementType.PARAMETER, java.lang.annotation.ElementType.LOCAL_VARIABLE, java.lang.annotation.ElementType.TYPE_USE})
    public @interface PlayWhenReadyChangeReason {
    }

    @Retention(RetentionPolicy.SOURCE)
    public @interface AdLoadingType {
    }

    @Retention(RetentionPolicy.SOURCE)
    public @interface DiscontinuityReason {
    }

    @Retention(RetentionPolicy.SOURCE)
    public @interface State {
    }

    /**
     * The two arrays and the count come from the caller as given; nothing here checks that they
     * agree in length.
     */
    default void notifyAdStatus(long[] positions, boolean[] flags, int adGroupCount) {
    }

    default void notifyLiveAdStatus(long[][] positions) {
    }

    default void onAdError(STRAdLoadException exception) {
    }

    default void onAdEvent(STRAd ad) {
    }

    default void onAdModeChanged(boolean isAdMode, int adGroupIndex, int adIndexInAdGroup) {
    }

    default void onAdPlayWhenReadyChanged(boolean playWhenReady, int reason) {
    }

    default void onAdPlaybackStateChanged(int playbackState) {
    }

    default void onAdPlayerError(PlaybackException playbackException) {
    }

    /**
     * The combined playWhenReady and state pair is also delivered separately through
     * onAdPlayWhenReadyChanged and onAdPlaybackStateChanged.
     */
    @Deprecated
    default void onAdPlayerStateChanged(boolean playWhenReady, int playbackState) {
    }

    default void onAdPositionDiscontinuity(int reason) {
    }

    default void onAudioInputFormatChanged(STRFormat format) {
    }

    /**
     * The second parameter keeps its name i and is passed through unchanged.
     */
    default void onCSAILoadingChanged(boolean isLoading, int i) {
    }

    default void onCurrentMediaSet(STRSource source) {
    }

    default void onDetectMetadata(STRMeta meta) {
    }

    /**
     * Carries both the URL that failed and the URL tried next, so a listener can log the switch
     * without tracking state itself.
     */
    default void onFallBackExecuted(String failedUrl, String nextUrl) {
    }

    default void onLoadFailed(String url, Throwable error) {
    }

    default void onLoadSucceed(String url) {
    }

    default void onLoadingChanged(boolean isLoading) {
    }

    default void onPlayWhenReadyChanged(boolean playWhenReady, int reason) {
    }

    default void onPlaybackStateChanged(int playbackState) {
    }

    default void onPlayerError(PlaybackException playbackException) {
    }

    /**
     * Deprecated twin of onPlayWhenReadyChanged plus onPlaybackStateChanged, reporting both values
     * in one call.
     */
    @Deprecated
    default void onPlayerStateChanged(boolean playWhenReady, int playbackState) {
    }

    default void onPositionDiscontinuity(int reason) {
    }

    default void onReachToLiveEdge(long position) {
    }

    default void onReceiveLifecycleEvent(LifecycleEvent lifecycleEvent) {
    }

    default void onRenderedFirstFrame() {
    }

    @Deprecated
    default void onSeekProcessed() {
    }

    default void onSurfaceSizeChanged(int width, int height) {
    }

    default void onTracksChanged(STRTrackGroupArray trackGroupArray) {
    }

    default void onVideoInputFormatChanged(STRFormat format) {
    }

    /**
     * Includes the rotation not yet applied and the pixel aspect ratio, so the width and height
     * alone may not give the displayed shape.
     */
    default void onVideoSizeChanged(int width, int height, int unappliedRotationDegrees, float pixelWidthHeightRatio) {
    }
}
