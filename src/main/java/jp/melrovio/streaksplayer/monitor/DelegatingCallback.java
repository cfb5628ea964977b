/*
 * Wraps the optional callback given to each request sent by Monitor, stamping
 * monitor.lastEventTime on success so the idle-expiry check measures time since the last
 * acknowledged event.
 */
package jp.melrovio.streaksplayer.monitor;

class DelegatingCallback implements MonitorRequester.MonitorRequestCallback {

    final Monitor monitor;
    private final MonitorRequester.MonitorRequestCallback callback;

    DelegatingCallback(Monitor monitor, MonitorRequester.MonitorRequestCallback callback) {
        this.monitor = monitor;
        this.callback = callback;
    }

    @Override
    public void onSuccess() {
        monitor.lastEventTime = System.currentTimeMillis();

        // Events sent without their own callback pass null here, so only the timestamp changes.
        if (callback != null) {
            callback.onSuccess();
        }
    }

    @Override
    public void onError() {
        if (callback != null) {
            callback.onError();
        }
    }
}
