package jp.melrovio.streaksplayer.download;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * ストリームを融合 {@code MediaPeriod} および {@code index} 用要素グルーピング パラメータ
 * <p>
 * {@code periodIndex}, {@code groupIndex}, and {@code trackIndex}.
 */
public final class STRStreamKey implements Comparable<STRStreamKey>, Parcelable {

    // region Fields, Constructors

    /**
     * {@link Parcelable.Creator}を構築します。
     */
    public static final Creator<STRStreamKey> CREATOR =
        new Creator<STRStreamKey>() {

            @Override
            public STRStreamKey createFromParcel(Parcel in) {
                // This reads the fields in the same order writeToParcel writes them.
                return new STRStreamKey(in);
            }

            @Override
            public STRStreamKey[] newArray(int size) {
                return new STRStreamKey[size];
            }
        };

    /** {@code STRTrackGroup} を含む {@code MediaPeriod} の索引 */
    public final int periodIndex;

    /** 利用可能な {@code STRTrackGroup} のグループ指標です。 */
    public final int groupIndex;

    /** 選択された {@code STRTrackGroup} の {@code Format} 内の指標です。 */
    public final int trackIndex;

    /**
     * インスタンスを構築します。期間の値は 0 にある必要があります。
     *
     * @param groupIndex トラックグループの指標です。
     * @param trackIndex グループ内のトラックの指標です。
     */
    public STRStreamKey(int groupIndex, int trackIndex) {
        // Period index 0 is used.
        this(0, groupIndex, trackIndex);
    }

    /**
     * 指定されたインデックスを持つインスタンスを構築します。
     *
     * @param periodIndex {@code STRTrackGroup} を含む {@code MediaPeriod} のインデックスです。
     * @param groupIndex 利用可能な {@code STRTrackGroup} のグループインデックスです。
     * @param trackIndex 選択された {@code STRTrackGroup} 内の {@code Format} のインデックスです。
     */
    public STRStreamKey(int periodIndex, int groupIndex, int trackIndex) {
        this.periodIndex = periodIndex;
        this.groupIndex = groupIndex;
        this.trackIndex = trackIndex;
    }

    /**
     * Boolean型の比較を行います。
     *
     * @param o データです。
     * @return Boolean型比較結果です。
     */
    @Override
    public boolean equals(@Nullable Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        STRStreamKey that = (STRStreamKey) o;
        return periodIndex == that.periodIndex
            && groupIndex == that.groupIndex
            && trackIndex == that.trackIndex;
    }

    /**
     * ハッシュコードを計算します。
     *
     * @return ハッシュコードです。
     */
    @Override
    public int hashCode() {
        // This uses the same three fields as equals, so equal keys hash equally.
        int result = periodIndex;
        result = 31 * result + groupIndex;
        result = 31 * result + trackIndex;
        return result;
    }

    /**
     * 文字列型整形を行います。
     *
     * @return フォーマット後の文字列です。
     */
    @NonNull
    @Override
    public String toString() {
        // The text has the form period.group.track; for example, "0.1.2".
        return periodIndex + "." + groupIndex + "." + trackIndex;
    }

    /** {@inheritDoc} */
    @Override
    public int describeContents() {
        return 0;
    }

    /** {@inheritDoc} */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order must match the Parcel constructor.
        dest.writeInt(periodIndex);
        dest.writeInt(groupIndex);
        dest.writeInt(trackIndex);
    }

    /**
     * STRStreamKeyを比較します。
     *
     * @param s 比較対象のSTRStreamKeyです。
     * @return 比較結果です。
     */
    @Override
    public int compareTo(STRStreamKey s) {
        // Keys are ordered by period, then group, then track. Subtraction assumes non-negative
        // indices, where the difference cannot overflow.
        int result = periodIndex - s.periodIndex;
        if (result != 0) {
            return result;
        }
        result = groupIndex - s.groupIndex;
        if (result != 0) {
            return result;
        }
        return trackIndex - s.trackIndex;
    }

    /**
     * フィールドを移植し初期化します。
     *
     * @param in インタンスです。
     */
    /* package */ STRStreamKey(Parcel in) {
        periodIndex = in.readInt();
        groupIndex = in.readInt();
        trackIndex = in.readInt();
    }

    // endregion
}
