/*
 * Holds the two navigation arguments of the catalog content management screen: a nullable program
 * id and a toolbar-visibility flag that defaults to true. It converts them to and from a Bundle
 * and a SavedStateHandle. Both readers fill in a default for any key that is missing, and both
 * writers write both keys, so a value survives a round trip through either container. Values live
 * in one untyped map shared by the readers, writers, getters, equals and hashCode. The nested
 * Builder lets callers assemble a value without going through a Bundle.
 */
package jp.co.quavero.tbsplayer.feature.catalog.management;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.SavedStateHandle;
import androidx.navigation.NavArgs;

import java.util.HashMap;

public class CatalogContentManagementFragmentArgs implements NavArgs {
  /**
   * Keys are the bundle key strings. A key can be present with a null value (program_id), which is
   * not the same as an absent key for equals.
   */
  private final HashMap arguments = new HashMap();

  private CatalogContentManagementFragmentArgs() {
  }

  @SuppressWarnings("unchecked")
  private CatalogContentManagementFragmentArgs(HashMap argumentsMap) {
    // Copies the builder's entries into this instance's own map, so the built args do not share a
    // map with the builder.
    this.arguments.putAll(argumentsMap);
  }

  @NonNull
  @SuppressWarnings("unchecked")
  public static CatalogContentManagementFragmentArgs fromBundle(@NonNull Bundle bundle) {
    CatalogContentManagementFragmentArgs __result = new CatalogContentManagementFragmentArgs();
    // Sets the class loader before any read, so values unparcelled from the bundle resolve against
    // this app's classes.
    bundle.setClassLoader(CatalogContentManagementFragmentArgs.class.getClassLoader());
    if (bundle.containsKey("program_id")) {
      String programId;
      programId = bundle.getString("program_id");
      __result.arguments.put("program_id", programId);
    } else {
      // A missing program_id is still stored, as an explicit null. Every instance read from a
      // bundle therefore has both keys.
      __result.arguments.put("program_id", null);
    }
    if (bundle.containsKey("is_toolbar_visible")) {
      boolean isToolbarVisible;
      isToolbarVisible = bundle.getBoolean("is_toolbar_visible");
      __result.arguments.put("is_toolbar_visible", isToolbarVisible);
    } else {
      // The default of true here matches the defaults in the getter and in both writers.
      __result.arguments.put("is_toolbar_visible", true);
    }
    return __result;
  }

  @NonNull
  @SuppressWarnings("unchecked")
  public static CatalogContentManagementFragmentArgs fromSavedStateHandle(
      @NonNull SavedStateHandle savedStateHandle) {
    CatalogContentManagementFragmentArgs __result = new CatalogContentManagementFragmentArgs();
    // Mirrors fromBundle key by key, with the same defaults, so both sources yield equal args for
    // the same values.
    if (savedStateHandle.contains("program_id")) {
      String programId;
      programId = savedStateHandle.get("program_id");
      __result.arguments.put("program_id", programId);
    } else {
      __result.arguments.put("program_id", null);
    }
    if (savedStateHandle.contains("is_toolbar_visible")) {
      boolean isToolbarVisible;
      isToolbarVisible = savedStateHandle.get("is_toolbar_visible");
      __result.arguments.put("is_toolbar_visible", isToolbarVisible);
    } else {
      __result.arguments.put("is_toolbar_visible", true);
    }
    return __result;
  }

  @SuppressWarnings("unchecked")
  @Nullable
  public String getProgramId() {
    // Returns null both when the key is absent, as in a Builder that never called setProgramId,
    // and when null was stored.
    return (String) arguments.get("program_id");
  }

  @SuppressWarnings("unchecked")
  public boolean getIsToolbarVisible() {
    // Falls back to the same default that toBundle() writes when the argument is unset
    if (!arguments.containsKey("is_toolbar_visible")) {
      return true;
    }
    return (boolean) arguments.get("is_toolbar_visible");
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public Bundle toBundle() {
    Bundle __result = new Bundle();
    // Both keys are always written, using the same defaults as the readers, so
    // fromBundle(toBundle()) yields the same getter values.
    if (arguments.containsKey("program_id")) {
      String programId = (String) arguments.get("program_id");
      __result.putString("program_id", programId);
    } else {
      __result.putString("program_id", null);
    }
    if (arguments.containsKey("is_toolbar_visible")) {
      boolean isToolbarVisible = (boolean) arguments.get("is_toolbar_visible");
      __result.putBoolean("is_toolbar_visible", isToolbarVisible);
    } else {
      __result.putBoolean("is_toolbar_visible", true);
    }
    return __result;
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public SavedStateHandle toSavedStateHandle() {
    SavedStateHandle __result = new SavedStateHandle();
    if (arguments.containsKey("program_id")) {
      String programId = (String) arguments.get("program_id");
      __result.set("program_id", programId);
    } else {
      __result.set("program_id", null);
    }
    if (arguments.containsKey("is_toolbar_visible")) {
      boolean isToolbarVisible = (boolean) arguments.get("is_toolbar_visible");
      __result.set("is_toolbar_visible", isToolbarVisible);
    } else {
      __result.set("is_toolbar_visible", true);
    }
    return __result;
  }

  @SuppressWarnings("unchecked")
  @Override
  public boolean equals(Object object) {
    if (this == object) {
        return true;
    }
    if (object == null || getClass() != object.getClass()) {
        return false;
    }
    CatalogContentManagementFragmentArgs that = (CatalogContentManagementFragmentArgs) object;
    // Presence is compared before value. For example, new Builder().build() has no keys, while
    // fromBundle(new Bundle()) has both. They return the same getters (null, true) but are not
    // equal.
    if (arguments.containsKey("program_id") != that.arguments.containsKey("program_id")) {
      return false;
    }
    if (getProgramId() != null ? !getProgramId().equals(that.getProgramId()) : that.getProgramId() != null) {
      return false;
    }
    if (arguments.containsKey("is_toolbar_visible") != that.arguments.containsKey("is_toolbar_visible")) {
      return false;
    }
    if (getIsToolbarVisible() != that.getIsToolbarVisible()) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    int result = 1;
    // Uses only the getter values, so presence does not affect the hash. For a null id and visible
    // toolbar: 31*1+0 = 31, then 31*31+1 = 962.
    result = 31 * result + (getProgramId() != null ? getProgramId().hashCode() : 0);
    result = 31 * result + (getIsToolbarVisible() ? 1 : 0);
    return result;
  }

  @Override
  public String toString() {
    return "CatalogContentManagementFragmentArgs{"
        + "programId=" + getProgramId()
        + ", isToolbarVisible=" + getIsToolbarVisible()
        + "}";
  }

  public static final class Builder {
    private final HashMap arguments = new HashMap();

    public Builder() {
    }

    @SuppressWarnings("unchecked")
    public Builder(@NonNull CatalogContentManagementFragmentArgs original) {
      // Starts from a copy of the existing args, so setters change only the builder and not the
      // original.
      this.arguments.putAll(original.arguments);
    }

    @NonNull
    public CatalogContentManagementFragmentArgs build() {
      // The constructor copies the map, so setters called on this builder after build() do not
      // change the returned instance.
      CatalogContentManagementFragmentArgs result = new CatalogContentManagementFragmentArgs(arguments);
      return result;
    }

    @NonNull
    public Builder setProgramId(@Nullable String programId) {
      arguments.put("program_id", programId);
      return this;
    }

    @NonNull
    public Builder setIsToolbarVisible(boolean isToolbarVisible) {
      arguments.put("is_toolbar_visible", isToolbarVisible);
      return this;
    }

    @SuppressWarnings("unchecked")
    @Nullable
    public String getProgramId() {
      return (String) arguments.get("program_id");
    }

    @SuppressWarnings("unchecked")
    public boolean getIsToolbarVisible() {
      if (!arguments.containsKey("is_toolbar_visible")) {
        return true;
      }
      return (boolean) arguments.get("is_toolbar_visible");
    }
  }
}
