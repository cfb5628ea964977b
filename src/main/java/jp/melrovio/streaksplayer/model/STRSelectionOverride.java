/*
 * Describes a chosen subset of tracks inside one STRTrackGroup as a list of indices, checked
 * against the group's size when created. It can travel through an Android Parcel: writeToParcel
 * writes the group, the count and the index array, and the package constructor, reached through
 * CREATOR, reads them back in the same order.
 */
package jp.melrovio.streaksplayer.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.common.collect.ImmutableList;
import com.google.common.primitives.Ints;

import java.util.Collections;
import java.util.List;

/**
 * A track selection override.
 */
public class STRSelectionOverride implements Parcelable {

	/**
	 * Parcelable creator.
	 */
	public static final Creator<STRSelectionOverride> CREATOR =
			new Creator<STRSelectionOverride>() {

				@Override
				public STRSelectionOverride createFromParcel(Parcel in) {
					return new STRSelectionOverride(in);
				}

				@Override
				public STRSelectionOverride[] newArray(int size) {
					return new STRSelectionOverride[size];
				}
			};

	/**
	 * The {@link STRTrackGroup}.
	 */
	public final STRTrackGroup trackGroup;
	/**
	 * {@link STRTrackGroup} track indices.
	 */
	public final ImmutableList<Integer> tracks;
	public final int length;

	/**
	 * @param trackGroup The {@link STRTrackGroup}.
	 * @param tracks     The track indices within the {@link STRTrackGroup}.
	 */
	public STRSelectionOverride(STRTrackGroup trackGroup, List<Integer> tracks) {
		// Indices must lie in [0, trackGroup.length); an empty list skips the check. Example: a
		// group of length 3 accepts [0, 2], but [1, 3] throws.
		if (!tracks.isEmpty()
				&& (Collections.min(tracks) < 0
				|| Collections.max(tracks) >= trackGroup.length)) {
			throw new IndexOutOfBoundsException();
		}

		this.trackGroup = trackGroup;
		// Copied into an ImmutableList, so later changes to the caller's list are not seen.
		this.tracks = ImmutableList.copyOf(tracks);
		this.length = this.tracks.size();
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeParcelable(trackGroup, 0);
		dest.writeInt(length);
		dest.writeIntArray(Ints.toArray(tracks));
	}

	/* package */ STRSelectionOverride(Parcel in) {
		trackGroup = in.readParcelable(STRTrackGroup.class.getClassLoader());
		length = in.readInt();
		// The array is sized from the count read just before it, so the write and read order must
		// stay the same.
		int[] tracksArray = new int[length];
		in.readIntArray(tracksArray);
		tracks = ImmutableList.copyOf(Ints.asList(tracksArray));
	}

}
