package jp.melrovio.streaksplayer.streaks_api;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import jp.melrovio.streaksplayer.model.STREPGEvent;
import jp.melrovio.streaksplayer.streaks_api.callbacks.StreaksApiCallback;
import jp.melrovio.streaksplayer.streaks_api.settings.EPGSettings;

/**
 * Reads the EPG, once or repeatedly, and tells its callbacks when the programme at the player's
 * position changes.
 */
public interface EPGChecker {

    /**
     * The player whose position (as UTC) picks the current programme.
     */
    interface VideoPlayer {
        long getCurrentPositionAsUtc();
    }

    void addCallback(@NonNull StreaksApiCallback.EPGCallback callback);

    void removeCallback(@NonNull StreaksApiCallback.EPGCallback callback);

    void getOnce(@NonNull EPGSettings settings);

    void getRepeatedly(@NonNull EPGSettings settings, long intervalMs);

    void setVideoPlayer(@Nullable VideoPlayer videoPlayer);

    void stopGetModel();

    void stopWatchEventChange();

    STREPGEvent getCurrentProgram();

    void destroy();
}
