/*
 * Gives typed access to the content_player_playback_resume layout: a message TextView plus restart
 * and resume buttons. The inflate overloads create the view tree and binding together. The bind
 * overloads wrap a view inflated earlier from the same layout. Every overload lacking a component
 * argument substitutes DataBindingUtil's default component and forwards, so all of them end in
 * ViewDataBinding with this layout id. Subclasses hand the three views to the protected
 * constructor.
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

public abstract class ContentPlayerPlaybackResumeBinding extends ViewDataBinding {
  @NonNull
  public final TextView message;

  @NonNull
  public final MaterialButton playbackRestartButton;

  @NonNull
  public final MaterialButton playbackResumeButton;

  /**
   * _localFieldCount is passed straight to the base class as the number of observable fields to
   * track.
   */
  protected ContentPlayerPlaybackResumeBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView message, MaterialButton playbackRestartButton,
      MaterialButton playbackResumeButton) {
    super(_bindingComponent, _root, _localFieldCount);
    this.message = message;
    this.playbackRestartButton = playbackRestartButton;
    this.playbackResumeButton = playbackResumeButton;
  }

  @NonNull
  public static ContentPlayerPlaybackResumeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ContentPlayerPlaybackResumeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates content_player_playback_resume with root as the parent for layout params, attaching
    // only when attachToRoot is true, and returns the matching binding.
    return ViewDataBinding.<ContentPlayerPlaybackResumeBinding>inflateInternal(inflater, R.layout.content_player_playback_resume, root, attachToRoot, component);
  }

  @NonNull
  public static ContentPlayerPlaybackResumeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ContentPlayerPlaybackResumeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null root with no attach leaves the layout root's layout params unapplied until the view
    // gets a parent.
    return ViewDataBinding.<ContentPlayerPlaybackResumeBinding>inflateInternal(inflater, R.layout.content_player_playback_resume, null, false, component);
  }

  public static ContentPlayerPlaybackResumeBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ContentPlayerPlaybackResumeBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Fetches the binding for view by this layout id and casts it to this type.
    return (ContentPlayerPlaybackResumeBinding)bind(component, view, R.layout.content_player_playback_resume);
  }
}
