/*
 * Downloads an image from a URL and decodes it into a Bitmap on an executor supplied by the
 * caller. execute runs an ImageDownloader on the executor and posts either the decoded bitmap or
 * the thrown exception to a Handler bound to the looper of the thread that built this object.
 * submit instead hands the caller a Future and does no posting. ImageDownloader opens the stream,
 * checks for interruption before and after decoding, and closes the stream whether or not decoding
 * succeeded.
 */
package jp.melrovio.streaksplayer.util;

import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;

import androidx.media3.common.util.Util;

import com.google.firebase.perf.network.FirebasePerfUrlConnection;
import com.newrelic.agent.android.instrumentation.BitmapFactoryInstrumentation;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Future;

public class DownloadImageTask {

    public final static String TAG = "DownloadImageTask";

    private final Handler handler;
    private final ExecutorService executor;

    public DownloadImageTask(ExecutorService executor) {
        this.executor = executor;
        // Callbacks later run on this constructing thread's looper, not on the executor thread
        // that did the download.
        this.handler = new Handler(Looper.myLooper());
    }

    public void execute(String imageUrl, Callback callback) {
        executor.execute(() -> {
            try {
                // The download runs synchronously on the executor thread; with a null callback the
                // work still happens but both result and error are discarded.
                Bitmap result = new ImageDownloader(imageUrl).call();
                if (callback != null) {
                    // Whatever call() returned is posted unchanged, including a null bitmap.
                    handler.post(() -> callback.onComplete(result));
                }
            } catch (Exception e) {
                if (callback != null) {
                    handler.post(() -> callback.onError(e));
                }
            }
        });
    }

    public Future<Bitmap> submit(String imageUrl) {
        // Cancelling the returned Future with interruption lets call() stop at one of its
        // Thread.interrupted checks.
        return executor.submit(new ImageDownloader(imageUrl));
    }

    public interface Callback {
        void onComplete(Bitmap result);

        void onError(Exception e);
    }

    public static class ImageDownloader implements Callable<Bitmap> {
        private String url = null;

        public ImageDownloader(String url) {
            this.url = url;
        }

        @Override
        public Bitmap call() throws IOException, InterruptedException {
            InputStream input = null;
            Bitmap bitmap = null;
            try {
                input = FirebasePerfUrlConnection.openStream(new URL(this.url));
                // Checking here skips decoding when the task was cancelled while the connection
                // opened; Thread.interrupted also clears the flag.
                if (Thread.interrupted()) {
                    throw new InterruptedException();
                }
                bitmap = BitmapFactoryInstrumentation.decodeStream(input);
            } catch (Exception e) {
                throw e;
            } finally {
                // Util.closeQuietly accepts null, which input still is when openStream threw, and
                // swallows close errors so they do not replace the original exception.
                Util.closeQuietly(input);
            }
            if (Thread.interrupted()) {
                throw new InterruptedException();
            }
            return bitmap;
        }
    }
}
