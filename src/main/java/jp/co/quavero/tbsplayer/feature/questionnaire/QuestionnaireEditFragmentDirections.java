/*
 * Builds the navigation actions that leave the questionnaire edit screen. One action goes to the
 * completion destination and carries no arguments. The other goes to a web view and carries a
 * required destination URL plus optional type and referer strings. The web view action keeps its
 * values in a string-keyed map, so the fluent setters can replace them after creation.
 * getArguments copies each stored key into a Bundle under the snake_case names the destination
 * reads. equals and hashCode cover those values together with the action id.
 */
package jp.co.quavero.tbsplayer.feature.questionnaire;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

import java.util.HashMap;

import jp.co.quavero.tbsplayer.R;

public class QuestionnaireEditFragmentDirections {
  /**
   * A private constructor leaves only the static factory methods as the way to obtain actions.
   */
  private QuestionnaireEditFragmentDirections() {
  }

  @NonNull
  public static ActionQuestionnaireEditToWebView actionQuestionnaireEditToWebView(
      @NonNull String destUrl, @Nullable String type, @Nullable String referer) {
    // The constructor rejects a null destUrl, so a missing URL fails when the action is built
    // rather than when navigation runs.
    return new ActionQuestionnaireEditToWebView(destUrl, type, referer);
  }

  @NonNull
  public static NavDirections actionQuestionnaireEditToComplete() {
    // Carries only the action resource id, so the destination receives an empty argument Bundle.
    return new ActionOnlyNavDirections(R.id.action_questionnaire_edit_to_complete);
  }

  public static class ActionQuestionnaireEditToWebView implements NavDirections {
    /**
     * Raw map from argument name to value. The constructor puts all three keys, so containsKey is
     * true for each of them even when type or referer was passed as null.
     */
    private final HashMap arguments = new HashMap();

    private ActionQuestionnaireEditToWebView(@NonNull String destUrl, @Nullable String type,
        @Nullable String referer) {
      // A runtime check is needed because the @NonNull annotation alone does not stop a Java
      // caller from passing null.
      if (destUrl == null) {
        throw new IllegalArgumentException("Argument \"dest_url\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("dest_url", destUrl);
      // Null optional values are still stored, so the key exists and getArguments writes an
      // explicit null string under it.
      this.arguments.put("type", type);
      this.arguments.put("referer", referer);
    }

    @NonNull
    public ActionQuestionnaireEditToWebView setDestUrl(@NonNull String destUrl) {
      if (destUrl == null) {
        throw new IllegalArgumentException("Argument \"dest_url\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("dest_url", destUrl);
      return this;
    }

    @NonNull
    public ActionQuestionnaireEditToWebView setType(@Nullable String type) {
      // Passing null keeps the key with a null value; it does not remove the argument.
      this.arguments.put("type", type);
      return this;
    }

    @NonNull
    public ActionQuestionnaireEditToWebView setReferer(@Nullable String referer) {
      this.arguments.put("referer", referer);
      return this;
    }

    @Override
    @SuppressWarnings("unchecked")
    @NonNull
    public Bundle getArguments() {
      // For every instance built through the constructor, each containsKey check passes, so the
      // Bundle always holds all three keys. For example, actionQuestionnaireEditToWebView("u",
      // null, null) yields dest_url mapped to "u" and type and referer mapped to null.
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
      // Casts back from the raw map. Both the constructor and setDestUrl reject null, so this is
      // non-null.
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
      return (String) arguments.get("referer");
    }

    @Override
    public boolean equals(Object object) {
      if (this == object) {
          return true;
      }
      // Requires the exact same class rather than instanceof, so an instance of a subclass never
      // compares equal to this class.
      if (object != null && getClass() == object.getClass()) {
        ActionQuestionnaireEditToWebView that = (ActionQuestionnaireEditToWebView) object;
        // Key presence is compared before the value, so a key absent on one side and
        // present-but-null on the other still counts as different.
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
      // Folds the same fields equals compares with the usual multiplier of 31, counting null as 0,
      // so equal actions always hash equally.
      result = 31 * result + (getDestUrl() != null ? getDestUrl().hashCode() : 0);
      result = 31 * result + (getType() != null ? getType().hashCode() : 0);
      result = 31 * result + (getReferer() != null ? getReferer().hashCode() : 0);
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      return "ActionQuestionnaireEditToWebView(actionId=" + getActionId() + "){"
          + "destUrl=" + getDestUrl()
          + ", type=" + getType()
          + ", referer=" + getReferer()
          + "}";
    }

    @Override
    public int getActionId() {
      // Resource id of the action in the navigation graph; the graph, not this class, decides
      // which destination it reaches.
      return R.id.action_questionnaire_edit_to_web_view;
    }
  }
}
