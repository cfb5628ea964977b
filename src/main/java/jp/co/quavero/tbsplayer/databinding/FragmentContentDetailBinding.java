/*
 * Holds typed references to the views of the fragment_content_detail layout and two bindable view
 * models, so a fragment can use its player frame, bottom sheets, tabs and lists without looking
 * views up. The static inflate overloads create the layout, and the bind overloads wrap a view
 * that is already inflated. Every path ends in ViewDataBinding.inflateInternal or bind with
 * R.layout.fragment_content_detail and a component, which is DataBindingUtil.getDefaultComponent()
 * unless one is passed. The class is abstract: the object the factories return supplies
 * setViewModel and setSharedViewModel, and the getters only read the protected fields those
 * setters concern.
 */
package jp.co.quavero.tbsplayer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;

import jp.co.quavero.tbsplayer.R;
import jp.co.quavero.tbsplayer.feature.detail.ContentDetailSharedViewModel;
import jp.co.quavero.tbsplayer.feature.detail.ContentDetailViewModel;
import jp.co.quavero.tbsplayer.widgets.AlphaOverlayView;
import jp.co.quavero.tbsplayer.widgets.LifecycleRecyclerView;
import jp.melrovio.streaksplayer.widget.StreaksAspectRatioFrameLayout;

public abstract class FragmentContentDetailBinding extends ViewDataBinding {
  @NonNull
  public final View anchorThumbnailBottom;

  @NonNull
  public final TextView attentionText;

  @NonNull
  public final NestedScrollView bottomSheetLayout;

  @NonNull
  public final AlphaOverlayView bottomSheetOverlay;

  @NonNull
  public final TabLayout channelListTab;

  @NonNull
  public final FrameLayout companionAd;

  @NonNull
  public final ConstraintLayout contentDetail;

  @NonNull
  public final FrameLayout detailFrame;

  @NonNull
  public final RecyclerView detailRecyclerView;

  @NonNull
  public final ConstraintLayout detailTabArea;

  @NonNull
  public final LinearLayout detailTabFrame;

  @NonNull
  public final View ecLinkBottomDivider;

  @NonNull
  public final ConstraintLayout ecLinkBottomSheetHandle;

  @NonNull
  public final FrameLayout ecLinkBottomSheetLayout;

  @NonNull
  public final ImageView ecLinkExpandButton;

  @NonNull
  public final LifecycleRecyclerView ecLinkSlideList;

  @NonNull
  public final TextView ecLinkTitle;

  @NonNull
  public final View ecLinkTopDivider;

  @NonNull
  public final StreaksAspectRatioFrameLayout frameEpisode;

  @NonNull
  public final ImageView imageEpisodeThumbnail;

  /**
   * Typed as its own binding class, not a View, so the views inside this part of the layout are
   * reached through this object's fields.
   */
  @NonNull
  public final ContentPlayerLoginRequestBinding layoutDialogLoginRequest;

  @NonNull
  public final LayoutReloadBinding layoutReload;

  @NonNull
  public final ConstraintLayout linearScheduleBottomSheetHandle;

  @NonNull
  public final LinearLayoutCompat linearScheduleBottomSheetLayout;

  @NonNull
  public final TextView linearScheduleBottomSheetTitle;

  @NonNull
  public final ImageView linearScheduleExpandButton;

  @NonNull
  public final RecyclerView linearScheduleList;

  @NonNull
  public final FrameLayout linearScheduleListStickyHeader;

  /**
   * Like layoutDialogLoginRequest, this is a separate binding object, distinct from the
   * linearScheduleListStickyHeader FrameLayout field above it.
   */
  @NonNull
  public final ItemLinearScheduleSectionBinding linearScheduleListStickyHeaderLayout;

  @NonNull
  public final SeekBar outerSeekBar;

  @NonNull
  public final ImageView playButton;

  @NonNull
  public final FramePlaybackSettingsBinding playbackSettingsLayout;

  @NonNull
  public final ImageView settingsCloseButton;

  @NonNull
  public final LayoutToolbarNormalBinding toolbarLayout;

  @NonNull
  public final FrameLayout videoPlayerFragmentContainer;

  @NonNull
  public final View viewEpisodeThumbnailCover;

  /**
   * Stays null until a subclass assigns it, so getViewModel can return null.
   */
  @Bindable
  protected ContentDetailViewModel mViewModel;

  /**
   * Kept apart from mViewModel with its own setter and getter, so the two models are set
   * independently and either may be null.
   */
  @Bindable
  protected ContentDetailSharedViewModel mSharedViewModel;

  /**
   * Arguments are matched by position, not by name, and many parameters share a type (several
   * ImageView, FrameLayout and ConstraintLayout), so a caller that swaps two of them still
   * compiles but wires the wrong view into a field.
   */
  protected FragmentContentDetailBinding(Object _bindingComponent, View _root, int _localFieldCount,
      View anchorThumbnailBottom, TextView attentionText, NestedScrollView bottomSheetLayout,
      AlphaOverlayView bottomSheetOverlay, TabLayout channelListTab, FrameLayout companionAd,
      ConstraintLayout contentDetail, FrameLayout detailFrame, RecyclerView detailRecyclerView,
      ConstraintLayout detailTabArea, LinearLayout detailTabFrame, View ecLinkBottomDivider,
      ConstraintLayout ecLinkBottomSheetHandle, FrameLayout ecLinkBottomSheetLayout,
      ImageView ecLinkExpandButton, LifecycleRecyclerView ecLinkSlideList, TextView ecLinkTitle,
      View ecLinkTopDivider, StreaksAspectRatioFrameLayout frameEpisode,
      ImageView imageEpisodeThumbnail, ContentPlayerLoginRequestBinding layoutDialogLoginRequest,
      LayoutReloadBinding layoutReload, ConstraintLayout linearScheduleBottomSheetHandle,
      LinearLayoutCompat linearScheduleBottomSheetLayout, TextView linearScheduleBottomSheetTitle,
      ImageView linearScheduleExpandButton, RecyclerView linearScheduleList,
      FrameLayout linearScheduleListStickyHeader,
      ItemLinearScheduleSectionBinding linearScheduleListStickyHeaderLayout, SeekBar outerSeekBar,
      ImageView playButton, FramePlaybackSettingsBinding playbackSettingsLayout,
      ImageView settingsCloseButton, LayoutToolbarNormalBinding toolbarLayout,
      FrameLayout videoPlayerFragmentContainer, View viewEpisodeThumbnailCover) {
    // Must run first, as the language requires, so the base class holds the component, root and
    // local field count before any view field is assigned.
    super(_bindingComponent, _root, _localFieldCount);
    // Each field is final and set exactly once here, so it refers to the same view object for the
    // whole life of the binding.
    this.anchorThumbnailBottom = anchorThumbnailBottom;
    this.attentionText = attentionText;
    this.bottomSheetLayout = bottomSheetLayout;
    this.bottomSheetOverlay = bottomSheetOverlay;
    this.channelListTab = channelListTab;
    this.companionAd = companionAd;
    this.contentDetail = contentDetail;
    this.detailFrame = detailFrame;
    this.detailRecyclerView = detailRecyclerView;
    this.detailTabArea = detailTabArea;
    this.detailTabFrame = detailTabFrame;
    this.ecLinkBottomDivider = ecLinkBottomDivider;
    this.ecLinkBottomSheetHandle = ecLinkBottomSheetHandle;
    this.ecLinkBottomSheetLayout = ecLinkBottomSheetLayout;
    this.ecLinkExpandButton = ecLinkExpandButton;
    this.ecLinkSlideList = ecLinkSlideList;
    this.ecLinkTitle = ecLinkTitle;
    this.ecLinkTopDivider = ecLinkTopDivider;
    this.frameEpisode = frameEpisode;
    this.imageEpisodeThumbnail = imageEpisodeThumbnail;
    this.layoutDialogLoginRequest = layoutDialogLoginRequest;
    this.layoutReload = layoutReload;
    this.linearScheduleBottomSheetHandle = linearScheduleBottomSheetHandle;
    this.linearScheduleBottomSheetLayout = linearScheduleBottomSheetLayout;
    this.linearScheduleBottomSheetTitle = linearScheduleBottomSheetTitle;
    this.linearScheduleExpandButton = linearScheduleExpandButton;
    this.linearScheduleList = linearScheduleList;
    this.linearScheduleListStickyHeader = linearScheduleListStickyHeader;
    this.linearScheduleListStickyHeaderLayout = linearScheduleListStickyHeaderLayout;
    this.outerSeekBar = outerSeekBar;
    this.playButton = playButton;
    this.playbackSettingsLayout = playbackSettingsLayout;
    this.settingsCloseButton = settingsCloseButton;
    this.toolbarLayout = toolbarLayout;
    this.videoPlayerFragmentContainer = videoPlayerFragmentContainer;
    this.viewEpisodeThumbnailCover = viewEpisodeThumbnailCover;
  }

  /**
   * Abstract, so the concrete binding decides how storing the model affects the bound views.
   */
  public abstract void setViewModel(@Nullable ContentDetailViewModel viewModel);

  @Nullable
  public ContentDetailViewModel getViewModel() {
    return mViewModel;
  }

  /**
   * Accepts null, as setViewModel does, so a caller can clear the shared model.
   */
  public abstract void setSharedViewModel(@Nullable ContentDetailSharedViewModel sharedViewModel);

  @Nullable
  public ContentDetailSharedViewModel getSharedViewModel() {
    return mSharedViewModel;
  }

  /**
   * Uses the default component, so it is the non-deprecated way to inflate the layout under a
   * parent.
   */
  @NonNull
  public static FragmentContentDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates to the four-argument overload, which does the inflation.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentContentDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The root and attachToRoot arguments are passed through unchanged, so the returned binding's
    // root view is attached to the parent only when attachToRoot is true.
    return ViewDataBinding.<FragmentContentDetailBinding>inflateInternal(inflater, R.layout.fragment_content_detail, root, attachToRoot, component);
  }

  /**
   * For inflating without a parent, with the default component.
   */
  @NonNull
  public static FragmentContentDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentContentDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null root and false, so the inflated view gets no layout parameters from a parent
    // and is attached to none.
    return ViewDataBinding.<FragmentContentDetailBinding>inflateInternal(inflater, R.layout.fragment_content_detail, null, false, component);
  }

  /**
   * For a view that was already inflated from this layout, for example one a fragment got from
   * elsewhere.
   */
  public static FragmentContentDetailBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentContentDetailBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only when the view was inflated from R.layout.fragment_content_detail, since
    // that layout id is what the base bind method is given.
    return (FragmentContentDetailBinding)bind(component, view, R.layout.fragment_content_detail);
  }
}
