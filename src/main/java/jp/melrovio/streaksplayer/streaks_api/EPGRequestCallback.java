/*
 * Receives EPG request outcomes for one EPGPoller and turns them into listener notifications.
 */
package jp.melrovio.streaksplayer.streaks_api;

import java.util.concurrent.CopyOnWriteArrayList;

import jp.melrovio.streaksplayer.model.STREPG;
import jp.melrovio.streaksplayer.streaks_api.callbacks.StreaksApiCallback;
import jp.melrovio.streaksplayer.streaks_api.request.ApiRequest;

class EPGRequestCallback implements ApiRequest.RequestCallback {
    final EPGPoller owner;

    EPGRequestCallback(EPGPoller owner) {
        this.owner = owner;
    }

    public void handleEpgResult(STREPG result) {
        if (result == null) {
            // A null success is reported like a failed request, with an IllegalStateException
            // carrying a fixed message.
            owner.notifyModelFailed(new IllegalStateException("\u53d6\u5f97\u7d50\u679c\u304c\u7a7a\u3067\u3059\u3002"));
        } else {
            // The list must be rebuilt first so currentIndex refers to the new arrays when
            // notifyProgramUpdated runs; a true result means nothing changed and no callback
            // fires.
            if (!owner.updateEventList(result)) {
                owner.notifyProgramUpdated();

                // モデルが変わった場合即時到着通知する
                for (StreaksApiCallback.EPGCallback callback : (CopyOnWriteArrayList<StreaksApiCallback.EPGCallback>) owner.callbacks) {
                    owner.handler.post(() -> {
                        // Each listener is given its own copy of the result.
                        callback.onModelUpdated(result.copy());
                    });
                }
            }
        }
    }

    @Override
    public void onFail(Exception e) {
        owner.notifyModelFailed(e);
    }

    @Override
    public void onSuccess(Object o) {
        handleEpgResult((STREPG) o);
    }
}
