/*
 * Starts a VMAP load through a VmapLoader, registers itself as that loader's listener, and relays
 * the outcome to its own registered AdsListeners. On success it first hands the ad-tag schedule to
 * a ProgressTracker, which polls the content position from the ContentProgressProvider given to
 * start, then wraps the VMAP and schedule in a VmapResult for listeners. On failure it wraps the
 * loader's exception, together with an ads-request AdError, in an AdLoadError. stop clears the
 * provider, which ends the tracker's polling.
 */
package jp.melrovio.streaksplayer.imaad;

import com.google.ads.interactivemedia.v3.api.AdError;
import com.google.ads.interactivemedia.v3.api.player.ContentProgressProvider;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.SortedMap;
import java.util.concurrent.CopyOnWriteArrayList;

import jp.melrovio.streaksplayer.imaad.model.vmap.VMAP;

public class AdsManager2 implements VmapLoader.VmapListener {
    /**
     * Copy-on-write list, so a listener can be added or removed while a notification loop walks a
     * snapshot; addIfAbsent keeps each listener registered once.
     */
    private final CopyOnWriteArrayList<AdsListener> listeners = new CopyOnWriteArrayList<>();
    private final ProgressTracker progressTracker = new ProgressTracker();

    public interface AdsListener {
        void onFailure(AdLoadError adLoadError);

        void onSucceed(VmapResult vmapResult);
    }

    public static class VmapResult {
        public static VmapResult EMPTY = new VmapResult();
        /**
         * Stays -1 when the result has no schedule (EMPTY, or a null breaks map); otherwise it
         * counts distinct break positions, not individual ad tags.
         */
        int adCount = -1;
        VMAP vmap;
        SortedMap<Float, List<String>> breaks;
        List<Float> urls;

        private VmapResult() {
        }

        public List<Float> getUrls() {
            return this.urls;
        }

        public VMAP getVmap() {
            return this.vmap;
        }

        public VmapResult(VMAP vmap, SortedMap<Float, List<String>> breaks) {
            this.vmap = vmap;
            this.breaks = breaks;
            if (breaks != null) {
                // Keys come out in the map's own order, so a schedule from VmapLoader with breaks
                // at 0, 30 and the post-roll gives [0.0, 30.0, -1.0].
                this.urls = new ArrayList(breaks.keySet());
                this.adCount = breaks.size();
            }
        }
    }

    public void addListener(AdsListener listener) {
        this.listeners.addIfAbsent(listener);
    }

    public void removeListener(AdsListener listener) {
        this.listeners.remove(listener);
    }

    /**
     * The provider must be in place before the schedule arrives: the tracker's poll loop ends at
     * once when it finds no provider and does not restart by itself.
     */
    public void start(VmapLoader loader, ContentProgressProvider contentProgressProvider) {
        this.progressTracker.setProvider(contentProgressProvider);
        // Registering before load matters because an empty request URL makes load report failure
        // synchronously, before it returns.
        loader.addListener(this);
        loader.load();
    }

    public void stop() {
        this.progressTracker.setProvider(null);
    }

    @Override
    public void onAdsLoaded(VMAP vmap, SortedMap<Float, List<String>> adTagMap) {
        // The tracker starts before any listener hears of success, so cue polling is already
        // scheduled when onSucceed runs.
        this.progressTracker.startPlayer(adTagMap);
        VmapResult result = new VmapResult(vmap, adTagMap);
        Iterator<AdsListener> it = this.listeners.iterator();
        while (it.hasNext()) {
            AdsListener l = it.next();
            if (l != null) {
                l.onSucceed(result);
            }
        }
    }

    @Override
    public void onFailure(Exception error) {
        AdError adError = new AdError(AdError.AdErrorType.LOAD, AdError.AdErrorCode.FAILED_TO_REQUEST_ADS, "初期化失敗");
        AdLoadError adLoadError = new AdLoadError(adError, error);
        Iterator<AdsListener> it = this.listeners.iterator();
        while (it.hasNext()) {
            AdsListener l = it.next();
            l.onFailure(adLoadError);
        }
    }
}
