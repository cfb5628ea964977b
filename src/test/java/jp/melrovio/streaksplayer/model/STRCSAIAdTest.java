/*
 * Checks that STRCSAIAd.parse turns a JSON array of ad entries into ads, with a type flag of 1 for
 * vmap and 0 for vast. It also checks the time_offset code each ad gets: 0 for start, 2 for a
 * clock time, 3 for a percentage, -1 for end and -2 for text that cannot be read. It then checks
 * how TimeOffset converts these ads against a 600 s content duration.
 */
package jp.melrovio.streaksplayer.model;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import org.json.JSONArray;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.List;

import jp.melrovio.streaksplayer.imaad.model.TimeOffset;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class STRCSAIAdTest {

    @Test
    public void parsesTheAdsOfThePlaybackAnswerAndTheirTimeOffsets() throws Exception {
        List<STRCSAIAd> ads = STRCSAIAd.parse(new JSONArray("["
                + "{\"type\":\"vmap\",\"src\":\"http://localhost/vmap.xml\"},"
                + "{\"type\":\"vast\",\"src\":\"http://localhost/pre.xml\",\"time_offset\":\"start\"},"
                + "{\"type\":\"vast\",\"src\":\"http://localhost/mid.xml\",\"time_offset\":\"00:01:30.500\"},"
                + "{\"type\":\"vast\",\"src\":\"http://localhost/rate.xml\",\"time_offset\":\"25%\"},"
                + "{\"type\":\"vast\",\"src\":\"http://localhost/post.xml\",\"time_offset\":\"end\"},"
                + "{\"type\":\"vast\",\"src\":\"http://localhost/bad.xml\",\"time_offset\":\"soon\"},"
                + "{\"type\":\"vast\",\"time_offset\":\"start\"}"
                + "]"));

        // Seven entries go in but six come out; index 5 is still the "soon" entry, so the last
        // entry, which has no src, is the one dropped.
        assertEquals(6, ads.size());
        STRCSAIAd vmap = ads.get(0);
        assertEquals(1, vmap.getTypeFlg());
        assertTrue(vmap.isEnable());

        assertEquals(0, ads.get(1).getOffsetType());
        assertEquals(0, ads.get(1).getTypeFlg());

        STRCSAIAd mid = ads.get(2);
        assertEquals(2, mid.getOffsetType());
        // "00:01:30.500" gives exactly 90 s, so the half second is not kept.
        assertEquals(90f, mid.getTimeOffsetS(), 0f);
        assertEquals(90f, new TimeOffset(mid, 600).getFloatOffset(), 0f);

        STRCSAIAd rate = ads.get(3);
        assertEquals(3, rate.getOffsetType());
        // 25% of the 600 s duration gives 150 s.
        assertEquals(150, new TimeOffset(rate, 600).getSecond(600));

        assertEquals(-1, ads.get(4).getOffsetType());
        assertTrue(new TimeOffset(ads.get(4), 600).isEnd());

        STRCSAIAd bad = ads.get(5);
        assertEquals(-2, bad.getOffsetType());
        assertNull(bad.getTimeOffsetS());
        // An unreadable offset leaves no seconds value, and the ad is disabled.
        assertFalse(bad.isEnable());
    }
}
