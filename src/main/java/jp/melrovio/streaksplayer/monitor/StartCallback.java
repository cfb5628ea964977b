/*
 * Puts the start params back into pendingEvents when the start request fails, so
 * flushPendingEvents resends them later.
 */
package jp.melrovio.streaksplayer.monitor;

import java.util.Map;

class StartCallback implements MonitorRequester.MonitorRequestCallback {

    final Monitor monitor;
    private final Map params;

    StartCallback(Monitor monitor, Map params) {
        this.monitor = monitor;
        this.params = params;
    }

    @Override
    public void onError() {
        monitor.pendingEvents.put("start", params);
    }
}
