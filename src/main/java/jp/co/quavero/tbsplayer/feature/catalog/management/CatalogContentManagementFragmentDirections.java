/*
 * Builds the navigation requests that leave the catalog content management screen. There are
 * three: an auth screen taking a destination URL, and a content-detail and a program screen that
 * share one argument set. Callers use the static factories, may adjust fields through the chained
 * setters, and hand the result to navigation. Navigation reads the action resource id from
 * getActionId() and the argument Bundle from getArguments(). Each action keeps its arguments in
 * its own untyped map. Non-null arguments are checked both at construction and in their setters,
 * and isNoContents can only be set afterwards, defaulting to false.
 */
package jp.co.quavero.tbsplayer.feature.catalog.management;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.navigation.NavDirections;

import java.util.HashMap;

import jp.co.quavero.tbsplayer.R;

public class CatalogContentManagementFragmentDirections {
  private CatalogContentManagementFragmentDirections() {
  }

  /**
   * Only destUrl must be non-null. Passing null for it throws IllegalArgumentException from the
   * constructor.
   */
  @NonNull
  public static ActionTbsAuth actionTbsAuth(@NonNull String destUrl, @Nullable String type,
      @Nullable String referer) {
    return new ActionTbsAuth(destUrl, type, referer);
  }

  /**
   * Both contentId and referer must be non-null or the constructor throws. isNoContents is not a
   * parameter and must be set with setIsNoContents on the returned action.
   */
  @NonNull
  public static ActionContentDetail actionContentDetail(@NonNull String contentId, boolean autoPlay,
      @Nullable String recommendingId, @Nullable String recommendedBy, @NonNull String referer,
      long pos) {
    return new ActionContentDetail(contentId, autoPlay, recommendingId, recommendedBy, referer, pos);
  }

  /**
   * Takes the same parameters and null rules as actionContentDetail; the result differs only in
   * its class and action id.
   */
  @NonNull
  public static ActionProgram actionProgram(@NonNull String contentId, boolean autoPlay,
      @Nullable String recommendingId, @Nullable String recommendedBy, @NonNull String referer,
      long pos) {
    return new ActionProgram(contentId, autoPlay, recommendingId, recommendedBy, referer, pos);
  }

  public static class ActionTbsAuth implements NavDirections {
    /**
     * Maps each bundle key to its value. Once constructed, all three keys are present, possibly
     * with null values for type and referer.
     */
    private final HashMap arguments = new HashMap();

    @SuppressWarnings("unchecked")
    private ActionTbsAuth(@NonNull String destUrl, @Nullable String type,
        @Nullable String referer) {
      // The check runs before anything is stored, so a null destUrl never reaches the map.
      if (destUrl == null) {
        throw new IllegalArgumentException("Argument \"dest_url\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("dest_url", destUrl);
      // Nullable arguments are stored even when null, so the key is present and getArguments will
      // write it.
      this.arguments.put("type", type);
      this.arguments.put("referer", referer);
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public ActionTbsAuth setDestUrl(@NonNull String destUrl) {
      if (destUrl == null) {
        throw new IllegalArgumentException("Argument \"dest_url\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("dest_url", destUrl);
      return this;
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public ActionTbsAuth setType(@Nullable String type) {
      this.arguments.put("type", type);
      return this;
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public ActionTbsAuth setReferer(@Nullable String referer) {
      this.arguments.put("referer", referer);
      return this;
    }

    @Override
    @SuppressWarnings("unchecked")
    public int getActionId() {
      // Navigation uses this resource id to choose the destination; equals and hashCode include it
      // too.
      return R.id.action_tbs_auth;
    }

    @SuppressWarnings("unchecked")
    @Override
    @NonNull
    public Bundle getArguments() {
      Bundle __result = new Bundle();
      // Writes only keys that are present. Because the constructor stores all three, the bundle
      // always has three keys, with null values written as null strings.
      if (arguments.containsKey("dest_url")) {
        String destUrl = (String) arguments.get("dest_url");
        __result.putString("dest_url", destUrl);
      }
      if (arguments.containsKey("type")) {
        String type = (String) arguments.get("type");
        __result.putString("type", type);
      }
      if (arguments.containsKey("referer")) {
        String referer = (String) arguments.get("referer");
        __result.putString("referer", referer);
      }
      return __result;
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public String getDestUrl() {
      return (String) arguments.get("dest_url");
    }

    @SuppressWarnings("unchecked")
    @Nullable
    public String getType() {
      return (String) arguments.get("type");
    }

    @SuppressWarnings("unchecked")
    @Nullable
    public String getReferer() {
      return (String) arguments.get("referer");
    }

    @SuppressWarnings("unchecked")
    @Override
    public boolean equals(Object object) {
      if (this == object) {
          return true;
      }
      if (object == null || getClass() != object.getClass()) {
          return false;
      }
      ActionTbsAuth that = (ActionTbsAuth) object;
      // For each argument, key presence is compared first and then the value, in the same order as
      // the constructor stores them.
      if (arguments.containsKey("dest_url") != that.arguments.containsKey("dest_url")) {
        return false;
      }
      if (getDestUrl() != null ? !getDestUrl().equals(that.getDestUrl()) : that.getDestUrl() != null) {
        return false;
      }
      if (arguments.containsKey("type") != that.arguments.containsKey("type")) {
        return false;
      }
      if (getType() != null ? !getType().equals(that.getType()) : that.getType() != null) {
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
      // Combines the three string hashes and the action id with the usual 31 multiplier, treating
      // null as 0, so it agrees with equals for instances built by the factory.
      result = 31 * result + (getDestUrl() != null ? getDestUrl().hashCode() : 0);
      result = 31 * result + (getType() != null ? getType().hashCode() : 0);
      result = 31 * result + (getReferer() != null ? getReferer().hashCode() : 0);
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      return "ActionTbsAuth(actionId=" + getActionId() + "){"
          + "destUrl=" + getDestUrl()
          + ", type=" + getType()
          + ", referer=" + getReferer()
          + "}";
    }
  }

  public static class ActionContentDetail implements NavDirections {
    private final HashMap arguments = new HashMap();

    @SuppressWarnings("unchecked")
    private ActionContentDetail(@NonNull String contentId, boolean autoPlay,
        @Nullable String recommendingId, @Nullable String recommendedBy,
        @NonNull String referer, long pos) {
      // contentId is validated before any put and referer after the nullable fields. Either
      // failure throws before the object is returned.
      if (contentId == null) {
        throw new IllegalArgumentException("Argument \"contentId\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("contentId", contentId);
      this.arguments.put("autoPlay", autoPlay);
      this.arguments.put("recommendingId", recommendingId);
      this.arguments.put("recommendedBy", recommendedBy);
      if (referer == null) {
        throw new IllegalArgumentException("Argument \"referer\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("referer", referer);
      // Stored as a boxed Long. getArguments and getPos unbox it with a long cast and rely on this
      // exact type.
      this.arguments.put("pos", pos);
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public ActionContentDetail setContentId(@NonNull String contentId) {
      if (contentId == null) {
        throw new IllegalArgumentException("Argument \"contentId\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("contentId", contentId);
      return this;
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public ActionContentDetail setAutoPlay(boolean autoPlay) {
      this.arguments.put("autoPlay", autoPlay);
      return this;
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public ActionContentDetail setRecommendingId(@Nullable String recommendingId) {
      this.arguments.put("recommendingId", recommendingId);
      return this;
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public ActionContentDetail setRecommendedBy(@Nullable String recommendedBy) {
      this.arguments.put("recommendedBy", recommendedBy);
      return this;
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public ActionContentDetail setReferer(@NonNull String referer) {
      if (referer == null) {
        throw new IllegalArgumentException("Argument \"referer\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("referer", referer);
      return this;
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public ActionContentDetail setPos(long pos) {
      this.arguments.put("pos", pos);
      return this;
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public ActionContentDetail setIsNoContents(boolean isNoContents) {
      // This is the only way the key enters the map. Without this call, getArguments writes false
      // and getIsNoContents returns false.
      this.arguments.put("isNoContents", isNoContents);
      return this;
    }

    @Override
    @SuppressWarnings("unchecked")
    public int getActionId() {
      return R.id.action_content_detail;
    }

    @SuppressWarnings("unchecked")
    @Override
    @NonNull
    public Bundle getArguments() {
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
      }
      if (arguments.containsKey("recommendedBy")) {
        String recommendedBy = (String) arguments.get("recommendedBy");
        __result.putString("recommendedBy", recommendedBy);
      }
      if (arguments.containsKey("referer")) {
        String referer = (String) arguments.get("referer");
        __result.putString("referer", referer);
      }
      if (arguments.containsKey("pos")) {
        long pos = (long) arguments.get("pos");
        __result.putLong("pos", pos);
      }
      if (arguments.containsKey("isNoContents")) {
        boolean isNoContents = (boolean) arguments.get("isNoContents");
        __result.putBoolean("isNoContents", isNoContents);
      } else {
        // Unlike the other keys, isNoContents is written even when absent, so the receiving screen
        // always finds a boolean.
        __result.putBoolean("isNoContents", false);
      }
      return __result;
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public String getContentId() {
      return (String) arguments.get("contentId");
    }

    @SuppressWarnings("unchecked")
    public boolean getAutoPlay() {
      // The constructor always stores autoPlay and no method removes it, so the unboxing cast
      // always finds a value; getPos relies on the same fact.
      return (boolean) arguments.get("autoPlay");
    }

    @SuppressWarnings("unchecked")
    @Nullable
    public String getRecommendingId() {
      return (String) arguments.get("recommendingId");
    }

    @SuppressWarnings("unchecked")
    @Nullable
    public String getRecommendedBy() {
      return (String) arguments.get("recommendedBy");
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public String getReferer() {
      return (String) arguments.get("referer");
    }

    @SuppressWarnings("unchecked")
    public long getPos() {
      return (long) arguments.get("pos");
    }

    @SuppressWarnings("unchecked")
    public boolean getIsNoContents() {
      // Falls back to the same default that getArguments() writes when the argument is unset
      if (!arguments.containsKey("isNoContents")) {
        return false;
      }
      return (boolean) arguments.get("isNoContents");
    }

    @SuppressWarnings("unchecked")
    @Override
    public boolean equals(Object object) {
      if (this == object) {
          return true;
      }
      if (object == null || getClass() != object.getClass()) {
          return false;
      }
      // getClass() is compared above, so an ActionProgram holding identical values is never equal
      // to an ActionContentDetail.
      ActionContentDetail that = (ActionContentDetail) object;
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
      // Presence matters even though getArguments hides it. An action with setIsNoContents(false)
      // and one without it produce the same bundle, yet they are not equal, while their hashCodes
      // match.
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
      // Folds the 64-bit pos into 32 bits by XORing its high and low halves, the same way
      // Long.hashCode does. For example, pos = 4294967296 gives 4294967296 ^ 1 = 4294967297, which
      // truncates to 1.
      result = 31 * result + (int) (getPos() ^ (getPos() >>> 32));
      result = 31 * result + (getIsNoContents() ? 1 : 0);
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      return "ActionContentDetail(actionId=" + getActionId() + "){"
          + "contentId=" + getContentId()
          + ", autoPlay=" + getAutoPlay()
          + ", recommendingId=" + getRecommendingId()
          + ", recommendedBy=" + getRecommendedBy()
          + ", referer=" + getReferer()
          + ", pos=" + getPos()
          + ", isNoContents=" + getIsNoContents()
          + "}";
    }
  }

  public static class ActionProgram implements NavDirections {
    private final HashMap arguments = new HashMap();

    /**
     * Stores the same keys in the same order as ActionContentDetail, with the same null checks, so
     * both actions produce bundles of the same shape.
     */
    @SuppressWarnings("unchecked")
    private ActionProgram(@NonNull String contentId, boolean autoPlay,
        @Nullable String recommendingId, @Nullable String recommendedBy,
        @NonNull String referer, long pos) {
      if (contentId == null) {
        throw new IllegalArgumentException("Argument \"contentId\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("contentId", contentId);
      this.arguments.put("autoPlay", autoPlay);
      this.arguments.put("recommendingId", recommendingId);
      this.arguments.put("recommendedBy", recommendedBy);
      if (referer == null) {
        throw new IllegalArgumentException("Argument \"referer\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("referer", referer);
      this.arguments.put("pos", pos);
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public ActionProgram setContentId(@NonNull String contentId) {
      if (contentId == null) {
        throw new IllegalArgumentException("Argument \"contentId\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("contentId", contentId);
      return this;
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public ActionProgram setAutoPlay(boolean autoPlay) {
      this.arguments.put("autoPlay", autoPlay);
      return this;
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public ActionProgram setRecommendingId(@Nullable String recommendingId) {
      this.arguments.put("recommendingId", recommendingId);
      return this;
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public ActionProgram setRecommendedBy(@Nullable String recommendedBy) {
      this.arguments.put("recommendedBy", recommendedBy);
      return this;
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public ActionProgram setReferer(@NonNull String referer) {
      if (referer == null) {
        throw new IllegalArgumentException("Argument \"referer\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("referer", referer);
      return this;
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public ActionProgram setPos(long pos) {
      this.arguments.put("pos", pos);
      return this;
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public ActionProgram setIsNoContents(boolean isNoContents) {
      // As in ActionContentDetail, this is the only way isNoContents enters the map; otherwise it
      // defaults to false.
      this.arguments.put("isNoContents", isNoContents);
      return this;
    }

    @Override
    @SuppressWarnings("unchecked")
    public int getActionId() {
      // This action id is the only thing in the bundle contract that separates this action from
      // ActionContentDetail.
      return R.id.action_program;
    }

    @SuppressWarnings("unchecked")
    @Override
    @NonNull
    public Bundle getArguments() {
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
      }
      if (arguments.containsKey("recommendedBy")) {
        String recommendedBy = (String) arguments.get("recommendedBy");
        __result.putString("recommendedBy", recommendedBy);
      }
      if (arguments.containsKey("referer")) {
        String referer = (String) arguments.get("referer");
        __result.putString("referer", referer);
      }
      if (arguments.containsKey("pos")) {
        long pos = (long) arguments.get("pos");
        __result.putLong("pos", pos);
      }
      if (arguments.containsKey("isNoContents")) {
        boolean isNoContents = (boolean) arguments.get("isNoContents");
        __result.putBoolean("isNoContents", isNoContents);
      } else {
        // The default false here matches getIsNoContents, so the sender and receiver see the same
        // value when it was never set.
        __result.putBoolean("isNoContents", false);
      }
      return __result;
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public String getContentId() {
      return (String) arguments.get("contentId");
    }

    @SuppressWarnings("unchecked")
    public boolean getAutoPlay() {
      return (boolean) arguments.get("autoPlay");
    }

    @SuppressWarnings("unchecked")
    @Nullable
    public String getRecommendingId() {
      return (String) arguments.get("recommendingId");
    }

    @SuppressWarnings("unchecked")
    @Nullable
    public String getRecommendedBy() {
      return (String) arguments.get("recommendedBy");
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public String getReferer() {
      return (String) arguments.get("referer");
    }

    @SuppressWarnings("unchecked")
    public long getPos() {
      // The long cast matches the Long stored in the constructor and in setPos; pos is always
      // present.
      return (long) arguments.get("pos");
    }

    @SuppressWarnings("unchecked")
    public boolean getIsNoContents() {
      // Falls back to the same default that getArguments() writes when the argument is unset
      if (!arguments.containsKey("isNoContents")) {
        return false;
      }
      return (boolean) arguments.get("isNoContents");
    }

    @SuppressWarnings("unchecked")
    @Override
    public boolean equals(Object object) {
      if (this == object) {
          return true;
      }
      if (object == null || getClass() != object.getClass()) {
          return false;
      }
      // After the class check, every argument is compared by presence and then by value, and the
      // action id is compared last.
      ActionProgram that = (ActionProgram) object;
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
      // Same pos folding as in ActionContentDetail. Identical values in the two classes hash alike
      // except for the differing action id term.
      result = 31 * result + (int) (getPos() ^ (getPos() >>> 32));
      result = 31 * result + (getIsNoContents() ? 1 : 0);
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      // Lists each getter value after the action id. isNoContents appears as false whether it was
      // never set or explicitly set to false.
      return "ActionProgram(actionId=" + getActionId() + "){"
          + "contentId=" + getContentId()
          + ", autoPlay=" + getAutoPlay()
          + ", recommendingId=" + getRecommendingId()
          + ", recommendedBy=" + getRecommendedBy()
          + ", referer=" + getReferer()
          + ", pos=" + getPos()
          + ", isNoContents=" + getIsNoContents()
          + "}";
    }
  }
}
