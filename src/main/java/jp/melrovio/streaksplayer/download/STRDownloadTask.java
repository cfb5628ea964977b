/*
 * Downloads one URI into one local file and reports the outcome to a Callback on a chosen looper.
 * The constructor builds an HTTP source with stats, a GET spec and a loader, and picks the target
 * file: either the given file or the URI's path segments placed under the offline storage path.
 * exec() reports an existing file as a success at once, and otherwise starts the loader on the
 * handler thread. The loader runs load(), which copies the stream into the file. The loader's
 * completion, cancel and error callbacks release it and post success or failure through the
 * handler. Subclasses turn the finished file into a result through getResult.
 */
package jp.melrovio.streaksplayer.download;

import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import androidx.media3.common.util.Util;

import java.io.BufferedOutputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.List;
import java.util.Objects;

import jp.melrovio.streaksplayer.ext.datasource.DataSourceInputStream;
import jp.melrovio.streaksplayer.ext.datasource.DataSpec;
import jp.melrovio.streaksplayer.ext.datasource.StreaksHttpDataSource;
import jp.melrovio.streaksplayer.ext.datasource.StreaksHttpDataSourceFactory;
import jp.melrovio.streaksplayer.ext.datasource.StreaksStatsDataSource;
import jp.melrovio.streaksplayer.ext.source.LoadEventInfo;
import jp.melrovio.streaksplayer.ext.source.StreaksMediaLoadData;
import jp.melrovio.streaksplayer.ext.upstream.StreaksLoadErrorContext;
import jp.melrovio.streaksplayer.ext.upstream.StreaksLoader;
import jp.melrovio.streaksplayer.streaks_api.LoadErrorRetryPolicy;
import jp.melrovio.streaksplayer.util.STRUtil;

/**
 * The task is both the loadable and its own load callback, so each loader event comes back to the
 * same instance.
 */
public abstract class STRDownloadTask<T> implements StreaksLoader.Loadable, StreaksLoader.LoadCallback {
    public static final String TAG = "STRDownloadTask";
    private Callback<T> callback;
    protected File downloadedFile;
    protected LoadErrorRetryPolicy errorHandlingPolicy;
    protected final StreaksStatsDataSource dataSource;
    protected final StreaksHttpDataSource httpDataSource;
    protected final DataSpec dataSpec;
    protected final Handler handler;
    private final StreaksLoader loader;
    /**
     * Id used for this task's load event records.
     */
    public final long loadTaskId;
    /**
     * Read by the copy loop in load() and by the delayed error check, so a cancel stops both.
     */
    protected volatile boolean loadCanceled;
    public final int type = 10001;
    protected final Uri uri;

    public interface Callback<T> {
        void onFail(Exception exc);

        void onSuccess(T t);
    }

    /**
     * A null looper means the main looper; connect and read timeouts are 10 s, and the retry
     * policy is built with 2.
     */
    public STRDownloadTask(Looper looper, Uri uri, File file, String str, Callback<T> callback) {
        this.loadTaskId = LoadEventInfo.generateId();
        this.uri = uri;
        Looper looperSelfLooper = looper == null ? (Looper) Objects.requireNonNull(Looper.getMainLooper()) : looper;
        this.handler = new Handler(looperSelfLooper);
        this.errorHandlingPolicy = new LoadErrorRetryPolicy(2);
        this.callback = callback;
        StreaksHttpDataSourceFactory.DataSourceConfigBuilder configBuilder = new StreaksHttpDataSourceFactory.DataSourceConfigBuilder();
        configBuilder.setUserAgent(str);
        configBuilder.setConnectTimeoutMs(10000);
        configBuilder.setReadTimeoutMs(10000);
        StreaksHttpDataSource streaksHttpDataSourceBuild = configBuilder.build();
        this.httpDataSource = streaksHttpDataSourceBuild;
        this.dataSource = new StreaksStatsDataSource(streaksHttpDataSourceBuild);
        DataSpec.Builder builder = new DataSpec.Builder();
        builder.setUri(uri);
        builder.setHttpMethod(1);
        this.dataSpec = builder.build();
        this.loader = new StreaksLoader("Loader:" + this.dataSpec.uri);
        // A file given by the caller is used as is, without the directory check.
        if (file != null) {
            this.downloadedFile = file;
            return;
        }
        List<String> pathSegments = uri.getPathSegments();
        if (pathSegments == null) {
            return;
        }
        // The URI's path segments are joined under the offline path, so a URI with path
        // /a/b/seg.m4s maps to <base>/a/b/seg.m4s.
        File baseDir = new File(STROfflinePlaybackManager.getInstance().getPath(), "");
        File segmentFile = new File(STROfflinePlaybackManager.getInstance().getPath(), STRUtil.join(pathSegments));
        // If the joined path leaves the base directory, downloadedFile stays null and exec()
        // fails.
        if (isWithinDirectory(baseDir, segmentFile)) {
            this.downloadedFile = segmentFile;
        }
    }

    /**
     * Canonical paths resolve ".." and links before the compare, and the added separator stops
     * "/x/off" from matching "/x/offline2"; an I/O error counts as outside.
     */
    private static boolean isWithinDirectory(File baseDir, File file) {
        try {
            String base = baseDir.getCanonicalPath();
            String path = file.getCanonicalPath();
            String prefix = base.endsWith(File.separator) ? base : base + File.separator;
            return path.startsWith(prefix);
        } catch (IOException e) {
            return false;
        }
    }

    /**
     * Delivers the failure on the handler's looper; with no callback, nothing is posted.
     */
    private void postFail(final Exception e) {
        Handler handler = this.handler;
        if (handler == null || this.callback == null) {
            return;
        }
        handler.post(new Runnable() {
            @Override
            public void run() {
                callback.onFail(e);
            }
        });
    }

    private void postSuccess(final T t) {
        Handler handler = this.handler;
        if (handler == null || this.callback == null) {
            return;
        }
        handler.post(new Runnable() {
            @Override
            public void run() {
                callback.onSuccess(t);
            }
        });
    }

    /**
     * Does nothing unless a load is in progress.
     */
    public void cancel() {
        if (!this.loader.isLoading()) {
            return;
        }
        this.loader.cancelLoading();
    }

    @Override
    public void cancelLoad() {
        this.loadCanceled = true;
    }

    protected abstract T getResult();

    /**
     * Returns at once if a load is already running, so repeated calls do not start a second load.
     */
    public void exec() {
        if (this.loader.isLoading()) {
            return;
        }
        if (this.downloadedFile == null) {
            postFail(new IllegalArgumentException("URLの形式からファイル名が得られません。uri:" + this.uri));
            return;
        }
        // An existing file counts as already downloaded and is reported without any network
        // request.
        if (this.downloadedFile.exists()) {
            postSuccess(getResult());
        } else {
            this.handler.post(new Runnable() {
                @Override
                public void run() {
                    // Starts the load on the handler thread, passing the policy's minimum retry
                    // count.
                    loader.startLoading(STRDownloadTask.this, STRDownloadTask.this, errorHandlingPolicy.getMinRetryCount(10001));
                }
            });
        }
    }

    @Override
    public void load() throws IOException {
        // Resets the byte counter so that each attempt, retries included, reports only its own
        // bytes.
        this.dataSource.resetBytesRead();
        DataSourceInputStream dataSourceInputStream = new DataSourceInputStream(this.dataSource, this.dataSpec);
        DataOutputStream dataOutputStream = null;
        try {
            dataSourceInputStream.open();
            dataOutputStream = new DataOutputStream(new BufferedOutputStream(new FileOutputStream(this.downloadedFile)));
            // Copies in chunks of 4096 bytes.
            byte[] bArr = new byte[4096];
            while (true) {
                int i = dataSourceInputStream.read(bArr);
                // Cancelling stops the copy at the next chunk; the partial file is then deleted.
                if (-1 == i || this.loadCanceled) {
                    break;
                } else {
                    dataOutputStream.write(bArr, 0, i);
                }
            }
        } finally {
            Util.closeQuietly(dataSourceInputStream);
            Util.closeQuietly(dataOutputStream);
            // The partial file is deleted only if the output stream was opened, because the file
            // exists only after that.
            if (this.loadCanceled && dataOutputStream != null) {
                this.downloadedFile.delete();
            }
        }
    }

    @Override
    public void onLoadCanceled(StreaksLoader.Loadable loadable, long elapsedRealtimeMs, long loadDurationMs, boolean released) {
        onLoadCanceled((STRDownloadTask) loadable, elapsedRealtimeMs, loadDurationMs, released);
    }

    @Override
    public void onLoadCompleted(StreaksLoader.Loadable loadable, long elapsedRealtimeMs, long loadDurationMs) {
        onLoadCompleted((STRDownloadTask) loadable, elapsedRealtimeMs, loadDurationMs);
    }

    @Override
    public StreaksLoader.LoadErrorAction onLoadError(StreaksLoader.Loadable loadable, long elapsedRealtimeMs, long loadDurationMs, IOException error, int errorCount) {
        return onLoadError((STRDownloadTask) loadable, elapsedRealtimeMs, loadDurationMs, error, errorCount);
    }

    /**
     * Releases the loader and posts no callback on cancel.
     */
    public void onLoadCanceled(STRDownloadTask task, long elapsedRealtimeMs, long loadDurationMs, boolean released) {
        this.loader.release();
    }

    /**
     * Releases the loader, then posts the subclass result as a success.
     */
    public void onLoadCompleted(STRDownloadTask task, long elapsedRealtimeMs, long loadDurationMs) {
        this.loader.release();
        postSuccess(getResult());
    }

    /**
     * Deletes the partial file so that a retry starts clean and a later exec() does not take it as
     * complete. It builds a LoadErrorInfo to get a retry delay from the policy, and it schedules a
     * check 100 ms later that reports any fatal loader error through postFail.
     */
    public StreaksLoader.LoadErrorAction onLoadError(final STRDownloadTask loadable, long elapsedRealtimeMs, long loadDurationMs, IOException error, int errorCount) {
        File file = this.downloadedFile;
        if (file != null && file.delete()) {
            this.downloadedFile.getPath();
        }
        LoadEventInfo loadEventInfo = new LoadEventInfo(loadable.loadTaskId, loadable.dataSpec, loadable.uri, loadable.dataSource.getResponseHeaders(), elapsedRealtimeMs, loadDurationMs, loadable.dataSource.getBytesRead());
        StreaksMediaLoadData stCastMediaLoadData = new StreaksMediaLoadData(this.type);
        StreaksLoadErrorContext.LoadErrorInfo loadErrorInfo = new StreaksLoadErrorContext.LoadErrorInfo(loadEventInfo, stCastMediaLoadData, error, errorCount);
        long retryDelay = this.errorHandlingPolicy.getRetryDelay(loadErrorInfo);
        // The policy returns this exact value when no more retries should be made.
        boolean z = retryDelay == -9223372036854775807L;
        this.handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (loadCanceled) {
                    return;
                }
                try {
                    // Throws only if the loader holds a fatal error; if a retry is still pending,
                    // nothing is reported.
                    loader.maybeThrowError();
                } catch (Exception e) {
                    e.toString();
                    loader.release();
                    postFail(e);
                }
            }
        }, 100L);
        Objects.toString(loadable.dataSpec.uri);
        Objects.toString(error);
        if (z) {
            return StreaksLoader.DONT_RETRY;
        }
        // Otherwise the loader retries after the delay, and the error count does not reset.
        return StreaksLoader.createRetryAction(false, retryDelay);
    }
}
