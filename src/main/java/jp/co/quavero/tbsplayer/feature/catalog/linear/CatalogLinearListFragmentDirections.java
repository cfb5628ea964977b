/*
 * Builds the navigation actions that leave the linear catalog list screen. Static factory methods
 * return NavDirections objects that pair a destination action id with the arguments the target
 * screen reads. The two argument-carrying action classes have the same shape. Their required
 * contentId and referer are null-checked in the constructor and in their setters. Values live in a
 * raw HashMap keyed by argument name, and getArguments copies that map into a new Bundle whenever
 * navigation asks for it. equals, hashCode and toString read through the getters, so two actions
 * compare by class, action id and argument values.
 */
package jp.co.quavero.tbsplayer.feature.catalog.linear;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

import java.util.HashMap;

import jp.co.quavero.tbsplayer.R;

/**
 * Holder for static factories only; it carries no state and every action it returns is a new,
 * independent object.
 */
public class CatalogLinearListFragmentDirections {
    /**
     * Private so no instance of the holder can be created; callers go through the static methods.
     */
    private CatalogLinearListFragmentDirections() {
    }

    /**
     * Starts a program-bound action with every required argument set; recommendingId and
     * recommendedBy can then be chained on, as in actionCatalogLinearListToProgram(id, true, ref,
     * 0L).setRecommendedBy(src). A null contentId or referer throws IllegalArgumentException from
     * the constructor.
     */
    public static ActionCatalogLinearListToProgram actionCatalogLinearListToProgram(
            @NonNull String contentId, boolean autoPlay, @NonNull String referer,
            long pos) {
        return new ActionCatalogLinearListToProgram(contentId, autoPlay, referer, pos);
    }

    /**
     * Same arguments and null checks as the program factory; the resulting action differs only in
     * the action id it reports.
     */
    public static ActionCatalogLinearListToDetail actionCatalogLinearListToDetail(
            @NonNull String contentId, boolean autoPlay, @NonNull String referer, long pos) {
        return new ActionCatalogLinearListToDetail(contentId, autoPlay, referer, pos);
    }

    /**
     * Carries no arguments: ActionOnlyNavDirections supplies just R.id.action_other and an empty
     * arguments Bundle.
     */
    public static NavDirections actionOther() {
        return new ActionOnlyNavDirections(R.id.action_other);
    }

    /**
     * Mutable action object: the setters change it in place and return this, so one instance can
     * be configured in a chain before it is handed to navigation.
     */
    public static class ActionCatalogLinearListToProgram implements NavDirections {
        /**
         * Raw map from argument name to boxed value: autoPlay is stored as Boolean and pos as
         * Long. The getters and getArguments cast these back, so any other type under those keys
         * would fail with ClassCastException when read.
         */
        private final HashMap arguments = new HashMap();

        /**
         * Reachable only through the outer factory method. contentId is checked before anything is
         * stored, but referer is checked after contentId and autoPlay are already in the map. The
         * exception leaves the constructor, so that half-filled object is never returned.
         */
        @SuppressWarnings("unchecked")
        private ActionCatalogLinearListToProgram(@NonNull String contentId, boolean autoPlay,
                @NonNull String referer, long pos) {
            if (contentId == null) {
                throw new IllegalArgumentException("Argument \"contentId\" is marked as non-null but was passed a null value.");
            }
            this.arguments.put("contentId", contentId);
            // The primitive is autoboxed to Boolean; getAutoPlay and getArguments unbox it with a
            // cast.
            this.arguments.put("autoPlay", autoPlay);
            if (referer == null) {
                throw new IllegalArgumentException("Argument \"referer\" is marked as non-null but was passed a null value.");
            }
            this.arguments.put("referer", referer);
            this.arguments.put("pos", pos);
        }

        @SuppressWarnings("unchecked")
        public ActionCatalogLinearListToProgram setContentId(@NonNull String contentId) {
            if (contentId == null) {
                throw new IllegalArgumentException("Argument \"contentId\" is marked as non-null but was passed a null value.");
            }
            this.arguments.put("contentId", contentId);
            return this;
        }

        @SuppressWarnings("unchecked")
        public ActionCatalogLinearListToProgram setAutoPlay(boolean autoPlay) {
            this.arguments.put("autoPlay", autoPlay);
            return this;
        }

        @SuppressWarnings("unchecked")
        public ActionCatalogLinearListToProgram setRecommendingId(String recommendingId) {
            this.arguments.put("recommendingId", recommendingId);
            return this;
        }

        @SuppressWarnings("unchecked")
        public ActionCatalogLinearListToProgram setRecommendedBy(String recommendedBy) {
            this.arguments.put("recommendedBy", recommendedBy);
            return this;
        }

        @SuppressWarnings("unchecked")
        public ActionCatalogLinearListToProgram setReferer(@NonNull String referer) {
            if (referer == null) {
                throw new IllegalArgumentException("Argument \"referer\" is marked as non-null but was passed a null value.");
            }
            this.arguments.put("referer", referer);
            return this;
        }

        @SuppressWarnings("unchecked")
        public ActionCatalogLinearListToProgram setPos(long pos) {
            this.arguments.put("pos", pos);
            return this;
        }

        @Override
        public Bundle getArguments() {
            Bundle __outBundle = new Bundle();
            if (this.arguments.containsKey("contentId")) {
                String contentId = (String) this.arguments.get("contentId");
                __outBundle.putString("contentId", contentId);
            }
            if (this.arguments.containsKey("autoPlay")) {
                boolean autoPlay = (boolean) this.arguments.get("autoPlay");
                __outBundle.putBoolean("autoPlay", autoPlay);
            }
            // Optional string that is written even when unset, as a null value. The receiving side
            // therefore finds the key in both cases and only sees null.
            if (this.arguments.containsKey("recommendingId")) {
                String recommendingId = (String) this.arguments.get("recommendingId");
                __outBundle.putString("recommendingId", recommendingId);
            } else {
                __outBundle.putString("recommendingId", null);
            }
            if (this.arguments.containsKey("recommendedBy")) {
                String recommendedBy = (String) this.arguments.get("recommendedBy");
                __outBundle.putString("recommendedBy", recommendedBy);
            } else {
                __outBundle.putString("recommendedBy", null);
            }
            if (this.arguments.containsKey("referer")) {
                String referer = (String) this.arguments.get("referer");
                __outBundle.putString("referer", referer);
            }
            if (this.arguments.containsKey("pos")) {
                // Casting the Object to long unboxes the stored Long, and putLong keeps the full
                // 64-bit value.
                long pos = (long) this.arguments.get("pos");
                __outBundle.putLong("pos", pos);
            }
            return __outBundle;
        }

        @Override
        public int getActionId() {
            // The id that the navigation graph resolves to the program destination; it is what
            // separates this class from the detail action.
            return R.id.action_catalog_linear_list_to_program;
        }

        @SuppressWarnings("unchecked")
        public String getContentId() {
            return (String) arguments.get("contentId");
        }

        @SuppressWarnings("unchecked")
        public boolean getAutoPlay() {
            return (boolean) arguments.get("autoPlay");
        }

        @SuppressWarnings("unchecked")
        public String getRecommendingId() {
            // Returns null both when the setter stored null and when it was never called; only the
            // map's containsKey tells these cases apart.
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

        @Override
        public boolean equals(Object object) {
            if (this == object) {
                return true;
            }
            if (object == null || getClass() != object.getClass()) {
                return false;
            }
            ActionCatalogLinearListToProgram that = (ActionCatalogLinearListToProgram) object;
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
            if (getPos() != that.getPos()) {
                return false;
            }
            if (getActionId() != that.getActionId()) {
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
            // Folds the high and low 32 bits of pos together, as Long.hashCode does. For example,
            // pos 0x100000001 gives 0x100000001 ^ 0x1 = 0x100000000, which truncates to int 0.
            result = 31 * result + (int)(getPos() ^ (getPos() >>> 32));
            result = 31 * result + getActionId();
            return result;
        }

        @Override
        public String toString() {
            return "ActionCatalogLinearListToProgram(actionId=" + getActionId() + "){"
                    + "contentId=" + getContentId()
                    + ", autoPlay=" + getAutoPlay()
                    + ", recommendingId=" + getRecommendingId()
                    + ", recommendedBy=" + getRecommendedBy()
                    + ", referer=" + getReferer()
                    + ", pos=" + getPos()
                    + "}";
        }
    }

    /**
     * Holds the same arguments, null checks and Bundle layout as the program action. Because of
     * the getClass check in equals, a detail action never equals a program action with identical
     * values.
     */
    public static class ActionCatalogLinearListToDetail implements NavDirections {
        /**
         * Same keys and boxed types as the program action's map: Boolean for autoPlay, Long for
         * pos, String for the rest.
         */
        private final HashMap arguments = new HashMap();

        @SuppressWarnings("unchecked")
        private ActionCatalogLinearListToDetail(@NonNull String contentId, boolean autoPlay,
                @NonNull String referer, long pos) {
            if (contentId == null) {
                throw new IllegalArgumentException("Argument \"contentId\" is marked as non-null but was passed a null value.");
            }
            this.arguments.put("contentId", contentId);
            this.arguments.put("autoPlay", autoPlay);
            if (referer == null) {
                throw new IllegalArgumentException("Argument \"referer\" is marked as non-null but was passed a null value.");
            }
            this.arguments.put("referer", referer);
            this.arguments.put("pos", pos);
        }

        @SuppressWarnings("unchecked")
        public ActionCatalogLinearListToDetail setContentId(@NonNull String contentId) {
            if (contentId == null) {
                throw new IllegalArgumentException("Argument \"contentId\" is marked as non-null but was passed a null value.");
            }
            this.arguments.put("contentId", contentId);
            return this;
        }

        @SuppressWarnings("unchecked")
        public ActionCatalogLinearListToDetail setAutoPlay(boolean autoPlay) {
            this.arguments.put("autoPlay", autoPlay);
            return this;
        }

        @SuppressWarnings("unchecked")
        public ActionCatalogLinearListToDetail setRecommendingId(String recommendingId) {
            this.arguments.put("recommendingId", recommendingId);
            return this;
        }

        @SuppressWarnings("unchecked")
        public ActionCatalogLinearListToDetail setRecommendedBy(String recommendedBy) {
            this.arguments.put("recommendedBy", recommendedBy);
            return this;
        }

        @SuppressWarnings("unchecked")
        public ActionCatalogLinearListToDetail setReferer(@NonNull String referer) {
            if (referer == null) {
                throw new IllegalArgumentException("Argument \"referer\" is marked as non-null but was passed a null value.");
            }
            this.arguments.put("referer", referer);
            return this;
        }

        @SuppressWarnings("unchecked")
        public ActionCatalogLinearListToDetail setPos(long pos) {
            this.arguments.put("pos", pos);
            return this;
        }

        @Override
        public Bundle getArguments() {
            Bundle __outBundle = new Bundle();
            if (this.arguments.containsKey("contentId")) {
                String contentId = (String) this.arguments.get("contentId");
                __outBundle.putString("contentId", contentId);
            }
            if (this.arguments.containsKey("autoPlay")) {
                boolean autoPlay = (boolean) this.arguments.get("autoPlay");
                __outBundle.putBoolean("autoPlay", autoPlay);
            }
            if (this.arguments.containsKey("recommendingId")) {
                String recommendingId = (String) this.arguments.get("recommendingId");
                __outBundle.putString("recommendingId", recommendingId);
            } else {
                __outBundle.putString("recommendingId", null);
            }
            if (this.arguments.containsKey("recommendedBy")) {
                String recommendedBy = (String) this.arguments.get("recommendedBy");
                __outBundle.putString("recommendedBy", recommendedBy);
            } else {
                __outBundle.putString("recommendedBy", null);
            }
            if (this.arguments.containsKey("referer")) {
                String referer = (String) this.arguments.get("referer");
                __outBundle.putString("referer", referer);
            }
            if (this.arguments.containsKey("pos")) {
                long pos = (long) this.arguments.get("pos");
                __outBundle.putLong("pos", pos);
            }
            return __outBundle;
        }

        @Override
        public int getActionId() {
            // The only behavioural difference from the program action: navigation follows this id
            // to the detail destination.
            return R.id.action_catalog_linear_list_to_detail;
        }

        @SuppressWarnings("unchecked")
        public String getContentId() {
            return (String) arguments.get("contentId");
        }

        @SuppressWarnings("unchecked")
        public boolean getAutoPlay() {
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
            // Unboxes the stored Long; the key is set in the constructor and never removed, so the
            // value is always there to read.
            return (long) arguments.get("pos");
        }

        @Override
        public boolean equals(Object object) {
            if (this == object) {
                return true;
            }
            if (object == null || getClass() != object.getClass()) {
                return false;
            }
            ActionCatalogLinearListToDetail that = (ActionCatalogLinearListToDetail) object;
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
            if (getPos() != that.getPos()) {
                return false;
            }
            if (getActionId() != that.getActionId()) {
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
            result = 31 * result + (int)(getPos() ^ (getPos() >>> 32));
            result = 31 * result + getActionId();
            return result;
        }

        @Override
        public String toString() {
            return "ActionCatalogLinearListToDetail(actionId=" + getActionId() + "){"
                    + "contentId=" + getContentId()
                    + ", autoPlay=" + getAutoPlay()
                    + ", recommendingId=" + getRecommendingId()
                    + ", recommendedBy=" + getRecommendedBy()
                    + ", referer=" + getReferer()
                    + ", pos=" + getPos()
                    + "}";
        }
    }
}
