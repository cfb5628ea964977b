/*
 * Builds the navigation actions that leave the user-query catalog screen, one for each of two
 * destinations, and both carry the same six arguments. A static factory method takes the four
 * required values. The action class stores them in a raw HashMap keyed by argument name, and
 * chained setters may overwrite them or add the two optional recommendation strings. The
 * navigation library then reads getArguments(), which copies the map into a Bundle, and
 * getActionId(), which names the action's resource ID. equals, hashCode and toString read the same
 * map through the typed getters.
 */
package jp.co.quavero.tbsplayer.feature.catalog.user.query;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.navigation.NavDirections;

import java.util.HashMap;

import jp.co.quavero.tbsplayer.R;

public class CatalogUserQueryFragmentDirections {
  /**
   * Private, so the class is reached only through its static factory methods.
   */
  private CatalogUserQueryFragmentDirections() {
  }

  /**
   * Returns a new action to the program destination. A null contentId or referer raises
   * IllegalArgumentException from the constructor, and the two recommendation strings stay unset
   * until their setters are called.
   */
  @NonNull
  public static ActionCatalogUserQueryToProgram actionCatalogUserQueryToProgram(
      @NonNull String contentId, boolean autoPlay, @NonNull String referer, long pos) {
    return new ActionCatalogUserQueryToProgram(contentId, autoPlay, referer, pos);
  }

  /**
   * Same contract as the program factory above, but the returned action targets the detail
   * destination.
   */
  @NonNull
  public static ActionCatalogUserQueryToDetail actionCatalogUserQueryToDetail(
      @NonNull String contentId, boolean autoPlay, @NonNull String referer, long pos) {
    return new ActionCatalogUserQueryToDetail(contentId, autoPlay, referer, pos);
  }

  /**
   * Navigation action to the program destination. Instances are mutable, so a caller can adjust
   * arguments through the setters after creation and before passing the action to navigation.
   */
  public static class ActionCatalogUserQueryToProgram implements NavDirections {
    /**
     * Raw map from argument name to boxed value: contentId and referer are Strings, autoPlay is a
     * Boolean and pos is a Long. The two recommendation keys appear only after their setters run,
     * possibly with a null value.
     */
    private final HashMap arguments = new HashMap();

    private ActionCatalogUserQueryToProgram(@NonNull String contentId, boolean autoPlay,
        @NonNull String referer, long pos) {
      // Each null check runs before the matching put, so a failing call throws
      // IllegalArgumentException and no partly filled action ever reaches the caller.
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

    /**
     * Replaces the stored content ID and returns this same instance so calls can be chained. A
     * null throws IllegalArgumentException and leaves the previous value in place.
     */
    @NonNull
    public ActionCatalogUserQueryToProgram setContentId(@NonNull String contentId) {
      if (contentId == null) {
        throw new IllegalArgumentException("Argument \"contentId\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("contentId", contentId);
      return this;
    }

    @NonNull
    public ActionCatalogUserQueryToProgram setAutoPlay(boolean autoPlay) {
      this.arguments.put("autoPlay", autoPlay);
      return this;
    }

    /**
     * Stores the value even when it is null, which adds the key to the map. equals treats that as
     * different from never calling this setter, though getArguments writes null in both cases.
     */
    @NonNull
    public ActionCatalogUserQueryToProgram setRecommendingId(@Nullable String recommendingId) {
      this.arguments.put("recommendingId", recommendingId);
      return this;
    }

    @NonNull
    public ActionCatalogUserQueryToProgram setRecommendedBy(@Nullable String recommendedBy) {
      this.arguments.put("recommendedBy", recommendedBy);
      return this;
    }

    @NonNull
    public ActionCatalogUserQueryToProgram setReferer(@NonNull String referer) {
      if (referer == null) {
        throw new IllegalArgumentException("Argument \"referer\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("referer", referer);
      return this;
    }

    @NonNull
    public ActionCatalogUserQueryToProgram setPos(long pos) {
      this.arguments.put("pos", pos);
      return this;
    }

    /**
     * Builds a fresh Bundle on every call, so later setter calls do not alter a Bundle already
     * returned.
     */
    @Override
    @SuppressWarnings("unchecked")
    @NonNull
    public Bundle getArguments() {
      Bundle __outBundle = new Bundle();
      // contentId, autoPlay, referer and pos are put by the constructor and no method removes a
      // key, so these four presence checks pass for every instance.
      if (arguments.containsKey("contentId")) {
        String contentId = (String) arguments.get("contentId");
        __outBundle.putString("contentId", contentId);
      }
      if (arguments.containsKey("autoPlay")) {
        boolean autoPlay = (boolean) arguments.get("autoPlay");
        __outBundle.putBoolean("autoPlay", autoPlay);
      }
      if (arguments.containsKey("recommendingId")) {
        String recommendingId = (String) arguments.get("recommendingId");
        __outBundle.putString("recommendingId", recommendingId);
      } else {
        __outBundle.putString("recommendingId", null);
      }
      if (arguments.containsKey("recommendedBy")) {
        String recommendedBy = (String) arguments.get("recommendedBy");
        __outBundle.putString("recommendedBy", recommendedBy);
      } else {
        __outBundle.putString("recommendedBy", null);
      }
      if (arguments.containsKey("referer")) {
        String referer = (String) arguments.get("referer");
        __outBundle.putString("referer", referer);
      }
      if (arguments.containsKey("pos")) {
        // Unboxes the stored Long before writing it with putLong.
        long pos = (long) arguments.get("pos");
        __outBundle.putLong("pos", pos);
      }
      return __outBundle;
    }

    /**
     * Getters read the map without a presence check; a cast of a missing String key yields null.
     */
    @SuppressWarnings("unchecked")
    @NonNull
    public String getContentId() {
      return (String) arguments.get("contentId");
    }

    @SuppressWarnings("unchecked")
    public boolean getAutoPlay() {
      // Unboxes the stored Boolean. The constructor always stores one, so the key is present on
      // every instance.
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

    @Override
    public boolean equals(Object object) {
      if (this == object) {
          return true;
      }
      if (object == null || getClass() != object.getClass()) {
          return false;
      }

      // Equal only when both objects are the same class, each key is present in both or absent in
      // both, the values match and the action IDs match. For example, two actions built from the
      // same four values, where only one had setRecommendedBy(null) called, differ in key presence
      // and are not equal.
      ActionCatalogUserQueryToProgram that = (ActionCatalogUserQueryToProgram) object;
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
      if (getActionId() != that.getActionId()) {
          return false;
      }
      return true;
    }

    /**
     * Combines the getter values with the multiply-by-31 scheme, using 0 for a null string and 1
     * or 0 for autoPlay. Key presence is ignored, so the two actions from the equals example share
     * a hash code, which is allowed for unequal objects.
     */
    @Override
    public int hashCode() {
      int result = 1;
      result = 31 * result + (getContentId() != null ? getContentId().hashCode() : 0);
      result = 31 * result + (getAutoPlay() ? 1 : 0);
      result = 31 * result + (getRecommendingId() != null ? getRecommendingId().hashCode() : 0);
      result = 31 * result + (getRecommendedBy() != null ? getRecommendedBy().hashCode() : 0);
      result = 31 * result + (getReferer() != null ? getReferer().hashCode() : 0);
      // Folds the 64-bit pos into an int by XORing its high and low halves. For pos 4294967301,
      // which is 0x100000005, the high half is 1, the XOR gives 0x100000004, and the int cast
      // keeps 4.
      result = 31 * result + (int) (getPos() ^ (getPos() >>> 32));
      result = 31 * result + getActionId();
      return result;
    }

    /**
     * Prints the action ID and every argument through the getters, so unset recommendation strings
     * show as null.
     */
    @Override
    public String toString() {
      return "ActionCatalogUserQueryToProgram(actionId=" + getActionId() + "){"
          + "contentId=" + getContentId()
          + ", autoPlay=" + getAutoPlay()
          + ", recommendingId=" + getRecommendingId()
          + ", recommendedBy=" + getRecommendedBy()
          + ", referer=" + getReferer()
          + ", pos=" + getPos()
          + "}";
    }

    /**
     * Resource ID that navigation uses to find this action in the navigation graph.
     */
    @Override
    public int getActionId() {
      return R.id.action_catalog_user_query_to_program;
    }
  }

  /**
   * Mirrors the program action key for key; only the class name used in equals and toString and
   * the resource ID from getActionId differ.
   */
  public static class ActionCatalogUserQueryToDetail implements NavDirections {
    /**
     * Same layout as the program action's map: four keys from the constructor, plus the
     * recommendation keys once set.
     */
    private final HashMap arguments = new HashMap();

    private ActionCatalogUserQueryToDetail(@NonNull String contentId, boolean autoPlay,
        @NonNull String referer, long pos) {
      // As in the program action, each check precedes its put, so a null contentId or referer
      // yields no object.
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

    @NonNull
    public ActionCatalogUserQueryToDetail setContentId(@NonNull String contentId) {
      if (contentId == null) {
        throw new IllegalArgumentException("Argument \"contentId\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("contentId", contentId);
      return this;
    }

    @NonNull
    public ActionCatalogUserQueryToDetail setAutoPlay(boolean autoPlay) {
      this.arguments.put("autoPlay", autoPlay);
      return this;
    }

    /**
     * Adds the key even for null, which equals distinguishes from the unset state.
     */
    @NonNull
    public ActionCatalogUserQueryToDetail setRecommendingId(@Nullable String recommendingId) {
      this.arguments.put("recommendingId", recommendingId);
      return this;
    }

    @NonNull
    public ActionCatalogUserQueryToDetail setRecommendedBy(@Nullable String recommendedBy) {
      this.arguments.put("recommendedBy", recommendedBy);
      return this;
    }

    @NonNull
    public ActionCatalogUserQueryToDetail setReferer(@NonNull String referer) {
      if (referer == null) {
        throw new IllegalArgumentException("Argument \"referer\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("referer", referer);
      return this;
    }

    @NonNull
    public ActionCatalogUserQueryToDetail setPos(long pos) {
      this.arguments.put("pos", pos);
      return this;
    }

    @Override
    @SuppressWarnings("unchecked")
    @NonNull
    public Bundle getArguments() {
      Bundle __outBundle = new Bundle();
      if (arguments.containsKey("contentId")) {
        String contentId = (String) arguments.get("contentId");
        __outBundle.putString("contentId", contentId);
      }
      if (arguments.containsKey("autoPlay")) {
        boolean autoPlay = (boolean) arguments.get("autoPlay");
        __outBundle.putBoolean("autoPlay", autoPlay);
      }
      // Writes null for an unset recommendation key so both keys always exist in the Bundle.
      if (arguments.containsKey("recommendingId")) {
        String recommendingId = (String) arguments.get("recommendingId");
        __outBundle.putString("recommendingId", recommendingId);
      } else {
        __outBundle.putString("recommendingId", null);
      }
      if (arguments.containsKey("recommendedBy")) {
        String recommendedBy = (String) arguments.get("recommendedBy");
        __outBundle.putString("recommendedBy", recommendedBy);
      } else {
        __outBundle.putString("recommendedBy", null);
      }
      if (arguments.containsKey("referer")) {
        String referer = (String) arguments.get("referer");
        __outBundle.putString("referer", referer);
      }
      if (arguments.containsKey("pos")) {
        long pos = (long) arguments.get("pos");
        __outBundle.putLong("pos", pos);
      }
      return __outBundle;
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public String getContentId() {
      return (String) arguments.get("contentId");
    }

    @SuppressWarnings("unchecked")
    public boolean getAutoPlay() {
      // Safe to unbox because the constructor always stores autoPlay.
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

    @Override
    public boolean equals(Object object) {
      if (this == object) {
          return true;
      }
      if (object == null || getClass() != object.getClass()) {
          return false;
      }

      // Compares key presence first and then value for each of the six arguments, then the action
      // ID.
      ActionCatalogUserQueryToDetail that = (ActionCatalogUserQueryToDetail) object;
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
      // Same high-half XOR fold of pos as in the program action.
      result = 31 * result + (int) (getPos() ^ (getPos() >>> 32));
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      return "ActionCatalogUserQueryToDetail(actionId=" + getActionId() + "){"
          + "contentId=" + getContentId()
          + ", autoPlay=" + getAutoPlay()
          + ", recommendingId=" + getRecommendingId()
          + ", recommendedBy=" + getRecommendedBy()
          + ", referer=" + getReferer()
          + ", pos=" + getPos()
          + "}";
    }

    /**
     * Resource ID of the detail action; this is the value that separates it from the program
     * action in equals and hashCode.
     */
    @Override
    public int getActionId() {
      return R.id.action_catalog_user_query_to_detail;
    }
  }
}
