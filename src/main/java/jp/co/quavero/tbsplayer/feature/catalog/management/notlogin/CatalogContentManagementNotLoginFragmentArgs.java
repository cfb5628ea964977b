/*
 * Carries two required integer resource ids, a description id and an image id, as navigation
 * arguments under the keys description_res_id and image_res_id, kept in one untyped HashMap.
 * fromBundle and fromSavedStateHandle read and validate incoming values, and toBundle and
 * toSavedStateHandle write them back out. Builder creates or edits a set of values, and build
 * copies that set into a new instance. equals, hashCode and toString all read the two values
 * through the getters.
 */
package jp.co.quavero.tbsplayer.feature.catalog.management.notlogin;

import android.os.Bundle;

import androidx.lifecycle.SavedStateHandle;
import androidx.navigation.NavArgs;

import java.util.HashMap;

public class CatalogContentManagementNotLoginFragmentArgs implements NavArgs {
  /**
   * Keys are the argument names and values are boxed Integers. The getters unbox them, so reading
   * an absent key throws a NullPointerException.
   */
  private final HashMap arguments = new HashMap();

  /**
   * Only the two static factory methods use this constructor, and they fill the map right after
   * creating the instance.
   */
  private CatalogContentManagementNotLoginFragmentArgs() {
  }

  @SuppressWarnings("unchecked")
  private CatalogContentManagementNotLoginFragmentArgs(HashMap argumentsMap) {
    // Copies the builder's entries, so changes made to the builder after build do not reach this
    // instance.
    this.arguments.putAll(argumentsMap);
  }

  @SuppressWarnings("unchecked")
  public static CatalogContentManagementNotLoginFragmentArgs fromBundle(Bundle bundle) {
    CatalogContentManagementNotLoginFragmentArgs __result = new CatalogContentManagementNotLoginFragmentArgs();
    bundle.setClassLoader(CatalogContentManagementNotLoginFragmentArgs.class.getClassLoader());
    // Both keys are required. A bundle with only image_res_id fails at this first check with
    // IllegalArgumentException before the second key is read.
    if (bundle.containsKey("description_res_id")) {
      int descriptionResId;
      // getInt falls back to 0 when the value is missing or not an int, which is why presence is
      // checked with containsKey first instead of trusting the returned value.
      descriptionResId = bundle.getInt("description_res_id");
      __result.arguments.put("description_res_id", descriptionResId);
    } else {
      throw new IllegalArgumentException("Required argument \"description_res_id\" is missing and does not have an android:defaultValue");
    }
    if (bundle.containsKey("image_res_id")) {
      int imageResId;
      imageResId = bundle.getInt("image_res_id");
      __result.arguments.put("image_res_id", imageResId);
    } else {
      throw new IllegalArgumentException("Required argument \"image_res_id\" is missing and does not have an android:defaultValue");
    }
    return __result;
  }

  @SuppressWarnings("unchecked")
  public static CatalogContentManagementNotLoginFragmentArgs fromSavedStateHandle(
      SavedStateHandle savedStateHandle) {
    CatalogContentManagementNotLoginFragmentArgs __result = new CatalogContentManagementNotLoginFragmentArgs();
    if (savedStateHandle.contains("description_res_id")) {
      int descriptionResId;
      // The cast unboxes whatever was stored. A key that is present but holds null or a
      // non-Integer fails here with NullPointerException or ClassCastException, not with the
      // IllegalArgumentException below.
      descriptionResId = (Integer) savedStateHandle.get("description_res_id");
      __result.arguments.put("description_res_id", descriptionResId);
    } else {
      throw new IllegalArgumentException("Required argument \"description_res_id\" is missing and does not have an android:defaultValue");
    }
    if (savedStateHandle.contains("image_res_id")) {
      int imageResId;
      imageResId = (Integer) savedStateHandle.get("image_res_id");
      __result.arguments.put("image_res_id", imageResId);
    } else {
      throw new IllegalArgumentException("Required argument \"image_res_id\" is missing and does not have an android:defaultValue");
    }
    return __result;
  }

  @SuppressWarnings("unchecked")
  public int getDescriptionResId() {
    return (int) arguments.get("description_res_id");
  }

  @SuppressWarnings("unchecked")
  public int getImageResId() {
    return (int) arguments.get("image_res_id");
  }

  @SuppressWarnings("unchecked")
  public Bundle toBundle() {
    Bundle __result = new Bundle();
    // The containsKey guards skip absent keys. Every instance made by the factory methods or by
    // Builder holds both keys, so both are written in practice.
    if (arguments.containsKey("description_res_id")) {
      int descriptionResId = (int) arguments.get("description_res_id");
      __result.putInt("description_res_id", descriptionResId);
    }
    if (arguments.containsKey("image_res_id")) {
      int imageResId = (int) arguments.get("image_res_id");
      __result.putInt("image_res_id", imageResId);
    }
    return __result;
  }

  @SuppressWarnings("unchecked")
  public SavedStateHandle toSavedStateHandle() {
    SavedStateHandle __result = new SavedStateHandle();
    if (arguments.containsKey("description_res_id")) {
      int descriptionResId = (int) arguments.get("description_res_id");
      __result.set("description_res_id", descriptionResId);
    }
    if (arguments.containsKey("image_res_id")) {
      int imageResId = (int) arguments.get("image_res_id");
      __result.set("image_res_id", imageResId);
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
    CatalogContentManagementNotLoginFragmentArgs that = (CatalogContentManagementNotLoginFragmentArgs) object;
    // For each key, presence is compared first and then the value through the getter. For example,
    // ids (5, 7) equal another (5, 7) but not (5, 8).
    if (arguments.containsKey("description_res_id") != that.arguments.containsKey("description_res_id")) {
      return false;
    }
    if (getDescriptionResId() != that.getDescriptionResId()) {
      return false;
    }
    if (arguments.containsKey("image_res_id") != that.arguments.containsKey("image_res_id")) {
      return false;
    }
    if (getImageResId() != that.getImageResId()) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    int result = 1;
    // This is the 31-multiplier combination, consistent with equals. For ids 5 and 7: 31*1+5 = 36,
    // then 36*31+7 = 1123.
    result = 31 * result + getDescriptionResId();
    result = 31 * result + getImageResId();
    return result;
  }

  @Override
  public String toString() {
    return "CatalogContentManagementNotLoginFragmentArgs{"
        + "descriptionResId=" + getDescriptionResId()
        + ", imageResId=" + getImageResId()
        + "}";
  }

  /**
   * Gathers the two ids in its own map, and the setters return this for chaining. build may be
   * called more than once, and each call yields an independent args object.
   */
  public static final class Builder {
    private final HashMap arguments = new HashMap();

    @SuppressWarnings("unchecked")
    public Builder(CatalogContentManagementNotLoginFragmentArgs original) {
      // Copies the original's entries, so setters on this builder leave the original unchanged.
      this.arguments.putAll(original.arguments);
    }

    @SuppressWarnings("unchecked")
    public Builder(int descriptionResId, int imageResId) {
      this.arguments.put("description_res_id", descriptionResId);
      this.arguments.put("image_res_id", imageResId);
    }

    public CatalogContentManagementNotLoginFragmentArgs build() {
      CatalogContentManagementNotLoginFragmentArgs result = new CatalogContentManagementNotLoginFragmentArgs(arguments);
      return result;
    }

    @SuppressWarnings("unchecked")
    public Builder setDescriptionResId(int descriptionResId) {
      this.arguments.put("description_res_id", descriptionResId);
      return this;
    }

    @SuppressWarnings("unchecked")
    public Builder setImageResId(int imageResId) {
      this.arguments.put("image_res_id", imageResId);
      return this;
    }

    @SuppressWarnings("unchecked")
    public int getDescriptionResId() {
      return (int) arguments.get("description_res_id");
    }

    @SuppressWarnings("unchecked")
    public int getImageResId() {
      return (int) arguments.get("image_res_id");
    }
  }
}
