/*
 * Builds the navigation requests for the two actions that leave the catalog playlist screen: one
 * leads to a program screen and the other to a detail screen. Each static method returns a
 * NavDirections object whose argument map starts with contentId, autoPlay, referer and pos.
 * Chained setters can replace those values or add the optional recommendingId and recommendedBy.
 * getArguments turns the map into a Bundle under the same key names, and getActionId returns the
 * navigation action resource id; NavDirections exposes these two methods. Both action classes hold
 * the same six arguments and the same logic and differ only in name and action id.
 */
package jp.co.quavero.tbsplayer.feature.catalog.home;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.navigation.NavDirections;

import java.util.HashMap;

import jp.co.quavero.tbsplayer.R;

public class CatalogPlaylistFragmentDirections {
  /**
   * The private constructor blocks instances; the class serves only as a holder for the static
   * factory methods and the nested action types.
   */
  private CatalogPlaylistFragmentDirections() {
  }

  @NonNull
  public static ActionCatalogPlaylistToProgram actionCatalogPlaylistToProgram(
      @NonNull String contentId, boolean autoPlay, @NonNull String referer, long pos) {
    // Only the four required arguments are taken here. recommendingId and recommendedBy stay unset
    // until their setters are called, and getArguments then writes them as null.
    return new ActionCatalogPlaylistToProgram(contentId, autoPlay, referer, pos);
  }

  @NonNull
  public static ActionCatalogPlaylistToDetail actionCatalogPlaylistToDetail(
      @NonNull String contentId, boolean autoPlay, @NonNull String referer, long pos) {
    // Same parameters as the program action; the returned object differs only in its action id and
    // class.
    return new ActionCatalogPlaylistToDetail(contentId, autoPlay, referer, pos);
  }

  public static class ActionCatalogPlaylistToProgram implements NavDirections {
    /**
     * Raw map from argument name to value. autoPlay and pos are stored boxed as Boolean and Long,
     * and their getters unbox them.
     */
    private final HashMap arguments = new HashMap();

    @SuppressWarnings("unchecked")
    private ActionCatalogPlaylistToProgram(@NonNull String contentId, boolean autoPlay,
        @NonNull String referer, long pos) {
      // The checks run in parameter order, so a null contentId throws before referer is looked at,
      // and no partly filled object escapes because the constructor does not return.
      if (contentId == null) {
        throw new IllegalArgumentException("Argument \"contentId\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("contentId", contentId);
      // Stored even when false. The key is therefore always present and getAutoPlay never unboxes
      // a missing value.
      this.arguments.put("autoPlay", autoPlay);
      if (referer == null) {
        throw new IllegalArgumentException("Argument \"referer\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("referer", referer);
      this.arguments.put("pos", pos);
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public ActionCatalogPlaylistToProgram setContentId(@NonNull String contentId) {
      if (contentId == null) {
        throw new IllegalArgumentException("Argument \"contentId\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("contentId", contentId);
      return this;
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public ActionCatalogPlaylistToProgram setAutoPlay(boolean autoPlay) {
      // Each setter returns this, so calls chain, e.g. actionCatalogPlaylistToProgram("c1", true,
      // "r", 0L).setPos(120L) ends with pos 120.
      this.arguments.put("autoPlay", autoPlay);
      return this;
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public ActionCatalogPlaylistToProgram setRecommendingId(@Nullable String recommendingId) {
      // Null is accepted and stored, which makes the key present. equals then treats this object
      // as different from one where the setter was never called, although both produce the same
      // Bundle.
      this.arguments.put("recommendingId", recommendingId);
      return this;
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public ActionCatalogPlaylistToProgram setRecommendedBy(@Nullable String recommendedBy) {
      this.arguments.put("recommendedBy", recommendedBy);
      return this;
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public ActionCatalogPlaylistToProgram setReferer(@NonNull String referer) {
      if (referer == null) {
        throw new IllegalArgumentException("Argument \"referer\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("referer", referer);
      return this;
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public ActionCatalogPlaylistToProgram setPos(long pos) {
      this.arguments.put("pos", pos);
      return this;
    }

    @SuppressWarnings("unchecked")
    @Override
    @NonNull
    public Bundle getArguments() {
      // The four required keys are always in the map after construction, so their guards always
      // pass. The two optional keys are written as null when absent, so the Bundle always carries
      // all six keys.
      Bundle __result = new Bundle();
      if (arguments.containsKey("contentId")) {
        String contentId = (String) arguments.get("contentId");
        __result.putString("contentId", contentId);
      }
      if (arguments.containsKey("autoPlay")) {
        // The cast unboxes the stored Boolean back to a primitive for putBoolean.
        boolean autoPlay = (boolean) arguments.get("autoPlay");
        __result.putBoolean("autoPlay", autoPlay);
      }
      if (arguments.containsKey("recommendingId")) {
        String recommendingId = (String) arguments.get("recommendingId");
        __result.putString("recommendingId", recommendingId);
      } else {
        // An unset recommendingId still appears in the Bundle with a null value rather than being
        // left out.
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
        // pos goes in as a long, so the reading side must fetch it with getLong; an int read would
        // not match.
        long pos = (long) arguments.get("pos");
        __result.putLong("pos", pos);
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
      // Unboxing cannot fail here because the constructor always stores autoPlay.
      return (boolean) arguments.get("autoPlay");
    }

    @SuppressWarnings("unchecked")
    @Nullable
    public String getRecommendingId() {
      // Returns null both when the value was never set and when it was set to null.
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
      ActionCatalogPlaylistToProgram that = (ActionCatalogPlaylistToProgram) object;
      // For each argument, key presence is compared first and then the value, with null-aware
      // equality for the strings.
      if (arguments.containsKey("contentId") != that.arguments.containsKey("contentId")) {
        return false;
      }
      if (getContentId() != null ? !getContentId().equals(that.getContentId()) : that.getContentId() != null) {
        return false;
      }
      if (arguments.containsKey("autoPlay") != that.arguments.containsKey("autoPlay")) {
        return false;
      }
      // Primitive comparison after unboxing; both objects always hold autoPlay, so the presence
      // check above always passes.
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
      // getActionId returns a constant, so two objects of this class always agree here; the
      // getClass check has already ruled out the detail action.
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
      // Folds the 64-bit pos into 32 bits by XOR of its halves: pos = 4294967297 (2^32 + 1) gives
      // 4294967297 ^ 1 = 2^32, which casts to int 0.
      result = 31 * result + (int) (getPos() ^ (getPos() >>> 32));
      // The action id is mixed in last, after the six arguments in the same order that equals
      // checks them.
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      // Produces text like ActionCatalogPlaylistToProgram(actionId=N){contentId=c1, autoPlay=true,
      // recommendingId=null, ...}, with unset optional values shown as null.
      return "ActionCatalogPlaylistToProgram(actionId=" + getActionId() + "){"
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
      // The navigation action resource id that this request fires.
      return R.id.action_catalog_playlist_to_program;
    }
  }

  /**
   * Holds the same argument set and validation as the program action. Because equals compares
   * classes, a detail action never equals a program action, even with identical arguments.
   */
  public static class ActionCatalogPlaylistToDetail implements NavDirections {
    private final HashMap arguments = new HashMap();

    @SuppressWarnings("unchecked")
    private ActionCatalogPlaylistToDetail(@NonNull String contentId, boolean autoPlay,
        @NonNull String referer, long pos) {
      // contentId is checked before referer, as in the program action, and either null stops
      // construction with IllegalArgumentException.
      if (contentId == null) {
        throw new IllegalArgumentException("Argument \"contentId\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("contentId", contentId);
      this.arguments.put("autoPlay", autoPlay);
      if (referer == null) {
        throw new IllegalArgumentException("Argument \"referer\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("referer", referer);
      // pos is boxed to Long here, and getPos and getArguments unbox it.
      this.arguments.put("pos", pos);
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public ActionCatalogPlaylistToDetail setContentId(@NonNull String contentId) {
      if (contentId == null) {
        throw new IllegalArgumentException("Argument \"contentId\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("contentId", contentId);
      return this;
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public ActionCatalogPlaylistToDetail setAutoPlay(boolean autoPlay) {
      // false is stored like true, so the key stays present and getAutoPlay never unboxes a
      // missing value.
      this.arguments.put("autoPlay", autoPlay);
      return this;
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public ActionCatalogPlaylistToDetail setRecommendingId(@Nullable String recommendingId) {
      // Passing null makes the key present, so equals separates this object from one where the
      // setter was never called.
      this.arguments.put("recommendingId", recommendingId);
      return this;
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public ActionCatalogPlaylistToDetail setRecommendedBy(@Nullable String recommendedBy) {
      this.arguments.put("recommendedBy", recommendedBy);
      return this;
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public ActionCatalogPlaylistToDetail setReferer(@NonNull String referer) {
      // Rejects null the same way the constructor does, so referer stays non-null for the whole
      // life of the object.
      if (referer == null) {
        throw new IllegalArgumentException("Argument \"referer\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("referer", referer);
      return this;
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public ActionCatalogPlaylistToDetail setPos(long pos) {
      this.arguments.put("pos", pos);
      return this;
    }

    @SuppressWarnings("unchecked")
    @Override
    @NonNull
    public Bundle getArguments() {
      // Writes all six keys: four from the map, which always holds them, and the two optional
      // strings either from the map or as null.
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
        // An unset recommendedBy is still present in the Bundle, with a null value.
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
      return __result;
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public String getContentId() {
      return (String) arguments.get("contentId");
    }

    @SuppressWarnings("unchecked")
    public boolean getAutoPlay() {
      // Unboxes the Boolean stored at construction or by setAutoPlay.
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
      // Unboxes the Long stored at construction or by setPos.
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
      ActionCatalogPlaylistToDetail that = (ActionCatalogPlaylistToDetail) object;
      // Argument-by-argument comparison in the same order as the program action: key presence
      // first, then value.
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
      // Constant for this class, so it never decides the result once the class check has passed.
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
      // Same 64-bit folding as the program action, e.g. pos = 1 gives 1 ^ 0 = 1.
      result = 31 * result + (int) (getPos() ^ (getPos() >>> 32));
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      // Lists the action id and all six arguments in a fixed order, with nulls printed for unset
      // optional values.
      return "ActionCatalogPlaylistToDetail(actionId=" + getActionId() + "){"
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
      // The navigation action resource id for the detail action; it is what separates this class
      // from the program action.
      return R.id.action_catalog_playlist_to_detail;
    }
  }
}
