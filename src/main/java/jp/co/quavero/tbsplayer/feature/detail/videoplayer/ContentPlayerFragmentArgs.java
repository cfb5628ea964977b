/*
 * Holds the three navigation arguments of the content player screen (a non-null ContentPlayback, a
 * playOnReturn flag and an appLinkPos long) in one untyped map keyed by argument name, and
 * converts them to and from Bundle and SavedStateHandle. fromBundle and fromSavedStateHandle
 * require all three keys and throw IllegalArgumentException when one is missing or contentPlayback
 * is null; the typed getters then just cast out of the map. toBundle and toSavedStateHandle write
 * back only the keys present. The nested Builder seeds or copies the same kind of map and hands it
 * to the private map constructor, which copies it again.
 */
package jp.co.quavero.tbsplayer.feature.detail.videoplayer;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.lifecycle.SavedStateHandle;
import androidx.navigation.NavArgs;

import java.io.Serializable;
import java.util.HashMap;

import jp.co.quavero.tbsplayer.model.ContentPlayback;

public class ContentPlayerFragmentArgs implements NavArgs {
  /**
   * Raw map from argument name to boxed value; every construction path that returns an instance
   * has put all three keys, which is why the primitive getters can unbox without a presence check.
   */
  private final HashMap arguments = new HashMap();

  private ContentPlayerFragmentArgs() {
  }

  @SuppressWarnings("unchecked")
  private ContentPlayerFragmentArgs(HashMap argumentsMap) {
    // Copies the entries instead of keeping the caller's map, so a Builder that keeps changing its
    // own map after build does not alter this instance.
    this.arguments.putAll(argumentsMap);
  }

  @NonNull
  @SuppressWarnings("unchecked")
  public static ContentPlayerFragmentArgs fromBundle(@NonNull Bundle bundle) {
    ContentPlayerFragmentArgs __result = new ContentPlayerFragmentArgs();
    // Setting this class's loader before reading lets the Bundle find the ContentPlayback class
    // when it unparcels the value; reading with the default loader could fail to resolve app
    // classes.
    bundle.setClassLoader(ContentPlayerFragmentArgs.class.getClassLoader());
    if (bundle.containsKey("contentPlayback")) {
      // Tests ContentPlayback's declared type, not the stored value, so the outcome is the same on
      // every call: either every bundle takes this branch or every one hits the
      // UnsupportedOperationException.
      if (Parcelable.class.isAssignableFrom(ContentPlayback.class) || Serializable.class.isAssignableFrom(ContentPlayback.class)) {
        ContentPlayback contentPlayback = (ContentPlayback) bundle.get("contentPlayback");
        if (contentPlayback == null) {
          throw new IllegalArgumentException("Argument \"contentPlayback\" is marked as non-null but was passed a null value.");
        }
        __result.arguments.put("contentPlayback", contentPlayback);
      } else {
        throw new UnsupportedOperationException(ContentPlayback.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
      }
    } else {
      throw new IllegalArgumentException("Required argument \"contentPlayback\" is missing and does not have an android:defaultValue");
    }
    if (bundle.containsKey("playOnReturn")) {
      // Reached only after containsKey confirmed the key, so getBoolean's false default for an
      // absent key cannot slip in silently; a value of another type under this key would still
      // read back as false.
      boolean playOnReturn = bundle.getBoolean("playOnReturn");
      __result.arguments.put("playOnReturn", playOnReturn);
    } else {
      throw new IllegalArgumentException("Required argument \"playOnReturn\" is missing and does not have an android:defaultValue");
    }
    if (bundle.containsKey("appLinkPos")) {
      // Same presence-first pattern as playOnReturn; getLong's default of 0 is never used for a
      // missing key because that case throws instead.
      long appLinkPos = bundle.getLong("appLinkPos");
      __result.arguments.put("appLinkPos", appLinkPos);
    } else {
      throw new IllegalArgumentException("Required argument \"appLinkPos\" is missing and does not have an android:defaultValue");
    }
    return __result;
  }

  @NonNull
  @SuppressWarnings("unchecked")
  public static ContentPlayerFragmentArgs fromSavedStateHandle(
      @NonNull SavedStateHandle savedStateHandle) {
    ContentPlayerFragmentArgs __result = new ContentPlayerFragmentArgs();
    if (savedStateHandle.contains("contentPlayback")) {
      // The generic get is cast implicitly by the assignment, so a value of the wrong type fails
      // here with ClassCastException rather than the IllegalArgumentException used for a missing
      // key.
      ContentPlayback contentPlayback = savedStateHandle.get("contentPlayback");
      if (contentPlayback == null) {
        throw new IllegalArgumentException("Argument \"contentPlayback\" is marked as non-null but was passed a null value.");
      }
      __result.arguments.put("contentPlayback", contentPlayback);
    } else {
      throw new IllegalArgumentException("Required argument \"contentPlayback\" is missing and does not have an android:defaultValue");
    }
    if (savedStateHandle.contains("playOnReturn")) {
      // Assigning to a primitive unboxes, so a key that exists but maps to null throws
      // NullPointerException here, not the IllegalArgumentException the other branches raise.
      boolean playOnReturn = savedStateHandle.get("playOnReturn");
      __result.arguments.put("playOnReturn", playOnReturn);
    } else {
      throw new IllegalArgumentException("Required argument \"playOnReturn\" is missing and does not have an android:defaultValue");
    }
    if (savedStateHandle.contains("appLinkPos")) {
      long appLinkPos = savedStateHandle.get("appLinkPos");
      __result.arguments.put("appLinkPos", appLinkPos);
    } else {
      throw new IllegalArgumentException("Required argument \"appLinkPos\" is missing and does not have an android:defaultValue");
    }
    return __result;
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public ContentPlayback getContentPlayback() {
    return (ContentPlayback) arguments.get("contentPlayback");
  }

  @SuppressWarnings("unchecked")
  public boolean getPlayOnReturn() {
    // Unboxing cast; it cannot meet a missing key because fromBundle, fromSavedStateHandle and
    // both Builder constructors always put playOnReturn before an instance is returned.
    return (boolean) arguments.get("playOnReturn");
  }

  @SuppressWarnings("unchecked")
  public long getAppLinkPos() {
    return (long) arguments.get("appLinkPos");
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public Bundle toBundle() {
    Bundle __result = new Bundle();
    if (arguments.containsKey("contentPlayback")) {
      ContentPlayback contentPlayback = (ContentPlayback) arguments.get("contentPlayback");
      // Parcelable is checked first, so it wins if ContentPlayback implements both interfaces; the
      // null case also takes this branch because Class.cast accepts null and putParcelable stores
      // it.
      if (Parcelable.class.isAssignableFrom(ContentPlayback.class) || contentPlayback == null) {
        __result.putParcelable("contentPlayback", Parcelable.class.cast(contentPlayback));
      } else if (Serializable.class.isAssignableFrom(ContentPlayback.class)) {
        __result.putSerializable("contentPlayback", Serializable.class.cast(contentPlayback));
      } else {
        throw new UnsupportedOperationException(ContentPlayback.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
      }
    }
    if (arguments.containsKey("playOnReturn")) {
      boolean playOnReturn = (boolean) arguments.get("playOnReturn");
      __result.putBoolean("playOnReturn", playOnReturn);
    }
    if (arguments.containsKey("appLinkPos")) {
      long appLinkPos = (long) arguments.get("appLinkPos");
      __result.putLong("appLinkPos", appLinkPos);
    }
    return __result;
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public SavedStateHandle toSavedStateHandle() {
    SavedStateHandle __result = new SavedStateHandle();
    if (arguments.containsKey("contentPlayback")) {
      ContentPlayback contentPlayback = (ContentPlayback) arguments.get("contentPlayback");
      // Same type-first choice as toBundle, so a value written here has the form
      // fromSavedStateHandle expects when it reads it back.
      if (Parcelable.class.isAssignableFrom(ContentPlayback.class) || contentPlayback == null) {
        __result.set("contentPlayback", Parcelable.class.cast(contentPlayback));
      } else if (Serializable.class.isAssignableFrom(ContentPlayback.class)) {
        __result.set("contentPlayback", Serializable.class.cast(contentPlayback));
      } else {
        throw new UnsupportedOperationException(ContentPlayback.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
      }
    }
    if (arguments.containsKey("playOnReturn")) {
      boolean playOnReturn = (boolean) arguments.get("playOnReturn");
      __result.set("playOnReturn", playOnReturn);
    }
    if (arguments.containsKey("appLinkPos")) {
      long appLinkPos = (long) arguments.get("appLinkPos");
      __result.set("appLinkPos", appLinkPos);
    }
    return __result;
  }

  @Override
  public boolean equals(Object object) {
    if (this == object) {
        return true;
    }
    // Compares exact runtime classes rather than using instanceof, so an instance of a subclass is
    // never equal to an instance of this class.
    if (object == null || getClass() != object.getClass()) {
        return false;
    }
    ContentPlayerFragmentArgs that = (ContentPlayerFragmentArgs) object;
    if (arguments.containsKey("contentPlayback") != that.arguments.containsKey("contentPlayback")) {
      return false;
    }
    // Delegates to ContentPlayback.equals, so equality of the args depends on how that class
    // defines equality, with two nulls counting as equal.
    if (getContentPlayback() != null ? !getContentPlayback().equals(that.getContentPlayback()) : that.getContentPlayback() != null) {
      return false;
    }
    if (arguments.containsKey("playOnReturn") != that.arguments.containsKey("playOnReturn")) {
      return false;
    }
    if (getPlayOnReturn() != that.getPlayOnReturn()) {
      return false;
    }
    if (arguments.containsKey("appLinkPos") != that.arguments.containsKey("appLinkPos")) {
      return false;
    }
    if (getAppLinkPos() != that.getAppLinkPos()) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    int __result = 1;
    // Folds the three values with the usual 31 multiplier in the same order equals compares them,
    // so two equal args objects always produce the same hash.
    __result = 31 * __result + (getContentPlayback() != null ? getContentPlayback().hashCode() : 0);
    __result = 31 * __result + (getPlayOnReturn() ? 1 : 0);
    // XORs the long's high 32 bits into its low bits before narrowing to int; for appLinkPos
    // 4294967297 (2^32 + 1), x ^ (x >>> 32) is 4294967297 ^ 1 = 4294967296, and the int cast keeps
    // the low bits, giving 0.
    __result = 31 * __result + (int)(getAppLinkPos() ^ (getAppLinkPos() >>> 32));
    return __result;
  }

  @Override
  public String toString() {
    return "ContentPlayerFragmentArgs{"
        + "contentPlayback=" + getContentPlayback()
        + ", playOnReturn=" + getPlayOnReturn()
        + ", appLinkPos=" + getAppLinkPos()
        + "}";
  }

  /**
   * Mutable builder over its own argument map; it can start from an existing args object or from
   * all three values, and each build produces an independent instance.
   */
  public static final class Builder {
    private final HashMap arguments = new HashMap();

    @SuppressWarnings("unchecked")
    public Builder(@NonNull ContentPlayerFragmentArgs original) {
      // Copies the source's map, so setters on this builder never change the args object it was
      // created from.
      this.arguments.putAll(original.arguments);
    }

    @SuppressWarnings("unchecked")
    public Builder(@NonNull ContentPlayback contentPlayback, boolean playOnReturn,
        long appLinkPos) {
      // Runtime check behind the @NonNull annotation, which Java does not enforce; it keeps the
      // non-null rule that fromBundle and fromSavedStateHandle also apply.
      if (contentPlayback == null) {
        throw new IllegalArgumentException("Argument \"contentPlayback\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("contentPlayback", contentPlayback);
      this.arguments.put("playOnReturn", playOnReturn);
      this.arguments.put("appLinkPos", appLinkPos);
    }

    @NonNull
    public ContentPlayerFragmentArgs build() {
      // The private constructor copies this map, so calling a setter and then build again yields a
      // second instance without changing the first.
      ContentPlayerFragmentArgs result = new ContentPlayerFragmentArgs(arguments);
      return result;
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public Builder setContentPlayback(@NonNull ContentPlayback contentPlayback) {
      if (contentPlayback == null) {
        throw new IllegalArgumentException("Argument \"contentPlayback\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("contentPlayback", contentPlayback);
      return this;
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public Builder setPlayOnReturn(boolean playOnReturn) {
      this.arguments.put("playOnReturn", playOnReturn);
      return this;
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public Builder setAppLinkPos(long appLinkPos) {
      this.arguments.put("appLinkPos", appLinkPos);
      return this;
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public ContentPlayback getContentPlayback() {
      return (ContentPlayback) arguments.get("contentPlayback");
    }

    @SuppressWarnings("unchecked")
    public boolean getPlayOnReturn() {
      return (boolean) arguments.get("playOnReturn");
    }

    @SuppressWarnings("unchecked")
    public long getAppLinkPos() {
      return (long) arguments.get("appLinkPos");
    }
  }
}
