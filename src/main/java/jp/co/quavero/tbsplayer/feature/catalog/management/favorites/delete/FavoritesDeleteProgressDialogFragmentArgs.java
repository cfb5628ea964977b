/*
 * Holds the single navigation argument of the favorites delete progress dialog: a required,
 * non-null String array of program ids under "program_id_array". Each way to obtain an instance is
 * fromBundle, fromSavedStateHandle, or a Builder followed by build. Each of these either stores
 * the array or throws IllegalArgumentException, so getProgramIdArray always finds a value. The
 * array is kept in a private HashMap by argument name. toBundle and toSavedStateHandle write it
 * back under that name so the matching from method can read it again.
 */
package jp.co.quavero.tbsplayer.feature.catalog.management.favorites.delete;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.SavedStateHandle;
import androidx.navigation.NavArgs;

import java.util.Arrays;
import java.util.HashMap;

public class FavoritesDeleteProgressDialogFragmentArgs implements NavArgs {
  @NonNull
  private final HashMap arguments = new HashMap();

  private FavoritesDeleteProgressDialogFragmentArgs() {
  }

  /**
   * The map copy keeps this instance apart from later builder edits, though both still refer to
   * the same array object.
   */
  private FavoritesDeleteProgressDialogFragmentArgs(@NonNull HashMap argumentsMap) {
    this.arguments.putAll(argumentsMap);
  }

  @NonNull
  public static FavoritesDeleteProgressDialogFragmentArgs fromBundle(@NonNull Bundle bundle) {
    FavoritesDeleteProgressDialogFragmentArgs __result = new FavoritesDeleteProgressDialogFragmentArgs();
    // The class loader is set before any read so that values in the bundle resolve against this
    // app's classes.
    bundle.setClassLoader(FavoritesDeleteProgressDialogFragmentArgs.class.getClassLoader());
    if (bundle.containsKey("program_id_array")) {
      String[] programIdArray;
      programIdArray = bundle.getStringArray("program_id_array");
      // Null under an existing key fails like a missing key, so callers see
      // IllegalArgumentException in both cases.
      if (programIdArray == null) {
        throw new IllegalArgumentException("Argument \"program_id_array\" is marked as non-null but was passed a null value.");
      }
      __result.arguments.put("program_id_array", programIdArray);
    } else {
      throw new IllegalArgumentException("Required argument \"program_id_array\" is missing and does not have an android:defaultValue");
    }
    return __result;
  }

  @NonNull
  public static FavoritesDeleteProgressDialogFragmentArgs fromSavedStateHandle(
      @NonNull SavedStateHandle savedStateHandle) {
    FavoritesDeleteProgressDialogFragmentArgs __result = new FavoritesDeleteProgressDialogFragmentArgs();
    if (savedStateHandle.contains("program_id_array")) {
      String[] programIdArray;
      // The untyped get result is cast on assignment, so a value that is not a String array fails
      // with ClassCastException before the null check.
      programIdArray = savedStateHandle.get("program_id_array");
      if (programIdArray == null) {
        throw new IllegalArgumentException("Argument \"program_id_array\" is marked as non-null but was passed a null value.");
      }
      __result.arguments.put("program_id_array", programIdArray);
    } else {
      throw new IllegalArgumentException("Required argument \"program_id_array\" is missing and does not have an android:defaultValue");
    }
    return __result;
  }

  @NonNull
  @SuppressWarnings("unchecked")
  public String[] getProgramIdArray() {
    // Never null for an instance from the public paths, which matches the NonNull annotation.
    return (String[]) arguments.get("program_id_array");
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public Bundle toBundle() {
    Bundle __result = new Bundle();
    // True for every instance built through the public paths, so the resulting bundle always holds
    // the array.
    if (arguments.containsKey("program_id_array")) {
      String[] programIdArray = (String[]) arguments.get("program_id_array");
      __result.putStringArray("program_id_array", programIdArray);
    }
    return __result;
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public SavedStateHandle toSavedStateHandle() {
    SavedStateHandle __result = new SavedStateHandle();
    if (arguments.containsKey("program_id_array")) {
      String[] programIdArray = (String[]) arguments.get("program_id_array");
      __result.set("program_id_array", programIdArray);
    }
    return __result;
  }

  @Override
  public boolean equals(@Nullable Object object) {
    if (this == object) {
        return true;
    }
    if (object == null || getClass() != object.getClass()) {
        return false;
    }
    FavoritesDeleteProgressDialogFragmentArgs that = (FavoritesDeleteProgressDialogFragmentArgs) object;
    if (arguments.containsKey("program_id_array") != that.arguments.containsKey("program_id_array")) {
      return false;
    }
    if (getProgramIdArray() != null ? !getProgramIdArray().equals(that.getProgramIdArray()) : that.getProgramIdArray() != null) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    int result = 1;
    // Example: the one-element array {"a"} has Arrays.hashCode 31 * 1 + 97 = 128, so the result is
    // 31 * 1 + 128 = 159.
    result = 31 * result + Arrays.hashCode(getProgramIdArray());
    return result;
  }

  @Override
  public String toString() {
    return "FavoritesDeleteProgressDialogFragmentArgs{"
        + "programIdArray=" + getProgramIdArray()
        + "}";
  }

  public static final class Builder {
    @NonNull
    private final HashMap arguments = new HashMap();

    /**
     * Starting from an existing instance copies its map, so setProgramIdArray on this builder does
     * not alter that instance.
     */
    public Builder(@NonNull FavoritesDeleteProgressDialogFragmentArgs original) {
      this.arguments.putAll(original.arguments);
    }

    public Builder(@NonNull String[] programIdArray) {
      if (programIdArray == null) {
        throw new IllegalArgumentException("Argument \"program_id_array\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("program_id_array", programIdArray);
    }

    @NonNull
    public FavoritesDeleteProgressDialogFragmentArgs build() {
      FavoritesDeleteProgressDialogFragmentArgs result = new FavoritesDeleteProgressDialogFragmentArgs(arguments);
      return result;
    }

    /**
     * Null is rejected here as well, so no sequence of builder calls can drop the required array.
     */
    @NonNull
    public Builder setProgramIdArray(@NonNull String[] programIdArray) {
      if (programIdArray == null) {
        throw new IllegalArgumentException("Argument \"program_id_array\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("program_id_array", programIdArray);
      return this;
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public String[] getProgramIdArray() {
      return (String[]) arguments.get("program_id_array");
    }
  }
}
