/*
 * Builds media3 DASH chunk sources that act like DefaultDashChunkSource except on chunk load
 * errors. Each createDashChunkSource call makes a fresh data source, hooks up the transfer
 * listener and returns a subclass that first checks a failed chunk's HTTP status against the skip
 * option's codes.
 */
package jp.melrovio.streaksplayer.dash;

import androidx.media3.common.Format;
import androidx.media3.datasource.DataSource;
import androidx.media3.datasource.HttpDataSource;
import androidx.media3.exoplayer.dash.DashChunkSource;
import androidx.media3.exoplayer.dash.DefaultDashChunkSource;
import androidx.media3.exoplayer.dash.PlayerEmsgHandler;
import androidx.media3.exoplayer.dash.manifest.DashManifest;
import androidx.media3.exoplayer.source.chunk.Chunk;
import androidx.media3.exoplayer.trackselection.ExoTrackSelection;
import androidx.media3.exoplayer.upstream.CmcdConfiguration;
import androidx.media3.exoplayer.upstream.LoaderErrorThrower;
import androidx.media3.exoplayer.upstream.LoadErrorHandlingPolicy;
import androidx.media3.datasource.TransferListener;
import androidx.media3.exoplayer.analytics.PlayerId;

import java.util.List;

import jp.melrovio.streaksplayer.model.DashSkipOption;

/**
 * DASH chunk sources of the SDK: media3's DefaultDashChunkSource, which may skip a segment that
 * fails with one of the HTTP codes of the skip option (the track is then left for this load).
 */
public final class STRDefaultDashChunkSource {

    /**
     * Only a holder for the nested Factory; no instance is made.
     */
    private STRDefaultDashChunkSource() {}

    public static final class Factory implements DashChunkSource.Factory {
        private final DataSource.Factory dataSourceFactory;
        /**
         * Null until setDashSkipOption is called; with null, or with a null code list, every error
         * goes to media3's handling.
         */
        private DashSkipOption dashSkipOption;

        public Factory(DataSource.Factory dataSourceFactory) {
            this.dataSourceFactory = dataSourceFactory;
        }

        public Factory setDashSkipOption(DashSkipOption dashSkipOption) {
            this.dashSkipOption = dashSkipOption;
            return this;
        }

        @Override
        public DashChunkSource createDashChunkSource(LoaderErrorThrower manifestLoaderErrorThrower, DashManifest manifest,
                                                     androidx.media3.exoplayer.dash.BaseUrlExclusionList baseUrlExclusionList,
                                                     int periodIndex, int[] adaptationSetIndices,
                                                     ExoTrackSelection trackSelection, int type, long elapsedRealtimeOffsetMs,
                                                     boolean enableEventMessageTrack, List<Format> closedCaptionFormats,
                                                     PlayerEmsgHandler.PlayerTrackEmsgHandler playerEmsgHandler,
                                                     TransferListener transferListener, PlayerId playerId,
                                                     CmcdConfiguration cmcdConfiguration) {
            // Each chunk source gets its own data source, so the transfer listener added below
            // sees only this source's loads.
            DataSource dataSource = dataSourceFactory.createDataSource();
            if (transferListener != null) {
                dataSource.addTransferListener(transferListener);
            }
            // Read once here and kept by the anonymous source, so a later setDashSkipOption
            // changes only sources created after it.
            final DashSkipOption option = dashSkipOption;
            // The argument 1 is media3's maximum segments per load, so each chunk spans one
            // segment; the other arguments pass through unchanged.
            return new DefaultDashChunkSource(androidx.media3.exoplayer.source.chunk.BundledChunkExtractor.FACTORY,
                    manifestLoaderErrorThrower, manifest, baseUrlExclusionList, periodIndex, adaptationSetIndices,
                    trackSelection, type, dataSource, elapsedRealtimeOffsetMs, 1, enableEventMessageTrack,
                    closedCaptionFormats, playerEmsgHandler, playerId, cmcdConfiguration) {
                @Override
                public boolean onChunkLoadError(Chunk chunk, boolean cancelable, LoadErrorHandlingPolicy.LoadErrorInfo loadErrorInfo,
                                                LoadErrorHandlingPolicy loadErrorHandlingPolicy) {
                    // Only HTTP status failures are looked at; any other exception goes straight
                    // to super.
                    if (option != null && option.skipErrorCode != null
                            && loadErrorInfo.exception instanceof HttpDataSource.InvalidResponseCodeException) {
                        int code = ((HttpDataSource.InvalidResponseCodeException) loadErrorInfo.exception).responseCode;
                        // Worked case: with skip codes 404 and 410, a segment answered with 404
                        // matches and returns true at once, while a 500 finds no match and reaches
                        // super.
                        for (int skip : option.skipErrorCode) {
                            if (skip == code) {
                                // Returns without calling super, so media3's exclusion and retry
                                // policy never sees this error.
                                return true;
                            }
                        }
                    }
                    return super.onChunkLoadError(chunk, cancelable, loadErrorInfo, loadErrorHandlingPolicy);
                }
            };
        }
    }
}
