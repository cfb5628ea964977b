/*
 * Contract for a client-side ad loader: requesting an ad for a pod from a URL, play-when-ready
 * control, skipping and finishing ads, progress and state queries, and teardown of its manager,
 * display container and loader. AdsListener is the host's side of the contract. It receives
 * events, errors and load, start and finish notices, and supplies content progress and volume.
 * AdIndexState tracks which ad tag of which ad group is current.
 */
package jp.melrovio.streaksplayer.imaad;

import android.util.Pair;

import java.util.List;

import jp.melrovio.streaksplayer.model.STRAd;
import jp.melrovio.streaksplayer.model.STRAdPodInfo;

public interface CSAIAdsLoader {

    void setPlayWhenReady(boolean playWhenReady);

    boolean getPlayWhenReady();

    void requestAd(STRAdPodInfo adPodInfo, String url);

    void skipAd();

    void finishAd();

    Pair<Long, Long> getAdProgress();

    boolean isPlayingOrBuffering();

    boolean isPlaying();

    boolean isSetupFinished();

    void destroyAdsManager();

    void onTapVideoClicks();

    void release();

    void releaseAdDisplayContainer();

    void releaseAdsLoader();

    class ContentProgress {
        public final long durationMs;
        public final long positionMs;

        /**
         * The arguments are position first, then duration, the reverse of the field order.
         */
        public ContentProgress(long positionMs, long durationMs) {
            this.positionMs = positionMs;
            this.durationMs = durationMs;
        }
    }

    interface AdsListener {
        void onAdEvent(STRAd ad);

        void onAdError(Exception exception);


        void onAdLoaded(String adId);

        void onAdStarted();

        void onAdFinish(boolean finished);

        ContentProgress getContentProgress();

        void onSetupFinished();

        int getVolume();
    }

    /**
     * Active while currentAdTags is non-null. set starts a group with the in-group index at -1, so
     * incrementAdIndexInGroupIndex must run before the first tag becomes current. Neither clear
     * nor set resets every field: clear keeps startPositionMs, and set keeps isLoading.
     */
    abstract class AdIndexState {

        public static final String TAG = "AdIndexes";

        /**
         * -2 until set; -1 is passed through as a time offset of -1.0, and any other value is
         * converted from ms to seconds, e.g. 30000 becomes 30.0.
         */
        public long startPositionMs = -2;
        public int currentAdGroupIndex = -1;
        public List<Object> currentAdTags = null;
        public int currentAdIndexInGroupIndex = -1;
        public boolean isLoading = false;

        public boolean isActive() {
            return currentAdTags != null;
        }

        public void set(long startPositionMs, int currentAdGroupIndex, List currentAdTags) {
            this.startPositionMs = startPositionMs;
            this.currentAdGroupIndex = currentAdGroupIndex;
            this.currentAdTags = currentAdTags;
            this.currentAdIndexInGroupIndex = -1;
        }

        public void clear() {
            this.currentAdGroupIndex = -1;
            this.currentAdTags = null;
            this.currentAdIndexInGroupIndex = -1;
            this.isLoading = false;
        }

        public void incrementAdIndexInGroupIndex() {
            this.currentAdIndexInGroupIndex++;
        }

        public STRAdPodInfo getAdPodInfo() {
            STRAdPodInfo adPodInfo = new STRAdPodInfo();
            if (startPositionMs == -1) {
                adPodInfo.setTimeOffset(-1.0);
            } else {
                adPodInfo.setTimeOffset(startPositionMs / 1000.0);
            }
            adPodInfo.setPodIndex(currentAdGroupIndex);
            return adPodInfo;
        }

        /**
         * Returns null when the list is missing or empty, or when the index is at or past its
         * size.
         */
        public Object getAdTag(int adIndexInGroupIndex) {
            List<Object> list = this.currentAdTags;
            if (list == null || list.isEmpty() || this.currentAdTags.size() <= adIndexInGroupIndex) {
                return null;
            }
            return this.currentAdTags.get(adIndexInGroupIndex);
        }

        public Object getCurrentAdTag() {
            return getAdTag(this.currentAdIndexInGroupIndex);
        }

        public List<Object> getAllAdTags() {
            return this.currentAdTags;
        }

        /**
         * True when there are no tags, before the first increment, or once the index reaches the
         * list size. With 2 tags, index 1 gives false and index 2 gives true.
         */
        public boolean isFinishAllAdsInOffset() {
            List<Object> list = this.currentAdTags;
            if (list == null || list.isEmpty() || this.currentAdIndexInGroupIndex < 0) {
                return true;
            }
            return this.currentAdTags.size() <= this.currentAdIndexInGroupIndex;
        }
    }
}
