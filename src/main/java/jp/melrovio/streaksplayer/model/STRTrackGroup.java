package jp.melrovio.streaksplayer.model;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.IntDef;
import androidx.annotation.NonNull;
import androidx.media3.common.C;
import androidx.media3.common.util.Assertions;

import java.lang.annotation.Documented;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.Arrays;

/**
 * A group of {@link STRFormat}s.
 */
public class STRTrackGroup implements Parcelable {
    /**
     * Video
     */
    public static final int TRACK_TYPE_VIDEO = 1;
    /**
     * Audio
     */
    public static final int TRACK_TYPE_AUDIO = 2;
    /**
     * Text
     */
    public static final int TRACK_TYPE_TEXT = 3;
    public static final Parcelable.Creator<STRTrackGroup> CREATOR = new Parcelable.Creator<STRTrackGroup>() {
        @Override
        public STRTrackGroup createFromParcel(Parcel in) {
            return new STRTrackGroup(in);
        }

        @Override
        public STRTrackGroup[] newArray(int size) {
            return new STRTrackGroup[size];
        }
    };
    /**
     * The number of formats in the group.
     */
    public final int length;
    /**
     * トラックタイプ
     */
    public final int type;
    /**
     * {@link #getFormat(int)}
     */
    private final STRFormat[] formats;
    /**
     * {@link #hashCode()}
     */
    private int hashCode;
    /**
     * 公式の{@link androidx.media3.common.TrackGroup#hashCode} の値
     */
    public final int orgHashCode;

    /**
     * @param type トラックタイプ
     * @param hashCode {@link androidx.media3.common.TrackGroup} から生成されたハッシュコード。この値により、トラックのIDが一致するようになります。
     * @param formats  トラックフォーマット。`formats`の長さは少なくとも0よりも大きくなければなりません。
     */
    public STRTrackGroup(int type, int hashCode, STRFormat... formats) {
        // An empty varargs call fails with IllegalStateException. The Parcel constructor does not
        // check this, so a group read from a Parcel can have length 0.
        Assertions.checkState(formats.length > 0);
        this.type = type;
        this.formats = formats;
        length = formats.length;
        // orgHashCode is stored as given and is not what hashCode() returns. It identifies the
        // track, not equality.
        this.orgHashCode = hashCode;
    }


    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || getClass() != obj.getClass()) {
            return false;
        }
        STRTrackGroup other = (STRTrackGroup) obj;
        // Only the formats are compared; type and orgHashCode are ignored, which matches
        // hashCode().
        return length == other.length
                && Arrays.equals(formats, other.formats);
    }

    /**
     * Returns the format of the track at a given index in the group.
     *
     * @param index The index in the group.
     * @return The track's format.
     */
    public STRFormat getFormat(int index) {
        return formats[index];
    }

    @Override
    public int hashCode() {
        // 0 means not yet computed, so a group whose hash really is 0 recomputes on every call.
        // The value is 31 * 17 + Arrays.hashCode(formats), i.e. 527 plus the array hash.
        if (hashCode == 0) {
            int result = 17;
            result = 31 * result + Arrays.hashCode(formats);
            hashCode = result;
        }
        return hashCode;
    }

    /**
     * Returns the index in the group of the track with a given format, or {@link C#INDEX_UNSET} if
     * no track with the given format exists.
     *
     * @param format The format to search for.
     * @return The index of the format, or {@link C#INDEX_UNSET} if no such format exists.
     */
    public int indexOf(STRFormat format) {
        for (int i = 0; i < formats.length; i++) {
            // Compares by reference, so an equal but distinct STRFormat instance gives
            // INDEX_UNSET.
            if (format == formats[i]) {
                return i;
            }
        }
        return C.INDEX_UNSET;
    }

    @NonNull
    @Override
    public String toString() {
        // The printed hashCode stays 0 until hashCode() has been called.
        return "STRTrackGroup{"
                + "length=" + length
                + ", type=" + type
                + ", formats=" + Arrays.toString(formats)
                + ", hashCode=" + hashCode
                + ", orgHashCode=" + orgHashCode + '}';
    }

    // Parcelable implementation.

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Parcel layout is type, length, each format, orgHashCode, and it must match the Parcel
        // constructor. The cached hashCode is not written and is recomputed after reading.
        dest.writeInt(type);
        dest.writeInt(length);
        for (int i = 0; i < length; i++) {
            dest.writeParcelable(formats[i], 0);
        }
        dest.writeInt(orgHashCode);
    }

    STRTrackGroup(Parcel in) {
        type = in.readInt();
        length = in.readInt();
        formats = new STRFormat[length];
        for (int i = 0; i < length; i++) {
            formats[i] = in.readParcelable(STRFormat.class.getClassLoader());
        }
        orgHashCode = in.readInt();
    }

    @Documented
    @Retention(RetentionPolicy.SOURCE)
    @IntDef({TRACK_TYPE_VIDEO, TRACK_TYPE_AUDIO, TRACK_TYPE_TEXT})
    public @interface TrackType {
    }

}
