/*
 * Downloads every segment file listed by a DASH-style manifest, up to four at a time, and reports
 * progress and errors to listeners. download() fetches the manifest through the subclass's
 * getManifest, optionally narrows it to the chosen stream keys, asks getSegments for the segment
 * list and collapses it to distinct URIs. It builds one download task per URI and queues them in
 * waitingTasks, and loadDividedly moves tasks into execTasks. Each task's callback runs on the
 * main looper and calls finishLoad, which frees a slot and starts the next queued task. The
 * segment and byte counters stay at -1 until a download starts, and cancel or release clears both
 * task lists.
 */
package jp.melrovio.streaksplayer.download;

import android.content.Context;
import android.net.Uri;
import android.os.Looper;
import android.text.TextUtils;

import androidx.media3.common.StreamKey;
import androidx.media3.common.util.Util;
import androidx.media3.datasource.HttpDataSource;
import androidx.media3.datasource.cache.CacheWriter;
import androidx.media3.exoplayer.offline.FilterableManifest;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicLong;

import jp.melrovio.streaksplayer.LongResultDownloadTask;
import jp.melrovio.streaksplayer.download.enums.DownloadError;
import jp.melrovio.streaksplayer.download.interfaces.StreaksDownloadErrorListener;
import jp.melrovio.streaksplayer.ext.datasource.DataSource2;
import jp.melrovio.streaksplayer.ext.datasource.DataSpec;
import jp.melrovio.streaksplayer.ext.datasource.StreaksDefaultDataSource;
import jp.melrovio.streaksplayer.ext.offline.StreaksDownloader;
import jp.melrovio.streaksplayer.model.DashSkipOption;

/**
 * Subclasses parse the manifest, list its segments and supply the skip rules; this class owns the
 * queue, the concurrency limit and the counters.
 */
public abstract class STRDashSegmentDownloader<M extends FilterableManifest<M>> implements StreaksDownloader {
    private static final int BUFFER_SIZE_BYTES = 131072;

    /**
     * Orders segments by start time in microseconds, using the Comparable ordering.
     */
    protected static class Segment implements Comparable<Segment> {
        public final DataSpec dataSpec;
        public final long startTimeUs;

        public Segment(long startTimeUs, DataSpec dataSpec) {
            this.startTimeUs = startTimeUs;
            this.dataSpec = dataSpec;
        }

        @Override
        public int compareTo(Segment segment) {
            return Util.compareLong(this.startTimeUs, segment.startTimeUs);
        }
    }

    /**
     * Adds up bytes from CacheWriter progress callbacks and segment completions, then forwards the
     * totals with a percentage.
     */
    private static final class ProgressNotifier implements CacheWriter.ProgressListener {
        private long bytesDownloaded;
        private final long contentLength;
        private final StreaksDownloader.DownloadProgressListener progressListener;
        private int segmentsDownloaded;
        private final int totalSegments;

        public ProgressNotifier(StreaksDownloader.DownloadProgressListener downloadProgressListener, long contentLength, int totalSegments, long bytesDownloaded, int segmentsDownloaded) {
            this.progressListener = downloadProgressListener;
            this.contentLength = contentLength;
            this.totalSegments = totalSegments;
            this.bytesDownloaded = bytesDownloaded;
            this.segmentsDownloaded = segmentsDownloaded;
        }

        /**
         * Uses bytes when the content length is known and segment counts otherwise; with length
         * -1, 8 total segments and 2 done it returns 25, and with no segments it returns -1.
         */
        private float getPercentDownloaded() {
            long j = this.contentLength;
            if (j == -1 || j == 0) {
                int i = this.totalSegments;
                if (i == 0) {
                    return -1.0f;
                }
                return (this.segmentsDownloaded * 100.0f) / i;
            }
            return (this.bytesDownloaded * 100.0f) / j;
        }

        @Override
        public void onProgress(long requestLength, long bytesAlreadyCached, long newBytesCached) {
            // Only newly cached bytes are added, so bytes that were already cached are not counted
            // twice.
            this.bytesDownloaded += newBytesCached;
            this.progressListener.onProgress(this.contentLength, this.bytesDownloaded, getPercentDownloaded());
        }

        public void onSegmentDownloaded() {
            this.segmentsDownloaded++;
            this.progressListener.onProgress(this.contentLength, this.bytesDownloaded, getPercentDownloaded());
        }
    }

    /**
     * Used only to fetch the manifest and the segment list; each segment download builds its own
     * HTTP source.
     */
    private final DataSource2 dataSource;
    private final ArrayList<StreamKey> streamKeys;
    private String userAgent;
    String TAG = "STRDashSegmentDownloader";
    /**
     * Set by cancel and cleared at the start of download; it is checked before queueing so that a
     * cancel during the manifest fetch leaves nothing queued.
     */
    private final AtomicBoolean isCanceled;
    /**
     * Tasks waiting for a free slot; guarded by synchronized(this) together with execTasks.
     */
    private final List<STRDownloadTask<?>> waitingTasks = new ArrayList();
    /**
     * Tasks that have been started; they are kept so clearTask can cancel them.
     */
    private final List<STRDownloadTask<?>> execTasks = new ArrayList();
    private static final String DOWNLOAD_TAG = "DOWNLOAD_TAG";
    /**
     * Maximum number of segment tasks running at the same time.
     */
    private static final int LOAD_MAX = 4;
    private final DataSpec manifestDataSpec;
    private ProgressNotifier progressNotifier;
    private StreaksDownloadErrorListener mDownloadErrorListener;
    private StreaksDownloader.DownloadProgressListener mListener;
    boolean isManifestDownload = false;
    boolean isDownloading = false;
    /**
     * -1 means no download has started; download() replaces it with a new counter at 0.
     */
    volatile AtomicInteger downloadedSegments;
    /**
     * Number of tasks started and not yet finished; loadDividedly adds to it and finishLoad takes
     * from it.
     */
    private volatile AtomicInteger loadingTaskCount = new AtomicInteger(0);
    volatile AtomicLong downloadedBytes;
    /**
     * Number of distinct segment URIs, or -1 before a download.
     */
    private volatile int totalSegments;

    /**
     * Keeps its own copy of the stream keys, and a null list becomes an empty list, which means no
     * filtering.
     */
    public STRDashSegmentDownloader(Context context, String userAgent, Uri manifestUri, List<StreamKey> streamKeys) {
        this.manifestDataSpec = getCompressibleDataSpec(manifestUri);
        this.streamKeys = streamKeys == null ? new ArrayList<>() : new ArrayList<>(streamKeys);
        this.dataSource = new StreaksDefaultDataSource(context, userAgent, true);
        this.isCanceled = new AtomicBoolean();
        this.userAgent = userAgent;
        resetCounters();
    }

    /**
     * Returns true only when a skip option exists, skipping is enabled, error codes are set, the
     * URL is one of the subclass's last segment URLs and the response code is in the list; e.g.
     * codes {404} with a 404 on a last segment gives true.
     */
    final boolean checkSkipOption(String url, int responseCode) {
        DashSkipOption skipOption;
        if (url != null && (skipOption = getSkipOption()) != null && skipOption.isSkipWhenLastFail && skipOption.skipErrorCode != null && getLastSegmentUrls().contains(url)) {
            for (int i : skipOption.skipErrorCode) {
                if (i == responseCode) {
                    return true;
                }
            }
            return false;
        }
        return false;
    }

    /**
     * Cancels every queued and running task and empties both lists, so a new download() starts
     * without tasks from an earlier run.
     */
    private void clearTask() {
        synchronized (this) {
            if (!this.waitingTasks.isEmpty() || !this.execTasks.isEmpty()) {
                for (STRDownloadTask<?> task : this.waitingTasks) {
                    if (task == null) {
                        continue;
                    } else {
                        task.cancel();
                    }
                }
                this.waitingTasks.clear();
                for (STRDownloadTask<?> task : this.execTasks) {
                    if (task == null) {
                        continue;
                    } else {
                        task.cancel();
                    }
                }
                this.execTasks.clear();
            }
        }
    }

    /**
     * Called once from each task callback, whether it succeeded or failed, so each finished task
     * frees exactly one slot for the queue.
     */
    final void finishLoad() {
        this.loadingTaskCount.decrementAndGet();
        loadDividedly();
    }

    /**
     * Builds a spec for the whole resource: position 0, length -1, no cache key and flag value 1.
     */
    protected static DataSpec getCompressibleDataSpec(Uri uri) {
        return new DataSpec.Builder().setUri(uri).setPosition(0L).setLength(-1L).setKey((String) null).setFlags(1).build();
    }

    /**
     * URLs whose failure with a configured code is allowed; read by checkSkipOption.
     */
    protected abstract List<String> getLastSegmentUrls();

    protected abstract M getManifest(DataSource2 dataSource, DataSpec dataSpec) throws IOException;

    /**
     * Works from segment counts only: 3 of 8 gives 37.5, no segments gives 100, and before a
     * download (-1) it gives NaN.
     */
    private float getDownloadPercentage() {
        int contentLength = this.totalSegments;
        int count = this.downloadedSegments.get();
        if (contentLength == -1 || count == -1) {
            return Float.NaN;
        }
        if (contentLength == 0) {
            return 100.0f;
        }
        return (count * 100.0f) / contentLength;
    }

    /**
     * download() always passes false for the boolean.
     */
    protected abstract List<Segment> getSegments(DataSource2 dataSource, M m, boolean z) throws IOException;

    protected abstract DashSkipOption getSkipOption();

    /**
     * The count is read before taking the lock, so the limit is checked again only through min;
     * with 1 running and 10 waiting, it starts 3 tasks.
     */
    private void loadDividedly() {
        int count = this.loadingTaskCount.get();
        if (LOAD_MAX <= count) {
            return;
        }
        synchronized (this) {
            int min = Math.min(this.waitingTasks.size(), LOAD_MAX - count);
            for (int i = 0; i < min; i++) {
                STRDownloadTask<?> task = this.waitingTasks.remove(0);
                if (task != null) {
                    this.loadingTaskCount.incrementAndGet();
                    task.exec();
                    this.execTasks.add(task);
                }
            }
        }
    }

    /**
     * Returns null for an empty URL, and download() drops it; callbacks are delivered on the main
     * looper.
     */
    private LongResultDownloadTask makeTask(final String str) {
        if (TextUtils.isEmpty(str)) {
            return null;
        }
        return new LongResultDownloadTask(Looper.getMainLooper(), Uri.parse(str), null, this.userAgent, new STRDownloadTask.Callback<Long>() {
            @Override
            public void onFail(Exception e) {
                if (e instanceof HttpDataSource.InvalidResponseCodeException) {
                    HttpDataSource.InvalidResponseCodeException invalidResponseCodeException = (HttpDataSource.InvalidResponseCodeException) e;
                    // A failure on one of the last segments with a configured error code is counted as done
                    if (STRDashSegmentDownloader.this.checkSkipOption(str, invalidResponseCodeException.responseCode)) {
                        String tag = STRDashSegmentDownloader.this.TAG;
                        // A skipped segment counts as done but adds no bytes, so progress can
                        // still reach 100%.
                        downloadedSegments.incrementAndGet();
                        notifyListener();
                        finishLoad();
                        return;
                    }
                }
                // Any other failure goes to the error listener with an empty asset id, and the
                // queue keeps moving.
                notifyExceptionListener(new STRDownloadException(DownloadError.ERROR_DOWNLOAD_FAILURE, e.toString(), ""));
                finishLoad();
            }

            @Override
            public void onSuccess(Long l) {
                // The task's Long result is added as the segment's byte count.
                downloadedBytes.addAndGet(l.longValue());
                downloadedSegments.incrementAndGet();
                notifyListener();
                finishLoad();
            }
        });
    }

    /**
     * Reports -1 as the content length because only the segment count is known.
     */
    final void notifyListener() {
        StreaksDownloader.DownloadProgressListener downloadProgressListener = this.mListener;
        if (downloadProgressListener != null) {
            downloadProgressListener.onProgress(-1L, this.downloadedBytes.get(), getDownloadPercentage());
        }
    }

    /**
     * Sets the counters to -1, the state that getDownloadPercentage reports as NaN.
     */
    private void resetCounters() {
        this.totalSegments = -1;
        this.downloadedSegments = new AtomicInteger(-1);
        this.downloadedBytes = new AtomicLong(-1L);
    }

    public final void remove() {
    }

    @Override
    public void cancel() {
        // The flag is set before release so that a download() still fetching the manifest stops
        // before it queues tasks.
        this.isCanceled.set(true);
        release();
    }

    @Override
    public final void download(StreaksDownloader.DownloadProgressListener listener) throws IOException {
        clearTask();
        this.isCanceled.set(false);
        this.mListener = listener;
        FilterableManifest filterableManifestCopy = getManifest(this.dataSource, this.manifestDataSpec);
        // An empty key list keeps every stream in the manifest.
        if (!this.streamKeys.isEmpty()) {
            filterableManifestCopy = (FilterableManifest) filterableManifestCopy.copy(this.streamKeys);
        }
        List<Segment> list = getSegments(this.dataSource, (M) filterableManifestCopy, false);
        int length = list.size();
        // Deduplicates by URI, so 10 segments that share 4 files give 4 tasks and totalSegments 4.
        Set<String> remoteFiles = new HashSet<>();
        for (int count = 0; count < length; count++) {
            remoteFiles.add(list.get(count).dataSpec.uri.toString());
        }
        this.totalSegments = remoteFiles.size();
        // New counters at 0 replace the -1 markers only after the segment list is known.
        this.downloadedSegments = new AtomicInteger(0);
        this.downloadedBytes = new AtomicLong(0L);
        Iterator<String> iterator = remoteFiles.iterator();
        List<STRDownloadTask<?>> list2 = new ArrayList<>();
        while (iterator.hasNext()) {
            STRDownloadTask<Long> task = makeTask(iterator.next());
            if (task != null) {
                list2.add(task);
            }
        }
        synchronized (this) {
            if (this.isCanceled.get()) {
                return;
            }
            this.waitingTasks.addAll(list2);
        }
        // Starts up to LOAD_MAX tasks; those tasks then pull the rest from the queue as they
        // finish.
        loadDividedly();
        this.progressNotifier = null;
        if (listener != null) {
            this.progressNotifier = new ProgressNotifier(listener, -1L, length, 0L, 0);
        }
    }

    /**
     * Errors are dropped when no listener is set.
     */
    protected void notifyExceptionListener(Exception e) {
        StreaksDownloadErrorListener downloadErrorListener = this.mDownloadErrorListener;
        if (downloadErrorListener != null) {
            downloadErrorListener.onError(e);
        }
    }

    @Override
    public void release() {
        clearTask();
        this.mListener = null;
        this.mDownloadErrorListener = null;
    }

    @Override
    public void setDownloadErrorListener(StreaksDownloadErrorListener downloadErrorListener) {
        this.mDownloadErrorListener = downloadErrorListener;
    }
}
