/*
 * Polls the playback endpoint through the base class, reusing one PlaybackRequestCallback for
 * every request and creating the request on the poller's handler Looper.
 */
package jp.melrovio.streaksplayer.streaks_api;

import androidx.annotation.NonNull;

import jp.melrovio.streaksplayer.streaks_api.request.ApiRequest;
import jp.melrovio.streaksplayer.streaks_api.request.PlaybackRequest;

public class PlaybackPoller extends PeriodicApiCaller {
    private final ApiRequest.RequestCallback callback;

    public PlaybackPoller() {
        super();
        callback = new PlaybackRequestCallback(this);
    }

    @NonNull
    @Override
    ApiRequest.RequestCallback createCallback() {
        return callback;
    }

    @NonNull
    @Override
    ApiRequest createRequestExecutor() {
        return new PlaybackRequest(handler.getLooper());
    }
}
