/*
 * IOException carrying an integer ad-load error code; the second constructor takes the code and
 * cause from a media3 AdLoadException's type and cause.
 */
package jp.melrovio.streaksplayer.imaad;

import java.io.IOException;

import androidx.media3.exoplayer.source.ads.AdsMediaSource;

public class STRAdLoadException extends IOException {

    public final int errorCode;

    public STRAdLoadException(int errorCode, Throwable cause) {
        super(cause);
        this.errorCode = errorCode;
    }

    public STRAdLoadException(AdsMediaSource.AdLoadException adLoadException) {
        this(adLoadException.type, adLoadException.getCause());
    }
}
