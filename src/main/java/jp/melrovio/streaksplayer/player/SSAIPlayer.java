package jp.melrovio.streaksplayer.player;

import jp.melrovio.streaksplayer.hls.STRHlsTagSearcher;
import jp.melrovio.streaksplayer.model.STRMedia;

/**
 * Setup results and SSAI expiry are delivered through the SSAIPlayerListener registered with
 * setListener.
 */
public interface SSAIPlayer {

    /**
     * Get the DateRangeTagSearcher.
     * @return The DateRangeTagSearcher object.
     */
    STRHlsTagSearcher getDateRangeTagSearcher();

    /**
     * Check need to set up.
     * @return return {@code true} if need to set up.
     */
    boolean needSetUp();

    /**
     * Set the SSAIPlayerListener.
     * @param listener The SSAIPlayerListener object.
     */
    void setListener(SSAIPlayerListener listener);

    /**
     * Set up the SSAI play.
     * @param media The STRMedia object to setup.
     * @param adParams The AdParams object to setup.
     * @param isTestMedia It is a Test Media or Original Media
     */
    void setup(STRMedia media, String userAgentProvider, AdParams adParams, boolean isTestMedia);

    /**
     * Receives the media produced by setup and the notice that SSAI has expired.
     */
    interface SSAIPlayerListener {
        /**
         * Called when setup finish.
         */
        void onSetupFinish(STRMedia resultMedia);
        /**
         * Called when ssai has expired.
         */
        void onSsaiExpired();
    }
}
