/*
 * Passes live info results and failures to every registered listener of its poller.
 */
package jp.melrovio.streaksplayer.streaks_api;

import java.util.concurrent.CopyOnWriteArrayList;

import jp.melrovio.streaksplayer.model.STRLiveInfo;
import jp.melrovio.streaksplayer.streaks_api.callbacks.StreaksApiCallback;
import jp.melrovio.streaksplayer.streaks_api.request.ApiRequest;

class LiveInfoRequestCallback implements ApiRequest.RequestCallback {
    final LiveInfoPoller owner;

    LiveInfoRequestCallback(LiveInfoPoller owner) {
        this.owner = owner;
    }

    public void handleLiveInfo(STRLiveInfo result) {
        for (StreaksApiCallback.LiveInfoCallback callback : (CopyOnWriteArrayList<StreaksApiCallback.LiveInfoCallback>) owner.callbacks) {
            // Listeners are called directly rather than posted, unlike the EPG path, and the
            // result is passed as received, including null.
            callback.onGetInfo(result);
        }
    }

    @Override
    public void onFail(Exception e) {
        // Listeners are read through the base callback type, since only onGetModelFailed is needed
        // here.
        for (StreaksApiCallback callback : (CopyOnWriteArrayList<StreaksApiCallback>) owner.callbacks) {
            callback.onGetModelFailed(e);
        }
    }

    @Override
    public void onSuccess(Object o) {
        handleLiveInfo((STRLiveInfo) o);
    }
}
