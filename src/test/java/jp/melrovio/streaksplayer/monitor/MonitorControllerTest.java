/*
 * Checks the event sequence the playback monitor sends to a MonitorEventListener. Two tests go
 * through MonitorController with an ExoPlayer on the main looper (monitoring stopped and started
 * again, throughput in the stop). The others drive a SinglePlayerMonitor directly with notify
 * calls (join sent once, seek end, pause followed by resume). The shared listener writes event
 * names to events and keeps the parameters of each stop in stops. tearDown releases the
 * controller, the monitor and the player in that order.
 */
package jp.melrovio.streaksplayer.monitor;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.content.Context;
import android.os.Looper;

import androidx.media3.exoplayer.ExoPlayer;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import jp.melrovio.streaksplayer.enums.DeliveryMethod;
import jp.melrovio.streaksplayer.model.STRMetrics;
import jp.melrovio.streaksplayer.model.STRSource;
import jp.melrovio.streaksplayer.player.SinglePlayer;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class MonitorControllerTest {
    private final Context context = RuntimeEnvironment.getApplication();
    /**
     * The adapter does nothing with the source it is given.
     */
    private final MonitorLoader.MonitorInfoAdapter adapter = source -> { };
    private final List<String> events = new ArrayList<>();
    private final List<Map<String, Object>> stops = new ArrayList<>();
    /**
     * onStop is the only callback that keeps its parameters, because the throughput check reads
     * them.
     */
    private final MonitorLoader.MonitorEventListener listener = new MonitorLoader.MonitorEventListener() {
        @Override
        public void onInit(Map<String, Object> params) {
            events.add("init");
        }

        @Override
        public void onStart(Map<String, Object> params) {
            events.add("start");
        }

        @Override
        public void onJoin(Map<String, Object> params) {
            events.add("join");
        }

        @Override
        public void onView(Map<String, Object> params) {
            events.add("view");
        }

        @Override
        public void onPause(Map<String, Object> params) {
            events.add("pause");
        }

        @Override
        public void onResume(Map<String, Object> params) {
            events.add("resume");
        }

        @Override
        public void onSeekEnd(Map<String, Object> params) {
            events.add("seekEnd");
        }

        @Override
        public void onStop(Map<String, Object> params) {
            stops.add(params);
        }
    };
    private ExoPlayer exoPlayer;
    private MonitorController controller;
    private Monitor monitor;

    /**
     * Each test creates only some of these objects, so each release is guarded.
     */
    @After
    public void tearDown() {
        if (controller != null) {
            controller.release();
        }
        if (monitor != null) {
            monitor.release();
        }
        if (exoPlayer != null) {
            exoPlayer.release();
        }
    }

    private static STRSource source(String url) {
        STRSource source = new STRSource(url, DeliveryMethod.HLS);
        // Every source in these tests carries the same STRMetrics.
        source.setMetrics(new STRMetrics("monitor.example", null, 0, 10, 0));
        return source;
    }

    private MonitorController attachedController() {
        // The player is bound to the main looper; SinglePlayer wraps it with null for its other
        // three arguments.
        exoPlayer = new ExoPlayer.Builder(context).setLooper(Looper.getMainLooper()).build();
        controller = new MonitorController(context, adapter, "key");
        controller.addEventListener(listener);
        controller.attachPlayer(new SinglePlayer(exoPlayer, null, null, null));
        return controller;
    }

    /**
     * A monitor with a source whose "init" was sent, as the controller leaves it on a new media.
     */
    private Monitor monitorWithSource() {
        monitor = new SinglePlayerMonitor(context, adapter, "key");
        monitor.addListener(listener);
        monitor.setSource(source("https://media.example/a.m3u8"), false);
        return monitor;
    }

    @Test
    public void stopMonitoringSilencesTheMonitorUntilStartMonitoring() {
        // As the player screen does on pause and resume (pauseMonitor, restartMonitor).
        MonitorController controller = attachedController();
        controller.stopMonitoring();
        controller.onCurrentMediaSet(source("https://media.example/a.m3u8"));
        // While monitoring is stopped, a new media produces no event at all, not even init.
        assertEquals(new ArrayList<String>(), events);

        controller.startMonitoring();
        controller.onCurrentMediaSet(source("https://media.example/b.m3u8"));
        // Once monitoring is started again, the next media sends init and start.
        assertEquals(Arrays.asList("init", "start"), events);
    }

    @Test
    public void aSecondViewOfTheSessionSendsNoSecondJoin() {
        Monitor monitor = monitorWithSource();
        monitor.requestStart();
        // The player reports a view each time it turns ready and playing until join was sent.
        monitor.notifyView();
        // This second view adds nothing: join and view appear once each.
        monitor.notifyView();
        assertEquals(Arrays.asList("init", "start", "join", "view"), events);
    }

    @Test
    public void aSeekAfterStartIsReported() {
        Monitor monitor = monitorWithSource();
        monitor.requestStart();
        monitor.notifyView();
        // Only the end of the seek is reported; neither onSeekStarted nor notifySeeking adds an
        // event.
        monitor.onSeekStarted(0, 5000);
        monitor.notifySeeking();
        monitor.notifySeeked();
        assertEquals(Arrays.asList("init", "start", "join", "view", "seekEnd"), events);
    }

    @Test
    public void aPauseIsFollowedByItsResume() {
        Monitor monitor = monitorWithSource();
        monitor.requestStart();
        monitor.notifyView();
        monitor.notifyPause();
        monitor.notifyResume();
        assertEquals(Arrays.asList("init", "start", "join", "view", "pause", "resume"), events);
    }

    @Test
    public void theStopReportsTheBytesTransferredAsThroughput() {
        MonitorController controller = attachedController();
        controller.onCurrentMediaSet(source("https://media.example/a.m3u8"));
        // Pings resume when monitoring starts again after a pause of the screen.
        controller.stopMonitoring();
        controller.startMonitoring();
        // The second argument, 150000, is what comes back as the throughput in the stop
        // parameters, as a long.
        controller.onBandwidthSample(200, 150000, 6000000);
        // Releasing the controller sends exactly one stop.
        controller.release();
        assertEquals(1, stops.size());
        assertEquals(150000L, stops.get(0).get("throughput"));
    }
}
