package jp.melrovio.streaksplayer.drm;

import androidx.media3.exoplayer.drm.ExoMediaDrm;
import androidx.media3.exoplayer.drm.HttpMediaDrmCallback;
import androidx.media3.exoplayer.drm.MediaDrmCallback;
import androidx.media3.exoplayer.drm.MediaDrmCallbackException;

import java.util.UUID;

import jp.melrovio.streaksplayer.ext.datasource.StreaksHttpDataSourceFactory;

/**
 * The DRM callback of downloaded content: played with stored keys, it asks the licence server
 * only when the DRM needs provisioning or a key that was not stored.
 */
public class OfflineDrmCallback implements MediaDrmCallback {
    private final HttpMediaDrmCallback callback;

    public OfflineDrmCallback(StreaksHttpDataSourceFactory.DataSourceConfigBuilder dataSourceFactory, String licenseUrl) {
        this.callback = new HttpMediaDrmCallback(licenseUrl, dataSourceFactory);
    }

    @Override
    public byte[] executeProvisionRequest(UUID uuid, ExoMediaDrm.ProvisionRequest request) throws MediaDrmCallbackException {
        return callback.executeProvisionRequest(uuid, request);
    }

    @Override
    public byte[] executeKeyRequest(UUID uuid, ExoMediaDrm.KeyRequest request) throws MediaDrmCallbackException {
        return callback.executeKeyRequest(uuid, request);
    }
}
