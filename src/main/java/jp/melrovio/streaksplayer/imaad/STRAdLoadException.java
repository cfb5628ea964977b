package jp.melrovio.streaksplayer.imaad;

import java.io.IOException;

import jp.melrovio.streaksplayer.ext.ads.StreaksAdsMediaSource;

public class STRAdLoadException extends IOException {

    public final int errorCode;

    public STRAdLoadException(int errorCode, Throwable cause) {
        super(cause);
        this.errorCode = errorCode;
    }

    /**
     * Keeps the error code and cause. The message comes from the cause, as IOException(Throwable)
     * builds it.
     */
    public STRAdLoadException(StreaksAdsMediaSource.AdLoadException adLoadException) {
        this(adLoadException.errorCode, adLoadException.getCause());
    }
}
