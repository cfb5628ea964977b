package jp.melrovio.streaksplayer.platform;

import android.media.MediaDrm;

import androidx.media3.common.C;

import java.util.UUID;

import jp.melrovio.streaksplayer.enums.DrmType;

/**
 * The device the player runs on: which DRM systems it supports and which one it prefers.
 */
public class STRPlatform {

    /**
     * Asks the device's MediaDrm whether it supports the DRM system.
     */
    public boolean isSupportedDrm(DrmType drmType) {
        UUID uuid = drmType == DrmType.PLAY_READY ? C.PLAYREADY_UUID : C.WIDEVINE_UUID;
        try {
            return MediaDrm.isCryptoSchemeSupported(uuid);
        } catch (Exception e) {
            return false;
        }
    }

    public DrmType getRecommendedDrm() {
        return DrmType.WIDE_VINE;
    }
}
