/*
 * Supplies the session's monitoring info adapter, built on DefaultInfoAdapter with the given
 * Context, and reports background playback as disabled.
 */
package jp.melrovio.streaksplayer.player;

import android.content.Context;

import jp.melrovio.streaksplayer.monitor.DefaultInfoAdapter;

class STRPlayBackSession$1 extends DefaultInfoAdapter {
    final STRPlayBackSession session;

    STRPlayBackSession$1(STRPlayBackSession session, Context context) {
        super(context);
        this.session = session;
    }

    @Override
    public boolean isBackgroundEnabled() {
        return false;
    }
}
