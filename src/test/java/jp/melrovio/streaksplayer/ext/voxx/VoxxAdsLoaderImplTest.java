/*
 * Checks that ad library 1 of the playback controller plays the stub server's VMAP pre-roll ahead
 * of the content and that the ad's tracking beacons reach the server. setUp starts a fresh stub
 * server with its default data for each test. The test builds a controller, registers a listener
 * that collects ad events and ad errors, sets the media and ad parameters, then calls prepare and
 * play. runUntil pumps the main looper until each expected state is reached, and tearDown releases
 * the controller before it stops the server.
 */
package jp.melrovio.streaksplayer.ext.voxx;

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

import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;

import jp.melrovio.streaksplayer.enums.DeliveryMethod;
import jp.melrovio.streaksplayer.imaad.STRAdLoadException;
import jp.melrovio.streaksplayer.model.STRAd;
import jp.melrovio.streaksplayer.model.STRMedia;
import jp.melrovio.streaksplayer.model.STRSource;
import jp.melrovio.streaksplayer.player.AdParams;
import jp.melrovio.streaksplayer.player.PlayerParams;
import jp.melrovio.streaksplayer.player.STRPlayBackController;
import jp.melrovio.streaksplayer.player.STRPlayerListener;
import jp.melrovio.streaksplayer.widget.STRAdLayout;
import stubserver.StubServer;

/**
 * The app's ad setting (ad library 1): the VMAP pre-roll of the stub server plays through the own
 * ad SDK before the content, and its tracking beacons reach the server.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class VoxxAdsLoaderImplTest {
    /**
     * Read by the test for its base URL and for the beacons it recorded, which beacon() scans.
     */
    private StubServer server;
    /**
     * Stays null until the test builds it, so tearDown guards the release for a test that fails
     * before that point.
     */
    private STRPlayBackController controller;

    @Before
    public void setUp() throws Exception {
        server = StubServer.start(0, StubServer.defaultDataDir());
    }

    @After
    public void tearDown() {
        if (controller != null) {
            controller.release();
        }
        server.stop();
    }

    /**
     * Polls the condition, advancing Robolectric's main looper by 20 ms and sleeping 5 ms per
     * round so that background loading can progress. After 30 s of wall time it stops polling and
     * asserts the condition, so a state that never arrives fails the test instead of hanging it.
     */
    private static void runUntil(BooleanSupplier condition) throws InterruptedException {
        long deadline = System.currentTimeMillis() + 30000;
        while (!condition.getAsBoolean() && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            Thread.sleep(5);
        }
        assertTrue(condition.getAsBoolean());
    }

    /**
     * True if any beacon the server logged under "ads" has a path ending in "/track/" plus the
     * event, e.g. "start" matches a path ending "/track/start" but not one ending
     * "/track/firstQuartile".
     */
    private boolean beacon(String event) {
        for (Map<String, Object> b : server.beacons("ads")) {
            if (String.valueOf(b.get("path")).endsWith("/track/" + event)) {
                return true;
            }
        }
        return false;
    }

    @Test
    public void vmapPreRollPlaysThroughTheAdSdkBeforeTheContent() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        controller = new STRPlayBackController.Builder(app).build();
        final List<STRAd.STRAdEventType> adEvents = Collections.synchronizedList(new ArrayList<>());
        final List<STRAdLoadException> adErrors = new ArrayList<>();
        controller.addPlayerListener(new STRPlayerListener() {
            @Override
            public void onAdEvent(STRAd ad) {
                adEvents.add(ad.getEventType());
            }

            @Override
            public void onAdError(STRAdLoadException exception) {
                adErrors.add(exception);
            }
        });
        // The library type is set to 1 both here and on the AdParams below.
        controller.createPlayer(new PlayerParams().adLibraryType(1));
        ArrayList<STRSource> sources = new ArrayList<>();
        sources.add(new STRSource(server.baseUrl() + "media/drama-ep1/video.m3u8", DeliveryMethod.HLS));
        controller.setMedia(new STRMedia.Builder().sources(sources).build());
        // needAdEventCallback(true) is what makes onAdEvent fire, and every later wait on adEvents
        // depends on it.
        controller.setAdParams(new AdParams()
                .adLibraryType(1)
                .adUri(server.baseUrl() + "ads/vmap?cid=drama-ep1&refid=ep1")
                .adLayout(new STRAdLayout(app))
                .needAdEventCallback(true));
        controller.prepare();
        controller.play();

        // STARTED arrives first, and at that moment the controller must report that an ad, not the
        // content, is playing.
        runUntil(() -> adEvents.contains(STRAd.STRAdEventType.STARTED));
        assertTrue(controller.isPlayingAd());
        runUntil(() -> adEvents.contains(STRAd.STRAdEventType.CONTENT_RESUME_REQUESTED));
        // The content counts as running only when it plays, no ad is playing and its position has
        // moved past 0.
        runUntil(() -> controller.isPlaying() && !controller.isPlayingAd() && controller.getCurrentMsPosition() > 0);

        // Checks the order of events: the content pause request comes before the ad start, and the
        // ad start comes before its completion.
        assertTrue(adEvents.indexOf(STRAd.STRAdEventType.CONTENT_PAUSE_REQUESTED) < adEvents.indexOf(STRAd.STRAdEventType.STARTED));
        assertTrue(adEvents.indexOf(STRAd.STRAdEventType.STARTED) < adEvents.indexOf(STRAd.STRAdEventType.COMPLETED));
        assertTrue(adErrors.isEmpty());
        // The beacons can land after the content has resumed, so they are waited for rather than
        // checked at once; all six from impression to complete must appear.
        runUntil(() -> beacon("impression") && beacon("start") && beacon("firstQuartile") && beacon("midpoint")
                && beacon("thirdQuartile") && beacon("complete"));
        // The ad was never paused, so no pause beacon may have been sent.
        assertFalse(beacon("pause"));
    }
}
