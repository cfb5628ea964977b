/*
 * Checks the VMAP model built on XMLObject. The first test reads a pre-roll with its inline VAST
 * ad (duration, skip offset, media file choice, tracking and impression URLs) and a mid-roll that
 * carries only an ad tag URI and break-level tracking. The second test feeds VmapLoader a VMAP
 * built in code and checks that buildAdTagMap keys the ad tags by their offset in seconds and
 * leaves out a break given as a percentage.
 */
package jp.melrovio.streaksplayer.imaad;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.Arrays;
import java.util.List;
import java.util.SortedMap;

import jp.melrovio.streaksplayer.imaad.model.TimeOffset;
import jp.melrovio.streaksplayer.imaad.model.TrackingEvent;
import jp.melrovio.streaksplayer.imaad.model.vast.LinearAd;
import jp.melrovio.streaksplayer.imaad.model.vmap.AdBreak;
import jp.melrovio.streaksplayer.imaad.model.vmap.VMAP;
import jp.melrovio.streaksplayer.imaad.xml.XMLObject;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class VmapParseTest {
    /**
     * The pre-roll carries a 15 s ad that can be skipped after 5 s and has three media files: two
     * progressive MP4s at different bitrates and one streaming HLS. The mid-roll at 30 s only
     * points to another VAST and has its own breakStart tracking.
     */
    private static final String VMAP_XML = "<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n"
            + "<vmap:VMAP xmlns:vmap=\"http://www.iab.net/videosuite/vmap\" version=\"1.0\">\n"
            + " <vmap:AdBreak timeOffset=\"start\" breakType=\"linear\" breakId=\"preroll\">\n"
            + "  <vmap:AdSource id=\"pre\" allowMultipleAds=\"false\" followRedirects=\"true\">\n"
            + "   <vmap:VASTAdData>\n"
            + "    <VAST version=\"3.0\"><Ad id=\"a1\"><InLine>\n"
            + "     <AdSystem version=\"1\">stub</AdSystem><AdTitle>Pre</AdTitle>\n"
            + "     <Impression><![CDATA[http://localhost/imp]]></Impression>\n"
            + "     <Creatives><Creative sequence=\"1\"><Linear skipoffset=\"00:00:05\">\n"
            + "      <Duration>00:00:15</Duration>\n"
            + "      <TrackingEvents><Tracking event=\"start\">http://localhost/start</Tracking></TrackingEvents>\n"
            + "      <MediaFiles>\n"
            + "       <MediaFile delivery=\"progressive\" type=\"video/mp4\" bitrate=\"2000\" width=\"1280\" height=\"720\">http://localhost/hi.mp4</MediaFile>\n"
            + "       <MediaFile delivery=\"progressive\" type=\"video/mp4\" bitrate=\"500\" width=\"640\" height=\"360\">http://localhost/lo.mp4</MediaFile>\n"
            + "       <MediaFile delivery=\"streaming\" type=\"application/x-mpegURL\">http://localhost/ad.m3u8</MediaFile>\n"
            + "      </MediaFiles></Linear></Creative></Creatives>\n"
            + "    </InLine></Ad></VAST>\n"
            + "   </vmap:VASTAdData>\n"
            + "  </vmap:AdSource>\n"
            + " </vmap:AdBreak>\n"
            + " <vmap:AdBreak timeOffset=\"00:00:30.000\" breakType=\"linear\" breakId=\"mid\">\n"
            + "  <vmap:AdSource id=\"mid\"><vmap:AdTagURI templateType=\"vast3\"><![CDATA[http://localhost/mid.xml]]></vmap:AdTagURI></vmap:AdSource>\n"
            + "  <vmap:TrackingEvents><vmap:Tracking event=\"breakStart\">http://localhost/bs</vmap:Tracking></vmap:TrackingEvents>\n"
            + " </vmap:AdBreak>\n"
            + "</vmap:VMAP>";

    @Test
    public void readsThePreRollWithItsInlineAdAndTheMidRollTag() throws Exception {
        // The root element is looked up as "VMAP", without the namespace prefix used in the XML.
        VMAP vmap = new VMAP(new XMLObject(VMAP_XML, null).getElement("VMAP"));

        assertEquals(2, vmap.playlist.size());
        AdBreak preRoll = vmap.getStartLinearAdbreak();
        assertEquals("preroll", preRoll.breakId);
        assertTrue(preRoll.timeOffset.isStart());
        LinearAd linear = preRoll.adSource.vastAdData.ad.inline.getNextLinearCreative().linearAd;
        assertEquals("00:00:15", linear.duration);
        // With arguments 0 and 15 this gives the 5 s of the skipoffset.
        assertEquals(5, linear.getLeftSkippableSecond(0, 15));
        // Only two of the three MediaFile entries end up in mediaFiles.
        assertEquals(2, linear.mediaFiles.size());
        // Of the two, the 500 kbps 640x360 file is chosen over the 2000 kbps 1280x720 one.
        assertEquals("http://localhost/lo.mp4", linear.getAndroidMediaFile().uri);
        assertEquals("http://localhost/start", linear.getTracking(TrackingEvent.start).get(0).url);
        assertEquals("http://localhost/imp", preRoll.adSource.vastAdData.ad.inline.impressions.get(0).url);

        AdBreak midRoll = vmap.playlist.get(1);
        // An absolute offset of 00:00:30.000 gives 30 s for a duration argument of 600.
        assertEquals(30, midRoll.timeOffset.getSecond(600));
        assertEquals("http://localhost/mid.xml", midRoll.adSource.adTagURI);
        // A source given by AdTagURI has no inline VAST data.
        assertNull(midRoll.adSource.vastAdData);
        assertEquals("http://localhost/bs", midRoll.getTracking(TrackingEvent.breakStart).get(0).url);
    }

    @Test
    public void leavesAPercentageBreakOutOfTheAdTagMap() {
        // Both breaks start as pre-rolls with an ad tag; this one then has its offset replaced by
        // 50%.
        AdBreak half = AdBreak.createPreAdBreakWithAdTag("http://localhost/half.xml");
        half.timeOffset = new TimeOffset("50%");
        VmapLoader loader = new VmapLoader("account");
        // The vmap field is set directly, so no request is made.
        loader.vmap = new VMAP(Arrays.asList(AdBreak.createPreAdBreakWithAdTag("http://localhost/pre.xml"), half));

        SortedMap<Float, List<String>> map = loader.buildAdTagMap();

        // Only the pre-roll at key 0 remains; the 50% break is not in the map at all.
        assertEquals(1, map.size());
        assertEquals(Arrays.asList("http://localhost/pre.xml"), map.get(0f));
    }
}
