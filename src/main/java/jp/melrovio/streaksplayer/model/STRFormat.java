/*
 * Copies the track-describing fields of a media3 Format into final fields so they can cross
 * process or component boundaries as a Parcelable. Values arrive either from a Format or from a
 * Parcel. writeToParcel and the Parcel constructor must handle the fields in exactly the same
 * order and with the same types. CREATOR is what Android uses to rebuild the object from a Parcel.
 */
package jp.melrovio.streaksplayer.model;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.media3.common.Format;

/**
 * A track format as the SDK hands it out: the fields of a media3 {@link Format} that describe a
 * track, kept so they can be parcelled.
 */
public class STRFormat implements Parcelable {
    public final String id;
    public final String label;
    public final String language;
    public final int selectionFlags;
    public final int roleFlags;
    public final int bitrate;
    public final String codecs;
    public final String containerMimeType;
    public final String sampleMimeType;
    public final int width;
    public final int height;
    public final float frameRate;
    public final int channelCount;
    public final int sampleRate;

    /**
     * A null format throws NullPointerException on the first field access.
     */
    public STRFormat(Format format) {
        this.id = format.id;
        this.label = format.label;
        this.language = format.language;
        this.selectionFlags = format.selectionFlags;
        this.roleFlags = format.roleFlags;
        this.bitrate = format.bitrate;
        this.codecs = format.codecs;
        this.containerMimeType = format.containerMimeType;
        this.sampleMimeType = format.sampleMimeType;
        this.width = format.width;
        this.height = format.height;
        this.frameRate = format.frameRate;
        this.channelCount = format.channelCount;
        this.sampleRate = format.sampleRate;
    }

    /**
     * Reads in the same order writeToParcel writes; adding a field means adding it at the same
     * position in both methods.
     */
    protected STRFormat(Parcel in) {
        id = in.readString();
        label = in.readString();
        language = in.readString();
        selectionFlags = in.readInt();
        roleFlags = in.readInt();
        bitrate = in.readInt();
        codecs = in.readString();
        containerMimeType = in.readString();
        sampleMimeType = in.readString();
        width = in.readInt();
        height = in.readInt();
        // Read with readFloat because it was written with writeFloat; a type mismatch would shift
        // every later field.
        frameRate = in.readFloat();
        channelCount = in.readInt();
        sampleRate = in.readInt();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(label);
        dest.writeString(language);
        dest.writeInt(selectionFlags);
        dest.writeInt(roleFlags);
        dest.writeInt(bitrate);
        dest.writeString(codecs);
        dest.writeString(containerMimeType);
        dest.writeString(sampleMimeType);
        dest.writeInt(width);
        dest.writeInt(height);
        dest.writeFloat(frameRate);
        dest.writeInt(channelCount);
        dest.writeInt(sampleRate);
    }

    @Override
    public int describeContents() {
        // 0 because no file descriptors are written.
        return 0;
    }

    /**
     * Parcelable requires this static field to recreate instances and arrays when unparcelling.
     */
    public static final Creator<STRFormat> CREATOR = new Creator<STRFormat>() {
        @Override
        public STRFormat createFromParcel(Parcel in) {
            return new STRFormat(in);
        }

        @Override
        public STRFormat[] newArray(int size) {
            return new STRFormat[size];
        }
    };

    @Override
    public String toString() {
        // Groups the video values (width, height, frame rate) and the audio values (channels,
        // sample rate) in brackets.
        return "STRFormat(" + id + ", " + label + ", " + sampleMimeType + ", " + codecs + ", " + bitrate + ", "
                + language + ", [" + width + ", " + height + ", " + frameRate + "], [" + channelCount + ", "
                + sampleRate + "])";
    }
}
