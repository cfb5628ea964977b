/*
 * Checks the zip-backed image subtitle view on its own. It is given a subtitle whose one cue names
 * sub1.png from 1 to 3 s. Once the position enters that cue, the view loads the image from a local
 * archive and reports bufferingComplete with no imageLoadFail. It then shows a cue carrying a
 * bitmap on its caption view, and shows nothing once the position passes the cue's end. Events go
 * into a synchronized list that waitFor polls while running the main looper.
 */
package jp.melrovio.streaksplayer.subtitle.inner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;
import android.util.Base64;
import android.widget.FrameLayout;

import androidx.media3.common.text.Cue;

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

import jp.melrovio.streaksplayer.model.STRWebvttCueInfo;
import jp.melrovio.streaksplayer.subtitle.ImageSubtitleListener;
import jp.melrovio.streaksplayer.subtitle.STRWebvttSubtitle;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ImageSubtitleViewTest {
    /** A 1x1 PNG. */
    private static final String PNG = "iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAYAAAAfFcSJAAAADUlEQVR42mP8z8DwHwAFBQIAX8jx0gAAAABJRU5ErkJggg==";

    @Test
    public void loadsTheImagesOfTheWindowFromTheArchiveAndShowsTheCueOfThePosition() throws Exception {
        // The archive holds only sub1.png, so the one cue can be served and no failure is
        // expected.
        File archive = File.createTempFile("subs", ".zip");
        try (ZipOutputStream zip = new ZipOutputStream(new FileOutputStream(archive))) {
            zip.putNextEntry(new ZipEntry("sub1.png"));
            zip.write(Base64.decode(PNG, Base64.DEFAULT));
            zip.closeEntry();
        }
        ImageSubtitleView view = null;
        try {
            final List<String> events = Collections.synchronizedList(new ArrayList<String>());
            FrameLayout parent = new FrameLayout(RuntimeEnvironment.getApplication());
            view = new ZipImageSubtitleView(parent, archive.getPath(), 0, new ImageSubtitleListener() {
                @Override
                public void startBuffering(boolean complete) {
                    events.add("start");
                }

                @Override
                public void bufferingComplete() {
                    events.add("complete");
                }

                @Override
                public void imageLoadFail(String path, long startTimeUs) {
                    events.add("fail " + path);
                }
            });
            view.updateSize(640, 360);
            // The cue text is the image file name, and its times are in microseconds: 1,000,000 to
            // 3,000,000, that is 1 to 3 s.
            STRWebvttCueInfo parsed = new STRWebvttCueInfo(new Cue.Builder().setText("sub1.png").build(), 1_000_000L, 3_000_000L);
            List<STRWebvttCueInfo> cues = new ArrayList<>();
            cues.add(BitmapCueInfo.create(parsed, "https://localhost/subs/list.vtt", null));
            // The completion callback adds a setup marker, and waiting for it ensures setSubtitle
            // has finished before any time update.
            view.setSubtitle(new STRWebvttSubtitle(cues), () -> events.add("setup"));
            waitFor(events, "setup");

            // 1500 ms lies inside the cue, which the test relies on to start loading its image.
            view.updateTime(1500);
            waitFor(events, "complete");
            // The image is in the archive, so no fail event may appear.
            assertTrue(events.toString(), !events.toString().contains("fail"));

            // A second update after loading has finished, followed by running the looper, lets the
            // view post the now-loaded cue to captionView.
            view.updateTime(1600);
            shadowOf(Looper.getMainLooper()).idle();
            List<Cue> shown = view.captionView.getCues();
            // Exactly one cue is shown, and it carries a bitmap rather than text.
            assertEquals(1, shown.size());
            assertNotNull(shown.get(0).bitmap);

            // Past the cue's end nothing is shown.
            view.updateTime(3500);
            // The looper is run so the cleared cue list reaches captionView before the check.
            shadowOf(Looper.getMainLooper()).idle();
            assertTrue(view.captionView.getCues().isEmpty());
        } finally {
            // The view is null only when its constructor threw, and release is skipped in that
            // case.
            if (view != null) {
                view.release();
            }
            archive.delete();
        }
    }

    private static void waitFor(List<String> events, String event) throws InterruptedException {
        long deadline = System.currentTimeMillis() + 10_000;
        while (!events.contains(event) && System.currentTimeMillis() < deadline) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(events.toString(), events.contains(event));
    }
}
