/*
 * Holds a list of track groups, each pairing one STRTrackGroup with a per-track selection flag
 * array and an adaptive-selection flag, and lets the list cross process boundaries as a
 * Parcelable. writeToParcel writes the group count and then each group, and the Parcel constructor
 * reads them back in that same order. Each Group writes its length, its track group, one byte per
 * selection flag and a final byte for the adaptive flag. Group(Parcel) must read these fields in
 * exactly that order.
 */
package jp.melrovio.streaksplayer.model;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.media3.common.util.Assertions;

import com.google.common.primitives.Booleans;

import java.util.Arrays;

/**
 * An immutable array of {@link Group}.
 *
 */
public class STRTrackGroupArray implements Parcelable {

  /**
   * The number of groups in the array. Greater than or equal to zero.
   */
  public final int length;

  /**
   * The groups.
   */
  public final Group[] trackGroups;

  /**
   * Cached hash where 0 means not yet computed, so a list whose real hash is 0 is recomputed on
   * every call.
   */
  private int hashCode;

  /**
   * @param trackGroups The groups. Must not be null or contain null elements, but may be empty.
   */
  public STRTrackGroupArray(Group[] trackGroups) {
    // The array is kept as passed, without a copy, so the cached hash reflects its contents at the
    // first hashCode call.
    this.trackGroups = trackGroups;
    length = trackGroups.length;
  }

  /**
   * Returns a hash code computed lazily from the groups and cached.
   */
  @Override
  public int hashCode() {
    if (hashCode == 0) {
      hashCode = Arrays.hashCode(trackGroups);
    }
    return hashCode;
  }

  /**
   * Returns whether this track group array is empty.
   */
  public boolean isEmpty() {
    return length == 0;
  }

  @Override
  public int describeContents() {
    return 0;
  }

  @Override
  public void writeToParcel(Parcel dest, int flags) {
    // The count goes first so the reading constructor knows how many groups follow.
    dest.writeInt(length);
    for (int i = 0; i < length; i++) {
      dest.writeParcelable(trackGroups[i], 0);
    }
  }

  public static final Parcelable.Creator<STRTrackGroupArray> CREATOR =
    new Parcelable.Creator<STRTrackGroupArray>() {

      @Override
      public STRTrackGroupArray createFromParcel(Parcel in) {
        return new STRTrackGroupArray(in);
      }

      @Override
      public STRTrackGroupArray[] newArray(int size) {
        return new STRTrackGroupArray[size];
      }
    };

  /* package */ STRTrackGroupArray(Parcel in) {
    // Mirrors writeToParcel: it reads the count and then exactly that many groups, so both sides
    // must change together.
    length = in.readInt();
    trackGroups = new Group[length];
    for (int i = 0; i < length; i++) {
      trackGroups[i] = in.readParcelable(STRTrackGroup.class.getClassLoader());
    }
  }

  public static class Group implements Parcelable{
    /**
     * The length of the group.
     */
    public final int length;

    public final STRTrackGroup trackGroup;
    public final boolean[] trackSelected;
    public final boolean enableAdaptiveSelections;

    /**
     * The length comes from the track group and must equal the flag count: a group of 3 tracks
     * needs a 3-element array, or Assertions.checkArgument throws IllegalArgumentException.
     */
    public Group(STRTrackGroup trackGroups, boolean[] trackSelected, boolean enableAdaptiveSelections) {
      this.length = trackGroups.length;
      Assertions.checkArgument(length == trackSelected.length);
      this.trackGroup = trackGroups;
      // The flags are cloned, so later writes to the caller's array do not change this group.
      this.trackSelected = trackSelected.clone();
      this.enableAdaptiveSelections = enableAdaptiveSelections;
    }

    public int getType() {
      return trackGroup.type;
    }

    public boolean isSelected() {
      // True when at least one track flag is set; a group with zero tracks is never selected.
      return Booleans.contains(trackSelected, true);
    }

    @Override
    public int describeContents() {
      return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
      dest.writeInt(length);
      dest.writeParcelable(trackGroup, 0);
      // noinspection ForLoopReplaceableByForEach
      for (int i = 0; i < length; i++) {
        // Each flag is written as 1 or 0, and the reader treats any nonzero byte as true.
        dest.writeByte((byte) (trackSelected[i] ? 1 : 0));
      }
      dest.writeByte((byte) (enableAdaptiveSelections ? 1 : 0));
    }

    public static Parcelable.Creator<Group> CREATOR = new Parcelable.Creator<Group>() {

      @Override
      public Group createFromParcel(Parcel in) {
        return new Group(in);
      }

      @Override
      public Group[] newArray(int size) {
        return new Group[size];
      }
    };

    /**
     * Reads length, track group, length flag bytes and then the adaptive byte; reading out of this
     * order would misalign every later field.
     */
    public Group(Parcel in) {
      length = in.readInt();
      trackGroup = in.readParcelable(STRTrackGroup.class.getClassLoader());
      trackSelected = new boolean[length];
      // noinspection ForLoopReplaceableByForEach
      for (int i = 0; i < length; i++) {
        trackSelected[i] = in.readByte() != 0;
      }
      enableAdaptiveSelections = in.readByte() != 0;
    }
  }
}
