/*
 * Exposes the EPG checker interface by forwarding every call to one EPGPoller created in the
 * constructor, so listeners, settings, polling and program watching all share that poller's state
 * and handler. A one-shot fetch and repeated fetching differ only in the interval handed to the
 * poller, and -1 means no follow-up request is scheduled.
 */
package jp.melrovio.streaksplayer.streaks_api;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import jp.melrovio.streaksplayer.model.STREPGEvent;
import jp.melrovio.streaksplayer.streaks_api.callbacks.StreaksApiCallback;
import jp.melrovio.streaksplayer.streaks_api.settings.EPGSettings;

public class DefaultEPGChecker implements EPGChecker {
    private final EPGPoller poller;

    /**
     * Must run on a thread with a Looper, because the poller binds its Handler to the current
     * thread's Looper and throws otherwise.
     */
    public DefaultEPGChecker() {
        poller = new EPGPoller();
    }

    @Override
    public void addCallback(@NonNull StreaksApiCallback.EPGCallback callback) {
        poller.addCallback(callback);
    }

    @Override
    public void removeCallback(@NonNull StreaksApiCallback.EPGCallback callback) {
        poller.removeCallback(callback);
    }

    @Override
    public void getOnce(@NonNull EPGSettings settings) {
        startPolling(settings, -1L);
    }

    @Override
    public void getRepeatedly(@NonNull EPGSettings settings, long intervalMs) {
        startPolling(settings, intervalMs);
    }

    private void startPolling(@NonNull EPGSettings settings, long intervalMs) {
        poller.startPolling(settings, intervalMs);
    }

    @Override
    public void setVideoPlayer(@Nullable VideoPlayer videoPlayer) {
        poller.setVideoPlayer(videoPlayer);
    }

    @Override
    public void stopGetModel() {
        poller.stopPolling();
    }

    @Override
    public void stopWatchEventChange() {
        poller.stopWatching();
    }

    @Nullable
    @Override
    public STREPGEvent getCurrentProgram() {
        return poller.getCurrentProgram();
    }

    @Override
    public void destroy() {
        poller.destroy();
    }
}
