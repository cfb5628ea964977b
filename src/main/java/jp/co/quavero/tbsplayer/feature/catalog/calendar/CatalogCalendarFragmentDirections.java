/*
 * Describes the navigation actions that leave the catalog calendar screen, as NavDirections
 * objects for the AndroidX Navigation library. actionOther carries only an action id. The other
 * two static methods return chainable action objects that hold their destination arguments in a
 * HashMap keyed by argument name. contentId, autoPlay, referer and pos are stored when the object
 * is created, while recommendingId and recommendedBy are stored only if their setters are called.
 * getArguments copies the map into a Bundle for the navigator, and equals, hashCode and toString
 * all read values back through the typed getters.
 */
package jp.co.quavero.tbsplayer.feature.catalog.calendar;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

import java.util.HashMap;

import jp.co.quavero.tbsplayer.R;

public class CatalogCalendarFragmentDirections {
  /**
   * The private constructor leaves the static factory methods as the only way in; this class is
   * never instantiated.
   */
  private CatalogCalendarFragmentDirections() {
  }

  /**
   * The returned object carries R.id.action_other and no argument values.
   */
  public static NavDirections actionOther() {
    return new ActionOnlyNavDirections(R.id.action_other);
  }

  /**
   * contentId and referer must be non-null, or the action's constructor throws
   * IllegalArgumentException; the optional recommendation fields can be chained on afterwards with
   * the setters.
   */
  public static ActionCatalogCalenderToDetail actionCatalogCalenderToDetail(
      @NonNull String contentId, boolean autoPlay, @NonNull String referer, long pos) {
    return new ActionCatalogCalenderToDetail(contentId, autoPlay, referer, pos);
  }

  public static ActionCatalogCalenderToProgram actionCatalogCalenderToProgram(
      @NonNull String contentId, boolean autoPlay, @NonNull String referer, long pos) {
    return new ActionCatalogCalenderToProgram(contentId, autoPlay, referer, pos);
  }

  /**
   * Action to the program destination; each setter returns this, so a call such as
   * actionCatalogCalenderToProgram(id, false, ref, 0L).setRecommendedBy(r) can be chained before
   * the object is passed to navigation.
   */
  public static class ActionCatalogCalenderToProgram implements NavDirections {
    /**
     * Maps argument name to boxed value, with autoPlay held as Boolean and pos as Long; the
     * constructor always fills those two keys, which is what lets getAutoPlay and getPos unbox
     * them without finding a missing entry.
     */
    private final HashMap arguments = new HashMap();

    /**
     * Private, so instances come only from the outer factory method. The checks run in parameter
     * order: a null contentId throws before anything is stored, and a null referer throws after
     * contentId and autoPlay are already in the map, but in both cases no object reaches the
     * caller.
     */
    private ActionCatalogCalenderToProgram(@NonNull String contentId, boolean autoPlay,
        @NonNull String referer, long pos) {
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
     * Applies the same non-null rule as the constructor, so contentId can be replaced but never
     * cleared.
     */
    public ActionCatalogCalenderToProgram setContentId(@NonNull String contentId) {
      if (contentId == null) {
        throw new IllegalArgumentException("Argument \"contentId\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("contentId", contentId);
      return this;
    }

    public ActionCatalogCalenderToProgram setAutoPlay(boolean autoPlay) {
      this.arguments.put("autoPlay", autoPlay);
      return this;
    }

    /**
     * No null check: setRecommendingId(null) still stores the key with a null value, which
     * getArguments writes out exactly as if the setter had never been called.
     */
    public ActionCatalogCalenderToProgram setRecommendingId(String recommendingId) {
      this.arguments.put("recommendingId", recommendingId);
      return this;
    }

    public ActionCatalogCalenderToProgram setRecommendedBy(String recommendedBy) {
      this.arguments.put("recommendedBy", recommendedBy);
      return this;
    }

    public ActionCatalogCalenderToProgram setReferer(@NonNull String referer) {
      if (referer == null) {
        throw new IllegalArgumentException("Argument \"referer\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("referer", referer);
      return this;
    }

    /**
     * Any long is accepted, including negative values; no range is enforced here.
     */
    public ActionCatalogCalenderToProgram setPos(long pos) {
      this.arguments.put("pos", pos);
      return this;
    }

    @SuppressWarnings("unchecked")
    @Override
    public Bundle getArguments() {
      // A fresh Bundle is built on each call, so setter calls made later do not change a Bundle
      // that was already handed out.
      Bundle __outArguments = new Bundle();
      // contentId, autoPlay, referer and pos are always present after construction, so these
      // guarded copies always run for them.
      if (arguments.containsKey("contentId")) {
        String contentId = (String) arguments.get("contentId");
        __outArguments.putString("contentId", contentId);
      }
      if (arguments.containsKey("autoPlay")) {
        boolean autoPlay = (boolean) arguments.get("autoPlay");
        __outArguments.putBoolean("autoPlay", autoPlay);
      }
      if (arguments.containsKey("recommendingId")) {
        String recommendingId = (String) arguments.get("recommendingId");
        __outArguments.putString("recommendingId", recommendingId);
      } else {
        // An unset optional argument is still written as an explicit null, so the receiving side
        // always finds both recommendation keys in the Bundle.
        __outArguments.putString("recommendingId", null);
      }
      if (arguments.containsKey("recommendedBy")) {
        String recommendedBy = (String) arguments.get("recommendedBy");
        __outArguments.putString("recommendedBy", recommendedBy);
      } else {
        __outArguments.putString("recommendedBy", null);
      }
      if (arguments.containsKey("referer")) {
        String referer = (String) arguments.get("referer");
        __outArguments.putString("referer", referer);
      }
      if (arguments.containsKey("pos")) {
        long pos = (long) arguments.get("pos");
        __outArguments.putLong("pos", pos);
      }
      return __outArguments;
    }

    @Override
    public int getActionId() {
      // Names the navigation-graph action this object performs; equals also compares it and
      // hashCode mixes it in.
      return R.id.action_catalog_calender_to_program;
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public String getContentId() {
      // Can only return null if the map somehow lacked the key, since both the constructor and
      // setContentId reject null.
      return (String) arguments.get("contentId");
    }

    @SuppressWarnings("unchecked")
    public boolean getAutoPlay() {
      return (boolean) arguments.get("autoPlay");
    }

    @SuppressWarnings("unchecked")
    public String getRecommendingId() {
      // Returns null both when the setter was never called and when it was called with null.
      return (String) arguments.get("recommendingId");
    }

    @SuppressWarnings("unchecked")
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
      // Two actions are equal only when every argument is present in both maps with equal values,
      // or absent from both, and the action ids match. For example, if one object had
      // setRecommendingId(null) called and the other did not, both getters return null, but the
      // containsKey check makes the pair unequal.
      if (this == object) {
          return true;
      }
      // Uses getClass rather than instanceof, so a program action never equals a detail action
      // even when every argument matches.
      if (object == null || getClass() != object.getClass()) {
          return false;
      }
      ActionCatalogCalenderToProgram that = (ActionCatalogCalenderToProgram) object;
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
      // Folds the same values equals compares with the usual multiplier of 31, so equal actions
      // always get equal hashes. Whether an optional key is present is not hashed, so actions that
      // differ only in that respect share a hash while still being unequal.
      int result = 1;
      result = 31 * result + (getContentId() != null ? getContentId().hashCode() : 0);
      result = 31 * result + (getAutoPlay() ? 1 : 0);
      result = 31 * result + (getRecommendingId() != null ? getRecommendingId().hashCode() : 0);
      result = 31 * result + (getRecommendedBy() != null ? getRecommendedBy().hashCode() : 0);
      result = 31 * result + (getReferer() != null ? getReferer().hashCode() : 0);
      // Reduces the 64-bit pos to 32 bits by XOR-ing its high and low halves, the same mix
      // Long.hashCode uses; for example, pos = 4294967297 (2^32 + 1) gives 0x100000001 ^ 1 =
      // 0x100000000, which casts to 0.
      result = 31 * result + (int) (getPos() ^ (getPos() >>> 32));
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      // Prints the action id followed by every argument read through the getters, with unset
      // optional fields shown as null.
      return "ActionCatalogCalenderToProgram(actionId=" + getActionId() + "){"
          + "contentId=" + getContentId()
          + ", autoPlay=" + getAutoPlay()
          + ", recommendingId=" + getRecommendingId()
          + ", recommendedBy=" + getRecommendedBy()
          + ", referer=" + getReferer()
          + ", pos=" + getPos()
          + "}";
    }
  }

  /**
   * Action to the detail destination, with the same arguments, null checks, Bundle layout,
   * equality and hashing as ActionCatalogCalenderToProgram; only the action id and the class name
   * in toString differ.
   */
  public static class ActionCatalogCalenderToDetail implements NavDirections {
    private final HashMap arguments = new HashMap();

    /**
     * Stores the four required arguments in the same order and with the same checks as the program
     * action's constructor, so a null referer throws after contentId and autoPlay have been put
     * into the map.
     */
    private ActionCatalogCalenderToDetail(@NonNull String contentId, boolean autoPlay,
        @NonNull String referer, long pos) {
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

    public ActionCatalogCalenderToDetail setContentId(@NonNull String contentId) {
      if (contentId == null) {
        throw new IllegalArgumentException("Argument \"contentId\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("contentId", contentId);
      return this;
    }

    public ActionCatalogCalenderToDetail setAutoPlay(boolean autoPlay) {
      this.arguments.put("autoPlay", autoPlay);
      return this;
    }

    /**
     * As with the program action, null is stored as a real entry, which still makes equals differ
     * from an object where this setter was never called.
     */
    public ActionCatalogCalenderToDetail setRecommendingId(String recommendingId) {
      this.arguments.put("recommendingId", recommendingId);
      return this;
    }

    public ActionCatalogCalenderToDetail setRecommendedBy(String recommendedBy) {
      this.arguments.put("recommendedBy", recommendedBy);
      return this;
    }

    /**
     * Rejects null exactly as the constructor does, so getReferer keeps its non-null contract
     * after any setter sequence.
     */
    public ActionCatalogCalenderToDetail setReferer(@NonNull String referer) {
      if (referer == null) {
        throw new IllegalArgumentException("Argument \"referer\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("referer", referer);
      return this;
    }

    public ActionCatalogCalenderToDetail setPos(long pos) {
      this.arguments.put("pos", pos);
      return this;
    }

    @SuppressWarnings("unchecked")
    @Override
    public Bundle getArguments() {
      // Each call makes a new Bundle, written under the same key names the map uses; the two
      // optional keys are always written, with null when unset.
      Bundle __outArguments = new Bundle();
      if (arguments.containsKey("contentId")) {
        String contentId = (String) arguments.get("contentId");
        __outArguments.putString("contentId", contentId);
      }
      if (arguments.containsKey("autoPlay")) {
        boolean autoPlay = (boolean) arguments.get("autoPlay");
        __outArguments.putBoolean("autoPlay", autoPlay);
      }
      if (arguments.containsKey("recommendingId")) {
        String recommendingId = (String) arguments.get("recommendingId");
        __outArguments.putString("recommendingId", recommendingId);
      } else {
        __outArguments.putString("recommendingId", null);
      }
      if (arguments.containsKey("recommendedBy")) {
        String recommendedBy = (String) arguments.get("recommendedBy");
        __outArguments.putString("recommendedBy", recommendedBy);
      } else {
        __outArguments.putString("recommendedBy", null);
      }
      if (arguments.containsKey("referer")) {
        String referer = (String) arguments.get("referer");
        __outArguments.putString("referer", referer);
      }
      if (arguments.containsKey("pos")) {
        long pos = (long) arguments.get("pos");
        __outArguments.putLong("pos", pos);
      }
      return __outArguments;
    }

    @Override
    public int getActionId() {
      // Keeps this action distinct from the program action when navigating, and is included in the
      // equality and hash computations below.
      return R.id.action_catalog_calender_to_detail;
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public String getContentId() {
      return (String) arguments.get("contentId");
    }

    @SuppressWarnings("unchecked")
    public boolean getAutoPlay() {
      // Unboxes the stored Boolean; the key is always present because the constructor puts it.
      return (boolean) arguments.get("autoPlay");
    }

    @SuppressWarnings("unchecked")
    public String getRecommendingId() {
      return (String) arguments.get("recommendingId");
    }

    @SuppressWarnings("unchecked")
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
      // A program action with identical arguments is rejected here by the class comparison.
      if (object == null || getClass() != object.getClass()) {
          return false;
      }
      ActionCatalogCalenderToDetail that = (ActionCatalogCalenderToDetail) object;
      // Key presence is compared before the values, so an explicitly stored null and an absent key
      // are told apart for the optional arguments.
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
      // pos is compared as a primitive long, so values that differ only in the high 32 bits are
      // still unequal, even though hashCode may fold them to the same value.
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
      // Same 31-based fold as the program action, so two actions with identical arguments but
      // different classes can share a hash while equals keeps them apart.
      int result = 1;
      result = 31 * result + (getContentId() != null ? getContentId().hashCode() : 0);
      result = 31 * result + (getAutoPlay() ? 1 : 0);
      result = 31 * result + (getRecommendingId() != null ? getRecommendingId().hashCode() : 0);
      result = 31 * result + (getRecommendedBy() != null ? getRecommendedBy().hashCode() : 0);
      result = 31 * result + (getReferer() != null ? getReferer().hashCode() : 0);
      result = 31 * result + (int) (getPos() ^ (getPos() >>> 32));
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      // Prints the same fields as the program action, labelled with this class's name.
      return "ActionCatalogCalenderToDetail(actionId=" + getActionId() + "){"
          + "contentId=" + getContentId()
          + ", autoPlay=" + getAutoPlay()
          + ", recommendingId=" + getRecommendingId()
          + ", recommendedBy=" + getRecommendedBy()
          + ", referer=" + getReferer()
          + ", pos=" + getPos()
          + "}";
    }
  }
}
