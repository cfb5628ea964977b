/*
 * Checks that the subtitle async task reads WebVTT from a plain filesystem path and passes the one
 * parsed cue to onSuccess. A temp file holds the track, and the task is executed. The test then
 * runs the main looper every 20 ms for up to ten seconds, until one of the three listener methods
 * fills the shared result slot.
 */
package jp.melrovio.streaksplayer.subtitle;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.List;

import jp.melrovio.streaksplayer.model.STRWebvttCueInfo;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class SubtitleApiAsyncTaskTest {

    @Test
    public void readsAWebvttFileFromAPath() throws Exception {
        File file = File.createTempFile("sub", ".vtt");
        // The file holds the header, a blank line and one cue, written as UTF-8.
        Files.write(file.toPath(), "WEBVTT\n\n00:00:01.000 --> 00:00:02.000\nfrom a file\n".getBytes(StandardCharsets.UTF_8));
        try {
            final Object[] result = {null};
            new SubtitleApiAsyncTask(file.getPath(), new SubtitleApiAsyncTask.OnSubtitleAsyncListener() {
                @Override
                public void onSuccess(List<STRWebvttCueInfo> cues) {
                    result[0] = cues;
                }

                @Override
                public void onFail(Exception e) {
                    result[0] = e;
                }

                @Override
                public void onCancel() {
                    // A marker string makes a cancelled run end the wait, and it appears as the
                    // message when the instanceof assertion fails.
                    result[0] = "cancel";
                }
            }).execute();
            long deadline = System.currentTimeMillis() + 10_000;
            while (result[0] == null && System.currentTimeMillis() < deadline) {
                Thread.sleep(20);
                shadowOf(Looper.getMainLooper()).idle();
            }
            // Only a list passes; an exception or the cancel marker fails here, with its text
            // shown in the message.
            assertTrue(String.valueOf(result[0]), result[0] instanceof List);
            @SuppressWarnings("unchecked")
            List<STRWebvttCueInfo> cues = (List<STRWebvttCueInfo>) result[0];
            assertEquals(1, cues.size());
            assertEquals("from a file", cues.get(0).cue.text.toString());
        } finally {
            // The temp file is removed even when an assertion fails.
            file.delete();
        }
    }
}
