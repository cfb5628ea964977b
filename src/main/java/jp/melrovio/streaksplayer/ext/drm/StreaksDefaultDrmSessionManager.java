/*
 * Builds a media3 DefaultDrmSessionManager from the Builder's UUID, provider and multi-session
 * flag, wrapping the provider so each acquired ExoMediaDrm can be switched to L3. Every
 * DrmSessionManager call is forwarded to that inner manager; setSecurityLevel and setMode are the
 * only additions.
 */
package jp.melrovio.streaksplayer.ext.drm;

import android.os.Looper;

import androidx.media3.common.Format;
import androidx.media3.exoplayer.analytics.PlayerId;
import androidx.media3.exoplayer.drm.DefaultDrmSessionManager;
import androidx.media3.exoplayer.drm.DrmSession;
import androidx.media3.exoplayer.drm.DrmSessionEventListener;
import androidx.media3.exoplayer.drm.DrmSessionManager;
import androidx.media3.exoplayer.drm.ExoMediaDrm;
import androidx.media3.exoplayer.drm.MediaDrmCallback;

import java.util.Map;
import java.util.UUID;

/**
 * media3's DefaultDrmSessionManager with the SDK's settings: the Widevine security level the
 * DRM runs at, and the offline keys given as a map.
 */
public class StreaksDefaultDrmSessionManager implements DrmSessionManager {
    private final DefaultDrmSessionManager manager;
    /**
     * Volatile and read in the provider at each DRM acquisition, not at build time, so a level set
     * later applies to DRMs acquired after it.
     */
    private volatile int securityLevel = -1;

    private StreaksDefaultDrmSessionManager(UUID uuid, ExoMediaDrm.Provider provider, boolean multiSession,
                                            MediaDrmCallback callback) {
        // Any level other than 3, including the default -1, leaves the DRM's property untouched.
        ExoMediaDrm.Provider levelled = drmUuid -> {
            ExoMediaDrm drm = provider.acquireExoMediaDrm(drmUuid);
            // Level 3 asks Widevine for software (L3) decryption.
            if (securityLevel == 3) {
                drm.setPropertyString("securityLevel", "L3");
            }
            return drm;
        };
        // The callback serves both the key and the provisioning requests of every session.
        manager = new DefaultDrmSessionManager.Builder()
                .setUuidAndExoMediaDrmProvider(uuid, levelled)
                .setMultiSession(multiSession)
                .build(callback);
    }

    /**
     * -1 leaves the DRM's own level; 3 forces L3.
     */
    public StreaksDefaultDrmSessionManager setSecurityLevel(int securityLevel) {
        this.securityLevel = securityLevel;
        return this;
    }

    /**
     * Plays with stored (offline) keys: the key set id is the first value of the map.
     */
    public void setMode(int mode, Map offlineLicenseKeys) {
        // Stays null when the map holds no byte array, for example an empty map from STRKeyData
        // for an asset with no stored keys.
        byte[] keySetId = null;
        for (Object value : offlineLicenseKeys.values()) {
            if (value instanceof byte[]) {
                keySetId = (byte[]) value;
                break;
            }
        }
        // media3 accepts a mode change only while the manager holds no sessions, and it rejects a
        // null key set id for the query and release modes.
        manager.setMode(mode, keySetId);
    }

    /**
     * media3 counts prepare and release calls, so each prepare needs a matching release.
     */
    @Override
    public void prepare() {
        manager.prepare();
    }

    @Override
    public void release() {
        manager.release();
    }

    @Override
    public void setPlayer(Looper playbackLooper, PlayerId playerId) {
        manager.setPlayer(playbackLooper, playerId);
    }

    @Override
    public DrmSession acquireSession(DrmSessionEventListener.EventDispatcher eventDispatcher, Format format) {
        return manager.acquireSession(eventDispatcher, format);
    }

    @Override
    public DrmSessionReference preacquireSession(DrmSessionEventListener.EventDispatcher eventDispatcher, Format format) {
        return manager.preacquireSession(eventDispatcher, format);
    }

    @Override
    public int getCryptoType(Format format) {
        return manager.getCryptoType(format);
    }

    public static final class Builder {
        /**
         * Defaults are the Widevine scheme and the platform MediaDrm provider; multiSession starts
         * false.
         */
        private UUID uuid = androidx.media3.common.C.WIDEVINE_UUID;
        private ExoMediaDrm.Provider provider = androidx.media3.exoplayer.drm.FrameworkMediaDrm.DEFAULT_PROVIDER;
        private boolean multiSession;

        public Builder setUuidAndExoMediaDrmProvider(UUID uuid, ExoMediaDrm.Provider provider) {
            this.uuid = uuid;
            this.provider = provider;
            return this;
        }

        public Builder setMultiSession(boolean multiSession) {
            this.multiSession = multiSession;
            return this;
        }

        public StreaksDefaultDrmSessionManager build(MediaDrmCallback callback) {
            return new StreaksDefaultDrmSessionManager(uuid, provider, multiSession, callback);
        }
    }
}
