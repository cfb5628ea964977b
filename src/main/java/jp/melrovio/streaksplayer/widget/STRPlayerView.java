/*
 * Hosts a video surface, subtitle view, ad layout, poster, shutter, loading bar, message text and
 * a controller overlay, all inflated from one layout, and keeps their visibility in step with
 * playback. setupPlayer registers an internal listener and the controller overlay with a playback
 * controller, hands it the surface and subtitle view, and asks it to create the player. Listener
 * callbacks store shared state (playback state, play-when-ready, ad loading, poster permission)
 * and then recompute the loading bar, shutter, poster and error text from it. Controller events
 * pass through a wrapping dispatcher that lets an optional caller-supplied dispatcher act before
 * the default behavior, while key presses and taps show or toggle the overlay.
 */
package jp.melrovio.streaksplayer.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.SurfaceView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.core.widget.ContentLoadingProgressBar;
import androidx.media3.common.PlaybackException;
import androidx.media3.common.Player;
import androidx.media3.common.util.Assertions;

import jp.melrovio.streaksplayer.R;
import jp.melrovio.streaksplayer.enums.LifecycleEvent;
import jp.melrovio.streaksplayer.imaad.STRAdLoadException;
import jp.melrovio.streaksplayer.model.STRSwitchableTrackGroup;
import jp.melrovio.streaksplayer.model.STRTrackGroupArray;
import jp.melrovio.streaksplayer.player.PlayerParams;
import jp.melrovio.streaksplayer.player.STRPlayBackController;
import jp.melrovio.streaksplayer.player.STRPlayerListener;
import jp.melrovio.streaksplayer.subtitle.STRCaptionStyleCompat;
import jp.melrovio.streaksplayer.subtitle.STRSubtitleView;
import jp.melrovio.streaksplayer.widget.controller_view.STRControllerView;
import jp.melrovio.streaksplayer.widget.controller_view.STRControllerViewEventDispatcher;
import jp.melrovio.streaksplayer.widget.controller_view.STRControllerViewSettings;
import jp.melrovio.streaksplayer.widget.controller_view.STRScrubListener;

/**
 * A wrapper of the STRPlayBackController, the SurfaceView, STRControllerView, etc for the UI.
 *
 * This class maintains the SurfaceView.
 * Call setupPlayer with a PlayerParams to create the player inside the given controller
 * using this view's SurfaceView and subtitle view.
 */
public class STRPlayerView extends FrameLayout {
	public static final String TAG = "STRPlayerView";

	/**
	 * Last state from onPlaybackStateChanged; it stays -1 until the first callback, which
	 * setShowLoading uses to tell that no state has arrived yet.
	 */
	int playbackState = -1;

	/**
	 * Mirrored from onPlayWhenReadyChanged and read only by canShowLoadingBar.
	 */
	boolean playWhenReady = false;
	/**
	 * Set by onCSAILoadingChanged and cleared by onAdError; while true the loading bar shows
	 * unless content is ready and set to play.
	 */
	boolean loadingAd = false;

	/**
	 * Optional dispatcher from setEventDispatcher; eventDispatcher gives it each event first.
	 */
	@Nullable
	STRControllerViewEventDispatcher childEventDispatcher;
	@NonNull
	StreaksAspectRatioFrameLayout videoFrame;
	@NonNull
	private final SurfaceView surfaceView;
	@NonNull
	private STRAdLayout adLayout;
	@Nullable
	private ImageView shutterView;
	@Nullable
	private ImageView posterView;
	@Nullable
	private STRSubtitleView subtitleView;
	@Nullable
	private TextView messageView;
	@Nullable
	private STRControllerView controllerView;
	@Nullable
	private ContentLoadingProgressBar loadingBar;
	@NonNull
	private final STRPlayerListener playerListener;
	@NonNull
	private final STRControllerViewEventDispatcher eventDispatcher;
	@Nullable
	private STRPlayBackController controller;

	/**
	 * User switch for the poster; the poster is visible only when both this and canShowPoster are
	 * true.
	 */
	private boolean showPoster = true;
	/**
	 * Cleared when the first frame renders and set again on the ALL_COMPLETE lifecycle event.
	 */
	boolean canShowPoster = true;
	/**
	 * Loading bar mode: 0 shows the bar at once before any state arrives, 2 suppresses it in
	 * canShowLoadingBar, and other values follow the playback state.
	 */
	private int showLoading = 1;
	private boolean isTouching;
	/**
	 * Records what changeLoadingBarVisibility last applied, so a repeated show request can be
	 * skipped.
	 */
	private boolean loadingBarVisible = false;

	public STRPlayerView(@NonNull Context context) {
		this(context, null);
	}

	public STRPlayerView(@NonNull Context context, @Nullable AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public STRPlayerView(@NonNull Context context,
						 @Nullable AttributeSet attrs,
						 int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		// Registered with the playback controller in setupPlayer; most callbacks copy a value into
		// this view's fields and then recompute the overlay it affects.
		this.playerListener = new STRPlayerListener() {
			@Override
			public void onPlayWhenReadyChanged(boolean playWhenReady, int reason) {
				STRPlayerView.this.playWhenReady = playWhenReady;
				this.handlePlayerStateChanged();
			}

			@Override
			public void notifyAdStatus(long[] adBreakTimeUs, boolean[] playedAdGroups, int adGroupCount) {

			}

			@Override
			public void onAdError(STRAdLoadException error) {
				// An ad failure ends ad loading, so the bar falls back to the playback-state rule
				// in canShowLoadingBar.
				STRPlayerView.this.loadingAd = false;
				STRPlayerView.this.changeLoadingBarVisibility(STRPlayerView.this.canShowLoadingBar());
			}

			@Override
			public void onAdPlayerError(PlaybackException error) {

			}

			@Override
			public void onAdModeChanged(boolean isAdMode, int adGroupIndex, int adIndexInAdGroup) {
			}

			@Override
			public void onPositionDiscontinuity(int reason) {
			}

			@Override
			public void onAdPositionDiscontinuity(int reason) {
			}

			@Override
			public void onAdPlaybackStateChanged(int adModePlaybackState) {
				STRPlayerView.this.changeLoadingBarVisibility(STRPlayerView.this.canShowLoadingBar());
			}

			@Override
			public void onAdPlayWhenReadyChanged(boolean playWhenReady, int reason) {
				STRPlayerView.this.changeLoadingBarVisibility(STRPlayerView.this.canShowLoadingBar());
			}

			@Override
			public void onPlaybackStateChanged(int state) {
				STRPlayerView.this.playbackState = state;
				this.handlePlayerStateChanged();
			}

			@Override
			public void onPlayerError(PlaybackException error) {
			}

			@Override
			public void onTracksChanged(@NonNull STRTrackGroupArray trackGroups) {
				// A track change can add or remove a selected video track, so the shutter is
				// re-evaluated.
				STRPlayerView.this.changeShutterVisibility();
			}

			// Shared by the play-when-ready and playback-state callbacks: recomputes the loading
			// bar and clears the error text once the player reports ready, so a message from an
			// earlier failure does not stay over playing video.
			private void handlePlayerStateChanged() {
				STRPlayerView.this.changeLoadingBarVisibility(STRPlayerView.this.canShowLoadingBar());

				if (STRPlayerView.this.playbackState == Player.STATE_READY) {
					STRPlayerView.this.showErrorMessage(null);
				}

			}

			@Override
			public void onVideoSizeChanged(int width, int height, int unappliedRotationDegrees, float pixelWidthHeightRatio) {
				// Display aspect ratio from pixel size and pixel shape, e.g. 1920 x 1080 with
				// ratio 1.0 gives about 1.78; a zero height would divide by zero, so 1 is used
				// instead.
				float videoAspectRatio = (height == 0) ? 1 : (width * pixelWidthHeightRatio) / height;

				if (STRPlayerView.this.videoFrame != null) {
					STRPlayerView.this.videoFrame.setAspectRatio(videoAspectRatio);
				}
			}

			@Override
			public void onFallBackExecuted(@NonNull String currentCdnName, @Nullable String fallBackCdnName) {

			}

			@Override
			public void onSurfaceSizeChanged(int width, int height) {
			}

			@Override
			public void onRenderedFirstFrame() {
				// With a frame on screen the shutter and poster give way to video and any error
				// text is cleared; canShowPoster stays false until ALL_COMPLETE.
				STRPlayerView.this.canShowPoster = false;
				STRPlayerView.this.changeShutterVisibility(false);
				STRPlayerView.this.changePosterVisibility();
				STRPlayerView.this.showErrorMessage(null);
			}

			@Override
			public void onCSAILoadingChanged(boolean isLoading, int adModePlaybackState) {
				STRPlayerView.this.loadingAd = isLoading;
				STRPlayerView.this.changeLoadingBarVisibility(STRPlayerView.this.canShowLoadingBar());
			}

			@Override
			public void onReceiveLifecycleEvent(LifecycleEvent event) {
				switch (event) {
					case ALL_COMPLETE:
						// After everything completes the shutter covers the surface again and the
						// poster returns if showPoster allows it.
						STRPlayerView.this.canShowPoster = true;
						STRPlayerView.this.changeShutterVisibility(true);
						STRPlayerView.this.changePosterVisibility();
						break;
				}
			}
		};
		// Each method offers the event to childEventDispatcher first; if that returns true the
		// interface default is skipped, otherwise the default runs and its result is returned.
		// With no child set, only the default runs.
		this.eventDispatcher = new STRControllerViewEventDispatcher() {
			@Override
			public boolean dispatchPlay(@NonNull STRPlayBackController playBackController) {
				return (childEventDispatcher != null && childEventDispatcher.dispatchPlay(playBackController)) || STRControllerViewEventDispatcher.super.dispatchPlay(playBackController);
			}

			@Override
			public boolean dispatchPause(@NonNull STRPlayBackController playBackController) {
				return (childEventDispatcher != null && childEventDispatcher.dispatchPause(playBackController)) || STRControllerViewEventDispatcher.super.dispatchPause(playBackController);
			}

			@Override
			public boolean dispatchReload(@NonNull STRPlayBackController playBackControllerImpl) {
				return (childEventDispatcher != null && childEventDispatcher.dispatchReload(playBackControllerImpl)) || STRControllerViewEventDispatcher.super.dispatchReload(playBackControllerImpl);
			}

			@Override
			public boolean dispatchSeekTo(@NonNull STRPlayBackController playBackController, long position) {
				return (childEventDispatcher != null && childEventDispatcher.dispatchSeekTo(playBackController, position)) || STRControllerViewEventDispatcher.super.dispatchSeekTo(playBackController, position);
			}

			@Override
			public boolean dispatchSkipNext() {
				return (childEventDispatcher != null && childEventDispatcher.dispatchSkipNext()) || STRControllerViewEventDispatcher.super.dispatchSkipNext();
			}

			@Override
			public boolean dispatchSkipPrevious() {
				return (childEventDispatcher != null && childEventDispatcher.dispatchSkipPrevious()) || STRControllerViewEventDispatcher.super.dispatchSkipPrevious();
			}

			@Override
			public boolean onClickClose() {
				return (childEventDispatcher != null && childEventDispatcher.onClickClose()) || STRControllerViewEventDispatcher.super.onClickClose();
			}

			@Override
			public boolean onClickSettings() {
				return (childEventDispatcher != null && childEventDispatcher.onClickSettings()) || STRControllerViewEventDispatcher.super.onClickSettings();
			}

			@Override
			public boolean onClickSizeChange(boolean isFullScreen) {
				return (childEventDispatcher != null && childEventDispatcher.onClickSizeChange(isFullScreen)) || STRControllerViewEventDispatcher.super.onClickSizeChange(isFullScreen);
			}

			@Override
			public boolean onControllerVisibilityChange(boolean isVisible) {
				return (childEventDispatcher != null && childEventDispatcher.onControllerVisibilityChange(isVisible)) || STRControllerViewEventDispatcher.super.onControllerVisibilityChange(isVisible);
			}
		};
		STRControllerViewSettings controllerViewSettings;
		// Inflated with attachToRoot true, so the returned view is this layout and the children
		// below are looked up in it.
		View view = LayoutInflater.from(context).inflate(R.layout.str_player_view, this, true);
		int resizeMode = 0;
		videoFrame = view.findViewById(R.id.video_frame);
		STRThroughTouchEventView touchEventView = view.findViewById(R.id.through_touch_view);
		// Taps on the pass-through touch view go to performClick, which toggles the controller
		// once a playback controller is set.
		touchEventView.setCallback(this::performClick);
		surfaceView = view.findViewById(R.id.surface_view);
		adLayout = view.findViewById(R.id.ad_layout);
		shutterView = view.findViewById(R.id.shutter_view);
		posterView = view.findViewById(R.id.poster_view);
		subtitleView = view.findViewById(R.id.subtitle_view);
		messageView = view.findViewById(R.id.message_view);
		controllerView = view.findViewById(R.id.controller_view);
		loadingBar = view.findViewById(R.id.loading_bar);
		// Tints the indeterminate spinner with the library loading color; SRC_IN keeps the
		// drawable's shape and replaces its color.
		PorterDuffColorFilter colorFilter = new PorterDuffColorFilter(ContextCompat.getColor(context, R.color.str_loading_color), PorterDuff.Mode.SRC_IN);
		loadingBar.getIndeterminateDrawable().setColorFilter(colorFilter);

		// Routing through the wrapper lets setEventDispatcher change handling later without
		// touching the controller view.
		controllerView.setEventDispatcher(eventDispatcher);
		// Starts from the field defaults so attributes missing from XML keep them.
		int showLoading = this.showLoading;
		boolean showPoster = this.showPoster;


		int fastForwardMillis = 10000;
		int rewindMillis = 10000;
		// Default parts bitmask, replaced by the use_parts attribute or later by setUseParts.
		int useParts = 2047;
		int timeoutMillis = 3000;
		int fullScreenIcon = 0;
		boolean hasNext = false;
		boolean hasPrev = false;
		boolean enableSettings = true;
		boolean showBufferedBar = true;
		Drawable posterDrawable = null;

		// attrs is null when the view is built in code with the one-argument constructor, which
		// leaves every default in place.
		if (attrs != null) {
			TypedArray a = context.getTheme().obtainStyledAttributes(
					attrs, R.styleable.STRPlayerView, 0, 0);

			try {
				showLoading = a.getInt(R.styleable.STRPlayerView_show_loading_bar, showLoading);
				fastForwardMillis = a.getInt(R.styleable.STRPlayerView_fastforward_millis, fastForwardMillis);
				rewindMillis = a.getInt(R.styleable.STRPlayerView_rewind_millis, rewindMillis);
				fullScreenIcon = a.getInt(R.styleable.STRPlayerView_show_fullscreen_icon, 0);
				hasNext = a.getBoolean(R.styleable.STRPlayerView_has_next, hasNext);
				hasPrev = a.getBoolean(R.styleable.STRPlayerView_has_prev, hasPrev);
				showPoster = a.getBoolean(R.styleable.STRPlayerView_show_poster, showPoster);
				enableSettings = a.getBoolean(R.styleable.STRPlayerView_enable_setting, enableSettings);
				timeoutMillis = a.getInt(R.styleable.STRPlayerView_show_controller_time_out_millis, timeoutMillis);
				resizeMode = a.getInt(R.styleable.STRPlayerView_resize_mode, resizeMode);
				posterDrawable = a.getDrawable(R.styleable.STRPlayerView_poster_drawable);
				useParts = a.getInt(R.styleable.STRPlayerView_use_parts, useParts);
				showBufferedBar = a.getBoolean(R.styleable.STRPlayerView_show_buffered_bar, showBufferedBar);
			} finally {
				// A TypedArray must be recycled even if a lookup throws, hence the finally block.
				a.recycle();
			}
		}

		this.showLoading = showLoading;
		this.showPoster = showPoster;
		controllerViewSettings = controllerView.getCurrentSettings();
		controllerViewSettings.setFastForwardMillis(fastForwardMillis);
		controllerViewSettings.setRewindMillis(rewindMillis);
		controllerViewSettings.setShowFullScreenIcon(fullScreenIcon);
		controllerViewSettings.setHasNext(hasNext);
		controllerViewSettings.setHasPrev(hasPrev);
		controllerViewSettings.setEnableSettings(enableSettings);
		controllerViewSettings.setShowTimeoutMillis(timeoutMillis);
		controllerViewSettings.setUseParts(useParts);
		controllerViewSettings.setShowBufferedBar(showBufferedBar);
		// The overlay starts hidden; a tap or a key press brings it up.
		controllerView.hide();
		videoFrame.setResizeMode(resizeMode);
		posterView.setImageDrawable(posterDrawable);
		// Mode 0 shows the bar before any player state arrives and marks the controller settings
		// as loading to match.
		if (this.showLoading == 0) {
			changeLoadingBarVisibility(true);
			controllerViewSettings.setLoading(true);
		}
		// Shutter and poster start shown, covering the surface until the first frame renders.
		changeShutterVisibility(true);
		changePosterVisibility();
	}

	public void setScrubListener(@Nullable STRScrubListener scrubListener) {
		if (controllerView == null) {
			return;
		}
		controllerView.setScrubListener(scrubListener);
	}

	/**
	 * Does nothing when called again with the same controller. When switching, both listeners
	 * leave the old controller before joining the new one, so the old player's callbacks no longer
	 * reach this view. The params get this view's surface and subtitle view before createPlayer so
	 * the player renders into them, and the controller is stored last.
	 */
	public void setupPlayer(@NonNull STRPlayBackController controller, @NonNull PlayerParams params) {
		Assertions.checkNotNull(controller);

		if (this.controllerView != null && this.surfaceView != null && this.controller != controller) {
			if (this.controller != null) {
				this.controller.removePlayerListener(this.playerListener);
				this.controller.removePlayerListener(this.controllerView);
			}
			controller.addPlayerListener(this.playerListener);
			controller.addPlayerListener(this.controllerView);
			params.surfaceView(this.surfaceView).subtitleView(this.subtitleView);
			controller.createPlayer(params);
			controllerView.setPlayBackController(controller);

			this.controller = controller;
		}
	}


	@Override
	public void setVisibility(int visibility) {
		super.setVisibility(visibility);
		if (this.shutterView != null) {
			this.surfaceView.setVisibility(visibility);
		}
	}

	/**
	 * May be null to drop the child; the wrapper reads this field on every event, so the change
	 * applies at the next event.
	 */
	public void setEventDispatcher(STRControllerViewEventDispatcher eventDispatcher) {
		childEventDispatcher = eventDispatcher;
	}

	public void setSubtitleViewType(int type) {
		if (subtitleView == null) {
			return;
		}
		this.subtitleView.setViewType(type);
	}

	public void setSubtitleStyle(STRCaptionStyleCompat captionStyleCompat) {
		if (subtitleView == null) {
			return;
		}

		subtitleView.setStyle(captionStyleCompat);
	}

	/**
	 * ORs every given part flag into one mask, e.g. {1, 4} gives 5; null or empty yields 0. The
	 * mask replaces the previous one and the controller redraws.
	 */
	public void setUseParts(@Nullable int[] useParts) {
		int bits = 0;
		if (useParts != null) {
			for (int part : useParts) {
				bits |= part;
			}
		}
		if (controllerView != null) {
			controllerView.getCurrentSettings().setUseParts(bits);
			this.controllerView.updateView();
		}
	}

	/**
	 * For mode 0 the bar is forced on only while no playback state has arrived (playbackState
	 * still -1); otherwise mode 0 changes nothing here. Other modes recompute the bar from the
	 * current state.
	 */
	public void setShowLoading(int status) {
		this.showLoading = status;
		if (this.showLoading == 0) {
			if (this.playbackState == -1) {
				changeLoadingBarVisibility(true);
			}
		} else {
			changeLoadingBarVisibility(this.canShowLoadingBar());
		}
	}


	/**
	 * The poster still needs canShowPoster, so enabling it after the first frame keeps it hidden
	 * until ALL_COMPLETE.
	 */
	public void setShowPoster(boolean showPoster) {
		this.showPoster = showPoster;
		changePosterVisibility();
	}

	public void setPoster(final Drawable drawable) {
		if (posterView == null) {
			return;
		}
		posterView.setImageDrawable(drawable);
	}

	public void setResizeMode(int resizeMode) {
		if (videoFrame == null) {
			return;
		}
		videoFrame.setResizeMode(resizeMode);
	}

	public void setShowControllerTimeOutMillis(int timeoutMillis) {
		if (controllerView == null) {
			return;
		}
		// Unlike most setters here, this one does not call updateView.
		controllerView.getCurrentSettings().setShowTimeoutMillis(timeoutMillis);
	}

	public void setShowBufferedBar(boolean isShow) {
		if (controllerView == null) {
			return;
		}
		controllerView.getCurrentSettings().setShowBufferedBar(isShow);
		controllerView.updateView();
	}

	public void setFullScreenIconState(int state) {
		if (controllerView == null) {
			return;
		}
		controllerView.getCurrentSettings().setShowFullScreenIcon(state);
		controllerView.updateView();
	}

	/**
	 * Returns -1 when there is no controller view.
	 */
	public int getFullScreenIconState() {
		if (controllerView == null) {
			return -1;
		}
		return controllerView.getCurrentSettings().getShowFullScreenIcon();
	}

	public void setRewindMillis(int millis) {
		// Negative values are ignored, keeping the previous step; no redraw is requested.
		if (millis >= 0 && controllerView != null) {
			controllerView.getCurrentSettings().setRewindMillis(millis);
		}
	}

	public void setFastForwardMillis(int millis) {
		// Negative values are ignored, keeping the previous step; no redraw is requested.
		if (millis >= 0 && controllerView != null) {
			controllerView.getCurrentSettings().setFastForwardMillis(millis);
		}
	}

	/**
	 * Returns -1 when there is no video frame.
	 */
	public int getResizeMode() {
		if (videoFrame == null) {
			return -1;
		}
		return videoFrame.getResizeMode();
	}

	public void setHasNext(boolean hasNext) {
		if (controllerView == null) {
			return;
		}
		controllerView.getCurrentSettings().setHasNext(hasNext);
		controllerView.updateView();
	}

	public void setHasPrev(boolean hasPrev) {
		if (controllerView == null) {
			return;
		}
		controllerView.getCurrentSettings().setHasPrev(hasPrev);
		controllerView.updateView();
	}

	public void enableSetting(boolean isEnable) {
		if (controllerView == null) {
			return;
		}
		controllerView.getCurrentSettings().setEnableSettings(isEnable);
		controllerView.updateView();
	}

	public void setEnableSeek(boolean enableSeek) {
		if (controllerView == null) {
			return;
		}
		controllerView.getCurrentSettings().setEnableSeek(enableSeek, true);
		controllerView.updateView();
	}

	@NonNull
	public SurfaceView getVideoView() {
		return this.surfaceView;
	}

	@NonNull
	public STRAdLayout getAdLayout() {
		return adLayout == null ? null : adLayout;
	}

	@Nullable
	public STRSubtitleView getSubtitleView() {
		return this.subtitleView;
	}

	@Override
	public boolean dispatchKeyEvent(@NonNull KeyEvent event) {
		// While an ad plays, keys go straight to the normal view hierarchy and the controller is
		// left alone.
		if (this.isPlayingAd()) {
			return super.dispatchKeyEvent(event);
		} else {
			boolean isDpadKey = this.isDpadKey(event.getKeyCode());
			// A D-pad key with the controller hidden only reveals it and is consumed, so the first
			// press never moves focus or triggers an action.
			if (isDpadKey && !this.isControllerVisible()) {
				this.showController();
				return true;
			} else {
				// Other keys try the controller's media-key handling, then the hierarchy; if
				// either consumes the key the controller is shown and true returned. If neither
				// does, a D-pad key still shows the controller but false is returned so the event
				// propagates.
				if (!this.dispatchMediaKeyEvent(event) && !super.dispatchKeyEvent(event)) {
					if (isDpadKey) {
						this.showController();
					}
					return false;
				}
				this.showController();
				return true;
			}
		}
	}

	private boolean dispatchMediaKeyEvent(KeyEvent event) {
		return this.controllerView == null ? false : this.controllerView.dispatchMediaKeyEvent(event);
	}

	private boolean isControllerVisible() {
		return this.controllerView == null ? false : this.controllerView.isVisible();
	}

	/**
	 * Covers all eight directions plus center.
	 */
	private boolean isDpadKey(int keyCode) {
		return keyCode == KeyEvent.KEYCODE_DPAD_UP || keyCode == KeyEvent.KEYCODE_DPAD_UP_RIGHT || keyCode == KeyEvent.KEYCODE_DPAD_RIGHT || keyCode == KeyEvent.KEYCODE_DPAD_DOWN_RIGHT || keyCode == KeyEvent.KEYCODE_DPAD_DOWN || keyCode == KeyEvent.KEYCODE_DPAD_DOWN_LEFT || keyCode == KeyEvent.KEYCODE_DPAD_LEFT || keyCode == KeyEvent.KEYCODE_DPAD_UP_LEFT || keyCode == KeyEvent.KEYCODE_DPAD_CENTER;
	}

	@SuppressLint({"ClickableViewAccessibility"})
	@Override
	public boolean performClick() {
		// super runs first so accessibility click handling and any OnClickListener still fire;
		// without a playback controller the tap is not consumed and the overlay does not toggle.
		super.performClick();
		if (this.controller == null) {
			return false;
		} else {
			this.toggleController();
			return true;
		}
	}

	private void showController() {
		if (this.controllerView != null) {
			this.controllerView.show();
		}

	}

	private void toggleController() {
		if (controllerView == null) {
			return;
		}
		if (this.isControllerVisible()) {
			this.controllerView.hide();
		} else {
			this.showController();
		}

	}

	final void changePosterVisibility() {
		if (this.posterView != null) {
			if (this.canShowPoster && this.showPoster) {
				this.posterView.setVisibility(View.VISIBLE);
			} else {
				this.posterView.setVisibility(View.INVISIBLE);
			}

		}
	}

	/**
	 * A show request while already shown returns early without rewriting the controller settings,
	 * while a hide always runs. The controller's loading flag is kept equal to the bar's
	 * visibility, and INVISIBLE keeps the bar's layout space.
	 */
	final void changeLoadingBarVisibility(boolean isShow) {
		if (loadingBar == null || (this.loadingBarVisible && isShow)) {
			return;
		}

		if (isShow) {
			this.loadingBar.setVisibility(View.VISIBLE);
		} else {
			this.loadingBar.setVisibility(View.INVISIBLE);
		}
		this.loadingBarVisible = isShow;
		if (controllerView != null) {
			controllerView.getCurrentSettings().setLoading(loadingBarVisible);
		}
	}

	/**
	 * Shows the shutter unless a video track is selected.
	 */
	final void changeShutterVisibility() {
		// Without a controller nothing changes.
		if (this.controller != null) {
			STRSwitchableTrackGroup[] switchableTrackGroups = this.controller.getSwitchableTracks();
			if (switchableTrackGroups != null && switchableTrackGroups.length != 0) {
				int length = switchableTrackGroups.length;

				for (int index = 0; index < length; ++index) {
					STRSwitchableTrackGroup switchableTrackGroup = switchableTrackGroups[index];
					// Only groups with renderer type 1 are checked, and the first selected track
					// in one of them returns at once, leaving the shutter as it was. This method
					// only ever shows the shutter; onRenderedFirstFrame hides it.
					if (switchableTrackGroup.rendererType == 1 && switchableTrackGroup.trackGroupArray != null && switchableTrackGroup.trackGroupArray.trackGroups != null) {
						int childLength = switchableTrackGroup.trackGroupArray.trackGroups.length;

						for (int childIndex = 0; childIndex < childLength; ++childIndex) {
							if (switchableTrackGroup.trackGroupArray.trackGroups[childIndex].isSelected()) {
								return;
							}
						}
					}
				}

				this.changeShutterVisibility(true);
			} else {
				// An absent or empty list of switchable groups means nothing is selected, so the
				// shutter is shown.
				this.changeShutterVisibility(true);
			}
		}

	}

	final void changeShutterVisibility(boolean isShow) {
		if (shutterView == null) {
			return;
		}
		if (isShow) {
			shutterView.setVisibility(View.VISIBLE);
		} else {
			shutterView.setVisibility(View.INVISIBLE);
		}

	}


	private boolean isPlayingAd() {
		return this.controller != null && this.controller.isPlayingAd();
	}

	final boolean canShowLoadingBar() {
		// Mode 2 always hides the bar; modes 0 and 1 are treated alike from here on.
		if (showLoading == 2) {
			return false;
		}

		// While an ad loads, the bar shows unless content is ready and set to play, e.g. loadingAd
		// true, state READY, playWhenReady false gives true. Otherwise it shows only while content
		// buffers outside an ad.
		if (this.loadingAd && (this.playbackState != Player.STATE_READY || !this.playWhenReady)) {
			return true;
		} else {
			return this.playbackState == Player.STATE_BUFFERING && !this.isPlayingAd();
		}
	}

	public void showErrorMessage(@Nullable String message) {
		// Needs both views; if either is missing nothing happens. A null or empty message hides
		// the text but leaves the shutter as it is, while a non-empty one shows the text and the
		// shutter behind it so the message sits over a blank surface.
		if (messageView != null && shutterView != null) {
			if (TextUtils.isEmpty(message)) {
				messageView.setVisibility(INVISIBLE);
			} else {
				messageView.setVisibility(VISIBLE);
				messageView.setText(message);
				shutterView.setVisibility(VISIBLE);
			}
		}
	}
}
