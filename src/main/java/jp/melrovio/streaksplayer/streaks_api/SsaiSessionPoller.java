/*
 * Polls SSAI session data through the base class, pairing each request with one
 * SsaiSessionRequestCallback and creating the request on the poller's handler Looper.
 */
package jp.melrovio.streaksplayer.streaks_api;

import androidx.annotation.NonNull;

import java.util.concurrent.CopyOnWriteArrayList;

import jp.melrovio.streaksplayer.streaks_api.callbacks.StreaksApiCallback;
import jp.melrovio.streaksplayer.streaks_api.request.ApiRequest;
import jp.melrovio.streaksplayer.streaks_api.request.SsaiSessionRequest;

public class SsaiSessionPoller extends PeriodicApiCaller {
    private final ApiRequest.RequestCallback callback;

    public SsaiSessionPoller() {
        super();
        callback = new SsaiSessionRequestCallback(this);
    }

    @NonNull
    @Override
    ApiRequest.RequestCallback createCallback() {
        return callback;
    }

    @NonNull
    @Override
    ApiRequest createRequestExecutor() {
        return new SsaiSessionRequest(handler.getLooper());
    }

    /**
     * Reports a failure synchronously to every listener; used both for request errors and for
     * responses with no matching session.
     */
    void notifyFailed(Exception e) {
        for (StreaksApiCallback.ListCallback callback : (CopyOnWriteArrayList<StreaksApiCallback.ListCallback>) callbacks) {
            callback.onGetModelFailed(e);
        }
    }
}
