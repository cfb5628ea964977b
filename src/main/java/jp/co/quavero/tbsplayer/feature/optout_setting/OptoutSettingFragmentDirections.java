/*
 * Builds the navigation request from the opt-out setting screen to a web view destination,
 * carrying a required destination URL and optional type and referer strings. A caller gets an
 * instance from the static factory, may change values through the chained setters, and then passes
 * it to a NavController, which reads getActionId and getArguments. All three values live in one
 * map, so the setters, getters, equality, hashing and the produced Bundle all read the same state.
 */
package jp.co.quavero.tbsplayer.feature.optout_setting;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.navigation.NavDirections;

import java.util.HashMap;

import jp.co.quavero.tbsplayer.R;

public class OptoutSettingFragmentDirections {
  /**
   * Private, so instances of the holder are never made; it only exposes the static factory.
   */
  private OptoutSettingFragmentDirections() {
  }

  /**
   * The null check on destUrl is done in the action's constructor, so a null URL throws
   * IllegalArgumentException here before any navigation happens.
   */
  @NonNull
  public static ActionOptoutSettingToWebView actionOptoutSettingToWebView(
      @NonNull String destUrl, @Nullable String type, @Nullable String referer) {
    return new ActionOptoutSettingToWebView(destUrl, type, referer);
  }

  public static class ActionOptoutSettingToWebView implements NavDirections {
    /**
     * Keyed by the same strings used in the Bundle. The constructor puts all three keys, so each
     * key stays present for the whole life of the object, though type and referer may hold null.
     */
    private final HashMap arguments = new HashMap();

    private ActionOptoutSettingToWebView(@NonNull String destUrl, @Nullable String type,
        @Nullable String referer) {
      // The annotation does not stop a Java caller from passing null, so the check here makes sure
      // dest_url is never null in the map or the Bundle.
      if (destUrl == null) {
        throw new IllegalArgumentException("Argument \"dest_url\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("dest_url", destUrl);
      this.arguments.put("type", type);
      this.arguments.put("referer", referer);
    }

    @NonNull
    public ActionOptoutSettingToWebView setDestUrl(@NonNull String destUrl) {
      if (destUrl == null) {
        throw new IllegalArgumentException("Argument \"dest_url\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("dest_url", destUrl);
      return this;
    }

    @NonNull
    public ActionOptoutSettingToWebView setType(@Nullable String type) {
      // Null is accepted and stored, which replaces any earlier type with null.
      this.arguments.put("type", type);
      return this;
    }

    @NonNull
    public ActionOptoutSettingToWebView setReferer(@Nullable String referer) {
      this.arguments.put("referer", referer);
      return this;
    }

    @Override
    @NonNull
    public Bundle getArguments() {
      // A new Bundle is built on each call, so setter calls made afterwards do not alter a Bundle
      // already returned. A null type or referer is still written as a key with a null value.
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
      // Every instance returns this same resource id, and equals and hashCode both include it.
      return R.id.action_optout_setting_to_web_view;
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
      ActionOptoutSettingToWebView that = (ActionOptoutSettingToWebView) object;
      if (arguments.containsKey("dest_url") != that.arguments.containsKey("dest_url")) {
        return false;
      }
      // Null-safe comparison: two nulls match, and a null never matches a non-null value.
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
      // Worked example with destUrl hash d, null type and referer, and action id A: 1 becomes
      // 31+d, then 961+31d, then 29791+961d, and finally 923521+29791d+A.
      result = 31 * result + (getDestUrl() != null ? getDestUrl().hashCode() : 0);
      result = 31 * result + (getType() != null ? getType().hashCode() : 0);
      result = 31 * result + (getReferer() != null ? getReferer().hashCode() : 0);
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      // Yields text such as ActionOptoutSettingToWebView(actionId=<id>){destUrl=<url>, type=null,
      // referer=null}.
      return "ActionOptoutSettingToWebView(actionId=" + getActionId() + "){" +
          "destUrl=" + getDestUrl() +
          ", type=" + getType() +
          ", referer=" + getReferer() +
          "}";
    }
  }
}
