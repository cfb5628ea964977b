/*
 * Builds media3 HLS media sources whose playlist parser is wrapped so that each parsed media
 * playlist is also handed to the SDK's tag searchers. Factory forwards every setting to an inner
 * HlsMediaSource.Factory. Its constructor installs a SearchingParserFactory that holds the very
 * list object Factory.tagSearchers refers to. setTagSearchers edits that list in place, so
 * searchers set after construction are seen by the next parse. The wrapped parser runs the default
 * parser first, passes media playlists (not multivariant ones) to a snapshot of the searchers, and
 * returns the playlist it parsed.
 */
package jp.melrovio.streaksplayer.ext.hls;

import androidx.media3.common.C;
import androidx.media3.common.MediaItem;
import androidx.media3.common.TrackSelectionParameters;
import androidx.media3.datasource.DataSource;
import androidx.media3.exoplayer.drm.DrmSessionManagerProvider;
import androidx.media3.exoplayer.hls.HlsExtractorFactory;
import androidx.media3.exoplayer.hls.HlsMediaSource;
import androidx.media3.exoplayer.hls.playlist.DefaultHlsPlaylistParserFactory;
import androidx.media3.exoplayer.hls.playlist.HlsMediaPlaylist;
import androidx.media3.exoplayer.hls.playlist.HlsMultivariantPlaylist;
import androidx.media3.exoplayer.hls.playlist.HlsPlaylist;
import androidx.media3.exoplayer.hls.playlist.HlsPlaylistParserFactory;
import androidx.media3.exoplayer.source.MediaSource;
import androidx.media3.exoplayer.upstream.LoadErrorHandlingPolicy;
import androidx.media3.exoplayer.upstream.ParsingLoadable;

import java.util.ArrayList;
import java.util.List;

import jp.melrovio.streaksplayer.hls.STRHlsTagSearcher;

/**
 * HLS media sources of the SDK: media3's HlsMediaSource, whose media playlists are also handed
 * to the SDK's tag searchers as they are parsed.
 */
public final class HlsMediaSource2 {

    /**
     * Holds only nested types, so no instance is made.
     */
    private HlsMediaSource2() {}

    /**
     * A MediaSource.Factory that forwards to media3's HLS factory; only the playlist parser is
     * replaced.
     */
    public static final class Factory implements MediaSource.Factory {
        private final HlsMediaSource.Factory factory;
        /**
         * Shared by reference with the SearchingParserFactory, so it must be changed in place and
         * never reassigned, or parsing would keep using the old list.
         */
        private final List<STRHlsTagSearcher> tagSearchers = new ArrayList<>();
        private TrackSelectionParameters trackSelectorParameters;
        private boolean lowLatency;

        public Factory(DataSource.Factory dataSourceFactory) {
            factory = new HlsMediaSource.Factory(dataSourceFactory);
            // The wrapper gets this same list object, not a copy, so later calls to
            // setTagSearchers reach parsers that were already created.
            factory.setPlaylistParserFactory(new SearchingParserFactory(new DefaultHlsPlaylistParserFactory(), tagSearchers));
        }

        /**
         * The searchers that see the tags of every media playlist loaded.
         */
        public Factory setTagSearchers(List<STRHlsTagSearcher> searchers) {
            // Clearing first makes this a replacement rather than an append; a null argument
            // leaves no searchers.
            tagSearchers.clear();
            if (searchers != null) {
                tagSearchers.addAll(searchers);
            }
            return this;
        }

        /**
         * The track selector's parameters at the time the source is built; media3 reads them from
         * the player, so they are only kept.
         */
        public Factory setTrackSelectorParameters(TrackSelectionParameters parameters) {
            this.trackSelectorParameters = parameters;
            return this;
        }

        /**
         * media3 plays low-latency HLS by itself when the playlist offers it; the flag is kept.
         */
        public Factory setLowLatency(boolean lowLatency) {
            this.lowLatency = lowLatency;
            return this;
        }

        /**
         * Forwarded to media3; returning this wrapper rather than the inner factory keeps chained
         * calls on the wrapper.
         */
        public Factory setExtractorFactory(HlsExtractorFactory extractorFactory) {
            factory.setExtractorFactory(extractorFactory);
            return this;
        }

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

        @Override
        public HlsMediaSource createMediaSource(MediaItem mediaItem) {
            // The source uses the inner factory's parser factory, the searching wrapper, for each
            // playlist it loads.
            return factory.createMediaSource(mediaItem);
        }
    }

    /**
     * Decorates another HlsPlaylistParserFactory; both create methods return the delegate's parser
     * wrapped by searching.
     */
    private static final class SearchingParserFactory implements HlsPlaylistParserFactory {
        private final HlsPlaylistParserFactory parserFactory;
        private final List<STRHlsTagSearcher> searchers;

        SearchingParserFactory(HlsPlaylistParserFactory parserFactory, List<STRHlsTagSearcher> searchers) {
            this.parserFactory = parserFactory;
            this.searchers = searchers;
        }

        @Override
        public ParsingLoadable.Parser<HlsPlaylist> createPlaylistParser() {
            return searching(parserFactory.createPlaylistParser());
        }

        @Override
        public ParsingLoadable.Parser<HlsPlaylist> createPlaylistParser(HlsMultivariantPlaylist multivariantPlaylist,
                                                                        HlsMediaPlaylist previousMediaPlaylist) {
            // The multivariant and previous playlists go to the delegate unchanged, so it parses
            // as it would unwrapped; the wrapper only sees the result.
            return searching(parserFactory.createPlaylistParser(multivariantPlaylist, previousMediaPlaylist));
        }

        private ParsingLoadable.Parser<HlsPlaylist> searching(ParsingLoadable.Parser<HlsPlaylist> parser) {
            return (uri, inputStream) -> {
                // A parse error propagates before any searcher runs, so searchers only see
                // playlists that parsed.
                HlsPlaylist playlist = parser.parse(uri, inputStream);
                // Multivariant playlists are returned without being searched.
                if (playlist instanceof HlsMediaPlaylist) {
                    // Iterates a snapshot, so a change to the list during these calls does not
                    // affect this loop.
                    for (STRHlsTagSearcher searcher : new ArrayList<>(searchers)) {
                        searcher.searchPlaylist((HlsMediaPlaylist) playlist);
                    }
                }
                // The parsed playlist is returned as is, whatever the searchers do.
                return playlist;
            };
        }
    }
}
