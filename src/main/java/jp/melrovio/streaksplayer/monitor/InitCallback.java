/*
 * Handles the init request's result: success records when the session started for the max-age
 * check, and failure stores the params under "init" so flushPendingEvents resends them.
 */
package jp.melrovio.streaksplayer.monitor;

import java.util.Map;

class InitCallback implements MonitorRequester.MonitorRequestCallback {

    private final Monitor monitor;
    private final Map params;

    InitCallback(Monitor monitor, Map params) {
        this.monitor = monitor;
        this.params = params;
    }

    @Override
    public void onSuccess() {
        monitor.sessionStartTime = System.currentTimeMillis();
    }

    @Override
    public void onError() {
        monitor.pendingEvents.put("init", params);
    }
}
