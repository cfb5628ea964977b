/*
 * Carries the dest_url, type and referer navigation arguments for a member info screen in a map of
 * String values. The two static readers fill a new instance from a Bundle or a SavedStateHandle.
 * They throw IllegalArgumentException if any key is absent or if dest_url is null, and they accept
 * null for type and referer. The two writers turn the map back into the same keys. The nested
 * Builder lets a caller set or change values before build() copies them into a new instance.
 */
package jp.co.quavero.tbsplayer.feature.auth;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.lifecycle.SavedStateHandle;
import androidx.navigation.NavArgs;

import java.util.HashMap;

public class TbsMemberInfoFragmentArgs implements NavArgs {
  /**
   * Values are read back through String casts, so the map must hold only strings or null under
   * these three keys.
   */
  private final HashMap arguments = new HashMap();

  @SuppressWarnings("unchecked")
  private TbsMemberInfoFragmentArgs() {
  }

  @SuppressWarnings("unchecked")
  private TbsMemberInfoFragmentArgs(HashMap argumentsMap) {
    // Copies the entries into this instance's map, so it does not share state with the builder it
    // came from.
    this.arguments.putAll(argumentsMap);
  }

  @SuppressWarnings("unchecked")
  public static TbsMemberInfoFragmentArgs fromBundle(Bundle bundle) {
    TbsMemberInfoFragmentArgs __result = new TbsMemberInfoFragmentArgs();
    // The caller's bundle is given this class's loader before any reads, so the bundle passed in
    // is changed by this call.
    bundle.setClassLoader(TbsMemberInfoFragmentArgs.class.getClassLoader());
    // The first key that is absent, checked as dest_url, then type, then referer, decides the
    // exception. A bundle missing both type and referer reports only type.
    if (bundle.containsKey("dest_url")) {
      String destUrl;
      destUrl = bundle.getString("dest_url");
      // Unlike the other two arguments, dest_url is refused even when its key exists but maps to
      // null.
      if (destUrl == null) {
        throw new IllegalArgumentException("Argument \"dest_url\" is marked as non-null but was passed a null value.");
      }
      __result.arguments.put("dest_url", destUrl);
    } else {
      throw new IllegalArgumentException("Required argument \"dest_url\" is missing and does not have an android:defaultValue");
    }
    if (bundle.containsKey("type")) {
      String type;
      // A null type is accepted and stored, as long as the key itself is in the bundle.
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
  public static TbsMemberInfoFragmentArgs fromSavedStateHandle(SavedStateHandle savedStateHandle) {
    TbsMemberInfoFragmentArgs __result = new TbsMemberInfoFragmentArgs();
    if (savedStateHandle.contains("dest_url")) {
      String destUrl;
      // The explicit cast throws ClassCastException if the handle stores some non-String value
      // under this key. The same holds for type and referer below.
      destUrl = (String) savedStateHandle.get("dest_url");
      if (destUrl == null) {
        throw new IllegalArgumentException("Argument \"dest_url\" is marked as non-null but was passed a null value.");
      }
      __result.arguments.put("dest_url", destUrl);
    } else {
      throw new IllegalArgumentException("Required argument \"dest_url\" is missing and does not have an android:defaultValue");
    }
    if (savedStateHandle.contains("type")) {
      String type;
      type = (String) savedStateHandle.get("type");
      __result.arguments.put("type", type);
    } else {
      throw new IllegalArgumentException("Required argument \"type\" is missing and does not have an android:defaultValue");
    }
    if (savedStateHandle.contains("referer")) {
      String referer;
      referer = (String) savedStateHandle.get("referer");
      __result.arguments.put("referer", referer);
    } else {
      throw new IllegalArgumentException("Required argument \"referer\" is missing and does not have an android:defaultValue");
    }
    return __result;
  }

  @SuppressWarnings("unchecked")
  public String getDestUrl() {
    // Non-null for every instance made through this class, since each way of filling the map
    // rejects a null dest_url.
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
    // Writes only keys found in the map. A null type or referer is still written under its key, so
    // it reads back as present but null.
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
    // Produces the same keys as toBundle, in a form that fromSavedStateHandle reads back to an
    // equal instance.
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
    // Instances of any other class, including the auth args class with identical values, are never
    // equal to this one.
    if (object == null || getClass() != object.getClass()) {
        return false;
    }
    TbsMemberInfoFragmentArgs that = (TbsMemberInfoFragmentArgs) object;
    // Checks that each key is present on both sides before comparing its value, so an absent key
    // and a key that holds null are not equal.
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
    // Uses the same values as equals with multiplier 31, and null counts as 0. For example,
    // dest_url null, type null and referer null hash to 31*31*31 = 29791, and only the values, not
    // key presence, feed the result.
    int result = 1;
    result = 31 * result + (getDestUrl() != null ? getDestUrl().hashCode() : 0);
    result = 31 * result + (getType() != null ? getType().hashCode() : 0);
    result = 31 * result + (getReferer() != null ? getReferer().hashCode() : 0);
    return result;
  }

  @Override
  @SuppressWarnings("unchecked")
  public String toString() {
    return "TbsMemberInfoFragmentArgs{"
        + "destUrl=" + getDestUrl()
        + ", type=" + getType()
        + ", referer=" + getReferer()
        + "}";
  }

  /**
   * A mutable holder used to prepare an argument set. Setters return this builder for chaining,
   * and build() may be called more than once.
   */
  public static final class Builder {
    private final HashMap arguments = new HashMap();

    /**
     * All three keys are always stored. dest_url must be non-null, while type and referer may be
     * null.
     */
    public Builder(String destUrl, String type, String referer) {
      if (destUrl == null) {
        throw new IllegalArgumentException("Argument \"dest_url\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("dest_url", destUrl);
      this.arguments.put("type", type);
      this.arguments.put("referer", referer);
    }

    public Builder(TbsMemberInfoFragmentArgs original) {
      // Copies the original's entries, so setters called afterwards do not change the original
      // instance.
      this.arguments.putAll(original.arguments);
    }

    @SuppressWarnings("unchecked")
    public TbsMemberInfoFragmentArgs build() {
      // Each build() copies the current map, so further setter calls do not affect an instance
      // that has already been built.
      TbsMemberInfoFragmentArgs result = new TbsMemberInfoFragmentArgs(arguments);
      return result;
    }

    @NonNull
    @SuppressWarnings("unchecked")
    public Builder setDestUrl(@NonNull String destUrl) {
      // Checked explicitly, because @NonNull alone does not stop a null from reaching this method
      // at runtime.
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
