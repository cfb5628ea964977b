/*
 * Image subtitle view whose cue images come from entries of a local zip archive instead of
 * downloads. The constructor opens the archive, the loader factory swaps in a loader that decodes
 * entries on the shared executor, and clear closes the archive.
 */
package jp.melrovio.streaksplayer.subtitle.inner;

import android.graphics.Bitmap;
import android.net.Uri;
import android.view.ViewGroup;

import androidx.media3.common.util.Util;

import com.newrelic.agent.android.instrumentation.BitmapFactoryInstrumentation;

import java.io.InputStream;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Future;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

import jp.melrovio.streaksplayer.subtitle.ImageSubtitleListener;

public class ZipImageSubtitleView extends ImageSubtitleView {
    private ZipFile zipFile;

    public static final int DEFAULT_CODE = 0;

    public ZipImageSubtitleView(ViewGroup parentView, String path, int renderMode, ImageSubtitleListener listener) {
        super(parentView, renderMode, listener);

        // If opening fails, zipFile stays null; each later fetch then throws inside its task,
        // which is caught and yields no bitmap, so the loader retries and finally reports the
        // failure.
        try {
            this.zipFile = new ZipFile(path);
        } catch (Exception e) {}
    }

    @Override
    public void clear() {
        super.clear();

        if (this.zipFile != null) {
            try {
                this.zipFile.close();
            } catch (Exception e) {}
            this.zipFile = null;
        }
    }

    @Override
    protected CueImageLoader createLoader() {
        return new ZipCueImageLoader();
    }

    class ZipCueImageLoader extends CueImageLoader {

        ZipCueImageLoader() {
            super();
        }

        @Override
        Future fetchImage(String path, ExecutorService executor) {
            // zipFile is read when each fetch is submitted, so this works even though the loader
            // is created from the superclass constructor before this class's fields are set.
            return executor.submit(new ZipBitmapTask(zipFile, path));
        }
    }

    // Decodes the bitmap stored in the zip entry named by the last path segment
    static class ZipBitmapTask implements Callable {

        private final ZipFile zipFile;
        private final String entryPath;

        public ZipBitmapTask(ZipFile zipFile, String entryPath) {
            this.zipFile = zipFile;
            this.entryPath = entryPath;
        }

        @Override
        public Bitmap call() throws InterruptedException {
            Bitmap bitmap = null;
            InputStream inputStream = null;
            try {
                // The cue text is parsed as a URI and only its last segment names the entry; a
                // path ending in img/0001.png reads the entry 0001.png.
                Uri uri = Uri.parse(this.entryPath);
                String entryName = uri.getLastPathSegment();
                ZipEntry zipEntry = this.zipFile.getEntry(entryName);
                inputStream = this.zipFile.getInputStream(zipEntry);

                // Checked before and after decoding so a cancelled load stops early; this
                // exception is rethrown, while any other exception just leaves bitmap null.
                if (Thread.interrupted() == false) {
                    bitmap = BitmapFactoryInstrumentation.decodeStream(inputStream);
                } else {
                    throw new InterruptedException();
                }
            } catch (InterruptedException ex) {
                throw ex;
            } catch (Exception ex) {
                int code = DEFAULT_CODE;
                String errMsg = ex.getMessage();
            } finally {
                Util.closeQuietly(inputStream);
            }

            if (Thread.interrupted() == false) {
                return bitmap;
            } else {
                throw new InterruptedException();
            }
        }
    }
}
