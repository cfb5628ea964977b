/*
 * Holds the arguments of the content detail screen in one untyped map and converts them between a
 * Bundle, a SavedStateHandle and typed getters. The two static from methods read seven keys:
 * contentId, autoPlay, recommendingId, recommendedBy, referer and pos must be present or an
 * IllegalArgumentException is thrown, while isNoContents falls back to false. contentId and
 * referer must also be non-null. The nested Builder fills the same kind of map for callers
 * creating arguments, and build() copies it into a new instance, so equals, hashCode and the to
 * methods all work from that map.
 */
package jp.co.quavero.tbsplayer.feature.detail;

import android.os.Bundle;

import androidx.lifecycle.SavedStateHandle;
import androidx.navigation.NavArgs;

import java.util.HashMap;

public class ContentDetailFragmentArgs implements NavArgs {
  /**
   * Keys are the argument names; values are String, boxed Boolean or boxed Long. With raw types
   * each getter casts, so a value of the wrong type fails only when it is read.
   */
  private final HashMap arguments = new HashMap();

  /**
   * Reached only from the from methods, which fill the map entry by entry.
   */
  private ContentDetailFragmentArgs() {
  }

  /**
   * Copies the builder's map, so later builder setters leave this instance unchanged.
   */
  private ContentDetailFragmentArgs(HashMap argumentsMap) {
    this.arguments.putAll(argumentsMap);
  }

  @SuppressWarnings("unchecked")
  public static ContentDetailFragmentArgs fromBundle(Bundle bundle) {
    ContentDetailFragmentArgs __result = new ContentDetailFragmentArgs();

    // Set before any read so that values unparcelled from the bundle resolve classes with this
    // class's loader.
    bundle.setClassLoader(ContentDetailFragmentArgs.class.getClassLoader());
    if (bundle.containsKey("contentId")) {
      String contentId;
      contentId = bundle.getString("contentId");
      if (contentId == null) {
        throw new IllegalArgumentException("Argument \"contentId\" is marked as non-null but was passed a null value.");
      }
      __result.arguments.put("contentId", contentId);
    } else {
      throw new IllegalArgumentException("Required argument \"contentId\" is missing and does not have an android:defaultValue");
    }

    if (bundle.containsKey("autoPlay")) {
      boolean autoPlay;
      autoPlay = bundle.getBoolean("autoPlay");
      __result.arguments.put("autoPlay", autoPlay);
    } else {
      throw new IllegalArgumentException("Required argument \"autoPlay\" is missing and does not have an android:defaultValue");
    }

    // recommendingId and recommendedBy must be present as keys but may map to null, unlike
    // contentId and referer.
    if (bundle.containsKey("recommendingId")) {
      String recommendingId;
      recommendingId = bundle.getString("recommendingId");
      __result.arguments.put("recommendingId", recommendingId);
    } else {
      throw new IllegalArgumentException("Required argument \"recommendingId\" is missing and does not have an android:defaultValue");
    }

    if (bundle.containsKey("recommendedBy")) {
      String recommendedBy;
      recommendedBy = bundle.getString("recommendedBy");
      __result.arguments.put("recommendedBy", recommendedBy);
    } else {
      throw new IllegalArgumentException("Required argument \"recommendedBy\" is missing and does not have an android:defaultValue");
    }

    if (bundle.containsKey("referer")) {
      String referer;
      referer = bundle.getString("referer");
      if (referer == null) {
        throw new IllegalArgumentException("Argument \"referer\" is marked as non-null but was passed a null value.");
      }
      __result.arguments.put("referer", referer);
    } else {
      throw new IllegalArgumentException("Required argument \"referer\" is missing and does not have an android:defaultValue");
    }

    if (bundle.containsKey("pos")) {
      long pos;
      // getLong returns a primitive, which is stored as a boxed Long, the type the casts in getPos
      // and toBundle expect.
      pos = bundle.getLong("pos");
      __result.arguments.put("pos", pos);
    } else {
      throw new IllegalArgumentException("Required argument \"pos\" is missing and does not have an android:defaultValue");
    }

    // The only optional argument: when absent it is stored as false, so instances read here always
    // contain the key.
    if (bundle.containsKey("isNoContents")) {
      boolean isNoContents;
      isNoContents = bundle.getBoolean("isNoContents");
      __result.arguments.put("isNoContents", isNoContents);
    } else {
      __result.arguments.put("isNoContents", false);
    }
    return __result;
  }

  @SuppressWarnings("unchecked")
  public static ContentDetailFragmentArgs fromSavedStateHandle(
      SavedStateHandle savedStateHandle) {
    ContentDetailFragmentArgs __result = new ContentDetailFragmentArgs();

    if (savedStateHandle.contains("contentId")) {
      String contentId;
      contentId = savedStateHandle.get("contentId");
      if (contentId == null) {
        throw new IllegalArgumentException("Argument \"contentId\" is marked as non-null but was passed a null value.");
      }
      __result.arguments.put("contentId", contentId);
    } else {
      throw new IllegalArgumentException("Required argument \"contentId\" is missing and does not have an android:defaultValue");
    }

    if (savedStateHandle.contains("autoPlay")) {
      boolean autoPlay;
      // Assigning to a primitive unboxes the stored value, so a null here throws
      // NullPointerException and a non-Boolean throws ClassCastException, not the
      // IllegalArgumentException used for a missing key.
      autoPlay = savedStateHandle.get("autoPlay");
      __result.arguments.put("autoPlay", autoPlay);
    } else {
      throw new IllegalArgumentException("Required argument \"autoPlay\" is missing and does not have an android:defaultValue");
    }

    if (savedStateHandle.contains("recommendingId")) {
      String recommendingId;
      recommendingId = savedStateHandle.get("recommendingId");
      __result.arguments.put("recommendingId", recommendingId);
    } else {
      throw new IllegalArgumentException("Required argument \"recommendingId\" is missing and does not have an android:defaultValue");
    }

    if (savedStateHandle.contains("recommendedBy")) {
      String recommendedBy;
      recommendedBy = savedStateHandle.get("recommendedBy");
      __result.arguments.put("recommendedBy", recommendedBy);
    } else {
      throw new IllegalArgumentException("Required argument \"recommendedBy\" is missing and does not have an android:defaultValue");
    }

    if (savedStateHandle.contains("referer")) {
      String referer;
      referer = savedStateHandle.get("referer");
      if (referer == null) {
        throw new IllegalArgumentException("Argument \"referer\" is marked as non-null but was passed a null value.");
      }
      __result.arguments.put("referer", referer);
    } else {
      throw new IllegalArgumentException("Required argument \"referer\" is missing and does not have an android:defaultValue");
    }

    if (savedStateHandle.contains("pos")) {
      long pos;
      // Needs a Long stored under pos; an Integer, for example from set("pos", 5), fails the cast
      // even though the value fits.
      pos = savedStateHandle.get("pos");
      __result.arguments.put("pos", pos);
    } else {
      throw new IllegalArgumentException("Required argument \"pos\" is missing and does not have an android:defaultValue");
    }

    if (savedStateHandle.contains("isNoContents")) {
      boolean isNoContents;
      isNoContents = savedStateHandle.get("isNoContents");
      __result.arguments.put("isNoContents", isNoContents);
    } else {
      __result.arguments.put("isNoContents", false);
    }
    return __result;
  }

  @SuppressWarnings("unchecked")
  public String getContentId() {
    return (String) arguments.get("contentId");
  }

  @SuppressWarnings("unchecked")
  public boolean getAutoPlay() {
    // The cast unboxes, so it would throw NullPointerException if autoPlay were absent; every
    // construction path here sets it.
    return (boolean) arguments.get("autoPlay");
  }

  @SuppressWarnings("unchecked")
  public String getRecommendingId() {
    // May return null, since null is accepted for this argument.
    return (String) arguments.get("recommendingId");
  }

  @SuppressWarnings("unchecked")
  public String getRecommendedBy() {
    return (String) arguments.get("recommendedBy");
  }

  @SuppressWarnings("unchecked")
  public String getReferer() {
    return (String) arguments.get("referer");
  }

  @SuppressWarnings("unchecked")
  public long getPos() {
    // Like getAutoPlay, relies on pos always being present.
    return (long) arguments.get("pos");
  }

  @SuppressWarnings("unchecked")
  public boolean getIsNoContents() {
    // The only getter with a fallback: false when the key is absent, which happens for a
    // Builder-built instance whose setIsNoContents was never called.
    return arguments.containsKey("isNoContents") ? (boolean) arguments.get("isNoContents") : false;
  }

  @SuppressWarnings("unchecked")
  public Bundle toBundle() {
    Bundle __result = new Bundle();
    if (arguments.containsKey("contentId")) {
      String contentId = (String) arguments.get("contentId");
      __result.putString("contentId", contentId);
    }
    if (arguments.containsKey("autoPlay")) {
      boolean autoPlay = (boolean) arguments.get("autoPlay");
      __result.putBoolean("autoPlay", autoPlay);
    }
    if (arguments.containsKey("recommendingId")) {
      String recommendingId = (String) arguments.get("recommendingId");
      __result.putString("recommendingId", recommendingId);
    }
    if (arguments.containsKey("recommendedBy")) {
      String recommendedBy = (String) arguments.get("recommendedBy");
      __result.putString("recommendedBy", recommendedBy);
    }
    if (arguments.containsKey("referer")) {
      String referer = (String) arguments.get("referer");
      __result.putString("referer", referer);
    }
    if (arguments.containsKey("pos")) {
      long pos = (long) arguments.get("pos");
      __result.putLong("pos", pos);
    }
    if (arguments.containsKey("isNoContents")) {
      boolean isNoContents = (boolean) arguments.get("isNoContents");
      __result.putBoolean("isNoContents", isNoContents);
    } else {
      __result.putBoolean("isNoContents", false);
    }
    return __result;
  }

  @SuppressWarnings("unchecked")
  public SavedStateHandle toSavedStateHandle() {
    SavedStateHandle __result = new SavedStateHandle();
    if (arguments.containsKey("contentId")) {
      String contentId = (String) arguments.get("contentId");
      __result.set("contentId", contentId);
    }
    if (arguments.containsKey("autoPlay")) {
      boolean autoPlay = (boolean) arguments.get("autoPlay");
      __result.set("autoPlay", autoPlay);
    }
    if (arguments.containsKey("recommendingId")) {
      String recommendingId = (String) arguments.get("recommendingId");
      __result.set("recommendingId", recommendingId);
    }
    if (arguments.containsKey("recommendedBy")) {
      String recommendedBy = (String) arguments.get("recommendedBy");
      __result.set("recommendedBy", recommendedBy);
    }
    if (arguments.containsKey("referer")) {
      String referer = (String) arguments.get("referer");
      __result.set("referer", referer);
    }
    if (arguments.containsKey("pos")) {
      long pos = (long) arguments.get("pos");
      __result.set("pos", pos);
    }
    if (arguments.containsKey("isNoContents")) {
      boolean isNoContents = (boolean) arguments.get("isNoContents");
      __result.set("isNoContents", isNoContents);
    } else {
      __result.set("isNoContents", false);
    }
    return __result;
  }

  @SuppressWarnings({"unchecked", "ConstantConditions"})
  @Override
  public boolean equals(Object object) {
    if (this == object) {
        return true;
    }
    if (object == null || getClass() != object.getClass()) {
        return false;
    }
    ContentDetailFragmentArgs that = (ContentDetailFragmentArgs) object;
    if (arguments.containsKey("contentId") != that.arguments.containsKey("contentId")) {
      return false;
    }
    if (getContentId() != null ? !getContentId().equals(that.getContentId()) : that.getContentId() != null) {
      return false;
    }
    if (arguments.containsKey("autoPlay") != that.arguments.containsKey("autoPlay")) {
      return false;
    }
    if (getAutoPlay() != that.getAutoPlay()) {
      return false;
    }
    if (arguments.containsKey("recommendingId") != that.arguments.containsKey("recommendingId")) {
      return false;
    }
    if (getRecommendingId() != null ? !getRecommendingId().equals(that.getRecommendingId()) : that.getRecommendingId() != null) {
      return false;
    }
    if (arguments.containsKey("recommendedBy") != that.arguments.containsKey("recommendedBy")) {
      return false;
    }
    if (getRecommendedBy() != null ? !getRecommendedBy().equals(that.getRecommendedBy()) : that.getRecommendedBy() != null) {
      return false;
    }
    if (arguments.containsKey("referer") != that.arguments.containsKey("referer")) {
      return false;
    }
    if (getReferer() != null ? !getReferer().equals(that.getReferer()) : that.getReferer() != null) {
      return false;
    }
    if (arguments.containsKey("pos") != that.arguments.containsKey("pos")) {
      return false;
    }
    // Primitives compare with !=; the strings above use equals with explicit null handling.
    if (getPos() != that.getPos()) {
      return false;
    }
    if (arguments.containsKey("isNoContents") != that.arguments.containsKey("isNoContents")) {
      return false;
    }
    if (getIsNoContents() != that.getIsNoContents()) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    int result = 1;
    result = 31 * result + (getContentId() != null ? getContentId().hashCode() : 0);
    result = 31 * result + (getAutoPlay() ? 1 : 0);
    result = 31 * result + (getRecommendingId() != null ? getRecommendingId().hashCode() : 0);
    result = 31 * result + (getRecommendedBy() != null ? getRecommendedBy().hashCode() : 0);
    result = 31 * result + (getReferer() != null ? getReferer().hashCode() : 0);
    // Folds the 64-bit pos into 32 bits: for pos 0x100000005 the upper half is 1, pos XOR 1 gives
    // 0x100000004, and the int cast keeps the low 32 bits, 4.
    result = 31 * result + (int) (getPos() ^ (getPos() >>> 32));
    result = 31 * result + (getIsNoContents() ? 1 : 0);
    return result;
  }

  @Override
  public String toString() {
    // Goes through the getters, so it shows false for an unset isNoContents and null for a null
    // string.
    return "ContentDetailFragmentArgs{"
        + "contentId=" + getContentId()
        + ", autoPlay=" + getAutoPlay()
        + ", recommendingId=" + getRecommendingId()
        + ", recommendedBy=" + getRecommendedBy()
        + ", referer=" + getReferer()
        + ", pos=" + getPos()
        + ", isNoContents=" + getIsNoContents()
        + "}";
  }

  /**
   * Collects arguments for a new instance. The first constructor demands the six required values
   * and leaves isNoContents unset, so the built instance reports false for it.
   */
  public static final class Builder {
    private final HashMap arguments = new HashMap();

    public Builder(String contentId, boolean autoPlay, String recommendingId,
        String recommendedBy, String referer, long pos) {
      // contentId is checked before anything is stored; referer only after four entries are put,
      // but a throw there means no builder is returned.
      if (contentId == null) {
        throw new IllegalArgumentException("Argument \"contentId\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("contentId", contentId);
      this.arguments.put("autoPlay", autoPlay);
      this.arguments.put("recommendingId", recommendingId);
      this.arguments.put("recommendedBy", recommendedBy);
      if (referer == null) {
        throw new IllegalArgumentException("Argument \"referer\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("referer", referer);
      this.arguments.put("pos", pos);
    }

    /**
     * Copies the entries of an existing instance, so changing this builder never alters original.
     */
    public Builder(ContentDetailFragmentArgs original) {
      this.arguments.putAll(original.arguments);
    }

    public ContentDetailFragmentArgs build() {
      // Each call makes an independent instance from the current map; calling build twice with a
      // setter in between gives two different results.
      ContentDetailFragmentArgs result = new ContentDetailFragmentArgs(arguments);
      return result;
    }

    /**
     * Rejects null as the constructor does, keeping the non-null rule for contentId.
     */
    public Builder setContentId(String contentId) {
      if (contentId == null) {
        throw new IllegalArgumentException("Argument \"contentId\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("contentId", contentId);
      return this;
    }

    public Builder setAutoPlay(boolean autoPlay) {
      this.arguments.put("autoPlay", autoPlay);
      return this;
    }

    public Builder setRecommendingId(String recommendingId) {
      this.arguments.put("recommendingId", recommendingId);
      return this;
    }

    public Builder setRecommendedBy(String recommendedBy) {
      this.arguments.put("recommendedBy", recommendedBy);
      return this;
    }

    public Builder setReferer(String referer) {
      if (referer == null) {
        throw new IllegalArgumentException("Argument \"referer\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("referer", referer);
      return this;
    }

    public Builder setPos(long pos) {
      this.arguments.put("pos", pos);
      return this;
    }

    /**
     * The one setter for the optional argument; until it is called, the key is absent from the
     * map.
     */
    public Builder setIsNoContents(boolean isNoContents) {
      this.arguments.put("isNoContents", isNoContents);
      return this;
    }

    @SuppressWarnings("unchecked")
    public String getContentId() {
      return (String) arguments.get("contentId");
    }

    @SuppressWarnings("unchecked")
    public boolean getAutoPlay() {
      // Unboxing cannot hit a missing key here, since both constructors leave autoPlay set.
      return (boolean) arguments.get("autoPlay");
    }

    @SuppressWarnings("unchecked")
    public String getRecommendingId() {
      return (String) arguments.get("recommendingId");
    }

    @SuppressWarnings("unchecked")
    public String getRecommendedBy() {
      return (String) arguments.get("recommendedBy");
    }

    @SuppressWarnings("unchecked")
    public String getReferer() {
      return (String) arguments.get("referer");
    }

    @SuppressWarnings("unchecked")
    public long getPos() {
      return (long) arguments.get("pos");
    }

    @SuppressWarnings("unchecked")
    public boolean getIsNoContents() {
      // Short-circuits to false when the key is absent instead of unboxing a missing value.
      return arguments.containsKey("isNoContents") && (boolean) arguments.get("isNoContents");
    }
  }
}
