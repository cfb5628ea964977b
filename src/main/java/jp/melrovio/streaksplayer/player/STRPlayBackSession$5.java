/*
 * Reports DRM key loading results to session listeners through the same onLoadFailed and
 * onLoadSucceed callbacks used for media loads, using the key URL as the identifier. The window
 * index and period id are not passed on.
 */
package jp.melrovio.streaksplayer.player;

import java.util.Iterator;

import jp.melrovio.streaksplayer.ext.drm.DrmEventListener;
import jp.melrovio.streaksplayer.ext.source.MediaSource2;

class STRPlayBackSession$5 implements DrmEventListener {
    final STRPlayBackSession session;

    STRPlayBackSession$5(STRPlayBackSession session) {
        this.session = session;
    }

    @Override
    public void onDrmKeyLoadFailed(int windowIndex, MediaSource2.PeriodId periodId, String url, Exception error) {
        String tag = STRPlayBackSession.TAG;
        // A failure missing either the URL or the exception is dropped, so listeners never receive
        // null arguments from this path.
        if (url == null || error == null) {
            return;
        }

        Iterator iterator = session.listeners.iterator();

        while(iterator.hasNext()) {
            STRPlayerListener listener = (STRPlayerListener)iterator.next();
            listener.onLoadFailed(url, error);
        }

    }

    @Override
    public void onDrmKeysLoaded(int windowIndex, MediaSource2.PeriodId periodId, String url) {
        String tag = STRPlayBackSession.TAG;
        // A success without a URL is dropped.
        if (url == null) return;

        Iterator iterator = session.listeners.iterator();

        while(iterator.hasNext()) {
            STRPlayerListener listener = (STRPlayerListener)iterator.next();
            listener.onLoadSucceed(url);
        }

    }
}
