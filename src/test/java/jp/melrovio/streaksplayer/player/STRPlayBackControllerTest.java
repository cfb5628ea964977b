/*
 * Plays a 2 s HLS video-on-demand stream, served by a MockWebServer, through STRPlayBackController
 * under Robolectric. The dispatcher returns the playlist text, the bytes of the /media/seg0.ts
 * test resource, or 404 for any other path. The first test follows the lifecycle events up to
 * ALL_COMPLETE and checks the duration and the final position. The second checks that setting only
 * maxBufferMs still lets playback start.
 */
package jp.melrovio.streaksplayer.player;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.InputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import jp.melrovio.streaksplayer.enums.DeliveryMethod;
import jp.melrovio.streaksplayer.enums.LifecycleEvent;
import jp.melrovio.streaksplayer.model.STRMedia;
import jp.melrovio.streaksplayer.model.STRSource;
import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;
import okio.Buffer;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class STRPlayBackControllerTest {
    /**
     * A single 2 s segment, and ENDLIST marks the stream as finished, so the duration is 2000 ms
     * and playback can reach its end.
     */
    private static final String VOD = "#EXTM3U\n#EXT-X-VERSION:3\n#EXT-X-TARGETDURATION:2\n#EXT-X-MEDIA-SEQUENCE:0\n"
            + "#EXTINF:2.0,\nseg0.ts\n#EXT-X-ENDLIST\n";

    private final MockWebServer server = new MockWebServer();
    private STRPlayBackController controller;

    @Before
    public void setUp() throws Exception {
        final byte[] segment;
        // The segment is read once before the server starts, so each request only writes these
        // bytes.
        try (InputStream in = getClass().getResourceAsStream("/media/seg0.ts")) {
            segment = in.readAllBytes();
        }
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                // Requests are matched by the end of the path, so "/media/vod.m3u8" gets the
                // playlist and its relative "seg0.ts" gets the segment.
                if (request.getPath().endsWith("vod.m3u8")) {
                    return new MockResponse().setBody(VOD);
                }
                if (request.getPath().endsWith("seg0.ts")) {
                    return new MockResponse().setBody(new Buffer().write(segment));
                }
                // Any other path gets 404.
                return new MockResponse().setResponseCode(404);
            }
        });
        server.start();
    }

    @After
    public void tearDown() throws Exception {
        if (controller != null) {
            controller.release();
        }
        server.shutdown();
    }

    /**
     * Same polling as in the other player tests, but with a 15 s limit: the main looper advances
     * 20 ms per round, and the condition is asserted at the end.
     */
    private static void runUntil(BooleanSupplier condition) throws InterruptedException {
        long deadline = System.currentTimeMillis() + 15000;
        while (!condition.getAsBoolean() && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            Thread.sleep(5);
        }
        assertTrue(condition.getAsBoolean());
    }

    @Test
    public void playsAnHlsStreamOfTheMediaToItsEnd() throws Exception {
        controller = new STRPlayBackController.Builder(RuntimeEnvironment.getApplication()).build();
        final List<LifecycleEvent> events = new ArrayList<>();
        controller.addPlayerListener(new STRPlayerListener() {
            @Override
            public void onReceiveLifecycleEvent(LifecycleEvent event) {
                events.add(event);
            }
        });
        controller.createPlayer(new PlayerParams());
        ArrayList<STRSource> sources = new ArrayList<>();
        sources.add(new STRSource(server.url("/media/vod.m3u8").toString(), DeliveryMethod.HLS));
        controller.setMedia(new STRMedia.Builder().sources(sources).build());
        controller.prepare();
        controller.play();

        // One-element arrays let the lambda update values declared outside it.
        final boolean[] sawPlaying = {false};
        final long[] lastPosition = {0};
        runUntil(() -> {
            // The flag is OR-ed, so one poll that sees playing is enough; the position is recorded
            // only while playing, to show that it moved.
            sawPlaying[0] |= controller.isPlaying();
            if (controller.isPlaying()) {
                lastPosition[0] = controller.getCurrentMsPosition();
            }
            return events.contains(LifecycleEvent.ALL_COMPLETE);
        });
        // The 2 s stream has no picture, so no first frame (and no READY event) is reported under
        // Robolectric; it plays on media3's clock to its end.
        assertTrue(sawPlaying[0]);
        assertTrue(lastPosition[0] > 0);
        // Both values may be up to 100 ms away from the 2000 ms of the single segment.
        assertEquals(2000, controller.getMsDuration(), 100);
        assertEquals(2000, controller.getCurrentMsPosition(), 100);
        assertFalse(events.contains(LifecycleEvent.ERROR));
    }

    @Test
    public void aMaxBufferAloneBelowTheDefaultMinimumStillPlays() throws Exception {
        controller = new STRPlayBackController.Builder(RuntimeEnvironment.getApplication()).build();
        PlayerParams params = new PlayerParams();
        // Only maxBufferMs is set; the test passes once isPlaying turns true within the 15 s
        // limit.
        params.maxBufferMs = 30000;
        controller.createPlayer(params);
        ArrayList<STRSource> sources = new ArrayList<>();
        sources.add(new STRSource(server.url("/media/vod.m3u8").toString(), DeliveryMethod.HLS));
        controller.setMedia(new STRMedia.Builder().sources(sources).build());
        controller.prepare();
        controller.play();
        runUntil(controller::isPlaying);
    }
}
