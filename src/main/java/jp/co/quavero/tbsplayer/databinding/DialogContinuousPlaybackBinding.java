/*
 * Gives typed access to the dialog_continuous_playback layout: cancel and play buttons, a
 * countdown text, a title text and a thumbnail image. It also carries one bindable variable, the
 * owning ContinuousPlaybackDialogFragment. Callers set the owner through the abstract setOwner,
 * and the implementation routes button clicks to it. The static inflate and bind overloads build
 * or attach the binding. Those without a component argument fill in DataBindingUtil's default
 * component before delegating to ViewDataBinding with this layout id.
 */
package jp.co.quavero.tbsplayer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;

import jp.co.quavero.tbsplayer.R;
import jp.co.quavero.tbsplayer.feature.videoplayer.ContinuousPlaybackDialogFragment;

public abstract class DialogContinuousPlaybackBinding extends ViewDataBinding {
  @NonNull
  public final MaterialButton cancelButton;

  @NonNull
  public final MaterialButton playButton;

  @NonNull
  public final TextView textCountDown;

  @NonNull
  public final TextView textTitle;

  @NonNull
  public final ImageView thumbnailImage;

  @Bindable
  protected ContinuousPlaybackDialogFragment mOwner;

  /**
   * _localFieldCount is the number of observable fields that the base class tracks for this
   * binding.
   */
  protected DialogContinuousPlaybackBinding(Object _bindingComponent, View _root,
      int _localFieldCount, MaterialButton cancelButton, MaterialButton playButton,
      TextView textCountDown, TextView textTitle, ImageView thumbnailImage) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cancelButton = cancelButton;
    this.playButton = playButton;
    this.textCountDown = textCountDown;
    this.textTitle = textTitle;
    this.thumbnailImage = thumbnailImage;
  }

  /**
   * Implementations store the owner, mark it dirty and schedule a rebind. null is accepted.
   */
  public abstract void setOwner(@Nullable ContinuousPlaybackDialogFragment Owner);

  @Nullable
  public ContinuousPlaybackDialogFragment getOwner() {
    // Returns null until setOwner has been called with a fragment.
    return mOwner;
  }

  @NonNull
  public static DialogContinuousPlaybackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DialogContinuousPlaybackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates dialog_continuous_playback, attaching to root only when attachToRoot is true, and
    // returns the binding created for it.
    return ViewDataBinding.<DialogContinuousPlaybackBinding>inflateInternal(inflater, R.layout.dialog_continuous_playback, root, attachToRoot, component);
  }

  @NonNull
  public static DialogContinuousPlaybackBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DialogContinuousPlaybackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent, the layout root's layout params are not applied until the caller adds the
    // view.
    return ViewDataBinding.<DialogContinuousPlaybackBinding>inflateInternal(inflater, R.layout.dialog_continuous_playback, null, false, component);
  }

  public static DialogContinuousPlaybackBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogContinuousPlaybackBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Resolves the binding for an existing view by this layout id and casts it to this type.
    return (DialogContinuousPlaybackBinding)bind(component, view, R.layout.dialog_continuous_playback);
  }
}
