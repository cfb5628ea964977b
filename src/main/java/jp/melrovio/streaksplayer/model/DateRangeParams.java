/*
 * Parses the attribute list of an HLS EXT-X-DATERANGE tag into string fields and classifies the
 * range by decoding its SCTE-35 hex payload. ofPlaylist collects the ranges that carry an ID from
 * a playlist, and inSegment picks the ones whose START-DATE falls inside a given segment's
 * wall-clock span. isAdInsertion and isStart each re-parse the hex through the nested Scte35 class
 * on every call; nothing is cached. Instances are immutable and compare by all nine attributes.
 */
package jp.melrovio.streaksplayer.model;

import androidx.media3.common.util.Util;
import androidx.media3.exoplayer.hls.playlist.HlsMediaPlaylist;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * The attributes of one {@code #EXT-X-DATERANGE} tag. {@code id} is null when the tag has no ID,
 * which makes callers drop it. SCTE-35 data (SCTE35-OUT/-CMD, a splice_info_section in hex) tells
 * whether the range is an ad break or the start of a programme.
 */
public class DateRangeParams {
    /**
     * Group 1 is the attribute name; group 2 is either a quoted string (which may contain commas)
     * or an unquoted run up to the next comma.
     */
    private static final Pattern ATTRIBUTE = Pattern.compile("([A-Z0-9-]+)=(\"[^\"]*\"|[^,]*)");

    /** SCTE-35 segmentation_type_id of a programme start. */
    private static final int SEGMENTATION_PROGRAM_START = 0x10;
    /** SCTE-35 segmentation_type_ids of provider/distributor advertisement and placement opportunity starts. */
    private static final int[] SEGMENTATION_AD_STARTS = {0x30, 0x32, 0x34, 0x36};

    public final String id;
    public final String classAttribute;
    public final String startDate;
    public final String endDate;
    public final String duration;
    public final String plannedDuration;
    public final String scte35Cmd;
    public final String scte35Out;
    public final String scte35In;

    /**
     * The tag's text after its first colon is scanned for NAME=value pairs; with no colon or a
     * null tag, every field stays null. For example, ID="ad1",DURATION=30.0 gives id ad1 and
     * duration 30.0.
     */
    public DateRangeParams(String dateRangeTag) {
        String id = null, classAttribute = null, startDate = null, endDate = null, duration = null,
                plannedDuration = null, scte35Cmd = null, scte35Out = null, scte35In = null;
        int colon = dateRangeTag == null ? -1 : dateRangeTag.indexOf(':');
        if (colon >= 0) {
            Matcher matcher = ATTRIBUTE.matcher(dateRangeTag.substring(colon + 1));
            while (matcher.find()) {
                String value = matcher.group(2);
                // Surrounding quotes are stripped, so a quoted value and an unquoted one yield the
                // same text.
                if (value.startsWith("\"")) {
                    value = value.substring(1, value.length() - 1);
                }
                // Unknown attribute names are ignored; a repeated name keeps its last value.
                switch (matcher.group(1)) {
                    case "ID": id = value; break;
                    case "CLASS": classAttribute = value; break;
                    case "START-DATE": startDate = value; break;
                    case "END-DATE": endDate = value; break;
                    case "DURATION": duration = value; break;
                    case "PLANNED-DURATION": plannedDuration = value; break;
                    case "SCTE35-CMD": scte35Cmd = value; break;
                    case "SCTE35-OUT": scte35Out = value; break;
                    case "SCTE35-IN": scte35In = value; break;
                    default: break;
                }
            }
        }
        this.id = id;
        this.classAttribute = classAttribute;
        this.startDate = startDate;
        this.endDate = endDate;
        this.duration = duration;
        this.plannedDuration = plannedDuration;
        this.scte35Cmd = scte35Cmd;
        this.scte35Out = scte35Out;
        this.scte35In = scte35In;
    }

    /**
     * An ad break: a cue-out (SCTE35-OUT), or a SCTE-35 command that is an out-of-network
     * splice_insert or carries an advertisement or placement opportunity start.
     */
    public boolean isAdInsertion() {
        // A cue-out attribute alone counts as a break, even when its hex cannot be parsed.
        if (scte35Out != null) {
            return true;
        }
        Scte35 scte35 = Scte35.parse(scte35Cmd);
        if (scte35 == null) {
            return false;
        }
        // An out-of-network splice command is enough on its own; the segmentation types are then
        // not checked.
        if (scte35.outOfNetwork) {
            return true;
        }
        for (int type : SEGMENTATION_AD_STARTS) {
            if (scte35.segmentationTypes.contains(type)) {
                return true;
            }
        }
        return false;
    }

    /**
     * The start of a programme (SCTE-35 segmentation type Program Start).
     */
    public boolean isStart() {
        // Both the command and the cue-out payload are checked, but SCTE35-IN is not.
        for (String data : new String[]{scte35Cmd, scte35Out}) {
            Scte35 scte35 = Scte35.parse(data);
            if (scte35 != null && scte35.segmentationTypes.contains(SEGMENTATION_PROGRAM_START)) {
                return true;
            }
        }
        return false;
    }

    /**
     * The date ranges of the playlist's {@code #EXT-X-DATERANGE} tags that have an ID.
     */
    public static DateRangeParams[] ofPlaylist(HlsMediaPlaylist playlist) {
        List<DateRangeParams> params = new ArrayList<>();
        // Ranges without an ID are dropped, while duplicates are kept in tag order.
        for (String tag : playlist.tags) {
            if (tag != null && tag.startsWith("#EXT-X-DATERANGE")) {
                DateRangeParams param = new DateRangeParams(tag);
                if (param.id != null) {
                    params.add(param);
                }
            }
        }
        return params.toArray(new DateRangeParams[0]);
    }

    /**
     * The ranges whose START-DATE falls into the segment; none when the playlist has no
     * programme date-time or a date cannot be read.
     */
    public static List<DateRangeParams> inSegment(DateRangeParams[] params, HlsMediaPlaylist playlist,
                                                  HlsMediaPlaylist.Segment segment) {
        List<DateRangeParams> found = new ArrayList<>();
        if (!playlist.hasProgramDateTime) {
            return found;
        }
        // Both bounds are in microseconds on the playlist's wall clock, so the test below is
        // half-open. With a segment at 10 s lasting 6 s, a range starting at 12 s matches and one
        // starting at exactly 16 s belongs to the next segment.
        long segmentStartUs = playlist.startTimeUs + segment.relativeStartTimeUs;
        long segmentEndUs = segmentStartUs + segment.durationUs;
        for (DateRangeParams param : params) {
            if (param == null || param.startDate == null) {
                continue;
            }
            try {
                // parseXsDateTime gives milliseconds, so multiplying by 1000 brings the value to
                // the same µs scale as the segment bounds.
                long startUs = Util.parseXsDateTime(param.startDate) * 1000;
                if (segmentStartUs <= startUs && startUs < segmentEndUs) {
                    found.add(param);
                }
            } catch (Exception e) {
                // An unreadable START-DATE matches no segment.
            }
        }
        return found;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof DateRangeParams)) {
            return false;
        }
        DateRangeParams that = (DateRangeParams) o;
        // Equality covers every field, and hashCode below hashes the same fields, so the two stay
        // consistent.
        return Objects.equals(id, that.id) && Objects.equals(classAttribute, that.classAttribute)
                && Objects.equals(startDate, that.startDate) && Objects.equals(endDate, that.endDate)
                && Objects.equals(duration, that.duration) && Objects.equals(plannedDuration, that.plannedDuration)
                && Objects.equals(scte35Cmd, that.scte35Cmd) && Objects.equals(scte35Out, that.scte35Out)
                && Objects.equals(scte35In, that.scte35In);
    }

    @Override
    public int hashCode() {
        return Objects.hash(id, classAttribute, startDate, endDate, duration, plannedDuration, scte35Cmd, scte35Out, scte35In);
    }

    /**
     * What the SDK reads from a SCTE-35 splice_info_section: whether a splice_insert goes out of
     * the network, and the segmentation types of its segmentation descriptors.
     */
    private static final class Scte35 {
        boolean outOfNetwork;
        final List<Integer> segmentationTypes = new ArrayList<>();

        /**
         * Returns null for null input, an odd or empty digit count, unreadable hex, fewer than 16
         * bytes, or a first byte other than 0xFC. Otherwise it returns a result, which may be
         * empty when the command or descriptors are cut short.
         */
        static Scte35 parse(String hex) {
            if (hex == null) {
                return null;
            }
            String digits = hex.startsWith("0x") || hex.startsWith("0X") ? hex.substring(2) : hex;
            if (digits.isEmpty() || digits.length() % 2 != 0) {
                return null;
            }
            byte[] data;
            try {
                data = Util.getBytesFromHexString(digits);
            } catch (RuntimeException e) {
                return null;
            }
            if (data.length < 16 || (data[0] & 0xFF) != 0xFC) {
                return null;
            }
            Scte35 result = new Scte35();
            // The low 12 bits of bytes 11 and 12 give the length of the command that starts at
            // byte 14; byte 13 is its type.
            int commandLength = ((data[11] & 0x0F) << 8) | (data[12] & 0xFF);
            int commandType = data[13] & 0xFF;
            int command = 14;
            // For the type the class doc calls splice_insert, the high bit of the fifth command
            // byte cancels the event, and the high bit of the sixth marks it out-of-network.
            if (commandType == 0x05 && command + 5 < data.length) {
                boolean cancel = (data[command + 4] & 0x80) != 0;
                result.outOfNetwork = !cancel && (data[command + 5] & 0x80) != 0;
            }
            // With a length of 0xFFF, the descriptor loop after the command cannot be located, so
            // only the command's result is returned.
            if (commandLength == 0xFFF) {
                return result;
            }
            int loop = command + commandLength;
            if (loop + 2 > data.length) {
                return result;
            }
            // The two bytes at the loop start give its length; end is clamped to the array so that
            // a length which is too large cannot read past the data.
            int end = Math.min(data.length, loop + 2 + (((data[loop] & 0xFF) << 8) | (data[loop + 1] & 0xFF)));
            int position = loop + 2;
            while (position + 2 <= end) {
                int tag = data[position] & 0xFF;
                int length = data[position + 1] & 0xFF;
                int body = position + 2;
                // Only descriptors with tag 0x02 whose byte 8 has a clear high bit are read; any
                // other descriptor is skipped whole through its length byte.
                if (tag == 0x02 && body + 9 < end && (data[body + 8] & 0x80) == 0) {
                    int flags = data[body + 9] & 0xFF;
                    int p = body + 10;
                    // When flag bit 0x80 is clear, a count byte plus 6 bytes per counted entry are
                    // skipped, and bit 0x40 adds 5 more bytes.
                    if ((flags & 0x80) == 0 && p < end) {
                        p += 1 + 6 * (data[p] & 0xFF);
                    }
                    if ((flags & 0x40) != 0) {
                        p += 5;
                    }
                    if (p + 1 < end) {
                        // Skips a type byte, a length byte and that many bytes; the byte after
                        // them is the segmentation type.
                        p += 2 + (data[p + 1] & 0xFF);
                        if (p < end) {
                            result.segmentationTypes.add(data[p] & 0xFF);
                        }
                    }
                }
                // The loop advances by the descriptor's own length byte, whatever was read inside
                // it, so a short descriptor cannot shift the following ones.
                position = body + length;
            }
            return result;
        }
    }
}
