/*
 * Holds the single optional page_name argument of the "other" screen and converts it to and from a
 * Bundle and a SavedStateHandle. fromBundle and fromSavedStateHandle read incoming state into the
 * private map, toBundle and toSavedStateHandle write it back out, and the Builder assembles an
 * instance in code. Equality depends on whether the key is present as well as on its value, so
 * instances made by different paths can differ even when getPageName returns null for both.
 */
package jp.co.quavero.tbsplayer.feature.other;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.SavedStateHandle;
import androidx.navigation.NavArgs;

import java.util.HashMap;

public class OtherFragmentArgs implements NavArgs {
  /**
   * Key "page_name". Whether the key is present matters to equals and hashCode, not only its
   * value.
   */
  private final HashMap arguments = new HashMap();

  private OtherFragmentArgs() {
  }

  @SuppressWarnings("unchecked")
  private OtherFragmentArgs(@NonNull HashMap argumentsMap) {
    // Copies the entries, so a Builder changed after build does not affect this instance.
    this.arguments.putAll(argumentsMap);
  }

  @NonNull
  @SuppressWarnings("unchecked")
  public static OtherFragmentArgs fromBundle(@NonNull Bundle bundle) {
    OtherFragmentArgs __result = new OtherFragmentArgs();
    // Sets the class loader before any value is read from the bundle, so unparcelled values
    // resolve through this app's loader.
    bundle.setClassLoader(OtherFragmentArgs.class.getClassLoader());
    if (bundle.containsKey("page_name")) {
      String pageName;
      pageName = bundle.getString("page_name");
      __result.arguments.put("page_name", pageName);
    } else {
      // An absent key is stored as an explicit null. getPageName then returns null either way, and
      // the key counts as present.
      __result.arguments.put("page_name", null);
    }
    return __result;
  }

  @NonNull
  @SuppressWarnings("unchecked")
  public static OtherFragmentArgs fromSavedStateHandle(
      @NonNull SavedStateHandle savedStateHandle) {
    OtherFragmentArgs __result = new OtherFragmentArgs();
    if (savedStateHandle.contains("page_name")) {
      String pageName;
      pageName = savedStateHandle.get("page_name");
      __result.arguments.put("page_name", pageName);
    } else {
      // Same as the Bundle path: a missing entry becomes a present key holding null.
      __result.arguments.put("page_name", null);
    }
    return __result;
  }

  @SuppressWarnings("unchecked")
  @Nullable
  public String getPageName() {
    return (String) arguments.get("page_name");
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public Bundle toBundle() {
    Bundle __result = new Bundle();
    if (arguments.containsKey("page_name")) {
      String pageName = (String) arguments.get("page_name");
      __result.putString("page_name", pageName);
    } else {
      // The output always contains page_name, as null when this instance never had the key (a
      // Builder without setPageName).
      __result.putString("page_name", null);
    }
    return __result;
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public SavedStateHandle toSavedStateHandle() {
    SavedStateHandle __result = new SavedStateHandle();
    if (arguments.containsKey("page_name")) {
      String pageName = (String) arguments.get("page_name");
      __result.set("page_name", pageName);
    } else {
      __result.set("page_name", null);
    }
    return __result;
  }

  @Override
  public boolean equals(Object object) {
    if (this == object) {
        return true;
    }
    if (object == null || getClass() != object.getClass()) {
        return false;
    }
    OtherFragmentArgs that = (OtherFragmentArgs) object;
    // Presence is compared first. A Builder-made instance without setPageName has no key, so it is
    // not equal to fromBundle of an empty Bundle, even though both return null from getPageName.
    if (arguments.containsKey("page_name") != that.arguments.containsKey("page_name")) {
      return false;
    }
    if (getPageName() != null ? !getPageName().equals(that.getPageName()) : that.getPageName() != null) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    int result = 1;
    // With a null page name the result is 31*1+0 = 31. A string with hash h gives 31+h.
    result = 31 * result + (getPageName() != null ? getPageName().hashCode() : 0);
    return result;
  }

  @Override
  public String toString() {
    return "OtherFragmentArgs{" +
        "pageName=" + getPageName() +
        "}";
  }

  public static final class Builder {
    private final HashMap arguments = new HashMap();

    public Builder() {
    }

    @SuppressWarnings("unchecked")
    public Builder(@NonNull OtherFragmentArgs original) {
      // Copies the original's entries, including a present-but-null page_name, so edits to the
      // builder leave the original unchanged.
      this.arguments.putAll(original.arguments);
    }

    @NonNull
    public OtherFragmentArgs build() {
      // The constructor copies the map again, so later setPageName calls on this builder do not
      // change instances it has already built.
      OtherFragmentArgs result = new OtherFragmentArgs(arguments);
      return result;
    }

    @NonNull
    @SuppressWarnings("unchecked")
    public Builder setPageName(@Nullable String pageName) {
      this.arguments.put("page_name", pageName);
      return this;
    }

    @SuppressWarnings("unchecked")
    @Nullable
    public String getPageName() {
      return (String) arguments.get("page_name");
    }
  }
}
