/*
 * Handles results of init or start requests resent by flushPendingEvents. Success sets the
 * matching state flag, and for init also sets sessionStartTime; failure puts the params back into
 * pendingEvents so the next flush retries them.
 */
package jp.melrovio.streaksplayer.monitor;

import androidx.media3.common.util.Util;

import java.util.Map;

class ResultCallback implements MonitorRequester.MonitorRequestCallback {

    private final Monitor monitor;
    private final String event;
    private final Map params;

    ResultCallback(Monitor monitor, String event, Map params) {
        this.monitor = monitor;
        this.event = event;
        this.params = params;
    }

    @Override
    public void onSuccess() {
        if (Util.areEqual("init", event)) {
            monitor.sessionStartTime = System.currentTimeMillis();
            monitor.state.setInit(true);
        } else if (Util.areEqual("start", event)) {
            monitor.state.setStart(true);
        }
    }

    @Override
    public void onError() {
        monitor.pendingEvents.put(event, params);
    }
}
