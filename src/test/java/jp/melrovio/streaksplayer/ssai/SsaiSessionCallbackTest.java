/*
 * Checks that the SSAI session callback does three things when a session arrives. It hands the
 * listener the tracking URL, appends the session query to the source's video URL, and completes
 * even when the listener releases the controller from inside the callback. The controller's fields
 * are wired by hand and the callback is registered with the poller. The test then calls
 * onListLoaded directly, so no polling takes place.
 */
package jp.melrovio.streaksplayer.ssai;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Application;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.Collections;

import jp.melrovio.streaksplayer.enums.DeliveryMethod;
import jp.melrovio.streaksplayer.model.STRMedia;
import jp.melrovio.streaksplayer.model.STRSource;
import jp.melrovio.streaksplayer.ssai.api.session.SsaiSessionResponse;
import jp.melrovio.streaksplayer.streaks_api.SsaiSessionPoller;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class SsaiSessionCallbackTest {

    @Test
    public void theListenerMayReleaseTheControllerOnceTheSessionArrives() {
        SsaiController controller = new SsaiController();
        controller.source = new STRSource("http://localhost/video.m3u8", DeliveryMethod.HLS);
        controller.media = new STRMedia(controller.source);
        controller.sessionClient = new SsaiSessionPoller();
        SsaiSessionCallback callback = new SsaiSessionCallback(controller);
        controller.sessionClient.addCallback(callback);
        final String[] reported = {null};
        // Releasing from inside the listener is the case under test: the callback must run to the
        // end although release leaves sessionClient null, as the last assertion shows.
        controller.setListener((media, url, expiresIn) -> {
            reported[0] = url;
            controller.release();
        });
        SsaiSessionResponse session = new SsaiSessionResponse();
        session.query = "session=s1";
        session.trackingUrl = "http://localhost/tracking";
        session.expiresIn = 60;

        // A one-element list stands for the poller's result, so this single session is the one
        // applied.
        callback.onListLoaded(Collections.singletonList(session));

        assertEquals("http://localhost/tracking", reported[0]);
        // The expected URL is the source URL, then '?', then the session query: video.m3u8 plus
        // ?session=s1.
        assertEquals("http://localhost/video.m3u8?session=s1", controller.source.getVideoUrl());
        assertNull(controller.sessionClient);
    }
}
