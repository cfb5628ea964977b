/*
 * Checks that the thumbnail async task fetches a WebVTT list over HTTP and resolves image names
 * against the list's URL. It must keep a crwhi fragment as one string. A second test checks that
 * the decoder throws on input with no WEBVTT header. The async test runs the main looper until one
 * listener method fills the result slot or ten seconds pass.
 */
package jp.melrovio.streaksplayer.thumbnail;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.nio.charset.StandardCharsets;
import java.util.List;

import jp.melrovio.streaksplayer.model.STRThumbnailCue;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ThumbnailApiAsyncTaskTest {
    /**
     * The track has a NOTE block, a cue with a five-field #crwhi fragment, and a cue with the
     * identifier cue-2 and no fragment.
     */
    private static final String VTT = "WEBVTT\n\n"
            + "NOTE sprites of 2x2\n\n"
            + "00:00:00.000 --> 00:00:05.000\nthumb1.jpg#crwhi=2,2,160,90,5\n\n"
            + "cue-2\n00:00:05.000 --> 00:00:10.000\nthumb2.jpg\n";

    @Test
    public void fetchesTheVttAndResolvesItsImagesAgainstIt() throws Exception {
        MockWebServer server = new MockWebServer();
        server.enqueue(new MockResponse().setBody(VTT));
        server.start();
        try {
            // The list sits under /media/, so thumb1.jpg is expected to resolve to
            // /media/thumb1.jpg on the same server.
            String url = server.url("/media/thumbs.vtt").toString();
            final Object[] result = {null};
            new ThumbnailApiAsyncTask(url, new ThumbnailApiAsyncTask.OnThumbnailAsyncListener() {
                @Override
                public void onSuccess(List<STRThumbnailCue> cues) {
                    result[0] = cues;
                }

                @Override
                public void onFail(Exception e) {
                    result[0] = e;
                }

                @Override
                public void onCancel() {
                    // A marker string ends the wait on cancellation and shows as the message when
                    // the instanceof assertion fails.
                    result[0] = "cancel";
                }
            }).execute();
            long deadline = System.currentTimeMillis() + 10_000;
            while (result[0] == null && System.currentTimeMillis() < deadline) {
                Thread.sleep(20);
                shadowOf(Looper.getMainLooper()).idle();
            }
            // Only a list passes, and an exception or the cancel marker is printed in the failure
            // message.
            assertTrue(String.valueOf(result[0]), result[0] instanceof List);
            @SuppressWarnings("unchecked")
            List<STRThumbnailCue> cues = (List<STRThumbnailCue>) result[0];

            assertEquals(2, cues.size());
            assertEquals(server.url("/media/thumb1.jpg").toString(), cues.get(0).url);
            // All five comma-separated fields after #crwhi= are kept verbatim as one string.
            assertEquals("2,2,160,90,5", cues.get(0).crwhi);
            assertEquals(server.url("/media/thumb2.jpg").toString(), cues.get(1).url);
        } finally {
            server.shutdown();
        }
    }

    @Test
    public void aFileWithoutTheWebvttHeaderIsRejected() {
        // The body starts straight with a timing line and has no WEBVTT header.
        byte[] bytes = "00:00:00.000 --> 00:00:05.000\na.jpg\n".getBytes(StandardCharsets.UTF_8);
        try {
            new STRThumbnailvttDecoder().decode(bytes, bytes.length, true, "http://localhost/a.vtt");
            // fail() throws an AssertionError, which is an Error and not an Exception, so the
            // catch below does not swallow it when decode returns normally.
            fail();
        } catch (Exception e) {
            // Any Exception type counts as a rejection.
            assertNotNull(e);
        }
    }
}
