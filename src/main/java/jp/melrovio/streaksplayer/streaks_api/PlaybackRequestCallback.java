/*
 * Passes media results and failures from the playback request to every listener of its
 * PlaybackPoller.
 */
package jp.melrovio.streaksplayer.streaks_api;

import java.util.concurrent.CopyOnWriteArrayList;

import jp.melrovio.streaksplayer.model.STRMedia;
import jp.melrovio.streaksplayer.streaks_api.callbacks.StreaksApiCallback;
import jp.melrovio.streaksplayer.streaks_api.request.ApiRequest;

class PlaybackRequestCallback implements ApiRequest.RequestCallback {
    final PlaybackPoller owner;

    PlaybackRequestCallback(PlaybackPoller owner) {
        this.owner = owner;
    }

    public void handleMedia(STRMedia result) {
        for (StreaksApiCallback.PlaybackApiCallback callback : (CopyOnWriteArrayList<StreaksApiCallback.PlaybackApiCallback>) owner.callbacks) {
            // Listeners are called directly, in registration order, with the result as received.
            callback.onGetMedia(result);
        }
    }

    @Override
    public void onFail(Exception e) {
        // Failures use the base callback type, since only onGetModelFailed is needed.
        for (StreaksApiCallback callback : (CopyOnWriteArrayList<StreaksApiCallback>) owner.callbacks) {
            callback.onGetModelFailed(e);
        }
    }

    @Override
    public void onSuccess(Object o) {
        handleMedia((STRMedia) o);
    }
}
