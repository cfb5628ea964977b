package jp.melrovio.streaksplayer.imaad;

import com.google.ads.interactivemedia.v3.api.AdError;

/**
 * Why ads failed to load: the IMA error and the exception behind it.
 */
public class AdLoadError {
    private final AdError adError;
    private final Exception exception;

    public AdLoadError(AdError adError, Exception exception) {
        this.adError = adError;
        this.exception = exception;
    }

    public AdError getAdError() {
        return adError;
    }

    /**
     * The exception, or the IMA error itself when there is none.
     */
    public Exception getError() {
        return exception != null ? exception : adError;
    }
}
