/*
 * Decodes a whole thumbnail WebVTT file into a list of STRThumbnailCue objects. decode checks the
 * WEBVTT header and skips the rest of the header block. It then repeatedly peeks at the next line
 * with getNextEvent. NOTE blocks are skipped, and any other line is handed to
 * STRThumbnailvttCueParser, whose successful cues are built from one reused builder.
 */
package jp.melrovio.streaksplayer.thumbnail;

import android.text.TextUtils;

import androidx.media3.common.ParserException;
import androidx.media3.common.util.ParsableByteArray;
import androidx.media3.extractor.text.SubtitleDecoderException;
import androidx.media3.extractor.text.webvtt.WebvttCssStyle;
import androidx.media3.extractor.text.webvtt.WebvttParserUtil;

import java.util.ArrayList;
import java.util.List;

import jp.melrovio.streaksplayer.model.STRThumbnailCue;

public final class STRThumbnailvttDecoder {
    private static final String COMMENT_START = "NOTE";
    private static final int EVENT_NONE = -1;
    private static final int EVENT_END_OF_FILE = 0;
    private static final int EVENT_COMMENT = 1;
    private static final int EVENT_STYLE_BLOCK = 2;
    private static final int EVENT_CUE = 3;
    private final STRThumbnailvttCueParser cueParser;
    private final ParsableByteArray parsableThumbnailvttData;
    private final STRThumbnailCue.Builder thumbnailvttCueBuilder;

    private final List<WebvttCssStyle> definedStyles;

    /**
     * Peeks without consuming: records the position, reads one line to classify it (null as end of
     * data, a "NOTE" prefix as a comment, anything else as a cue), then rewinds so the chosen
     * handler rereads that line.
     */
    private static int getNextEvent(ParsableByteArray parsableThumbnailvttData) {
        int foundEvent = EVENT_NONE;
        int currentInputPosition = 0;

        while (foundEvent == EVENT_NONE) {
            currentInputPosition = parsableThumbnailvttData.getPosition();
            String line = parsableThumbnailvttData.readLine();
            if (line == null) {
                foundEvent = EVENT_END_OF_FILE;
            } else if (line.startsWith(COMMENT_START)) {
                foundEvent = EVENT_COMMENT;
            } else {
                foundEvent = EVENT_CUE;
            }
        }

        parsableThumbnailvttData.setPosition(currentInputPosition);
        return foundEvent;
    }

    /**
     * Consumes lines up to and including the first blank line or end of data.
     */
    private static void skipComment(ParsableByteArray parsableThumbnailvttData) {
        String line;
        while (!TextUtils.isEmpty(line = parsableThumbnailvttData.readLine())) ;
    }

    public STRThumbnailvttDecoder() {
        cueParser = new STRThumbnailvttCueParser();
        parsableThumbnailvttData = new ParsableByteArray();
        thumbnailvttCueBuilder = new STRThumbnailCue.Builder();
        definedStyles = new ArrayList<>();
    }

    /**
     * Resets the shared buffer, builder and style list on each call, so a decoder instance holds
     * the state of one file at a time.
     */
    public ArrayList<STRThumbnailCue> decode(byte[] bytes, int length, boolean reset, String baseUrl) throws SubtitleDecoderException {
        parsableThumbnailvttData.reset(bytes, length);
        thumbnailvttCueBuilder.reset();
        thumbnailvttCueBuilder.setBaseUrl(baseUrl);
        definedStyles.clear();

        try {
            // Validate the first line of the header.
            WebvttParserUtil.validateWebvttHeaderLine(parsableThumbnailvttData);
        } catch (ParserException e) {
            throw new SubtitleDecoderException(e);
        }
        // Skip the rest of the header
        String line;
        while (!TextUtils.isEmpty(line = parsableThumbnailvttData.readLine())) ;

        ArrayList<STRThumbnailCue> subtitles = new ArrayList<>();



        int event;
        // Extract any STRThumbnailCues from the file.
        while ((event = getNextEvent(parsableThumbnailvttData)) != STRThumbnailvttDecoder.EVENT_END_OF_FILE) {
            if (event == STRThumbnailvttDecoder.EVENT_COMMENT) {
                // Skip all lines in the comment.
                skipComment(parsableThumbnailvttData);
            } else if (event == STRThumbnailvttDecoder.EVENT_STYLE_BLOCK) {

                if (!subtitles.isEmpty()) {
                    throw new SubtitleDecoderException("\u30b5\u30e0\u30cd\u30a4\u30eb\u30b9\u30af\u30e9\u30d3\u30f3\u30b0\u306f\u30b9\u30bf\u30a4\u30eb\u5c5e\u6027\u5bfe\u8c61\u5916\u3067\u3059");
                }
            } else if (event == STRThumbnailvttDecoder.EVENT_CUE) {
                // We grab the next cue.
                boolean cueParseResult = cueParser.parseCue(parsableThumbnailvttData, thumbnailvttCueBuilder);
                // Only cues whose timing line parsed are added. The builder is reset after each
                // one it builds.
                if (cueParseResult) {
                    subtitles.add(thumbnailvttCueBuilder.build());
                    thumbnailvttCueBuilder.reset();
                }
            }
        }
        // Cues come back in file order; STRThumbnailLoader sorts the combined lists later.
        return subtitles;
    }

}
