/*
 * Carries the navigation argument for the favorites delete confirmation dialog: one required,
 * non-null String array of program ids under the key "program_id_array". Instances come from
 * fromBundle, fromSavedStateHandle or the Builder. Each of those paths either stores the array or
 * throws IllegalArgumentException, so every instance holds the key. toBundle and
 * toSavedStateHandle write the array back under the same key, which lets fromBundle and
 * fromSavedStateHandle read it again. All state lives in a private HashMap keyed by argument name.
 */
package jp.co.quavero.tbsplayer.feature.catalog.management.favorites.delete;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.SavedStateHandle;
import androidx.navigation.NavArgs;

import java.util.Arrays;
import java.util.HashMap;

public class FavoritesDeleteConfirmDialogFragmentArgs implements NavArgs {
  /**
   * Only String[] values are ever put under the one key, which is what makes the casts in the
   * getters and converters hold.
   */
  @NonNull
  private final HashMap arguments = new HashMap();

  private FavoritesDeleteConfirmDialogFragmentArgs() {
  }

  private FavoritesDeleteConfirmDialogFragmentArgs(@NonNull HashMap argumentsMap) {
    // Copies the builder's map so that later Builder setter calls leave this instance unchanged;
    // the array object itself is shared, not copied, so changes to its elements show through both.
    this.arguments.putAll(argumentsMap);
  }

  @NonNull
  public static FavoritesDeleteConfirmDialogFragmentArgs fromBundle(@NonNull Bundle bundle) {
    FavoritesDeleteConfirmDialogFragmentArgs __result = new FavoritesDeleteConfirmDialogFragmentArgs();
    // Sets the class loader before reading so the bundle unparcels its contents with this app's
    // classes.
    bundle.setClassLoader(FavoritesDeleteConfirmDialogFragmentArgs.class.getClassLoader());
    if (bundle.containsKey("program_id_array")) {
      String[] programIdArray;
      programIdArray = bundle.getStringArray("program_id_array");
      // A key that is present with a null value is rejected with the same IllegalArgumentException
      // as a missing key.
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
  public static FavoritesDeleteConfirmDialogFragmentArgs fromSavedStateHandle(
      @NonNull SavedStateHandle savedStateHandle) {
    FavoritesDeleteConfirmDialogFragmentArgs __result = new FavoritesDeleteConfirmDialogFragmentArgs();
    if (savedStateHandle.contains("program_id_array")) {
      String[] programIdArray;
      // SavedStateHandle.get is untyped, so assigning its result to String[] casts the stored
      // value; a value of another type fails here with ClassCastException before the null check is
      // reached.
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
    return (String[]) arguments.get("program_id_array");
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public Bundle toBundle() {
    Bundle __result = new Bundle();
    // Always true for any instance built through the public paths, so the array is always written
    // into the bundle.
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
    FavoritesDeleteConfirmDialogFragmentArgs that = (FavoritesDeleteConfirmDialogFragmentArgs) object;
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
    // Example: an empty array gives 31 * 1 + Arrays.hashCode(new String[0]) = 31 + 1 = 32, and the
    // array's elements feed into the hash.
    result = 31 * result + Arrays.hashCode(getProgramIdArray());
    return result;
  }

  @Override
  public String toString() {
    return "FavoritesDeleteConfirmDialogFragmentArgs{"
        + "programIdArray=" + getProgramIdArray()
        + "}";
  }

  public static final class Builder {
    @NonNull
    private final HashMap arguments = new HashMap();

    /**
     * Copies the original's map, so setters called on this builder never reach the original
     * instance.
     */
    public Builder(@NonNull FavoritesDeleteConfirmDialogFragmentArgs original) {
      this.arguments.putAll(original.arguments);
    }

    /**
     * Rejects null at construction so that build cannot produce an instance without the required
     * array.
     */
    public Builder(@NonNull String[] programIdArray) {
      if (programIdArray == null) {
        throw new IllegalArgumentException("Argument \"program_id_array\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("program_id_array", programIdArray);
    }

    @NonNull
    public FavoritesDeleteConfirmDialogFragmentArgs build() {
      FavoritesDeleteConfirmDialogFragmentArgs result = new FavoritesDeleteConfirmDialogFragmentArgs(arguments);
      return result;
    }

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
