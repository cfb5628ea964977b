/*
 * Checks the text-subtitle controller across several WebVTT URLs. It reports each URL that fails
 * to onParseFailed and still signals onParseFinished. Afterwards its subtitle view shows only the
 * cues that cover the position passed to onProgress. The controller's view is read back as the
 * first child of the given layout, and shutdown must leave the layout empty.
 */
package jp.melrovio.streaksplayer.subtitle;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;
import android.widget.FrameLayout;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class TextSubtitleControllerTest {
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
    public void showsTheWebvttCuesOfThePositionAndReportsAFailedUrl() {
        server.enqueue(new MockResponse().setBody("WEBVTT\n\n"
                + "00:00:01.000 --> 00:00:02.500\nHello\n\n"
                + "00:00:04.000 --> 00:00:06.000\nWorld\n"));
        // Queued responses go out in the order requests arrive, so this 404 reaches whichever URL
        // is requested second; the test expects that to be the missing one.
        server.enqueue(new MockResponse().setResponseCode(404));
        String good = server.url("/sub.vtt").toString();
        String missing = server.url("/missing.vtt").toString();

        final boolean[] finished = {false};
        final List<String> failed = new ArrayList<>();
        FrameLayout videoView = new FrameLayout(RuntimeEnvironment.getApplication());
        TextSubtitleController controller = new TextSubtitleController(videoView, new OnSubtitleParseListener() {
            @Override
            public void onParseFinished() {
                finished[0] = true;
            }

            @Override
            public void onParseFailed(Exception e, String url) {
                failed.add(url);
            }
        });
        controller.setEnable(true);
        controller.makeTextSubtitle(new String[]{good, missing});
        long deadline = System.currentTimeMillis() + 10000;
        // The loop runs pending main-looper tasks until onParseFinished sets the flag or ten
        // seconds pass.
        while (!finished[0] && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(finished[0]);
        assertEquals(1, failed.size());
        assertEquals(missing, failed.get(0));

        // The controller is expected to have added its STRSubtitleView as the layout's first
        // child.
        STRSubtitleView view = (STRSubtitleView) videoView.getChildAt(0);
        // 1500 ms lies inside the first cue (1.0 to 2.5 s), so only Hello is shown.
        controller.onProgress(1500);
        assertEquals(1, view.getCues().size());
        assertEquals("Hello", view.getCues().get(0).text.toString());
        // 3000 ms falls in the gap between 2.5 s and 4.0 s, so no cue is shown.
        controller.onProgress(3000);
        assertTrue(view.getCues().isEmpty());
        // 5000 ms lies inside the second cue (4.0 to 6.0 s).
        controller.onProgress(5000);
        assertEquals("World", view.getCues().get(0).text.toString());

        // Shutdown has to remove the view it added, leaving no children.
        controller.shutdown();
        assertEquals(0, videoView.getChildCount());
    }
}
