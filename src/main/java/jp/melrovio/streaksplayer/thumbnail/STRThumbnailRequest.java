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

import jp.melrovio.streaksplayer.ext.datasource.StreaksDataSource;
import jp.melrovio.streaksplayer.ext.datasource.StreaksFileDataSource;
import jp.melrovio.streaksplayer.ext.datasource.StreaksHttpDataSourceFactory;
import jp.melrovio.streaksplayer.ext.source.LoadEventInfo;
import jp.melrovio.streaksplayer.ext.source.StreaksMediaLoadData;
import jp.melrovio.streaksplayer.ext.upstream.Loadable;
import jp.melrovio.streaksplayer.ext.upstream.StreaksLoadErrorContext;
import jp.melrovio.streaksplayer.ext.upstream.StreaksLoader;
import jp.melrovio.streaksplayer.model.STRThumbnailCue;
import jp.melrovio.streaksplayer.streaks_api.LoadErrorRetryPolicy;

/**
 * Fetches one thumbnail VTT over HTTP or from a file and parses it into cues. Every outcome
 * reaches the listener through the handler.
 */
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

    StreaksLoader loader;
    LoadErrorRetryPolicy errorHandlingPolicy;
    OnThumbnailAsyncListener listener;
    final String url;
    private final String userAgent;

    public STRThumbnailRequest(String url, String userAgent, OnThumbnailAsyncListener listener) {
        this.url = url;
        this.userAgent = userAgent;
        this.listener = listener;
        // Callbacks run on the creating thread's looper, or on the main looper when that thread
        // has none.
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

        // An empty URL fails through a post, never inline, so callers see the same ordering as for
        // a real load.
        if (url == null || TextUtils.isEmpty(url)) {
            if (handler != null && listener != null) {
                handler.post(() -> listener.onFail(new IllegalStateException("URLが指定されていません")));
            }
            return;
        }
        // A load already running on this instance is cancelled before the loader is replaced.
        cancel();
        loader = new StreaksLoader("Loader:ThumbnailRequest");
        errorHandlingPolicy = new LoadErrorRetryPolicy();
        StreaksDataSource dataSource;
        // Any URL beginning with "http", https included, uses the HTTP source with the user agent;
        // everything else is read as a file.
        if (url.startsWith("http")) {
            dataSource = new StreaksHttpDataSourceFactory.DataSourceConfigBuilder().setUserAgent(userAgent).build();
        } else {
            dataSource = new StreaksFileDataSource();
        }
        Loadable<List<STRThumbnailCue>> loadable = new Loadable<>(dataSource, Uri.parse(url), 10001, this);
        try {
            loader.startLoading(loadable, new StreaksLoader.LoadCallback<Loadable<List<STRThumbnailCue>>>() {

                @Override
                public void onLoadCompleted(Loadable<List<STRThumbnailCue>> loadable, long elapsedRealtimeMs, long loadDurationMs) {
                    // The loader is released before the result is posted, and the listener gets
                    // the cues on the handler thread.
                    loader.release();
                    handler.post(() -> {
                        if (listener != null) {
                            listener.onSuccess(loadable.getResult());
                        }
                    });
                }

                @Override
                public void onLoadCanceled(Loadable<List<STRThumbnailCue>> loadable, long elapsedRealtimeMs, long loadDurationMs, boolean released) {
                }

                @Override
                public StreaksLoader.LoadErrorAction onLoadError(Loadable<List<STRThumbnailCue>> loadable, long elapsedRealtimeMs, long loadDurationMs, IOException error, int errorCount) {
                    LoadEventInfo loadEventInfo = new LoadEventInfo(loadable.loadTaskId, loadable.dataSpec, loadable.uri(), loadable.responseHeaders(), elapsedRealtimeMs, loadDurationMs, loadable.bytesLoaded());
                    StreaksMediaLoadData mediaLoadData = new StreaksMediaLoadData(loadable.dataType);
                    StreaksLoadErrorContext.LoadErrorInfo loadErrorInfo = new StreaksLoadErrorContext.LoadErrorInfo(loadEventInfo, mediaLoadData, error, errorCount);
                    // TIME_UNSET from the policy means no retry; any other value retries after
                    // that delay.
                    long retryDelayMs = errorHandlingPolicy.getRetryDelayMs(loadErrorInfo);
                    boolean resetErrorCount = retryDelayMs == C.TIME_UNSET;
                    // Checks 100 ms later whether the loader holds a fatal error. Only then is it
                    // released and onFail posted, so errors that are retried stay silent.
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
                            ? StreaksLoader.DONT_RETRY
                            : StreaksLoader.createRetryAction(false, retryDelayMs);
                }
            }, errorHandlingPolicy.getMinRetryCount(10001));
        } catch (Exception e) {
            // A synchronous failure in startLoading is reported the same way, through a post.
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
        // Only a running load is cancelled, and only then is onCancel posted. A finished or
        // never-started request does nothing.
        if (loader != null && loader.isLoading()) {
            loader.cancelLoading();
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
            // The whole body is buffered before decoding, and the request URL is passed as
            // baseUrl. Any failure is wrapped in IOException so the loader handles it as a load
            // error.
            return decoder.decode(byteArray, buffer.limit(), true, url);
        } catch (Exception e) {
            throw new IOException("STRThumbnailCueのパースに失敗しました。", e);
        }
    }

    private byte[] readAllByte(InputStream inputStream) throws IOException {
        try {
            ByteArrayOutputStream bout = new ByteArrayOutputStream();
            try {
                int n;
                byte[] buffer = new byte[1024];
                // Reads in 1024-byte chunks until read() returns -1.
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
