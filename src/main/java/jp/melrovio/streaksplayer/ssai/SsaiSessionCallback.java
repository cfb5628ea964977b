/*
 * Receives the session poller's outcome for SsaiController and turns it into one listener call. On
 * success it takes the first SsaiSessionResponse, applies its query to the controller's source and
 * reports the media with the response's tracking URL and expiry. An empty list, a missing source
 * or media, or a failure reports null, null, -1 instead.
 */
package jp.melrovio.streaksplayer.ssai;

import androidx.annotation.NonNull;

import java.util.List;
import java.util.Objects;

import jp.melrovio.streaksplayer.ssai.api.session.SsaiSessionResponse;
import jp.melrovio.streaksplayer.streaks_api.callbacks.StreaksApiCallback;

class SsaiSessionCallback implements StreaksApiCallback.ListCallback {

    @NonNull
    final SsaiController controller;

    SsaiSessionCallback(@NonNull SsaiController ssaiController) {
        this.controller = ssaiController;
    }

    @Override // jp.melrovio.streaksplayer.streaks_api.callbacks.StreaksApiCallback.ListCallback
    public void onListLoaded(List list) {
        int unused = SsaiController.NO_VALUE;
        if (list.isEmpty() || this.controller.source == null || this.controller.media == null) {
            this.controller.notifyListener(null, null, -1);
            return;
        }
        // Only the first response is used; the cast relies on the poller delivering
        // SsaiSessionResponse objects.
        SsaiSessionResponse ssaiSessionResponse = (SsaiSessionResponse) list.get(0);
        // Applied before the listener runs, so the listener sees the source with the session query
        // already added.
        this.controller.source.appendQueryParameter(ssaiSessionResponse.query);
        SsaiController ssaiController = this.controller;
        // Removed before the listener is told, since the listener may release the controller and
        // so clear sessionClient.
        this.controller.sessionClient.removeCallback(this);
        ssaiController.notifyListener(ssaiController.media, ssaiSessionResponse.trackingUrl, ssaiSessionResponse.expiresIn);
    }

    @Override // jp.melrovio.streaksplayer.streaks_api.callbacks.StreaksApiCallback.ListCallback
    public void onGetModelFailed(Exception exc) {
        int unused = SsaiController.NO_VALUE;
        Objects.toString(exc);
        // Detached before notifying, as on the success path.
        this.controller.sessionClient.removeCallback(this);
        this.controller.notifyListener(null, null, -1);
    }
}
