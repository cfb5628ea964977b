/*
 * Lets SDK listeners take media3's DRM session events without the window and period arguments.
 * Each media3 callback has a default body that drops them and calls the matching no-argument
 * method.
 */
package jp.melrovio.streaksplayer.ext.drm;

import androidx.media3.exoplayer.drm.DrmSessionEventListener;
import androidx.media3.exoplayer.source.MediaSource;

/**
 * media3's DrmSessionEventListener with the SDK's callbacks, which do not need the window and
 * period of the event.
 */
public interface DrmSessionEventListener2 extends DrmSessionEventListener {
    void onDrmKeysLoaded();

    void onDrmKeysRemoved();

    void onDrmKeysRestored();

    void onDrmSessionAcquired();

    void onDrmSessionManagerError(Exception exception);

    void onDrmSessionReleased();

    /**
     * The session state media3 passes is dropped too, so a listener cannot read it from this call.
     */
    @Override
    default void onDrmSessionAcquired(int windowIndex, MediaSource.MediaPeriodId mediaPeriodId, int state) {
        onDrmSessionAcquired();
    }

    @Override
    default void onDrmKeysLoaded(int windowIndex, MediaSource.MediaPeriodId mediaPeriodId) {
        onDrmKeysLoaded();
    }

    /**
     * Only the exception is forwarded. Implementers write the six abstract methods and get the
     * media3 overrides from these defaults.
     */
    @Override
    default void onDrmSessionManagerError(int windowIndex, MediaSource.MediaPeriodId mediaPeriodId, Exception error) {
        onDrmSessionManagerError(error);
    }

    @Override
    default void onDrmKeysRestored(int windowIndex, MediaSource.MediaPeriodId mediaPeriodId) {
        onDrmKeysRestored();
    }

    @Override
    default void onDrmKeysRemoved(int windowIndex, MediaSource.MediaPeriodId mediaPeriodId) {
        onDrmKeysRemoved();
    }

    @Override
    default void onDrmSessionReleased(int windowIndex, MediaSource.MediaPeriodId mediaPeriodId) {
        onDrmSessionReleased();
    }
}
