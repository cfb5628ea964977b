/*
 * Declares the view handles of the playback settings frame: three toggle groups with their titles,
 * six choice buttons and the included speed row, along with static entry points that inflate or
 * bind frame_playback_settings. Every inflate and bind overload ends in inflateInternal or bind
 * with that layout id. The non-deprecated overloads first add DataBindingUtil's default component.
 * The view model is kept in mViewModel, read by getViewModel and written by the subclass in
 * setViewModel.
 */
package jp.co.quavero.tbsplayer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.button.MaterialButtonToggleGroup;

import jp.co.quavero.tbsplayer.R;
import jp.co.quavero.tbsplayer.feature.settings.playback.PlaybackSettingsViewModel;

public abstract class FramePlaybackSettingsBinding extends ViewDataBinding {
  @NonNull
  public final MaterialButton buttonContinuousPlaybackOff;

  @NonNull
  public final MaterialButton buttonContinuousPlaybackOn;

  @NonNull
  public final MaterialButton buttonOff;

  @NonNull
  public final MaterialButton buttonOn;

  @NonNull
  public final MaterialButton buttonSaving;

  @NonNull
  public final MaterialButton buttonStandard;

  @NonNull
  public final MaterialButtonToggleGroup buttonToggleGroupContinuousPlayback;

  @NonNull
  public final MaterialButtonToggleGroup buttonToggleGroupSubtitles;

  @NonNull
  public final MaterialButtonToggleGroup buttonToggleGroupVideoQuality;

  /**
   * Binding of the included item_other_list layout, reached as a nested binding rather than a
   * plain view; the subclass sets its title and arrow.
   */
  @NonNull
  public final ItemOtherListBinding settingPlaybackSpeed;

  @NonNull
  public final TextView textContinuousPlaybackTitle;

  @NonNull
  public final TextView textSubtitlesTitle;

  @NonNull
  public final TextView textVideoQualityTitle;

  /**
   * Protected so that the subclass's setViewModel can store it; getViewModel returns whatever was
   * last set, including null.
   */
  @Bindable
  protected PlaybackSettingsViewModel mViewModel;

  /**
   * The thirteen view handles arrive already cast by the subclass and stay fixed because each
   * field is final; _localFieldCount passes straight through to ViewDataBinding.
   */
  protected FramePlaybackSettingsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      MaterialButton buttonContinuousPlaybackOff, MaterialButton buttonContinuousPlaybackOn,
      MaterialButton buttonOff, MaterialButton buttonOn, MaterialButton buttonSaving,
      MaterialButton buttonStandard, MaterialButtonToggleGroup buttonToggleGroupContinuousPlayback,
      MaterialButtonToggleGroup buttonToggleGroupSubtitles,
      MaterialButtonToggleGroup buttonToggleGroupVideoQuality,
      ItemOtherListBinding settingPlaybackSpeed, TextView textContinuousPlaybackTitle,
      TextView textSubtitlesTitle, TextView textVideoQualityTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.buttonContinuousPlaybackOff = buttonContinuousPlaybackOff;
    this.buttonContinuousPlaybackOn = buttonContinuousPlaybackOn;
    this.buttonOff = buttonOff;
    this.buttonOn = buttonOn;
    this.buttonSaving = buttonSaving;
    this.buttonStandard = buttonStandard;
    this.buttonToggleGroupContinuousPlayback = buttonToggleGroupContinuousPlayback;
    this.buttonToggleGroupSubtitles = buttonToggleGroupSubtitles;
    this.buttonToggleGroupVideoQuality = buttonToggleGroupVideoQuality;
    this.settingPlaybackSpeed = settingPlaybackSpeed;
    this.textContinuousPlaybackTitle = textContinuousPlaybackTitle;
    this.textSubtitlesTitle = textSubtitlesTitle;
    this.textVideoQualityTitle = textVideoQualityTitle;
  }

  /**
   * The subclass's implementation also flags the section visibilities for recomputation.
   */
  public abstract void setViewModel(@Nullable PlaybackSettingsViewModel viewModel);

  @Nullable
  public PlaybackSettingsViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static FramePlaybackSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Adds only the default component; attachToRoot decides whether root receives the new tree or
    // only supplies layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   * @Deprecated Use {@link #inflate(LayoutInflater, ViewGroup, boolean)}
   */
  @NonNull
  @Deprecated
  public static FramePlaybackSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The component arrives as an Object and is passed to inflateInternal unchanged.
    return ViewDataBinding.<FramePlaybackSettingsBinding>inflateInternal(inflater, R.layout.frame_playback_settings, root, attachToRoot, component);
  }

  @NonNull
  public static FramePlaybackSettingsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   * @Deprecated Use {@link #inflate(LayoutInflater)}
   */
  @NonNull
  @Deprecated
  public static FramePlaybackSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Without a parent, the caller must attach getRoot() to a hierarchy itself.
    return ViewDataBinding.<FramePlaybackSettingsBinding>inflateInternal(inflater, R.layout.frame_playback_settings, null, false, component);
  }

  public static FramePlaybackSettingsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   * @Deprecated Use {@link #bind(View)}
   */
  @Deprecated
  public static FramePlaybackSettingsBinding bind(@NonNull View view, @Nullable Object component) {
    // Binds a view tree already inflated from frame_playback_settings instead of inflating a new
    // one.
    return (FramePlaybackSettingsBinding)bind(component, view, R.layout.frame_playback_settings);
  }
}
