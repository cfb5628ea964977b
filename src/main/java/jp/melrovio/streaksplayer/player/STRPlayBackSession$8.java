/*
 * Relays date ranges found by DateRangeDetector to listeners as metadata. The delivery is posted
 * to the session's handler, so listener calls run on that handler's thread rather than the
 * detector's.
 */
package jp.melrovio.streaksplayer.player;

import java.util.Iterator;

import jp.melrovio.streaksplayer.hls.DateRangeDetector;
import jp.melrovio.streaksplayer.model.STRMeta;

class STRPlayBackSession$8 implements DateRangeDetector.DateRangeListener {
    final STRPlayBackSession session;

    STRPlayBackSession$8(STRPlayBackSession session) {
        this.session = session;
    }

    @Override
    public void onDateRangeDetect(final STRMeta meta) {
        // meta is final so the posted Runnable can capture it. Delivery is queued and happens
        // after this method returns.
        session.handler.post(new Runnable() {
            @Override
            public void run() {
                Iterator iterator = session.listeners.iterator();

                while(iterator.hasNext()) {
                    STRPlayerListener listener = (STRPlayerListener)iterator.next();
                    listener.onDetectMetadata(meta);
                }

            }
        });
    }
}
