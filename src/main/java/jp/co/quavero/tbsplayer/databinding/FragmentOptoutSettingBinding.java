/*
 * Declares the binding for the opt-out settings layout. It keeps references to twelve views and
 * includes: buttons, a toggle group, texts, a scroll view, a bottom area and the toolbar include.
 * It has two bindable variables, the owning OptoutSettingFragment and OptoutSettingViewModel, each
 * with an abstract setter for the subclass and a getter returning the stored field. The static
 * factories inflate or bind R.layout.fragment_optout_setting through ViewDataBinding. Overloads
 * without a component argument use DataBindingUtil.getDefaultComponent().
 */
package jp.co.quavero.tbsplayer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.button.MaterialButtonToggleGroup;

import jp.co.quavero.tbsplayer.R;
import jp.co.quavero.tbsplayer.feature.optout_setting.OptoutSettingFragment;
import jp.co.quavero.tbsplayer.feature.optout_setting.OptoutSettingViewModel;

/**
 * Holds references and stored variables only; the abstract setters are where subclasses take in
 * owner and viewModel.
 */
public abstract class FragmentOptoutSettingBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout bottomButtonArea;

  @NonNull
  public final MaterialButton buttonProvidedToPartnersOff;

  @NonNull
  public final MaterialButton buttonProvidedToPartnersOn;

  @NonNull
  public final MaterialButtonToggleGroup buttonToggleGroupProvidedToPartners;

  @NonNull
  public final MaterialButton cancelButton;

  @NonNull
  public final TextView optoutSettingNote3;

  @NonNull
  public final MaterialButton playButton;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final TextView textProvidedToPartnersMessage;

  @NonNull
  public final TextView textProvidedToPartnersTitle;

  @NonNull
  public final TextView title;

  @NonNull
  public final LayoutToolbarNormalBinding toolbarLayout;

  @Bindable
  protected OptoutSettingFragment mOwner;

  @Bindable
  protected OptoutSettingViewModel mViewModel;

  /**
   * View parameters follow the alphabetical order of the fields. A subclass passing its slots in
   * another order would store the wrong view in a field, or fail on a cast.
   */
  protected FragmentOptoutSettingBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ConstraintLayout bottomButtonArea,
      MaterialButton buttonProvidedToPartnersOff, MaterialButton buttonProvidedToPartnersOn,
      MaterialButtonToggleGroup buttonToggleGroupProvidedToPartners, MaterialButton cancelButton,
      TextView optoutSettingNote3, MaterialButton playButton, NestedScrollView scrollView,
      TextView textProvidedToPartnersMessage, TextView textProvidedToPartnersTitle, TextView title,
      LayoutToolbarNormalBinding toolbarLayout) {
    // The count of observed objects is forwarded as given by the subclass.
    super(_bindingComponent, _root, _localFieldCount);
    this.bottomButtonArea = bottomButtonArea;
    this.buttonProvidedToPartnersOff = buttonProvidedToPartnersOff;
    this.buttonProvidedToPartnersOn = buttonProvidedToPartnersOn;
    this.buttonToggleGroupProvidedToPartners = buttonToggleGroupProvidedToPartners;
    this.cancelButton = cancelButton;
    this.optoutSettingNote3 = optoutSettingNote3;
    this.playButton = playButton;
    this.scrollView = scrollView;
    this.textProvidedToPartnersMessage = textProvidedToPartnersMessage;
    this.textProvidedToPartnersTitle = textProvidedToPartnersTitle;
    this.title = title;
    this.toolbarLayout = toolbarLayout;
  }

  /**
   * Implemented by the subclass, which is expected to store the value in mOwner so getOwner sees
   * it.
   */
  public abstract void setOwner(@Nullable OptoutSettingFragment owner);

  @Nullable
  public OptoutSettingFragment getOwner() {
    return mOwner;
  }

  /**
   * Implemented by the subclass, which stores into mViewModel for getViewModel.
   */
  public abstract void setViewModel(@Nullable OptoutSettingViewModel viewModel);

  @Nullable
  public OptoutSettingViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static FragmentOptoutSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with the default component, so both overloads inflate the same layout.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentOptoutSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // attachToRoot decides whether the inflated root is added to the given parent.
    return ViewDataBinding.<FragmentOptoutSettingBinding>inflateInternal(inflater, R.layout.fragment_optout_setting, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentOptoutSettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentOptoutSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent and attachToRoot false give a detached view tree that the caller must place.
    return ViewDataBinding.<FragmentOptoutSettingBinding>inflateInternal(inflater, R.layout.fragment_optout_setting, null, false, component);
  }

  @NonNull
  public static FragmentOptoutSettingBinding bind(@NonNull View view) {
    // Uses the default component, then the overload below.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentOptoutSettingBinding bind(@NonNull View view, @Nullable Object component) {
    // Casts the binding ViewDataBinding.bind returns for this layout id to this type.
    return (FragmentOptoutSettingBinding)bind(component, view, R.layout.fragment_optout_setting);
  }
}
