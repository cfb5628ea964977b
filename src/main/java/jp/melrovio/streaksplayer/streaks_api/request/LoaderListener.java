/*
 * Adapts media3 Loader callbacks for one request. Completion hands the parsed result to the
 * owner's notifySuccess, cancellation is ignored, and errors are run through the owner's retry
 * policy. The owning ApiRequest supplies both the handler used for delivery and the error policy,
 * so the listener and the request share that state. The three Loader.Callback overrides only cast
 * to the project Loadable and forward to the named handlers.
 */
package jp.melrovio.streaksplayer.streaks_api.request;

import androidx.media3.common.C;

import java.io.IOException;
import java.util.Objects;

import androidx.media3.exoplayer.source.LoadEventInfo;
import androidx.media3.exoplayer.source.MediaLoadData;
import jp.melrovio.streaksplayer.ext.upstream.Loadable;
import androidx.media3.exoplayer.upstream.LoadErrorHandlingPolicy;
import androidx.media3.exoplayer.upstream.Loader;

/**
 * Bridges Loader callbacks to one RequestCallback. Each request gets its own listener,
 * which releases its loader when reporting success or a thrown error.
 */
class LoaderListener implements Loader.Callback<Loader.Loadable> {

    final String tag;
    final Loader loader;
    final ApiRequest.RequestCallback callback;
    final ApiRequest owner;

    LoaderListener(ApiRequest owner, String apiName, Loader loader, ApiRequest.RequestCallback callback) {
        this.owner = owner;
        this.tag = apiName;
        this.loader = loader;
        this.callback = callback;
    }

    /**
     * The result comes from the parse function the Loadable was built with and is posted through
     * the owner's handler.
     */
    public void onLoadSuccess(Loadable loadable, long elapsedRealtimeMs, long loadDurationMs) {
        Objects.toString(loadable.getResult());
        Objects.toString(loadable.dataSpec.uri);
        loader.release();
        owner.notifySuccess(callback, loadable.getResult());
    }

    /**
     * No callback method is invoked for a cancelled load, so cancelling through LoaderHandle ends
     * the request without a report.
     */
    public void onLoadCancelled(Loadable loadable, long elapsedRealtimeMs, long loadDurationMs, boolean released) {
    }

    public Loader.LoadErrorAction handleLoadError(Loadable loadable, long elapsedRealtimeMs, long loadDurationMs, IOException error, int errorCount) {
        // Builds the event info and load data that the policy API needs from the failed loadable's
        // spec, URI, headers, timing and byte count.
        LoadEventInfo loadEventInfo =
                new LoadEventInfo(
                        LoadEventInfo.getNewId(),
                        loadable.dataSpec,
                        loadable.getUri(),
                        loadable.getResponseHeaders(),
                        elapsedRealtimeMs,
                        loadDurationMs,
                        loadable.getBytesLoaded());
        MediaLoadData mediaLoadData = new MediaLoadData(loadable.dataType);
        long retryDelaySec = owner.errorHandlingPolicy.getRetryDelayMsFor(
                new LoadErrorHandlingPolicy.LoadErrorInfo(loadEventInfo, mediaLoadData, error, errorCount));
        // A C.TIME_UNSET delay from the policy marks the error as fatal; any other value is the
        // wait before the retry.
        boolean isFatalError = retryDelaySec == C.TIME_UNSET;
        // 致命的なエラーであれば、少し後にローダーからエラーを取り出して通知する
        owner.handler.postDelayed(() -> {
            try {
                loader.maybeThrowError();
            } catch (Exception e) {
                e.toString();
                loader.release();
                owner.notifyFail(callback, e);
            }
        }, 100L);
        Objects.toString(loadable.dataSpec.uri);
        Objects.toString(error);
        // Fatal errors stop the loader. Other errors schedule a retry after the policy's delay
        // without resetting the error count.
        return isFatalError ? Loader.DONT_RETRY_FATAL : Loader.createRetryAction(false, retryDelaySec);
    }

    @Override
    public void onLoadCompleted(Loader.Loadable loadable, long elapsedRealtimeMs, long loadDurationMs) {
        // The cast assumes every load started with this listener is the project Loadable, which
        // holds for loads started by getModel.
        this.onLoadSuccess((Loadable) loadable, elapsedRealtimeMs, loadDurationMs);
    }

    @Override
    public void onLoadCanceled(Loader.Loadable loadable, long elapsedRealtimeMs, long loadDurationMs, boolean released) {
        this.onLoadCancelled((Loadable) loadable, elapsedRealtimeMs, loadDurationMs, released);
    }

    @Override
    public Loader.LoadErrorAction onLoadError(Loader.Loadable loadable, long elapsedRealtimeMs, long loadDurationMs, IOException error, int errorCount) {
        return this.handleLoadError((Loadable) loadable, elapsedRealtimeMs, loadDurationMs, error, errorCount);
    }
}
