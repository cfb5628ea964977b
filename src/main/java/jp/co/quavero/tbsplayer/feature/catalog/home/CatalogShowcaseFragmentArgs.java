/*
 * Carries the single required navigation argument "tab", typed CatalogsTopicTab.Showcase, in a raw
 * HashMap keyed by name. Incoming arguments are read through fromBundle or fromSavedStateHandle,
 * and outgoing ones are assembled with Builder. Every one of these paths refuses an absent or null
 * tab, so each instance holds a non-null value. toBundle and toSavedStateHandle serialize it back
 * under the same key, and equality and hashing depend only on it.
 */
package jp.co.quavero.tbsplayer.feature.catalog.home;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.lifecycle.SavedStateHandle;
import androidx.navigation.NavArgs;

import java.io.Serializable;
import java.util.HashMap;

import jp.co.quavero.tbsplayer.model.catalogs.toptopic.CatalogsTopicTab;

@SuppressWarnings("unused")
public class CatalogShowcaseFragmentArgs implements NavArgs {
  /**
   * Name-to-value map shaped like Builder.arguments, so entries move between the two with putAll.
   */
  private final HashMap arguments = new HashMap();

  /**
   * Starts empty; only fromBundle and fromSavedStateHandle call it, and they store tab or throw.
   */
  private CatalogShowcaseFragmentArgs() {
  }

  @SuppressWarnings("unchecked")
  private CatalogShowcaseFragmentArgs(HashMap argumentsMap) {
    // Copies the builder's entries into this instance's own map, so changing the builder
    // afterwards has no effect here.
    this.arguments.putAll(argumentsMap);
  }

  public static CatalogShowcaseFragmentArgs fromBundle(Bundle bundle) {
    CatalogShowcaseFragmentArgs __result = new CatalogShowcaseFragmentArgs();
    // The class loader must be set before the read, or the bundle may fail to locate the app's
    // Parcelable or Serializable class for tab.
    bundle.setClassLoader(CatalogShowcaseFragmentArgs.class.getClassLoader());
    // An absent key and a null value both raise IllegalArgumentException with different messages;
    // a value of another type raises ClassCastException at the cast.
    if (bundle.containsKey("tab")) {
      // Tests the declared type rather than the value, so a type implementing neither interface
      // makes every read throw UnsupportedOperationException.
      if (Parcelable.class.isAssignableFrom(CatalogsTopicTab.Showcase.class) || Serializable.class.isAssignableFrom(CatalogsTopicTab.Showcase.class)) {
        CatalogsTopicTab.Showcase tab = (CatalogsTopicTab.Showcase) bundle.get("tab");
        if (tab == null) {
          throw new IllegalArgumentException("Argument \"tab\" is marked as non-null but was passed a null value.");
        }
        __result.arguments.put("tab", tab);
      } else {
        throw new UnsupportedOperationException(CatalogsTopicTab.Showcase.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
      }
    } else {
      throw new IllegalArgumentException("Required argument \"tab\" is missing and does not have an android:defaultValue");
    }
    return __result;
  }

  /**
   * Applies fromBundle's missing and null rules, without setting a class loader and without the
   * interface check.
   */
  public static CatalogShowcaseFragmentArgs fromSavedStateHandle(SavedStateHandle savedStateHandle) {
    CatalogShowcaseFragmentArgs __result = new CatalogShowcaseFragmentArgs();
    if (savedStateHandle.contains("tab")) {
      CatalogsTopicTab.Showcase tab = (CatalogsTopicTab.Showcase) savedStateHandle.get("tab");
      if (tab == null) {
        throw new IllegalArgumentException("Argument \"tab\" is marked as non-null but was passed a null value.");
      }
      __result.arguments.put("tab", tab);
    } else {
      throw new IllegalArgumentException("Required argument \"tab\" is missing and does not have an android:defaultValue");
    }
    return __result;
  }

  @SuppressWarnings("unchecked")
  public CatalogsTopicTab.Showcase getTab() {
    // Null only when the key is absent, which no construction path permits.
    return (CatalogsTopicTab.Showcase) arguments.get("tab");
  }

  @SuppressWarnings("unchecked")
  public Bundle toBundle() {
    Bundle __result = new Bundle();
    if (arguments.containsKey("tab")) {
      CatalogsTopicTab.Showcase tab = (CatalogsTopicTab.Showcase) arguments.get("tab");
      // Parcelable wins over Serializable when the type implements both; a null tab would also
      // take the putParcelable branch.
      if (Parcelable.class.isAssignableFrom(CatalogsTopicTab.Showcase.class) || tab == null) {
        __result.putParcelable("tab", Parcelable.class.cast(tab));
      } else if (Serializable.class.isAssignableFrom(CatalogsTopicTab.Showcase.class)) {
        __result.putSerializable("tab", Serializable.class.cast(tab));
      } else {
        throw new UnsupportedOperationException(CatalogsTopicTab.Showcase.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
      }
    }
    return __result;
  }

  @SuppressWarnings("unchecked")
  public SavedStateHandle toSavedStateHandle() {
    SavedStateHandle __result = new SavedStateHandle();
    if (arguments.containsKey("tab")) {
      CatalogsTopicTab.Showcase tab = (CatalogsTopicTab.Showcase) arguments.get("tab");
      if (Parcelable.class.isAssignableFrom(CatalogsTopicTab.Showcase.class) || tab == null) {
        // Same branch order as toBundle, writing into a new handle under the key tab.
        __result.set("tab", Parcelable.class.cast(tab));
      } else if (Serializable.class.isAssignableFrom(CatalogsTopicTab.Showcase.class)) {
        __result.set("tab", Serializable.class.cast(tab));
      } else {
        throw new UnsupportedOperationException(CatalogsTopicTab.Showcase.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
      }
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
    CatalogShowcaseFragmentArgs that = (CatalogShowcaseFragmentArgs) object;
    // Every construction path stores tab, so both maps have the key and the outcome rests on the
    // value comparison that follows.
    if (arguments.containsKey("tab") != that.arguments.containsKey("tab")) {
      return false;
    }
    // Compares values null-safely through CatalogsTopicTab.Showcase.equals.
    if (getTab() != null ? !getTab().equals(that.getTab()) : that.getTab() != null) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    int result = 1;
    // With a seed of 1, a tab hashing to 5 yields 31 * 1 + 5 = 36; equal tabs hash equally, in
    // line with equals.
    result = 31 * result + (getTab() != null ? getTab().hashCode() : 0);
    return result;
  }

  @Override
  public String toString() {
    return "CatalogShowcaseFragmentArgs{"
        + "tab=" + getTab()
        + "}";
  }

  /**
   * Mutable staging area for arguments; build copies the map, so repeated builds give separate
   * instances.
   */
  public static final class Builder {
    private final HashMap arguments = new HashMap();

    /**
     * Takes a copy of the original's entries, so later setTab calls here do not alter the
     * original.
     */
    public Builder(CatalogShowcaseFragmentArgs original) {
      this.arguments.putAll(original.arguments);
    }

    @SuppressWarnings("unchecked")
    public Builder(CatalogsTopicTab.Showcase tab) {
      if (tab == null) {
        throw new IllegalArgumentException("Argument \"tab\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("tab", tab);
    }

    public CatalogShowcaseFragmentArgs build() {
      CatalogShowcaseFragmentArgs result = new CatalogShowcaseFragmentArgs(arguments);
      return result;
    }

    @SuppressWarnings("unchecked")
    public Builder setTab(CatalogsTopicTab.Showcase tab) {
      if (tab == null) {
        throw new IllegalArgumentException("Argument \"tab\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("tab", tab);
      return this;
    }

    @SuppressWarnings("unchecked")
    public CatalogsTopicTab.Showcase getTab() {
      return (CatalogsTopicTab.Showcase) arguments.get("tab");
    }
  }
}
