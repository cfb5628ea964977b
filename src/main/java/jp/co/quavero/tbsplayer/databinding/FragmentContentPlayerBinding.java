/*
 * Holds typed references to the views of the fragment_content_player layout, which covers video
 * surface, ad overlay, pause ad, thumbnail preview and two sets of playback controls, and one
 * bindable player view model. Inflation and binding go through static factories that pass
 * R.layout.fragment_content_player and a component, DataBindingUtil.getDefaultComponent() by
 * default, to ViewDataBinding. The view model setter is abstract and supplied by the concrete
 * binding, while getViewModel only returns the protected field. All view fields are final and set
 * once in the constructor.
 */
package jp.co.quavero.tbsplayer.databinding;

import android.view.LayoutInflater;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;

import jp.co.quavero.tbsplayer.R;
import jp.co.quavero.tbsplayer.feature.detail.videoplayer.ContentPlayerViewModel;
import jp.melrovio.streaksplayer.widget.STRAdLayout;
import jp.melrovio.streaksplayer.widget.StreaksAspectRatioFrameLayout;

public abstract class FragmentContentPlayerBinding extends ViewDataBinding {
  @NonNull
  public final MaterialButton adClickThroughButton;

  @NonNull
  public final STRAdLayout adLayout;

  @NonNull
  public final TextView adPos;

  @NonNull
  public final TextView adResidValue;

  @NonNull
  public final TextView adTitle;

  @NonNull
  public final ConstraintLayout adUi;

  @NonNull
  public final ImageView backwardButton;

  @NonNull
  public final FrameLayout clickCover;

  @NonNull
  public final ConstraintLayout controlCenterFrame;

  @NonNull
  public final ConstraintLayout controlTopFrame;

  @NonNull
  public final ConstraintLayout dvrStatusLabel;

  @NonNull
  public final LinearLayout dvrSwitch;

  @NonNull
  public final ImageView forwardButton;

  @NonNull
  public final ImageView fullscreenButton;

  @NonNull
  public final ConstraintLayout fullscreenControlBottomFrame;

  /**
   * The fullscreen position, duration and seek bar views exist side by side with the normal-mode
   * position and duration views, so code that updates playback progress has to pick, or update,
   * the right set.
   */
  @NonNull
  public final TextView fullscreenDurationText;

  @NonNull
  public final TextView fullscreenPositionText;

  @NonNull
  public final SeekBar fullscreenSeekBar;

  /**
   * Typed as its own binding class rather than a View, so the views in this part of the layout are
   * reached through its fields.
   */
  @NonNull
  public final ContentPlayerPlaybackResumeBinding layoutDialogPlaybackResume;

  @NonNull
  public final ConstraintLayout layoutPlayerController;

  @NonNull
  public final LinearLayout liveControlFrame;

  @NonNull
  public final ProgressBar loadingProgress;

  /**
   * The field is spelled noramlControlBottomFrame, and callers must use that exact spelling.
   */
  @NonNull
  public final ConstraintLayout noramlControlBottomFrame;

  @NonNull
  public final TextView normalDurationText;

  @NonNull
  public final TextView normalPositionText;

  @NonNull
  public final TextView normalSlashText;

  @NonNull
  public final ImageView pauseAdCloseButton;

  @NonNull
  public final ImageView pauseAdImage;

  @NonNull
  public final ImageView playButton;

  @NonNull
  public final ImageView reloadButton;

  @NonNull
  public final ImageView settingsOpenButton;

  @NonNull
  public final FrameLayout subtitleView;

  /**
   * A SurfaceView draws on a separate surface, so overlay views declared alongside it depend on
   * layout order to appear above the video.
   */
  @NonNull
  public final SurfaceView surfaceView;

  @NonNull
  public final LinearLayout thumbnailFrame;

  @NonNull
  public final ImageView thumbnailImage;

  @NonNull
  public final LinearLayout thumbnailLayout;

  @NonNull
  public final StreaksAspectRatioFrameLayout videoFrame;

  @NonNull
  public final View viewAdPlayerOverlay;

  @NonNull
  public final View viewPlayerOverlay;

  @NonNull
  public final View viewTogglePlayerController;

  /**
   * Stays null until a subclass assigns it, so getViewModel may return null before a model is set.
   */
  @Bindable
  protected ContentPlayerViewModel mViewModel;

  /**
   * Views are passed by position, and many share a type (ImageView, TextView, ConstraintLayout),
   * so a swapped argument compiles yet binds the wrong view to a field.
   */
  protected FragmentContentPlayerBinding(Object _bindingComponent, View _root, int _localFieldCount,
      MaterialButton adClickThroughButton, STRAdLayout adLayout, TextView adPos,
      TextView adResidValue, TextView adTitle, ConstraintLayout adUi, ImageView backwardButton,
      FrameLayout clickCover, ConstraintLayout controlCenterFrame,
      ConstraintLayout controlTopFrame, ConstraintLayout dvrStatusLabel, LinearLayout dvrSwitch,
      ImageView forwardButton, ImageView fullscreenButton,
      ConstraintLayout fullscreenControlBottomFrame, TextView fullscreenDurationText,
      TextView fullscreenPositionText, SeekBar fullscreenSeekBar,
      ContentPlayerPlaybackResumeBinding layoutDialogPlaybackResume,
      ConstraintLayout layoutPlayerController, LinearLayout liveControlFrame,
      ProgressBar loadingProgress, ConstraintLayout noramlControlBottomFrame,
      TextView normalDurationText, TextView normalPositionText, TextView normalSlashText,
      ImageView pauseAdCloseButton, ImageView pauseAdImage, ImageView playButton,
      ImageView reloadButton, ImageView settingsOpenButton, FrameLayout subtitleView,
      SurfaceView surfaceView, LinearLayout thumbnailFrame, ImageView thumbnailImage,
      LinearLayout thumbnailLayout, StreaksAspectRatioFrameLayout videoFrame,
      View viewAdPlayerOverlay, View viewPlayerOverlay, View viewTogglePlayerController) {
    // Must run first, so the base class holds the component, root and local field count before any
    // field is assigned.
    super(_bindingComponent, _root, _localFieldCount);
    this.adClickThroughButton = adClickThroughButton;
    this.adLayout = adLayout;
    this.adPos = adPos;
    this.adResidValue = adResidValue;
    this.adTitle = adTitle;
    this.adUi = adUi;
    this.backwardButton = backwardButton;
    this.clickCover = clickCover;
    this.controlCenterFrame = controlCenterFrame;
    this.controlTopFrame = controlTopFrame;
    this.dvrStatusLabel = dvrStatusLabel;
    this.dvrSwitch = dvrSwitch;
    this.forwardButton = forwardButton;
    this.fullscreenButton = fullscreenButton;
    this.fullscreenControlBottomFrame = fullscreenControlBottomFrame;
    this.fullscreenDurationText = fullscreenDurationText;
    this.fullscreenPositionText = fullscreenPositionText;
    this.fullscreenSeekBar = fullscreenSeekBar;
    this.layoutDialogPlaybackResume = layoutDialogPlaybackResume;
    this.layoutPlayerController = layoutPlayerController;
    this.liveControlFrame = liveControlFrame;
    this.loadingProgress = loadingProgress;
    this.noramlControlBottomFrame = noramlControlBottomFrame;
    this.normalDurationText = normalDurationText;
    this.normalPositionText = normalPositionText;
    this.normalSlashText = normalSlashText;
    this.pauseAdCloseButton = pauseAdCloseButton;
    this.pauseAdImage = pauseAdImage;
    this.playButton = playButton;
    this.reloadButton = reloadButton;
    this.settingsOpenButton = settingsOpenButton;
    this.subtitleView = subtitleView;
    this.surfaceView = surfaceView;
    this.thumbnailFrame = thumbnailFrame;
    this.thumbnailImage = thumbnailImage;
    this.thumbnailLayout = thumbnailLayout;
    this.videoFrame = videoFrame;
    this.viewAdPlayerOverlay = viewAdPlayerOverlay;
    this.viewPlayerOverlay = viewPlayerOverlay;
    this.viewTogglePlayerController = viewTogglePlayerController;
  }

  /**
   * Accepts null, so a caller can detach the model from the views.
   */
  public abstract void setViewModel(@Nullable ContentPlayerViewModel viewModel);

  @Nullable
  public ContentPlayerViewModel getViewModel() {
    return mViewModel;
  }

  /**
   * The non-deprecated way to inflate under a parent, using the default component.
   */
  @NonNull
  public static FragmentContentPlayerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentContentPlayerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Passes root and attachToRoot through, so the view joins the parent only when attachToRoot is
    // true.
    return ViewDataBinding.<FragmentContentPlayerBinding>inflateInternal(inflater, R.layout.fragment_content_player, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent and the default component.
   */
  @NonNull
  public static FragmentContentPlayerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentContentPlayerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null root and false give a detached view without a parent's layout parameters.
    return ViewDataBinding.<FragmentContentPlayerBinding>inflateInternal(inflater, R.layout.fragment_content_player, null, false, component);
  }

  /**
   * Wraps a view already inflated from this layout.
   */
  public static FragmentContentPlayerBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentContentPlayerBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast is valid only for a view inflated from R.layout.fragment_content_player.
    return (FragmentContentPlayerBinding)bind(component, view, R.layout.fragment_content_player);
  }
}
