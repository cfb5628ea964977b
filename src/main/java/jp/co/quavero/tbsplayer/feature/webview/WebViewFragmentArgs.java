/*
 * Holds the web-view screen's arguments dest_url, type and referer in a map keyed by argument
 * name, and converts them to and from a Bundle or a SavedStateHandle. fromBundle and
 * fromSavedStateHandle require all three keys and a non-null dest_url, throwing
 * IllegalArgumentException otherwise, while toBundle and toSavedStateHandle write back every key
 * present, so a round trip yields equal arguments. The Builder gives a mutable copy that build()
 * turns into a new instance; equals and hashCode compare the three values only.
 */
package jp.co.quavero.tbsplayer.feature.webview;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.lifecycle.SavedStateHandle;
import androidx.navigation.NavArgs;

import java.util.HashMap;

public class WebViewFragmentArgs implements NavArgs {
  /**
   * Raw map from argument name to String value; every public way of building an instance fills all
   * three keys, so the containsKey checks in the writers always pass.
   */
  private final HashMap arguments = new HashMap();

  /**
   * Empty instance used only by the two from methods, which fill it or throw.
   */
  private WebViewFragmentArgs() {
  }

  @SuppressWarnings("unchecked")
  private WebViewFragmentArgs(HashMap argumentsMap) {
    this.arguments.putAll(argumentsMap);
  }

  @NonNull
  @SuppressWarnings("unchecked")
  public static jp.co.quavero.tbsplayer.feature.webview.WebViewFragmentArgs fromBundle(
      @NonNull Bundle bundle) {
    jp.co.quavero.tbsplayer.feature.webview.WebViewFragmentArgs __result = new jp.co.quavero.tbsplayer.feature.webview.WebViewFragmentArgs();
    // A Bundle needs a class loader set before it can read values of custom types; all three
    // values read here are strings.
    bundle.setClassLoader(jp.co.quavero.tbsplayer.feature.webview.WebViewFragmentArgs.class.getClassLoader());
    if (bundle.containsKey("dest_url")) {
      String destUrl;
      destUrl = bundle.getString("dest_url");
      // getString returns null both for a stored null and for a value that is not a String, and
      // either case is rejected for dest_url.
      if (destUrl == null) {
        throw new IllegalArgumentException("Argument \"dest_url\" is marked as non-null but was passed a null value.");
      }
      __result.arguments.put("dest_url", destUrl);
    } else {
      throw new IllegalArgumentException("Required argument \"dest_url\" is missing and does not have an android:defaultValue");
    }
    if (bundle.containsKey("type")) {
      String type;
      type = bundle.getString("type");
      // Unlike dest_url, a null type is accepted, but the key itself must be present.
      __result.arguments.put("type", type);
    } else {
      throw new IllegalArgumentException("Required argument \"type\" is missing and does not have an android:defaultValue");
    }
    if (bundle.containsKey("referer")) {
      String referer;
      referer = bundle.getString("referer");
      __result.arguments.put("referer", referer);
    } else {
      throw new IllegalArgumentException("Required argument \"referer\" is missing and does not have an android:defaultValue");
    }
    return __result;
  }

  /**
   * Same rules as fromBundle: each of the three keys must exist and dest_url must be non-null; a
   * SavedStateHandle keeps its values in a map, so no class loader step comes first.
   */
  @NonNull
  @SuppressWarnings("unchecked")
  public static jp.co.quavero.tbsplayer.feature.webview.WebViewFragmentArgs fromSavedStateHandle(
      @NonNull SavedStateHandle savedStateHandle) {
    jp.co.quavero.tbsplayer.feature.webview.WebViewFragmentArgs __result = new jp.co.quavero.tbsplayer.feature.webview.WebViewFragmentArgs();
    if (savedStateHandle.contains("dest_url")) {
      String destUrl;
      destUrl = savedStateHandle.get("dest_url");
      if (destUrl == null) {
        throw new IllegalArgumentException("Argument \"dest_url\" is marked as non-null but was passed a null value.");
      }
      __result.arguments.put("dest_url", destUrl);
    } else {
      throw new IllegalArgumentException("Required argument \"dest_url\" is missing and does not have an android:defaultValue");
    }
    if (savedStateHandle.contains("type")) {
      String type;
      type = savedStateHandle.get("type");
      __result.arguments.put("type", type);
    } else {
      throw new IllegalArgumentException("Required argument \"type\" is missing and does not have an android:defaultValue");
    }
    if (savedStateHandle.contains("referer")) {
      String referer;
      referer = savedStateHandle.get("referer");
      __result.arguments.put("referer", referer);
    } else {
      throw new IllegalArgumentException("Required argument \"referer\" is missing and does not have an android:defaultValue");
    }
    return __result;
  }

  /**
   * Marked NonNull because every creation path rejects a null dest_url.
   */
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
   * Writes each present key with putString, so a null type or referer becomes an explicit null
   * entry; fromBundle then accepts it because it tests containsKey, not the value, e.g. a null
   * referer survives the round trip as null.
   */
  @SuppressWarnings("unchecked")
  @NonNull
  public Bundle toBundle() {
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

  /**
   * Mirror of toBundle for SavedStateHandle, giving a handle that fromSavedStateHandle reads back
   * to equal arguments.
   */
  @SuppressWarnings("unchecked")
  @NonNull
  public SavedStateHandle toSavedStateHandle() {
    SavedStateHandle __outSavedStateHandle = new SavedStateHandle();
    if (arguments.containsKey("dest_url")) {
      String destUrl = (String) arguments.get("dest_url");
      __outSavedStateHandle.set("dest_url", destUrl);
    }
    if (arguments.containsKey("type")) {
      String type = (String) arguments.get("type");
      __outSavedStateHandle.set("type", type);
    }
    if (arguments.containsKey("referer")) {
      String referer = (String) arguments.get("referer");
      __outSavedStateHandle.set("referer", referer);
    }
    return __outSavedStateHandle;
  }

  /**
   * Checks key presence and then value for each argument, with null equal to null; no action id
   * takes part, unlike the directions classes.
   */
  @Override
  public boolean equals(Object object) {
    if (this == object) {
        return true;
    }
    if (object == null || getClass() != object.getClass()) {
        return false;
    }
    jp.co.quavero.tbsplayer.feature.webview.WebViewFragmentArgs that = (jp.co.quavero.tbsplayer.feature.webview.WebViewFragmentArgs) object;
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
    return true;
  }

  @Override
  public int hashCode() {
    // Folds the three values with multiplier 31, null counting as 0, giving 29791 + 961·h(destUrl)
    // + 31·h(type) + h(referer) with int overflow wrapping, so equal arguments hash alike.
    int result = 1;
    result = 31 * result + (getDestUrl() != null ? getDestUrl().hashCode() : 0);
    result = 31 * result + (getType() != null ? getType().hashCode() : 0);
    result = 31 * result + (getReferer() != null ? getReferer().hashCode() : 0);
    return result;
  }

  @Override
  public String toString() {
    return "WebViewFragmentArgs{"
        + "destUrl=" + getDestUrl()
        + ", type=" + getType()
        + ", referer=" + getReferer()
        + "}";
  }

  /**
   * Mutable staging area for arguments; build() snapshots it into a new WebViewFragmentArgs, so
   * one builder can produce several differing instances.
   */
  public static final class Builder {
    private final HashMap arguments = new HashMap();

    /**
     * Same null rule as elsewhere: only destUrl is checked, and all three keys are stored.
     */
    @SuppressWarnings("unchecked")
    public Builder(@NonNull String destUrl, String type, String referer) {
      if (destUrl == null) {
        throw new IllegalArgumentException("Argument \"dest_url\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("dest_url", destUrl);
      this.arguments.put("type", type);
      this.arguments.put("referer", referer);
    }

    /**
     * Copies the entries of an existing instance, so setters on the builder never change the
     * original.
     */
    @SuppressWarnings("unchecked")
    public Builder(@NonNull jp.co.quavero.tbsplayer.feature.webview.WebViewFragmentArgs original) {
      this.arguments.putAll(original.arguments);
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public jp.co.quavero.tbsplayer.feature.webview.WebViewFragmentArgs build() {
      // The private constructor copies the map, so later setter calls on this builder leave the
      // returned instance unchanged.
      jp.co.quavero.tbsplayer.feature.webview.WebViewFragmentArgs result = new jp.co.quavero.tbsplayer.feature.webview.WebViewFragmentArgs(arguments);
      return result;
    }

    /**
     * Throws on null so that a built instance keeps the non-null dest_url rule.
     */
    @NonNull
    @SuppressWarnings("unchecked")
    public Builder setDestUrl(@NonNull String destUrl) {
      if (destUrl == null) {
        throw new IllegalArgumentException("Argument \"dest_url\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("dest_url", destUrl);
      return this;
    }

    @NonNull
    @SuppressWarnings("unchecked")
    public Builder setType(String type) {
      this.arguments.put("type", type);
      return this;
    }

    @NonNull
    @SuppressWarnings("unchecked")
    public Builder setReferer(String referer) {
      this.arguments.put("referer", referer);
      return this;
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
  }
}
