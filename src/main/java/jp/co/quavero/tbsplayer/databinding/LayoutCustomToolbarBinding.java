/*
 * Binds the toolbar layout R.layout.layout_custom_toolbar, which holds three images, a title
 * FrameLayout and a title text view. It declares three nullable Boolean variables, covering dark
 * mode, back visibility and logo visibility. Their setters are abstract and their getters return
 * the stored fields, so a subclass decides how a change reaches the views. The inflate and bind
 * overloads hand this layout id to ViewDataBinding, using DataBindingUtil.getDefaultComponent()
 * when the caller gives no component.
 */
package jp.co.quavero.tbsplayer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import jp.co.quavero.tbsplayer.R;

public abstract class LayoutCustomToolbarBinding extends ViewDataBinding {
  /**
   * All five view fields are final and are set only by the constructor from the subclass's
   * arguments.
   */
  @NonNull
  public final ImageView imageInvertedTriangle;

  @NonNull
  public final ImageView imageTbsFreeLogo;

  @NonNull
  public final ImageView imageThemeButton;

  @NonNull
  public final FrameLayout layoutTitle;

  @NonNull
  public final TextView textTitle;

  /**
   * Boxed and nullable, so the getter returns null until a value is set.
   */
  @Bindable
  protected Boolean mIsDarkMode;

  @Bindable
  protected Boolean mIsVisibleBack;

  @Bindable
  protected Boolean mIsVisibleLogoImage;

  /**
   * The three ImageView parameters come in alphabetical order, so a subclass that misorders them
   * still compiles but assigns the wrong images.
   */
  protected LayoutCustomToolbarBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView imageInvertedTriangle, ImageView imageTbsFreeLogo,
      ImageView imageThemeButton, FrameLayout layoutTitle, TextView textTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imageInvertedTriangle = imageInvertedTriangle;
    this.imageTbsFreeLogo = imageTbsFreeLogo;
    this.imageThemeButton = imageThemeButton;
    this.layoutTitle = layoutTitle;
    this.textTitle = textTitle;
  }

  /**
   * Abstract, so the only thing the shown code does is declare the setter; updating the views
   * depends on the subclass.
   */
  public abstract void setIsDarkMode(@Nullable Boolean isDarkMode);

  @Nullable
  public Boolean getIsDarkMode() {
    // Reads the field directly and does not cause a rebind.
    return mIsDarkMode;
  }

  public abstract void setIsVisibleBack(@Nullable Boolean isVisibleBack);

  @Nullable
  public Boolean getIsVisibleBack() {
    return mIsVisibleBack;
  }

  public abstract void setIsVisibleLogoImage(@Nullable Boolean isVisibleLogoImage);

  @Nullable
  public Boolean getIsVisibleLogoImage() {
    return mIsVisibleLogoImage;
  }

  @NonNull
  public static LayoutCustomToolbarBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated use {@link #inflate(LayoutInflater, ViewGroup, boolean)}
   */
  @NonNull
  @Deprecated
  public static LayoutCustomToolbarBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The parent is used for the root's layout parameters, and attachToRoot decides whether the
    // root is added to it.
    return ViewDataBinding.<LayoutCustomToolbarBinding>inflateInternal(inflater, R.layout.layout_custom_toolbar, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutCustomToolbarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated use {@link #inflate(LayoutInflater)}
   */
  @NonNull
  @Deprecated
  public static LayoutCustomToolbarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passing no parent returns a detached root, which the caller must add to a container.
    return ViewDataBinding.<LayoutCustomToolbarBinding>inflateInternal(inflater, R.layout.layout_custom_toolbar, null, false, component);
  }

  public static LayoutCustomToolbarBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated use {@link #bind(View)}
   */
  @Deprecated
  public static LayoutCustomToolbarBinding bind(@NonNull View view, @Nullable Object component) {
    // Casting assumes the view came from layout_custom_toolbar, the layout id passed with it.
    return (LayoutCustomToolbarBinding)bind(component, view, R.layout.layout_custom_toolbar);
  }
}
