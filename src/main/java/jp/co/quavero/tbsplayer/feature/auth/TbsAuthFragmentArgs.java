/*
 * Holds three navigation arguments for an auth screen, dest_url, type and referer, as String
 * entries in a single map. fromBundle and fromSavedStateHandle read them in. Both reject input
 * that lacks any of the keys or has a null dest_url, while type and referer may be null. toBundle
 * and toSavedStateHandle write the same keys back out. The nested Builder puts together or copies
 * a set of arguments, and build() stores a copy of its map in a new instance.
 */
package jp.co.quavero.tbsplayer.feature.auth;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.lifecycle.SavedStateHandle;
import androidx.navigation.NavArgs;

import java.util.HashMap;

public class TbsAuthFragmentArgs implements NavArgs {
  /**
   * This is a raw map keyed by the argument names. Every reader casts values back to String, so it
   * may only hold strings or null.
   */
  private final HashMap arguments = new HashMap();

  @SuppressWarnings("unchecked")
  private TbsAuthFragmentArgs() {
  }

  @SuppressWarnings("unchecked")
  private TbsAuthFragmentArgs(HashMap argumentsMap) {
    this.arguments.putAll(argumentsMap);
  }

  @SuppressWarnings("unchecked")
  public static TbsAuthFragmentArgs fromBundle(Bundle bundle) {
    TbsAuthFragmentArgs __result = new TbsAuthFragmentArgs();
    // Sets this class's loader on the caller's own bundle before any value is read, so the bundle
    // that was passed in is changed.
    bundle.setClassLoader(TbsAuthFragmentArgs.class.getClassLoader());
    // Keys are checked in the order dest_url, type, referer, and the first missing key throws. For
    // example, a bundle holding only dest_url fails with the message for type.
    if (bundle.containsKey("dest_url")) {
      String destUrl;
      destUrl = bundle.getString("dest_url");
      // For dest_url a key that is present but holds null still fails, unlike type and referer
      // below.
      if (destUrl == null) {
        throw new IllegalArgumentException("Argument \"dest_url\" is marked as non-null but was passed a null value.");
      }
      __result.arguments.put("dest_url", destUrl);
    } else {
      throw new IllegalArgumentException("Required argument \"dest_url\" is missing and does not have an android:defaultValue");
    }
    if (bundle.containsKey("type")) {
      String type;
      // type only needs its key to be present, and a null value is stored as null.
      type = bundle.getString("type");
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

  @SuppressWarnings("unchecked")
  public static TbsAuthFragmentArgs fromSavedStateHandle(SavedStateHandle savedStateHandle) {
    TbsAuthFragmentArgs __result = new TbsAuthFragmentArgs();
    // Follows the same rules as fromBundle but has no class loader step. A value under any key
    // that is not a String fails the implicit cast with a ClassCastException.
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

  @SuppressWarnings("unchecked")
  public String getDestUrl() {
    // Each way of creating an instance rejects a null dest_url, so for any instance made here this
    // value is non-null.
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

  @SuppressWarnings("unchecked")
  public Bundle toBundle() {
    Bundle __result = new Bundle();
    // A key is written only if it is in the map, and a type or referer that is null is still
    // written as a null string entry.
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
  public SavedStateHandle toSavedStateHandle() {
    SavedStateHandle __result = new SavedStateHandle();
    if (arguments.containsKey("dest_url")) {
      String destUrl = (String) arguments.get("dest_url");
      __result.set("dest_url", destUrl);
    }
    if (arguments.containsKey("type")) {
      String type = (String) arguments.get("type");
      __result.set("type", type);
    }
    if (arguments.containsKey("referer")) {
      String referer = (String) arguments.get("referer");
      __result.set("referer", referer);
    }
    return __result;
  }

  @Override
  @SuppressWarnings("unchecked")
  public boolean equals(Object object) {
    if (this == object) {
        return true;
    }
    // Requires the exact same class, so an instance of a subclass, or of another args class with
    // equal values, is never equal.
    if (object == null || getClass() != object.getClass()) {
        return false;
    }
    TbsAuthFragmentArgs that = (TbsAuthFragmentArgs) object;
    // Key presence is compared before the values, so a missing key and a key mapped to null count
    // as different, even though both getters return null.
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
  @SuppressWarnings("unchecked")
  public int hashCode() {
    // Combines the three values with the multiplier 31, and a null value counts as 0. With all
    // three null the result is ((1*31+0)*31+0)*31+0 = 29791. Key presence is not hashed, which
    // stays consistent with equals because equal objects have equal values.
    int result = 1;
    result = 31 * result + (getDestUrl() != null ? getDestUrl().hashCode() : 0);
    result = 31 * result + (getType() != null ? getType().hashCode() : 0);
    result = 31 * result + (getReferer() != null ? getReferer().hashCode() : 0);
    return result;
  }

  @Override
  @SuppressWarnings("unchecked")
  public String toString() {
    return "TbsAuthFragmentArgs{"
        + "destUrl=" + getDestUrl()
        + ", type=" + getType()
        + ", referer=" + getReferer()
        + "}";
  }

  /**
   * A mutable set of arguments for creating or editing an instance. Each setter returns the same
   * builder, so calls can be chained.
   */
  public static final class Builder {
    private final HashMap arguments = new HashMap();

    /**
     * Only dest_url is checked for null. type and referer are stored even when null, so all three
     * keys are always present.
     */
    public Builder(String destUrl, String type, String referer) {
      if (destUrl == null) {
        throw new IllegalArgumentException("Argument \"dest_url\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("dest_url", destUrl);
      this.arguments.put("type", type);
      this.arguments.put("referer", referer);
    }

    public Builder(TbsAuthFragmentArgs original) {
      // Starts from the original's entries, which are copied into this builder's own map, so edits
      // here leave the original unchanged.
      this.arguments.putAll(original.arguments);
    }

    @SuppressWarnings("unchecked")
    public TbsAuthFragmentArgs build() {
      // The constructor copies the map, so one builder can build several independent instances.
      TbsAuthFragmentArgs result = new TbsAuthFragmentArgs(arguments);
      return result;
    }

    @NonNull
    @SuppressWarnings("unchecked")
    public Builder setDestUrl(@NonNull String destUrl) {
      // The check is done at runtime because the @NonNull annotation does not stop a caller from
      // passing null.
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

    @SuppressWarnings({"unchecked","GetterOnBuilder"})
    @NonNull
    public String getDestUrl() {
      return (String) arguments.get("dest_url");
    }

    @SuppressWarnings({"unchecked","GetterOnBuilder"})
    public String getType() {
      return (String) arguments.get("type");
    }

    @SuppressWarnings({"unchecked","GetterOnBuilder"})
    public String getReferer() {
      return (String) arguments.get("referer");
    }
  }
}
