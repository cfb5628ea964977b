/*
 * Reads one thumbnail cue from WebVTT data into an STRThumbnailCue.Builder. The public parseCue
 * looks for the timing line on the first line, or on the second line after one other line. The
 * private overload parses the two timestamps and joins the following text lines. It then hands
 * them to parseCueText, which splits off the file name and an optional '#' argument.
 */
package jp.melrovio.streaksplayer.thumbnail;

import android.text.TextUtils;

import androidx.media3.common.util.ParsableByteArray;
import androidx.media3.extractor.text.webvtt.WebvttParserUtil;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import jp.melrovio.streaksplayer.model.STRThumbnailCue;

public final class STRThumbnailvttCueParser {
    private static final char CHAR_HASH = '#';
    /**
     * The key is lazy, so "a=b=c" gives key "a" and value "b=c".
     */
    public static final Pattern ARGUMENT_PATTERN =
            Pattern.compile("(\\S+?)=(\\S+)");

    private static final String TAG = STRThumbnailvttCueParser.class.getName();
    public static final Pattern CUE_HEADER_PATTERN =
            Pattern.compile("^(\\S+)\\s+-->\\s+(\\S+)(.*)?$");
    private final StringBuilder textBuilder;

    /**
     * For "img.jpg#xywh=0,0,160,90" the file name becomes "img.jpg" and setCrwhi gets
     * "0,0,160,90". Only the first key=value is used, and a trailing '#' sets just the name.
     */
    static void parseCueText(String cueTextString, STRThumbnailCue.Builder builder) {
        int length = cueTextString.length();
        int position = cueTextString.indexOf(CHAR_HASH);
        if (position < 0) {
            builder.setFileName(cueTextString);
        } else {
            builder.setFileName(cueTextString.substring(0, position));
            if (position < length - 1) {
                cueTextString = cueTextString.substring(position + 1);
                Matcher argumentMatcher = ARGUMENT_PATTERN.matcher(cueTextString);
                if (argumentMatcher.find()) {
                    String match1 = argumentMatcher.group(2);
                    builder.setCrwhi(match1);
                }
            }
        }
    }

    public STRThumbnailvttCueParser() {
        textBuilder = new StringBuilder();
    }

    public boolean parseCue(ParsableByteArray webvttData, STRThumbnailCue.Builder builder) {

        // Returns false at end of data or when neither line is a timing line. The lines read stay
        // consumed either way.
        String firstLine = webvttData.readLine();
        if (firstLine == null) {
            return false;
        }

        Matcher cueHeaderMatcher = CUE_HEADER_PATTERN.matcher(firstLine);
        if (cueHeaderMatcher.matches()) {
            return parseCue(null, cueHeaderMatcher, webvttData, builder, textBuilder);
        }

        String secondLine = webvttData.readLine();
        if (secondLine == null) {
            return false;
        }

        cueHeaderMatcher = CUE_HEADER_PATTERN.matcher(secondLine);
        if (cueHeaderMatcher.matches()) {
            return parseCue(firstLine.trim(), cueHeaderMatcher, webvttData, builder, textBuilder);
        }

        return false;
    }

    private static boolean parseCue(String cueId, Matcher cueHeaderMatcher, ParsableByteArray webvttData, STRThumbnailCue.Builder builder, StringBuilder textBuilder) {
        try {
            // Parse timings.
            builder.setStartTime(WebvttParserUtil.parseTimestampUs(cueHeaderMatcher.group(1)))
                    .setEndTime(WebvttParserUtil.parseTimestampUs(cueHeaderMatcher.group(2)));
        } catch (NumberFormatException e) {
            // A bad timestamp rejects the cue before its text lines are read.
            return false;
        }

        textBuilder.setLength(0);
        String line;
        // Text lines are trimmed and joined with newlines up to a blank line or end of data.
        while (!TextUtils.isEmpty(line = webvttData.readLine())) {
            if (textBuilder.length() > 0) {
                textBuilder.append("\n");
            }
            textBuilder.append(line.trim());
        }
        String cueTextString = textBuilder.toString();
        parseCueText(cueTextString, builder);
        return true;
    }
}
