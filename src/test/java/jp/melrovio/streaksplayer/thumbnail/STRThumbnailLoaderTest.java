/*
 * Checks that the thumbnail loader fetches several WebVTT thumbnail lists and hands
 * onParseFinished one STRThumbnail. That thumbnail's cues are merged in start-time order, whatever
 * order the URLs are in. The loader reports each URL that fails to onParseFailed, and a null entry
 * is neither loaded nor reported. Image names are resolved against the directory of the list they
 * came from.
 */
package jp.melrovio.streaksplayer.thumbnail;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import jp.melrovio.streaksplayer.model.STRThumbnailCue;
import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class STRThumbnailLoaderTest {

    @Test
    public void mergesTheCuesOfEveryUrlByStartAndReportsTheUrlThatFailed() throws Exception {
        MockWebServer server = new MockWebServer();
        // The server answers by path, not by queue, so the order in which the lists are requested
        // does not matter; any other path gets a 404.
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                if (request.getPath().equals("/late/thumbs.vtt")) {
                    return new MockResponse().setBody("WEBVTT\n\n00:00:05.000 --> 00:00:10.000\nlate.jpg\n");
                }
                if (request.getPath().equals("/early/thumbs.vtt")) {
                    return new MockResponse().setBody("WEBVTT\n\n00:00:00.000 --> 00:00:05.000\nearly.jpg\n");
                }
                return new MockResponse().setResponseCode(404);
            }
        });
        server.start();
        try {
            final STRThumbnail[] finished = {null};
            final List<String> failed = new ArrayList<>();
            STRThumbnailLoader loader = new STRThumbnailLoader();
            loader.addListener(new STRThumbnailLoader.STRThumbnailListener() {
                @Override
                public void onParseFinished(STRThumbnail thumbnail) {
                    finished[0] = thumbnail;
                }

                @Override
                public void onParseFailed(Exception e, String url) {
                    failed.add(url);
                }
            });
            String missing = server.url("/missing/thumbs.vtt").toString();
            // The late list comes first in the array, followed by a null entry, then the early
            // list and the missing one.
            loader.execute(new String[]{server.url("/late/thumbs.vtt").toString(), null,
                    server.url("/early/thumbs.vtt").toString(), missing});

            long deadline = System.currentTimeMillis() + 20_000;
            while (finished[0] == null && System.currentTimeMillis() < deadline) {
                Thread.sleep(20);
                // Each round runs main-looper tasks due within 100 ms of looper time, up to a
                // 20-second cap.
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            }

            assertNotNull(finished[0]);
            List<STRThumbnailCue> cues = finished[0].getAllCues();
            // Only the two readable lists give cues; the null entry and the 404 add none.
            assertEquals(2, cues.size());
            // The early cue comes first although its URL is third, because it starts at 0 s and
            // the late cue at 5 s; early.jpg resolves under /early/.
            assertEquals(server.url("/early/early.jpg").toString(), cues.get(0).url);
            assertEquals(server.url("/late/late.jpg").toString(), cues.get(1).url);
            List<String> expectedFailures = new ArrayList<>();
            expectedFailures.add(missing);
            // Exactly one failure is expected, for the missing URL, and the null entry adds
            // nothing.
            assertEquals(expectedFailures, failed);
        } finally {
            server.shutdown();
        }
    }
}
