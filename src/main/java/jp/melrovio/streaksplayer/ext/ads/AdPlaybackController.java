package jp.melrovio.streaksplayer.ext.ads;

import androidx.media3.exoplayer.source.ads.AdsLoader;

/**
 * media3's AdsLoader, which the SDK can also tell to skip or finish the ad that plays.
 */
public interface AdPlaybackController extends AdsLoader {
    void skipAd();

    void finishAd();
}
