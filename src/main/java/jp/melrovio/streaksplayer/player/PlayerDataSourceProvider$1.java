/*
 * Builds an ad media source by choosing a DASH, SmoothStreaming, HLS or progressive factory from
 * the item's URI and MIME type, each backed by the provider's HTTP data source factory. DRM and
 * load-error settings kept by the setters are applied to each factory at creation time, so they
 * must be set before createMediaSource is called. Content types outside those four throw
 * IllegalStateException.
 */
package jp.melrovio.streaksplayer.player;

import androidx.annotation.Nullable;
import androidx.media3.common.C;
import androidx.media3.common.util.Assertions;
import androidx.media3.common.util.Util;

import androidx.media3.common.MediaItem;
import androidx.media3.exoplayer.dash.DashMediaSource;
import androidx.media3.exoplayer.drm.DrmSessionManagerProvider;
import androidx.media3.exoplayer.hls.HlsMediaSource;
import androidx.media3.exoplayer.smoothstreaming.SsMediaSource;
import androidx.media3.exoplayer.source.MediaSource;
import androidx.media3.exoplayer.source.ProgressiveMediaSource;
import androidx.media3.exoplayer.upstream.LoadErrorHandlingPolicy;

class PlayerDataSourceProvider$1 implements MediaSource.Factory {
  private DrmSessionManagerProvider drmSessionManagerProvider;
  private LoadErrorHandlingPolicy loadErrorHandlingPolicy;
  final PlayerDataSourceProvider provider;

  PlayerDataSourceProvider$1(PlayerDataSourceProvider provider) {
    this.provider = provider;
  }

  @Override
  public MediaSource createMediaSource(MediaItem mediaItem) {
    // An item without a local configuration fails here, before any factory is built.
    Assertions.checkNotNull(mediaItem.localConfiguration);
    MediaSource.Factory mediaSourceFactory;
    MediaItem.LocalConfiguration localConfiguration = mediaItem.localConfiguration;
    @C.ContentType
    int type =
        Util.inferContentTypeForUriAndMimeType(localConfiguration.uri, localConfiguration.mimeType);

    switch (type) {
      case C.CONTENT_TYPE_DASH:
        // Each item gets a fresh HTTP factory, which reads the current playback params for
        // timeouts and redirects.
        mediaSourceFactory = new DashMediaSource.Factory(provider.buildHttpDataSourceFactory());
        break;
      case C.CONTENT_TYPE_SS:
        mediaSourceFactory = new SsMediaSource.Factory(provider.buildHttpDataSourceFactory());
        break;
      case C.CONTENT_TYPE_HLS:
        mediaSourceFactory = new HlsMediaSource.Factory(provider.buildHttpDataSourceFactory());
        break;
      case C.CONTENT_TYPE_OTHER:
        mediaSourceFactory =
            new ProgressiveMediaSource.Factory(provider.buildHttpDataSourceFactory());
        break;
      default:
        throw new IllegalStateException("サポート対象外 type: " + type);
    }

    // A null setting leaves each factory with its own default.
    if (drmSessionManagerProvider != null) {
      mediaSourceFactory.setDrmSessionManagerProvider(drmSessionManagerProvider);
    }
    if (loadErrorHandlingPolicy != null) {
      mediaSourceFactory.setLoadErrorHandlingPolicy(loadErrorHandlingPolicy);
    }
    return mediaSourceFactory.createMediaSource(mediaItem);
  }

  @Override
  public int[] getSupportedTypes() {
    return new int[] {
        C.CONTENT_TYPE_DASH,
        C.CONTENT_TYPE_HLS,
        C.CONTENT_TYPE_OTHER
    };
  }

  @Override
  public MediaSource.Factory setDrmSessionManagerProvider(
      @Nullable DrmSessionManagerProvider drmSessionManagerProvider) {
    // Only stored, so it affects sources created later and not ones already returned; returns this
    // for chaining.
    this.drmSessionManagerProvider = drmSessionManagerProvider;
    return this;
  }

  @Override
  public MediaSource.Factory setLoadErrorHandlingPolicy(
      @Nullable LoadErrorHandlingPolicy loadErrorHandlingPolicy) {
    // Like the DRM setter, this is applied only when the next source is created.
    this.loadErrorHandlingPolicy = loadErrorHandlingPolicy;
    return this;
  }
}
