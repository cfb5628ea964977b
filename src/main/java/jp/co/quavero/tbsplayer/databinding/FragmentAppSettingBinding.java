/*
 * Declares the typed binding for the fragment_app_setting layout that callers hold. Every inflate
 * and bind factory ends in ViewDataBinding with R.layout.fragment_app_setting. The overloads
 * without a component fill in DataBindingUtil.getDefaultComponent() and delegate to the overload
 * that takes one. The two include bindings are public final fields, set only through the protected
 * constructor.
 */
package jp.co.quavero.tbsplayer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import jp.co.quavero.tbsplayer.R;

/**
 * Abstract binding for fragment_app_setting. It holds a toolbar include and the playback
 * settings frame include and declares no variables.
 */
public abstract class FragmentAppSettingBinding extends ViewDataBinding {
  /**
   * This is the binding of the frame_playback_settings include, not a plain view, and it is
   * assigned once by the constructor.
   */
  @NonNull
  public final FramePlaybackSettingsBinding playbackSettingsFrame;

  @NonNull
  public final LayoutToolbarNormalBinding toolbarLayout;

  /**
   * _localFieldCount is how many observed objects the subclass tracks; the implementation passes
   * 2, one per include.
   */
  protected FragmentAppSettingBinding(Object _bindingComponent, View _root,
      int _localFieldCount, FramePlaybackSettingsBinding playbackSettingsFrame,
      LayoutToolbarNormalBinding toolbarLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.playbackSettingsFrame = playbackSettingsFrame;
    this.toolbarLayout = toolbarLayout;
  }

  @NonNull
  public static FragmentAppSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The default component is only handed on to the includes, since DataBindingComponent declares
    // no getters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.fragment_app_setting, root, attachToRoot, component)
   */
  @NonNull
  @Deprecated
  public static FragmentAppSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the layout and returns the binding tied to its root, cast to the
    // type argument.
    return ViewDataBinding.<FragmentAppSettingBinding>inflateInternal(inflater, R.layout.fragment_app_setting, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentAppSettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.fragment_app_setting, null, false, component)
   */
  @NonNull
  @Deprecated
  public static FragmentAppSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent with attachToRoot false leaves the inflated root detached, for the caller to
    // add.
    return ViewDataBinding.<FragmentAppSettingBinding>inflateInternal(inflater, R.layout.fragment_app_setting, null, false, component);
  }

  public static FragmentAppSettingBinding bind(@NonNull View view) {
    // As with inflate, leaving out the component means the default one is used.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.bind(view, component)
   */
  @Deprecated
  public static FragmentAppSettingBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast holds only when the view is the root of an inflated
    // fragment_app_setting.
    return (FragmentAppSettingBinding)bind(component, view, R.layout.fragment_app_setting);
  }
}
