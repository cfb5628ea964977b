/*
 * Holds the single navigation argument "tab", a CatalogsTopicTab.Playlist, in a map keyed by
 * argument name, and converts it to and from a Bundle or a SavedStateHandle. fromBundle and
 * fromSavedStateHandle throw IllegalArgumentException when the key is missing or its value is
 * null. The Builder applies the same non-null rule. toBundle and toSavedStateHandle write the
 * value under the same "tab" key that the readers look up, so a value written by them can be read
 * back into an equal object. equals, hashCode and toString all use only that one entry.
 */
package jp.co.quavero.tbsplayer.feature.catalog.home;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.lifecycle.SavedStateHandle;
import androidx.navigation.NavArgs;

import java.io.Serializable;
import java.util.HashMap;

import jp.co.quavero.tbsplayer.model.catalogs.toptopic.CatalogsTopicTab;

public class CatalogPlaylistFragmentArgs implements NavArgs {
  /**
   * Raw map from argument name to value; only the "tab" key is ever stored, and the Builder copies
   * it in and out.
   */
  private final HashMap arguments = new HashMap();

  private CatalogPlaylistFragmentArgs() {
  }

  @SuppressWarnings("unchecked")
  private CatalogPlaylistFragmentArgs(HashMap argumentsMap) {
    // putAll copies the entries into this instance's own map, so later setTab calls on the Builder
    // that built it do not change this object.
    this.arguments.putAll(argumentsMap);
  }

  @NonNull
  @SuppressWarnings("unchecked")
  public static CatalogPlaylistFragmentArgs fromBundle(@NonNull Bundle bundle) {
    CatalogPlaylistFragmentArgs __result = new CatalogPlaylistFragmentArgs();
    // The class loader is set before reading so the Bundle can rebuild the app's own Playlist
    // class when it unparcels.
    bundle.setClassLoader(CatalogPlaylistFragmentArgs.class.getClassLoader());
    if (bundle.containsKey("tab")) {
      // The check runs on the declared class, not on the value. If Playlist implemented neither
      // interface, every bundle that has a "tab" key would end in UnsupportedOperationException.
      if (Parcelable.class.isAssignableFrom(CatalogsTopicTab.Playlist.class) || Serializable.class.isAssignableFrom(CatalogsTopicTab.Playlist.class)) {
        CatalogsTopicTab.Playlist tab = (CatalogsTopicTab.Playlist) bundle.get("tab");
        if (tab == null) {
          throw new IllegalArgumentException("Argument \"tab\" is marked as non-null but was passed a null value.");
        }
        __result.arguments.put("tab", tab);
      } else {
        throw new UnsupportedOperationException(CatalogsTopicTab.Playlist.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
      }
    } else {
      throw new IllegalArgumentException("Required argument \"tab\" is missing and does not have an android:defaultValue");
    }
    return __result;
  }

  @NonNull
  @SuppressWarnings("unchecked")
  public static CatalogPlaylistFragmentArgs fromSavedStateHandle(
      @NonNull SavedStateHandle savedStateHandle) {
    CatalogPlaylistFragmentArgs __result = new CatalogPlaylistFragmentArgs();
    if (savedStateHandle.contains("tab")) {
      // The stored value is cast directly, so an object of another type under "tab" surfaces as a
      // ClassCastException rather than the IllegalArgumentException used for null.
      CatalogsTopicTab.Playlist tab = (CatalogsTopicTab.Playlist) savedStateHandle.get("tab");
      if (tab == null) {
        throw new IllegalArgumentException("Argument \"tab\" is marked as non-null but was passed a null value.");
      }
      __result.arguments.put("tab", tab);
    } else {
      throw new IllegalArgumentException("Required argument \"tab\" is missing and does not have an android:defaultValue");
    }
    return __result;
  }

  @NonNull
  @SuppressWarnings("unchecked")
  public CatalogsTopicTab.Playlist getTab() {
    // Every way of creating an instance stores a non-null tab or throws first, and the Builder
    // copies only such maps, so this returns non-null for any object that exists.
    return (CatalogsTopicTab.Playlist) arguments.get("tab");
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public Bundle toBundle() {
    Bundle __result = new Bundle();
    if (arguments.containsKey("tab")) {
      CatalogsTopicTab.Playlist tab = (CatalogsTopicTab.Playlist) arguments.get("tab");
      // Parcelable wins when Playlist implements both interfaces; a null tab also takes this
      // branch, because casting null to Parcelable succeeds and stores a null entry.
      if (Parcelable.class.isAssignableFrom(CatalogsTopicTab.Playlist.class) || tab == null) {
        __result.putParcelable("tab", (Parcelable) Parcelable.class.cast(tab));
      } else if (Serializable.class.isAssignableFrom(CatalogsTopicTab.Playlist.class)) {
        __result.putSerializable("tab", (Serializable) Serializable.class.cast(tab));
      } else {
        throw new UnsupportedOperationException(CatalogsTopicTab.Playlist.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
      }
    }
    return __result;
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public SavedStateHandle toSavedStateHandle() {
    SavedStateHandle __result = new SavedStateHandle();
    if (arguments.containsKey("tab")) {
      CatalogsTopicTab.Playlist tab = (CatalogsTopicTab.Playlist) arguments.get("tab");
      if (Parcelable.class.isAssignableFrom(CatalogsTopicTab.Playlist.class) || tab == null) {
        // Same branch order as toBundle, so the handle receives the value under the same type the
        // Bundle would.
        __result.set("tab", (Parcelable) Parcelable.class.cast(tab));
      } else if (Serializable.class.isAssignableFrom(CatalogsTopicTab.Playlist.class)) {
        __result.set("tab", (Serializable) Serializable.class.cast(tab));
      } else {
        throw new UnsupportedOperationException(CatalogsTopicTab.Playlist.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
      }
    }
    return __result;
  }

  @Override
  @SuppressWarnings("unchecked")
  public boolean equals(Object object) {
    if (this == object) {
      return true;
    }
    if (object == null || getClass() != object.getClass()) {
      return false;
    }
    CatalogPlaylistFragmentArgs that = (CatalogPlaylistFragmentArgs) object;
    // Presence of the key is compared before the values, so an object without "tab" never equals
    // one that holds it, even though both getters would disagree anyway.
    if (arguments.containsKey("tab") != that.arguments.containsKey("tab")) {
      return false;
    }
    if (getTab() != null ? !getTab().equals(that.getTab()) : that.getTab() != null) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    int result = 1;
    // A single-field hash: for a tab whose hashCode is 5, the result is 31 * 1 + 5 = 36, and a
    // null tab gives 31.
    result = 31 * result + (getTab() != null ? getTab().hashCode() : 0);
    return result;
  }

  @Override
  public String toString() {
    return "CatalogPlaylistFragmentArgs{"
        + "tab=" + getTab()
        + "}";
  }

  public static final class Builder {
    private final HashMap arguments = new HashMap();

    @SuppressWarnings("unchecked")
    public Builder(CatalogPlaylistFragmentArgs original) {
      // Copies the original's entries into the Builder's own map, so setTab on the Builder leaves
      // the original untouched.
      this.arguments.putAll(original.arguments);
    }

    @SuppressWarnings("unchecked")
    public Builder(@NonNull CatalogsTopicTab.Playlist tab) {
      if (tab == null) {
        throw new IllegalArgumentException("Argument \"tab\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("tab", tab);
    }

    @NonNull
    public CatalogPlaylistFragmentArgs build() {
      CatalogPlaylistFragmentArgs result = new CatalogPlaylistFragmentArgs(arguments);
      return result;
    }

    @NonNull
    @SuppressWarnings("unchecked")
    public Builder setTab(@NonNull CatalogsTopicTab.Playlist tab) {
      if (tab == null) {
        throw new IllegalArgumentException("Argument \"tab\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("tab", tab);
      return this;
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public CatalogsTopicTab.Playlist getTab() {
      return (CatalogsTopicTab.Playlist) arguments.get("tab");
    }
  }
}
