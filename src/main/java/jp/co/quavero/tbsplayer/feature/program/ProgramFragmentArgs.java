/*
 * Holds the navigation arguments of a program screen as a name-to-value map and moves them between
 * Bundle, SavedStateHandle and Builder forms. fromBundle and fromSavedStateHandle read each
 * argument in a fixed order, reject missing keys and a null contentId or referer, and default only
 * isNoContents to false. toBundle and toSavedStateHandle write the same keys back. The Builder
 * fills its own map and copies it into a new instance. Equality checks both key presence and value
 * for each of the seven arguments, while hashing uses only the values.
 */
package jp.co.quavero.tbsplayer.feature.program;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.lifecycle.SavedStateHandle;
import androidx.navigation.NavArgs;

import java.util.HashMap;

/**
 * After construction no method writes to the map, so an instance's values stay fixed once
 * fromBundle, fromSavedStateHandle or Builder.build has filled it.
 */
@SuppressWarnings("unused")
public class ProgramFragmentArgs implements NavArgs {
    /**
     * Maps each argument name to a boxed String, Boolean or Long, and the getters cast values back
     * to their declared types. Every shown construction path puts the six required keys, so only
     * isNoContents can be absent.
     */
    private final HashMap arguments = new HashMap();

    @SuppressWarnings("unchecked")
    private ProgramFragmentArgs() {
    }

    /**
     * Copies the Builder's entries into this instance's own map, so later Builder setters do not
     * change an instance that is already built.
     */
    @SuppressWarnings("unchecked")
    private ProgramFragmentArgs(@NonNull final HashMap argumentsMap) {
        this.arguments.putAll(argumentsMap);
    }

    /**
     * Throws IllegalArgumentException at the first required key that is missing, so a returned
     * instance always has all seven entries. recommendingId and recommendedBy must be present but
     * may be null.
     */
    @SuppressWarnings("unchecked")
    public static ProgramFragmentArgs fromBundle(@NonNull final Bundle bundle) {
        // Starts empty; each block below either adds one key or throws.
        final ProgramFragmentArgs result = new ProgramFragmentArgs();
        // Sets the class loader before any read so the Bundle unparcels its contents with this
        // app's classes.
        bundle.setClassLoader(ProgramFragmentArgs.class.getClassLoader());
        if (bundle.containsKey("contentId")) {
            final String contentId;
            contentId = bundle.getString("contentId");
            // Because containsKey has passed, a null here means the key was stored with a null
            // value, which contentId does not accept.
            if (contentId == null) {
                throw new IllegalArgumentException("Argument \"contentId\" is marked as non-null but was passed a null value.");
            }
            result.arguments.put("contentId", contentId);
        } else {
            throw new IllegalArgumentException("Required argument \"contentId\" is missing and does not have an android:defaultValue");
        }
        // Presence is checked first because getBoolean returns false for a missing key, which
        // would hide the absence.
        if (bundle.containsKey("autoPlay")) {
            boolean autoPlay;
            autoPlay = bundle.getBoolean("autoPlay");
            result.arguments.put("autoPlay", autoPlay);
        } else {
            throw new IllegalArgumentException("Required argument \"autoPlay\" is missing and does not have an android:defaultValue");
        }
        if (bundle.containsKey("recommendingId")) {
            final String recommendingId;
            // A present key with a null value is accepted and stored as null, unlike contentId and
            // referer.
            recommendingId = bundle.getString("recommendingId");
            result.arguments.put("recommendingId", recommendingId);
        } else {
            throw new IllegalArgumentException("Required argument \"recommendingId\" is missing and does not have an android:defaultValue");
        }
        if (bundle.containsKey("recommendedBy")) {
            final String recommendedBy;
            recommendedBy = bundle.getString("recommendedBy");
            result.arguments.put("recommendedBy", recommendedBy);
        } else {
            throw new IllegalArgumentException("Required argument \"recommendedBy\" is missing and does not have an android:defaultValue");
        }
        if (bundle.containsKey("referer")) {
            final String referer;
            referer = bundle.getString("referer");
            if (referer == null) {
                throw new IllegalArgumentException("Argument \"referer\" is marked as non-null but was passed a null value.");
            }
            result.arguments.put("referer", referer);
        } else {
            throw new IllegalArgumentException("Required argument \"referer\" is missing and does not have an android:defaultValue");
        }
        if (bundle.containsKey("pos")) {
            long pos;
            // getLong returns 0 for a missing key, so only the containsKey check tells "absent"
            // apart from a real position of 0.
            pos = bundle.getLong("pos");
            result.arguments.put("pos", pos);
        } else {
            throw new IllegalArgumentException("Required argument \"pos\" is missing and does not have an android:defaultValue");
        }
        // isNoContents is the only optional argument; a missing key stores false rather than
        // throwing.
        if (bundle.containsKey("isNoContents")) {
            boolean isNoContents;
            isNoContents = bundle.getBoolean("isNoContents");
            result.arguments.put("isNoContents", isNoContents);
        } else {
            result.arguments.put("isNoContents", false);
        }
        return result;
    }

    /**
     * Applies the same order, null checks and isNoContents default as fromBundle, reading typed
     * values from a SavedStateHandle.
     */
    @SuppressWarnings("unchecked")
    public static ProgramFragmentArgs fromSavedStateHandle(
            @NonNull final SavedStateHandle savedStateHandle) {
        final ProgramFragmentArgs result = new ProgramFragmentArgs();
        if (savedStateHandle.contains("contentId")) {
            final String contentId;
            // get is generic, so a non-String value under this key fails with ClassCastException
            // at this assignment.
            contentId = savedStateHandle.get("contentId");
            if (contentId == null) {
                throw new IllegalArgumentException("Argument \"contentId\" is marked as non-null but was passed a null value.");
            }
            result.arguments.put("contentId", contentId);
        } else {
            throw new IllegalArgumentException("Required argument \"contentId\" is missing and does not have an android:defaultValue");
        }
        if (savedStateHandle.contains("autoPlay")) {
            boolean autoPlay;
            // Assigning the returned Boolean to a primitive unboxes it. A key that is present but
            // holds null therefore throws NullPointerException here, not the
            // IllegalArgumentException used for missing keys; pos below behaves the same way.
            autoPlay = savedStateHandle.get("autoPlay");
            result.arguments.put("autoPlay", autoPlay);
        } else {
            throw new IllegalArgumentException("Required argument \"autoPlay\" is missing and does not have an android:defaultValue");
        }
        if (savedStateHandle.contains("recommendingId")) {
            final String recommendingId;
            recommendingId = savedStateHandle.get("recommendingId");
            result.arguments.put("recommendingId", recommendingId);
        } else {
            throw new IllegalArgumentException("Required argument \"recommendingId\" is missing and does not have an android:defaultValue");
        }
        if (savedStateHandle.contains("recommendedBy")) {
            final String recommendedBy;
            recommendedBy = savedStateHandle.get("recommendedBy");
            result.arguments.put("recommendedBy", recommendedBy);
        } else {
            throw new IllegalArgumentException("Required argument \"recommendedBy\" is missing and does not have an android:defaultValue");
        }
        if (savedStateHandle.contains("referer")) {
            final String referer;
            referer = savedStateHandle.get("referer");
            if (referer == null) {
                throw new IllegalArgumentException("Argument \"referer\" is marked as non-null but was passed a null value.");
            }
            result.arguments.put("referer", referer);
        } else {
            throw new IllegalArgumentException("Required argument \"referer\" is missing and does not have an android:defaultValue");
        }
        if (savedStateHandle.contains("pos")) {
            long pos;
            pos = savedStateHandle.get("pos");
            result.arguments.put("pos", pos);
        } else {
            throw new IllegalArgumentException("Required argument \"pos\" is missing and does not have an android:defaultValue");
        }
        // Same default as fromBundle: an absent isNoContents becomes false.
        if (savedStateHandle.contains("isNoContents")) {
            boolean isNoContents;
            isNoContents = savedStateHandle.get("isNoContents");
            result.arguments.put("isNoContents", isNoContents);
        } else {
            result.arguments.put("isNoContents", false);
        }
        return result;
    }

    /**
     * Non-null for every instance made by the shown paths, since each rejects a null contentId.
     */
    @SuppressWarnings("unchecked")
    @NonNull
    public String getContentId() {
        return (String) this.arguments.get("contentId");
    }

    @SuppressWarnings("unchecked")
    public boolean getAutoPlay() {
        // The unboxing cast would throw NullPointerException if autoPlay were absent, which the
        // construction paths rule out; getPos works the same way.
        return (boolean) this.arguments.get("autoPlay");
    }

    /**
     * May return null, because recommendingId is stored even when its value is null.
     */
    @SuppressWarnings("unchecked")
    public String getRecommendingId() {
        return (String) this.arguments.get("recommendingId");
    }

    @SuppressWarnings("unchecked")
    public String getRecommendedBy() {
        return (String) this.arguments.get("recommendedBy");
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public String getReferer() {
        return (String) this.arguments.get("referer");
    }

    @SuppressWarnings("unchecked")
    public long getPos() {
        return (long) this.arguments.get("pos");
    }

    @SuppressWarnings("unchecked")
    public boolean getIsNoContents() {
        // The containsKey guard returns false instead of throwing when the key is absent. This
        // happens for a Builder-made instance where setIsNoContents was never called.
        return this.arguments.containsKey("isNoContents") && (boolean) this.arguments.get("isNoContents");
    }

    /**
     * Writes each present entry under the same key and type that fromBundle expects, so fromBundle
     * can read the result back.
     */
    @SuppressWarnings("unchecked")
    @NonNull
    public Bundle toBundle() {
        final Bundle result = new Bundle();
        if (this.arguments.containsKey("contentId")) {
            String contentId = (String) this.arguments.get("contentId");
            result.putString("contentId", contentId);
        }
        if (this.arguments.containsKey("autoPlay")) {
            boolean autoPlay = (boolean) this.arguments.get("autoPlay");
            result.putBoolean("autoPlay", autoPlay);
        }
        if (this.arguments.containsKey("recommendingId")) {
            // A null recommendingId is still put, so the key stays present and fromBundle reads it
            // back as null instead of rejecting it as missing.
            String recommendingId = (String) this.arguments.get("recommendingId");
            result.putString("recommendingId", recommendingId);
        }
        if (this.arguments.containsKey("recommendedBy")) {
            String recommendedBy = (String) this.arguments.get("recommendedBy");
            result.putString("recommendedBy", recommendedBy);
        }
        if (this.arguments.containsKey("referer")) {
            String referer = (String) this.arguments.get("referer");
            result.putString("referer", referer);
        }
        if (this.arguments.containsKey("pos")) {
            long pos = (long) this.arguments.get("pos");
            result.putLong("pos", pos);
        }
        // isNoContents is always written, as false when absent. A Builder-made instance without it
        // therefore gains the key after a round trip through the Bundle.
        if (this.arguments.containsKey("isNoContents")) {
            boolean isNoContents = (boolean) this.arguments.get("isNoContents");
            result.putBoolean("isNoContents", isNoContents);
        } else {
            result.putBoolean("isNoContents", false);
        }
        return result;
    }

    /**
     * Mirrors toBundle for a SavedStateHandle, including the false default for isNoContents.
     */
    @SuppressWarnings("unchecked")
    @NonNull
    public SavedStateHandle toSavedStateHandle() {
        final SavedStateHandle result = new SavedStateHandle();
        if (this.arguments.containsKey("contentId")) {
            String contentId = (String) this.arguments.get("contentId");
            result.set("contentId", contentId);
        }
        if (this.arguments.containsKey("autoPlay")) {
            boolean autoPlay = (boolean) this.arguments.get("autoPlay");
            result.set("autoPlay", autoPlay);
        }
        if (this.arguments.containsKey("recommendingId")) {
            String recommendingId = (String) this.arguments.get("recommendingId");
            result.set("recommendingId", recommendingId);
        }
        if (this.arguments.containsKey("recommendedBy")) {
            String recommendedBy = (String) this.arguments.get("recommendedBy");
            result.set("recommendedBy", recommendedBy);
        }
        if (this.arguments.containsKey("referer")) {
            String referer = (String) this.arguments.get("referer");
            result.set("referer", referer);
        }
        if (this.arguments.containsKey("pos")) {
            long pos = (long) this.arguments.get("pos");
            result.set("pos", pos);
        }
        if (this.arguments.containsKey("isNoContents")) {
            boolean isNoContents = (boolean) this.arguments.get("isNoContents");
            result.set("isNoContents", isNoContents);
        } else {
            result.set("isNoContents", false);
        }
        return result;
    }

    /**
     * Compares key presence before each value. An instance lacking isNoContents is therefore
     * unequal to one holding false, even though both getters return false.
     */
    @Override
    public boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        if (object == null || getClass() != object.getClass()) {
            return false;
        }
        ProgramFragmentArgs that = (ProgramFragmentArgs) object;
        if (this.arguments.containsKey("contentId") != that.arguments.containsKey("contentId")) {
            return false;
        }
        if (getContentId() != null ? !getContentId().equals(that.getContentId()) : that.getContentId() != null) {
            return false;
        }
        if (this.arguments.containsKey("autoPlay") != that.arguments.containsKey("autoPlay")) {
            return false;
        }
        if (getAutoPlay() != that.getAutoPlay()) {
            return false;
        }
        if (this.arguments.containsKey("recommendingId") != that.arguments.containsKey("recommendingId")) {
            return false;
        }
        // The null-safe comparison matters here, because recommendingId and recommendedBy may
        // legitimately be null.
        if (getRecommendingId() != null ? !getRecommendingId().equals(that.getRecommendingId()) : that.getRecommendingId() != null) {
            return false;
        }
        if (this.arguments.containsKey("recommendedBy") != that.arguments.containsKey("recommendedBy")) {
            return false;
        }
        if (getRecommendedBy() != null ? !getRecommendedBy().equals(that.getRecommendedBy()) : that.getRecommendedBy() != null) {
            return false;
        }
        if (this.arguments.containsKey("referer") != that.arguments.containsKey("referer")) {
            return false;
        }
        if (getReferer() != null ? !getReferer().equals(that.getReferer()) : that.getReferer() != null) {
            return false;
        }
        if (this.arguments.containsKey("pos") != that.arguments.containsKey("pos")) {
            return false;
        }
        // Plain == is enough because pos is a primitive long after unboxing.
        if (getPos() != that.getPos()) {
            return false;
        }
        if (this.arguments.containsKey("isNoContents") != that.arguments.containsKey("isNoContents")) {
            return false;
        }
        if (getIsNoContents() != that.getIsNoContents()) {
            return false;
        }
        return true;
    }

    /**
     * Combines the seven getter values with the usual multiply-by-31 scheme. Key presence is not
     * hashed, so the two instances described in equals share a hash while being unequal, which the
     * equals/hashCode contract allows.
     */
    @Override
    public int hashCode() {
        int result = 1;
        result = 31 * result + (getContentId() != null ? getContentId().hashCode() : 0);
        result = 31 * result + (getAutoPlay() ? 1 : 0);
        result = 31 * result + (getRecommendingId() != null ? getRecommendingId().hashCode() : 0);
        result = 31 * result + (getRecommendedBy() != null ? getRecommendedBy().hashCode() : 0);
        result = 31 * result + (getReferer() != null ? getReferer().hashCode() : 0);
        // Folds the 64-bit pos into an int by XOR-ing its high and low halves. For example, pos =
        // 1L << 32 gives (2^32 ^ 1) cast to int, which is 1.
        result = 31 * result + (int) (getPos() ^ (getPos() >>> 32));
        result = 31 * result + (getIsNoContents() ? 1 : 0);
        return result;
    }

    @Override
    public String toString() {
        // Reads through the getters, so an absent isNoContents prints as false.
        return "ProgramFragmentArgs{"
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
     * Collects arguments in its own map, and build copies that map. One Builder can thus produce
     * several independent instances, and setters used afterwards affect only later builds.
     */
    @SuppressWarnings("unused")
    public static final class Builder {
        private final HashMap arguments = new HashMap();

        /**
         * Takes the six required arguments and throws on a null contentId or referer. isNoContents
         * is left unset and reads as false until setIsNoContents is called.
         */
        @SuppressWarnings("unchecked")
        public Builder(@NonNull String contentId, boolean autoPlay, String recommendingId,
                String recommendedBy, @NonNull String referer,
                long pos) {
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
         * Copies every entry of original, including whether isNoContents was set, so calling build
         * with no changes returns an instance equal to original.
         */
        @SuppressWarnings("unchecked")
        public Builder(@NonNull ProgramFragmentArgs original) {
            this.arguments.putAll(original.arguments);
        }

        @SuppressWarnings("unchecked")
        @NonNull
        public ProgramFragmentArgs build() {
            // The constructor copies the map, so the returned instance does not share state with
            // this Builder.
            ProgramFragmentArgs result = new ProgramFragmentArgs(arguments);
            return result;
        }

        @SuppressWarnings("unchecked")
        @NonNull
        public Builder setContentId(@NonNull String contentId) {
            // Keeps the same non-null rule for contentId as the constructor and fromBundle;
            // setReferer below does the same for referer.
            if (contentId == null) {
                throw new IllegalArgumentException("Argument \"contentId\" is marked as non-null but was passed a null value.");
            }
            this.arguments.put("contentId", contentId);
            return this;
        }

        @SuppressWarnings("unchecked")
        @NonNull
        public Builder setAutoPlay(boolean autoPlay) {
            this.arguments.put("autoPlay", autoPlay);
            return this;
        }

        @SuppressWarnings("unchecked")
        @NonNull
        public Builder setRecommendingId(String recommendingId) {
            // Accepts null, matching how fromBundle and fromSavedStateHandle treat recommendingId.
            this.arguments.put("recommendingId", recommendingId);
            return this;
        }

        @SuppressWarnings("unchecked")
        @NonNull
        public Builder setRecommendedBy(String recommendedBy) {
            this.arguments.put("recommendedBy", recommendedBy);
            return this;
        }

        @SuppressWarnings("unchecked")
        @NonNull
        public Builder setReferer(@NonNull String referer) {
            if (referer == null) {
                throw new IllegalArgumentException("Argument \"referer\" is marked as non-null but was passed a null value.");
            }
            this.arguments.put("referer", referer);
            return this;
        }

        @SuppressWarnings("unchecked")
        @NonNull
        public Builder setPos(long pos) {
            this.arguments.put("pos", pos);
            return this;
        }

        @SuppressWarnings("unchecked")
        @NonNull
        public Builder setIsNoContents(boolean isNoContents) {
            this.arguments.put("isNoContents", isNoContents);
            return this;
        }

        @SuppressWarnings("unchecked")
        @NonNull
        public String getContentId() {
            return (String) arguments.get("contentId");
        }

        @SuppressWarnings("unchecked")
        public boolean getAutoPlay() {
            // Unboxes like the outer getter; the six-argument constructor always sets autoPlay and
            // pos, so this getter and getPos do not throw.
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
        @NonNull
        public String getReferer() {
            return (String) arguments.get("referer");
        }

        @SuppressWarnings("unchecked")
        public long getPos() {
            return (long) arguments.get("pos");
        }

        @SuppressWarnings("unchecked")
        public boolean getIsNoContents() {
            // Like the outer getIsNoContents, returns false instead of throwing when
            // setIsNoContents has not been called.
            return arguments.containsKey("isNoContents") && (boolean) arguments.get("isNoContents");
        }
    }
}
