/*
 * Defines three Jetpack Navigation NavDirections classes, each pairing a fixed action resource id
 * with named arguments kept in a per-instance map. Callers get instances only through the static
 * methods, and may then chain setters. getArguments copies the map into a new Bundle and writes a
 * false default for the optional isNoContents flag. ActionProgramSelf and ActionProgramToDetail
 * take the same seven arguments and require contentId and referer;
 * ActionProgramToCatalogContentManagement takes one required program id. equals, hashCode and
 * toString are built from the same map plus the action id.
 */
package jp.co.quavero.tbsplayer.feature.program;

import android.os.Bundle;

import androidx.navigation.NavDirections;

import java.util.HashMap;

import jp.co.quavero.tbsplayer.R;

public class ProgramFragmentDirections {
  /**
   * The private constructor means the outer class cannot be instantiated; it only groups the
   * static factory methods and nested action classes.
   */
  private ProgramFragmentDirections() {
  }

  /**
   * Returns a new ActionProgramSelf holding all six arguments. It throws IllegalArgumentException
   * when contentId or referer is null, while recommendingId and recommendedBy may be null.
   * isNoContents is not set here and can only be added through setIsNoContents.
   */
  public static ActionProgramSelf actionProgramSelf(String contentId, boolean autoPlay,
      String recommendingId, String recommendedBy, String referer, long pos) {
    return new ActionProgramSelf(contentId, autoPlay, recommendingId, recommendedBy, referer, pos);
  }

  /**
   * Takes the same arguments and null rules as actionProgramSelf, but the result carries the
   * action id R.id.action_program_to_detail.
   */
  public static ActionProgramToDetail actionProgramToDetail(String contentId, boolean autoPlay,
      String recommendingId, String recommendedBy, String referer, long pos) {
    return new ActionProgramToDetail(contentId, autoPlay, recommendingId, recommendedBy, referer, pos);
  }

  /**
   * Wraps the single required program id; a null value throws IllegalArgumentException.
   */
  public static ActionProgramToCatalogContentManagement actionProgramToCatalogContentManagement(
      String programId) {
    return new ActionProgramToCatalogContentManagement(programId);
  }

  /**
   * NavDirections for action R.id.action_program_self. Arguments stay in a map until getArguments
   * copies them into a Bundle, so setters can still change them after construction.
   */
  public static class ActionProgramSelf implements NavDirections {
    /**
     * Raw map from argument name to boxed value. The key strings here are the same ones used as
     * Bundle keys in getArguments, so a key renamed in one place but not the other silently drops
     * that argument.
     */
    private final HashMap arguments = new HashMap();

    private ActionProgramSelf(String contentId, boolean autoPlay, String recommendingId,
        String recommendedBy, String referer, long pos) {
      // Each required argument is null-checked right before its put. On failure the constructor
      // throws, so the partly filled map is never reachable.
      if (contentId == null) {
        throw new IllegalArgumentException("Argument \"contentId\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("contentId", contentId);
      // autoPlay and pos are stored autoboxed as Boolean and Long. The constructor always stores
      // both, so the unboxing casts in getAutoPlay and getPos always find a value.
      this.arguments.put("autoPlay", autoPlay);
      // recommendingId and recommendedBy are stored even when null, so containsKey is true for
      // them and getArguments writes a null string under their keys.
      this.arguments.put("recommendingId", recommendingId);
      this.arguments.put("recommendedBy", recommendedBy);
      if (referer == null) {
        throw new IllegalArgumentException("Argument \"referer\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("referer", referer);
      this.arguments.put("pos", pos);
    }

    /**
     * Setters replace one entry and return this so they can be chained after the static factory,
     * e.g. actionProgramSelf(...).setIsNoContents(true).
     */
    public ActionProgramSelf setContentId(String contentId) {
      if (contentId == null) {
        throw new IllegalArgumentException("Argument \"contentId\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("contentId", contentId);
      return this;
    }

    public ActionProgramSelf setAutoPlay(boolean autoPlay) {
      this.arguments.put("autoPlay", autoPlay);
      return this;
    }

    public ActionProgramSelf setRecommendingId(String recommendingId) {
      this.arguments.put("recommendingId", recommendingId);
      return this;
    }

    public ActionProgramSelf setRecommendedBy(String recommendedBy) {
      this.arguments.put("recommendedBy", recommendedBy);
      return this;
    }

    public ActionProgramSelf setReferer(String referer) {
      if (referer == null) {
        throw new IllegalArgumentException("Argument \"referer\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("referer", referer);
      return this;
    }

    public ActionProgramSelf setPos(long pos) {
      this.arguments.put("pos", pos);
      return this;
    }

    /**
     * isNoContents is the only argument with no constructor parameter; until this is called its
     * key is absent from the map.
     */
    public ActionProgramSelf setIsNoContents(boolean isNoContents) {
      this.arguments.put("isNoContents", isNoContents);
      return this;
    }

    @Override
    @SuppressWarnings("unchecked")
    public Bundle getArguments() {
      // Builds a fresh Bundle from the current map on each call, so values changed by setters
      // after an earlier call show up in the next one.
      Bundle __outArguments = new Bundle();
      // Each key is copied only if present. For the six constructor arguments the check always
      // passes, since the constructor stores all of them.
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
      }
      if (arguments.containsKey("recommendedBy")) {
        String recommendedBy = (String) arguments.get("recommendedBy");
        __outArguments.putString("recommendedBy", recommendedBy);
      }
      if (arguments.containsKey("referer")) {
        String referer = (String) arguments.get("referer");
        __outArguments.putString("referer", referer);
      }
      if (arguments.containsKey("pos")) {
        long pos = (long) arguments.get("pos");
        __outArguments.putLong("pos", pos);
      }
      // When isNoContents was never set, false is written explicitly, so the Bundle always
      // contains this key.
      if (arguments.containsKey("isNoContents")) {
        boolean isNoContents = (boolean) arguments.get("isNoContents");
        __outArguments.putBoolean("isNoContents", isNoContents);
      } else {
        __outArguments.putBoolean("isNoContents", false);
      }
      return __outArguments;
    }

    @SuppressWarnings("unchecked")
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
    public String getReferer() {
      return (String) arguments.get("referer");
    }

    @SuppressWarnings("unchecked")
    public long getPos() {
      return (long) arguments.get("pos");
    }

    @SuppressWarnings("unchecked")
    public boolean getIsNoContents() {
      // Returns false when isNoContents was never set, matching the default written by
      // getArguments.
      return arguments.containsKey("isNoContents") && (boolean) arguments.get("isNoContents");
    }

    /**
     * Two actions are equal only if the action ids match and, for every argument, both have or
     * both lack the key and the values match. Because key presence is compared, an action whose
     * isNoContents was never set is not equal to one where it was set to false, even though both
     * produce the same Bundle.
     */
    @Override
    public boolean equals(Object object) {
      if (this == object) {
          return true;
      }
      if (object == null || getClass() != object.getClass()) {
          return false;
      }
      ActionProgramSelf that = (ActionProgramSelf) object;
      if (arguments.containsKey("contentId") != that.arguments.containsKey("contentId")) {
        return false;
      }
      // Null-aware comparison: two null values count as equal, while a null and a non-null value
      // do not.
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
      // Folds every argument in with the multiply-by-31 scheme, in the same order equals checks
      // them. The two isNoContents cases that equals tells apart both add 0 here; that still meets
      // the hashCode contract, since unequal objects may share a hash.
      int result = 1;
      result = 31 * result + (getContentId() != null ? getContentId().hashCode() : 0);
      result = 31 * result + (getAutoPlay() ? 1 : 0);
      result = 31 * result + (getRecommendingId() != null ? getRecommendingId().hashCode() : 0);
      result = 31 * result + (getRecommendedBy() != null ? getRecommendedBy().hashCode() : 0);
      result = 31 * result + (getReferer() != null ? getReferer().hashCode() : 0);
      // Folds the 64-bit pos into an int by XOR of its high and low halves. For example, pos
      // 4294967296 (high half 1, low half 0) gives 1, and pos 5 gives 5.
      result = 31 * result + (int)(getPos() ^ (getPos() >>> 32));
      result = 31 * result + (getIsNoContents() ? 1 : 0);
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      // Reads every argument through its getter. The two unboxing getters always have stored
      // values, and getIsNoContents falls back to false when unset.
      return "ActionProgramSelf(actionId=" + getActionId() + "){"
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
      // NavController.navigate(NavDirections) resolves its target from this id; it is fixed for
      // the class and also takes part in equals and hashCode.
      return R.id.action_program_self;
    }
  }

  /**
   * Uses the same argument set, null rules and isNoContents default as ActionProgramSelf and
   * differs only in its action id. Because of the getClass check, equals never matches an instance
   * of the other class even with identical arguments.
   */
  public static class ActionProgramToDetail implements NavDirections {
    private final HashMap arguments = new HashMap();

    /**
     * contentId and referer are null-checked as in ActionProgramSelf; the other four arguments are
     * stored without checks.
     */
    private ActionProgramToDetail(String contentId, boolean autoPlay, String recommendingId,
        String recommendedBy, String referer, long pos) {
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

    public ActionProgramToDetail setContentId(String contentId) {
      if (contentId == null) {
        throw new IllegalArgumentException("Argument \"contentId\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("contentId", contentId);
      return this;
    }

    public ActionProgramToDetail setAutoPlay(boolean autoPlay) {
      this.arguments.put("autoPlay", autoPlay);
      return this;
    }

    public ActionProgramToDetail setRecommendingId(String recommendingId) {
      this.arguments.put("recommendingId", recommendingId);
      return this;
    }

    public ActionProgramToDetail setRecommendedBy(String recommendedBy) {
      this.arguments.put("recommendedBy", recommendedBy);
      return this;
    }

    public ActionProgramToDetail setReferer(String referer) {
      if (referer == null) {
        throw new IllegalArgumentException("Argument \"referer\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("referer", referer);
      return this;
    }

    public ActionProgramToDetail setPos(long pos) {
      this.arguments.put("pos", pos);
      return this;
    }

    public ActionProgramToDetail setIsNoContents(boolean isNoContents) {
      this.arguments.put("isNoContents", isNoContents);
      return this;
    }

    @Override
    @SuppressWarnings("unchecked")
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
      }
      if (arguments.containsKey("recommendedBy")) {
        String recommendedBy = (String) arguments.get("recommendedBy");
        __outArguments.putString("recommendedBy", recommendedBy);
      }
      if (arguments.containsKey("referer")) {
        String referer = (String) arguments.get("referer");
        __outArguments.putString("referer", referer);
      }
      if (arguments.containsKey("pos")) {
        long pos = (long) arguments.get("pos");
        __outArguments.putLong("pos", pos);
      }
      // As in ActionProgramSelf, an unset isNoContents is written as false, so the Bundle always
      // carries this key.
      if (arguments.containsKey("isNoContents")) {
        boolean isNoContents = (boolean) arguments.get("isNoContents");
        __outArguments.putBoolean("isNoContents", isNoContents);
      } else {
        __outArguments.putBoolean("isNoContents", false);
      }
      return __outArguments;
    }

    @SuppressWarnings("unchecked")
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
    public String getReferer() {
      return (String) arguments.get("referer");
    }

    @SuppressWarnings("unchecked")
    public long getPos() {
      return (long) arguments.get("pos");
    }

    @SuppressWarnings("unchecked")
    public boolean getIsNoContents() {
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
      ActionProgramToDetail that = (ActionProgramToDetail) object;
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
      // Uses the same high/low XOR fold of pos as ActionProgramSelf.
      result = 31 * result + (int)(getPos() ^ (getPos() >>> 32));
      result = 31 * result + (getIsNoContents() ? 1 : 0);
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      return "ActionProgramToDetail(actionId=" + getActionId() + "){"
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
      // This id is the only value that separates this action's navigation target from
      // ActionProgramSelf's.
      return R.id.action_program_to_detail;
    }
  }

  /**
   * Holds one required argument under the key "program_id" with an underscore, while the Java
   * methods say programId. The map, the Bundle and the error messages all use the underscore form.
   */
  public static class ActionProgramToCatalogContentManagement implements NavDirections {
    private final HashMap arguments = new HashMap();

    private ActionProgramToCatalogContentManagement(String programId) {
      if (programId == null) {
        throw new IllegalArgumentException("Argument \"program_id\" is marked as non-null but was passed a null value.");
      }
      // Once stored, the key can only be replaced with another non-null value, so it is present
      // and non-null for the object's whole life.
      this.arguments.put("program_id", programId);
    }

    public ActionProgramToCatalogContentManagement setProgramId(String programId) {
      if (programId == null) {
        throw new IllegalArgumentException("Argument \"program_id\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("program_id", programId);
      return this;
    }

    @Override
    @SuppressWarnings("unchecked")
    public Bundle getArguments() {
      Bundle __outArguments = new Bundle();
      // This check always passes after construction, so the Bundle always carries a non-null
      // program_id.
      if (arguments.containsKey("program_id")) {
        String programId = (String) arguments.get("program_id");
        __outArguments.putString("program_id", programId);
      }
      return __outArguments;
    }

    @SuppressWarnings("unchecked")
    public String getProgramId() {
      return (String) arguments.get("program_id");
    }

    @Override
    public boolean equals(Object object) {
      if (this == object) {
          return true;
      }
      if (object == null || getClass() != object.getClass()) {
          return false;
      }
      ActionProgramToCatalogContentManagement that = (ActionProgramToCatalogContentManagement) object;
      // With a single argument, equality reduces to matching program id and action id.
      if (arguments.containsKey("program_id") != that.arguments.containsKey("program_id")) {
        return false;
      }
      if (getProgramId() != null ? !getProgramId().equals(that.getProgramId()) : that.getProgramId() != null) {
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
      // Starting from 1, the result is 31 * (31 + programId hash) + action id.
      result = 31 * result + (getProgramId() != null ? getProgramId().hashCode() : 0);
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      return "ActionProgramToCatalogContentManagement(actionId=" + getActionId() + "){"
          + "programId=" + getProgramId()
          + "}";
    }

    @Override
    public int getActionId() {
      // Action id that NavController uses to resolve the catalog content management target.
      return R.id.action_program_to_catalog_content_management;
    }
  }
}
