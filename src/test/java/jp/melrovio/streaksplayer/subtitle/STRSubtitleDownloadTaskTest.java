/*
 * Checks that the subtitle download task fetches a WebVTT file over HTTP and parses it into timed
 * cues. It skips a NOTE block and a cue identifier, and colours a <c.brand> span with the colour
 * mapped to that class name. The task is given the main looper, and the test runs that looper
 * until a result arrives or ten seconds pass. Success and failure write to the same slot, so an
 * exception shows up in the message of the instanceof assertion.
 */
package jp.melrovio.streaksplayer.subtitle;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.graphics.Color;
import android.os.Looper;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.time.Duration;
import java.util.Collections;
import java.util.List;

import jp.melrovio.streaksplayer.model.STRWebvttCueInfo;
import jp.melrovio.streaksplayer.streaks_api.request.ApiRequest;
import jp.melrovio.streaksplayer.streaks_api.settings.StreaksApiSettings;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class STRSubtitleDownloadTaskTest {

    @Test
    public void loadsTheWebvttTrackWithItsClassColours() throws Exception {
        MockWebServer server = new MockWebServer();
        // The body mixes a NOTE block, a cue with the numeric identifier "1", and a cue with no
        // identifier; only the two timed cues should come out.
        server.enqueue(new MockResponse().setBody("WEBVTT\n\n"
                + "NOTE a comment\n\n"
                + "1\n00:00:01.000 --> 00:00:02.500\n<c.brand>Hello</c>\n\n"
                + "00:00:04.000 --> 00:00:06.000\nWorld\n"));
        server.start();
        try {
            final Object[] result = {null};
            // The map ties the class name brand to Color.RED, and the settings carry only the URL,
            // with no agent or client values.
            new STRSubtitleDownloadTask(Looper.getMainLooper(), Collections.singletonMap("brand", Color.RED), null)
                    .getModel(new StreaksApiSettings(server.url("/sub.vtt").toString(), null, null), new ApiRequest.RequestCallback() {
                        @Override
                        public void onFail(Exception e) {
                            result[0] = e;
                        }

                        @Override
                        public void onSuccess(Object data) {
                            result[0] = data;
                        }
                    });
            // The loop stops when either callback fills the slot or after ten seconds, running
            // main-looper tasks up to 100 ms ahead each round.
            long deadline = System.currentTimeMillis() + 10_000;
            while (result[0] == null && System.currentTimeMillis() < deadline) {
                Thread.sleep(20);
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            }

            // String.valueOf puts the stored exception's text in the failure message if onFail
            // ran.
            assertTrue(String.valueOf(result[0]), result[0] instanceof List);
            @SuppressWarnings("unchecked")
            List<STRWebvttCueInfo> cues = (List<STRWebvttCueInfo>) result[0];
            assertEquals(2, cues.size());
            // 00:00:01.000 becomes 1,000,000 µs and 00:00:02.500 becomes 2,500,000 µs.
            assertEquals(1_000_000L, cues.get(0).startTimeUs);
            assertEquals(2_500_000L, cues.get(0).endTimeUs);
            // The class tags are removed from the text, leaving only "Hello".
            assertEquals("Hello", cues.get(0).cue.text.toString());
            // The range 0 to 5 covers all of "Hello"; the last span found is checked, so a later
            // span carrying the class colour is the one expected.
            ForegroundColorSpan[] colours = ((Spanned) cues.get(0).cue.text).getSpans(0, 5, ForegroundColorSpan.class);
            assertEquals(Color.RED, colours[colours.length - 1].getForegroundColor());
            assertEquals("World", cues.get(1).cue.text.toString());
        } finally {
            server.shutdown();
        }
    }
}
