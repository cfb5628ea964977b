package jp.melrovio.streaksplayer.player;

import android.content.Context;
import android.os.Looper;

import java.util.UUID;

import jp.melrovio.streaksplayer.model.STRMedia;
import jp.melrovio.streaksplayer.model.STRSwitchableTrackGroup;
import jp.melrovio.streaksplayer.monitor.MonitorLoader;
import jp.melrovio.streaksplayer.util.STRUtil;

/**
 * The app's handle on one playback: builds the player, takes the media, ads and params, and
 * controls and reports playback. Every call goes to the session, on the looper the controller was
 * built on.
 */
public class STRPlayBackController {

    public static class Builder {
        private final Context context;
        private boolean useMonitor;
        private MonitorLoader.MonitorInfoAdapter monitorInfoAdapter;

        public Builder(Context context) {
            this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        }

        public Builder setUseMonitor(boolean useMonitor, MonitorLoader.MonitorInfoAdapter monitorInfoAdapter) {
            this.useMonitor = useMonitor;
            this.monitorInfoAdapter = monitorInfoAdapter;
            return this;
        }

        /**
         * The session runs on the calling thread's looper (the main looper if the thread has
         * none), with the SDK's default user agent and a new player instance id.
         */
        public STRPlayBackController build() {
            Looper looper = Looper.myLooper() != null ? Looper.myLooper() : Looper.getMainLooper();
            String userAgent = STRUtil.getDefaultUserAgent(context);
            STRPlayBackSession session = new STRPlayBackSession(context, looper, userAgent,
                    UUID.randomUUID().toString(), useMonitor, monitorInfoAdapter);
            return new STRPlayBackController(session, userAgent);
        }
    }

    private final STRPlayBackSession session;
    private final String userAgent;
    private float volume = 1.0f;

    STRPlayBackController(STRPlayBackSession session, String userAgent) {
        this.session = session;
        this.userAgent = userAgent;
    }

    public void createPlayer(PlayerParams params) {
        session.createPlayer(params);
    }

    public void setMedia(STRMedia media) {
        session.setMedia(media);
    }

    public void setAdParams(AdParams adParams) {
        session.setAdParams(adParams);
    }

    /**
     * The session's params; changes to them apply to the next prepare.
     */
    public PlaybackParams getCurrentPlaybackParams() {
        return session.getPlaybackParams();
    }

    public void prepare() {
        session.resetAndPrepare();
    }

    public void play() {
        session.play();
    }

    public void pause() {
        session.pause();
    }

    public void release() {
        session.release();
    }

    /**
     * Seeks the content, in ms; ignored while an ad plays.
     */
    public void seekTo(long positionMs) {
        session.seekIfNotAdPlaying(positionMs);
    }

    public void addPlayerListener(STRPlayerListener listener) {
        session.addListener2(listener);
    }

    public void removePlayerListener(STRPlayerListener listener) {
        session.removeListener(listener);
    }

    public boolean isPlaying() {
        return session.isPlaying();
    }

    public boolean isPlayingAd() {
        return session.isPlayingAd();
    }

    public boolean isLive() {
        return session.isLive();
    }

    /**
     * The content position in ms, also while an ad plays.
     */
    public long getCurrentMsPosition() {
        return session.getContentPosition();
    }

    public long getMsDuration() {
        return session.getDuration();
    }

    public long getCurrentPosition() {
        return session.getCurrentPosition();
    }

    public long getDuration() {
        return session.getDuration();
    }

    public long getCurrentPositionAsUTC() {
        return session.getCurrentPositionAsUtc();
    }

    /**
     * The time played over every player of this session, in ms.
     */
    public long getTotalPlayedPosition() {
        return session.getPlaybackPosition();
    }

    public long getSeekableEnd() {
        return session.getSeekableEnd();
    }

    public long getAdCurrentPosition() {
        return session.getAdCurrentPosition2();
    }

    public long getAdDuration() {
        return session.getAdDuration2();
    }

    public float getRate() {
        return session.getPlaybackRate();
    }

    public void setRate(float rate) {
        session.setRateForAll(rate);
    }

    public void setSpeed(float speed) {
        session.setRateForAll(speed);
    }

    public float getVolume() {
        return volume;
    }

    public void setVolume(float volume) {
        this.volume = volume;
        session.setVolume(volume);
    }

    public void setMaxVideoSize(int width, int height) {
        session.setVideoSize(width, height);
    }

    public void setMaxBitrate(int bitrate) {
        session.setPreferredBitrate(bitrate);
    }

    public void setSurfaceView() {
        session.setSurfaceViewOn();
    }

    public void surfaceViewClear() {
        session.clearSurfaceView();
    }

    public STRSwitchableTrackGroup[] getSwitchableTracks() {
        return session.getSwitchableTrackGroups();
    }

    public Looper getMyLooper() {
        return session.getLooper();
    }

    public void onTapVideoClicks() {
        session.onTapVideoClicks2();
    }

    /**
     * Ends the monitor's session (the app pauses it while in the background).
     */
    public void pauseMonitor() {
        session.stopMonitorSession();
    }

    /**
     * Starts monitoring again after {@link #pauseMonitor()}.
     */
    public void restartMonitor() {
        session.flushMonitor();
    }

    public String getUserAgent() {
        return userAgent;
    }
}
