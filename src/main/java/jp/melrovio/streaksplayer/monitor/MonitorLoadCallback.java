/*
 * Receives the outcome of the HTTP load started by MonitorRequester and reports success or failure
 * back to that requester. A completed load reports success at once, and a cancelled load reports
 * nothing. On an error it asks the requester's retry policy for a delay and returns either a retry
 * action or a fatal action to the Loader. It also schedules a check 100 ms later that reports
 * failure if the loader's error has become final.
 */
package jp.melrovio.streaksplayer.monitor;

import android.net.Uri;

import java.io.IOException;
import java.util.Objects;

import androidx.media3.exoplayer.source.LoadEventInfo;
import androidx.media3.exoplayer.source.MediaLoadData;
import jp.melrovio.streaksplayer.ext.upstream.Loadable;
import androidx.media3.exoplayer.upstream.LoadErrorHandlingPolicy;
import androidx.media3.exoplayer.upstream.Loader;

class MonitorLoadCallback implements Loader.Callback<Loader.Loadable> {
    final MonitorRequester requester;
    final Uri uri;

    MonitorLoadCallback(MonitorRequester monitorRequester, Uri uri) {
        this.requester = monitorRequester;
        this.uri = uri;
    }

    @Override
    public void onLoadCompleted(Loader.Loadable loadTask, long elapsedRealtimeMs, long loadDurationMs) {
        // The casts assume each task given to this callback is the project's Loadable, which is
        // what sendRequest starts.
        handleLoadCompleted((Loadable) loadTask, elapsedRealtimeMs, loadDurationMs);
    }

    @Override
    public void onLoadCanceled(Loader.Loadable loadTask, long elapsedRealtimeMs, long loadDurationMs, boolean released) {
        handleLoadCanceled((Loadable) loadTask, elapsedRealtimeMs, loadDurationMs, released);
    }

    @Override
    public Loader.LoadErrorAction onLoadError(Loader.Loadable loadTask, long elapsedRealtimeMs, long loadDurationMs, IOException iOException, int errorCount) {
        return handleLoadError((Loadable) loadTask, elapsedRealtimeMs, loadDurationMs, iOException, errorCount);
    }

    public void handleLoadCompleted(Loadable loadable, long elapsedRealtimeMs, long loadDurationMs) {
        // notifyResult also releases the loader.
        this.requester.notifyResult(true);
    }

    /**
     * No result is sent for a cancelled load; the requester's callback is not called from here.
     */
    public void handleLoadCanceled(Loadable loadable, long elapsedRealtimeMs, long loadDurationMs, boolean released) {
    }

    public Loader.LoadErrorAction handleLoadError(Loadable loadable, long elapsedRealtimeMs, long loadDurationMs, IOException iOException, int errorCount) {
        // The load event and media data are built only to form the LoadErrorInfo the retry policy
        // expects; errorCount lets the policy end the retries.
        LoadEventInfo loadEventInfo = new LoadEventInfo(LoadEventInfo.getNewId(), loadable.dataSpec, loadable.getUri(), loadable.getResponseHeaders(), elapsedRealtimeMs, loadDurationMs, loadable.getBytesLoaded());
        MediaLoadData streaksMediaLoadData = new MediaLoadData(loadable.dataType);
        MonitorRequester monitorRequester = this.requester;
        long retryDelayMs = monitorRequester.requestClient.getRetryDelayMs(new LoadErrorHandlingPolicy.LoadErrorInfo(loadEventInfo, streaksMediaLoadData, iOException, errorCount));
        // Long.MIN_VALUE + 1 marks "no retry"
        boolean noRetry = retryDelayMs == -9223372036854775807L;
        // The check runs on the requester's handler after 100 ms. Loader.maybeThrowError throws
        // once the loader holds a fatal error, or once the task's error count exceeds the minimum
        // retry count given at startLoading, and that exception is reported as failure. Example:
        // after this method returns DONT_RETRY_FATAL, the loader stores the error as fatal and the
        // later check throws.
        this.requester.handler.postDelayed(() -> {
            try {
                this.requester.loader.maybeThrowError();
            } catch (Exception e) {
                e.toString();
                this.requester.notifyResult(false);
            }
        }, 100L);
        Objects.toString(this.uri);
        return noRetry ? Loader.DONT_RETRY_FATAL : Loader.createRetryAction(false, retryDelayMs);
    }
}
