/*
 * Forwards each HlsExtractorFactory call to a media3 DefaultHlsExtractorFactory built from the
 * payload reader flags and the CEA-608 flag. The caption format and language lists are only stored
 * and handed back by their getters; nothing here passes them to the inner factory.
 */
package jp.melrovio.streaksplayer.ext.hls;

import android.net.Uri;

import androidx.media3.common.Format;
import androidx.media3.common.util.TimestampAdjuster;
import androidx.media3.exoplayer.analytics.PlayerId;
import androidx.media3.exoplayer.hls.DefaultHlsExtractorFactory;
import androidx.media3.exoplayer.hls.HlsExtractorFactory;
import androidx.media3.exoplayer.hls.HlsMediaChunkExtractor;
import androidx.media3.extractor.ExtractorInput;
import androidx.media3.extractor.text.SubtitleParser;

import java.io.IOException;
import java.util.List;
import java.util.Map;

/**
 * media3's DefaultHlsExtractorFactory; the caption formats and languages the SDK names for
 * CEA-608 are kept, while media3 takes them from the multivariant playlist.
 */
public class HlsExtractorFactory2 implements HlsExtractorFactory {
    private final DefaultHlsExtractorFactory factory;
    /**
     * Kept as given, without copying, so changes the caller makes to these lists show through the
     * getters.
     */
    private final List<String> captionFormats;
    private final List<String> captionLanguages;

    public HlsExtractorFactory2(int payloadReaderFactoryFlags, boolean exposeCea608CaptionFormats,
                                List<String> captionFormats, List<String> captionLanguages) {
        // The flags go to media3's TS payload reader factory; with exposeCea608CaptionFormats set,
        // media3 adds a CEA-608 caption track when the playlist declares none.
        this.factory = new DefaultHlsExtractorFactory(payloadReaderFactoryFlags, exposeCea608CaptionFormats);
        this.captionFormats = captionFormats;
        this.captionLanguages = captionLanguages;
    }

    public List<String> getCaptionFormats() {
        return captionFormats;
    }

    public List<String> getCaptionLanguages() {
        return captionLanguages;
    }

    /**
     * media3 picks the extractor from the URI, the format and the sniffed bytes.
     */
    @Override
    public HlsMediaChunkExtractor createExtractor(Uri uri, Format format, List<Format> muxedCaptionFormats,
                                                 TimestampAdjuster timestampAdjuster, Map<String, List<String>> responseHeaders,
                                                 ExtractorInput sniffingExtractorInput, PlayerId playerId) throws IOException {
        return factory.createExtractor(uri, format, muxedCaptionFormats, timestampAdjuster, responseHeaders,
                sniffingExtractorInput, playerId);
    }

    /**
     * Returns this object, not the inner factory, so callers that chain keep this type and its
     * caption lists.
     */
    @Override
    public HlsExtractorFactory setSubtitleParserFactory(SubtitleParser.Factory subtitleParserFactory) {
        factory.setSubtitleParserFactory(subtitleParserFactory);
        return this;
    }

    @Override
    public HlsExtractorFactory experimentalParseSubtitlesDuringExtraction(boolean parseSubtitlesDuringExtraction) {
        factory.experimentalParseSubtitlesDuringExtraction(parseSubtitlesDuringExtraction);
        return this;
    }

    @Override
    public Format getOutputTextFormat(Format sourceFormat) {
        return factory.getOutputTextFormat(sourceFormat);
    }
}
