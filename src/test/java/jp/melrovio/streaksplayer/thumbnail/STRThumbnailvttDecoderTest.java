/*
 * Checks that the thumbnail decoder turns WebVTT bytes into cues with absolute image URLs and a
 * separate fragment string. It also checks that STRThumbnail picks out the cue covering a position
 * given in microseconds.
 */
package jp.melrovio.streaksplayer.thumbnail;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.nio.charset.StandardCharsets;
import java.util.List;

import jp.melrovio.streaksplayer.model.STRThumbnailCue;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class STRThumbnailvttDecoderTest {

    @Test
    public void decodesThumbnailCuesAndFindsTheCueOfAPosition() throws Exception {
        // The input covers a NOTE block, a cue with the identifier t2, two sprite cues with #xywh
        // fragments and one cue in a subdirectory with no fragment.
        byte[] vtt = ("WEBVTT\n\n"
                + "NOTE sprites\n\n"
                + "00:00:00.000 --> 00:00:05.000\nsprite.jpg#xywh=0,0,160,90\n\n"
                + "t2\n00:00:05.000 --> 00:00:10.000\nsprite.jpg#xywh=160,0,160,90\n\n"
                + "00:00:10.000 --> 00:00:15.000\nimages/last.jpg\n").getBytes(StandardCharsets.UTF_8);

        List<STRThumbnailCue> cues = new STRThumbnailvttDecoder().decode(vtt, vtt.length, true,
                "http://localhost/media/ep1/thumbs.vtt");

        assertEquals(3, cues.size());
        assertEquals("http://localhost/media/ep1/sprite.jpg", cues.get(0).url);
        // crwhi holds only the text after #xywh=, and the fragment is removed from the URL.
        assertEquals("160,0,160,90", cues.get(1).crwhi);
        assertNull(cues.get(2).crwhi);
        assertEquals("http://localhost/media/ep1/images/last.jpg", cues.get(2).url);

        STRThumbnail thumbnail = new STRThumbnail(cues);
        // 5,000,000 µs is both the end of cue 0 and the start of cue 1, and only cue 1 is
        // returned, so a cue's end is exclusive.
        assertEquals(cues.get(1), thumbnail.getCues(5_000_000L).get(0));
        // 9,999,999 µs is one microsecond before cue 1 ends, so it still matches that cue alone.
        assertEquals(1, thumbnail.getCues(9_999_999L).size());
        // 15,000,000 µs is the end of the last cue, so nothing covers it.
        assertTrue(thumbnail.getCues(15_000_000L).isEmpty());
        assertEquals(3, thumbnail.getNextEventTimeIndex(5_000_000L));
    }
}
