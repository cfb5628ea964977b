/*
 * Drives ad cue tracking by polling the content playback position on the main thread. startPlayer
 * builds an AdCuePointTracker from the ad-tag schedule and posts the first poll; each poll reads
 * the ContentProgressProvider, feeds current time and duration to that tracker and reposts itself.
 * The loop lives only while a provider is set, so setProvider(null) ends it at the next tick, and
 * setting a provider later does not restart it without another startPlayer.
 */
package jp.melrovio.streaksplayer.imaad;

import android.os.Handler;
import android.os.Looper;

import com.google.ads.interactivemedia.v3.api.player.ContentProgressProvider;
import com.google.ads.interactivemedia.v3.api.player.VideoProgressUpdate;

import java.util.List;
import java.util.SortedMap;

public class ProgressTracker {
    private ContentProgressProvider progressProvider;
    private AdCuePointTracker player;
    /**
     * -1 means nothing pending; any other value makes polls skip the position read while the loop
     * keeps running.
     */
    private int pendingIndex = -1;
    private boolean enabled = true;
    private double lastCurrentTime = -1.0d;
    private double lastDuration = -1.0d;
    private int count = 0;
    private boolean started = false;
    private long timestamp = 0;
    private int retryCount = 0;
    ProgressListener progressListener = null;
    /**
     * Bound to the main looper, so polls run on the UI thread whichever thread calls startPlayer.
     */
    private final Handler handler = new Handler(Looper.getMainLooper(), null);
    private final Runnable pollRunnable = new Runnable() {
        @Override
        public final void run() {
            ProgressTracker.this.schedulePoll();
        }
    };

    public interface ProgressListener {
    }

    /**
     * While a provider is set, polls only while pendingIndex is -1, then re-posts itself every
     * 100 ms. Removing the callback first keeps at most one post pending.
     */
    private void schedulePoll() {
        // AdsManager2.stop() clears the provider, which ends the polling.
        if (this.progressProvider == null) {
            return;
        }
        if (this.pendingIndex == -1) {
            pollProgress();
        }
        this.handler.removeCallbacks(this.pollRunnable);
        this.handler.postDelayed(this.pollRunnable, 100L);
    }

    public void setProvider(ContentProgressProvider contentProgressProvider) {
        this.progressProvider = contentProgressProvider;
    }

    public void startPlayer(SortedMap<Float, List<String>> adSchedule) {
        if (!this.enabled || adSchedule == null) {
            return;
        }
        // A second call replaces the cue tracker; its extra post does no harm because each poll
        // removes pending callbacks before reposting.
        this.player = new AdCuePointTracker(adSchedule);
        this.player.setListener(new PlayerEventListener(this));
        this.handler.post(this.pollRunnable);
    }

    private void pollProgress() {
        if (this.progressProvider == null) {
            return;
        }
        VideoProgressUpdate vpu = this.progressProvider.getContentProgress();
        // Skipped until the player reports a real time, so the cue tracker never receives the
        // not-ready placeholder values.
        if (vpu == VideoProgressUpdate.VIDEO_TIME_NOT_READY) {
            return;
        }
        if (this.player != null) {
            this.player.updatePosition(vpu.getCurrentTime(), vpu.getDuration());
        }
    }
}
