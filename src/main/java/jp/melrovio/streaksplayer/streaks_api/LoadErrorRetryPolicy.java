/*
 * Decides how long to wait before retrying a failed media load, returning C.TIME_UNSET for errors
 * treated as not worth retrying and a linear backoff otherwise.
 */
package jp.melrovio.streaksplayer.streaks_api;

import androidx.annotation.NonNull;
import androidx.media3.common.C;
import androidx.media3.common.ParserException;
import androidx.media3.datasource.DataSourceException;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.net.ProtocolException;

import javax.net.ssl.SSLHandshakeException;
import javax.net.ssl.SSLPeerUnverifiedException;
import javax.security.cert.CertificateException;

import androidx.media3.datasource.HttpDataSource;
import jp.melrovio.streaksplayer.ext.upstream.LoadRetryPolicy;
import androidx.media3.exoplayer.upstream.LoadErrorHandlingPolicy;
import androidx.media3.exoplayer.upstream.Loader;

public class LoadErrorRetryPolicy extends LoadRetryPolicy {
    public LoadErrorRetryPolicy() {
        // Defaults the maximum retry count handed to the superclass to 3.
        this(3);
    }

    public LoadErrorRetryPolicy(int maxRetryCount) {
        super(maxRetryCount);
    }

    @Override
    public long getRetryDelayMs(LoadErrorHandlingPolicy.LoadErrorInfo loadErrorInfo) {
        final IOException exception = loadErrorInfo.exception;
        // Parse errors, missing files, blocked cleartext traffic, unexpected loader errors,
        // out-of-range positions and failures rejected by isRetryable all stop retrying.
        if (exception instanceof ParserException
                || exception instanceof FileNotFoundException
                || exception instanceof HttpDataSource.CleartextNotPermittedException
                || exception instanceof Loader.UnexpectedLoaderException
                || DataSourceException.isCausedByPositionOutOfRange(exception)
                || !isRetryable((Exception) exception)
        ) {
            return C.TIME_UNSET;
        } else {
            // Grows by 1,000 ms per error and caps at 5,000: the first error retries at once, the
            // third after 2,000 ms, the seventh and later after 5,000 ms.
            return Math.min((loadErrorInfo.errorCount - 1) * 1000, 5000);
        }
    }

    private boolean isRetryable(@NonNull Exception ex) {
        // HTTP source errors are judged by their wrapped cause, one level deep.
        if (ex instanceof HttpDataSource.HttpDataSourceException) {
            final Throwable cause = ex.getCause();
            if (cause instanceof Exception) {
                ex = (Exception) cause;
            }
        }
        if (ex instanceof ProtocolException || ex instanceof SSLPeerUnverifiedException) {
            return false;
        }
        if (ex instanceof SSLHandshakeException) {
            final Throwable cause = ex.getCause();
            // A handshake failure caused by a certificate exception from either package is final;
            // other handshake failures are retried.
            return !(cause instanceof CertificateException)
                    && !(cause instanceof java.security.cert.CertificateException);
        }
        return true;
    }
}
