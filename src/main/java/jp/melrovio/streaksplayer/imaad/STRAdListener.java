/*
 * Callbacks for ad playback changes, ad events and ad load errors; the loading and error callbacks
 * default to doing nothing. AdIdentity bundles a loading flag, a group index and an in-group
 * index, and compares equal only when all three match.
 */
package jp.melrovio.streaksplayer.imaad;

import androidx.media3.exoplayer.source.ads.AdsMediaSource;
import jp.melrovio.streaksplayer.model.STRAd;

public interface STRAdListener {

    void onAdChanged(boolean isPlayingAd, int adGroupIndex, int adIndexInAdGroup);

    default void onAdLoadingChanged(boolean isLoading, int adGroupIndex) {
    }

    void onAdEvent(STRAd ad);

    default void onAdError(AdsMediaSource.AdLoadException adLoadException) {
    }

    public static class AdIdentity {
        boolean isLoading;
        int groupIndex;
        int indexInGroup;

        public AdIdentity(boolean isLoading, int groupIndex, int indexInGroup) {
            this.isLoading = isLoading;
            this.groupIndex = groupIndex;
            this.indexInGroup = indexInGroup;
        }

        public boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (obj == null || getClass() != obj.getClass()) {
                return false;
            }
            AdIdentity payload = (AdIdentity) obj;
            if (this.isLoading != payload.isLoading) {
                return false;
            }
            if (this.groupIndex != payload.groupIndex) {
                return false;
            }
            if (this.indexInGroup == payload.indexInGroup) {
                return true;
            }
            return false;
        }

        public int hashCode() {
            // Combines the fields with multiplier 31. For example, loading true, group 2 and index
            // 1 give (1*31+2)*31+1 = 1024.
            return (((this.isLoading ? 1 : 0) * 31) + this.groupIndex) * 31 + this.indexInGroup;
        }
    }
}
