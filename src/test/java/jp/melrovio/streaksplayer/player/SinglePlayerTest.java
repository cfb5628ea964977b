/*
 * Drives SinglePlayer, wrapping an ExoPlayer with TrackSelector2, against HLS playlists served by
 * a MockWebServer. The VOD playlist has one 2 s segment and ENDLIST. The live playlist has no
 * ENDLIST, starts at media sequence 7 and has a program date time; its three entries are all
 * served the same segment bytes. The tests check readiness, duration, the live flag, the advancing
 * position and the position expressed as UTC.
 */
package jp.melrovio.streaksplayer.player;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.net.Uri;
import android.os.Looper;

import androidx.media3.common.MediaItem;
import androidx.media3.common.Player;
import androidx.media3.datasource.DefaultHttpDataSource;
import androidx.media3.exoplayer.ExoPlayer;
import androidx.media3.exoplayer.hls.HlsMediaSource;
import androidx.media3.exoplayer.trackselection.AdaptiveTrackSelection;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.InputStream;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import jp.melrovio.streaksplayer.ext.trackselection.TrackSelector2;
import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;
import okio.Buffer;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class SinglePlayerTest {
    private static final String VOD = "#EXTM3U\n#EXT-X-VERSION:3\n#EXT-X-TARGETDURATION:2\n#EXT-X-MEDIA-SEQUENCE:0\n"
            + "#EXTINF:2.0,\nseg0.ts\n#EXT-X-ENDLIST\n";
    /**
     * With no ENDLIST the playlist is treated as live, and the program date time is the base of
     * the UTC position.
     */
    private static final String LIVE = "#EXTM3U\n#EXT-X-VERSION:3\n#EXT-X-TARGETDURATION:2\n#EXT-X-MEDIA-SEQUENCE:7\n"
            + "#EXT-X-PROGRAM-DATE-TIME:2026-01-01T00:00:00.000Z\n#EXTINF:2.0,\nseg0.ts\n"
            + "#EXTINF:2.0,\nseg0.ts\n#EXTINF:2.0,\nseg0.ts\n";

    private final MockWebServer server = new MockWebServer();
    private SinglePlayer player;

    @Before
    public void setUp() throws Exception {
        final byte[] segment;
        try (InputStream in = getClass().getResourceAsStream("/media/seg0.ts")) {
            segment = in.readAllBytes();
        }
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                // The suffix decides the answer: either playlist text, the segment bytes, or 404.
                String path = request.getPath();
                if (path.endsWith("vod.m3u8")) {
                    return new MockResponse().setBody(VOD);
                }
                if (path.endsWith("live.m3u8")) {
                    return new MockResponse().setBody(LIVE);
                }
                if (path.endsWith("seg0.ts")) {
                    return new MockResponse().setBody(new Buffer().write(segment));
                }
                return new MockResponse().setResponseCode(404);
            }
        });
        server.start();
    }

    @After
    public void tearDown() throws Exception {
        if (player != null) {
            player.release();
        }
        server.shutdown();
    }

    /**
     * The same TrackSelector2 is given to ExoPlayer and to SinglePlayer. The player runs on the
     * main looper that runUntil advances. The result is also stored in the field so that tearDown
     * releases it. prepare comes before setPlayWhenReady(true), which starts playback once the
     * player is ready.
     */
    private SinglePlayer start(String path) {
        Context context = RuntimeEnvironment.getApplication();
        TrackSelector2 trackSelector = new TrackSelector2(context, new AdaptiveTrackSelection.Factory());
        ExoPlayer exoPlayer = new ExoPlayer.Builder(context).setTrackSelector(trackSelector)
                .setLooper(Looper.getMainLooper()).build();
        player = new SinglePlayer(exoPlayer, trackSelector, null, null);
        player.setMediaSource(new HlsMediaSource.Factory(new DefaultHttpDataSource.Factory())
                .createMediaSource(MediaItem.fromUri(Uri.parse(server.url(path).toString()))), null);
        player.prepare();
        player.setPlayWhenReady(true);
        return player;
    }

    private static void runUntil(BooleanSupplier condition) throws InterruptedException {
        long deadline = System.currentTimeMillis() + 15000;
        while (!condition.getAsBoolean() && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            Thread.sleep(5);
        }
        assertTrue(condition.getAsBoolean());
    }

    @Test
    public void playsAnHlsStreamToReadyAndItsPositionAdvances() throws Exception {
        SinglePlayer singlePlayer = start("/media/vod.m3u8");

        runUntil(() -> singlePlayer.getVideoPlayer().getPlaybackState() == Player.STATE_READY);
        assertFalse(singlePlayer.isLive());
        // Duration of the single 2 s segment, within 50 ms.
        assertEquals(2000, singlePlayer.getDuration(), 50);
        assertTrue(singlePlayer.getPlayWhenReady());
        // The position must reach 500 ms on the clock that runUntil advances.
        runUntil(() -> singlePlayer.getCurrentPosition() >= 500);
        // The VOD playlist has no program date time, so its UTC position is 0.
        assertEquals(0, singlePlayer.getCurrentPositionAsUTC());
    }

    @Test
    public void aLivePlaylistWithProgramDateTimeIsLiveAndGivesTheUtcPosition() throws Exception {
        SinglePlayer singlePlayer = start("/media/live.m3u8");

        // Waits until the timeline has loaded and the player reports live.
        runUntil(() -> !singlePlayer.getVideoPlayer().getCurrentTimeline().isEmpty() && singlePlayer.isLive());
        long utcStart = 1767225600000L; // 2026-01-01T00:00:00Z
        long utc = singlePlayer.getCurrentPositionAsUTC();
        // The UTC position is the program date time in epoch milliseconds plus the content
        // position, e.g. a content position of 4000 gives utcStart + 4000.
        assertEquals(utcStart + singlePlayer.getContentPosition(), utc);
    }
}
