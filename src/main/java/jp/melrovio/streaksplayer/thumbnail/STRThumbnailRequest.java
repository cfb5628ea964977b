/*
 * Loads one thumbnail WebVTT file with a Media3 Loader and reports the decoded cues to one
 * listener. execute picks an HTTP or file data source and wraps it in a Loadable that uses this
 * object as the parser for the fetched stream. parse reads every byte and decodes them with
 * STRThumbnailvttDecoder. Success, failure and cancel are posted to a Handler on the creating
 * thread, and retries follow LoadErrorRetryPolicy.
 */
package jp.melrovio.streaksplayer.thumbnail;

import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import androidx.media3.common.C;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.util.List;

import androidx.media3.datasource.DataSource;
import androidx.media3.datasource.FileDataSource;
import jp.melrovio.streaksplayer.ext.datasource.StreaksHttpDataSourceFactory;
import androidx.media3.exoplayer.source.LoadEventInfo;
import androidx.media3.exoplayer.source.MediaLoadData;
import jp.melrovio.streaksplayer.ext.upstream.Loadable;
import androidx.media3.exoplayer.upstream.LoadErrorHandlingPolicy;
import androidx.media3.exoplayer.upstream.Loader;
import jp.melrovio.streaksplayer.model.STRThumbnailCue;
import jp.melrovio.streaksplayer.streaks_api.LoadErrorRetryPolicy;

public class STRThumbnailRequest implements Loadable.StreaksParser {

    public static final String TAG = "STRThumbnailRequest";

    public interface OnThumbnailAsyncListener {
        void onSuccess(List<STRThumbnailCue> result);

        /**
         * この生成処理がキャンセルされたときに呼ばれる。
         */
        void onCancel();

        void onFail(Exception e);
    }

    // 自分で使う処理用のHandler
    final Handler handler;

    Loader loader;
    LoadErrorRetryPolicy errorHandlingPolicy;
    OnThumbnailAsyncListener listener;
    final String url;
    private final String userAgent;

    /**
     * Uses the constructing thread's Looper, or the main Looper when that thread has none, as the
     * thread for every listener callback.
     */
    public STRThumbnailRequest(String url, String userAgent, OnThumbnailAsyncListener listener) {
        this.url = url;
        this.userAgent = userAgent;
        this.listener = listener;
        Looper looper = Looper.myLooper();
        if (looper == null) {
            looper = Looper.getMainLooper();
        }
        handler = new Handler(looper);
    }

    /**
     * 非同期処理を開始する。すでに開始されている処理はキャンセルされる
     */
    public void execute() {

        // A missing URL fails through a posted onFail rather than a throw, so the listener still
        // hears about it on its own thread.
        if (url == null || TextUtils.isEmpty(url)) {
            if (handler != null && listener != null) {
                handler.post(() -> listener.onFail(new IllegalStateException("URLが指定されていません")));
            }
            return;
        }
        // Releases a load still running from an earlier execute before a new Loader and retry
        // policy replace it.
        cancel();
        loader = new Loader("Loader:ThumbnailRequest");
        errorHandlingPolicy = new LoadErrorRetryPolicy();
        DataSource dataSource;
        // Any URL starting with "http", https included, uses the HTTP data source with the user
        // agent; anything else is read as a file.
        if (url.startsWith("http")) {
            dataSource = new StreaksHttpDataSourceFactory.DataSourceConfigBuilder().setUserAgent(userAgent).build();
        } else {
            dataSource = new FileDataSource();
        }
        // The same constant is passed as the Loadable's type and to the retry-count lookup below.
        Loadable loadable = new Loadable(dataSource, Uri.parse(url), 10001, this);
        try {
            loader.startLoading(loadable, new Loader.Callback<Loadable>() {

                @Override
                public void onLoadCompleted(Loadable loadable, long elapsedRealtimeMs, long loadDurationMs) {
                    // The Loader is released after one successful load, and the result is cast to
                    // a cue list on the handler thread.
                    loader.release();
                    handler.post(() -> {
                        if (listener != null) {
                            listener.onSuccess((List<STRThumbnailCue>) loadable.getResult());
                        }
                    });
                }

                @Override
                public void onLoadCanceled(Loadable loadable, long elapsedRealtimeMs, long loadDurationMs, boolean released) {
                }

                @Override
                public Loader.LoadErrorAction onLoadError(Loadable loadable, long elapsedRealtimeMs, long loadDurationMs, IOException error, int errorCount) {
                    // Rebuilds Media3 load event details so the retry policy can judge this error
                    // together with its count.
                    LoadEventInfo loadEventInfo = new LoadEventInfo(LoadEventInfo.getNewId(), loadable.dataSpec, loadable.getUri(), loadable.getResponseHeaders(), elapsedRealtimeMs, loadDurationMs, loadable.getBytesLoaded());
                    MediaLoadData mediaLoadData = new MediaLoadData(loadable.dataType);
                    LoadErrorHandlingPolicy.LoadErrorInfo loadErrorInfo = new LoadErrorHandlingPolicy.LoadErrorInfo(loadEventInfo, mediaLoadData, error, errorCount);
                    long retryDelayMs = errorHandlingPolicy.getRetryDelayMs(loadErrorInfo);
                    // True means the policy returned C.TIME_UNSET and gave up, which selects
                    // DONT_RETRY_FATAL. Otherwise a retry is scheduled after retryDelayMs, keeping
                    // the error count.
                    boolean resetErrorCount = retryDelayMs == C.TIME_UNSET;
                    // After 100 ms, any error that maybeThrowError reports ends the request: the
                    // Loader is released and onFail is posted.
                    handler.postDelayed(() -> {
                        try {
                            loader.maybeThrowError();
                        } catch (Exception e2) {
                            loader.release();
                            handler.post(() -> {
                                if (listener != null) {
                                    listener.onFail(e2);
                                }
                            });
                        }
                    }, 100);
                    return resetErrorCount
                            ? Loader.DONT_RETRY_FATAL
                            : Loader.createRetryAction(false, retryDelayMs);
                }
            }, errorHandlingPolicy.getMinimumLoadableRetryCount(10001));
        } catch (Exception e) {
            // A throw from startLoading takes the same release-and-onFail path.
            loader.release();
            handler.post(() -> {
                if (listener != null) {
                    listener.onFail(e);
                }
            });
        }
    }

    /**
     * 非同期処理を中止する
     */
    public void cancel() {
        // Only a load still running is released and reported via onCancel. A finished or unstarted
        // request is left alone.
        if (loader != null && loader.isLoading()) {
            loader.release();
            if (handler != null) {
                handler.post(() -> {
                    if (listener != null) {
                        listener.onCancel();
                    }
                });
            }
        }
    }

    @Override
    public List<STRThumbnailCue> parse(Uri uri, InputStream inputStream) throws IOException {
        try {
            byte[] byteArray = readAllByte(inputStream);
            final ByteBuffer buffer = ByteBuffer.wrap(byteArray);
            STRThumbnailvttDecoder decoder = new STRThumbnailvttDecoder();
            // The whole file is held in memory, and the request URL is passed to the decoder as
            // the base URL of the cues.
            return decoder.decode(byteArray, buffer.limit(), true, url);
        } catch (Exception e) {
            // Every exception, decoder errors included, becomes an IOException so the Loader
            // handles it as a load error.
            throw new IOException("STRThumbnailCueのパースに失敗しました。", e);
        }
    }

    private byte[] readAllByte(InputStream inputStream) throws IOException {
        try {
            ByteArrayOutputStream bout = new ByteArrayOutputStream();
            try {
                int n;
                byte[] buffer = new byte[1024];
                // Copies in 1024-byte chunks until read returns -1.
                while ((n = inputStream.read(buffer)) >= 0)
                    bout.write(buffer, 0, n);
            } finally {
                bout.close();
            }

            return bout.toByteArray();
        } catch (IOException e) {
            throw e;
        }
    }
}
