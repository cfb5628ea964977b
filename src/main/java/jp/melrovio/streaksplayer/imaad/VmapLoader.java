/*
 * Fetches a VMAP or VAST document from a request URL and turns its ad breaks into a schedule of
 * ad-tag URIs keyed by break position in seconds. load sends the request through TextRequest on
 * the main looper and hands the reply to a VmapResponseHandler, which stores the parsed VMAP in
 * the vmap field, calls buildAdTagMap and reports back through notifySuccess or notifyFailure.
 * setRequestUrl and addListener must come before load, since an empty URL fails immediately and
 * only listeners already registered are told.
 */
package jp.melrovio.streaksplayer.imaad;

import android.os.Looper;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;
import java.util.SortedMap;
import java.util.TreeMap;
import java.util.concurrent.CopyOnWriteArrayList;

import jp.melrovio.streaksplayer.imaad.model.TimeOffset;
import jp.melrovio.streaksplayer.imaad.model.vmap.AdBreak;
import jp.melrovio.streaksplayer.imaad.model.vmap.AdSource;
import jp.melrovio.streaksplayer.imaad.model.vmap.VMAP;
import jp.melrovio.streaksplayer.streaks_api.request.TextRequest;
import jp.melrovio.streaksplayer.streaks_api.settings.StreaksApiSettings;

public class VmapLoader {
    private String accountId;
    private final CopyOnWriteArrayList<VmapListener> listeners = new CopyOnWriteArrayList<>();
    /**
     * Package-visible so VmapResponseHandler can wrap it in a VMAP when the reply is plain VAST.
     */
    String requestUrl;
    /**
     * Written by VmapResponseHandler just before it calls buildAdTagMap, which reads it.
     */
    VMAP vmap;

    interface VmapListener {
        void onAdsLoaded(VMAP vmap, SortedMap<Float, List<String>> sortedMap);

        void onFailure(Exception exc);
    }

    public VmapLoader(String accountId) {
        this.accountId = accountId;
    }

    public void setRequestUrl(String requestUrl) {
        this.requestUrl = requestUrl;
    }

    void addListener(VmapListener listener) {
        this.listeners.addIfAbsent(listener);
    }

    /**
     * Returns null when no VMAP or playlist is set, otherwise a map that may be empty; breaks
     * whose ad source is missing or has an empty tag URI are left out.
     */
    final SortedMap<Float, List<String>> buildAdTagMap() {
        int offset;
        VMAP vmap = this.vmap;
        if (vmap != null && vmap.playlist != null) {
            // Ascending by position, with the post-roll (-1) sorted last.
            Comparator<Float> c = (arg1, arg2) -> {
                if (arg1.equals(arg2)) {
                    return 0;
                }
                if (arg1.equals(Float.valueOf(-1.0f))) {
                    return 1;
                }
                if (arg2.equals(Float.valueOf(-1.0f))) {
                    return -1;
                }
                // Positions 30, -1, 0 and 120 sort as 0, 30, 120, -1.
                return Float.compare(arg1.floatValue(), arg2.floatValue());
            };
            SortedMap<Float, List<String>> map = new TreeMap<>(c);
            Iterator<AdBreak> it = this.vmap.playlist.iterator();
            while (it.hasNext()) {
                AdBreak adBreak = it.next();
                TimeOffset t = adBreak.timeOffset;
                // End breaks key at -1 and start breaks at 0, matching the comparator's post-roll
                // rule.
                if (t.isEnd()) {
                    offset = -1;
                } else if (t.isStart()) {
                    offset = 0;
                } else {
                    // A duration of -1 makes a percentage offset come out negative, for example
                    // 50% gives floor(-0.5) = -1, so the check below drops percentage breaks;
                    // positive second offsets pass truncated, 12.7 giving 12.
                    offset = t.getSecond(-1);
                    if (offset < 0) {
                        continue;
                    }
                }
                if (adBreak.adSource != null && !TextUtils.isEmpty(adBreak.adSource.adTagURI)) {
                    Float pos = Float.valueOf(offset);
                    // Breaks at the same position share one list, whose URIs stay in playlist
                    // order.
                    List<String> tri = map.get(pos);
                    if (tri == null) {
                        tri = new ArrayList<>();
                        map.put(pos, tri);
                    }
                    tri.add(adBreak.adSource.adTagURI);
                }
            }
            return map;
        }
        return null;
    }

    void load() {
        if (TextUtils.isEmpty(this.requestUrl)) {
            // Reported synchronously, so listeners added after load never see this failure.
            notifyFailure(new IllegalStateException("対象のURLが空です"));
            return;
        }
        Looper mainLoop = Looper.getMainLooper();
        TextRequest textRequest = new TextRequest(mainLoop);
        StreaksApiSettings settings = new StreaksApiSettings(this.requestUrl, this.accountId, null);
        textRequest.getModel(settings, new VmapResponseHandler(this));
    }

    final void notifySuccess(VMAP vmap, SortedMap<Float, List<String>> adTagMap) {
        Iterator<VmapListener> it = this.listeners.iterator();
        while (it.hasNext()) {
            VmapListener l = it.next();
            // Iterates a snapshot of the copy-on-write list, so a listener added during
            // notification is only told next time; null entries are skipped.
            if (l != null) {
                l.onAdsLoaded(vmap, adTagMap);
            }
        }
    }

    void notifyFailure(Exception e) {
        Iterator<VmapListener> it = this.listeners.iterator();
        while (it.hasNext()) {
            VmapListener l = it.next();
            if (l != null) {
                l.onFailure(e);
            }
        }
    }
}
