/*
 * Integer ids that data binding uses to name layout variables, passed to a binding's setVariable;
 * the named variables are numbered from 1 in alphabetical order.
 */
package jp.co.quavero.tbsplayer;

/**
 * Ids of the layout variables, in the order the app mapper's InnerBrLookup lists them.
 */
public class BR {
  /**
   * Id 0 is reserved for _all, which a change notification uses to mean that every property of the
   * bound object changed.
   */
  public static final int _all = 0;
  public static final int arrowDrawable = 1;
  public static final int dividerVisible = 2;
  public static final int hint = 3;
  public static final int isDarkMode = 4;
  public static final int isTitleLogoVisible = 5;
  public static final int isTitleTextVisible = 6;
  public static final int isVisibleBack = 7;
  public static final int isVisibleLogoImage = 8;
  public static final int noContents = 9;
  public static final int owner = 10;
  public static final int progress = 11;
  public static final int resourceId = 12;
  public static final int selectItemTitle = 13;
  public static final int sharedViewModel = 14;
  public static final int title = 15;
  public static final int viewModel = 16;
  public static final int widthResId = 17;
}
