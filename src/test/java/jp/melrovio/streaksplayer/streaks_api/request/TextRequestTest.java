/*
 * Checks that a text request retries once after a 503, trims the body before passing it to
 * onSuccess, and sends the configured User-Agent and client headers on the retry. The mock server
 * answers from a queue, so the first call gets the error and the second gets the body. TextRequest
 * is given the main looper, so the test keeps running that looper until either callback fires or
 * ten seconds pass.
 */
package jp.melrovio.streaksplayer.streaks_api.request;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import jp.melrovio.streaksplayer.streaks_api.settings.StreaksApiSettings;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class TextRequestTest {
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
    public void retriesAServerErrorAndHandsTheTrimmedBodyToTheCallback() throws Exception {
        // Queued responses are served in request order, so success needs a second request after
        // this 503.
        server.enqueue(new MockResponse().setResponseCode(503));
        server.enqueue(new MockResponse().setBody("\n a \n\nb\n"));
        final Object[] result = {null};
        final Exception[] failure = {null};

        new TextRequest(Looper.getMainLooper()).getModel(
                new StreaksApiSettings(server.url("/vmap.xml").toString(), "agent/1", "client-1"),
                new ApiRequest.RequestCallback() {
                    @Override
                    public void onFail(Exception e) {
                        failure[0] = e;
                    }

                    @Override
                    public void onSuccess(Object body) {
                        result[0] = body;
                    }
                });
        // The ten-second cap ends the loop if neither callback ever fires; the null checks below
        // then report the outcome.
        long deadline = System.currentTimeMillis() + 10000;
        while (result[0] == null && failure[0] == null && System.currentTimeMillis() < deadline) {
            // idleFor runs main-looper tasks due within the next 100 ms of looper time, so delayed
            // work posted there does not wait on real time; the sleep gives the network thread
            // time to progress.
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100));
            Thread.sleep(10);
        }

        assertNull(failure[0]);
        // Trimming turns "\n a \n\nb\n" into "a\n\nb": the leading newline and space and the
        // trailing newline go, while the inner blank line stays.
        assertEquals("a\n\nb", result[0]);
        assertEquals(2, server.getRequestCount());
        // The first recorded request is the one that got the 503, and it is discarded so the
        // header checks apply to the retry.
        server.takeRequest();
        RecordedRequest retried = server.takeRequest();
        assertEquals("agent/1", retried.getHeader("User-Agent"));
        assertEquals("client-1", retried.getHeader("X-Streaks-Client"));
    }
}
