/*
 * Declares an ad player driven by lists of ad tag URLs, plus an adapter interface through which it
 * reports ad events, errors, ad changes and loading changes, and asks whether client-side ad
 * loading should run.
 */
package jp.melrovio.streaksplayer.player;

import android.util.Pair;

import java.util.List;

import jp.melrovio.streaksplayer.model.STRAd;

public interface VoxxAdPlayer {
    interface VoxxAdPlayerAdapter {
        /**
         * Error getting the VMAP.
         */
        int VOXX_ERROR_GET_VMAP = 2;

        /**
         * Error about time out.
         */
        int VOXX_ERROR_LOAD_TIMEOUT = 1;

        /**
         * Unexpected Error.
         */
        int VOXX_ERROR_OTHER = 10;

        /**
         * The error codes above are plain int constants; this annotation has no members and does
         * not by itself restrict values.
         */
        @interface VOXX_ERROR_CODE {}

        /**
         * Locates an ad by its group and its index within that group, with offset held as a float.
         */
        class AdInfo {
            public float offset;
            public int groupIndex;
            public int adIndexInGroup;

            @Override public String toString() {
                return "AdInfo{" +
                        "offset=" + offset +
                        ", groupIndex=" + groupIndex +
                        ", adIndexInGroup=" + adIndexInGroup +
                        '}';
            }
        }

        void onAdEvent(STRAd strAd);
        void onAdError(int error, AdInfo adInfo, Exception e);
        /**
         * The returned params decide whether client-side ad loading runs; execCsaiAd stays true
         * unless set to false.
         */
        ExecCsaiAdParams isExecLoadCsai(long loadTimeMs);
        void onChangeAd(boolean isLoading, boolean isPlaying, int groupIndex, int adIndexInGroup);
        void onLoadingChanged(boolean isLoading, int startTimeMs);
    }

    Pair<Double, Double> getAdProgress();
    void onTapVideoClicks();
    void release();
    void setPlayWhenReady(boolean playWhenReady);
    void startPlaying(List<String> adTagUrls, int tagCounter, boolean skipPlaying, int contentPositionMs, boolean element, List<String> fallbackAdTagUrls);
}
