/*
 * Holds the navigation requests that lead away from the "other" screen. The three destinations
 * taking arguments (web view, member info and auth) each get a NavDirections class that stores a
 * required destUrl and optional type and referer. The three taking none (app setting, opt-out
 * setting and questionnaire edit) use ActionOnlyNavDirections with only an action id. Callers pick
 * a static factory, may adjust values with chained setters, and pass the result to a
 * NavController, which reads getActionId and getArguments. The three argument-carrying classes
 * share one shape and differ only in name and action id.
 */
package jp.co.quavero.tbsplayer.feature.other;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

import java.util.HashMap;

import jp.co.quavero.tbsplayer.R;

public class OtherFragmentDirections {
  /**
   * Private, so the holder is never instantiated and only its static factories are used.
   */
  private OtherFragmentDirections() {
  }

  @NonNull
  public static ActionOtherToWebView actionOtherToWebView(@NonNull String destUrl,
      @Nullable String type, @Nullable String referer) {
    // A null destUrl throws IllegalArgumentException from the action's constructor.
    return new ActionOtherToWebView(destUrl, type, referer);
  }

  @NonNull
  public static ActionOtherToTbsMemberInfo actionOtherToTbsMemberInfo(@NonNull String destUrl,
      @Nullable String type, @Nullable String referer) {
    return new ActionOtherToTbsMemberInfo(destUrl, type, referer);
  }

  @NonNull
  public static NavDirections actionOtherToAppSetting() {
    // ActionOnlyNavDirections carries only the id and supplies an empty arguments Bundle.
    return new ActionOnlyNavDirections(R.id.action_other_to_app_setting);
  }

  @NonNull
  public static NavDirections actionOtherToOptoutSetting() {
    return new ActionOnlyNavDirections(R.id.action_other_to_optout_setting);
  }

  @NonNull
  public static NavDirections actionOtherToQuestionnaireEdit() {
    return new ActionOnlyNavDirections(R.id.action_other_to_questionnaire_edit);
  }

  @NonNull
  public static ActionOtherToTbsAuth actionOtherToTbsAuth(@NonNull String destUrl,
      @Nullable String type, @Nullable String referer) {
    // Has the same three arguments as the web view and member info actions, but a different class
    // and action id, so it never equals them.
    return new ActionOtherToTbsAuth(destUrl, type, referer);
  }

  public static class ActionOtherToWebView implements NavDirections {
    /**
     * The constructor puts all three keys, so every key is present from then on, and the
     * containsKey checks in equals always agree between two instances.
     */
    private final HashMap arguments = new HashMap();

    private ActionOtherToWebView(@NonNull String destUrl, @Nullable String type,
        @Nullable String referer) {
      // The annotation does not stop Java callers from passing null, so the check keeps dest_url
      // non-null in both the map and the Bundle.
      if (destUrl == null) {
        throw new IllegalArgumentException("Argument \"dest_url\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("dest_url", destUrl);
      this.arguments.put("type", type);
      this.arguments.put("referer", referer);
    }

    @NonNull
    public ActionOtherToWebView setDestUrl(@NonNull String destUrl) {
      if (destUrl == null) {
        throw new IllegalArgumentException("Argument \"dest_url\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("dest_url", destUrl);
      return this;
    }

    @NonNull
    public ActionOtherToWebView setType(@Nullable String type) {
      // Null is allowed and stored, replacing the earlier type.
      this.arguments.put("type", type);
      return this;
    }

    @NonNull
    public ActionOtherToWebView setReferer(@Nullable String referer) {
      this.arguments.put("referer", referer);
      return this;
    }

    @Override
    @NonNull
    public Bundle getArguments() {
      // A new Bundle on each call; later setter calls do not reach a Bundle that was already
      // returned. Null type or referer is written as a key mapped to null.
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

    @Override
    public int getActionId() {
      // This id is shared by every instance and is included in both equals and hashCode.
      return R.id.action_other_to_web_view;
    }

    @NonNull
    @SuppressWarnings("unchecked")
    public String getDestUrl() {
      return (String) arguments.get("dest_url");
    }

    @Nullable
    @SuppressWarnings("unchecked")
    public String getType() {
      return (String) arguments.get("type");
    }

    @Nullable
    @SuppressWarnings("unchecked")
    public String getReferer() {
      return (String) arguments.get("referer");
    }

    @Override
    public boolean equals(Object object) {
      if (this == object) {
          return true;
      }
      // The exact class is compared, so an ActionOtherToTbsAuth holding identical strings is still
      // unequal.
      if (object == null || getClass() != object.getClass()) {
          return false;
      }
      ActionOtherToWebView that = (ActionOtherToWebView) object;
      if (arguments.containsKey("dest_url") != that.arguments.containsKey("dest_url")) {
        return false;
      }
      // Null-safe: two nulls compare equal, and null never equals a non-null string.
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
      // With destUrl hash d, null type and referer, and action id A, the steps give 31+d, 961+31d,
      // 29791+961d, then 923521+29791d+A.
      result = 31 * result + (getDestUrl() != null ? getDestUrl().hashCode() : 0);
      result = 31 * result + (getType() != null ? getType().hashCode() : 0);
      result = 31 * result + (getReferer() != null ? getReferer().hashCode() : 0);
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      // Produces text such as ActionOtherToWebView(actionId=<id>){destUrl=<url>, type=null,
      // referer=null}.
      return "ActionOtherToWebView(actionId=" + getActionId() + "){" +
          "destUrl=" + getDestUrl() +
          ", type=" + getType() +
          ", referer=" + getReferer() +
          "}";
    }
  }

  public static class ActionOtherToTbsMemberInfo implements NavDirections {
    /**
     * Same layout as the web view action: three keys, all put by the constructor.
     */
    private final HashMap arguments = new HashMap();

    private ActionOtherToTbsMemberInfo(@NonNull String destUrl, @Nullable String type,
        @Nullable String referer) {
      // Rejects null at construction, since getDestUrl is declared non-null and the Bundle must
      // carry a URL.
      if (destUrl == null) {
        throw new IllegalArgumentException("Argument \"dest_url\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("dest_url", destUrl);
      this.arguments.put("type", type);
      this.arguments.put("referer", referer);
    }

    @NonNull
    public ActionOtherToTbsMemberInfo setDestUrl(@NonNull String destUrl) {
      // Same guard as the constructor, so a setter cannot bring back a null URL.
      if (destUrl == null) {
        throw new IllegalArgumentException("Argument \"dest_url\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("dest_url", destUrl);
      return this;
    }

    @NonNull
    public ActionOtherToTbsMemberInfo setType(@Nullable String type) {
      this.arguments.put("type", type);
      return this;
    }

    @NonNull
    public ActionOtherToTbsMemberInfo setReferer(@Nullable String referer) {
      this.arguments.put("referer", referer);
      return this;
    }

    @Override
    @NonNull
    public Bundle getArguments() {
      // A fresh Bundle each time, with all three keys present because the constructor filled the
      // map.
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

    @Override
    public int getActionId() {
      // The only member that sets this class apart from the web view action apart from its name,
      // and equals and hashCode both depend on it.
      return R.id.action_other_to_tbs_member_info;
    }

    @NonNull
    @SuppressWarnings("unchecked")
    public String getDestUrl() {
      return (String) arguments.get("dest_url");
    }

    @Nullable
    @SuppressWarnings("unchecked")
    public String getType() {
      return (String) arguments.get("type");
    }

    @Nullable
    @SuppressWarnings("unchecked")
    public String getReferer() {
      return (String) arguments.get("referer");
    }

    @Override
    public boolean equals(Object object) {
      if (this == object) {
          return true;
      }
      // Exact class match is required, so equal strings under another action class do not count as
      // equal.
      if (object == null || getClass() != object.getClass()) {
          return false;
      }
      ActionOtherToTbsMemberInfo that = (ActionOtherToTbsMemberInfo) object;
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
      // Same 31-multiplier scheme as the other actions. Since the action ids differ, identical
      // strings usually hash differently across classes.
      result = 31 * result + (getDestUrl() != null ? getDestUrl().hashCode() : 0);
      result = 31 * result + (getType() != null ? getType().hashCode() : 0);
      result = 31 * result + (getReferer() != null ? getReferer().hashCode() : 0);
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      return "ActionOtherToTbsMemberInfo(actionId=" + getActionId() + "){" +
          "destUrl=" + getDestUrl() +
          ", type=" + getType() +
          ", referer=" + getReferer() +
          "}";
    }
  }

  public static class ActionOtherToTbsAuth implements NavDirections {
    /**
     * Three keys, put at construction and never removed, so each getter returns either a stored
     * string or null.
     */
    private final HashMap arguments = new HashMap();

    private ActionOtherToTbsAuth(@NonNull String destUrl, @Nullable String type,
        @Nullable String referer) {
      // A null destination throws here, before the object exists.
      if (destUrl == null) {
        throw new IllegalArgumentException("Argument \"dest_url\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("dest_url", destUrl);
      this.arguments.put("type", type);
      this.arguments.put("referer", referer);
    }

    @NonNull
    public ActionOtherToTbsAuth setDestUrl(@NonNull String destUrl) {
      // Keeps the non-null rule on updates as well.
      if (destUrl == null) {
        throw new IllegalArgumentException("Argument \"dest_url\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("dest_url", destUrl);
      return this;
    }

    @NonNull
    public ActionOtherToTbsAuth setType(@Nullable String type) {
      this.arguments.put("type", type);
      return this;
    }

    @NonNull
    public ActionOtherToTbsAuth setReferer(@Nullable String referer) {
      this.arguments.put("referer", referer);
      return this;
    }

    @Override
    @NonNull
    public Bundle getArguments() {
      // Builds a new Bundle on each call from the current map, so it reflects every setter call
      // made up to now.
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

    @Override
    public int getActionId() {
      // Resource id for this action, also used in equals and hashCode.
      return R.id.action_other_to_tbs_auth;
    }

    @NonNull
    @SuppressWarnings("unchecked")
    public String getDestUrl() {
      return (String) arguments.get("dest_url");
    }

    @Nullable
    @SuppressWarnings("unchecked")
    public String getType() {
      return (String) arguments.get("type");
    }

    @Nullable
    @SuppressWarnings("unchecked")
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
      // The class check above makes this cast succeed.
      ActionOtherToTbsAuth that = (ActionOtherToTbsAuth) object;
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
      // Always true for two instances of this class, since getActionId returns a constant.
      if (getActionId() != that.getActionId()) {
          return false;
      }
      return true;
    }

    @Override
    public int hashCode() {
      int result = 1;
      result = 31 * result + (getDestUrl() != null ? getDestUrl().hashCode() : 0);
      result = 31 * result + (getType() != null ? getType().hashCode() : 0);
      result = 31 * result + (getReferer() != null ? getReferer().hashCode() : 0);
      // Adds the action id last, after the three string hashes.
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      // Reports the action id and all three values, with null printed as "null".
      return "ActionOtherToTbsAuth(actionId=" + getActionId() + "){" +
          "destUrl=" + getDestUrl() +
          ", type=" + getType() +
          ", referer=" + getReferer() +
          "}";
    }
  }
}
