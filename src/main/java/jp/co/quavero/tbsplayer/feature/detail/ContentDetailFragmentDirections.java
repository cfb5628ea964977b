/*
 * Builds the navigation requests that leave the content detail screen: each static factory returns
 * an object pairing one action resource id with the arguments to send along it. Argument objects
 * keep their values in a private map keyed by argument name; required strings are rejected when
 * null, both at construction and in setters. The navigation library reads the action id through
 * getActionId and the values through getArguments, which copies the map into a new Bundle. The
 * detail, program and program fallback actions carry the same seven arguments and differ only in
 * their action id. The questionnaire action carries none.
 */
package jp.co.quavero.tbsplayer.feature.detail;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

import java.util.HashMap;

import jp.co.quavero.tbsplayer.R;

/**
 * Only a namespace for the static factories below and the nested argument classes; nothing here
 * holds state.
 */
public class ContentDetailFragmentDirections {
  /**
   * Private so the class cannot be instantiated; callers use only the static methods.
   */
  private ContentDetailFragmentDirections() {
  }

  /**
   * Builds the action that opens the detail screen again, for another item, with the given
   * arguments; isNoContents is not a parameter and can only be added afterwards with
   * setIsNoContents.
   */
  @NonNull
  public static ActionContentDetailSelf actionContentDetailSelf(@NonNull String contentId,
      boolean autoPlay, @Nullable String recommendingId, @Nullable String recommendedBy,
      @NonNull String referer, long pos) {
    // Throws IllegalArgumentException from the constructor if contentId or referer is null, so the
    // annotations are enforced at run time, not only by lint.
    return new ActionContentDetailSelf(contentId, autoPlay, recommendingId, recommendedBy, referer, pos);
  }

  /**
   * Same six parameters as actionContentDetailSelf; the resulting object differs only in its class
   * and in the action id it reports.
   */
  @NonNull
  public static ActionContentDetailToProgram actionContentDetailToProgram(
      @NonNull String contentId, boolean autoPlay, @Nullable String recommendingId,
      @Nullable String recommendedBy, @NonNull String referer, long pos) {
    // Null contentId or referer fails here with IllegalArgumentException, before any navigation is
    // attempted.
    return new ActionContentDetailToProgram(contentId, autoPlay, recommendingId, recommendedBy, referer, pos);
  }

  /**
   * Same arguments as actionContentDetailToProgram but bound to a separate fallback action id, so
   * the navigation graph can send it to a different destination.
   */
  @NonNull
  public static ActionContentDetailToProgramFallback actionContentDetailToProgramFallback(
      @NonNull String contentId, boolean autoPlay, @Nullable String recommendingId,
      @Nullable String recommendedBy, @NonNull String referer, long pos) {
    // Shares the null checks of the other two content actions: contentId and referer are required,
    // recommendingId and recommendedBy may be null.
    return new ActionContentDetailToProgramFallback(contentId, autoPlay, recommendingId, recommendedBy, referer, pos);
  }

  /**
   * Only destUrl is required here; type and, unlike in the content actions, referer may both be
   * null.
   */
  @NonNull
  public static ActionContentDetailToTbsAuth actionContentDetailToTbsAuth(
      @NonNull String destUrl, @Nullable String type, @Nullable String referer) {
    return new ActionContentDetailToTbsAuth(destUrl, type, referer);
  }

  /**
   * Carries no arguments, so a plain ActionOnlyNavDirections with just the action id is enough and
   * no dedicated class is needed.
   */
  @NonNull
  public static NavDirections actionContentDetailToQuestionnaireInput() {
    // getArguments on this object yields an empty Bundle, so the destination must not expect any
    // values.
    return new ActionOnlyNavDirections(R.id.action_content_detail_to_questionnaire_input);
  }

  /**
   * Takes one required program id, which ends up under the key program_id rather than programId.
   */
  @NonNull
  public static ActionContentDetailToCatalogContentManagement actionContentDetailToCatalogContentManagement(
      @NonNull String programId) {
    return new ActionContentDetailToCatalogContentManagement(programId);
  }

  /**
   * Arguments for navigating from the detail screen to itself; instances come only from
   * actionContentDetailSelf because the constructor is private.
   */
  public static class ActionContentDetailSelf implements NavDirections {
    /**
     * Raw map from argument name to boxed value; keys present here decide which entries
     * getArguments writes, and equals compares key presence as well as values.
     */
    private final HashMap arguments = new HashMap();

    private ActionContentDetailSelf(@NonNull String contentId, boolean autoPlay,
        @Nullable String recommendingId, @Nullable String recommendedBy, @NonNull String referer,
        long pos) {
      // Checked before anything is stored; a throw here stops construction, so no half-filled
      // instance is ever returned.
      if (contentId == null) {
        throw new IllegalArgumentException("Argument \"contentId\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("contentId", contentId);
      // The boolean is autoboxed to Boolean, which is what the (boolean) cast in getAutoPlay and
      // getArguments unboxes later.
      this.arguments.put("autoPlay", autoPlay);
      // A null recommendingId is still put, so the key exists with a null value and getArguments
      // writes an explicit null string for it.
      this.arguments.put("recommendingId", recommendingId);
      this.arguments.put("recommendedBy", recommendedBy);
      // This check runs after four puts, but the exception aborts the constructor, so those
      // entries are discarded with the unfinished object.
      if (referer == null) {
        throw new IllegalArgumentException("Argument \"referer\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("referer", referer);
      // Autoboxed to Long; the (long) casts elsewhere rely on the stored value being a Long, which
      // setPos also guarantees by taking a long.
      this.arguments.put("pos", pos);
    }

    @NonNull
    public ActionContentDetailSelf setContentId(@NonNull String contentId) {
      // Setters apply the same non-null rule as the constructor, so contentId can never become
      // null after construction.
      if (contentId == null) {
        throw new IllegalArgumentException("Argument \"contentId\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("contentId", contentId);
      // Returns this so calls can be chained, for example
      // actionContentDetailSelf(...).setIsNoContents(true).setPos(0).
      return this;
    }

    @NonNull
    public ActionContentDetailSelf setAutoPlay(boolean autoPlay) {
      // Overwrites the value given at construction; the key already exists, so key presence and
      // equals behaviour do not change.
      this.arguments.put("autoPlay", autoPlay);
      return this;
    }

    @NonNull
    public ActionContentDetailSelf setRecommendingId(@Nullable String recommendingId) {
      this.arguments.put("recommendingId", recommendingId);
      return this;
    }

    @NonNull
    public ActionContentDetailSelf setRecommendedBy(@Nullable String recommendedBy) {
      this.arguments.put("recommendedBy", recommendedBy);
      return this;
    }

    @NonNull
    public ActionContentDetailSelf setReferer(@NonNull String referer) {
      if (referer == null) {
        throw new IllegalArgumentException("Argument \"referer\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("referer", referer);
      return this;
    }

    @NonNull
    public ActionContentDetailSelf setPos(long pos) {
      this.arguments.put("pos", pos);
      return this;
    }

    /**
     * The only way the isNoContents key enters the map; until this is called the key is absent and
     * readers fall back to false.
     */
    @NonNull
    public ActionContentDetailSelf setIsNoContents(boolean isNoContents) {
      this.arguments.put("isNoContents", isNoContents);
      return this;
    }

    @Override
    @SuppressWarnings("unchecked")
    @NonNull
    public Bundle getArguments() {
      // A new Bundle is built on every call, so later setter calls are reflected in the next call
      // and earlier Bundles are left alone.
      Bundle __result = new Bundle();
      // Each entry is copied only when its key is in the map; contentId, autoPlay, recommendingId,
      // recommendedBy, referer and pos are always present because the constructor stores all six.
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
        // putString accepts null, so a missing recommendation id travels as an explicit null entry
        // rather than an absent key.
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
        // Written with putLong so the receiving side must read pos as a long; an int read would
        // not find it.
        long pos = (long) arguments.get("pos");
        __result.putLong("pos", pos);
      }
      // isNoContents is the only argument that may be absent from the map.
      if (arguments.containsKey("isNoContents")) {
        boolean isNoContents = (boolean) arguments.get("isNoContents");
        __result.putBoolean("isNoContents", isNoContents);
      } else {
        // When setIsNoContents was never called the Bundle still gets isNoContents=false, so the
        // receiver always finds the key.
        __result.putBoolean("isNoContents", false);
      }
      return __result;
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public String getContentId() {
      // Never null in practice, because both the constructor and setContentId reject null.
      return (String) arguments.get("contentId");
    }

    @SuppressWarnings("unchecked")
    public boolean getAutoPlay() {
      // Unboxing cannot fail here since the constructor always stores autoPlay.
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
      // Short-circuit default: with the key absent the cast is skipped and false is returned,
      // matching the false written by getArguments.
      return arguments.containsKey("isNoContents") && (boolean) arguments.get("isNoContents");
    }

    @Override
    public boolean equals(Object object) {
      if (this == object) {
          return true;
      }
      // Compares exact classes, so an ActionContentDetailToProgram with identical arguments is
      // never equal to this class.
      if (object == null || getClass() != object.getClass()) {
          return false;
      }
      ActionContentDetailSelf that = (ActionContentDetailSelf) object;
      // Key presence is compared before values so that an absent key and a key holding null are
      // told apart.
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
      // Worked case: two otherwise equal objects, one with setIsNoContents(false) and one never
      // set, are unequal here even though both getters return false and both hash the same.
      if (arguments.containsKey("isNoContents") != that.arguments.containsKey("isNoContents")) {
        return false;
      }
      if (getIsNoContents() != that.getIsNoContents()) {
        return false;
      }
      // Same action id for all instances of this class, so this check cannot fail once the class
      // check has passed.
      if (getActionId() != that.getActionId()) {
        return false;
      }
      return true;
    }

    @Override
    public int hashCode() {
      int result = 1;
      // Standard 31-multiplier hash; each field is folded in the same order equals checks them,
      // and null strings contribute 0.
      result = 31 * result + (getContentId() != null ? getContentId().hashCode() : 0);
      result = 31 * result + (getAutoPlay() ? 1 : 0);
      result = 31 * result + (getRecommendingId() != null ? getRecommendingId().hashCode() : 0);
      result = 31 * result + (getRecommendedBy() != null ? getRecommendedBy().hashCode() : 0);
      result = 31 * result + (getReferer() != null ? getReferer().hashCode() : 0);
      // Folds the 64-bit pos into an int: pos 1500 gives 1500; pos 5000000000 gives high word 1
      // and low word 705032704, XOR 705032705.
      result = 31 * result + (int) (getPos() ^ (getPos() >>> 32));
      // Uses the getter, so an absent isNoContents key hashes like false, keeping equal objects
      // with equal hashes.
      result = 31 * result + (getIsNoContents() ? 1 : 0);
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      // Shows the action id and every argument, with isNoContents printed as false when it was
      // never set.
      return "ActionContentDetailSelf(actionId=" + getActionId() + "){"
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
      // Resource id of the navigation graph action that this object triggers when passed to a
      // NavController.
      return R.id.action_content_detail_self;
    }
  }

  /**
   * Arguments for the detail-to-program action; keys, null rules, defaults and equality match
   * ActionContentDetailSelf, only the class and action id differ.
   */
  public static class ActionContentDetailToProgram implements NavDirections {
    /**
     * Same map layout as in the other content actions: six keys filled by the constructor,
     * isNoContents added only by its setter.
     */
    private final HashMap arguments = new HashMap();

    private ActionContentDetailToProgram(@NonNull String contentId, boolean autoPlay,
        @Nullable String recommendingId, @Nullable String recommendedBy, @NonNull String referer,
        long pos) {
      // contentId is required; a null value fails before any key is stored.
      if (contentId == null) {
        throw new IllegalArgumentException("Argument \"contentId\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("contentId", contentId);
      this.arguments.put("autoPlay", autoPlay);
      this.arguments.put("recommendingId", recommendingId);
      this.arguments.put("recommendedBy", recommendedBy);
      // referer is required in this action too, unlike in ActionContentDetailToTbsAuth where it
      // may be null.
      if (referer == null) {
        throw new IllegalArgumentException("Argument \"referer\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("referer", referer);
      // pos is boxed to Long, matching the (long) casts in getArguments and getPos.
      this.arguments.put("pos", pos);
    }

    @NonNull
    public ActionContentDetailToProgram setContentId(@NonNull String contentId) {
      if (contentId == null) {
        throw new IllegalArgumentException("Argument \"contentId\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("contentId", contentId);
      return this;
    }

    @NonNull
    public ActionContentDetailToProgram setAutoPlay(boolean autoPlay) {
      this.arguments.put("autoPlay", autoPlay);
      return this;
    }

    @NonNull
    public ActionContentDetailToProgram setRecommendingId(@Nullable String recommendingId) {
      this.arguments.put("recommendingId", recommendingId);
      return this;
    }

    @NonNull
    public ActionContentDetailToProgram setRecommendedBy(@Nullable String recommendedBy) {
      this.arguments.put("recommendedBy", recommendedBy);
      return this;
    }

    @NonNull
    public ActionContentDetailToProgram setReferer(@NonNull String referer) {
      if (referer == null) {
        throw new IllegalArgumentException("Argument \"referer\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("referer", referer);
      return this;
    }

    @NonNull
    public ActionContentDetailToProgram setPos(long pos) {
      // Any long is accepted; no range check is made on the position.
      this.arguments.put("pos", pos);
      return this;
    }

    @NonNull
    public ActionContentDetailToProgram setIsNoContents(boolean isNoContents) {
      // Adds the only optional key; after this call getArguments writes the given value instead of
      // the false default.
      this.arguments.put("isNoContents", isNoContents);
      return this;
    }

    @Override
    @SuppressWarnings("unchecked")
    @NonNull
    public Bundle getArguments() {
      // Rebuilt from the map on each call, so the Bundle always matches the latest setter values.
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
      // Absent isNoContents becomes false in the Bundle, so the destination sees the same default
      // as getIsNoContents.
      if (arguments.containsKey("isNoContents")) {
        boolean isNoContents = (boolean) arguments.get("isNoContents");
        __result.putBoolean("isNoContents", isNoContents);
      } else {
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
      // Safe to unbox because autoPlay is always stored by the constructor and can only be
      // overwritten with another boolean.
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
      // Returns false both when the key is absent and when it was set to false.
      return arguments.containsKey("isNoContents") && (boolean) arguments.get("isNoContents");
    }

    @Override
    public boolean equals(Object object) {
      if (this == object) {
          return true;
      }
      // Exact class comparison keeps this action distinct from ActionContentDetailSelf and the
      // fallback action with the same arguments.
      if (object == null || getClass() != object.getClass()) {
          return false;
      }
      ActionContentDetailToProgram that = (ActionContentDetailToProgram) object;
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
      // An explicit isNoContents=false and an unset isNoContents compare unequal here, although
      // getArguments produces the same Bundle for both.
      if (arguments.containsKey("isNoContents") != that.arguments.containsKey("isNoContents")) {
        return false;
      }
      if (getIsNoContents() != that.getIsNoContents()) {
        return false;
      }
      // Redundant with the exact class check, since every instance of this class reports the same
      // action id.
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
      // Same XOR fold of the upper and lower 32 bits of pos as in the other content actions.
      result = 31 * result + (int) (getPos() ^ (getPos() >>> 32));
      result = 31 * result + (getIsNoContents() ? 1 : 0);
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      // The class name in the text tells the three same-shaped content actions apart in logs.
      return "ActionContentDetailToProgram(actionId=" + getActionId() + "){"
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
      // The only member whose result differs from ActionContentDetailSelf for equal arguments.
      return R.id.action_content_detail_to_program;
    }
  }

  /**
   * Arguments for the fallback route to a program; same seven arguments as
   * ActionContentDetailToProgram, built through actionContentDetailToProgramFallback.
   */
  public static class ActionContentDetailToProgramFallback implements NavDirections {
    private final HashMap arguments = new HashMap();

    private ActionContentDetailToProgramFallback(@NonNull String contentId, boolean autoPlay,
        @Nullable String recommendingId, @Nullable String recommendedBy, @NonNull String referer,
        long pos) {
      // Required argument; null fails with IllegalArgumentException before the map is touched.
      if (contentId == null) {
        throw new IllegalArgumentException("Argument \"contentId\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("contentId", contentId);
      this.arguments.put("autoPlay", autoPlay);
      this.arguments.put("recommendingId", recommendingId);
      this.arguments.put("recommendedBy", recommendedBy);
      // Runs after the nullable arguments are stored, but a throw still leaves no instance behind.
      if (referer == null) {
        throw new IllegalArgumentException("Argument \"referer\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("referer", referer);
      this.arguments.put("pos", pos);
    }

    @NonNull
    public ActionContentDetailToProgramFallback setContentId(@NonNull String contentId) {
      if (contentId == null) {
        throw new IllegalArgumentException("Argument \"contentId\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("contentId", contentId);
      return this;
    }

    @NonNull
    public ActionContentDetailToProgramFallback setAutoPlay(boolean autoPlay) {
      this.arguments.put("autoPlay", autoPlay);
      return this;
    }

    @NonNull
    public ActionContentDetailToProgramFallback setRecommendingId(
        @Nullable String recommendingId) {
      // Null clears the value but keeps the key, so equals and getArguments still treat it as
      // present.
      this.arguments.put("recommendingId", recommendingId);
      return this;
    }

    @NonNull
    public ActionContentDetailToProgramFallback setRecommendedBy(@Nullable String recommendedBy) {
      this.arguments.put("recommendedBy", recommendedBy);
      return this;
    }

    @NonNull
    public ActionContentDetailToProgramFallback setReferer(@NonNull String referer) {
      if (referer == null) {
        throw new IllegalArgumentException("Argument \"referer\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("referer", referer);
      return this;
    }

    @NonNull
    public ActionContentDetailToProgramFallback setPos(long pos) {
      this.arguments.put("pos", pos);
      return this;
    }

    @NonNull
    public ActionContentDetailToProgramFallback setIsNoContents(boolean isNoContents) {
      // After this call equals treats the object as having isNoContents even when the value is
      // false.
      this.arguments.put("isNoContents", isNoContents);
      return this;
    }

    @Override
    @SuppressWarnings("unchecked")
    @NonNull
    public Bundle getArguments() {
      // Keys are written only when present, with isNoContents defaulting to false.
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
      // pos is always present, so putLong always runs for the content actions.
      if (arguments.containsKey("pos")) {
        long pos = (long) arguments.get("pos");
        __result.putLong("pos", pos);
      }
      if (arguments.containsKey("isNoContents")) {
        boolean isNoContents = (boolean) arguments.get("isNoContents");
        __result.putBoolean("isNoContents", isNoContents);
      } else {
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
      return (long) arguments.get("pos");
    }

    @SuppressWarnings("unchecked")
    public boolean getIsNoContents() {
      // Same false default as the Bundle, so reading either gives one answer.
      return arguments.containsKey("isNoContents") && (boolean) arguments.get("isNoContents");
    }

    @Override
    public boolean equals(Object object) {
      if (this == object) {
          return true;
      }
      // A subclass or any other NavDirections type is never equal, even with the same id.
      if (object == null || getClass() != object.getClass()) {
          return false;
      }
      ActionContentDetailToProgramFallback that = (ActionContentDetailToProgramFallback) object;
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
      // Key presence is compared first, so set-to-false and never-set differ.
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
      // For a pos below 2^32 the high word is zero and the fold leaves pos itself as the
      // contribution.
      result = 31 * result + (int) (getPos() ^ (getPos() >>> 32));
      result = 31 * result + (getIsNoContents() ? 1 : 0);
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      return "ActionContentDetailToProgramFallback(actionId=" + getActionId() + "){"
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
      // Distinct from action_content_detail_to_program, which is all that separates the two
      // program actions at run time.
      return R.id.action_content_detail_to_program_fallback;
    }
  }

  /**
   * Arguments for the action to the authentication destination: a required destination URL plus
   * optional type and referer.
   */
  public static class ActionContentDetailToTbsAuth implements NavDirections {
    /**
     * Keys here are dest_url, type and referer; the map key and the Bundle key use the underscore
     * form, not the Java parameter name.
     */
    private final HashMap arguments = new HashMap();

    private ActionContentDetailToTbsAuth(@NonNull String destUrl, @Nullable String type,
        @Nullable String referer) {
      // The error message names dest_url, the key the value is stored under.
      if (destUrl == null) {
        throw new IllegalArgumentException("Argument \"dest_url\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("dest_url", destUrl);
      // Stored even when null, so getArguments writes type as an explicit null string.
      this.arguments.put("type", type);
      // Unlike the content actions, referer is nullable in this action and is not checked.
      this.arguments.put("referer", referer);
    }

    @NonNull
    public ActionContentDetailToTbsAuth setDestUrl(@NonNull String destUrl) {
      // Same null rule as the constructor, keeping dest_url non-null for the life of the object.
      if (destUrl == null) {
        throw new IllegalArgumentException("Argument \"dest_url\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("dest_url", destUrl);
      return this;
    }

    @NonNull
    public ActionContentDetailToTbsAuth setType(@Nullable String type) {
      // Null keeps the key present, so equals still sees it as set.
      this.arguments.put("type", type);
      return this;
    }

    @NonNull
    public ActionContentDetailToTbsAuth setReferer(@Nullable String referer) {
      this.arguments.put("referer", referer);
      return this;
    }

    @Override
    @SuppressWarnings("unchecked")
    @NonNull
    public Bundle getArguments() {
      // All three keys are always present from the constructor, so the resulting Bundle always
      // holds all three entries.
      Bundle __result = new Bundle();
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
      // Never null, as both the constructor and setDestUrl reject null.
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
      // May return null, since referer is optional for this action.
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
      ActionContentDetailToTbsAuth that = (ActionContentDetailToTbsAuth) object;
      if (arguments.containsKey("dest_url") != that.arguments.containsKey("dest_url")) {
        return false;
      }
      // Null-aware comparison: two null values match, a null and a non-null value do not.
      if (getDestUrl() != null ? !getDestUrl().equals(that.getDestUrl()) : that.getDestUrl() != null) {
        return false;
      }
      if (arguments.containsKey("type") != that.arguments.containsKey("type")) {
        return false;
      }
      // type may be null on either side and is handled with the same null-aware check.
      if (getType() != null ? !getType().equals(that.getType()) : that.getType() != null) {
        return false;
      }
      if (arguments.containsKey("referer") != that.arguments.containsKey("referer")) {
        return false;
      }
      if (getReferer() != null ? !getReferer().equals(that.getReferer()) : that.getReferer() != null) {
        return false;
      }
      // Cannot differ once the class check has passed, because the id is fixed per class.
      if (getActionId() != that.getActionId()) {
        return false;
      }
      return true;
    }

    @Override
    public int hashCode() {
      int result = 1;
      // With h for the URL hash, the result after all four steps is 29791 + 961*h + 31*typeHash +
      // refererHash, then multiplied by 31 and the action id added.
      result = 31 * result + (getDestUrl() != null ? getDestUrl().hashCode() : 0);
      result = 31 * result + (getType() != null ? getType().hashCode() : 0);
      result = 31 * result + (getReferer() != null ? getReferer().hashCode() : 0);
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      // Prints the field as destUrl even though its key is dest_url.
      return "ActionContentDetailToTbsAuth(actionId=" + getActionId() + "){"
          + "destUrl=" + getDestUrl()
          + ", type=" + getType()
          + ", referer=" + getReferer()
          + "}";
    }

    @Override
    public int getActionId() {
      // Action id the navigation library uses to look up the destination for this request.
      return R.id.action_content_detail_to_tbs_auth;
    }
  }

  /**
   * Arguments for the action to catalog content management, holding only a required program id
   * under the key program_id.
   */
  public static class ActionContentDetailToCatalogContentManagement implements NavDirections {
    /**
     * Holds a single entry, present from construction onward.
     */
    private final HashMap arguments = new HashMap();

    private ActionContentDetailToCatalogContentManagement(@NonNull String programId) {
      // Null is rejected before storing, so getProgramId never returns null.
      if (programId == null) {
        throw new IllegalArgumentException("Argument \"program_id\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("program_id", programId);
    }

    @NonNull
    public ActionContentDetailToCatalogContentManagement setProgramId(@NonNull String programId) {
      // Replacing the id keeps the non-null rule, so the key is never left holding null.
      if (programId == null) {
        throw new IllegalArgumentException("Argument \"program_id\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("program_id", programId);
      return this;
    }

    @Override
    @SuppressWarnings("unchecked")
    @NonNull
    public Bundle getArguments() {
      Bundle __result = new Bundle();
      // Always true after construction; the check mirrors the other argument classes.
      if (arguments.containsKey("program_id")) {
        String programId = (String) arguments.get("program_id");
        __result.putString("program_id", programId);
      }
      return __result;
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public String getProgramId() {
      // Reads the underscore key program_id, the same key written to the Bundle.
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
      // The cast cannot fail because the exact class was compared just above.
      ActionContentDetailToCatalogContentManagement that = (ActionContentDetailToCatalogContentManagement) object;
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
      // After both steps the hash equals 961 + 31*h + actionId, where h is the program id's hash;
      // equal ids give equal hashes.
      result = 31 * result + (getProgramId() != null ? getProgramId().hashCode() : 0);
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      // Shows the action id and program id only, as this action carries one argument.
      return "ActionContentDetailToCatalogContentManagement(actionId=" + getActionId() + "){"
          + "programId=" + getProgramId()
          + "}";
    }

    @Override
    public int getActionId() {
      // Resource id of the action to catalog content management, read by the NavController when
      // navigating.
      return R.id.action_content_detail_to_catalog_content_management;
    }
  }
}
