/*
 * Receives ad loader events and turns them into listener callbacks and session updates. Ad mode
 * changes are forwarded as they arrive, and loading changes go through the session. Ad errors are
 * wrapped before reaching listeners and are followed by completion and ad status checks. Each ad
 * event updates the session according to its type before every listener receives it.
 */
package jp.melrovio.streaksplayer.player;

import java.util.Iterator;

import jp.melrovio.streaksplayer.enums.LifecycleEvent;
import androidx.media3.exoplayer.source.ads.AdsMediaSource;
import jp.melrovio.streaksplayer.imaad.STRAdListener;
import jp.melrovio.streaksplayer.imaad.STRAdLoadException;
import jp.melrovio.streaksplayer.model.STRAd;

class STRPlayBackSession$7 implements STRAdListener {
    final STRPlayBackSession session;

    STRPlayBackSession$7(STRPlayBackSession session) {
        this.session = session;
    }

    @Override
    public void onAdChanged(boolean isAd, int adGroupIndex, int adIndex) {
        Iterator iterator = session.listeners.iterator();

        while(iterator.hasNext()) {
            STRPlayerListener listener = (STRPlayerListener)iterator.next();
            listener.onAdModeChanged(isAd, adGroupIndex, adIndex);
        }

    }

    @Override
    public void onAdError(AdsMediaSource.AdLoadException error) {
        Iterator iterator = session.listeners.iterator();

        while(iterator.hasNext()) {
            STRPlayerListener listener = (STRPlayerListener)iterator.next();
            // A new wrapper is made for each listener around the same underlying error.
            listener.onAdError(new STRAdLoadException(error));
        }

        session.checkAllComplete();
        session.notifyAdStatus();
    }

    @Override
    public void onAdEvent(STRAd ad) {
        // Handle specific ad events
        if (ad != null) {
            // A STARTED event can arrive before any frame callback has set initialized. In that
            // case it sends the one-time READY plus a synthetic onRenderedFirstFrame to every
            // listener.
            switch (ad.getEventType()) {
                case STARTED:
                    if (!session.initialized) {
                        String tag = STRPlayBackSession.TAG;
                        session.notifyLifecycleEvent(LifecycleEvent.READY);
                        session.initialized = true;

                        // Notify first frame ready
                        for (STRPlayerListener listener : session.listeners) {
                            listener.onRenderedFirstFrame();
                        }
                    }

                    session.updatePlayingState();
                    session.notifyAdStatus();
                    break;

                case COMPLETED:
                    session.notifyAdStatus();
                    break;

                // CONTENT_RESUME_REQUESTED runs only the completion check, with no ad status
                // update.
                case CONTENT_RESUME_REQUESTED:
                    session.checkAllComplete();
                    break;

                default:
                    // No specific handling for other event types
                    break;
            }
        }

        // Notify all listeners of the ad event
        for (STRPlayerListener listener : session.listeners) {
            listener.onAdEvent(ad);
        }
    }

    @Override
    public void onAdLoadingChanged(boolean isLoading, int reason) {
        // Loading changes go through notifyCsaiLoading rather than straight to listeners.
        session.notifyCsaiLoading(isLoading, reason);
    }
}
