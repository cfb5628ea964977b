/*
 * Builds the navigation requests that the catalog home screen hands to AndroidX Navigation. Each
 * static factory creates one NavDirections object, which pairs a fixed action id with a map of
 * arguments. Required arguments are passed to the factory and checked for null there; optional
 * ones are added later through setters that return the same object, so calls can be chained. When
 * navigation runs, getArguments copies the map into a Bundle and fills in defaults for optional
 * values that were never set. equals, hashCode and toString are computed from the same map plus
 * the action id, and because the objects are mutable, a setter also changes an instance that has
 * already been handed out.
 */
package jp.co.quavero.tbsplayer.feature.catalog.home;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

import java.io.Serializable;
import java.util.HashMap;

import jp.co.quavero.tbsplayer.R;
import jp.co.quavero.tbsplayer.model.catalogs.toptopic.CatalogsTopicTab;

public class CatalogHomeFragmentDirections {
  private CatalogHomeFragmentDirections() {
  }

  /**
   * Creates a program action from its four required arguments; recommendingId, recommendedBy and
   * isNoContents can be added afterward through the setters. A null contentId or referer throws
   * IllegalArgumentException here, before any navigation is attempted.
   */
  @NonNull
  public static ActionCatalogHomeToProgram actionCatalogHomeToProgram(@NonNull String contentId,
      boolean autoPlay, @NonNull String referer, long pos) {
    return new ActionCatalogHomeToProgram(contentId, autoPlay, referer, pos);
  }

  /**
   * Takes the same arguments as the program factory and returns an object with the same fields and
   * defaults; the two differ only in the action id they report.
   */
  @NonNull
  public static ActionCatalogHomeToDetail actionCatalogHomeToDetail(@NonNull String contentId,
      boolean autoPlay, @NonNull String referer, long pos) {
    return new ActionCatalogHomeToDetail(contentId, autoPlay, referer, pos);
  }

  /**
   * This action carries the playlist tab object itself rather than an id. getArguments puts it
   * into the Bundle as a Parcelable or a Serializable, depending on what the tab's class
   * implements.
   */
  @NonNull
  public static ActionCatalogHomeToPlaylist actionCatalogHomeToPlaylist(
      @NonNull CatalogsTopicTab.Playlist tab, boolean singlePage, @NonNull String referer) {
    return new ActionCatalogHomeToPlaylist(tab, singlePage, referer);
  }

  /**
   * Returns an action with no arguments, so its Bundle is empty and equality depends on the action
   * id alone.
   */
  @NonNull
  public static NavDirections actionOther() {
    return new ActionOnlyNavDirections(R.id.action_other);
  }

  /**
   * Stores pageName under the key page_name, which is snake case, unlike the camel-case keys the
   * other actions use.
   */
  @NonNull
  public static ActionOtherFromAppLinks actionOtherFromAppLinks(@NonNull String pageName) {
    return new ActionOtherFromAppLinks(pageName);
  }

  public static class ActionCatalogHomeToProgram implements NavDirections {
    /**
     * Raw map from argument name to value. Primitives are stored boxed (autoPlay as Boolean, pos
     * as Long) and unboxed again by the getters. Whether a key is present records whether a value
     * was ever supplied, and both getArguments and equals read that.
     */
    private final HashMap arguments = new HashMap();

    @SuppressWarnings("unchecked")
    private ActionCatalogHomeToProgram(@NonNull String contentId, boolean autoPlay,
        @NonNull String referer, long pos) {
      // An @NonNull annotation does not stop a null at runtime, so each required argument is
      // checked before it is stored. If the check on referer throws, the constructor fails, so a
      // half-filled object is never returned.
      if (contentId == null) {
        throw new IllegalArgumentException("Argument \"contentId\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("contentId", contentId);
      this.arguments.put("autoPlay", autoPlay);
      if (referer == null) {
        throw new IllegalArgumentException("Argument \"referer\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("referer", referer);
      this.arguments.put("pos", pos);
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public ActionCatalogHomeToProgram setContentId(@NonNull String contentId) {
      if (contentId == null) {
        throw new IllegalArgumentException("Argument \"contentId\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("contentId", contentId);
      return this;
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public ActionCatalogHomeToProgram setAutoPlay(boolean autoPlay) {
      this.arguments.put("autoPlay", autoPlay);
      return this;
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public ActionCatalogHomeToProgram setRecommendingId(@Nullable String recommendingId) {
      this.arguments.put("recommendingId", recommendingId);
      return this;
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public ActionCatalogHomeToProgram setRecommendedBy(@Nullable String recommendedBy) {
      this.arguments.put("recommendedBy", recommendedBy);
      return this;
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public ActionCatalogHomeToProgram setReferer(@NonNull String referer) {
      if (referer == null) {
        throw new IllegalArgumentException("Argument \"referer\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("referer", referer);
      return this;
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public ActionCatalogHomeToProgram setPos(long pos) {
      this.arguments.put("pos", pos);
      return this;
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public ActionCatalogHomeToProgram setIsNoContents(boolean isNoContents) {
      this.arguments.put("isNoContents", isNoContents);
      return this;
    }

    @SuppressWarnings("unchecked")
    @Override
    @NonNull
    public Bundle getArguments() {
      // Copies each stored value into a new Bundle under the same key, so a key renamed here must
      // be renamed in the map as well. The constructor always stores contentId, autoPlay, referer
      // and pos, so their containsKey checks always pass. The two optional strings are written as
      // null when unset, which means the Bundle always holds all seven keys.
      Bundle __result = new Bundle();
      if (arguments.containsKey("contentId")) {
        String contentId = (String) arguments.get("contentId");
        __result.putString("contentId", contentId);
      }
      if (arguments.containsKey("autoPlay")) {
        boolean autoPlay = (boolean) arguments.get("autoPlay");
        __result.putBoolean("autoPlay", autoPlay);
      }
      // Whether the key was never set or was explicitly set to null, the Bundle gets the same null
      // entry.
      if (arguments.containsKey("recommendingId")) {
        String recommendingId = (String) arguments.get("recommendingId");
        __result.putString("recommendingId", recommendingId);
      } else {
        __result.putString("recommendingId", null);
      }
      if (arguments.containsKey("recommendedBy")) {
        String recommendedBy = (String) arguments.get("recommendedBy");
        __result.putString("recommendedBy", recommendedBy);
      } else {
        __result.putString("recommendedBy", null);
      }
      if (arguments.containsKey("referer")) {
        String referer = (String) arguments.get("referer");
        __result.putString("referer", referer);
      }
      if (arguments.containsKey("pos")) {
        long pos = (long) arguments.get("pos");
        __result.putLong("pos", pos);
      }
      // False is supplied here when setIsNoContents was never called. getIsNoContents applies the
      // same default.
      if (arguments.containsKey("isNoContents")) {
        boolean isNoContents = (boolean) arguments.get("isNoContents");
        __result.putBoolean("isNoContents", isNoContents);
      } else {
        __result.putBoolean("isNoContents", false);
      }
      return __result;
    }

    @NonNull
    public String getContentId() {
      // Returns the stored String, which cannot be null because both the constructor and
      // setContentId reject null.
      return (String) arguments.get("contentId");
    }

    public boolean getAutoPlay() {
      // Unboxes the stored Boolean. The constructor always stores this key, so the unboxing never
      // meets a missing value.
      return (boolean) arguments.get("autoPlay");
    }

    @Nullable
    public String getRecommendingId() {
      // Returns null both when setRecommendingId was never called and when it was called with
      // null.
      return (String) arguments.get("recommendingId");
    }

    @Nullable
    public String getRecommendedBy() {
      return (String) arguments.get("recommendedBy");
    }

    @NonNull
    public String getReferer() {
      return (String) arguments.get("referer");
    }

    @SuppressWarnings("unchecked")
    public long getPos() {
      // Unboxes the Long stored by the constructor or by setPos.
      return (long) arguments.get("pos");
    }

    public boolean getIsNoContents() {
      // The containsKey test comes first, so an unset key yields false without unboxing null,
      // which matches the default getArguments writes.
      return arguments.containsKey("isNoContents") && (boolean) arguments.get("isNoContents");
    }

    @Override
    public boolean equals(Object object) {
      if (this == object) {
        return true;
      }
      // Comparing getClass() rather than using instanceof means this object never equals a detail
      // or playlist action, even when the argument values match.
      if (object == null || getClass() != object.getClass()) {
        return false;
      }
      ActionCatalogHomeToProgram that = (ActionCatalogHomeToProgram) object;
      // For each argument, key presence is compared before the value. An object where a setter
      // stored null or false is therefore unequal to one where that setter was never called, even
      // though both produce the same Bundle and the same hashCode.
      if (arguments.containsKey("contentId") != that.arguments.containsKey("contentId")) {
        return false;
      }
      if (getContentId() != null ? !getContentId().equals(that.getContentId()) : that.getContentId() != null) {
        return false;
      }
      if (arguments.containsKey("autoPlay") != that.arguments.containsKey("autoPlay")) {
        return false;
      }
      if (getAutoPlay() != that.getAutoPlay()) {
        return false;
      }
      if (arguments.containsKey("recommendingId") != that.arguments.containsKey("recommendingId")) {
        return false;
      }
      if (getRecommendingId() != null ? !getRecommendingId().equals(that.getRecommendingId()) : that.getRecommendingId() != null) {
        return false;
      }
      if (arguments.containsKey("recommendedBy") != that.arguments.containsKey("recommendedBy")) {
        return false;
      }
      if (getRecommendedBy() != null ? !getRecommendedBy().equals(that.getRecommendedBy()) : that.getRecommendedBy() != null) {
        return false;
      }
      if (arguments.containsKey("referer") != that.arguments.containsKey("referer")) {
        return false;
      }
      if (getReferer() != null ? !getReferer().equals(that.getReferer()) : that.getReferer() != null) {
        return false;
      }
      if (arguments.containsKey("pos") != that.arguments.containsKey("pos")) {
        return false;
      }
      if (getPos() != that.getPos()) {
        return false;
      }
      if (arguments.containsKey("isNoContents") != that.arguments.containsKey("isNoContents")) {
        return false;
      }
      if (getIsNoContents() != that.getIsNoContents()) {
        return false;
      }
      // The action id is a constant for the class and getClass() has already matched, so this
      // comparison never changes the result.
      if (getActionId() != that.getActionId()) {
        return false;
      }
      return true;
    }

    @Override
    public int hashCode() {
      int result = 1;
      // Folds each value into a running hash, multiplying by 31 at each step and following the
      // same field order as equals; a null string contributes 0.
      result = 31 * result + (getContentId() != null ? getContentId().hashCode() : 0);
      result = 31 * result + (getAutoPlay() ? 1 : 0);
      result = 31 * result + (getRecommendingId() != null ? getRecommendingId().hashCode() : 0);
      result = 31 * result + (getRecommendedBy() != null ? getRecommendedBy().hashCode() : 0);
      result = 31 * result + (getReferer() != null ? getReferer().hashCode() : 0);
      // Reduces the 64-bit pos to 32 bits by XOR-ing its high half into its low half: for pos
      // 0x100000002, pos >>> 32 is 1, the XOR gives 0x100000003, and the int cast keeps 3.
      result = 31 * result + (int) (getPos() ^ (getPos() >>> 32));
      result = 31 * result + (getIsNoContents() ? 1 : 0);
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      // Reads every value through the getters, so an optional argument that was never set prints
      // as null or false.
      return "ActionCatalogHomeToProgram(actionId=" + getActionId() + "){"
          + "contentId=" + getContentId()
          + ", autoPlay=" + getAutoPlay()
          + ", recommendingId=" + getRecommendingId()
          + ", recommendedBy=" + getRecommendedBy()
          + ", referer=" + getReferer()
          + ", pos=" + getPos()
          + ", isNoContents=" + getIsNoContents()
          + "}";
    }

    @Override
    public int getActionId() {
      // The navigation graph action id that NavController looks up when it receives these
      // directions.
      return R.id.action_catalog_home_to_program;
    }
  }

  /**
   * Holds the same arguments, setters, null checks, defaults and equality rules as
   * ActionCatalogHomeToProgram. Only the action id differs, and equals never matches across the
   * two classes because it compares getClass().
   */
  public static class ActionCatalogHomeToDetail implements NavDirections {
    private final HashMap arguments = new HashMap();

    @SuppressWarnings("unchecked")
    private ActionCatalogHomeToDetail(@NonNull String contentId, boolean autoPlay,
        @NonNull String referer, long pos) {
      // Throws when contentId or referer is null, before the object can be returned.
      if (contentId == null) {
        throw new IllegalArgumentException("Argument \"contentId\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("contentId", contentId);
      this.arguments.put("autoPlay", autoPlay);
      if (referer == null) {
        throw new IllegalArgumentException("Argument \"referer\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("referer", referer);
      this.arguments.put("pos", pos);
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public ActionCatalogHomeToDetail setContentId(@NonNull String contentId) {
      if (contentId == null) {
        throw new IllegalArgumentException("Argument \"contentId\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("contentId", contentId);
      return this;
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public ActionCatalogHomeToDetail setAutoPlay(boolean autoPlay) {
      this.arguments.put("autoPlay", autoPlay);
      return this;
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public ActionCatalogHomeToDetail setRecommendingId(@Nullable String recommendingId) {
      // Passing null stores the key; getArguments writes the same null as it does when the key was
      // never set.
      this.arguments.put("recommendingId", recommendingId);
      return this;
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public ActionCatalogHomeToDetail setRecommendedBy(@Nullable String recommendedBy) {
      this.arguments.put("recommendedBy", recommendedBy);
      return this;
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public ActionCatalogHomeToDetail setReferer(@NonNull String referer) {
      if (referer == null) {
        throw new IllegalArgumentException("Argument \"referer\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("referer", referer);
      return this;
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public ActionCatalogHomeToDetail setPos(long pos) {
      this.arguments.put("pos", pos);
      return this;
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public ActionCatalogHomeToDetail setIsNoContents(boolean isNoContents) {
      this.arguments.put("isNoContents", isNoContents);
      return this;
    }

    @SuppressWarnings("unchecked")
    @Override
    @NonNull
    public Bundle getArguments() {
      // Writes all seven keys every time: the four constructor-set values, plus null or false for
      // any optional value that was never set.
      Bundle __result = new Bundle();
      if (arguments.containsKey("contentId")) {
        String contentId = (String) arguments.get("contentId");
        __result.putString("contentId", contentId);
      }
      if (arguments.containsKey("autoPlay")) {
        boolean autoPlay = (boolean) arguments.get("autoPlay");
        __result.putBoolean("autoPlay", autoPlay);
      }
      if (arguments.containsKey("recommendingId")) {
        String recommendingId = (String) arguments.get("recommendingId");
        __result.putString("recommendingId", recommendingId);
      } else {
        __result.putString("recommendingId", null);
      }
      if (arguments.containsKey("recommendedBy")) {
        String recommendedBy = (String) arguments.get("recommendedBy");
        __result.putString("recommendedBy", recommendedBy);
      } else {
        __result.putString("recommendedBy", null);
      }
      if (arguments.containsKey("referer")) {
        String referer = (String) arguments.get("referer");
        __result.putString("referer", referer);
      }
      if (arguments.containsKey("pos")) {
        long pos = (long) arguments.get("pos");
        __result.putLong("pos", pos);
      }
      // False is the default when setIsNoContents was never called; getIsNoContents applies it
      // too.
      if (arguments.containsKey("isNoContents")) {
        boolean isNoContents = (boolean) arguments.get("isNoContents");
        __result.putBoolean("isNoContents", isNoContents);
      } else {
        __result.putBoolean("isNoContents", false);
      }
      return __result;
    }

    @NonNull
    public String getContentId() {
      return (String) arguments.get("contentId");
    }

    public boolean getAutoPlay() {
      return (boolean) arguments.get("autoPlay");
    }

    @Nullable
    public String getRecommendingId() {
      return (String) arguments.get("recommendingId");
    }

    @Nullable
    public String getRecommendedBy() {
      return (String) arguments.get("recommendedBy");
    }

    @NonNull
    public String getReferer() {
      return (String) arguments.get("referer");
    }

    @SuppressWarnings("unchecked")
    public long getPos() {
      return (long) arguments.get("pos");
    }

    public boolean getIsNoContents() {
      // Returns false unless setIsNoContents stored true.
      return arguments.containsKey("isNoContents") && (boolean) arguments.get("isNoContents");
    }

    @Override
    public boolean equals(Object object) {
      if (this == object) {
        return true;
      }
      if (object == null || getClass() != object.getClass()) {
        return false;
      }
      ActionCatalogHomeToDetail that = (ActionCatalogHomeToDetail) object;
      // As in the program action, an optional argument explicitly set to null or false is not
      // equal to one that was left unset.
      if (arguments.containsKey("contentId") != that.arguments.containsKey("contentId")) {
        return false;
      }
      if (getContentId() != null ? !getContentId().equals(that.getContentId()) : that.getContentId() != null) {
        return false;
      }
      if (arguments.containsKey("autoPlay") != that.arguments.containsKey("autoPlay")) {
        return false;
      }
      if (getAutoPlay() != that.getAutoPlay()) {
        return false;
      }
      if (arguments.containsKey("recommendingId") != that.arguments.containsKey("recommendingId")) {
        return false;
      }
      if (getRecommendingId() != null ? !getRecommendingId().equals(that.getRecommendingId()) : that.getRecommendingId() != null) {
        return false;
      }
      if (arguments.containsKey("recommendedBy") != that.arguments.containsKey("recommendedBy")) {
        return false;
      }
      if (getRecommendedBy() != null ? !getRecommendedBy().equals(that.getRecommendedBy()) : that.getRecommendedBy() != null) {
        return false;
      }
      if (arguments.containsKey("referer") != that.arguments.containsKey("referer")) {
        return false;
      }
      if (getReferer() != null ? !getReferer().equals(that.getReferer()) : that.getReferer() != null) {
        return false;
      }
      if (arguments.containsKey("pos") != that.arguments.containsKey("pos")) {
        return false;
      }
      if (getPos() != that.getPos()) {
        return false;
      }
      if (arguments.containsKey("isNoContents") != that.arguments.containsKey("isNoContents")) {
        return false;
      }
      if (getIsNoContents() != that.getIsNoContents()) {
        return false;
      }
      if (getActionId() != that.getActionId()) {
        return false;
      }
      return true;
    }

    @Override
    public int hashCode() {
      int result = 1;
      result = 31 * result + (getContentId() != null ? getContentId().hashCode() : 0);
      result = 31 * result + (getAutoPlay() ? 1 : 0);
      result = 31 * result + (getRecommendingId() != null ? getRecommendingId().hashCode() : 0);
      result = 31 * result + (getRecommendedBy() != null ? getRecommendedBy().hashCode() : 0);
      result = 31 * result + (getReferer() != null ? getReferer().hashCode() : 0);
      // Same XOR folding as the program action: pos 0x100000002 contributes 3.
      result = 31 * result + (int) (getPos() ^ (getPos() >>> 32));
      result = 31 * result + (getIsNoContents() ? 1 : 0);
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      return "ActionCatalogHomeToDetail(actionId=" + getActionId() + "){"
          + "contentId=" + getContentId()
          + ", autoPlay=" + getAutoPlay()
          + ", recommendingId=" + getRecommendingId()
          + ", recommendedBy=" + getRecommendedBy()
          + ", referer=" + getReferer()
          + ", pos=" + getPos()
          + ", isNoContents=" + getIsNoContents()
          + "}";
    }

    @Override
    public int getActionId() {
      // The only value that separates this class's behavior from the program action.
      return R.id.action_catalog_home_to_detail;
    }
  }

  /**
   * Carries a playlist tab, a singlePage flag and a referer. Because every argument is required,
   * the constructor stores all three keys, and each setter overwrites a key that is already
   * present.
   */
  public static class ActionCatalogHomeToPlaylist implements NavDirections {
    private final HashMap arguments = new HashMap();

    @SuppressWarnings("unchecked")
    private ActionCatalogHomeToPlaylist(@NonNull CatalogsTopicTab.Playlist tab, boolean singlePage,
        @NonNull String referer) {
      // The tab is checked first; a null tab throws before singlePage or referer is examined.
      if (tab == null) {
        throw new IllegalArgumentException("Argument \"tab\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("tab", tab);
      this.arguments.put("singlePage", singlePage);
      if (referer == null) {
        throw new IllegalArgumentException("Argument \"referer\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("referer", referer);
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public ActionCatalogHomeToPlaylist setTab(@NonNull CatalogsTopicTab.Playlist tab) {
      if (tab == null) {
        throw new IllegalArgumentException("Argument \"tab\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("tab", tab);
      return this;
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public ActionCatalogHomeToPlaylist setSinglePage(boolean singlePage) {
      this.arguments.put("singlePage", singlePage);
      return this;
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public ActionCatalogHomeToPlaylist setReferer(@NonNull String referer) {
      if (referer == null) {
        throw new IllegalArgumentException("Argument \"referer\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("referer", referer);
      return this;
    }

    @SuppressWarnings("unchecked")
    @Override
    @NonNull
    public Bundle getArguments() {
      // Produces a Bundle that always has all three keys, since the constructor stores each of
      // them.
      Bundle __result = new Bundle();
      if (arguments.containsKey("tab")) {
        CatalogsTopicTab.Playlist tab = (CatalogsTopicTab.Playlist) arguments.get("tab");
        // The type test checks the declared class rather than the instance. The constructor and
        // setTab both reject null, so tab is never null here, and the branch depends only on
        // whether CatalogsTopicTab.Playlist implements Parcelable or Serializable. If the class
        // implements neither, every call to this method throws UnsupportedOperationException.
        if (Parcelable.class.isAssignableFrom(CatalogsTopicTab.Playlist.class) || tab == null) {
          __result.putParcelable("tab", (Parcelable) Parcelable.class.cast(tab));
        } else if (Serializable.class.isAssignableFrom(CatalogsTopicTab.Playlist.class)) {
          __result.putSerializable("tab", (Serializable) Serializable.class.cast(tab));
        } else {
          throw new UnsupportedOperationException(CatalogsTopicTab.Playlist.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
        }
      }
      if (arguments.containsKey("singlePage")) {
        boolean singlePage = (boolean) arguments.get("singlePage");
        __result.putBoolean("singlePage", singlePage);
      }
      if (arguments.containsKey("referer")) {
        String referer = (String) arguments.get("referer");
        __result.putString("referer", referer);
      }
      return __result;
    }

    @NonNull
    public CatalogsTopicTab.Playlist getTab() {
      return (CatalogsTopicTab.Playlist) arguments.get("tab");
    }

    public boolean getSinglePage() {
      // Unboxes the Boolean stored by the constructor or by setSinglePage.
      return (boolean) arguments.get("singlePage");
    }

    @NonNull
    public String getReferer() {
      return (String) arguments.get("referer");
    }

    @Override
    public boolean equals(Object object) {
      if (this == object) {
        return true;
      }
      if (object == null || getClass() != object.getClass()) {
        return false;
      }
      ActionCatalogHomeToPlaylist that = (ActionCatalogHomeToPlaylist) object;
      if (arguments.containsKey("tab") != that.arguments.containsKey("tab")) {
        return false;
      }
      // Tab equality uses CatalogsTopicTab.Playlist's own equals; if that class does not override
      // equals, two tabs are equal only when they are the same object.
      if (getTab() != null ? !getTab().equals(that.getTab()) : that.getTab() != null) {
        return false;
      }
      if (arguments.containsKey("singlePage") != that.arguments.containsKey("singlePage")) {
        return false;
      }
      if (getSinglePage() != that.getSinglePage()) {
        return false;
      }
      if (arguments.containsKey("referer") != that.arguments.containsKey("referer")) {
        return false;
      }
      if (getReferer() != null ? !getReferer().equals(that.getReferer()) : that.getReferer() != null) {
        return false;
      }
      if (getActionId() != that.getActionId()) {
        return false;
      }
      return true;
    }

    @Override
    public int hashCode() {
      int result = 1;
      // The tab's contribution to the hash comes from the Playlist class's hashCode, so it must
      // agree with that class's equals.
      result = 31 * result + (getTab() != null ? getTab().hashCode() : 0);
      result = 31 * result + (getSinglePage() ? 1 : 0);
      result = 31 * result + (getReferer() != null ? getReferer().hashCode() : 0);
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      // Prints the tab using its own toString.
      return "ActionCatalogHomeToPlaylist(actionId=" + getActionId() + "){"
          + "tab=" + getTab()
          + ", singlePage=" + getSinglePage()
          + ", referer=" + getReferer()
          + "}";
    }

    @Override
    public int getActionId() {
      return R.id.action_catalog_home_to_playlist;
    }
  }

  /**
   * Carries one string argument, stored in the map and in the Bundle under page_name.
   */
  public static class ActionOtherFromAppLinks implements NavDirections {
    private final HashMap arguments = new HashMap();

    @SuppressWarnings("unchecked")
    private ActionOtherFromAppLinks(@NonNull String pageName) {
      this.arguments.put("page_name", pageName);
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public ActionOtherFromAppLinks setPageName(@NonNull String pageName) {
      // Overwrites the page_name value stored by the constructor.
      this.arguments.put("page_name", pageName);
      return this;
    }

    @SuppressWarnings("unchecked")
    @Override
    @NonNull
    public Bundle getArguments() {
      // The constructor stores page_name, so the Bundle always contains that key.
      Bundle __result = new Bundle();
      if (arguments.containsKey("page_name")) {
        String pageName = (String) arguments.get("page_name");
        __result.putString("page_name", pageName);
      }
      return __result;
    }

    @NonNull
    public String getPageName() {
      // Returns whatever value was stored under page_name.
      return (String) arguments.get("page_name");
    }

    @Override
    public boolean equals(Object object) {
      if (this == object) {
        return true;
      }
      if (object == null || getClass() != object.getClass()) {
        return false;
      }
      ActionOtherFromAppLinks that = (ActionOtherFromAppLinks) object;
      // Two instances are equal when their page names match, because the action id is the same for
      // every instance.
      if (arguments.containsKey("page_name") != that.arguments.containsKey("page_name")) {
        return false;
      }
      if (getPageName() != null ? !getPageName().equals(that.getPageName()) : that.getPageName() != null) {
        return false;
      }
      if (getActionId() != that.getActionId()) {
        return false;
      }
      return true;
    }

    @Override
    public int hashCode() {
      int result = 1;
      // Combines the page name's hash, or 0 for null, with the action id, using the same
      // multiplier 31.
      result = 31 * result + (getPageName() != null ? getPageName().hashCode() : 0);
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      return "ActionOtherFromAppLinks(actionId=" + getActionId() + "){"
          + "pageName=" + getPageName()
          + "}";
    }

    @Override
    public int getActionId() {
      return R.id.action_other_from_app_links;
    }
  }
}
