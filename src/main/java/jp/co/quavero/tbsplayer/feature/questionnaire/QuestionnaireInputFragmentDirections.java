/*
 * Builds the navigation actions that leave the questionnaire input screen. Two actions carry no
 * arguments: one goes to the completion destination and one to the main destination. The third
 * goes to a web view, with a required destination URL and optional type and referer strings. That
 * web view action works the same way as the edit screen's: values sit in a map that the fluent
 * setters update. getArguments turns the map into a Bundle, and equals and hashCode compare the
 * three strings plus the action id.
 */
package jp.co.quavero.tbsplayer.feature.questionnaire;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

import java.util.HashMap;

import jp.co.quavero.tbsplayer.R;

public class QuestionnaireInputFragmentDirections {
  private QuestionnaireInputFragmentDirections() {
  }

  @NonNull
  public static NavDirections actionQuestionnaireInputToComplete() {
    // Both argument-free actions hand the destination an empty Bundle; only the resource id tells
    // them apart.
    return new ActionOnlyNavDirections(R.id.action_questionnaire_input_to_complete);
  }

  @NonNull
  public static NavDirections actionQuestionnaireInputToMain() {
    return new ActionOnlyNavDirections(R.id.action_questionnaire_input_to_main);
  }

  @NonNull
  public static ActionQuestionnaireInputToWebView actionQuestionnaireInputToWebView(
      @NonNull String destUrl, @Nullable String type, @Nullable String referer) {
    // Throws IllegalArgumentException at this point if destUrl is null, before any navigation is
    // attempted.
    return new ActionQuestionnaireInputToWebView(destUrl, type, referer);
  }

  public static class ActionQuestionnaireInputToWebView implements NavDirections {
    /**
     * Holds dest_url, type and referer. All three keys are inserted by the constructor, so they
     * stay present for the life of the instance.
     */
    private final HashMap arguments = new HashMap();

    private ActionQuestionnaireInputToWebView(@NonNull String destUrl, @Nullable String type,
        @Nullable String referer) {
      // The annotation does not enforce non-null at runtime, so this explicit check keeps dest_url
      // non-null from the start.
      if (destUrl == null) {
        throw new IllegalArgumentException("Argument \"dest_url\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("dest_url", destUrl);
      this.arguments.put("type", type);
      this.arguments.put("referer", referer);
    }

    @NonNull
    public ActionQuestionnaireInputToWebView setDestUrl(@NonNull String destUrl) {
      if (destUrl == null) {
        // Setting a null URL after construction is rejected the same way, which keeps getDestUrl
        // non-null.
        throw new IllegalArgumentException("Argument \"dest_url\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("dest_url", destUrl);
      return this;
    }

    @NonNull
    public ActionQuestionnaireInputToWebView setType(@Nullable String type) {
      this.arguments.put("type", type);
      return this;
    }

    @NonNull
    public ActionQuestionnaireInputToWebView setReferer(@Nullable String referer) {
      // A null referer is stored as a null value under its key, not dropped.
      this.arguments.put("referer", referer);
      return this;
    }

    @Override
    @SuppressWarnings("unchecked")
    @NonNull
    public Bundle getArguments() {
      // Because the constructor always puts all three keys, every branch below runs and the Bundle
      // gets all three strings. For example, type "t" with a null referer yields type mapped to
      // "t" and referer mapped to null.
      Bundle __outBundle = new Bundle();
      if (arguments.containsKey("dest_url")) {
        String destUrl = (String) arguments.get("dest_url");
        __outBundle.putString("dest_url", destUrl);
      }
      if (arguments.containsKey("type")) {
        String type = (String) arguments.get("type");
        __outBundle.putString("type", type);
      }
      if (arguments.containsKey("referer")) {
        String referer = (String) arguments.get("referer");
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
    @Nullable
    public String getType() {
      return (String) arguments.get("type");
    }

    @SuppressWarnings("unchecked")
    @Nullable
    public String getReferer() {
      // Returns null either when null was stored or when the key is absent.
      return (String) arguments.get("referer");
    }

    @Override
    public boolean equals(Object object) {
      if (this == object) {
          return true;
      }
      // An exact class comparison means only the same class with equal values can match.
      if (object != null && getClass() == object.getClass()) {
        ActionQuestionnaireInputToWebView that = (ActionQuestionnaireInputToWebView) object;
        // Presence is checked before value, so absent and present-with-null do not count as equal.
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
      return false;
    }

    @Override
    public int hashCode() {
      int result = 1;
      // Starts at 1 and multiplies by 31 before adding each field's hash, with null counting as 0,
      // which keeps it consistent with equals.
      result = 31 * result + (getDestUrl() != null ? getDestUrl().hashCode() : 0);
      result = 31 * result + (getType() != null ? getType().hashCode() : 0);
      result = 31 * result + (getReferer() != null ? getReferer().hashCode() : 0);
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      return "ActionQuestionnaireInputToWebView(actionId=" + getActionId() + "){"
          + "destUrl=" + getDestUrl()
          + ", type=" + getType()
          + ", referer=" + getReferer()
          + "}";
    }

    @Override
    public int getActionId() {
      // The navigation graph maps this resource id to the web view destination.
      return R.id.action_questionnaire_input_to_web_view;
    }
  }
}
