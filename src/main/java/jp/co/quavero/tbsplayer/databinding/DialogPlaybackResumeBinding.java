/*
 * Declares the typed view fields for dialog_playback_resume and the static ways to get a binding
 * for it. Every inflate overload ends in inflateInternal with this layout id, and every bind
 * overload ends in the base bind with the same id. The shorter overloads fill in DataBindingUtil's
 * default component. A concrete subclass such as DialogPlaybackResumeBindingImpl calls the
 * protected constructor with the views it found.
 */
package jp.co.quavero.tbsplayer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.google.android.material.button.MaterialButton;

import jp.co.quavero.tbsplayer.R;

/**
 * Binding for R.layout.dialog_playback_resume, the full-screen resume dialog: a message and
 * the restart and resume buttons.
 */
public abstract class DialogPlaybackResumeBinding extends ViewDataBinding {
  @NonNull
  public final TextView message;

  @NonNull
  public final MaterialButton playbackRestartButton;

  @NonNull
  public final MaterialButton playbackResumeButton;

  /**
   * _localFieldCount is the number of observed fields the subclass tracks;
   * DialogPlaybackResumeBindingImpl passes 0.
   */
  protected DialogPlaybackResumeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView message, MaterialButton playbackRestartButton, MaterialButton playbackResumeButton) {
    super(_bindingComponent, _root, _localFieldCount);
    this.message = message;
    this.playbackRestartButton = playbackRestartButton;
    this.playbackResumeButton = playbackResumeButton;
  }

  @NonNull
  public static DialogPlaybackResumeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DialogPlaybackResumeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The view is attached to root only when attachToRoot is true. Otherwise root, if given, only
    // supplies layout params.
    return ViewDataBinding.<DialogPlaybackResumeBinding>inflateInternal(inflater, R.layout.dialog_playback_resume, root, attachToRoot, component);
  }

  @NonNull
  public static DialogPlaybackResumeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DialogPlaybackResumeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so the returned root view is not attached and the caller must add it.
    return ViewDataBinding.<DialogPlaybackResumeBinding>inflateInternal(inflater, R.layout.dialog_playback_resume, null, false, component);
  }

  public static DialogPlaybackResumeBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogPlaybackResumeBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only when view is the root of an inflated dialog_playback_resume.
    return (DialogPlaybackResumeBinding)bind(component, view, R.layout.dialog_playback_resume);
  }
}
