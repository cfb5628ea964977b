/*
 * Holds one renderer's track-switch settings: its renderer type, a disable flag, its track group
 * array and an optional array of selection overrides. setSelection stores the overrides together
 * with their count, and writeToParcel sends the renderer type, the flag as a byte, the count, each
 * override and then the track group array. The Parcel constructor reads them back in exactly that
 * order, so the two must change together.
 */
package jp.melrovio.streaksplayer.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * {@link #rendererType} のスイッチインフォメーション
 */
public class STRSwitchableTrackGroup implements Parcelable {
    /**
     * 自動選択可否
     */
    public boolean disable;
    /**
     * 対象のレンダラータイプ
     */
    public final int rendererType;
    /**
     * 対象のTrackGroupArray
     */
    public STRTrackGroupArray trackGroupArray;
    /**
     * {@link #trackGroupArray} のSelection
     */
    private STRSelectionOverride[] selection;
    /**
     * {@link #selection} の要素数
     */
    private int selectionLength;

    /**
     * @param rendererType 対象のレンダラータイプ
     * @param disable 自動選択可否
     * @param trackGroupArray 対象のTrackGroupArray
     */
    public STRSwitchableTrackGroup(
        int rendererType,
        boolean disable,
        STRTrackGroupArray trackGroupArray
    ) {
        this.rendererType = rendererType;
        this.disable = disable;
        this.trackGroupArray = trackGroupArray;
    }

    /**
     * Returns null before any setSelection call or after setSelection(null); after a Parcel round
     * trip it returns an empty array instead.
     */
    public STRSelectionOverride[] getSelection() {
        return selection;
    }

    /**
     * {@link #trackGroupArray} のSelectionを設定
     * @param selection STRSelectionOverrideの配列
     */
    public void setSelection(STRSelectionOverride[] selection) {
        this.selection = selection;
        // Keeps the count in step with the array, so a null selection writes a count of 0 and no
        // elements.
        selectionLength = selection == null ? 0 : selection.length;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeInt(this.rendererType);
        parcel.writeByte((byte) (this.disable ? 1 : 0));
        // The count goes first so the reader can size its array before reading elements.
        parcel.writeInt(this.selectionLength);
        for (int index = 0; index < selectionLength; index++) {
            if (selection != null) {
                parcel.writeParcelable(selection[index], 0);
            }
        }
        parcel.writeParcelable(trackGroupArray, 0);
    }

    STRSwitchableTrackGroup(Parcel in) {
        this.rendererType = in.readInt();
        this.disable = in.readByte() != 0;
        this.selectionLength = in.readInt();
        // A count of 0 yields an empty array here, not null.
        selection = new STRSelectionOverride[selectionLength];
        for (int index = 0; index < selectionLength; index++) {
            this.selection[index] = in.readParcelable(STRSelectionOverride.class.getClassLoader());
        }
        // Read last because it was written after every override.
        this.trackGroupArray = in.readParcelable(STRTrackGroupArray.class.getClassLoader());
    }

    public static final Creator<STRSwitchableTrackGroup> CREATOR = new Creator<STRSwitchableTrackGroup>() {
        @Override
        public STRSwitchableTrackGroup createFromParcel(Parcel source) {
            return new STRSwitchableTrackGroup(source);
        }

        @Override
        public STRSwitchableTrackGroup[] newArray(int size) {
            return new STRSwitchableTrackGroup[size];
        }
    };
}
