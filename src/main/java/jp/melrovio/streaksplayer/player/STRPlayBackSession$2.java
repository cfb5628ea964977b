/*
 * Fans out EPG results from one upstream EPGCallback to every callback in the session's
 * epgCallbacks collection. Each of the four methods walks that collection in iteration order and
 * passes the same argument on unchanged. As a result, registered callbacks see failures, model
 * updates and program changes exactly as they were received. No filtering happens here and no
 * state is kept; the collection is read live on every event.
 */
package jp.melrovio.streaksplayer.player;

import java.util.Iterator;

import jp.melrovio.streaksplayer.model.STREPG;
import jp.melrovio.streaksplayer.model.STREPGEvent;
import jp.melrovio.streaksplayer.streaks_api.callbacks.StreaksApiCallback;

class STRPlayBackSession$2 implements StreaksApiCallback.EPGCallback {
    final STRPlayBackSession session;

    STRPlayBackSession$2(STRPlayBackSession session) {
        this.session = session;
    }

    @Override
    public void onGetModelFailed(Exception e) {
        Iterator iterator = session.epgCallbacks.iterator();

        while(iterator.hasNext()) {
            ((StreaksApiCallback.EPGCallback)iterator.next()).onGetModelFailed(e);
        }

    }

    @Override
    public void onModelUpdated(STREPG epg) {
        Iterator iterator = session.epgCallbacks.iterator();

        while(iterator.hasNext()) {
            ((StreaksApiCallback.EPGCallback)iterator.next()).onModelUpdated(epg);
        }

    }

    @Override
    public <T extends STREPGEvent> void onProgramChanged(T event) {
        Iterator iterator = session.epgCallbacks.iterator();

        while(iterator.hasNext()) {
            ((StreaksApiCallback.EPGCallback)iterator.next()).onProgramChanged(event);
        }

    }

    @Override
    public <T extends STREPGEvent> void onProgramUpdated(T event) {
        Iterator iterator = session.epgCallbacks.iterator();

        while(iterator.hasNext()) {
            ((StreaksApiCallback.EPGCallback)iterator.next()).onProgramUpdated(event);
        }

    }
}
