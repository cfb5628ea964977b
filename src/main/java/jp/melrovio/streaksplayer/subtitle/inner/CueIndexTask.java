/*
 * Builds the loader's index from second to cues on the loader's handler thread, then marks the
 * view prepared and notifies the setup listener. The view only requests window loads once prepared
 * is true, so indexing is finished before any window load reads the map.
 */
package jp.melrovio.streaksplayer.subtitle.inner;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.TreeMap;

import jp.melrovio.streaksplayer.subtitle.STRWebvttSubtitle;

class CueIndexTask implements Runnable {
    final ImageSubtitleView.CueImageLoader loader;
    final STRWebvttSubtitle subtitle;
    final ImageSubtitleView.SetupListener listener;

    CueIndexTask(ImageSubtitleView.CueImageLoader loader, STRWebvttSubtitle subtitle, ImageSubtitleView.SetupListener listener) {
        this.loader = loader;
        this.subtitle = subtitle;
        this.listener = listener;
    }

    @Override
    public void run() {
        // Index every cue under each second of its time range
        loader.cuesByTime = new TreeMap();

        List allCues = subtitle.getAllCues();
        Iterator it = allCues.iterator();

        while(it.hasNext()) {
            BitmapCueInfo bitmapCueInfo = (BitmapCueInfo)it.next();
            Iterator it2 = bitmapCueInfo.getTimeRange().iterator();

            while(it2.hasNext()) {
                Integer sec = (Integer)it2.next();
                // A cue spanning seconds 3 to 5 lands in three lists, so a window load reaches it
                // from any of those seconds; the first cue seen at a second creates that second's
                // list.
                if (!loader.cuesByTime.containsKey(sec)) {
                    loader.cuesByTime.put(sec, new ArrayList());
                }

                ArrayList cues = (ArrayList)loader.cuesByTime.get(sec);
                if (cues != null) {
                    cues.add(bitmapCueInfo);
                }
            }
        }

        loader.owner.prepared.set(true);
        if (listener != null) {
            listener.setupFinish();
        }
    }
}
