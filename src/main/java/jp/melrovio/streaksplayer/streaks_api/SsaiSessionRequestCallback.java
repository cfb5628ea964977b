/*
 * Filters SSAI session responses down to those whose sessionId equals the configured access token
 * and gives each a tracking URL extended with query parameters from the media settings. Matches
 * are delivered as one list to every listener, and no match is reported as a failure.
 */
package jp.melrovio.streaksplayer.streaks_api;

import android.net.Uri;
import android.text.TextUtils;

import androidx.media3.common.util.Util;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

import jp.melrovio.streaksplayer.ssai.api.session.SsaiSessionResponse;
import jp.melrovio.streaksplayer.streaks_api.callbacks.StreaksApiCallback;
import jp.melrovio.streaksplayer.streaks_api.request.ApiRequest;
import jp.melrovio.streaksplayer.streaks_api.settings.StreaksMediaSettings;

class SsaiSessionRequestCallback implements ApiRequest.RequestCallback {
    final SsaiSessionPoller owner;

    SsaiSessionRequestCallback(SsaiSessionPoller owner) {
        this.owner = owner;
    }

    /**
     * Expects owner.settings to be StreaksMediaSettings and each list item to be an
     * SsaiSessionResponse or null; null entries are skipped.
     */
    public void handleSessions(List result) {
        final int count = result.size();
        final List<SsaiSessionResponse> sessions = new ArrayList<>();
        for (int i = 0; i < count; i++) {
            final SsaiSessionResponse session = (SsaiSessionResponse) result.get(i);
            if (session != null && Util.areEqual(session.sessionId, ((StreaksMediaSettings) owner.settings).getAccessToken())) {
                // Parameters are appended after any query the tracking URL already has, in the
                // order id, custom params, token; appendQueryParameter encodes keys and values.
                final Uri.Builder builder = Uri.parse(session.trackingUrl).buildUpon();
                final String accessToken = ((StreaksMediaSettings) owner.settings).getAccessToken();
                if (!TextUtils.isEmpty(accessToken)) {
                    builder.appendQueryParameter("id", accessToken);
                }
                final Map<String, String> customParams = ((StreaksMediaSettings) owner.settings).getCustomParams();
                if (customParams != null) {
                    for (final String key : customParams.keySet()) {
                        String value = customParams.get(key);
                        if (value == null) {
                            // A null custom value is sent as an empty one, so key k yields k= in
                            // the query.
                            value = "";
                        }
                        builder.appendQueryParameter(key, value);
                    }
                }
                final String sessionId = ((StreaksMediaSettings) owner.settings).getSessionId();
                if (!TextUtils.isEmpty(sessionId)) {
                    builder.appendQueryParameter("token", sessionId);
                }

                // A new response object carries the extended URL, leaving the received session
                // unchanged.
                final SsaiSessionResponse newSession = new SsaiSessionResponse();
                newSession.sessionId = session.sessionId;
                newSession.query = session.query;
                newSession.trackingUrl = builder.build().toString();
                newSession.expiresIn = session.expiresIn;

                sessions.add(newSession);
            }
        }
        if (sessions.isEmpty()) {
            // Raised with a fixed message when no session matched, including for an empty
            // response.
            owner.notifyFailed(new IllegalStateException("sourceId\u304c\u5408\u81f4\u3059\u308b\u7d50\u679c\u304c\u5f97\u3089\u308c\u307e\u305b\u3093\u3067\u3057\u305f"));
        } else {
            for (StreaksApiCallback.ListCallback callback : (CopyOnWriteArrayList<StreaksApiCallback.ListCallback>) owner.callbacks) {
                // Every listener receives the same list instance.
                callback.onListLoaded(sessions);
            }
        }
    }

    @Override
    public void onFail(Exception e) {
        owner.notifyFailed(e);
    }

    @Override
    public void onSuccess(Object o) {
        handleSessions((List) o);
    }
}
