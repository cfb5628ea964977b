/*
 * Turns a WebVTT byte buffer into STRWebvttCueInfo objects. The constructor turns the colour maps
 * once into media3 class styles, which every decode call hands to WebvttCueParser. decode checks
 * the header and skips the header block, then walks the body line by line, passing each block that
 * is not blank, NOTE or STYLE to the cue parser.
 */
package jp.melrovio.streaksplayer.subtitle;

import android.text.TextUtils;

import androidx.annotation.Nullable;
import androidx.media3.common.ParserException;
import androidx.media3.common.util.ParsableByteArray;
import androidx.media3.extractor.text.SubtitleDecoderException;
import androidx.media3.extractor.text.webvtt.WebvttCssStyle;
import androidx.media3.extractor.text.webvtt.WebvttCueInfo;
import androidx.media3.extractor.text.webvtt.WebvttCueParser;
import androidx.media3.extractor.text.webvtt.WebvttParserUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import jp.melrovio.streaksplayer.model.STRWebvttCueInfo;

/**
 * Decodes a WebVTT file into its cues in file order, with media3's cue parser. The colour maps
 * name classes ({@code <c.name>}) and give their text and background colours, over media3's
 * default class colours; comments and STYLE blocks are skipped.
 */
public final class STRWebvttDecoder {
    private static final String COMMENT_START = "NOTE";
    private static final String STYLE_START = "STYLE";

    /**
     * One style per map entry, foreground entries first; a class named in both maps gets two
     * styles, one setting its text colour and one its background.
     */
    private final List<WebvttCssStyle> classStyles = new ArrayList<>();

    public STRWebvttDecoder() {
        this(null, null);
    }

    public STRWebvttDecoder(@Nullable Map<String, Integer> foregroundColors, @Nullable Map<String, Integer> backgroundColors) {
        if (foregroundColors != null) {
            for (Map.Entry<String, Integer> entry : foregroundColors.entrySet()) {
                WebvttCssStyle style = new WebvttCssStyle();
                style.setTargetClasses(new String[]{entry.getKey()});
                style.setFontColor(entry.getValue());
                classStyles.add(style);
            }
        }
        if (backgroundColors != null) {
            for (Map.Entry<String, Integer> entry : backgroundColors.entrySet()) {
                WebvttCssStyle style = new WebvttCssStyle();
                style.setTargetClasses(new String[]{entry.getKey()});
                style.setBackgroundColor(entry.getValue());
                classStyles.add(style);
            }
        }
    }

    /**
     * @param reset unused: every call decodes from a fresh state
     */
    public List<STRWebvttCueInfo> decode(byte[] bytes, int length, boolean reset) throws SubtitleDecoderException {
        // Only the first length bytes are read.
        ParsableByteArray data = new ParsableByteArray(bytes, length);
        try {
            // A missing or malformed WEBVTT first line ends decoding with a
            // SubtitleDecoderException wrapping the parser's error.
            WebvttParserUtil.validateWebvttHeaderLine(data);
        } catch (ParserException e) {
            throw new SubtitleDecoderException(e);
        }
        // The rest of the header ends at the first blank line.
        while (!TextUtils.isEmpty(data.readLine())) ;

        List<STRWebvttCueInfo> cues = new ArrayList<>();
        while (true) {
            // Remembered so the cue parser can read the block from its first line, which may be a
            // cue identifier rather than the timing line.
            int position = data.getPosition();
            String line = data.readLine();
            // End of data ends the loop; input with a header and no cues gives an empty list.
            if (line == null) {
                break;
            }
            if (line.isEmpty()) {
                continue;
            }
            // Skipped up to the next blank line or end of data, since TextUtils.isEmpty is true
            // for both an empty line and null.
            if (line.startsWith(COMMENT_START) || line.startsWith(STYLE_START)) {
                while (!TextUtils.isEmpty(data.readLine())) ;
                continue;
            }
            data.setPosition(position);
            WebvttCueInfo cueInfo = WebvttCueParser.parseCue(data, classStyles);
            // A null result, for a block the parser does not accept as a cue, drops that block;
            // start and end times stay in microseconds.
            if (cueInfo != null) {
                cues.add(new STRWebvttCueInfo(cueInfo.cue, cueInfo.startTimeUs, cueInfo.endTimeUs));
            }
        }
        return cues;
    }
}
