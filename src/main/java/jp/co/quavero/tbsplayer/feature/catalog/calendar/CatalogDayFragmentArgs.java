/*
 * Carries one required int argument, "day", for a navigation destination, stored in a private map
 * under the key "day". fromBundle and fromSavedStateHandle read it from either state container and
 * throw IllegalArgumentException when the key is absent. toBundle and toSavedStateHandle write it
 * back under the same key, so a round trip gives an equal object. Builder starts from a day or
 * from an existing instance, lets the day be replaced, and build copies its map into a new
 * instance.
 */
package jp.co.quavero.tbsplayer.feature.catalog.calendar;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.lifecycle.SavedStateHandle;
import androidx.navigation.NavArgs;

import java.util.HashMap;

public class CatalogDayFragmentArgs implements NavArgs {
  /**
   * Holds the day as a boxed Integer under "day"; every read casts back to int, which unboxes it.
   */
  private final HashMap arguments = new HashMap();

  @SuppressWarnings("unchecked")
  private CatalogDayFragmentArgs() {
  }

  private CatalogDayFragmentArgs(@NonNull HashMap argumentsMap) {
    this.arguments.putAll(argumentsMap);
  }

  @NonNull
  @SuppressWarnings("unchecked")
  public static CatalogDayFragmentArgs fromBundle(@NonNull Bundle bundle) {
    CatalogDayFragmentArgs __result = new CatalogDayFragmentArgs();
    // Gives the bundle this class's loader for unparcelling its contents before the key lookup.
    bundle.setClassLoader(CatalogDayFragmentArgs.class.getClassLoader());
    if (bundle.containsKey("day")) {
      int day;
      day = bundle.getInt("day");
      __result.arguments.put("day", day);
    } else {
      // day has no default, so a missing key fails here instead of getInt quietly returning 0.
      throw new IllegalArgumentException("Required argument \"day\" is missing and does not have an android:defaultValue");
    }
    return __result;
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public static CatalogDayFragmentArgs fromSavedStateHandle(
      @NonNull SavedStateHandle savedStateHandle) {
    CatalogDayFragmentArgs __result = new CatalogDayFragmentArgs();
    if (savedStateHandle.contains("day")) {
      int day;
      day = savedStateHandle.get("day");
      __result.arguments.put("day", day);
    } else {
      throw new IllegalArgumentException("Required argument \"day\" is missing and does not have an android:defaultValue");
    }
    return __result;
  }

  public int getDay() {
    return (int) arguments.get("day");
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public Bundle toBundle() {
    Bundle __result = new Bundle();
    // The key is written only when present, and every public path here puts it: both from methods
    // do so or throw, and both Builder constructors set or copy it.
    if (arguments.containsKey("day")) {
      int day = (int) arguments.get("day");
      __result.putInt("day", day);
    }
    return __result;
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public SavedStateHandle toSavedStateHandle() {
    SavedStateHandle __result = new SavedStateHandle();
    if (arguments.containsKey("day")) {
      int day = (int) arguments.get("day");
      __result.set("day", day);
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
    CatalogDayFragmentArgs that = (CatalogDayFragmentArgs) object;
    // Presence is compared first, then the value; for example, two instances with day 5 are equal.
    if (arguments.containsKey("day") != that.arguments.containsKey("day")) {
      return false;
    }
    if (getDay() != that.getDay()) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    int result = 1;
    // Only day feeds the hash, matching equals; day 5 gives 31 * 1 + 5 = 36.
    result = 31 * result + getDay();
    return result;
  }

  @Override
  public String toString() {
    return "CatalogDayFragmentArgs{"
        + "day=" + getDay()
        + "}";
  }

  public static final class Builder {
    private final HashMap arguments = new HashMap();

    /**
     * Copies the original's entries, so setDay on this builder leaves the original unchanged.
     */
    public Builder(CatalogDayFragmentArgs original) {
      this.arguments.putAll(original.arguments);
    }

    @SuppressWarnings("unchecked")
    public Builder(int day) {
      this.arguments.put("day", day);
    }

    @NonNull
    public CatalogDayFragmentArgs build() {
      // The private constructor copies this map with putAll, so later setDay calls on the builder
      // do not alter an instance already built.
      CatalogDayFragmentArgs result = new CatalogDayFragmentArgs(arguments);
      return result;
    }

    @NonNull
    public Builder setDay(int day) {
      this.arguments.put("day", day);
      return this;
    }

    public int getDay() {
      return (int) arguments.get("day");
    }
  }
}
