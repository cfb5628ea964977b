/*
 * Holds typed handles for the views of the "other" screen layout that code reaches, plus a
 * bindable view model. It also offers static factories that inflate that layout or bind an
 * existing view of it. Rows of the settings list are held as nested bindings rather than plain
 * views, so their child views are reached through those objects. A concrete subclass supplies
 * every reference through the protected constructor and implements setViewModel; getViewModel
 * returns whatever that subclass last stored.
 */
package jp.co.quavero.tbsplayer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import jp.co.quavero.tbsplayer.R;
import jp.co.quavero.tbsplayer.feature.other.OtherViewModel;

public abstract class FragmentOtherBinding extends ViewDataBinding {
  public final ImageView imageJic;

  public final ConstraintLayout layoutAppSettting;

  public final ConstraintLayout layoutOther;

  public final LinearLayout linearRelatedSite01;

  public final LinearLayout linearRelatedSite02;

  public final LinearLayout linearRelatedSite03;

  public final LinearLayout linearRelatedSite04;

  public final NestedScrollView settingsScroll;

  /**
   * Each ItemOtherListBinding field is the binding of an included row layout, so the row's views
   * are reached as members of that object rather than looked up by id.
   */
  public final ItemOtherListBinding textAccountInfo;

  public final TextView textCategoryAppSetting;

  public final TextView textCategoryOther;

  public final TextView textCategoryRelatedSites;

  public final ItemOtherListBinding textLinkAppSetting;

  public final ItemOtherListBinding textLinkContactUs;

  public final ItemOtherListBinding textLinkCookiePolicy;

  public final ItemOtherListBinding textLinkFaq;

  public final ItemOtherListBinding textLinkLicense;

  public final ItemOtherListBinding textLinkOptoutSetting;

  public final ItemOtherListBinding textLinkPrivacyPolicy;

  public final ItemOtherListBinding textLinkQuestionnaire;

  public final ItemOtherListBinding textLinkTermsOfService;

  public final ItemOtherListBinding textLinkUserGuide;

  public final ItemOtherListBinding textLogin;

  /**
   * Logout is the one row typed as ItemOtherListCommandBinding, so it exposes that binding's
   * members instead of ItemOtherListBinding's.
   */
  public final ItemOtherListCommandBinding textLogout;

  public final ItemOtherListBinding textMemberRegistration;

  public final TextView versionText;

  @Bindable
  protected OtherViewModel mViewModel;

  /**
   * The constructor only assigns fields. _localFieldCount goes to the parent and sets how many
   * observed fields the subclass tracks.
   */
  protected FragmentOtherBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView imageJic, ConstraintLayout layoutAppSettting, ConstraintLayout layoutOther,
      LinearLayout linearRelatedSite01, LinearLayout linearRelatedSite02,
      LinearLayout linearRelatedSite03, LinearLayout linearRelatedSite04,
      NestedScrollView settingsScroll, ItemOtherListBinding textAccountInfo,
      TextView textCategoryAppSetting, TextView textCategoryOther,
      TextView textCategoryRelatedSites, ItemOtherListBinding textLinkAppSetting,
      ItemOtherListBinding textLinkContactUs, ItemOtherListBinding textLinkCookiePolicy,
      ItemOtherListBinding textLinkFaq, ItemOtherListBinding textLinkLicense,
      ItemOtherListBinding textLinkOptoutSetting, ItemOtherListBinding textLinkPrivacyPolicy,
      ItemOtherListBinding textLinkQuestionnaire, ItemOtherListBinding textLinkTermsOfService,
      ItemOtherListBinding textLinkUserGuide, ItemOtherListBinding textLogin,
      ItemOtherListCommandBinding textLogout, ItemOtherListBinding textMemberRegistration,
      TextView versionText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imageJic = imageJic;
    this.layoutAppSettting = layoutAppSettting;
    this.layoutOther = layoutOther;
    this.linearRelatedSite01 = linearRelatedSite01;
    this.linearRelatedSite02 = linearRelatedSite02;
    this.linearRelatedSite03 = linearRelatedSite03;
    this.linearRelatedSite04 = linearRelatedSite04;
    this.settingsScroll = settingsScroll;
    this.textAccountInfo = textAccountInfo;
    this.textCategoryAppSetting = textCategoryAppSetting;
    this.textCategoryOther = textCategoryOther;
    this.textCategoryRelatedSites = textCategoryRelatedSites;
    this.textLinkAppSetting = textLinkAppSetting;
    this.textLinkContactUs = textLinkContactUs;
    this.textLinkCookiePolicy = textLinkCookiePolicy;
    this.textLinkFaq = textLinkFaq;
    this.textLinkLicense = textLinkLicense;
    this.textLinkOptoutSetting = textLinkOptoutSetting;
    this.textLinkPrivacyPolicy = textLinkPrivacyPolicy;
    this.textLinkQuestionnaire = textLinkQuestionnaire;
    this.textLinkTermsOfService = textLinkTermsOfService;
    this.textLinkUserGuide = textLinkUserGuide;
    this.textLogin = textLogin;
    this.textLogout = textLogout;
    this.textMemberRegistration = textMemberRegistration;
    this.versionText = versionText;
  }

  /**
   * The subclass decides whether storing the model also marks it dirty and schedules a rebind.
   */
  public abstract void setViewModel(OtherViewModel viewModel);

  /**
   * Returns null until a view model has been set.
   */
  public OtherViewModel getViewModel() {
    return mViewModel;
  }

  /**
   * Uses the default binding component. When attachToRoot is false, root supplies only layout
   * parameters and the view is not added to it.
   */
  public static FragmentOtherBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentOtherBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot, Object component) {
    // Inflates R.layout.fragment_other and returns the binding for its root view, typed as this
    // class.
    return ViewDataBinding.<FragmentOtherBinding>inflateInternal(inflater, R.layout.fragment_other, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent, so no container layout parameters apply and the caller must attach
   * the returned root itself.
   */
  public static FragmentOtherBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentOtherBinding inflate(LayoutInflater inflater,
      Object component) {
    return ViewDataBinding.<FragmentOtherBinding>inflateInternal(inflater, R.layout.fragment_other, null, false, component);
  }

  /**
   * Binds a view that is already inflated, using the default component.
   */
  public static FragmentOtherBinding bind(View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentOtherBinding bind(View view, Object component) {
    // Looks up the binding for view against R.layout.fragment_other and casts it to this type, so
    // the view must come from that layout.
    return (FragmentOtherBinding)bind(component, view, R.layout.fragment_other);
  }
}
