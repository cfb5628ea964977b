/*
 * Holds the typed references into fragment_main and the static entry points that create its
 * binding. Every inflate and bind overload ends in ViewDataBinding.inflateInternal or bind with
 * R.layout.fragment_main, and the concrete subclass fills these fields through the protected
 * constructor. Overloads without a component argument pass DataBindingUtil.getDefaultComponent(),
 * so the caller's choice between them only affects which component is used. The fields are final,
 * so they are fixed once the binding is built.
 */
package jp.co.quavero.tbsplayer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.google.android.material.bottomnavigation.BottomNavigationView;

import jp.co.quavero.tbsplayer.R;

/**
 * Binding for R.layout.fragment_main: the app toolbar include, the host container, one container
 * per bottom navigation tab and the bottom navigation view.
 */
public abstract class FragmentMainBinding extends ViewDataBinding {
  /**
   * This is a nested binding for the included toolbar layout, not a view, so its own views are
   * reached through it.
   */
  @NonNull
  public final LayoutToolbarBinding layoutToolbar;

  @NonNull
  public final FrameLayout navHostFragmentContainer;

  @NonNull
  public final FrameLayout navHostFragmentContainer0;

  @NonNull
  public final FrameLayout navHostFragmentContainer1;

  @NonNull
  public final FrameLayout navHostFragmentContainer2;

  @NonNull
  public final FrameLayout navHostFragmentContainer3;

  @NonNull
  public final FrameLayout navHostFragmentContainer4;

  @NonNull
  public final FrameLayout navHostFragmentContainer5;

  @NonNull
  public final BottomNavigationView navView;

  /**
   * _localFieldCount goes to ViewDataBinding and sets how many observed fields a subclass can
   * register. The other arguments are stored exactly as the subclass passes them.
   */
  protected FragmentMainBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LayoutToolbarBinding layoutToolbar, FrameLayout navHostFragmentContainer,
      FrameLayout navHostFragmentContainer0, FrameLayout navHostFragmentContainer1,
      FrameLayout navHostFragmentContainer2, FrameLayout navHostFragmentContainer3,
      FrameLayout navHostFragmentContainer4, FrameLayout navHostFragmentContainer5,
      BottomNavigationView navView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.layoutToolbar = layoutToolbar;
    this.navHostFragmentContainer = navHostFragmentContainer;
    this.navHostFragmentContainer0 = navHostFragmentContainer0;
    this.navHostFragmentContainer1 = navHostFragmentContainer1;
    this.navHostFragmentContainer2 = navHostFragmentContainer2;
    this.navHostFragmentContainer3 = navHostFragmentContainer3;
    this.navHostFragmentContainer4 = navHostFragmentContainer4;
    this.navHostFragmentContainer5 = navHostFragmentContainer5;
    this.navView = navView;
  }

  @NonNull
  public static FragmentMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Forwards to the overload that takes a component, passing the default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates fragment_main into root and attaches it only when attachToRoot is
    // true, then returns the binding created for the new view tree.
    return ViewDataBinding.<FragmentMainBinding>inflateInternal(inflater, R.layout.fragment_main, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentMainBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the overload below passes null and false, so no parent layout params are
    // applied to the root.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentMainBinding>inflateInternal(inflater, R.layout.fragment_main, null, false, component);
  }

  /**
   * The view must be the root of an inflated fragment_main; the component overload casts the
   * result to this type.
   */
  public static FragmentMainBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentMainBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id is passed so the runtime builds the binding for fragment_main from this view.
    return (FragmentMainBinding)bind(component, view, R.layout.fragment_main);
  }
}
