/*
 * Defines the three navigation actions that leave the splash screen as NavDirections objects. The
 * questionnaire-input and main actions carry no arguments and wrap just an action id, while the
 * privacy-policy action keeps dest_url, type and referer strings in a map that getArguments turns
 * into a Bundle. The map keys are the argument names the destination reads, and equals, hashCode
 * and toString read the same three keys plus the fixed action id.
 */
package jp.co.quavero.tbsplayer.feature.splash;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

import java.util.HashMap;

import jp.co.quavero.tbsplayer.R;

public class SplashFragmentDirections {
  /**
   * Private, so the class serves only as a holder for the static action methods.
   */
  private SplashFragmentDirections() {
  }

  @NonNull
  public static NavDirections actionSplashToQuestionnaireInput() {
    return new ActionOnlyNavDirections(R.id.action_splash_to_questionnaire_input);
  }

  @NonNull
  public static NavDirections actionSplashToMain() {
    return new ActionOnlyNavDirections(R.id.action_splash_to_main);
  }

  /**
   * Throws IllegalArgumentException when destUrl is null; type and referer may be null and are
   * still stored.
   */
  @NonNull
  public static ActionSplashToPrivacyPolicy actionSplashToPrivacyPolicy(@NonNull String destUrl,
      String type, String referer) {
    return new ActionSplashToPrivacyPolicy(destUrl, type, referer);
  }

  public static class ActionSplashToPrivacyPolicy implements NavDirections {
    /**
     * Raw map from argument name to value; the constructor always fills all three keys, so the
     * later containsKey checks are true for every instance.
     */
    private final HashMap arguments = new HashMap();

    @SuppressWarnings("unchecked")
    private ActionSplashToPrivacyPolicy(@NonNull String destUrl, String type, String referer) {
      if (destUrl == null) {
        throw new IllegalArgumentException("Argument \"dest_url\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("dest_url", destUrl);
      // A null type or referer still puts the key, so the Bundle later holds an explicit null
      // entry for it.
      this.arguments.put("type", type);
      this.arguments.put("referer", referer);
    }

    /**
     * Setters return this so calls can be chained; only dest_url rejects null.
     */
    @NonNull
    @SuppressWarnings("unchecked")
    public ActionSplashToPrivacyPolicy setDestUrl(@NonNull String destUrl) {
      if (destUrl == null) {
        throw new IllegalArgumentException("Argument \"dest_url\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("dest_url", destUrl);
      return this;
    }

    @NonNull
    @SuppressWarnings("unchecked")
    public ActionSplashToPrivacyPolicy setType(String type) {
      this.arguments.put("type", type);
      return this;
    }

    @NonNull
    @SuppressWarnings("unchecked")
    public ActionSplashToPrivacyPolicy setReferer(String referer) {
      this.arguments.put("referer", referer);
      return this;
    }

    @Override
    @SuppressWarnings("unchecked")
    @NonNull
    public Bundle getArguments() {
      // Each value is copied only if its key exists; since the constructor stores all three, the
      // Bundle always gets dest_url, type and referer, e.g. a null type gives a "type" entry whose
      // value is null.
      Bundle __outBundle = new Bundle();
      if (this.arguments.containsKey("dest_url")) {
        String destUrl = (String) this.arguments.get("dest_url");
        __outBundle.putString("dest_url", destUrl);
      }
      if (this.arguments.containsKey("type")) {
        String type = (String) this.arguments.get("type");
        __outBundle.putString("type", type);
      }
      if (this.arguments.containsKey("referer")) {
        String referer = (String) this.arguments.get("referer");
        __outBundle.putString("referer", referer);
      }
      return __outBundle;
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public String getDestUrl() {
      return (String) arguments.get("dest_url");
    }

    @SuppressWarnings("unchecked")
    public String getType() {
      return (String) arguments.get("type");
    }

    @SuppressWarnings("unchecked")
    public String getReferer() {
      return (String) arguments.get("referer");
    }

    /**
     * Two actions are equal when each of the three keys is present in both or in neither, the
     * values match with null equal to null, and the action ids agree.
     */
    @Override
    public boolean equals(Object object) {
      if (this == object) {
          return true;
      }
      if (object == null || getClass() != object.getClass()) {
          return false;
      }
      ActionSplashToPrivacyPolicy that = (ActionSplashToPrivacyPolicy) object;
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
      // Folds the three values and then the action id with multiplier 31, null counting as 0, so
      // the result is 923521 + 29791·h(destUrl) + 961·h(type) + 31·h(referer) + actionId, with int
      // overflow wrapping.
      int result = 1;
      result = 31 * result + (getDestUrl() != null ? getDestUrl().hashCode() : 0);
      result = 31 * result + (getType() != null ? getType().hashCode() : 0);
      result = 31 * result + (getReferer() != null ? getReferer().hashCode() : 0);
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      return "ActionSplashToPrivacyPolicy(actionId=" + getActionId() + "){"
          + "destUrl=" + getDestUrl()
          + ", type=" + getType()
          + ", referer=" + getReferer()
          + "}";
    }

    /**
     * The action id is a fixed resource id, so two instances can differ only in their arguments.
     */
    @Override
    public int getActionId() {
      return R.id.action_splash_to_privacy_policy;
    }
  }
}
