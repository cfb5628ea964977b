/*
 * Wraps media3's DashMediaSource.Factory so the SDK configures it through its own type. The DRM
 * provider and error policy are handed straight to the inner factory, and source creation is
 * delegated to it.
 */
package jp.melrovio.streaksplayer.ext.dash;

import androidx.media3.common.C;
import androidx.media3.common.MediaItem;
import androidx.media3.datasource.DataSource;
import androidx.media3.exoplayer.dash.DashChunkSource;
import androidx.media3.exoplayer.dash.DashMediaSource;
import androidx.media3.exoplayer.drm.DrmSessionManagerProvider;
import androidx.media3.exoplayer.source.MediaSource;
import androidx.media3.exoplayer.upstream.LoadErrorHandlingPolicy;

/**
 * DASH media sources of the SDK: media3's DashMediaSource. Low latency and the compatibility mode
 * are kept; media3 plays low-latency DASH by the manifest's own service description.
 */
public final class DashMediaSource2 {

    private DashMediaSource2() {}

    public static final class Factory implements MediaSource.Factory {
        /**
         * Built once from the chunk source and manifest data source factories; each
         * MediaSource.Factory call below goes to it.
         */
        private final DashMediaSource.Factory factory;
        private boolean lowLatency;
        private boolean compatibilityMode;

        public Factory(DashChunkSource.Factory chunkSourceFactory, DataSource.Factory manifestDataSourceFactory) {
            factory = new DashMediaSource.Factory(chunkSourceFactory, manifestDataSourceFactory);
        }

        public Factory setLowLatency(boolean lowLatency) {
            this.lowLatency = lowLatency;
            return this;
        }

        public Factory setCompatibilityMode(boolean compatibilityMode) {
            this.compatibilityMode = compatibilityMode;
            return this;
        }

        /**
         * Returns this wrapper, not the inner factory's result, so chained calls keep the wrapper
         * type.
         */
        @Override
        public Factory setDrmSessionManagerProvider(DrmSessionManagerProvider drmSessionManagerProvider) {
            factory.setDrmSessionManagerProvider(drmSessionManagerProvider);
            return this;
        }

        @Override
        public Factory setLoadErrorHandlingPolicy(LoadErrorHandlingPolicy loadErrorHandlingPolicy) {
            factory.setLoadErrorHandlingPolicy(loadErrorHandlingPolicy);
            return this;
        }

        @Override
        public @C.ContentType int[] getSupportedTypes() {
            return factory.getSupportedTypes();
        }

        /**
         * Settings forwarded above reach only sources created after them, since the inner factory
         * reads them at creation.
         */
        @Override
        public DashMediaSource createMediaSource(MediaItem mediaItem) {
            return factory.createMediaSource(mediaItem);
        }
    }
}
