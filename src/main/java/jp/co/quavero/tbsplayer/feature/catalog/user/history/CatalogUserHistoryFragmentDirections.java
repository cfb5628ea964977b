/*
 * Builds the navigation action that moves from the user-history catalog screen to the detail
 * screen, along with the arguments it carries. The static factory requires contentId, autoPlay,
 * referer and pos, and chained setters can change these or add recommendingId and recommendedBy.
 * Every value lives in one map. getArguments copies the map into the Bundle handed to navigation,
 * and equals, hashCode and toString all read it back through the getters.
 */
package jp.co.quavero.tbsplayer.feature.catalog.user.history;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.navigation.NavDirections;

import java.util.HashMap;

import jp.co.quavero.tbsplayer.R;

public class CatalogUserHistoryFragmentDirections {
  private CatalogUserHistoryFragmentDirections() {
  }

  @NonNull
  public static ActionCatalogUserHistoryToDetail actionCatalogUserHistoryToDetail(
      @NonNull String contentId, boolean autoPlay, @NonNull String referer, long pos) {
    return new ActionCatalogUserHistoryToDetail(contentId, autoPlay, referer, pos);
  }

  public static class ActionCatalogUserHistoryToDetail implements NavDirections {
    /**
     * The raw map stores values boxed and keyed by argument name. A key exists only once the
     * constructor or a setter has stored it, so recommendingId and recommendedBy stay absent until
     * their setters are called.
     */
    private final HashMap arguments = new HashMap();

    private ActionCatalogUserHistoryToDetail(@NonNull String contentId, boolean autoPlay,
        @NonNull String referer, long pos) {
      // A null contentId or referer is rejected with IllegalArgumentException, so the action is
      // never returned holding a null required argument.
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
    public ActionCatalogUserHistoryToDetail setContentId(@NonNull String contentId) {
      if (contentId == null) {
        throw new IllegalArgumentException("Argument \"contentId\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("contentId", contentId);
      return this;
    }

    @NonNull
    public ActionCatalogUserHistoryToDetail setAutoPlay(boolean autoPlay) {
      this.arguments.put("autoPlay", autoPlay);
      return this;
    }

    @NonNull
    public ActionCatalogUserHistoryToDetail setRecommendingId(@Nullable String recommendingId) {
      // Null is accepted here and stored as a present key with a null value, which differs from
      // never calling the setter.
      this.arguments.put("recommendingId", recommendingId);
      return this;
    }

    @NonNull
    public ActionCatalogUserHistoryToDetail setRecommendedBy(@Nullable String recommendedBy) {
      this.arguments.put("recommendedBy", recommendedBy);
      return this;
    }

    @NonNull
    public ActionCatalogUserHistoryToDetail setReferer(@NonNull String referer) {
      if (referer == null) {
        throw new IllegalArgumentException("Argument \"referer\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("referer", referer);
      return this;
    }

    @NonNull
    public ActionCatalogUserHistoryToDetail setPos(long pos) {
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
        // The cast unboxes the stored Boolean; the constructor always stores autoPlay and pos, so
        // these keys are always present.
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
      // Unboxes the stored Boolean; the key is present because the constructor always puts
      // autoPlay.
      return (boolean) arguments.get("autoPlay");
    }

    @SuppressWarnings("unchecked")
    @Nullable
    public String getRecommendingId() {
      // Returns null both when the setter was never called and when it was called with null; only
      // the map's key presence tells the two apart.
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
      ActionCatalogUserHistoryToDetail that = (ActionCatalogUserHistoryToDetail) object;
      // Each argument is compared first by whether its key is present, then by value. For example,
      // an action whose recommendingId was never set and one given setRecommendingId(null) have
      // equal values but differ in presence, so they are not equal.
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
      // Only values feed the hash, not key presence, so the two recommendingId cases above hash
      // the same; this is allowed because unequal objects may share a hash.
      result = 31 * result + (getContentId() != null ? getContentId().hashCode() : 0);
      result = 31 * result + (getAutoPlay() ? 1 : 0);
      result = 31 * result + (getRecommendingId() != null ? getRecommendingId().hashCode() : 0);
      result = 31 * result + (getRecommendedBy() != null ? getRecommendedBy().hashCode() : 0);
      result = 31 * result + (getReferer() != null ? getReferer().hashCode() : 0);
      // Folds the 64-bit pos into 32 bits by xoring its high and low halves. For example, pos =
      // 4294967297 (2^32 + 1) gives (2^32 + 1) ^ 1 = 2^32, and the int cast keeps the low 32 bits,
      // which are 0.
      result = 31 * result + (int) (getPos() ^ (getPos() >>> 32));
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      // Lists the action id and every argument through the getters, so an unset optional argument
      // prints as null.
      return "ActionCatalogUserHistoryToDetail(actionId=" + getActionId() + "){"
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
      // Returns the same navigation action resource id for every instance, and the NavController
      // uses this id to find the destination.
      return R.id.action_catalog_user_history_to_detail;
    }
  }
}
