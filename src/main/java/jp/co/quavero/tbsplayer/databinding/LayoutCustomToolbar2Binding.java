/*
 * Binds the custom toolbar layout R.layout.layout_custom_toolbar_2, which has two MaterialButtons
 * and a logo image, and declares three nullable Boolean binding variables. Callers change a
 * variable through its abstract setter, which a subclass implements, and read the stored value
 * back through the matching getter. The inflate and bind overloads pass this layout id to
 * ViewDataBinding and use DataBindingUtil.getDefaultComponent() when no component is given.
 */
package jp.co.quavero.tbsplayer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;

import jp.co.quavero.tbsplayer.R;

public abstract class LayoutCustomToolbar2Binding extends ViewDataBinding {
  @NonNull
  public final MaterialButton titleLogoButton;

  @NonNull
  public final ImageView titleLogoImage;

  @NonNull
  public final MaterialButton titleTextButton;

  /**
   * A Boolean rather than a boolean, so it starts out null and stays null until a setter stores a
   * value.
   */
  @Bindable
  protected Boolean mIsDarkMode;

  @Bindable
  protected Boolean mIsTitleLogoVisible;

  @Bindable
  protected Boolean mIsTitleTextVisible;

  protected LayoutCustomToolbar2Binding(Object _bindingComponent, View _root, int _localFieldCount,
      MaterialButton titleLogoButton, ImageView titleLogoImage, MaterialButton titleTextButton) {
    super(_bindingComponent, _root, _localFieldCount);
    this.titleLogoButton = titleLogoButton;
    this.titleLogoImage = titleLogoImage;
    this.titleTextButton = titleTextButton;
  }

  /**
   * Abstract so that the subclass can record a change and schedule a rebind in addition to storing
   * the value.
   */
  public abstract void setIsDarkMode(@Nullable Boolean isDarkMode);

  @Nullable
  public Boolean getIsDarkMode() {
    // Returns the last value stored by the setter, or null if the setter has not been called yet.
    return mIsDarkMode;
  }

  public abstract void setIsTitleLogoVisible(@Nullable Boolean isTitleLogoVisible);

  @Nullable
  public Boolean getIsTitleLogoVisible() {
    return mIsTitleLogoVisible;
  }

  public abstract void setIsTitleTextVisible(@Nullable Boolean isTitleTextVisible);

  @Nullable
  public Boolean getIsTitleTextVisible() {
    return mIsTitleTextVisible;
  }

  @NonNull
  public static LayoutCustomToolbar2Binding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated use {@link #inflate(LayoutInflater, ViewGroup, boolean)}
   */
  @NonNull
  @Deprecated
  public static LayoutCustomToolbar2Binding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The parent supplies the root's layout parameters, and attachToRoot controls whether the root
    // is also added to it.
    return ViewDataBinding.<LayoutCustomToolbar2Binding>inflateInternal(inflater, R.layout.layout_custom_toolbar_2, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutCustomToolbar2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated use {@link #inflate(LayoutInflater)}
   */
  @NonNull
  @Deprecated
  public static LayoutCustomToolbar2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent with attachToRoot false returns a detached toolbar root.
    return ViewDataBinding.<LayoutCustomToolbar2Binding>inflateInternal(inflater, R.layout.layout_custom_toolbar_2, null, false, component);
  }

  public static LayoutCustomToolbar2Binding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated use {@link #bind(View)}
   */
  @Deprecated
  public static LayoutCustomToolbar2Binding bind(@NonNull View view, @Nullable Object component) {
    // The cast expects a view inflated from layout_custom_toolbar_2, whose id is passed along.
    return (LayoutCustomToolbar2Binding)bind(component, view, R.layout.layout_custom_toolbar_2);
  }
}
