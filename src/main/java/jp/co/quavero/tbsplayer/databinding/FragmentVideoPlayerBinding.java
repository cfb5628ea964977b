/*
 * Gives typed access to the views of the fragment_video_player layout plus one view model slot,
 * and supplies static factories that either inflate that layout or bind to a view already inflated
 * from it. Callers get an instance through inflate or bind, which route through ViewDataBinding
 * with the default binding component unless one is passed explicitly. The constructor then stores
 * each supplied view in a final field. The view model is held in mViewModel and read with
 * getViewModel, while writing it is left to the abstract setViewModel, so getViewModel returns
 * null until a value has been set.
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
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import jp.co.quavero.tbsplayer.R;
import jp.co.quavero.tbsplayer.feature.videoplayer.VideoPlayerViewModel;
import jp.melrovio.streaksplayer.widget.STRAdLayout;
import jp.melrovio.streaksplayer.widget.StreaksAspectRatioFrameLayout;

/**
 * Being abstract, this class is never constructed directly; callers obtain instances only through
 * the inflate and bind factories below.
 */
public abstract class FragmentVideoPlayerBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout adFrame;

  @NonNull
  public final STRAdLayout adLayout;

  @NonNull
  public final ImageView backwardButton;

  @NonNull
  public final ConstraintLayout controlBottomFrame;

  @NonNull
  public final ConstraintLayout controlCenterFrame;

  @NonNull
  public final ConstraintLayout controlTopFrame;

  @NonNull
  public final ConstraintLayout controllerFrame;

  @NonNull
  public final TextView durationText;

  @NonNull
  public final ImageView fastButton;

  @NonNull
  public final ImageView forwardButton;

  @NonNull
  public final ProgressBar loadingProgress;

  @NonNull
  public final ImageView playButton;

  @NonNull
  public final TextView positionText;

  @NonNull
  public final SeekBar seekBar;

  @NonNull
  public final ImageView settingsCloseButton;

  @NonNull
  public final ConstraintLayout settingsFrame;

  @NonNull
  public final ImageView settingsOpenButton;

  @NonNull
  public final RadioButton settingsQualityAuto;

  @NonNull
  public final LinearLayout settingsQualityBlock;

  @NonNull
  public final TextView settingsQualityLabel;

  @NonNull
  public final RadioButton settingsQualityLow;

  @NonNull
  public final RadioGroup settingsQualityRadioGroup;

  @NonNull
  public final LinearLayout settingsSubtitlesBlock;

  @NonNull
  public final TextView settingsSubtitlesLabel;

  @NonNull
  public final RadioGroup settingsSubtitlesRadiogroup;

  @NonNull
  public final ImageView slowButton;

  @NonNull
  public final TextView speedText;

  @NonNull
  public final FrameLayout subtitleView;

  @NonNull
  public final SurfaceView surfaceView;

  @NonNull
  public final FrameLayout thumbnailFrame;

  @NonNull
  public final ImageView thumbnailImage;

  @NonNull
  public final LinearLayout thumbnailLayout;

  @NonNull
  public final StreaksAspectRatioFrameLayout videoFrame;

  @Bindable
  protected VideoPlayerViewModel mViewModel;

  protected FragmentVideoPlayerBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout adFrame, STRAdLayout adLayout, ImageView backwardButton,
      ConstraintLayout controlBottomFrame, ConstraintLayout controlCenterFrame,
      ConstraintLayout controlTopFrame, ConstraintLayout controllerFrame, TextView durationText,
      ImageView fastButton, ImageView forwardButton, ProgressBar loadingProgress,
      ImageView playButton, TextView positionText, SeekBar seekBar, ImageView settingsCloseButton,
      ConstraintLayout settingsFrame, ImageView settingsOpenButton, RadioButton settingsQualityAuto,
      LinearLayout settingsQualityBlock, TextView settingsQualityLabel,
      RadioButton settingsQualityLow, RadioGroup settingsQualityRadioGroup,
      LinearLayout settingsSubtitlesBlock, TextView settingsSubtitlesLabel,
      RadioGroup settingsSubtitlesRadiogroup, ImageView slowButton, TextView speedText,
      FrameLayout subtitleView, SurfaceView surfaceView, FrameLayout thumbnailFrame,
      ImageView thumbnailImage, LinearLayout thumbnailLayout,
      StreaksAspectRatioFrameLayout videoFrame) {
    // The superclass receives the binding component, the layout's root view and the count of local
    // observable fields, which data binding uses to size its per-field tracking; Java requires
    // this call before the field assignments.
    super(_bindingComponent, _root, _localFieldCount);
    this.adFrame = adFrame;
    this.adLayout = adLayout;
    this.backwardButton = backwardButton;
    this.controlBottomFrame = controlBottomFrame;
    this.controlCenterFrame = controlCenterFrame;
    this.controlTopFrame = controlTopFrame;
    this.controllerFrame = controllerFrame;
    this.durationText = durationText;
    this.fastButton = fastButton;
    this.forwardButton = forwardButton;
    this.loadingProgress = loadingProgress;
    this.playButton = playButton;
    this.positionText = positionText;
    this.seekBar = seekBar;
    this.settingsCloseButton = settingsCloseButton;
    this.settingsFrame = settingsFrame;
    this.settingsOpenButton = settingsOpenButton;
    this.settingsQualityAuto = settingsQualityAuto;
    this.settingsQualityBlock = settingsQualityBlock;
    this.settingsQualityLabel = settingsQualityLabel;
    this.settingsQualityLow = settingsQualityLow;
    this.settingsQualityRadioGroup = settingsQualityRadioGroup;
    this.settingsSubtitlesBlock = settingsSubtitlesBlock;
    this.settingsSubtitlesLabel = settingsSubtitlesLabel;
    this.settingsSubtitlesRadiogroup = settingsSubtitlesRadiogroup;
    this.slowButton = slowButton;
    this.speedText = speedText;
    this.subtitleView = subtitleView;
    this.surfaceView = surfaceView;
    this.thumbnailFrame = thumbnailFrame;
    this.thumbnailImage = thumbnailImage;
    this.thumbnailLayout = thumbnailLayout;
    this.videoFrame = videoFrame;
  }

  /**
   * Accepts null, which leaves the binding without a view model; concrete subclasses must supply
   * the body.
   */
  public abstract void setViewModel(@Nullable VideoPlayerViewModel viewModel);

  @Nullable
  public VideoPlayerViewModel getViewModel() {
    // Returns whatever value was last stored, or null if no view model has been set yet.
    return mViewModel;
  }

  @NonNull
  public static FragmentVideoPlayerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // For example, inflate(inflater, container, false) uses the default component and inflates
    // against container for layout parameters without adding the view to it.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentVideoPlayerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The same path with a caller-chosen binding component; the layout id fixes which layout is
    // inflated, so every overload yields the same view tree.
    return ViewDataBinding.<FragmentVideoPlayerBinding>inflateInternal(inflater, R.layout.fragment_video_player, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentVideoPlayerBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, equivalent to passing a null root and attachToRoot false with the
    // default component.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentVideoPlayerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null root and attachToRoot false, the root view has no parent when it is inflated and
    // is returned unattached.
    return ViewDataBinding.<FragmentVideoPlayerBinding>inflateInternal(inflater, R.layout.fragment_video_player, null, false, component);
  }

  public static FragmentVideoPlayerBinding bind(@NonNull View view) {
    // For a view that already exists, for example one a fragment inflated itself, this wraps it
    // instead of inflating a new tree.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentVideoPlayerBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id tells the library which layout the view came from; the cast narrows the
    // library's return type to this binding class.
    return (FragmentVideoPlayerBinding)bind(component, view, R.layout.fragment_video_player);
  }
}
