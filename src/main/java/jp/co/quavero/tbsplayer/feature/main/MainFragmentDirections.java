/*
 * Describes the navigation actions that start from the main screen. actionMainToInformation
 * carries no arguments and is just an action id. actionMainToDetail returns an ActionMainToDetail,
 * which keeps its arguments in a map, lets callers change them through chained setters, and
 * converts them to a Bundle when getArguments is called. contentId and autoPlay are required when
 * it is created, while recommendingId and recommendedBy are optional and default to null. equals
 * and hashCode compare argument values and the action id.
 */
package jp.co.quavero.tbsplayer.feature.main;

import android.os.Bundle;

import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

import java.util.HashMap;

import jp.co.quavero.tbsplayer.R;

public class MainFragmentDirections {
  /**
   * The private constructor limits the class to its static methods.
   */
  private MainFragmentDirections() {
  }

  public static ActionMainToDetail actionMainToDetail(String contentId, boolean autoPlay) {
    return new ActionMainToDetail(contentId, autoPlay);
  }

  @SuppressWarnings("unchecked")
  public static NavDirections actionMainToInformation() {
    return new ActionOnlyNavDirections(R.id.action_main_to_information);
  }

  public static class ActionMainToDetail implements NavDirections {
    /**
     * A raw map from argument name to value. autoPlay is stored boxed, so getAutoPlay's unboxing
     * depends on the constructor always putting that key.
     */
    private final HashMap arguments = new HashMap();

    @SuppressWarnings("unchecked")
    private ActionMainToDetail(String contentId, boolean autoPlay) {
      // contentId is the only argument checked for null. setContentId repeats the check, so the
      // non-null rule holds for the object's whole life.
      if (contentId == null) {
        throw new IllegalArgumentException("Argument \"contentId\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("contentId", contentId);
      this.arguments.put("autoPlay", autoPlay);
    }

    @SuppressWarnings("unchecked")
    public ActionMainToDetail setContentId(String contentId) {
      if (contentId == null) {
        throw new IllegalArgumentException("Argument \"contentId\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("contentId", contentId);
      return this;
    }

    @SuppressWarnings("unchecked")
    public ActionMainToDetail setAutoPlay(boolean autoPlay) {
      this.arguments.put("autoPlay", autoPlay);
      return this;
    }

    @SuppressWarnings("unchecked")
    public ActionMainToDetail setRecommendingId(String recommendingId) {
      // There is no null check here, so recommendingId can be set to null explicitly. getArguments
      // writes that exactly like an unset value.
      this.arguments.put("recommendingId", recommendingId);
      return this;
    }

    @SuppressWarnings("unchecked")
    public ActionMainToDetail setRecommendedBy(String recommendedBy) {
      this.arguments.put("recommendedBy", recommendedBy);
      return this;
    }

    @Override
    @SuppressWarnings("unchecked")
    public Bundle getArguments() {
      // contentId and autoPlay are copied only when present, which the constructor guarantees. The
      // two optional keys are always written, falling back to null, so every key appears in the
      // bundle. Example: actionMainToDetail("a1", true) yields contentId="a1", autoPlay=true,
      // recommendingId=null and recommendedBy=null.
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
      else {
        __result.putString("recommendingId", null);
      }
      if (arguments.containsKey("recommendedBy")) {
        String recommendedBy = (String) arguments.get("recommendedBy");
        __result.putString("recommendedBy", recommendedBy);
      }
      else {
        __result.putString("recommendedBy", null);
      }
      return __result;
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

    @Override
    public int getActionId() {
      return R.id.action_main_to_detail;
    }

    @Override
    public boolean equals(Object object) {
      if (this == object) {
          return true;
      }
      if (object == null || getClass() != object.getClass()) {
          return false;
      }
      ActionMainToDetail that = (ActionMainToDetail) object;
      // Key presence is compared before each value. As a result, an optional left unset and one
      // set to null are unequal here, even though both read as null and produce the same bundle.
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
      if (getActionId() != that.getActionId()) {
        return false;
      }
      return true;
    }

    @Override
    public int hashCode() {
      // Combines, with multiplier 31, the same values that equals compares. Key presence is not
      // hashed, which keeps the contract: objects that are equal still hash alike.
      int result = 1;
      result = 31 * result + (getContentId() != null ? getContentId().hashCode() : 0);
      result = 31 * result + (getAutoPlay() ? 1 : 0);
      result = 31 * result + (getRecommendingId() != null ? getRecommendingId().hashCode() : 0);
      result = 31 * result + (getRecommendedBy() != null ? getRecommendedBy().hashCode() : 0);
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      // Reads through the getters, so unset optional arguments print as null.
      return "ActionMainToDetail(actionId=" + getActionId() + "){"
          + "contentId=" + getContentId()
          + ", autoPlay=" + getAutoPlay()
          + ", recommendingId=" + getRecommendingId()
          + ", recommendedBy=" + getRecommendedBy()
          + "}";
    }
  }
}
