/*
 * Converts Media3 analytics events into STRPlayerListener callbacks and session lifecycle events.
 * Format changes are wrapped in a new STRFormat for each listener, and load results are reported
 * by their URI string. Playback parameter and volume changes become lifecycle events only and do
 * not reach listeners directly.
 */
package jp.melrovio.streaksplayer.player;

import androidx.media3.common.PlaybackParameters;

import java.io.IOException;
import java.util.Iterator;

import jp.melrovio.streaksplayer.enums.LifecycleEvent;

import androidx.media3.exoplayer.source.ads.AdsMediaSource;
import androidx.media3.exoplayer.analytics.AnalyticsListener;
import androidx.media3.common.Format;
import androidx.media3.exoplayer.source.LoadEventInfo;
import androidx.media3.exoplayer.DecoderReuseEvaluation;
import androidx.media3.exoplayer.source.MediaLoadData;
import jp.melrovio.streaksplayer.imaad.STRAdLoadException;
import jp.melrovio.streaksplayer.model.STRFormat;

class STRPlayBackSession$6 implements AnalyticsListener {
    final STRPlayBackSession session;

    STRPlayBackSession$6(STRPlayBackSession session) {
        this.session = session;
    }

    @Override
    public void onAudioInputFormatChanged(AnalyticsListener.EventTime eventTime, Format format, DecoderReuseEvaluation decoderReuseEvaluation) {
        Iterator iterator = session.listeners.iterator();

        while(iterator.hasNext()) {
            STRPlayerListener listener = (STRPlayerListener)iterator.next();
            // A new STRFormat is built inside the loop, so each listener gets its own instance.
            listener.onAudioInputFormatChanged(new STRFormat(format));
        }

    }

    @Override
    public void onLoadCompleted(AnalyticsListener.EventTime eventTime, LoadEventInfo loadEventInfo, MediaLoadData mediaLoadData) {
        // Loads without a URI are skipped, because listeners identify loads by the URL string.
        if (loadEventInfo.uri == null) {
            return;
        }

        Iterator iterator = session.listeners.iterator();

        while(iterator.hasNext()) {
            STRPlayerListener listener = (STRPlayerListener)iterator.next();
            listener.onLoadSucceed(loadEventInfo.uri.toString());
        }

    }

    @Override
    public void onLoadError(AnalyticsListener.EventTime eventTime, LoadEventInfo loadEventInfo, MediaLoadData mediaLoadData, IOException error, boolean wasCanceled) {
        if (loadEventInfo.uri == null) {
            return;
        }

        if (error == null) {
            return;
        }

        // Ad load failures are wrapped in STRAdLoadException, and other IOExceptions pass through
        // unchanged. wasCanceled is not consulted, so cancelled loads are reported the same way.
        Object reportedError = error;
        if (error instanceof AdsMediaSource.AdLoadException) {
            reportedError = new STRAdLoadException((AdsMediaSource.AdLoadException)error);
        }

        Iterator iterator = session.listeners.iterator();

        while(iterator.hasNext()) {
            STRPlayerListener listener = (STRPlayerListener)iterator.next();
            listener.onLoadFailed(loadEventInfo.uri.toString(), (Exception)reportedError);
        }

    }

    @Override
    public void onPlaybackParametersChanged(AnalyticsListener.EventTime eventTime, PlaybackParameters parameters) {
        // Only the lifecycle event is sent; the new parameters are not forwarded.
        session.notifyLifecycleEvent(LifecycleEvent.PLAYBACK_PARAMETER_CHANGE);
    }

    @Override
    public void onVideoInputFormatChanged(AnalyticsListener.EventTime eventTime, Format format, DecoderReuseEvaluation decoderReuseEvaluation) {
        Iterator iterator = session.listeners.iterator();

        while(iterator.hasNext()) {
            STRPlayerListener listener = (STRPlayerListener)iterator.next();
            listener.onVideoInputFormatChanged(new STRFormat(format));
        }

    }

    @Override
    public void onVolumeChanged(AnalyticsListener.EventTime eventTime, float volume) {
        // Only the lifecycle event is sent; the volume value is not forwarded.
        session.notifyLifecycleEvent(LifecycleEvent.VOLUME_CHANGE);
    }
}
