/*
 * Builds navigation directions out of the catalog ranking screen: two argument-carrying actions,
 * to program and to detail, and a plain action with no arguments. Each action keeps its arguments
 * in a HashMap keyed by argument name. The factory methods demand contentId, autoPlay, referer and
 * pos up front, and chained setters replace those or add the optional recommendingId and
 * recommendedBy. getArguments copies the map into a Bundle for navigation, and equals, hashCode
 * and toString all read through the same getters.
 */
package jp.co.quavero.tbsplayer.feature.catalog.ranking;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

import java.util.HashMap;

import jp.co.quavero.tbsplayer.R;

public class CatalogRankingFragmentDirections {
  /**
   * Private constructor, because the class only serves as a holder for static factory methods.
   */
  private CatalogRankingFragmentDirections() {
  }

  /**
   * Returns the concrete action type rather than NavDirections, so callers can chain the optional
   * setters before navigating.
   */
  public static ActionCatalogRankingToProgram actionCatalogRankingToProgram(
      @NonNull String contentId, boolean autoPlay, @NonNull String referer, long pos) {
    return new ActionCatalogRankingToProgram(contentId, autoPlay, referer, pos);
  }

  public static ActionCatalogRankingToDetail actionCatalogRankingToDetail(
      @NonNull String contentId, boolean autoPlay, @NonNull String referer, long pos) {
    return new ActionCatalogRankingToDetail(contentId, autoPlay, referer, pos);
  }

  /**
   * Wraps only the R.id.action_other id, so no arguments travel with this action.
   */
  public static NavDirections actionOther() {
    return new ActionOnlyNavDirections(R.id.action_other);
  }

  /**
   * Action to the program screen. The four required arguments are always present from construction
   * on, and the two recommendation values are present only after their setters run.
   */
  public static class ActionCatalogRankingToProgram implements NavDirections {
    /**
     * Raw map holding String, boxed Boolean and boxed Long values under fixed keys. Whether a key
     * is present matters to both getArguments and equals, not just its value.
     */
    private final HashMap arguments = new HashMap();

    private ActionCatalogRankingToProgram(@NonNull String contentId, boolean autoPlay,
        @NonNull String referer, long pos) {
      // Throws IllegalArgumentException before anything is stored, so contentId and referer can
      // never be null in the map, whether they come from here or from the setters.
      if (contentId == null) {
        throw new IllegalArgumentException("Argument \"contentId\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("contentId", contentId);
      // autoPlay and pos are autoboxed to Boolean and Long here, and the getters unbox them back
      // with casts.
      this.arguments.put("autoPlay", autoPlay);
      if (referer == null) {
        throw new IllegalArgumentException("Argument \"referer\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("referer", referer);
      this.arguments.put("pos", pos);
    }

    @NonNull
    public ActionCatalogRankingToProgram setContentId(@NonNull String contentId) {
      if (contentId == null) {
        throw new IllegalArgumentException("Argument \"contentId\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("contentId", contentId);
      return this;
    }

    @NonNull
    public ActionCatalogRankingToProgram setAutoPlay(boolean autoPlay) {
      this.arguments.put("autoPlay", autoPlay);
      return this;
    }

    @NonNull
    public ActionCatalogRankingToProgram setRecommendingId(String recommendingId) {
      // No null check: null is accepted and stored, which makes the key present with a null value.
      this.arguments.put("recommendingId", recommendingId);
      return this;
    }

    @NonNull
    public ActionCatalogRankingToProgram setRecommendedBy(String recommendedBy) {
      this.arguments.put("recommendedBy", recommendedBy);
      return this;
    }

    @NonNull
    public ActionCatalogRankingToProgram setReferer(@NonNull String referer) {
      if (referer == null) {
        throw new IllegalArgumentException("Argument \"referer\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("referer", referer);
      return this;
    }

    @NonNull
    public ActionCatalogRankingToProgram setPos(long pos) {
      this.arguments.put("pos", pos);
      return this;
    }

    @Override
    @SuppressWarnings("unchecked")
    @NonNull
    public Bundle getArguments() {
      // The four required keys are always set by the constructor, so their containsKey tests
      // always pass. For the two optional keys, absence is written as an explicit null.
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
        // Example: if setRecommendingId is never called, the Bundle still holds "recommendingId"
        // mapped to null, exactly as if setRecommendingId(null) had been called. The receiver
        // therefore always finds the key.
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
        // The cast unboxes the stored Long. This holds because only the constructor and setPos
        // write "pos", and both store a long.
        long pos = (long) arguments.get("pos");
        __outArguments.putLong("pos", pos);
      }
      return __outArguments;
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public String getContentId() {
      return (String) arguments.get("contentId");
    }

    @SuppressWarnings("unchecked")
    public boolean getAutoPlay() {
      // Unboxes the stored Boolean. The constructor always puts "autoPlay", so the value is never
      // missing here.
      return (boolean) arguments.get("autoPlay");
    }

    @SuppressWarnings("unchecked")
    public String getRecommendingId() {
      // Returns null both when the setter was never called and when it was called with null. Only
      // containsKey can tell these two cases apart.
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
      if (object == null || getClass() != object.getClass()) {
          return false;
      }
      ActionCatalogRankingToProgram that = (ActionCatalogRankingToProgram) object;
      // Key presence is compared before values. An action that never had setRecommendingId called
      // therefore differs from one given setRecommendingId(null), even though both getters return
      // null and both hash the same.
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
      // Both sides are the same class here, so their action ids always match. The check is kept so
      // the comparison covers every field.
      if (getActionId() != that.getActionId()) {
        return false;
      }
      return true;
    }

    @Override
    public int hashCode() {
      int result = 1;
      // Hashes are combined with the multiplier 31, starting from 1, and a null string contributes
      // 0.
      result = 31 * result + (getContentId() != null ? getContentId().hashCode() : 0);
      result = 31 * result + (getAutoPlay() ? 1 : 0);
      result = 31 * result + (getRecommendingId() != null ? getRecommendingId().hashCode() : 0);
      result = 31 * result + (getRecommendedBy() != null ? getRecommendedBy().hashCode() : 0);
      result = 31 * result + (getReferer() != null ? getReferer().hashCode() : 0);
      // Folds the long's high and low halves together with XOR. Example: for pos = 4294967297
      // (2^32 + 1), both halves are 1, so this term contributes 0, the same as pos = 0.
      result = 31 * result + (int) (getPos() ^ (getPos() >>> 32));
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      // Lists the action id and every argument, and a null optional value prints as "null".
      return "ActionCatalogRankingToProgram(actionId=" + getActionId() + "){"
          + "contentId=" + getContentId()
          + ", autoPlay=" + getAutoPlay()
          + ", recommendingId=" + getRecommendingId()
          + ", recommendedBy=" + getRecommendedBy()
          + ", referer=" + getReferer()
          + ", pos=" + getPos()
          + "}";
    }

    @Override
    public int getActionId() {
      // The resource id that names this action in the navigation graph. It is also the value
      // compared in equals and mixed into hashCode.
      return R.id.action_catalog_ranking_to_program;
    }
  }

  /**
   * Action to the detail screen. It has the same arguments, null checks, Bundle rules and equality
   * as the program action, and only its action id and name differ.
   */
  public static class ActionCatalogRankingToDetail implements NavDirections {
    /**
     * Same keyed storage as the program action, holding String, boxed Boolean and boxed Long
     * values.
     */
    private final HashMap arguments = new HashMap();

    private ActionCatalogRankingToDetail(@NonNull String contentId, boolean autoPlay,
        @NonNull String referer, long pos) {
      if (contentId == null) {
        throw new IllegalArgumentException("Argument \"contentId\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("contentId", contentId);
      this.arguments.put("autoPlay", autoPlay);
      // referer is checked only after contentId and autoPlay are stored, but a throw discards the
      // whole object anyway.
      if (referer == null) {
        throw new IllegalArgumentException("Argument \"referer\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("referer", referer);
      this.arguments.put("pos", pos);
    }

    @NonNull
    public ActionCatalogRankingToDetail setContentId(@NonNull String contentId) {
      if (contentId == null) {
        throw new IllegalArgumentException("Argument \"contentId\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("contentId", contentId);
      return this;
    }

    @NonNull
    public ActionCatalogRankingToDetail setAutoPlay(boolean autoPlay) {
      this.arguments.put("autoPlay", autoPlay);
      return this;
    }

    @NonNull
    public ActionCatalogRankingToDetail setRecommendingId(String recommendingId) {
      this.arguments.put("recommendingId", recommendingId);
      return this;
    }

    @NonNull
    public ActionCatalogRankingToDetail setRecommendedBy(String recommendedBy) {
      this.arguments.put("recommendedBy", recommendedBy);
      return this;
    }

    @NonNull
    public ActionCatalogRankingToDetail setReferer(@NonNull String referer) {
      if (referer == null) {
        throw new IllegalArgumentException("Argument \"referer\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("referer", referer);
      return this;
    }

    @NonNull
    public ActionCatalogRankingToDetail setPos(long pos) {
      this.arguments.put("pos", pos);
      return this;
    }

    @Override
    @SuppressWarnings("unchecked")
    @NonNull
    public Bundle getArguments() {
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
        // Absent optional keys are written as null here too, so both detail Bundles and program
        // Bundles always carry the recommendation keys.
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
      if (object == null || getClass() != object.getClass()) {
          return false;
      }
      ActionCatalogRankingToDetail that = (ActionCatalogRankingToDetail) object;
      // Presence is compared before values for each key, so setting an optional value to null
      // differs from never setting it.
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
      // Same combining scheme as the program action. Equal arguments give equal hashes across the
      // two classes except for the action id term.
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
      return "ActionCatalogRankingToDetail(actionId=" + getActionId() + "){"
          + "contentId=" + getContentId()
          + ", autoPlay=" + getAutoPlay()
          + ", recommendingId=" + getRecommendingId()
          + ", recommendedBy=" + getRecommendedBy()
          + ", referer=" + getReferer()
          + ", pos=" + getPos()
          + "}";
    }

    @Override
    public int getActionId() {
      // Differs from the program action's id, so the two actions are never equal even with
      // identical arguments, because getClass already differs.
      return R.id.action_catalog_ranking_to_detail;
    }
  }
}
