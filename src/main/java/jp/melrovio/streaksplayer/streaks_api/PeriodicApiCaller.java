/*
 * Runs an API request now and then repeats it on a Handler bound to the constructing thread, for
 * subclasses that supply the request object and the result callback. startPolling stores settings
 * and interval and fires the first request; each run cancels the previous in-flight request and
 * reschedules itself while the interval is positive. Listeners live in one copy-on-write list that
 * subclass callbacks cast to their own type.
 */
package jp.melrovio.streaksplayer.streaks_api;

import android.os.Handler;
import android.os.Looper;

import androidx.annotation.NonNull;

import java.util.Objects;
import java.util.concurrent.CopyOnWriteArrayList;

import jp.melrovio.streaksplayer.streaks_api.callbacks.StreaksApiCallback;
import jp.melrovio.streaksplayer.streaks_api.request.ApiRequest;
import jp.melrovio.streaksplayer.streaks_api.settings.StreaksApiSettings;

public abstract class PeriodicApiCaller {
    final CopyOnWriteArrayList callbacks;
    private final Runnable pollTask;
    final Handler handler;
    StreaksApiSettings settings;
    private long intervalMs;
    private ApiRequest.LoaderHandle currentRequest;
    private ApiRequest requestExecutor;

    public PeriodicApiCaller() {
        callbacks = new CopyOnWriteArrayList();
        // Throws NullPointerException if constructed on a thread without a Looper.
        handler = new Handler(Objects.requireNonNull(Looper.myLooper()));
        pollTask = this::poll;
        intervalMs = 30000L;
    }

    private void poll() {
        handler.removeCallbacks(pollTask);
        if (settings != null) {
            // Only one request is in flight at a time; a slow earlier request is cancelled before
            // the next starts.
            if (currentRequest != null) {
                currentRequest.cancel();
                currentRequest = null;
            }
            if (requestExecutor == null) {
                requestExecutor = createRequestExecutor();
            }
            currentRequest = requestExecutor.getModel(settings, createCallback());
        }
        // A zero or negative interval ends the loop after this request, which stopPolling relies
        // on by setting -1.
        if (0L < intervalMs) {
            handler.postDelayed(pollTask, intervalMs);
        }
    }

    public void startPolling(@NonNull StreaksApiSettings settings, long intervalMs) {
        if (settings == null) {
            return;
        }
        this.settings = settings;
        this.intervalMs = intervalMs;
        poll();
    }

    public void stopPolling() {
        handler.removeCallbacks(pollTask);
        intervalMs = -1L;
        if (currentRequest != null) {
            currentRequest.cancel();
            currentRequest = null;
        }
        // Dropping the executor makes the next poll create a fresh one through
        // createRequestExecutor.
        requestExecutor = null;
    }

    public void destroy() {
        stopPolling();
    }

    public void addCallback(@NonNull StreaksApiCallback callback) {
        // Adding the same listener twice registers it once.
        callbacks.addIfAbsent(callback);
    }

    public void removeCallback(@NonNull StreaksApiCallback callback) {
        callbacks.remove(callback);
    }

    @NonNull
    abstract ApiRequest.RequestCallback createCallback();

    @NonNull
    abstract ApiRequest createRequestExecutor();
}
