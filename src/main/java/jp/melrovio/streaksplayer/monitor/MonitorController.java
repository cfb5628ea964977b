/*
 * Forwards playback, seek, ad, bandwidth, error and lifecycle events to a Monitor, and each
 * forwarding method does nothing while no monitor exists. attachPlayer creates the monitor lazily,
 * choosing its kind from the player's type. Event listeners registered before that point are held
 * in a pending list and added to the monitor when a player is attached. onCurrentMediaSet compares
 * the new video URL with the last one seen and any URL recorded by onFallBackExecuted to decide
 * whether the monitor gets a new source and a start request. release drops the monitor, the
 * pending listeners and the info adapter.
 */
package jp.melrovio.streaksplayer.monitor;

import android.content.Context;
import android.view.View;

import androidx.media3.common.PlaybackException;

import java.util.Iterator;
import java.util.concurrent.CopyOnWriteArrayList;

import jp.melrovio.streaksplayer.enums.LifecycleEvent;
import androidx.media3.exoplayer.upstream.BandwidthMeter;
import jp.melrovio.streaksplayer.model.STRAd;
import jp.melrovio.streaksplayer.model.STRSource;
import jp.melrovio.streaksplayer.player.CompositeVideoPlayer2;
import jp.melrovio.streaksplayer.player.PlayerWrapper;
import jp.melrovio.streaksplayer.player.STRPlayerListener;
import jp.melrovio.streaksplayer.player.SinglePlayer;

public class MonitorController implements MonitorLoader, STRPlayerListener, AdEventListener2, RateChangeListener, BandwidthMeter.EventListener {
    private final Context context;
    /**
     * Video URL of the last source given to the monitor; a repeat notification with the same URL
     * is ignored.
     */
    private String currentVideoUrl;
    private Monitor monitor;
    private MonitorLoader.MonitorInfoAdapter infoAdapter;
    /**
     * URL recorded by onFallBackExecuted; the next onCurrentMediaSet that sets a source consumes
     * and clears it.
     */
    private String fallbackVideoUrl;
    private final String monitorKey;
    // Listeners added before a monitor exists; handed over once a player is attached
    private final CopyOnWriteArrayList pendingListeners = new CopyOnWriteArrayList();

    public MonitorController(Context context, MonitorLoader.MonitorInfoAdapter infoAdapter, String monitorKey) {
        this.context = context;
        this.infoAdapter = infoAdapter;
        this.monitorKey = monitorKey;
    }

    public MonitorLoader.MonitorInfoAdapter getInfoAdapter() {
        return this.infoAdapter;
    }

    @Override
    public void addEventListener(MonitorLoader.MonitorEventListener monitorEventListener) {
        // The field is copied into a local so that the null check and the call see the same
        // monitor; the other forwarding methods use the same pattern.
        Monitor monitor = this.monitor;
        if (monitor != null) {
            monitor.addListener(monitorEventListener);
        } else {
            // addIfAbsent keeps a listener registered twice from being handed over twice.
            this.pendingListeners.addIfAbsent(monitorEventListener);
        }
    }

    public void startMonitoring() {
        Monitor monitor = this.monitor;
        if (monitor != null) {
            monitor.enable();
        }
    }

    public void stopMonitoring() {
        Monitor monitor = this.monitor;
        if (monitor != null) {
            monitor.disable();
        }
    }

    @Override
    public void callPause(long positionMs) {
        Monitor monitor = this.monitor;
        if (monitor != null) {
            monitor.onPlaybackPause(positionMs);
        }
    }

    @Override
    public void callPlay(long positionMs) {
        Monitor monitor = this.monitor;
        if (monitor != null) {
            monitor.onPlay(positionMs);
        }
    }

    @Override
    public void callSeekTo(long fromMs, long toMs) {
        Monitor monitor = this.monitor;
        if (monitor != null) {
            monitor.onSeekStarted(fromMs, toMs);
        }
    }

    @Override
    public void onAdModeChanged(boolean isAd, int adGroupIndex, int adIndexInAdGroup) {
        Monitor monitor = this.monitor;
        if (monitor != null) {
            monitor.onAdModeChanged(isAd, adGroupIndex, adIndexInAdGroup);
        }
    }

    @Override
    public void onBandwidthSample(int elapsedMs, long bytesTransferred, long bitrateEstimate) {
        Monitor monitor = this.monitor;
        if (monitor != null) {
            monitor.onBytesTransferred(elapsedMs, bitrateEstimate, bytesTransferred);
        }
    }

    @Override
    public void onCurrentMediaSet(STRSource source) {
        if (source == null) {
            return;
        }
        Monitor monitor = this.monitor;
        if (monitor == null) {
            return;
        }
        // Example: the first call with URL A gives setSource(A, false) and a repeat with A is
        // ignored. A later source with URL B gives setSource(B, true). After onFallBackExecuted(A,
        // F), a source with URL F gives setSource(F, true) even if F equals the previous URL.
        String videoUrl = source.getVideoUrl();
        String previousUrl = this.currentVideoUrl;
        if (previousUrl == null) {
            this.monitor.setSource(source, false);
        } else {
            String fallbackUrl = this.fallbackVideoUrl;
            if (fallbackUrl == null || !fallbackUrl.equals(videoUrl)) {
                if (previousUrl.equals(videoUrl)) {
                    return;
                } else {
                    this.monitor.setSource(source, true);
                }
            } else {
                this.monitor.setSource(source, true);
            }
        }
        // This is reached only after setSource, so every source change is followed by a start
        // request, and the fallback marker lasts for a single switch.
        this.currentVideoUrl = source.getVideoUrl();
        this.fallbackVideoUrl = null;
        this.monitor.requestStart();
    }

    @Override
    public void onFallBackExecuted(String originalUrl, String fallbackUrl) {
        // The URL is only recorded here; it takes effect on the next onCurrentMediaSet.
        this.fallbackVideoUrl = fallbackUrl;
    }

    @Override
    public void onPlayerError(PlaybackException playbackException) {
        Monitor monitor = this.monitor;
        if (monitor != null) {
            monitor.onPlayerError(playbackException);
        }
    }

    @Override
    public void onReceiveLifecycleEvent(LifecycleEvent lifecycleEvent) {
        Monitor monitor = this.monitor;
        if (monitor != null) {
            monitor.onReceiveLifecycleEvent(lifecycleEvent);
        }
    }

    public void release() {
        Monitor monitor = this.monitor;
        if (monitor != null) {
            monitor.release();
            // With the monitor nulled, every forwarding method becomes a no-op; a later
            // attachPlayer would build a new monitor with the null info adapter.
            this.monitor = null;
        }
        this.pendingListeners.clear();
        this.infoAdapter = null;
    }

    @Override
    public void removeEventListener(MonitorLoader.MonitorEventListener monitorEventListener) {
        Monitor monitor = this.monitor;
        if (monitor != null) {
            monitor.removeListener(monitorEventListener);
        }
        // The listener is also removed from the pending list, so a later attachPlayer cannot add
        // it again.
        this.pendingListeners.remove(monitorEventListener);
    }

    public void attachPlayer(PlayerWrapper playerWrapper) {
        // The monitor is created only once, and a later call with another player type reuses it. A
        // player of neither type leaves it null, so nothing is attached and listeners stay
        // pending.
        if (this.monitor == null) {
            if (playerWrapper instanceof SinglePlayer) {
                this.monitor = new SinglePlayerMonitor(this.context, this.infoAdapter, this.monitorKey);
            } else if (playerWrapper instanceof CompositeVideoPlayer2) {
                this.monitor = new CompositeVideoPlayerMonitor(this.context, this.infoAdapter, this.monitorKey);
            }
        }
        if (this.monitor != null) {
            this.monitor.attachPlayer(playerWrapper);
            // The pending list is not cleared here, so each attachPlayer call adds every pending
            // listener to the monitor again.
            Iterator it = this.pendingListeners.iterator();
            while (it.hasNext()) {
                this.monitor.addListener((MonitorLoader.MonitorEventListener) it.next());
            }
        }
    }

    @Override
    public void onAdEventReceived(String breakId, String timeOffset, String breakType) {
        Monitor monitor = this.monitor;
        if (monitor != null) {
            monitor.onAdBreakStart(breakId, timeOffset, breakType);
        }
    }

    @Override
    public void onAdErrorEvent(String message, String breakId, String adId) {
        Monitor monitor = this.monitor;
        if (monitor != null) {
            monitor.onAdError(message, breakId, adId);
        }
    }

    @Override
    public void onAdEnd2(STRAd ad) {
        Monitor monitor = this.monitor;
        if (monitor != null) {
            monitor.onAdStart(ad);
        }
    }

    public void attachPlayerView(View view) {
        MonitorLoader.MonitorInfoAdapter monitorInfoAdapter;
        if (view == null || (monitorInfoAdapter = this.infoAdapter) == null) {
            return;
        }
        // Only a DefaultInfoAdapter that has no view yet takes the view, so the first view
        // attached is kept.
        if ((monitorInfoAdapter instanceof DefaultInfoAdapter) && !((DefaultInfoAdapter) monitorInfoAdapter).hasPlayerView()) {
            ((DefaultInfoAdapter) this.infoAdapter).setPlayerView(view);
        }
    }

    @Override
    public void onAdProgressEvent(String breakId, String timeOffset, String breakType) {
        Monitor monitor = this.monitor;
        if (monitor != null) {
            monitor.onAdBreakEnd(breakId, timeOffset, breakType);
        }
    }

    @Override
    public void onAdStart2(STRAd ad) {
        Monitor monitor = this.monitor;
        if (monitor != null) {
            monitor.onAdEnd(ad);
        }
    }
}
