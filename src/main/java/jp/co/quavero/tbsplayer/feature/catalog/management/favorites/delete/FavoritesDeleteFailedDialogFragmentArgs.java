/*
 * Carries two required navigation arguments for the favorites delete failure dialog: an int
 * message_id and a boolean should_logout. fromBundle and fromSavedStateHandle read both keys and
 * throw IllegalArgumentException if either is missing. The Builder constructor takes both values
 * at once, so every instance holds both keys. Values are kept boxed in a private HashMap and are
 * unboxed by the getters, equals, hashCode and toString. toBundle and toSavedStateHandle write
 * both keys back under the same names for a later fromBundle or fromSavedStateHandle.
 */
package jp.co.quavero.tbsplayer.feature.catalog.management.favorites.delete;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.SavedStateHandle;
import androidx.navigation.NavArgs;

import java.util.HashMap;

public class FavoritesDeleteFailedDialogFragmentArgs implements NavArgs {
  @NonNull
  private final HashMap arguments = new HashMap();

  private FavoritesDeleteFailedDialogFragmentArgs() {
  }

  private FavoritesDeleteFailedDialogFragmentArgs(@NonNull HashMap argumentsMap) {
    this.arguments.putAll(argumentsMap);
  }

  @NonNull
  public static FavoritesDeleteFailedDialogFragmentArgs fromBundle(@NonNull Bundle bundle) {
    FavoritesDeleteFailedDialogFragmentArgs __result = new FavoritesDeleteFailedDialogFragmentArgs();
    bundle.setClassLoader(FavoritesDeleteFailedDialogFragmentArgs.class.getClassLoader());
    // Only the key's presence is checked; there is no null test because getInt returns a
    // primitive.
    if (bundle.containsKey("message_id")) {
      int messageId;
      messageId = bundle.getInt("message_id");
      __result.arguments.put("message_id", messageId);
    } else {
      throw new IllegalArgumentException("Required argument \"message_id\" is missing and does not have an android:defaultValue");
    }
    if (bundle.containsKey("should_logout")) {
      boolean shouldLogout;
      shouldLogout = bundle.getBoolean("should_logout");
      __result.arguments.put("should_logout", shouldLogout);
    } else {
      throw new IllegalArgumentException("Required argument \"should_logout\" is missing and does not have an android:defaultValue");
    }
    return __result;
  }

  @NonNull
  public static FavoritesDeleteFailedDialogFragmentArgs fromSavedStateHandle(
      @NonNull SavedStateHandle savedStateHandle) {
    FavoritesDeleteFailedDialogFragmentArgs __result = new FavoritesDeleteFailedDialogFragmentArgs();
    if (savedStateHandle.contains("message_id")) {
      int messageId;
      // The stored value is unboxed to int here, so a null under a present key ends in
      // NullPointerException rather than the IllegalArgumentException used for a missing key; the
      // same holds for should_logout below.
      messageId = savedStateHandle.get("message_id");
      __result.arguments.put("message_id", messageId);
    } else {
      throw new IllegalArgumentException("Required argument \"message_id\" is missing and does not have an android:defaultValue");
    }
    if (savedStateHandle.contains("should_logout")) {
      boolean shouldLogout;
      shouldLogout = savedStateHandle.get("should_logout");
      __result.arguments.put("should_logout", shouldLogout);
    } else {
      throw new IllegalArgumentException("Required argument \"should_logout\" is missing and does not have an android:defaultValue");
    }
    return __result;
  }

  @SuppressWarnings("unchecked")
  public int getMessageId() {
    // Casting Object to int unboxes an Integer, which relies on every instance holding message_id,
    // as each construction path ensures.
    return (int) arguments.get("message_id");
  }

  @SuppressWarnings("unchecked")
  public boolean getShouldLogout() {
    return (boolean) arguments.get("should_logout");
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public Bundle toBundle() {
    Bundle __result = new Bundle();
    // Both containsKey checks pass for any instance from the public paths, so both values are
    // always written.
    if (arguments.containsKey("message_id")) {
      int messageId = (int) arguments.get("message_id");
      __result.putInt("message_id", messageId);
    }
    if (arguments.containsKey("should_logout")) {
      boolean shouldLogout = (boolean) arguments.get("should_logout");
      __result.putBoolean("should_logout", shouldLogout);
    }
    return __result;
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public SavedStateHandle toSavedStateHandle() {
    SavedStateHandle __result = new SavedStateHandle();
    if (arguments.containsKey("message_id")) {
      int messageId = (int) arguments.get("message_id");
      __result.set("message_id", messageId);
    }
    if (arguments.containsKey("should_logout")) {
      boolean shouldLogout = (boolean) arguments.get("should_logout");
      __result.set("should_logout", shouldLogout);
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
    FavoritesDeleteFailedDialogFragmentArgs that = (FavoritesDeleteFailedDialogFragmentArgs) object;
    // Key presence is compared before the values because the getters would throw on a missing key;
    // with both keys always present, the result rests on the two values alone.
    if (arguments.containsKey("message_id") != that.arguments.containsKey("message_id")) {
      return false;
    }
    if (getMessageId() != that.getMessageId()) {
      return false;
    }
    if (arguments.containsKey("should_logout") != that.arguments.containsKey("should_logout")) {
      return false;
    }
    if (getShouldLogout() != that.getShouldLogout()) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    int result = 1;
    // Example: messageId 5 and shouldLogout true give 31 * 1 + 5 = 36, then 31 * 36 + 1 = 1117;
    // with shouldLogout false the last term is 0, giving 1116.
    result = 31 * result + getMessageId();
    result = 31 * result + (getShouldLogout() ? 1 : 0);
    return result;
  }

  @Override
  public String toString() {
    return "FavoritesDeleteFailedDialogFragmentArgs{"
        + "messageId=" + getMessageId()
        + ", shouldLogout=" + getShouldLogout()
        + "}";
  }

  public static final class Builder {
    @NonNull
    private final HashMap arguments = new HashMap();

    /**
     * Copies the original's map, so builder setters leave the original instance unchanged.
     */
    public Builder(@NonNull FavoritesDeleteFailedDialogFragmentArgs original) {
      this.arguments.putAll(original.arguments);
    }

    /**
     * Both required arguments are taken here, so build always yields an instance whose getters can
     * unbox both values.
     */
    public Builder(int messageId, boolean shouldLogout) {
      this.arguments.put("message_id", messageId);
      this.arguments.put("should_logout", shouldLogout);
    }

    @NonNull
    public FavoritesDeleteFailedDialogFragmentArgs build() {
      // The constructor copies this map, so setters called after build do not affect the instance
      // already built.
      FavoritesDeleteFailedDialogFragmentArgs result = new FavoritesDeleteFailedDialogFragmentArgs(arguments);
      return result;
    }

    @NonNull
    public Builder setMessageId(int messageId) {
      this.arguments.put("message_id", messageId);
      return this;
    }

    @NonNull
    public Builder setShouldLogout(boolean shouldLogout) {
      this.arguments.put("should_logout", shouldLogout);
      return this;
    }

    @SuppressWarnings("unchecked")
    public int getMessageId() {
      return (int) arguments.get("message_id");
    }

    @SuppressWarnings("unchecked")
    public boolean getShouldLogout() {
      return (boolean) arguments.get("should_logout");
    }
  }
}
