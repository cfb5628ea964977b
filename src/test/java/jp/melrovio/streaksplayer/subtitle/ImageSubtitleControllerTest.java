/*
 * Checks the image-subtitle path end to end. The controller fetches a WebVTT list whose cue texts
 * are image file names and takes the images from a local zip archive. It reports a cue whose image
 * is missing through imageLoadFail, with the cue's start in microseconds. The archive holds only
 * sub1.png, while the list names sub1.png and sub2.png. Events from the parse listener and the
 * image listener go into one list, and waitFor polls that list while running the main looper.
 */
package jp.melrovio.streaksplayer.subtitle;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;
import android.util.Base64;
import android.widget.FrameLayout;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ImageSubtitleControllerTest {
    /** A 1x1 PNG. */
    private static final String PNG = "iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAYAAAAfFcSJAAAADUlEQVR42mP8z8DwHwAFBQIAX8jx0gAAAABJRU5ErkJggg==";

    /**
     * A new server exists for each test instance; it is started before and shut down after every
     * test.
     */
    private final MockWebServer server = new MockWebServer();

    @Before
    public void setUp() throws Exception {
        server.start();
    }

    @After
    public void tearDown() throws Exception {
        server.shutdown();
    }

    @Test
    public void loadsTheWebvttTrackAndGivesItsImageCuesToTheView() throws Exception {
        // The second cue names an image the archive lacks, so the view reports it with its start.
        server.enqueue(new MockResponse().setBody("WEBVTT\n\n"
                + "00:00:01.000 --> 00:00:03.000\nsub1.png\n\n"
                + "00:00:04.000 --> 00:00:06.000\nsub2.png\n"));
        // The archive is a temp file on disk, and its path is given to the builder; it is deleted
        // in the finally block.
        File archive = File.createTempFile("subs", ".zip");
        try (ZipOutputStream zip = new ZipOutputStream(new FileOutputStream(archive))) {
            zip.putNextEntry(new ZipEntry("sub1.png"));
            // The decoded bytes are stored as the archive's only entry, so sub2.png cannot be
            // found there.
            zip.write(Base64.decode(PNG, Base64.DEFAULT));
            zip.closeEntry();
        }
        // Synchronized, since listener callbacks may add events from other threads while waitFor
        // checks the list.
        final List<String> events = Collections.synchronizedList(new ArrayList<String>());
        FrameLayout videoView = new FrameLayout(RuntimeEnvironment.getApplication());
        ImageSubtitleController controller = new ImageSubtitleController.Builder(videoView)
                .archiveUrl(archive.getPath())
                .listener(new OnSubtitleParseListener() {
                    @Override
                    public void onParseFinished() {
                        events.add("parsed");
                    }

                    @Override
                    public void onParseFailed(Exception e, String url) {
                        events.add("failed " + url);
                    }
                })
                .build();
        try {
            String url = server.url("/subs/list.vtt").toString();
            controller.makeImageSubtitle(new String[]{url}, url, new ImageSubtitleListener() {
                @Override
                public void startBuffering(boolean complete) {
                }

                @Override
                public void bufferingComplete() {
                    events.add("complete");
                }

                @Override
                public void imageLoadFail(String path, long startTimeUs) {
                    events.add("fail " + path + " " + startTimeUs);
                }
            });
            // The parsed event comes from onParseFinished; mSubtitle is only driven after it.
            waitFor(events, "parsed");

            // 1500 ms lies inside the first cue (1.000 to 3.000 s); the test relies on this update
            // to start image loading and then waits for bufferingComplete.
            controller.mSubtitle.updateTime(1500);
            waitFor(events, "complete");
            List<String> failures = new ArrayList<>();
            // Only fail events are kept, and exactly one is expected: the one for the image
            // missing from the archive.
            for (String event : events) {
                if (event.startsWith("fail")) {
                    failures.add(event);
                }
            }
            assertEquals(1, failures.size());
            // The second cue starts at 00:00:04.000, which is 4 s or 4,000,000 µs; endsWith allows
            // any path prefix placed before the file name.
            assertTrue(failures.get(0), failures.get(0).endsWith("sub2.png 4000000"));
        } finally {
            // Runs even when an assertion fails, so the controller is released and the temp
            // archive removed.
            controller.release();
            archive.delete();
        }
    }

    /**
     * Polls for up to ten seconds, sleeping 20 ms and then running queued main-looper tasks in
     * each round; the final assertion prints the event list if the event never came.
     */
    private static void waitFor(List<String> events, String event) throws InterruptedException {
        long deadline = System.currentTimeMillis() + 10_000;
        while (!events.contains(event) && System.currentTimeMillis() < deadline) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(events.toString(), events.contains(event));
    }
}
