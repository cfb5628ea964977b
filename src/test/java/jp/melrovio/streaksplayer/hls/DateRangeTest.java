/*
 * Checks that DateRangeParams reads the attributes of an EXT-X-DATERANGE line and sorts SCTE-35
 * commands into ad insertions and program starts. It also checks that a range is placed on the
 * segment its START-DATE falls in, and that STRHlsTagSearcher reports a tag only once across
 * repeated searches of the same playlist. The playlist is parsed by media3's HlsPlaylistParser
 * from in-memory text.
 */
package jp.melrovio.streaksplayer.hls;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.net.Uri;

import androidx.media3.exoplayer.hls.playlist.HlsMediaPlaylist;
import androidx.media3.exoplayer.hls.playlist.HlsPlaylistParser;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.io.ByteArrayInputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import jp.melrovio.streaksplayer.model.DateRangeParams;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class DateRangeTest {
    /** time_signal with a segmentation descriptor of type 0x10 (Program Start). */
    private static final String PROGRAM_START =
            "0xFC3000000000000000FFFFF00506FE000000000011020F43554549000000017FBF000010000000000000";
    /** time_signal with a segmentation descriptor of type 0x34 (Provider Placement Opportunity Start). */
    private static final String PLACEMENT_START =
            "0xFC3000000000000000FFFFF00506FE000000000011020F43554549000000017FBF000034000000000000";
    /** splice_insert, out of network, immediate. */
    private static final String SPLICE_OUT =
            "0xFC3000000000000000FFFFF00A05000000027FDF00010000000000000000";

    /**
     * The quoted CLASS value contains a comma that must stay part of the value. START-DATE lies 8
     * s after the playlist's program date time.
     */
    private static final String CUE_OUT = "#EXT-X-DATERANGE:ID=\"ad-1\",CLASS=\"a,b\",START-DATE=\"2026-01-01T00:00:08.000Z\","
            + "PLANNED-DURATION=30.5,SCTE35-OUT=0xFC30";

    /**
     * Three 6 s segments, with the date range written between seg0 and seg1; seg0 covers 0–6 s and
     * seg1 covers 6–12 s from the program date time.
     */
    private static final String PLAYLIST = "#EXTM3U\n"
            + "#EXT-X-VERSION:3\n"
            + "#EXT-X-TARGETDURATION:6\n"
            + "#EXT-X-MEDIA-SEQUENCE:0\n"
            + "#EXT-X-PROGRAM-DATE-TIME:2026-01-01T00:00:00.000Z\n"
            + "#EXTINF:6.0,\nseg0.ts\n"
            + CUE_OUT + "\n"
            + "#EXTINF:6.0,\nseg1.ts\n"
            + "#EXTINF:6.0,\nseg2.ts\n";

    @Test
    public void detectsScte35AdBreaksAndProgramStartsAndPlacesRangesOnTheirSegment() throws Exception {
        // The quoted attributes lose their quotes, and PLANNED-DURATION is kept as the string
        // "30.5".
        DateRangeParams out = new DateRangeParams(CUE_OUT);
        assertEquals("ad-1", out.id);
        assertEquals("a,b", out.classAttribute);
        assertEquals("30.5", out.plannedDuration);
        assertTrue(out.isAdInsertion());
        assertFalse(out.isStart());

        DateRangeParams splice = new DateRangeParams("#EXT-X-DATERANGE:ID=\"s\",SCTE35-CMD=" + SPLICE_OUT);
        assertTrue(splice.isAdInsertion());
        DateRangeParams placement = new DateRangeParams("#EXT-X-DATERANGE:ID=\"p\",SCTE35-CMD=" + PLACEMENT_START);
        assertTrue(placement.isAdInsertion());
        assertFalse(placement.isStart());
        DateRangeParams program = new DateRangeParams("#EXT-X-DATERANGE:ID=\"g\",SCTE35-CMD=" + PROGRAM_START);
        assertTrue(program.isStart());
        assertFalse(program.isAdInsertion());
        // A line with no ID attribute leaves id null rather than failing.
        assertNull(new DateRangeParams("#EXT-X-DATERANGE:START-DATE=\"2026-01-01T00:00:00Z\"").id);

        // The parser needs a base URI even though no segment is fetched.
        HlsMediaPlaylist playlist = (HlsMediaPlaylist) new HlsPlaylistParser().parse(Uri.parse("http://localhost/media.m3u8"),
                new ByteArrayInputStream(PLAYLIST.getBytes(StandardCharsets.UTF_8)));
        DateRangeParams[] params = {out};
        // The range starts at 8 s, so seg0 (0–6 s) gets nothing and seg1 (6–12 s) gets exactly
        // this range.
        assertTrue(DateRangeParams.inSegment(params, playlist, playlist.segments.get(0)).isEmpty());
        assertEquals(out, DateRangeParams.inSegment(params, playlist, playlist.segments.get(1)).get(0));

        List<List> found = new ArrayList<>();
        // Each hit is passed to found::add as a list.
        STRHlsTagSearcher searcher = new STRHlsTagSearcher(new String[]{"#EXT-X-DATERANGE"}, true, found::add);
        searcher.searchPlaylist(playlist);
        // The same playlist is searched twice, as a playlist refresh would do, yet only one hit
        // may be reported.
        searcher.searchPlaylist(playlist);
        assertEquals(1, found.size());
        // The first element of the reported list is the raw tag line; parsed again, it equals the
        // original, so equals compares the parsed contents.
        assertEquals(new DateRangeParams((String) found.get(0).get(0)), out);
    }
}
