/*
 * Maps Android layout resource ids to the binding classes that wrap views inflated from those
 * layouts, and answers reverse queries from view tags and binding property numbers. A layout id
 * first goes through INTERNAL_LAYOUT_ID_LOOKUP to a dense internal number from 1 to 106.
 * getDataBinder then reads the root view's tag and splits that number into blocks of 50, so one of
 * three switch helpers builds the binding. Each case accepts only the exact tag string or strings
 * listed for its layout and throws on any other tag. getLayoutId and convertBrIdToString read two
 * nested tables that are built on first use, and collectDependencies hands back one more mapper
 * from the data binding library.
 */
package jp.co.quavero.tbsplayer;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import jp.co.quavero.tbsplayer.databinding.ActivityMainBindingImpl;
import jp.co.quavero.tbsplayer.databinding.CatalogBannerListBindingImpl;
import jp.co.quavero.tbsplayer.databinding.ContentPlayerLoginRequestBindingImpl;
import jp.co.quavero.tbsplayer.databinding.ContentPlayerPlaybackResumeBindingImpl;
import jp.co.quavero.tbsplayer.databinding.DialogContinuousPlaybackBindingImpl;
import jp.co.quavero.tbsplayer.databinding.DialogFragmentTutorialBindingImpl;
import jp.co.quavero.tbsplayer.databinding.DialogPlaybackResumeBindingImpl;
import jp.co.quavero.tbsplayer.databinding.FragmentAppSettingBindingImpl;
import jp.co.quavero.tbsplayer.databinding.FragmentCatalogContentManagementBindingImpl;
import jp.co.quavero.tbsplayer.databinding.FragmentCatalogContentManagementFavoritesBindingImpl;
import jp.co.quavero.tbsplayer.databinding.FragmentCatalogContentManagementNotLoginBindingImpl;
import jp.co.quavero.tbsplayer.databinding.FragmentCatalogContentManagementUserHistoryBindingImpl;
import jp.co.quavero.tbsplayer.databinding.FragmentCatalogLinearListBindingImpl;
import jp.co.quavero.tbsplayer.databinding.FragmentCatalogMainBindingImpl;
import jp.co.quavero.tbsplayer.databinding.FragmentCatalogPageBindingImpl;
import jp.co.quavero.tbsplayer.databinding.FragmentCatalogPagerBindingImpl;
import jp.co.quavero.tbsplayer.databinding.FragmentCatalogShowcaseBindingImpl;
import jp.co.quavero.tbsplayer.databinding.FragmentCatalogTabBindingImpl;
import jp.co.quavero.tbsplayer.databinding.FragmentCatalogUserQueryBindingImpl;
import jp.co.quavero.tbsplayer.databinding.FragmentContentDetailBindingImpl;
import jp.co.quavero.tbsplayer.databinding.FragmentContentPlayerBindingImpl;
import jp.co.quavero.tbsplayer.databinding.FragmentFavoritesDeleteConfirmDialogBindingImpl;
import jp.co.quavero.tbsplayer.databinding.FragmentFavoritesDeleteProgressDialogBindingImpl;
import jp.co.quavero.tbsplayer.databinding.FragmentInformationBindingImpl;
import jp.co.quavero.tbsplayer.databinding.FragmentMainBindingImpl;
import jp.co.quavero.tbsplayer.databinding.FragmentOptoutSettingBindingImpl;
import jp.co.quavero.tbsplayer.databinding.FragmentOtherBindingImpl;
import jp.co.quavero.tbsplayer.databinding.FragmentProgramBindingImpl;
import jp.co.quavero.tbsplayer.databinding.FragmentQuestionnaireEditBindingImpl;
import jp.co.quavero.tbsplayer.databinding.FragmentQuestionnaireEditBindingW600dpImpl;
import jp.co.quavero.tbsplayer.databinding.FragmentQuestionnaireEditCompleteBindingImpl;
import jp.co.quavero.tbsplayer.databinding.FragmentQuestionnaireInputBindingImpl;
import jp.co.quavero.tbsplayer.databinding.FragmentQuestionnaireInputBindingW600dpImpl;
import jp.co.quavero.tbsplayer.databinding.FragmentQuestionnaireInputCompleteBindingImpl;
import jp.co.quavero.tbsplayer.databinding.FragmentSplashBindingImpl;
import jp.co.quavero.tbsplayer.databinding.FragmentWebViewBindingImpl;
import jp.co.quavero.tbsplayer.databinding.FramePlaybackSettingsBindingImpl;
import jp.co.quavero.tbsplayer.databinding.FrameQuestionnaireCompleteBindingImpl;
import jp.co.quavero.tbsplayer.databinding.FrameQuestionnaireEditBindingImpl;
import jp.co.quavero.tbsplayer.databinding.FrameQuestionnaireInputBindingImpl;
import jp.co.quavero.tbsplayer.databinding.ItemCatalogBannerBindingImpl;
import jp.co.quavero.tbsplayer.databinding.ItemCatalogCalenderPagerTabTitleOffBindingImpl;
import jp.co.quavero.tbsplayer.databinding.ItemCatalogCalenderPagerTabTitleOnBindingImpl;
import jp.co.quavero.tbsplayer.databinding.ItemCatalogContentManagementFavoritesBindingImpl;
import jp.co.quavero.tbsplayer.databinding.ItemCatalogContentManagementFavoritesEpisodeBindingImpl;
import jp.co.quavero.tbsplayer.databinding.ItemCatalogContentManagementFavoritesEpisodeEditBindingImpl;
import jp.co.quavero.tbsplayer.databinding.ItemCatalogContentManagementFavoritesProgramBindingImpl;
import jp.co.quavero.tbsplayer.databinding.ItemCatalogContentManagementFavoritesProgramEditBindingImpl;
import jp.co.quavero.tbsplayer.databinding.ItemCatalogContentManagementTabTitleBindingImpl;
import jp.co.quavero.tbsplayer.databinding.ItemCatalogContentManagementUserHistoryBindingImpl;
import jp.co.quavero.tbsplayer.databinding.ItemCatalogGridRankingEpisodeBindingImpl;
import jp.co.quavero.tbsplayer.databinding.ItemCatalogGridRankingProgramBindingImpl;
import jp.co.quavero.tbsplayer.databinding.ItemCatalogPageEpisodeBindingImpl;
import jp.co.quavero.tbsplayer.databinding.ItemCatalogPageFeatureBindingImpl;
import jp.co.quavero.tbsplayer.databinding.ItemCatalogPageLinearBindingImpl;
import jp.co.quavero.tbsplayer.databinding.ItemCatalogPageMastheadBindingImpl;
import jp.co.quavero.tbsplayer.databinding.ItemCatalogPageProgramBindingImpl;
import jp.co.quavero.tbsplayer.databinding.ItemCatalogPagerTabTitleOffBindingImpl;
import jp.co.quavero.tbsplayer.databinding.ItemCatalogPagerTabTitleOnBindingImpl;
import jp.co.quavero.tbsplayer.databinding.ItemCatalogSlideBindingImpl;
import jp.co.quavero.tbsplayer.databinding.ItemCatalogSlideLiveBindingImpl;
import jp.co.quavero.tbsplayer.databinding.ItemCatalogSlideRankingEpisodeBindingImpl;
import jp.co.quavero.tbsplayer.databinding.ItemCatalogSlideRankingProgramBindingImpl;
import jp.co.quavero.tbsplayer.databinding.ItemCatalogSpacerBindingImpl;
import jp.co.quavero.tbsplayer.databinding.ItemCatalogTopMastheadBindingImpl;
import jp.co.quavero.tbsplayer.databinding.ItemCatalogUserQueryBindingImpl;
import jp.co.quavero.tbsplayer.databinding.ItemDetailBottomProgramBindingImpl;
import jp.co.quavero.tbsplayer.databinding.ItemDetailCommonSnsBindingImpl;
import jp.co.quavero.tbsplayer.databinding.ItemDetailCommonUnextBindingImpl;
import jp.co.quavero.tbsplayer.databinding.ItemDetailPagerTabTitleOffBindingImpl;
import jp.co.quavero.tbsplayer.databinding.ItemDetailPagerTabTitleOnBindingImpl;
import jp.co.quavero.tbsplayer.databinding.ItemDetailStickyHedaerBindingImpl;
import jp.co.quavero.tbsplayer.databinding.ItemDetailTabRecycleViewBindingImpl;
import jp.co.quavero.tbsplayer.databinding.ItemDetailTitleRecommendBindingImpl;
import jp.co.quavero.tbsplayer.databinding.ItemDetailTitleRelatedBindingImpl;
import jp.co.quavero.tbsplayer.databinding.ItemDetailTitleSeriesBindingImpl;
import jp.co.quavero.tbsplayer.databinding.ItemDetailTopEpisodeBindingImpl;
import jp.co.quavero.tbsplayer.databinding.ItemDetailTopEpisodeInfoBindingImpl;
import jp.co.quavero.tbsplayer.databinding.ItemDetailTopProgramBindingImpl;
import jp.co.quavero.tbsplayer.databinding.ItemDetailTopProgramInfoBindingImpl;
import jp.co.quavero.tbsplayer.databinding.ItemEcLinkSlideBindingImpl;
import jp.co.quavero.tbsplayer.databinding.ItemInformationNewsBindingImpl;
import jp.co.quavero.tbsplayer.databinding.ItemLinearChannelTabBindingImpl;
import jp.co.quavero.tbsplayer.databinding.ItemLinearScheduleContentBindingImpl;
import jp.co.quavero.tbsplayer.databinding.ItemLinearScheduleSectionBindingImpl;
import jp.co.quavero.tbsplayer.databinding.ItemLinearScheduleSpacerBindingImpl;
import jp.co.quavero.tbsplayer.databinding.ItemOtherImageButtonBindingImpl;
import jp.co.quavero.tbsplayer.databinding.ItemOtherListBindingImpl;
import jp.co.quavero.tbsplayer.databinding.ItemOtherListCommandBindingImpl;
import jp.co.quavero.tbsplayer.databinding.ItemProgramSeriesNoDataBindingImpl;
import jp.co.quavero.tbsplayer.databinding.ItemProgramSnsBindingImpl;
import jp.co.quavero.tbsplayer.databinding.ItemProgramTitleRecommendBindingImpl;
import jp.co.quavero.tbsplayer.databinding.ItemProgramTitleRelatedBindingImpl;
import jp.co.quavero.tbsplayer.databinding.ItemProgramTitleSeriesBindingImpl;
import jp.co.quavero.tbsplayer.databinding.ItemProgramTopEpisodeBindingImpl;
import jp.co.quavero.tbsplayer.databinding.LayoutCustomToolbar2BindingImpl;
import jp.co.quavero.tbsplayer.databinding.LayoutCustomToolbarBindingImpl;
import jp.co.quavero.tbsplayer.databinding.LayoutNoContentsBindingImpl;
import jp.co.quavero.tbsplayer.databinding.LayoutProgressBindingImpl;
import jp.co.quavero.tbsplayer.databinding.LayoutReloadBindingImpl;
import jp.co.quavero.tbsplayer.databinding.LayoutToolbarBindingImpl;
import jp.co.quavero.tbsplayer.databinding.LayoutToolbarNormalBindingImpl;
import jp.co.quavero.tbsplayer.databinding.SlideCatalogTopLiveBindingImpl;
import jp.co.quavero.tbsplayer.databinding.SlideCatalogTopMastheadBindingImpl;
import jp.co.quavero.tbsplayer.databinding.SlideCatalogTopNormalBindingImpl;
import jp.co.quavero.tbsplayer.databinding.SlideCatalogTopTbsFreeRankingBindingImpl;
import jp.co.quavero.tbsplayer.databinding.TabCatalogPagerBindingImpl;
import jp.co.quavero.tbsplayer.databinding.TabContentDetailBindingImpl;

/**
 * Overrides the lookup methods of the data binding library's DataBinderMapper. All state is
 * static: it is filled once, when the class or a nested class is initialized, and is only read
 * after that. Instances therefore carry no fields of their own, and any number of them share the
 * same tables.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Internal layout numbers start at 1 and run without gaps up to 106. Starting at 1 matters
   * because SparseIntArray.get returns 0 for a key it does not hold. That leaves 0 free to mean an
   * unknown layout, which is what both getDataBinder overloads test with localizedLayoutId > 0.
   */
  private static final int LAYOUT_ACTIVITYMAIN = 1;

  private static final int LAYOUT_CATALOGBANNERLIST = 2;

  private static final int LAYOUT_CONTENTPLAYERLOGINREQUEST = 3;

  private static final int LAYOUT_CONTENTPLAYERPLAYBACKRESUME = 4;

  private static final int LAYOUT_DIALOGCONTINUOUSPLAYBACK = 5;

  private static final int LAYOUT_DIALOGFRAGMENTTUTORIAL = 6;

  private static final int LAYOUT_DIALOGPLAYBACKRESUME = 7;

  private static final int LAYOUT_FRAGMENTAPPSETTING = 8;

  private static final int LAYOUT_FRAGMENTCATALOGCONTENTMANAGEMENT = 9;

  private static final int LAYOUT_FRAGMENTCATALOGCONTENTMANAGEMENTFAVORITES = 10;

  private static final int LAYOUT_FRAGMENTCATALOGCONTENTMANAGEMENTNOTLOGIN = 11;

  private static final int LAYOUT_FRAGMENTCATALOGCONTENTMANAGEMENTUSERHISTORY = 12;

  private static final int LAYOUT_FRAGMENTCATALOGLINEARLIST = 13;

  private static final int LAYOUT_FRAGMENTCATALOGMAIN = 14;

  private static final int LAYOUT_FRAGMENTCATALOGPAGE = 15;

  private static final int LAYOUT_FRAGMENTCATALOGPAGER = 16;

  private static final int LAYOUT_FRAGMENTCATALOGSHOWCASE = 17;

  private static final int LAYOUT_FRAGMENTCATALOGTAB = 18;

  private static final int LAYOUT_FRAGMENTCATALOGUSERQUERY = 19;

  private static final int LAYOUT_FRAGMENTCONTENTDETAIL = 20;

  private static final int LAYOUT_FRAGMENTCONTENTPLAYER = 21;

  private static final int LAYOUT_FRAGMENTFAVORITESDELETECONFIRMDIALOG = 22;

  private static final int LAYOUT_FRAGMENTFAVORITESDELETEPROGRESSDIALOG = 23;

  private static final int LAYOUT_FRAGMENTINFORMATION = 24;

  private static final int LAYOUT_FRAGMENTMAIN = 25;

  private static final int LAYOUT_FRAGMENTOPTOUTSETTING = 26;

  private static final int LAYOUT_FRAGMENTOTHER = 27;

  private static final int LAYOUT_FRAGMENTPROGRAM = 28;

  /**
   * One number covers both the default and the w600dp copy of this layout, because both copies
   * share one resource id. The helper tells them apart by tag and picks
   * FragmentQuestionnaireEditBindingW600dpImpl or FragmentQuestionnaireEditBindingImpl.
   */
  private static final int LAYOUT_FRAGMENTQUESTIONNAIREEDIT = 29;

  private static final int LAYOUT_FRAGMENTQUESTIONNAIREEDITCOMPLETE = 30;

  /**
   * Like 29 above, this number stands for two layout copies, default and w600dp, which are told
   * apart only when the tag is compared. Since (31 - 1) / 50 is 0, it is handled by
   * internalGetViewDataBinding0.
   */
  private static final int LAYOUT_FRAGMENTQUESTIONNAIREINPUT = 31;

  private static final int LAYOUT_FRAGMENTQUESTIONNAIREINPUTCOMPLETE = 32;

  private static final int LAYOUT_FRAGMENTSPLASH = 33;

  private static final int LAYOUT_FRAGMENTWEBVIEW = 34;

  private static final int LAYOUT_FRAMEPLAYBACKSETTINGS = 35;

  private static final int LAYOUT_FRAMEQUESTIONNAIRECOMPLETE = 36;

  private static final int LAYOUT_FRAMEQUESTIONNAIREEDIT = 37;

  private static final int LAYOUT_FRAMEQUESTIONNAIREINPUT = 38;

  private static final int LAYOUT_ITEMCATALOGBANNER = 39;

  private static final int LAYOUT_ITEMCATALOGCALENDERPAGERTABTITLEOFF = 40;

  private static final int LAYOUT_ITEMCATALOGCALENDERPAGERTABTITLEON = 41;

  private static final int LAYOUT_ITEMCATALOGCONTENTMANAGEMENTFAVORITES = 42;

  private static final int LAYOUT_ITEMCATALOGCONTENTMANAGEMENTFAVORITESEPISODE = 43;

  private static final int LAYOUT_ITEMCATALOGCONTENTMANAGEMENTFAVORITESEPISODEEDIT = 44;

  private static final int LAYOUT_ITEMCATALOGCONTENTMANAGEMENTFAVORITESPROGRAM = 45;

  private static final int LAYOUT_ITEMCATALOGCONTENTMANAGEMENTFAVORITESPROGRAMEDIT = 46;

  private static final int LAYOUT_ITEMCATALOGCONTENTMANAGEMENTTABTITLE = 47;

  private static final int LAYOUT_ITEMCATALOGCONTENTMANAGEMENTUSERHISTORY = 48;

  private static final int LAYOUT_ITEMCATALOGGRIDRANKINGEPISODE = 49;

  /**
   * 50 is the last number in the first block of fifty: (50 - 1) / 50 = 0, so this layout is
   * handled by internalGetViewDataBinding0. If it were renumbered, its case would have to move to
   * the helper of its new block.
   */
  private static final int LAYOUT_ITEMCATALOGGRIDRANKINGPROGRAM = 50;

  /**
   * 51 opens the second block: (51 - 1) / 50 = 1, so every number from here to 100 must have its
   * case in internalGetViewDataBinding1.
   */
  private static final int LAYOUT_ITEMCATALOGPAGEEPISODE = 51;

  private static final int LAYOUT_ITEMCATALOGPAGEFEATURE = 52;

  private static final int LAYOUT_ITEMCATALOGPAGELINEAR = 53;

  private static final int LAYOUT_ITEMCATALOGPAGEMASTHEAD = 54;

  private static final int LAYOUT_ITEMCATALOGPAGEPROGRAM = 55;

  private static final int LAYOUT_ITEMCATALOGPAGERTABTITLEOFF = 56;

  private static final int LAYOUT_ITEMCATALOGPAGERTABTITLEON = 57;

  private static final int LAYOUT_ITEMCATALOGSLIDE = 58;

  private static final int LAYOUT_ITEMCATALOGSLIDELIVE = 59;

  private static final int LAYOUT_ITEMCATALOGSLIDERANKINGEPISODE = 60;

  private static final int LAYOUT_ITEMCATALOGSLIDERANKINGPROGRAM = 61;

  private static final int LAYOUT_ITEMCATALOGSPACER = 62;

  private static final int LAYOUT_ITEMCATALOGTOPMASTHEAD = 63;

  private static final int LAYOUT_ITEMCATALOGUSERQUERY = 64;

  private static final int LAYOUT_ITEMDETAILBOTTOMPROGRAM = 65;

  private static final int LAYOUT_ITEMDETAILCOMMONSNS = 66;

  private static final int LAYOUT_ITEMDETAILCOMMONUNEXT = 67;

  private static final int LAYOUT_ITEMDETAILPAGERTABTITLEOFF = 68;

  private static final int LAYOUT_ITEMDETAILPAGERTABTITLEON = 69;

  private static final int LAYOUT_ITEMDETAILSTICKYHEDAER = 70;

  private static final int LAYOUT_ITEMDETAILTABRECYCLEVIEW = 71;

  private static final int LAYOUT_ITEMDETAILTITLERECOMMEND = 72;

  private static final int LAYOUT_ITEMDETAILTITLERELATED = 73;

  private static final int LAYOUT_ITEMDETAILTITLESERIES = 74;

  private static final int LAYOUT_ITEMDETAILTOPEPISODE = 75;

  private static final int LAYOUT_ITEMDETAILTOPEPISODEINFO = 76;

  private static final int LAYOUT_ITEMDETAILTOPPROGRAM = 77;

  private static final int LAYOUT_ITEMDETAILTOPPROGRAMINFO = 78;

  private static final int LAYOUT_ITEMECLINKSLIDE = 79;

  private static final int LAYOUT_ITEMINFORMATIONNEWS = 80;

  private static final int LAYOUT_ITEMLINEARCHANNELTAB = 81;

  private static final int LAYOUT_ITEMLINEARSCHEDULECONTENT = 82;

  private static final int LAYOUT_ITEMLINEARSCHEDULESECTION = 83;

  private static final int LAYOUT_ITEMLINEARSCHEDULESPACER = 84;

  private static final int LAYOUT_ITEMOTHERIMAGEBUTTON = 85;

  private static final int LAYOUT_ITEMOTHERLIST = 86;

  private static final int LAYOUT_ITEMOTHERLISTCOMMAND = 87;

  private static final int LAYOUT_ITEMPROGRAMSERIESNODATA = 88;

  private static final int LAYOUT_ITEMPROGRAMSNS = 89;

  private static final int LAYOUT_ITEMPROGRAMTITLERECOMMEND = 90;

  private static final int LAYOUT_ITEMPROGRAMTITLERELATED = 91;

  private static final int LAYOUT_ITEMPROGRAMTITLESERIES = 92;

  private static final int LAYOUT_ITEMPROGRAMTOPEPISODE = 93;

  private static final int LAYOUT_LAYOUTCUSTOMTOOLBAR = 94;

  private static final int LAYOUT_LAYOUTCUSTOMTOOLBAR2 = 95;

  /**
   * This layout and the next one are the only two built from a View array. They are therefore the
   * only two the View[] overload of getDataBinder can return; the single-view path wraps its view
   * in a one-element array for them.
   */
  private static final int LAYOUT_LAYOUTNOCONTENTS = 96;

  private static final int LAYOUT_LAYOUTPROGRESS = 97;

  private static final int LAYOUT_LAYOUTRELOAD = 98;

  private static final int LAYOUT_LAYOUTTOOLBAR = 99;

  /**
   * 100 is the last number of the second block, since (100 - 1) / 50 = 1. One higher would move a
   * layout into the third helper.
   */
  private static final int LAYOUT_LAYOUTTOOLBARNORMAL = 100;

  /**
   * 101 opens the third block: (101 - 1) / 50 = 2, so the numbers 101 to 106 are handled by
   * internalGetViewDataBinding2.
   */
  private static final int LAYOUT_SLIDECATALOGTOPLIVE = 101;

  private static final int LAYOUT_SLIDECATALOGTOPMASTHEAD = 102;

  private static final int LAYOUT_SLIDECATALOGTOPNORMAL = 103;

  private static final int LAYOUT_SLIDECATALOGTOPTBSFREERANKING = 104;

  private static final int LAYOUT_TABCATALOGPAGER = 105;

  /**
   * The highest internal number. It equals the capacity given to INTERNAL_LAYOUT_ID_LOOKUP and the
   * count of puts in the static block. A new layout would take 107, fall into block (107 - 1) / 50
   * = 2, and need a case in the third helper.
   */
  private static final int LAYOUT_TABCONTENTDETAIL = 106;

  /**
   * Keyed by R.layout resource id, with the internal numbers above as values. It is sized for the
   * 106 entries put into it below, so filling it needs no regrowth. Only the two getDataBinder
   * overloads read it. A key absent here yields 0, which both treat as a layout this mapper does
   * not handle, and they answer null.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(106);

  static {
    // Runs once at class initialization, before any method can read the table. Each of the 106
    // R.layout ids appears here once, and each maps to a distinct internal number, so no put
    // overwrites an earlier one.
    INTERNAL_LAYOUT_ID_LOOKUP.put(jp.co.quavero.tbsplayer.R.layout.activity_main, LAYOUT_ACTIVITYMAIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(jp.co.quavero.tbsplayer.R.layout.catalog_banner_list, LAYOUT_CATALOGBANNERLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(jp.co.quavero.tbsplayer.R.layout.content_player_login_request, LAYOUT_CONTENTPLAYERLOGINREQUEST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(jp.co.quavero.tbsplayer.R.layout.content_player_playback_resume, LAYOUT_CONTENTPLAYERPLAYBACKRESUME);
    INTERNAL_LAYOUT_ID_LOOKUP.put(jp.co.quavero.tbsplayer.R.layout.dialog_continuous_playback, LAYOUT_DIALOGCONTINUOUSPLAYBACK);
    INTERNAL_LAYOUT_ID_LOOKUP.put(jp.co.quavero.tbsplayer.R.layout.dialog_fragment_tutorial, LAYOUT_DIALOGFRAGMENTTUTORIAL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(jp.co.quavero.tbsplayer.R.layout.dialog_playback_resume, LAYOUT_DIALOGPLAYBACKRESUME);
    INTERNAL_LAYOUT_ID_LOOKUP.put(jp.co.quavero.tbsplayer.R.layout.fragment_app_setting, LAYOUT_FRAGMENTAPPSETTING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(jp.co.quavero.tbsplayer.R.layout.fragment_catalog_content_management, LAYOUT_FRAGMENTCATALOGCONTENTMANAGEMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(jp.co.quavero.tbsplayer.R.layout.fragment_catalog_content_management_favorites, LAYOUT_FRAGMENTCATALOGCONTENTMANAGEMENTFAVORITES);
    INTERNAL_LAYOUT_ID_LOOKUP.put(jp.co.quavero.tbsplayer.R.layout.fragment_catalog_content_management_not_login, LAYOUT_FRAGMENTCATALOGCONTENTMANAGEMENTNOTLOGIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(jp.co.quavero.tbsplayer.R.layout.fragment_catalog_content_management_user_history, LAYOUT_FRAGMENTCATALOGCONTENTMANAGEMENTUSERHISTORY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(jp.co.quavero.tbsplayer.R.layout.fragment_catalog_linear_list, LAYOUT_FRAGMENTCATALOGLINEARLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(jp.co.quavero.tbsplayer.R.layout.fragment_catalog_main, LAYOUT_FRAGMENTCATALOGMAIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(jp.co.quavero.tbsplayer.R.layout.fragment_catalog_page, LAYOUT_FRAGMENTCATALOGPAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(jp.co.quavero.tbsplayer.R.layout.fragment_catalog_pager, LAYOUT_FRAGMENTCATALOGPAGER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(jp.co.quavero.tbsplayer.R.layout.fragment_catalog_showcase, LAYOUT_FRAGMENTCATALOGSHOWCASE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(jp.co.quavero.tbsplayer.R.layout.fragment_catalog_tab, LAYOUT_FRAGMENTCATALOGTAB);
    INTERNAL_LAYOUT_ID_LOOKUP.put(jp.co.quavero.tbsplayer.R.layout.fragment_catalog_user_query, LAYOUT_FRAGMENTCATALOGUSERQUERY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(jp.co.quavero.tbsplayer.R.layout.fragment_content_detail, LAYOUT_FRAGMENTCONTENTDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(jp.co.quavero.tbsplayer.R.layout.fragment_content_player, LAYOUT_FRAGMENTCONTENTPLAYER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(jp.co.quavero.tbsplayer.R.layout.fragment_favorites_delete_confirm_dialog, LAYOUT_FRAGMENTFAVORITESDELETECONFIRMDIALOG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(jp.co.quavero.tbsplayer.R.layout.fragment_favorites_delete_progress_dialog, LAYOUT_FRAGMENTFAVORITESDELETEPROGRESSDIALOG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(jp.co.quavero.tbsplayer.R.layout.fragment_information, LAYOUT_FRAGMENTINFORMATION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(jp.co.quavero.tbsplayer.R.layout.fragment_main, LAYOUT_FRAGMENTMAIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(jp.co.quavero.tbsplayer.R.layout.fragment_optout_setting, LAYOUT_FRAGMENTOPTOUTSETTING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(jp.co.quavero.tbsplayer.R.layout.fragment_other, LAYOUT_FRAGMENTOTHER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(jp.co.quavero.tbsplayer.R.layout.fragment_program, LAYOUT_FRAGMENTPROGRAM);
    // fragment_questionnaire_edit resolves to 29 whichever resource folder supplied the inflated
    // view. The choice between the wide and default binding is deferred to the tag comparison in
    // internalGetViewDataBinding0.
    INTERNAL_LAYOUT_ID_LOOKUP.put(jp.co.quavero.tbsplayer.R.layout.fragment_questionnaire_edit, LAYOUT_FRAGMENTQUESTIONNAIREEDIT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(jp.co.quavero.tbsplayer.R.layout.fragment_questionnaire_edit_complete, LAYOUT_FRAGMENTQUESTIONNAIREEDITCOMPLETE);
    // Same arrangement as the edit layout: one resource id, one internal number (31), and two
    // accepted tags checked later.
    INTERNAL_LAYOUT_ID_LOOKUP.put(jp.co.quavero.tbsplayer.R.layout.fragment_questionnaire_input, LAYOUT_FRAGMENTQUESTIONNAIREINPUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(jp.co.quavero.tbsplayer.R.layout.fragment_questionnaire_input_complete, LAYOUT_FRAGMENTQUESTIONNAIREINPUTCOMPLETE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(jp.co.quavero.tbsplayer.R.layout.fragment_splash, LAYOUT_FRAGMENTSPLASH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(jp.co.quavero.tbsplayer.R.layout.fragment_web_view, LAYOUT_FRAGMENTWEBVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(jp.co.quavero.tbsplayer.R.layout.frame_playback_settings, LAYOUT_FRAMEPLAYBACKSETTINGS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(jp.co.quavero.tbsplayer.R.layout.frame_questionnaire_complete, LAYOUT_FRAMEQUESTIONNAIRECOMPLETE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(jp.co.quavero.tbsplayer.R.layout.frame_questionnaire_edit, LAYOUT_FRAMEQUESTIONNAIREEDIT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(jp.co.quavero.tbsplayer.R.layout.frame_questionnaire_input, LAYOUT_FRAMEQUESTIONNAIREINPUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(jp.co.quavero.tbsplayer.R.layout.item_catalog_banner, LAYOUT_ITEMCATALOGBANNER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(jp.co.quavero.tbsplayer.R.layout.item_catalog_calender_pager_tab_title_off, LAYOUT_ITEMCATALOGCALENDERPAGERTABTITLEOFF);
    INTERNAL_LAYOUT_ID_LOOKUP.put(jp.co.quavero.tbsplayer.R.layout.item_catalog_calender_pager_tab_title_on, LAYOUT_ITEMCATALOGCALENDERPAGERTABTITLEON);
    INTERNAL_LAYOUT_ID_LOOKUP.put(jp.co.quavero.tbsplayer.R.layout.item_catalog_content_management_favorites, LAYOUT_ITEMCATALOGCONTENTMANAGEMENTFAVORITES);
    INTERNAL_LAYOUT_ID_LOOKUP.put(jp.co.quavero.tbsplayer.R.layout.item_catalog_content_management_favorites_episode, LAYOUT_ITEMCATALOGCONTENTMANAGEMENTFAVORITESEPISODE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(jp.co.quavero.tbsplayer.R.layout.item_catalog_content_management_favorites_episode_edit, LAYOUT_ITEMCATALOGCONTENTMANAGEMENTFAVORITESEPISODEEDIT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(jp.co.quavero.tbsplayer.R.layout.item_catalog_content_management_favorites_program, LAYOUT_ITEMCATALOGCONTENTMANAGEMENTFAVORITESPROGRAM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(jp.co.quavero.tbsplayer.R.layout.item_catalog_content_management_favorites_program_edit, LAYOUT_ITEMCATALOGCONTENTMANAGEMENTFAVORITESPROGRAMEDIT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(jp.co.quavero.tbsplayer.R.layout.item_catalog_content_management_tab_title, LAYOUT_ITEMCATALOGCONTENTMANAGEMENTTABTITLE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(jp.co.quavero.tbsplayer.R.layout.item_catalog_content_management_user_history, LAYOUT_ITEMCATALOGCONTENTMANAGEMENTUSERHISTORY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(jp.co.quavero.tbsplayer.R.layout.item_catalog_grid_ranking_episode, LAYOUT_ITEMCATALOGGRIDRANKINGEPISODE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(jp.co.quavero.tbsplayer.R.layout.item_catalog_grid_ranking_program, LAYOUT_ITEMCATALOGGRIDRANKINGPROGRAM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(jp.co.quavero.tbsplayer.R.layout.item_catalog_page_episode, LAYOUT_ITEMCATALOGPAGEEPISODE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(jp.co.quavero.tbsplayer.R.layout.item_catalog_page_feature, LAYOUT_ITEMCATALOGPAGEFEATURE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(jp.co.quavero.tbsplayer.R.layout.item_catalog_page_linear, LAYOUT_ITEMCATALOGPAGELINEAR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(jp.co.quavero.tbsplayer.R.layout.item_catalog_page_masthead, LAYOUT_ITEMCATALOGPAGEMASTHEAD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(jp.co.quavero.tbsplayer.R.layout.item_catalog_page_program, LAYOUT_ITEMCATALOGPAGEPROGRAM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(jp.co.quavero.tbsplayer.R.layout.item_catalog_pager_tab_title_off, LAYOUT_ITEMCATALOGPAGERTABTITLEOFF);
    INTERNAL_LAYOUT_ID_LOOKUP.put(jp.co.quavero.tbsplayer.R.layout.item_catalog_pager_tab_title_on, LAYOUT_ITEMCATALOGPAGERTABTITLEON);
    INTERNAL_LAYOUT_ID_LOOKUP.put(jp.co.quavero.tbsplayer.R.layout.item_catalog_slide, LAYOUT_ITEMCATALOGSLIDE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(jp.co.quavero.tbsplayer.R.layout.item_catalog_slide_live, LAYOUT_ITEMCATALOGSLIDELIVE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(jp.co.quavero.tbsplayer.R.layout.item_catalog_slide_ranking_episode, LAYOUT_ITEMCATALOGSLIDERANKINGEPISODE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(jp.co.quavero.tbsplayer.R.layout.item_catalog_slide_ranking_program, LAYOUT_ITEMCATALOGSLIDERANKINGPROGRAM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(jp.co.quavero.tbsplayer.R.layout.item_catalog_spacer, LAYOUT_ITEMCATALOGSPACER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(jp.co.quavero.tbsplayer.R.layout.item_catalog_top_masthead, LAYOUT_ITEMCATALOGTOPMASTHEAD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(jp.co.quavero.tbsplayer.R.layout.item_catalog_user_query, LAYOUT_ITEMCATALOGUSERQUERY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(jp.co.quavero.tbsplayer.R.layout.item_detail_bottom_program, LAYOUT_ITEMDETAILBOTTOMPROGRAM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(jp.co.quavero.tbsplayer.R.layout.item_detail_common_sns, LAYOUT_ITEMDETAILCOMMONSNS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(jp.co.quavero.tbsplayer.R.layout.item_detail_common_unext, LAYOUT_ITEMDETAILCOMMONUNEXT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(jp.co.quavero.tbsplayer.R.layout.item_detail_pager_tab_title_off, LAYOUT_ITEMDETAILPAGERTABTITLEOFF);
    INTERNAL_LAYOUT_ID_LOOKUP.put(jp.co.quavero.tbsplayer.R.layout.item_detail_pager_tab_title_on, LAYOUT_ITEMDETAILPAGERTABTITLEON);
    INTERNAL_LAYOUT_ID_LOOKUP.put(jp.co.quavero.tbsplayer.R.layout.item_detail_sticky_hedaer, LAYOUT_ITEMDETAILSTICKYHEDAER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(jp.co.quavero.tbsplayer.R.layout.item_detail_tab_recycle_view, LAYOUT_ITEMDETAILTABRECYCLEVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(jp.co.quavero.tbsplayer.R.layout.item_detail_title_recommend, LAYOUT_ITEMDETAILTITLERECOMMEND);
    INTERNAL_LAYOUT_ID_LOOKUP.put(jp.co.quavero.tbsplayer.R.layout.item_detail_title_related, LAYOUT_ITEMDETAILTITLERELATED);
    INTERNAL_LAYOUT_ID_LOOKUP.put(jp.co.quavero.tbsplayer.R.layout.item_detail_title_series, LAYOUT_ITEMDETAILTITLESERIES);
    INTERNAL_LAYOUT_ID_LOOKUP.put(jp.co.quavero.tbsplayer.R.layout.item_detail_top_episode, LAYOUT_ITEMDETAILTOPEPISODE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(jp.co.quavero.tbsplayer.R.layout.item_detail_top_episode_info, LAYOUT_ITEMDETAILTOPEPISODEINFO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(jp.co.quavero.tbsplayer.R.layout.item_detail_top_program, LAYOUT_ITEMDETAILTOPPROGRAM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(jp.co.quavero.tbsplayer.R.layout.item_detail_top_program_info, LAYOUT_ITEMDETAILTOPPROGRAMINFO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(jp.co.quavero.tbsplayer.R.layout.item_ec_link_slide, LAYOUT_ITEMECLINKSLIDE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(jp.co.quavero.tbsplayer.R.layout.item_information_news, LAYOUT_ITEMINFORMATIONNEWS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(jp.co.quavero.tbsplayer.R.layout.item_linear_channel_tab, LAYOUT_ITEMLINEARCHANNELTAB);
    INTERNAL_LAYOUT_ID_LOOKUP.put(jp.co.quavero.tbsplayer.R.layout.item_linear_schedule_content, LAYOUT_ITEMLINEARSCHEDULECONTENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(jp.co.quavero.tbsplayer.R.layout.item_linear_schedule_section, LAYOUT_ITEMLINEARSCHEDULESECTION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(jp.co.quavero.tbsplayer.R.layout.item_linear_schedule_spacer, LAYOUT_ITEMLINEARSCHEDULESPACER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(jp.co.quavero.tbsplayer.R.layout.item_other_image_button, LAYOUT_ITEMOTHERIMAGEBUTTON);
    INTERNAL_LAYOUT_ID_LOOKUP.put(jp.co.quavero.tbsplayer.R.layout.item_other_list, LAYOUT_ITEMOTHERLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(jp.co.quavero.tbsplayer.R.layout.item_other_list_command, LAYOUT_ITEMOTHERLISTCOMMAND);
    INTERNAL_LAYOUT_ID_LOOKUP.put(jp.co.quavero.tbsplayer.R.layout.item_program_series_no_data, LAYOUT_ITEMPROGRAMSERIESNODATA);
    INTERNAL_LAYOUT_ID_LOOKUP.put(jp.co.quavero.tbsplayer.R.layout.item_program_sns, LAYOUT_ITEMPROGRAMSNS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(jp.co.quavero.tbsplayer.R.layout.item_program_title_recommend, LAYOUT_ITEMPROGRAMTITLERECOMMEND);
    INTERNAL_LAYOUT_ID_LOOKUP.put(jp.co.quavero.tbsplayer.R.layout.item_program_title_related, LAYOUT_ITEMPROGRAMTITLERELATED);
    INTERNAL_LAYOUT_ID_LOOKUP.put(jp.co.quavero.tbsplayer.R.layout.item_program_title_series, LAYOUT_ITEMPROGRAMTITLESERIES);
    INTERNAL_LAYOUT_ID_LOOKUP.put(jp.co.quavero.tbsplayer.R.layout.item_program_top_episode, LAYOUT_ITEMPROGRAMTOPEPISODE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(jp.co.quavero.tbsplayer.R.layout.layout_custom_toolbar, LAYOUT_LAYOUTCUSTOMTOOLBAR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(jp.co.quavero.tbsplayer.R.layout.layout_custom_toolbar_2, LAYOUT_LAYOUTCUSTOMTOOLBAR2);
    // These two entries look like every other one. The difference appears only when the binding is
    // built: their constructors take a View array rather than a single View.
    INTERNAL_LAYOUT_ID_LOOKUP.put(jp.co.quavero.tbsplayer.R.layout.layout_no_contents, LAYOUT_LAYOUTNOCONTENTS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(jp.co.quavero.tbsplayer.R.layout.layout_progress, LAYOUT_LAYOUTPROGRESS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(jp.co.quavero.tbsplayer.R.layout.layout_reload, LAYOUT_LAYOUTRELOAD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(jp.co.quavero.tbsplayer.R.layout.layout_toolbar, LAYOUT_LAYOUTTOOLBAR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(jp.co.quavero.tbsplayer.R.layout.layout_toolbar_normal, LAYOUT_LAYOUTTOOLBARNORMAL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(jp.co.quavero.tbsplayer.R.layout.slide_catalog_top_live, LAYOUT_SLIDECATALOGTOPLIVE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(jp.co.quavero.tbsplayer.R.layout.slide_catalog_top_masthead, LAYOUT_SLIDECATALOGTOPMASTHEAD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(jp.co.quavero.tbsplayer.R.layout.slide_catalog_top_normal, LAYOUT_SLIDECATALOGTOPNORMAL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(jp.co.quavero.tbsplayer.R.layout.slide_catalog_top_tbs_free_ranking, LAYOUT_SLIDECATALOGTOPTBSFREERANKING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(jp.co.quavero.tbsplayer.R.layout.tab_catalog_pager, LAYOUT_TABCATALOGPAGER);
    // The final entry, tab_content_detail, maps to 106, so the lookup yields 106 and the block
    // index is (106 - 1) / 50 = 2.
    INTERNAL_LAYOUT_ID_LOOKUP.put(jp.co.quavero.tbsplayer.R.layout.tab_content_detail, LAYOUT_TABCONTENTDETAIL);
  }

  /**
   * Builds the binding for internal numbers 1 to 50, the block that getDataBinder selects when
   * (number - 1) / 50 is 0. The caller has already rejected a null tag. Because equals is called
   * on the string literal, a tag that is not a String just fails the comparison and reaches the
   * throw. The method returns null only for a number that has no case here.
   */
  private final ViewDataBinding internalGetViewDataBinding0(DataBindingComponent component,
      View view, int internalId, Object tag) {
    // Each case is a braced block whose path ends in either a return or a throw, so no case falls
    // through into the next one.
    switch(internalId) {
      case  LAYOUT_ACTIVITYMAIN: {
        // A view inflated from activity_main is expected to carry the tag layout/activity_main_0
        // and gets an ActivityMainBindingImpl. Any other tag, for example a view from another
        // layout passed in with this layout id, stops at the throw below, and the received tag
        // appears in the message.
        if ("layout/activity_main_0".equals(tag)) {
          return new ActivityMainBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_main is invalid. Received: " + tag);
      }
      // Trace: R.layout.catalog_banner_list maps to 2 in the lookup, (2 - 1) / 50 is 0, so
      // getDataBinder lands here. The tag must then match layout/catalog_banner_list_0 exactly,
      // since equals compares case and every character.
      case  LAYOUT_CATALOGBANNERLIST: {
        if ("layout/catalog_banner_list_0".equals(tag)) {
          return new CatalogBannerListBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for catalog_banner_list is invalid. Received: " + tag);
      }
      case  LAYOUT_CONTENTPLAYERLOGINREQUEST: {
        if ("layout/content_player_login_request_0".equals(tag)) {
          return new ContentPlayerLoginRequestBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for content_player_login_request is invalid. Received: " + tag);
      }
      case  LAYOUT_CONTENTPLAYERPLAYBACKRESUME: {
        if ("layout/content_player_playback_resume_0".equals(tag)) {
          return new ContentPlayerPlaybackResumeBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for content_player_playback_resume is invalid. Received: " + tag);
      }
      case  LAYOUT_DIALOGCONTINUOUSPLAYBACK: {
        if ("layout/dialog_continuous_playback_0".equals(tag)) {
          return new DialogContinuousPlaybackBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_continuous_playback is invalid. Received: " + tag);
      }
      case  LAYOUT_DIALOGFRAGMENTTUTORIAL: {
        if ("layout/dialog_fragment_tutorial_0".equals(tag)) {
          return new DialogFragmentTutorialBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_fragment_tutorial is invalid. Received: " + tag);
      }
      case  LAYOUT_DIALOGPLAYBACKRESUME: {
        if ("layout/dialog_playback_resume_0".equals(tag)) {
          return new DialogPlaybackResumeBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_playback_resume is invalid. Received: " + tag);
      }
      // The pattern repeats for every layout in this block. The string in the tag test and the
      // name in the exception message both derive from the layout file name, so renaming a layout
      // means changing the lookup, this case and the tag table together.
      case  LAYOUT_FRAGMENTAPPSETTING: {
        if ("layout/fragment_app_setting_0".equals(tag)) {
          return new FragmentAppSettingBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_app_setting is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTCATALOGCONTENTMANAGEMENT: {
        if ("layout/fragment_catalog_content_management_0".equals(tag)) {
          return new FragmentCatalogContentManagementBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_catalog_content_management is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTCATALOGCONTENTMANAGEMENTFAVORITES: {
        if ("layout/fragment_catalog_content_management_favorites_0".equals(tag)) {
          return new FragmentCatalogContentManagementFavoritesBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_catalog_content_management_favorites is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTCATALOGCONTENTMANAGEMENTNOTLOGIN: {
        if ("layout/fragment_catalog_content_management_not_login_0".equals(tag)) {
          return new FragmentCatalogContentManagementNotLoginBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_catalog_content_management_not_login is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTCATALOGCONTENTMANAGEMENTUSERHISTORY: {
        if ("layout/fragment_catalog_content_management_user_history_0".equals(tag)) {
          return new FragmentCatalogContentManagementUserHistoryBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_catalog_content_management_user_history is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTCATALOGLINEARLIST: {
        if ("layout/fragment_catalog_linear_list_0".equals(tag)) {
          return new FragmentCatalogLinearListBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_catalog_linear_list is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTCATALOGMAIN: {
        if ("layout/fragment_catalog_main_0".equals(tag)) {
          return new FragmentCatalogMainBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_catalog_main is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTCATALOGPAGE: {
        if ("layout/fragment_catalog_page_0".equals(tag)) {
          return new FragmentCatalogPageBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_catalog_page is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTCATALOGPAGER: {
        if ("layout/fragment_catalog_pager_0".equals(tag)) {
          return new FragmentCatalogPagerBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_catalog_pager is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTCATALOGSHOWCASE: {
        if ("layout/fragment_catalog_showcase_0".equals(tag)) {
          return new FragmentCatalogShowcaseBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_catalog_showcase is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTCATALOGTAB: {
        if ("layout/fragment_catalog_tab_0".equals(tag)) {
          return new FragmentCatalogTabBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_catalog_tab is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTCATALOGUSERQUERY: {
        if ("layout/fragment_catalog_user_query_0".equals(tag)) {
          return new FragmentCatalogUserQueryBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_catalog_user_query is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTCONTENTDETAIL: {
        if ("layout/fragment_content_detail_0".equals(tag)) {
          return new FragmentContentDetailBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_content_detail is invalid. Received: " + tag);
      }
      // Trace: fragment_content_player maps to 21, and (21 - 1) / 50 = 0, so this helper builds
      // FragmentContentPlayerBindingImpl once the tag matches.
      case  LAYOUT_FRAGMENTCONTENTPLAYER: {
        if ("layout/fragment_content_player_0".equals(tag)) {
          return new FragmentContentPlayerBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_content_player is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTFAVORITESDELETECONFIRMDIALOG: {
        if ("layout/fragment_favorites_delete_confirm_dialog_0".equals(tag)) {
          return new FragmentFavoritesDeleteConfirmDialogBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_favorites_delete_confirm_dialog is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTFAVORITESDELETEPROGRESSDIALOG: {
        if ("layout/fragment_favorites_delete_progress_dialog_0".equals(tag)) {
          return new FragmentFavoritesDeleteProgressDialogBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_favorites_delete_progress_dialog is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTINFORMATION: {
        if ("layout/fragment_information_0".equals(tag)) {
          return new FragmentInformationBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_information is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTMAIN: {
        if ("layout/fragment_main_0".equals(tag)) {
          return new FragmentMainBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_main is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTOPTOUTSETTING: {
        if ("layout/fragment_optout_setting_0".equals(tag)) {
          return new FragmentOptoutSettingBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_optout_setting is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTOTHER: {
        if ("layout/fragment_other_0".equals(tag)) {
          return new FragmentOtherBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_other is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTPROGRAM: {
        if ("layout/fragment_program_0".equals(tag)) {
          return new FragmentProgramBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_program is invalid. Received: " + tag);
      }
      // The only layouts in this helper with two accepted tags. The checks are exclusive, since a
      // tag can equal at most one literal, so their order does not change the result.
      case  LAYOUT_FRAGMENTQUESTIONNAIREEDIT: {
        // The wide-screen copy sits under the layout-w600dp folder and has a binding class of its
        // own, FragmentQuestionnaireEditBindingW600dpImpl.
        if ("layout-w600dp/fragment_questionnaire_edit_0".equals(tag)) {
          return new FragmentQuestionnaireEditBindingW600dpImpl(component, view);
        }
        // The default copy of the same layout is reached when the wide tag did not match.
        if ("layout/fragment_questionnaire_edit_0".equals(tag)) {
          return new FragmentQuestionnaireEditBindingImpl(component, view);
        }
        // Reached only when the tag matches neither copy, for instance a tag of
        // layout-w600dp/fragment_questionnaire_input_0 passed with the edit layout id.
        throw new IllegalArgumentException("The tag for fragment_questionnaire_edit is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTQUESTIONNAIREEDITCOMPLETE: {
        if ("layout/fragment_questionnaire_edit_complete_0".equals(tag)) {
          return new FragmentQuestionnaireEditCompleteBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_questionnaire_edit_complete is invalid. Received: " + tag);
      }
      // Mirrors the edit case, except that the default tag is tested first. Because the two
      // literals differ, a given tag picks the same class either way.
      case  LAYOUT_FRAGMENTQUESTIONNAIREINPUT: {
        if ("layout/fragment_questionnaire_input_0".equals(tag)) {
          return new FragmentQuestionnaireInputBindingImpl(component, view);
        }
        // Tag layout-w600dp/fragment_questionnaire_input_0 selects
        // FragmentQuestionnaireInputBindingW600dpImpl, the wide-screen binding class.
        if ("layout-w600dp/fragment_questionnaire_input_0".equals(tag)) {
          return new FragmentQuestionnaireInputBindingW600dpImpl(component, view);
        }
        // Neither the default nor the wide tag matched, so the view cannot belong to this layout.
        throw new IllegalArgumentException("The tag for fragment_questionnaire_input is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTQUESTIONNAIREINPUTCOMPLETE: {
        if ("layout/fragment_questionnaire_input_complete_0".equals(tag)) {
          return new FragmentQuestionnaireInputCompleteBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_questionnaire_input_complete is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTSPLASH: {
        if ("layout/fragment_splash_0".equals(tag)) {
          return new FragmentSplashBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_splash is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTWEBVIEW: {
        if ("layout/fragment_web_view_0".equals(tag)) {
          return new FragmentWebViewBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_web_view is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAMEPLAYBACKSETTINGS: {
        if ("layout/frame_playback_settings_0".equals(tag)) {
          return new FramePlaybackSettingsBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for frame_playback_settings is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAMEQUESTIONNAIRECOMPLETE: {
        if ("layout/frame_questionnaire_complete_0".equals(tag)) {
          return new FrameQuestionnaireCompleteBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for frame_questionnaire_complete is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAMEQUESTIONNAIREEDIT: {
        if ("layout/frame_questionnaire_edit_0".equals(tag)) {
          return new FrameQuestionnaireEditBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for frame_questionnaire_edit is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAMEQUESTIONNAIREINPUT: {
        if ("layout/frame_questionnaire_input_0".equals(tag)) {
          return new FrameQuestionnaireInputBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for frame_questionnaire_input is invalid. Received: " + tag);
      }
      // 39 falls in block (39 - 1) / 50 = 0 like all cases in this helper. The banner item binding
      // is created from the single root view.
      case  LAYOUT_ITEMCATALOGBANNER: {
        if ("layout/item_catalog_banner_0".equals(tag)) {
          return new ItemCatalogBannerBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_catalog_banner is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMCATALOGCALENDERPAGERTABTITLEOFF: {
        if ("layout/item_catalog_calender_pager_tab_title_off_0".equals(tag)) {
          return new ItemCatalogCalenderPagerTabTitleOffBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_catalog_calender_pager_tab_title_off is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMCATALOGCALENDERPAGERTABTITLEON: {
        if ("layout/item_catalog_calender_pager_tab_title_on_0".equals(tag)) {
          return new ItemCatalogCalenderPagerTabTitleOnBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_catalog_calender_pager_tab_title_on is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMCATALOGCONTENTMANAGEMENTFAVORITES: {
        if ("layout/item_catalog_content_management_favorites_0".equals(tag)) {
          return new ItemCatalogContentManagementFavoritesBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_catalog_content_management_favorites is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMCATALOGCONTENTMANAGEMENTFAVORITESEPISODE: {
        if ("layout/item_catalog_content_management_favorites_episode_0".equals(tag)) {
          return new ItemCatalogContentManagementFavoritesEpisodeBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_catalog_content_management_favorites_episode is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMCATALOGCONTENTMANAGEMENTFAVORITESEPISODEEDIT: {
        if ("layout/item_catalog_content_management_favorites_episode_edit_0".equals(tag)) {
          return new ItemCatalogContentManagementFavoritesEpisodeEditBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_catalog_content_management_favorites_episode_edit is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMCATALOGCONTENTMANAGEMENTFAVORITESPROGRAM: {
        if ("layout/item_catalog_content_management_favorites_program_0".equals(tag)) {
          return new ItemCatalogContentManagementFavoritesProgramBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_catalog_content_management_favorites_program is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMCATALOGCONTENTMANAGEMENTFAVORITESPROGRAMEDIT: {
        if ("layout/item_catalog_content_management_favorites_program_edit_0".equals(tag)) {
          return new ItemCatalogContentManagementFavoritesProgramEditBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_catalog_content_management_favorites_program_edit is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMCATALOGCONTENTMANAGEMENTTABTITLE: {
        if ("layout/item_catalog_content_management_tab_title_0".equals(tag)) {
          return new ItemCatalogContentManagementTabTitleBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_catalog_content_management_tab_title is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMCATALOGCONTENTMANAGEMENTUSERHISTORY: {
        if ("layout/item_catalog_content_management_user_history_0".equals(tag)) {
          return new ItemCatalogContentManagementUserHistoryBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_catalog_content_management_user_history is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMCATALOGGRIDRANKINGEPISODE: {
        if ("layout/item_catalog_grid_ranking_episode_0".equals(tag)) {
          return new ItemCatalogGridRankingEpisodeBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_catalog_grid_ranking_episode is invalid. Received: " + tag);
      }
      // 50 is the highest number this helper accepts. Numbers 51 and above are routed to
      // internalGetViewDataBinding1 by getDataBinder, so they never reach this switch.
      case  LAYOUT_ITEMCATALOGGRIDRANKINGPROGRAM: {
        if ("layout/item_catalog_grid_ranking_program_0".equals(tag)) {
          return new ItemCatalogGridRankingProgramBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_catalog_grid_ranking_program is invalid. Received: " + tag);
      }
    }
    // Reached only when no case matched. With the current constants every number from 1 to 50 has
    // a case here, so getDataBinder never sees null from this helper for a known layout.
    return null;
  }

  /**
   * Builds the binding for internal numbers 51 to 100, selected when (number - 1) / 50 is 1. It
   * has the same contract as internalGetViewDataBinding0: a matching tag returns a new binding, a
   * mismatching tag throws IllegalArgumentException, and an unlisted number returns null.
   */
  private final ViewDataBinding internalGetViewDataBinding1(DataBindingComponent component,
      View view, int internalId, Object tag) {
    // Only numbers 51 to 100 are listed, so a number from another block, if passed in directly,
    // would skip every case and return null.
    switch(internalId) {
      // Trace: item_catalog_page_episode maps to 51, (51 - 1) / 50 = 1, so it is the first layout
      // this helper serves.
      case  LAYOUT_ITEMCATALOGPAGEEPISODE: {
        if ("layout/item_catalog_page_episode_0".equals(tag)) {
          return new ItemCatalogPageEpisodeBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_catalog_page_episode is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMCATALOGPAGEFEATURE: {
        if ("layout/item_catalog_page_feature_0".equals(tag)) {
          return new ItemCatalogPageFeatureBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_catalog_page_feature is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMCATALOGPAGELINEAR: {
        if ("layout/item_catalog_page_linear_0".equals(tag)) {
          return new ItemCatalogPageLinearBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_catalog_page_linear is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMCATALOGPAGEMASTHEAD: {
        if ("layout/item_catalog_page_masthead_0".equals(tag)) {
          return new ItemCatalogPageMastheadBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_catalog_page_masthead is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMCATALOGPAGEPROGRAM: {
        if ("layout/item_catalog_page_program_0".equals(tag)) {
          return new ItemCatalogPageProgramBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_catalog_page_program is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMCATALOGPAGERTABTITLEOFF: {
        if ("layout/item_catalog_pager_tab_title_off_0".equals(tag)) {
          return new ItemCatalogPagerTabTitleOffBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_catalog_pager_tab_title_off is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMCATALOGPAGERTABTITLEON: {
        if ("layout/item_catalog_pager_tab_title_on_0".equals(tag)) {
          return new ItemCatalogPagerTabTitleOnBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_catalog_pager_tab_title_on is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMCATALOGSLIDE: {
        if ("layout/item_catalog_slide_0".equals(tag)) {
          return new ItemCatalogSlideBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_catalog_slide is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMCATALOGSLIDELIVE: {
        if ("layout/item_catalog_slide_live_0".equals(tag)) {
          return new ItemCatalogSlideLiveBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_catalog_slide_live is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMCATALOGSLIDERANKINGEPISODE: {
        if ("layout/item_catalog_slide_ranking_episode_0".equals(tag)) {
          return new ItemCatalogSlideRankingEpisodeBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_catalog_slide_ranking_episode is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMCATALOGSLIDERANKINGPROGRAM: {
        if ("layout/item_catalog_slide_ranking_program_0".equals(tag)) {
          return new ItemCatalogSlideRankingProgramBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_catalog_slide_ranking_program is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMCATALOGSPACER: {
        if ("layout/item_catalog_spacer_0".equals(tag)) {
          return new ItemCatalogSpacerBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_catalog_spacer is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMCATALOGTOPMASTHEAD: {
        if ("layout/item_catalog_top_masthead_0".equals(tag)) {
          return new ItemCatalogTopMastheadBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_catalog_top_masthead is invalid. Received: " + tag);
      }
      // Each case creates a fresh binding object on every call; nothing is cached, so two calls
      // with the same view give two distinct bindings.
      case  LAYOUT_ITEMCATALOGUSERQUERY: {
        if ("layout/item_catalog_user_query_0".equals(tag)) {
          return new ItemCatalogUserQueryBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_catalog_user_query is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMDETAILBOTTOMPROGRAM: {
        if ("layout/item_detail_bottom_program_0".equals(tag)) {
          return new ItemDetailBottomProgramBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_detail_bottom_program is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMDETAILCOMMONSNS: {
        if ("layout/item_detail_common_sns_0".equals(tag)) {
          return new ItemDetailCommonSnsBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_detail_common_sns is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMDETAILCOMMONUNEXT: {
        if ("layout/item_detail_common_unext_0".equals(tag)) {
          return new ItemDetailCommonUnextBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_detail_common_unext is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMDETAILPAGERTABTITLEOFF: {
        if ("layout/item_detail_pager_tab_title_off_0".equals(tag)) {
          return new ItemDetailPagerTabTitleOffBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_detail_pager_tab_title_off is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMDETAILPAGERTABTITLEON: {
        if ("layout/item_detail_pager_tab_title_on_0".equals(tag)) {
          return new ItemDetailPagerTabTitleOnBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_detail_pager_tab_title_on is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMDETAILSTICKYHEDAER: {
        if ("layout/item_detail_sticky_hedaer_0".equals(tag)) {
          return new ItemDetailStickyHedaerBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_detail_sticky_hedaer is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMDETAILTABRECYCLEVIEW: {
        if ("layout/item_detail_tab_recycle_view_0".equals(tag)) {
          return new ItemDetailTabRecycleViewBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_detail_tab_recycle_view is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMDETAILTITLERECOMMEND: {
        if ("layout/item_detail_title_recommend_0".equals(tag)) {
          return new ItemDetailTitleRecommendBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_detail_title_recommend is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMDETAILTITLERELATED: {
        if ("layout/item_detail_title_related_0".equals(tag)) {
          return new ItemDetailTitleRelatedBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_detail_title_related is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMDETAILTITLESERIES: {
        if ("layout/item_detail_title_series_0".equals(tag)) {
          return new ItemDetailTitleSeriesBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_detail_title_series is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMDETAILTOPEPISODE: {
        if ("layout/item_detail_top_episode_0".equals(tag)) {
          return new ItemDetailTopEpisodeBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_detail_top_episode is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMDETAILTOPEPISODEINFO: {
        if ("layout/item_detail_top_episode_info_0".equals(tag)) {
          return new ItemDetailTopEpisodeInfoBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_detail_top_episode_info is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMDETAILTOPPROGRAM: {
        if ("layout/item_detail_top_program_0".equals(tag)) {
          return new ItemDetailTopProgramBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_detail_top_program is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMDETAILTOPPROGRAMINFO: {
        if ("layout/item_detail_top_program_info_0".equals(tag)) {
          return new ItemDetailTopProgramInfoBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_detail_top_program_info is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMECLINKSLIDE: {
        if ("layout/item_ec_link_slide_0".equals(tag)) {
          return new ItemEcLinkSlideBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_ec_link_slide is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMINFORMATIONNEWS: {
        if ("layout/item_information_news_0".equals(tag)) {
          return new ItemInformationNewsBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_information_news is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMLINEARCHANNELTAB: {
        if ("layout/item_linear_channel_tab_0".equals(tag)) {
          return new ItemLinearChannelTabBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_linear_channel_tab is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMLINEARSCHEDULECONTENT: {
        if ("layout/item_linear_schedule_content_0".equals(tag)) {
          return new ItemLinearScheduleContentBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_linear_schedule_content is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMLINEARSCHEDULESECTION: {
        if ("layout/item_linear_schedule_section_0".equals(tag)) {
          return new ItemLinearScheduleSectionBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_linear_schedule_section is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMLINEARSCHEDULESPACER: {
        if ("layout/item_linear_schedule_spacer_0".equals(tag)) {
          return new ItemLinearScheduleSpacerBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_linear_schedule_spacer is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMOTHERIMAGEBUTTON: {
        if ("layout/item_other_image_button_0".equals(tag)) {
          return new ItemOtherImageButtonBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_other_image_button is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMOTHERLIST: {
        if ("layout/item_other_list_0".equals(tag)) {
          return new ItemOtherListBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_other_list is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMOTHERLISTCOMMAND: {
        if ("layout/item_other_list_command_0".equals(tag)) {
          return new ItemOtherListCommandBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_other_list_command is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMPROGRAMSERIESNODATA: {
        if ("layout/item_program_series_no_data_0".equals(tag)) {
          return new ItemProgramSeriesNoDataBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_program_series_no_data is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMPROGRAMSNS: {
        if ("layout/item_program_sns_0".equals(tag)) {
          return new ItemProgramSnsBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_program_sns is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMPROGRAMTITLERECOMMEND: {
        if ("layout/item_program_title_recommend_0".equals(tag)) {
          return new ItemProgramTitleRecommendBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_program_title_recommend is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMPROGRAMTITLERELATED: {
        if ("layout/item_program_title_related_0".equals(tag)) {
          return new ItemProgramTitleRelatedBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_program_title_related is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMPROGRAMTITLESERIES: {
        if ("layout/item_program_title_series_0".equals(tag)) {
          return new ItemProgramTitleSeriesBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_program_title_series is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMPROGRAMTOPEPISODE: {
        if ("layout/item_program_top_episode_0".equals(tag)) {
          return new ItemProgramTopEpisodeBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_program_top_episode is invalid. Received: " + tag);
      }
      // layout_custom_toolbar is numbered 94 and layout_custom_toolbar_2 is 95. The class names
      // invert that order, so match cases by constant, not by import order.
      case  LAYOUT_LAYOUTCUSTOMTOOLBAR: {
        if ("layout/layout_custom_toolbar_0".equals(tag)) {
          return new LayoutCustomToolbarBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_custom_toolbar is invalid. Received: " + tag);
      }
      // The tag string keeps the _2 from the file name before the _0 suffix:
      // layout/layout_custom_toolbar_2_0.
      case  LAYOUT_LAYOUTCUSTOMTOOLBAR2: {
        if ("layout/layout_custom_toolbar_2_0".equals(tag)) {
          return new LayoutCustomToolbar2BindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_custom_toolbar_2 is invalid. Received: " + tag);
      }
      // Unlike its neighbours, this binding's constructor takes a View array. The single root view
      // is wrapped in a one-element array so the single-view path can still build it.
      case  LAYOUT_LAYOUTNOCONTENTS: {
        if ("layout/layout_no_contents_0".equals(tag)) {
          // The array built here holds exactly the view that was passed in. That matches what the
          // View[] overload would receive for a one-view layout, so both paths produce equivalent
          // bindings.
          return new LayoutNoContentsBindingImpl(component, new View[]{view});
        }
        throw new IllegalArgumentException("The tag for layout_no_contents is invalid. Received: " + tag);
      }
      // Same shape as layout_no_contents: internal number 97, block (97 - 1) / 50 = 1, and an
      // array-based constructor.
      case  LAYOUT_LAYOUTPROGRESS: {
        if ("layout/layout_progress_0".equals(tag)) {
          // Wrapping in new View[]{view} is needed because LayoutProgressBindingImpl is
          // constructed here from an array, not from a single View.
          return new LayoutProgressBindingImpl(component, new View[]{view});
        }
        throw new IllegalArgumentException("The tag for layout_progress is invalid. Received: " + tag);
      }
      case  LAYOUT_LAYOUTRELOAD: {
        if ("layout/layout_reload_0".equals(tag)) {
          return new LayoutReloadBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_reload is invalid. Received: " + tag);
      }
      case  LAYOUT_LAYOUTTOOLBAR: {
        if ("layout/layout_toolbar_0".equals(tag)) {
          return new LayoutToolbarBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_toolbar is invalid. Received: " + tag);
      }
      // 100 is the upper bound of this helper; (100 - 1) / 50 = 1 keeps it here.
      case  LAYOUT_LAYOUTTOOLBARNORMAL: {
        if ("layout/layout_toolbar_normal_0".equals(tag)) {
          return new LayoutToolbarNormalBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_toolbar_normal is invalid. Received: " + tag);
      }
    }
    // As in the first helper, every number from 51 to 100 has a case above, so this null is not
    // returned for any known layout.
    return null;
  }

  /**
   * Builds the binding for internal numbers 101 to 106, the block where (number - 1) / 50 is 2. It
   * holds only six cases because the numbering ends at 106.
   */
  private final ViewDataBinding internalGetViewDataBinding2(DataBindingComponent component,
      View view, int internalId, Object tag) {
    switch(internalId) {
      // Trace: slide_catalog_top_live maps to 101, and (101 - 1) / 50 = 2 routes it here.
      case  LAYOUT_SLIDECATALOGTOPLIVE: {
        if ("layout/slide_catalog_top_live_0".equals(tag)) {
          return new SlideCatalogTopLiveBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for slide_catalog_top_live is invalid. Received: " + tag);
      }
      case  LAYOUT_SLIDECATALOGTOPMASTHEAD: {
        if ("layout/slide_catalog_top_masthead_0".equals(tag)) {
          return new SlideCatalogTopMastheadBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for slide_catalog_top_masthead is invalid. Received: " + tag);
      }
      case  LAYOUT_SLIDECATALOGTOPNORMAL: {
        if ("layout/slide_catalog_top_normal_0".equals(tag)) {
          return new SlideCatalogTopNormalBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for slide_catalog_top_normal is invalid. Received: " + tag);
      }
      case  LAYOUT_SLIDECATALOGTOPTBSFREERANKING: {
        if ("layout/slide_catalog_top_tbs_free_ranking_0".equals(tag)) {
          return new SlideCatalogTopTbsFreeRankingBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for slide_catalog_top_tbs_free_ranking is invalid. Received: " + tag);
      }
      case  LAYOUT_TABCATALOGPAGER: {
        if ("layout/tab_catalog_pager_0".equals(tag)) {
          return new TabCatalogPagerBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for tab_catalog_pager is invalid. Received: " + tag);
      }
      // The highest internal number, 106. Its tag must be layout/tab_content_detail_0.
      case  LAYOUT_TABCONTENTDETAIL: {
        if ("layout/tab_content_detail_0".equals(tag)) {
          return new TabContentDetailBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for tab_content_detail is invalid. Received: " + tag);
      }
    }
    // Numbers 101 to 106 all have cases, so for a known layout this helper returns a binding or
    // throws, never null.
    return null;
  }

  /**
   * Single-root entry point. It turns the resource id into an internal number, insists the root
   * view has a tag, and hands off to the helper for that number's block of fifty. It returns null
   * for a layout id not in INTERNAL_LAYOUT_ID_LOOKUP; a missing tag throws RuntimeException; a
   * wrong tag throws IllegalArgumentException from the helper.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // SparseIntArray.get returns 0 when the key is absent, so an id from another module or an
    // unrelated resource yields 0.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    // Only positive numbers are real layouts here, because the numbering starts at 1. A lookup
    // miss skips straight to returning null, and the tag is never read.
    if(localizedLayoutId > 0) {
      // The tag is read only after the layout is known to be one of this mapper's. The helpers
      // need it to choose the binding class and to tell the w600dp copies from the default ones.
      final Object tag = view.getTag();
      // Any known layout arriving without a tag is rejected here, before any helper runs. A
      // non-null tag that is wrong is left to the helper's own exception.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Integer division of the zero-based number splits 1 to 106 into three blocks: 1 to 50 give
      // 0, 51 to 100 give 1, 101 to 106 give 2. Example: 50 gives 49 / 50 = 0, and 51 gives 50 /
      // 50 = 1. Every positive internal number in use falls into one of the three cases.
      switch((localizedLayoutId - 1) / 50) {
        // Numbers 1 to 50: activity through item_catalog_grid_ranking_program.
        case 0: {
          return internalGetViewDataBinding0(component, view, localizedLayoutId, tag);
        }
        // Numbers 51 to 100: item_catalog_page_episode through layout_toolbar_normal.
        case 1: {
          return internalGetViewDataBinding1(component, view, localizedLayoutId, tag);
        }
        // Numbers 101 to 106: the four slide layouts and the two tab layouts.
        case 2: {
          return internalGetViewDataBinding2(component, view, localizedLayoutId, tag);
        }
      }
    }
    // Reached only for a layout id the lookup does not know. Every known layout returns from one
    // of the three switch cases above.
    return null;
  }

  /**
   * Multi-root entry point, used for bindings built from an array of root views. Only
   * layout_no_contents and layout_progress are built here. Any other known layout gets null,
   * unless its first view has no tag, which throws first.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // A null or empty array returns null before any lookup, so the views[0] read below is only
    // reached with at least one element.
    if(views == null || views.length == 0) {
      return null;
    }
    // Same translation as in the single-view overload: an unknown layout id gives 0 and ends in
    // null.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the first view's tag is checked. The remaining views in the array are passed to the
      // binding constructor unexamined.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Switches on the internal number itself, not on its block, because only two layouts need
      // this path. Example: R.layout.activity_main maps to 1 and matches no case, so a tagged
      // array for it returns null, whereas the same array with an untagged first view throws at
      // the check above.
      switch(localizedLayoutId) {
        // Internal number 96. The tag must equal layout/layout_no_contents_0, the same string the
        // single-view path accepts.
        case  LAYOUT_LAYOUTNOCONTENTS: {
          if ("layout/layout_no_contents_0".equals(tag)) {
            // The whole array, not just its first element, is handed to the binding, so every root
            // view passed in belongs to it.
            return new LayoutNoContentsBindingImpl(component, views);
          }
          throw new IllegalArgumentException("The tag for layout_no_contents is invalid. Received: " + tag);
        }
        // Internal number 97. It follows the same rule as layout_no_contents: the first view's tag
        // picks the class, and the full array is passed to it.
        case  LAYOUT_LAYOUTPROGRESS: {
          if ("layout/layout_progress_0".equals(tag)) {
            return new LayoutProgressBindingImpl(component, views);
          }
          throw new IllegalArgumentException("The tag for layout_progress is invalid. Received: " + tag);
        }
      }
    }
    // Returned for an empty or null array, an unknown layout id, or a known layout other than the
    // two array-based ones.
    return null;
  }

  /**
   * Turns a view tag back into its R.layout resource id using InnerLayoutIdLookup. A null or
   * unknown tag gives 0, which no R.layout id in these tables uses. Both questionnaire tags of a
   * pair give the same id, since they name copies of one layout.
   */
  @Override
  public int getLayoutId(String tag) {
    // Checked explicitly so that a null tag yields 0 without consulting the map.
    if (tag == null) {
      return 0;
    }
    // The first call here initializes InnerLayoutIdLookup, so its 108 puts run only when a tag is
    // actually looked up.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    // HashMap.get returns null for an absent key, so that case becomes 0. Otherwise the Integer is
    // unboxed to the resource id. Example: layout-w600dp/fragment_questionnaire_input_0 returns
    // R.layout.fragment_questionnaire_input.
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Returns the property name for a binding property number from InnerBrLookup, for example 16
   * gives viewModel and 0 gives _all. A number outside 0 to 17 gives null, because SparseArray.get
   * returns null for an absent key.
   */
  @Override
  public String convertBrIdToString(int localId) {
    // First access initializes InnerBrLookup, so the 18 names are stored only once a name is first
    // requested.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  /**
   * Returns a new list on each call holding one new instance of the data binding library's
   * base-adapters DataBinderMapperImpl. A caller that merges mappers can then also consult the
   * layouts and properties that mapper knows.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    // Capacity 1 matches the single mapper added below.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    // Fully qualified because this class has the same simple name, DataBinderMapperImpl; an import
    // would clash with it.
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  /**
   * Holds the number-to-name table for binding properties. As a static nested class it is
   * initialized on first access, not when the outer class loads.
   */
  private static class InnerBrLookup {
    /**
     * Sized for the 18 puts below, keys 0 to 17 with no gaps.
     */
    static final SparseArray<String> sKeys = new SparseArray<String>(18);

    static {
      // Key 0 is _all; every real property name follows in keys 1 to 17.
      sKeys.put(0, "_all");
      sKeys.put(1, "arrowDrawable");
      sKeys.put(2, "dividerVisible");
      sKeys.put(3, "hint");
      sKeys.put(4, "isDarkMode");
      sKeys.put(5, "isTitleLogoVisible");
      sKeys.put(6, "isTitleTextVisible");
      sKeys.put(7, "isVisibleBack");
      sKeys.put(8, "isVisibleLogoImage");
      sKeys.put(9, "noContents");
      sKeys.put(10, "owner");
      sKeys.put(11, "progress");
      sKeys.put(12, "resourceId");
      sKeys.put(13, "selectItemTitle");
      sKeys.put(14, "sharedViewModel");
      sKeys.put(15, "title");
      sKeys.put(16, "viewModel");
      // Highest key, 17. Any number above it, or below 0, falls outside the table and
      // convertBrIdToString returns null for it.
      sKeys.put(17, "widthResId");
    }
  }

  /**
   * Holds the reverse of the tag checks: every tag string accepted by a helper case, mapped to its
   * R.layout id. Like InnerBrLookup, it is built on first access.
   */
  private static class InnerLayoutIdLookup {
    /**
     * 108 is the number of puts below: one per layout, 106, plus one extra tag for each of the two
     * questionnaire layouts with a w600dp copy.
     */
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(108);

    static {
      sKeys.put("layout/activity_main_0", jp.co.quavero.tbsplayer.R.layout.activity_main);
      sKeys.put("layout/catalog_banner_list_0", jp.co.quavero.tbsplayer.R.layout.catalog_banner_list);
      sKeys.put("layout/content_player_login_request_0", jp.co.quavero.tbsplayer.R.layout.content_player_login_request);
      sKeys.put("layout/content_player_playback_resume_0", jp.co.quavero.tbsplayer.R.layout.content_player_playback_resume);
      sKeys.put("layout/dialog_continuous_playback_0", jp.co.quavero.tbsplayer.R.layout.dialog_continuous_playback);
      sKeys.put("layout/dialog_fragment_tutorial_0", jp.co.quavero.tbsplayer.R.layout.dialog_fragment_tutorial);
      sKeys.put("layout/dialog_playback_resume_0", jp.co.quavero.tbsplayer.R.layout.dialog_playback_resume);
      sKeys.put("layout/fragment_app_setting_0", jp.co.quavero.tbsplayer.R.layout.fragment_app_setting);
      sKeys.put("layout/fragment_catalog_content_management_0", jp.co.quavero.tbsplayer.R.layout.fragment_catalog_content_management);
      sKeys.put("layout/fragment_catalog_content_management_favorites_0", jp.co.quavero.tbsplayer.R.layout.fragment_catalog_content_management_favorites);
      sKeys.put("layout/fragment_catalog_content_management_not_login_0", jp.co.quavero.tbsplayer.R.layout.fragment_catalog_content_management_not_login);
      sKeys.put("layout/fragment_catalog_content_management_user_history_0", jp.co.quavero.tbsplayer.R.layout.fragment_catalog_content_management_user_history);
      sKeys.put("layout/fragment_catalog_linear_list_0", jp.co.quavero.tbsplayer.R.layout.fragment_catalog_linear_list);
      sKeys.put("layout/fragment_catalog_main_0", jp.co.quavero.tbsplayer.R.layout.fragment_catalog_main);
      sKeys.put("layout/fragment_catalog_page_0", jp.co.quavero.tbsplayer.R.layout.fragment_catalog_page);
      sKeys.put("layout/fragment_catalog_pager_0", jp.co.quavero.tbsplayer.R.layout.fragment_catalog_pager);
      sKeys.put("layout/fragment_catalog_showcase_0", jp.co.quavero.tbsplayer.R.layout.fragment_catalog_showcase);
      sKeys.put("layout/fragment_catalog_tab_0", jp.co.quavero.tbsplayer.R.layout.fragment_catalog_tab);
      sKeys.put("layout/fragment_catalog_user_query_0", jp.co.quavero.tbsplayer.R.layout.fragment_catalog_user_query);
      sKeys.put("layout/fragment_content_detail_0", jp.co.quavero.tbsplayer.R.layout.fragment_content_detail);
      sKeys.put("layout/fragment_content_player_0", jp.co.quavero.tbsplayer.R.layout.fragment_content_player);
      sKeys.put("layout/fragment_favorites_delete_confirm_dialog_0", jp.co.quavero.tbsplayer.R.layout.fragment_favorites_delete_confirm_dialog);
      sKeys.put("layout/fragment_favorites_delete_progress_dialog_0", jp.co.quavero.tbsplayer.R.layout.fragment_favorites_delete_progress_dialog);
      sKeys.put("layout/fragment_information_0", jp.co.quavero.tbsplayer.R.layout.fragment_information);
      sKeys.put("layout/fragment_main_0", jp.co.quavero.tbsplayer.R.layout.fragment_main);
      sKeys.put("layout/fragment_optout_setting_0", jp.co.quavero.tbsplayer.R.layout.fragment_optout_setting);
      sKeys.put("layout/fragment_other_0", jp.co.quavero.tbsplayer.R.layout.fragment_other);
      sKeys.put("layout/fragment_program_0", jp.co.quavero.tbsplayer.R.layout.fragment_program);
      // Both this wide tag and the default one on the next line map to
      // R.layout.fragment_questionnaire_edit, so getLayoutId cannot tell the copies apart, though
      // the binding helper can.
      sKeys.put("layout-w600dp/fragment_questionnaire_edit_0", jp.co.quavero.tbsplayer.R.layout.fragment_questionnaire_edit);
      sKeys.put("layout/fragment_questionnaire_edit_0", jp.co.quavero.tbsplayer.R.layout.fragment_questionnaire_edit);
      sKeys.put("layout/fragment_questionnaire_edit_complete_0", jp.co.quavero.tbsplayer.R.layout.fragment_questionnaire_edit_complete);
      sKeys.put("layout/fragment_questionnaire_input_0", jp.co.quavero.tbsplayer.R.layout.fragment_questionnaire_input);
      // The wide copy of the questionnaire input layout. Its default tag is on the line above, so
      // the two entries differ only in the folder prefix.
      sKeys.put("layout-w600dp/fragment_questionnaire_input_0", jp.co.quavero.tbsplayer.R.layout.fragment_questionnaire_input);
      sKeys.put("layout/fragment_questionnaire_input_complete_0", jp.co.quavero.tbsplayer.R.layout.fragment_questionnaire_input_complete);
      sKeys.put("layout/fragment_splash_0", jp.co.quavero.tbsplayer.R.layout.fragment_splash);
      sKeys.put("layout/fragment_web_view_0", jp.co.quavero.tbsplayer.R.layout.fragment_web_view);
      sKeys.put("layout/frame_playback_settings_0", jp.co.quavero.tbsplayer.R.layout.frame_playback_settings);
      sKeys.put("layout/frame_questionnaire_complete_0", jp.co.quavero.tbsplayer.R.layout.frame_questionnaire_complete);
      sKeys.put("layout/frame_questionnaire_edit_0", jp.co.quavero.tbsplayer.R.layout.frame_questionnaire_edit);
      sKeys.put("layout/frame_questionnaire_input_0", jp.co.quavero.tbsplayer.R.layout.frame_questionnaire_input);
      sKeys.put("layout/item_catalog_banner_0", jp.co.quavero.tbsplayer.R.layout.item_catalog_banner);
      sKeys.put("layout/item_catalog_calender_pager_tab_title_off_0", jp.co.quavero.tbsplayer.R.layout.item_catalog_calender_pager_tab_title_off);
      sKeys.put("layout/item_catalog_calender_pager_tab_title_on_0", jp.co.quavero.tbsplayer.R.layout.item_catalog_calender_pager_tab_title_on);
      sKeys.put("layout/item_catalog_content_management_favorites_0", jp.co.quavero.tbsplayer.R.layout.item_catalog_content_management_favorites);
      sKeys.put("layout/item_catalog_content_management_favorites_episode_0", jp.co.quavero.tbsplayer.R.layout.item_catalog_content_management_favorites_episode);
      sKeys.put("layout/item_catalog_content_management_favorites_episode_edit_0", jp.co.quavero.tbsplayer.R.layout.item_catalog_content_management_favorites_episode_edit);
      sKeys.put("layout/item_catalog_content_management_favorites_program_0", jp.co.quavero.tbsplayer.R.layout.item_catalog_content_management_favorites_program);
      sKeys.put("layout/item_catalog_content_management_favorites_program_edit_0", jp.co.quavero.tbsplayer.R.layout.item_catalog_content_management_favorites_program_edit);
      sKeys.put("layout/item_catalog_content_management_tab_title_0", jp.co.quavero.tbsplayer.R.layout.item_catalog_content_management_tab_title);
      sKeys.put("layout/item_catalog_content_management_user_history_0", jp.co.quavero.tbsplayer.R.layout.item_catalog_content_management_user_history);
      sKeys.put("layout/item_catalog_grid_ranking_episode_0", jp.co.quavero.tbsplayer.R.layout.item_catalog_grid_ranking_episode);
      sKeys.put("layout/item_catalog_grid_ranking_program_0", jp.co.quavero.tbsplayer.R.layout.item_catalog_grid_ranking_program);
      sKeys.put("layout/item_catalog_page_episode_0", jp.co.quavero.tbsplayer.R.layout.item_catalog_page_episode);
      sKeys.put("layout/item_catalog_page_feature_0", jp.co.quavero.tbsplayer.R.layout.item_catalog_page_feature);
      sKeys.put("layout/item_catalog_page_linear_0", jp.co.quavero.tbsplayer.R.layout.item_catalog_page_linear);
      sKeys.put("layout/item_catalog_page_masthead_0", jp.co.quavero.tbsplayer.R.layout.item_catalog_page_masthead);
      sKeys.put("layout/item_catalog_page_program_0", jp.co.quavero.tbsplayer.R.layout.item_catalog_page_program);
      sKeys.put("layout/item_catalog_pager_tab_title_off_0", jp.co.quavero.tbsplayer.R.layout.item_catalog_pager_tab_title_off);
      sKeys.put("layout/item_catalog_pager_tab_title_on_0", jp.co.quavero.tbsplayer.R.layout.item_catalog_pager_tab_title_on);
      sKeys.put("layout/item_catalog_slide_0", jp.co.quavero.tbsplayer.R.layout.item_catalog_slide);
      sKeys.put("layout/item_catalog_slide_live_0", jp.co.quavero.tbsplayer.R.layout.item_catalog_slide_live);
      sKeys.put("layout/item_catalog_slide_ranking_episode_0", jp.co.quavero.tbsplayer.R.layout.item_catalog_slide_ranking_episode);
      sKeys.put("layout/item_catalog_slide_ranking_program_0", jp.co.quavero.tbsplayer.R.layout.item_catalog_slide_ranking_program);
      sKeys.put("layout/item_catalog_spacer_0", jp.co.quavero.tbsplayer.R.layout.item_catalog_spacer);
      sKeys.put("layout/item_catalog_top_masthead_0", jp.co.quavero.tbsplayer.R.layout.item_catalog_top_masthead);
      sKeys.put("layout/item_catalog_user_query_0", jp.co.quavero.tbsplayer.R.layout.item_catalog_user_query);
      sKeys.put("layout/item_detail_bottom_program_0", jp.co.quavero.tbsplayer.R.layout.item_detail_bottom_program);
      sKeys.put("layout/item_detail_common_sns_0", jp.co.quavero.tbsplayer.R.layout.item_detail_common_sns);
      sKeys.put("layout/item_detail_common_unext_0", jp.co.quavero.tbsplayer.R.layout.item_detail_common_unext);
      sKeys.put("layout/item_detail_pager_tab_title_off_0", jp.co.quavero.tbsplayer.R.layout.item_detail_pager_tab_title_off);
      sKeys.put("layout/item_detail_pager_tab_title_on_0", jp.co.quavero.tbsplayer.R.layout.item_detail_pager_tab_title_on);
      sKeys.put("layout/item_detail_sticky_hedaer_0", jp.co.quavero.tbsplayer.R.layout.item_detail_sticky_hedaer);
      sKeys.put("layout/item_detail_tab_recycle_view_0", jp.co.quavero.tbsplayer.R.layout.item_detail_tab_recycle_view);
      sKeys.put("layout/item_detail_title_recommend_0", jp.co.quavero.tbsplayer.R.layout.item_detail_title_recommend);
      sKeys.put("layout/item_detail_title_related_0", jp.co.quavero.tbsplayer.R.layout.item_detail_title_related);
      sKeys.put("layout/item_detail_title_series_0", jp.co.quavero.tbsplayer.R.layout.item_detail_title_series);
      sKeys.put("layout/item_detail_top_episode_0", jp.co.quavero.tbsplayer.R.layout.item_detail_top_episode);
      sKeys.put("layout/item_detail_top_episode_info_0", jp.co.quavero.tbsplayer.R.layout.item_detail_top_episode_info);
      sKeys.put("layout/item_detail_top_program_0", jp.co.quavero.tbsplayer.R.layout.item_detail_top_program);
      sKeys.put("layout/item_detail_top_program_info_0", jp.co.quavero.tbsplayer.R.layout.item_detail_top_program_info);
      sKeys.put("layout/item_ec_link_slide_0", jp.co.quavero.tbsplayer.R.layout.item_ec_link_slide);
      sKeys.put("layout/item_information_news_0", jp.co.quavero.tbsplayer.R.layout.item_information_news);
      sKeys.put("layout/item_linear_channel_tab_0", jp.co.quavero.tbsplayer.R.layout.item_linear_channel_tab);
      sKeys.put("layout/item_linear_schedule_content_0", jp.co.quavero.tbsplayer.R.layout.item_linear_schedule_content);
      sKeys.put("layout/item_linear_schedule_section_0", jp.co.quavero.tbsplayer.R.layout.item_linear_schedule_section);
      sKeys.put("layout/item_linear_schedule_spacer_0", jp.co.quavero.tbsplayer.R.layout.item_linear_schedule_spacer);
      sKeys.put("layout/item_other_image_button_0", jp.co.quavero.tbsplayer.R.layout.item_other_image_button);
      sKeys.put("layout/item_other_list_0", jp.co.quavero.tbsplayer.R.layout.item_other_list);
      sKeys.put("layout/item_other_list_command_0", jp.co.quavero.tbsplayer.R.layout.item_other_list_command);
      sKeys.put("layout/item_program_series_no_data_0", jp.co.quavero.tbsplayer.R.layout.item_program_series_no_data);
      sKeys.put("layout/item_program_sns_0", jp.co.quavero.tbsplayer.R.layout.item_program_sns);
      sKeys.put("layout/item_program_title_recommend_0", jp.co.quavero.tbsplayer.R.layout.item_program_title_recommend);
      sKeys.put("layout/item_program_title_related_0", jp.co.quavero.tbsplayer.R.layout.item_program_title_related);
      sKeys.put("layout/item_program_title_series_0", jp.co.quavero.tbsplayer.R.layout.item_program_title_series);
      sKeys.put("layout/item_program_top_episode_0", jp.co.quavero.tbsplayer.R.layout.item_program_top_episode);
      sKeys.put("layout/layout_custom_toolbar_0", jp.co.quavero.tbsplayer.R.layout.layout_custom_toolbar);
      // The _2 stays inside the key before the _0 suffix, matching the tag that
      // internalGetViewDataBinding1 tests for layout_custom_toolbar_2.
      sKeys.put("layout/layout_custom_toolbar_2_0", jp.co.quavero.tbsplayer.R.layout.layout_custom_toolbar_2);
      sKeys.put("layout/layout_no_contents_0", jp.co.quavero.tbsplayer.R.layout.layout_no_contents);
      sKeys.put("layout/layout_progress_0", jp.co.quavero.tbsplayer.R.layout.layout_progress);
      sKeys.put("layout/layout_reload_0", jp.co.quavero.tbsplayer.R.layout.layout_reload);
      sKeys.put("layout/layout_toolbar_0", jp.co.quavero.tbsplayer.R.layout.layout_toolbar);
      sKeys.put("layout/layout_toolbar_normal_0", jp.co.quavero.tbsplayer.R.layout.layout_toolbar_normal);
      sKeys.put("layout/slide_catalog_top_live_0", jp.co.quavero.tbsplayer.R.layout.slide_catalog_top_live);
      sKeys.put("layout/slide_catalog_top_masthead_0", jp.co.quavero.tbsplayer.R.layout.slide_catalog_top_masthead);
      sKeys.put("layout/slide_catalog_top_normal_0", jp.co.quavero.tbsplayer.R.layout.slide_catalog_top_normal);
      sKeys.put("layout/slide_catalog_top_tbs_free_ranking_0", jp.co.quavero.tbsplayer.R.layout.slide_catalog_top_tbs_free_ranking);
      sKeys.put("layout/tab_catalog_pager_0", jp.co.quavero.tbsplayer.R.layout.tab_catalog_pager);
      // Last of the 108 entries. Every key here is one of the tag literals tested in the helpers,
      // so a tag getLayoutId resolves is also one getDataBinder accepts for the same layout.
      sKeys.put("layout/tab_content_detail_0", jp.co.quavero.tbsplayer.R.layout.tab_content_detail);
    }
  }
}
