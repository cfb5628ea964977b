/*
 * Downloads an HLS stream for offline playback by fetching the manifest, choosing one video
 * variant plus at most one audio and one subtitle rendition, and turning the subclass-supplied
 * segment list into download tasks. download() queues a master-playlist rewrite task first, then
 * key and playlist tasks, then deduplicated media tasks. loadDividedly() starts them in small
 * batches, and each task callback calls finishLoad() to free a slot and start the next batch. The
 * task lists are guarded by synchronizing on the instance, progress uses atomic counters, and the
 * first AES key body is persisted once through checkRequestCount(). cancel() and release() cancel
 * every queued and running task.
 */
package jp.melrovio.streaksplayer.download;

import android.content.Context;
import android.graphics.Point;
import android.net.Uri;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Pair;

import androidx.media3.common.C;
import androidx.media3.common.StreamKey;
import androidx.media3.common.util.Util;
import androidx.media3.datasource.cache.CacheWriter;
import androidx.media3.exoplayer.offline.FilterableManifest;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicLong;

import jp.melrovio.streaksplayer.LongResultDownloadTask;
import jp.melrovio.streaksplayer.download.db.STRKeyData;
import jp.melrovio.streaksplayer.download.db.STRMediaData;
import jp.melrovio.streaksplayer.download.enums.DownloadError;
import jp.melrovio.streaksplayer.download.enums.LicenseType;
import jp.melrovio.streaksplayer.download.interfaces.StreaksDownloadErrorListener;
import jp.melrovio.streaksplayer.ext.common.Format;
import jp.melrovio.streaksplayer.ext.datasource.DataSource2;
import jp.melrovio.streaksplayer.ext.datasource.DataSourceInputStream;
import jp.melrovio.streaksplayer.ext.datasource.DataSpec;
import jp.melrovio.streaksplayer.ext.datasource.StreaksDefaultDataSource;
import jp.melrovio.streaksplayer.ext.hls.playlist.HlsMasterPlaylist;
import jp.melrovio.streaksplayer.ext.offline.StreaksDownloader;

/**
 * Downloads an HLS stream from a given location.
 * <p>
 * {@link #selectTracks(HlsMasterPlaylist, TrackSelectParams)} is used to select tracks to download.
 */
public abstract class STRHlsSegmentDownloader<M extends FilterableManifest<M>> implements StreaksDownloader {

    /**
     * Concurrency ceiling read by loadDividedly(): it starts only as many queued tasks as the gap
     * between loadingTaskCount and this value.
     */
    private static final int LOAD_MAX = 4;

    static String TAG = "STRHlsSegmentDownloader";
    /**
     * Tasks queued by download() in start order, consumed from the head by loadDividedly(). This
     * list and execTasks are only read or changed inside synchronized(this) blocks.
     */
    private final List<STRDownloadTask<?>> waitingTasks = new ArrayList<>();
    /**
     * Tasks already started, kept so clearTask() can cancel them. Entries are not removed when a
     * task finishes; they stay until clearTask() empties the list.
     */
    private final List<STRDownloadTask<?>> execTasks = new ArrayList<>();

    /**
     * If a dimension (i.e. width or height) of a video is greater or equal to this fraction of the
     * corresponding viewport dimension, then the video is considered as filling the viewport (in that
     * dimension).
     */
    private static final float FRACTION_TO_CONSIDER_FULLSCREEN = 0.98f;
    private static final int BUFFER_SIZE_BYTES = 128 * 1024;
    private static final String LINE_SEPARATOR = System.getProperty("line.separator");

    /**
     * Stores parameters used to select tracks to download.
     */
    public static class TrackSelectParams {

        public final String preferredAudioLanguage;
        public final String preferredTextLanguage;
        /**
         * Upper limits checked in selectVideoVariantFromFilteredValue; a variant whose width or
         * height is unset passes that dimension's check.
         */
        public final int maxVideoWidth;
        public final int maxVideoHeight;
        /**
         * Lower size bounds; 0 (the builder default) lets every variant pass.
         */
        public final int minVideoWidth;
        public final int minVideoHeight;
        public final int maxVideoBitrate;
        public final int maxAudioChannelCount;
        public final int maxAudioBitrate;
        /**
         * When true, both video selection and AudioTrackScore rank a lower known bitrate above a
         * higher one before other tie-breaks.
         */
        public final boolean forceLowestBitrate;
        /**
         * When true, AudioTrackScore ranks fewer channels above more before the default-flag and
         * locale checks.
         */
        public final boolean forceLowestChannelCount;
        public final boolean forceHighestBitrate;
        public final boolean forceHighestChannelCount;
        /**
         * Viewport used to drop variants larger than needed; Integer.MAX_VALUE in either dimension
         * disables that filtering.
         */
        public final int viewportWidth;
        public final int viewportHeight;

        /**
         * Stores every value as given with no checks; defaults and validation live in
         * TrackSelectParamsBuilder.
         */
        public TrackSelectParams(String preferredAudioLanguage, String preferredTextLanguage, int maxVideoWidth, int maxVideoHeight, int minVideoWidth, int minVideoHeight, int maxVideoBitrate, int maxAudioChannelCount, int maxAudioBitrate, boolean forceLowestBitrate, boolean forceLowestChannelCount, boolean forceHighestBitrate, boolean forceHighestChannelCount, int viewportWidth, int viewportHeight) {
            this.preferredAudioLanguage = preferredAudioLanguage;
            this.preferredTextLanguage = preferredTextLanguage;
            this.maxVideoWidth = maxVideoWidth;
            this.maxVideoHeight = maxVideoHeight;
            this.minVideoWidth = minVideoWidth;
            this.minVideoHeight = minVideoHeight;
            this.maxVideoBitrate = maxVideoBitrate;
            this.maxAudioChannelCount = maxAudioChannelCount;
            this.maxAudioBitrate = maxAudioBitrate;
            this.forceLowestBitrate = forceLowestBitrate;
            this.forceLowestChannelCount = forceLowestChannelCount;
            this.forceHighestBitrate = forceHighestBitrate;
            this.forceHighestChannelCount = forceHighestChannelCount;
            this.viewportWidth = viewportWidth;
            this.viewportHeight = viewportHeight;
        }

        @Override
        public String toString() {
            return "TrackSelectParams{" +
                    "preferredAudioLanguage='" + preferredAudioLanguage + '\'' +
                    ", preferredTextLanguage='" + preferredTextLanguage + '\'' +
                    ", maxVideoWidth=" + maxVideoWidth +
                    ", maxVideoHeight=" + maxVideoHeight +
                    ", minVideoWidth=" + minVideoWidth +
                    ", minVideoHeight=" + minVideoHeight +
                    ", maxVideoBitrate=" + maxVideoBitrate +
                    ", maxAudioChannelCount=" + maxAudioChannelCount +
                    ", maxAudioBitrate=" + maxAudioBitrate +
                    ", forceLowestBitrate=" + forceLowestBitrate +
                    ", forceLowestChannelCount=" + forceLowestChannelCount +
                    ", forceHighestBitrate=" + forceHighestBitrate +
                    ", forceHighestChannelCount=" + forceHighestChannelCount +
                    ", viewportWidth=" + viewportWidth +
                    ", viewportHeight=" + viewportHeight +
                    '}';
        }
    }

    /**
     * Builds TrackSelectParams instances.
     */
    public static class TrackSelectParamsBuilder {
        /**
         * Fields are public and mutable, so assigning them directly skips the flag side effects
         * the setter methods apply.
         */
        public String preferredAudioLanguage;
        public String preferredTextLanguage;
        /**
         * Integer.MAX_VALUE means no upper limit, and the minimums of 0 mean no lower bound.
         */
        public int maxVideoWidth = Integer.MAX_VALUE;
        public int maxVideoHeight = Integer.MAX_VALUE;
        public int minVideoWidth = 0;
        public int minVideoHeight = 0;
        public int maxVideoBitrate = Integer.MAX_VALUE;
        public int maxAudioChannelCount = Integer.MAX_VALUE;
        public int maxAudioBitrate = Integer.MAX_VALUE;
        /**
         * Both force-lowest flags start true, so with no setters called the lowest-bitrate video
         * and audio and the fewest-channel audio are chosen. maxVideoSize, maxVideoBitrate,
         * maxAudioBitrate and forceHighestBitrate clear the bitrate flag; maxAudioChannelCount and
         * forceHighestChannelCount clear the channel flag.
         */
        public boolean forceLowestBitrate = true;
        public boolean forceLowestChannelCount = true;
        public boolean forceHighestBitrate;
        public boolean forceHighestChannelCount;

        /**
         * Stays Integer.MAX_VALUE when no context is given, which makes
         * getViewportFilteredTrackIndices keep every variant.
         */
        public int viewportWidth = Integer.MAX_VALUE;
        public int viewportHeight = Integer.MAX_VALUE;


        /**
         * A non-null context replaces the viewport defaults with the current display mode size
         * from Util.getCurrentDisplayModeSize.
         */
        public TrackSelectParamsBuilder(Context context) {
            if (null != context) {
                Point displaySize = Util.getCurrentDisplayModeSize(context);
                viewportWidth = displaySize.x;
                viewportHeight = displaySize.y;
            }
        }

        /**
         * Builds a TrackSelectParams instance.
         * @return the track selection definition.
         */
        public TrackSelectParams build() {
            return new TrackSelectParams(preferredAudioLanguage, preferredTextLanguage, maxVideoWidth, maxVideoHeight, minVideoWidth, minVideoHeight, maxVideoBitrate, maxAudioChannelCount, maxAudioBitrate, forceLowestBitrate, forceLowestChannelCount, forceHighestBitrate, forceHighestChannelCount, viewportWidth, viewportHeight);
        }

        /**
         * See {@link TrackSelectParams#preferredAudioLanguage}.
         * @param preferredAudioLanguage preferred audio language
         * @return TrackSelectParamsBuilder
         */
        public TrackSelectParamsBuilder preferredAudioLanguage(String preferredAudioLanguage) {
            this.preferredAudioLanguage = preferredAudioLanguage;
            return this;
        }

        /**
         * See {@link TrackSelectParams#preferredTextLanguage}.
         * @param preferredTextLanguage preferred subtitle language
         * @return TrackSelectParamsBuilder
         */
        public TrackSelectParamsBuilder preferredTextLanguage(String preferredTextLanguage) {
            this.preferredTextLanguage = preferredTextLanguage;
            return this;
        }

        /**
         * See {@link TrackSelectParams#maxVideoWidth} and {@link TrackSelectParams#maxVideoHeight}.
         * @param maxVideoWidth max video width
         * @param maxVideoHeight max video height
         * @return TrackSelectParamsBuilder
         */
        public TrackSelectParamsBuilder maxVideoSize(int maxVideoWidth, int maxVideoHeight) {
            if (0 < maxVideoWidth && 0 < maxVideoHeight) {
                this.maxVideoWidth = maxVideoWidth;
                this.maxVideoHeight = maxVideoHeight;
                forceLowestBitrate = false;
            }
            return this;
        }

        /**
         * See {@link TrackSelectParams#minVideoWidth} and {@link TrackSelectParams#minVideoHeight}.
         * @param minVideoWidth min video width
         * @param minVideoHeight min video height
         * @return TrackSelectParamsBuilder
         */
        public TrackSelectParamsBuilder minVideoSize(int minVideoWidth, int minVideoHeight) {
            if (0 < minVideoWidth && 0 < minVideoHeight) {
                this.minVideoWidth = minVideoWidth;
                this.minVideoHeight = minVideoHeight;
            }
            return this;
        }

        /**
         * See {@link TrackSelectParams#maxVideoBitrate}.
         * @param maxVideoBitrate max video bitrate
         * @return TrackSelectParamsBuilder
         */
        public TrackSelectParamsBuilder maxVideoBitrate(int maxVideoBitrate) {
            if (0 < maxVideoBitrate) {
                this.maxVideoBitrate = maxVideoBitrate;
                forceLowestBitrate = false;
            }
            return this;
        }

        /**
         * See {@link TrackSelectParams#maxAudioChannelCount}.
         * @param maxAudioChannelCount max audio channel count
         * @return TrackSelectParamsBuilder
         */
        public TrackSelectParamsBuilder maxAudioChannelCount(int maxAudioChannelCount) {
            if (0 < maxAudioChannelCount) {
                this.maxAudioChannelCount = maxAudioChannelCount;
                forceLowestChannelCount = false;
            }
            return this;
        }

        /**
         * See {@link TrackSelectParams#maxAudioBitrate}.
         * @param maxAudioBitrate max audio bitrate
         * @return TrackSelectParamsBuilder
         */
        public TrackSelectParamsBuilder maxAudioBitrate(int maxAudioBitrate) {
            if (0 < maxAudioBitrate) {
                this.maxAudioBitrate = maxAudioBitrate;
                forceLowestBitrate = false;
            }
            return this;
        }

        /**
         * See {@link TrackSelectParams#forceLowestBitrate}.
         * @param forceLowestBitrate flag to force lowest bitrate variant selection
         * @return TrackSelectParamsBuilder
         */
        public TrackSelectParamsBuilder forceLowestBitrate(boolean forceLowestBitrate) {
            this.forceLowestBitrate = forceLowestBitrate;
            if(this.forceLowestBitrate) {
                maxVideoBitrate = -1;
            }
            return this;
        }

        /**
         * See {@link TrackSelectParams#forceHighestBitrate}.
         * @param forceHighestBitrate flag to force highest bitrate variant selection
         * @return TrackSelectParamsBuilder
         */
        public TrackSelectParamsBuilder forceHighestBitrate(boolean forceHighestBitrate) {
            this.forceHighestBitrate = forceHighestBitrate;
            if(this.forceHighestBitrate) {
                maxVideoBitrate = Integer.MAX_VALUE;
                maxAudioBitrate = Integer.MAX_VALUE;
                forceLowestBitrate = false;
            }
            return this;
        }

        /**
         * See {@link TrackSelectParams#forceLowestChannelCount}.
         * @param forceLowestChannelCount flag to force lowest channel count variant selection
         * @return TrackSelectParamsBuilder
         */
        public TrackSelectParamsBuilder forceLowestChannelCount(boolean forceLowestChannelCount) {
            this.forceLowestChannelCount = forceLowestChannelCount;
            return this;
        }

        /**
         * See {@link TrackSelectParams#forceHighestChannelCount}.
         * @param forceHighestChannelCount flag to force highest channel count variant selection
         * @return TrackSelectParamsBuilder
         */
        public TrackSelectParamsBuilder forceHighestChannelCount(boolean forceHighestChannelCount) {
            this.forceHighestChannelCount = forceHighestChannelCount;
            if(this.forceHighestChannelCount) {
                maxAudioChannelCount = Integer.MAX_VALUE;
                forceLowestChannelCount = false;
            }
            return this;
        }

        /**
         * See {@link TrackSelectParams#viewportWidth} and {@link TrackSelectParams#viewportHeight}.
         * @param viewportWidth viewport width
         * @param viewportHeight viewport height
         * @return TrackSelectParamsBuilder
         */
        public TrackSelectParamsBuilder viewportSize(int viewportWidth, int viewportHeight) {
            this.viewportWidth = viewportWidth;
            this.viewportHeight = viewportHeight;
            return this;
        }
    }

    /**
     * One download unit returned by getSegments. makeTask routes KEY to a key task, PLAYLIST to a
     * playlist rewrite task, and every other type value to a plain media download.
     */
    protected static class Segment implements Comparable<Segment> {

        public @interface SegmentType { }

        public final static int KEY = 1;
        public final static int PLAYLIST = 2;
        public final static int MEDIA = 3;

        /**
         * Start time in microseconds; it is the only field compareTo looks at.
         */
        public final long startTimeUs;
        public final DataSpec dataSpec;
        /**
         * Defaults to MEDIA; subclasses set KEY or PLAYLIST after construction.
         */
        public int type;
        /**
         * Name under the offline storage path; when null or empty, makeTask passes a null file to
         * the task.
         */
        public String localFileName;

        public Segment(long startTimeUs, DataSpec dataSpec) {
            this.type = MEDIA;
            this.startTimeUs = startTimeUs;
            this.dataSpec = dataSpec;
        }

        /**
         * Orders by start time alone, so two segments with equal start times compare equal
         * whatever their type.
         */
        @Override
        public int compareTo(Segment other) {
            return Util.compareLong(startTimeUs, other.startTimeUs);
        }
    }

    /**
     * Turns byte or segment progress into a percentage and forwards it with the running byte count
     * to the listener.
     */
    private static final class ProgressNotifier implements CacheWriter.ProgressListener {

        private final DownloadProgressListener progressListener;

        /**
         * Length of the whole content; C.LENGTH_UNSET or 0 makes the percentage fall back to
         * segment counts.
         */
        private final long contentLength;
        private final int totalSegments;

        private long bytesDownloaded;
        private int segmentsDownloaded;

        public ProgressNotifier(DownloadProgressListener progressListener, long contentLength, int totalSegments, long bytesDownloaded, int segmentsDownloaded) {
            this.progressListener = progressListener;
            this.contentLength = contentLength;
            this.totalSegments = totalSegments;
            this.bytesDownloaded = bytesDownloaded;
            this.segmentsDownloaded = segmentsDownloaded;
        }

        /**
         * Prefers bytes over segments. Example: contentLength unset, totalSegments 40 and
         * segmentsDownloaded 10 give 10 * 100 / 40 = 25.0. With neither total known it returns -1.
         */
        private float getPercentDownloaded() {
            if (contentLength != C.LENGTH_UNSET && contentLength != 0) {
                return (bytesDownloaded * 100f) / contentLength;
            } else if (totalSegments != 0) {
                return (segmentsDownloaded * 100f) / totalSegments;
            }
            return C.LENGTH_UNSET;
        }


        /**
         * newBytesCached is a delta, so it is added to the running total before notifying.
         */
        @Override
        public void onProgress(long requestLength, long bytesCached, long newBytesCached) {
            bytesDownloaded += newBytesCached;
            progressListener.onProgress(contentLength, bytesDownloaded, getPercentDownloaded());
        }

        /**
         * Counts one more completed segment and reports the recomputed percentage.
         */
        public void onSegmentDownloaded() {
            segmentsDownloaded++;
            progressListener.onProgress(contentLength, bytesDownloaded, getPercentDownloaded());
        }
    }

    /**
     * Set by download() and cleared by release(); notifyListener copies it into a local first so a
     * concurrent clear cannot cause a null call.
     */
    private DownloadProgressListener mListener;

    /** The manifest url. */
    private Uri mManifestUrl;

    /** The DataSpec of the manifest. */
    private final DataSpec manifestDataSpec;

    /** Mutable key ArrayList */
    protected final ArrayList<StreamKey> streamKeys;

    /**
     * Set by cancel() and reset at the start of download(); download() checks it just before
     * publishing its tasks so a cancel during manifest parsing leaves nothing queued.
     */
    private final AtomicBoolean isCanceled;
    private final DataSource2 dataSource;
    private final Context context;
    /**
     * Number of tasks counted toward progress, or C.LENGTH_UNSET before download() has counted
     * them, which makes getDownloadPercentage return NaN.
     */
    private volatile int totalSegments;
    /**
     * Replaced with a fresh counter by resetCounters() and download() instead of being reset in
     * place.
     */
    private volatile AtomicInteger downloadedSegments;
    /**
     * Running sum of key body lengths and the sizes reported by playlist and media tasks.
     */
    volatile AtomicLong downloadedBytes;

    private final TrackSelectParams trackSelectParams;
    private String userAgent;
    private StreaksDownloadErrorListener mDownloadErrorListener;

    /**
     * Created empty only when the manifest is a master playlist; the manifest task's variables are
     * merged into it, and the same map object is handed to every playlist task. For a
     * media-playlist manifest it stays null and playlist tasks get null.
     */
    Map<String, String> masterVariableDefinitions;

    /**
     * Latest key body from a KeyDownloadTask; each key download overwrites it.
     */
    byte[] keyBytes;
    /**
     * Set after the first successful save in checkRequestCount and not reset in this class, so
     * later key bodies update keyBytes but are not saved again.
     */
    private boolean isSaveKey = false;

    /**
     * Tasks started and not yet finished: incremented in loadDividedly() when a task starts and
     * decremented in finishLoad().
     */
    private volatile AtomicInteger loadingTaskCount = new AtomicInteger(0);

    /**
     * Selects the video variant, audio rendition and subtitle rendition to download and adds their
     * keys to {@link #streamKeys}.
     *
     * @return {@link #streamKeys}, or null if no video variant could be selected.
     */
    public List<StreamKey> selectTracks(HlsMasterPlaylist playlist, TrackSelectParams trackSelectParams) {
        if (null == trackSelectParams) {
            return null;
        }
        trackSelectParams.toString();
        // choose video variant according to track selection definitions
        List<HlsMasterPlaylist.Variant> variants = playlist.variants;
        // No variants means nothing is added and selection fails with null.
        if (null == variants || 0 == variants.size()) return null;
        HlsMasterPlaylist.Variant selectedVideoVariant = selectVideoTrack(playlist, trackSelectParams);
        if (null == selectedVideoVariant) return null;
        // The key uses the variant's index in the full variant list, not in the filtered candidate
        // list.
        streamKeys.add(new StreamKey(0, 0, variants.indexOf(selectedVideoVariant)));
        // if not muxed, choose audio rendition according to track selection params
        int audioIndex = -1;
        String preferredAudioLanguage = null;
        // Audio renditions are scored only when the playlist declares no muxed audio format. A
        // later rendition replaces the current pick only when it compares strictly higher, so the
        // first of equally ranked renditions is kept.
        if (null == playlist.muxedAudioFormat) {
            AudioTrackScore preferredAudio = null;
            int audioCount = playlist.audios.size();
            for (int i = 0; i < audioCount; i++) {
                Format format = playlist.audios.get(i).format;
                AudioTrackScore score = new AudioTrackScore(format, trackSelectParams);
                if (null == preferredAudio || 0 < score.compareTo(preferredAudio)) {
                    preferredAudio = score;
                    // Remembered so subtitle scoring can favour a subtitle in the chosen audio
                    // language.
                    preferredAudioLanguage = format.language;
                    audioIndex = i;
                }
            }
            if (-1 != audioIndex) {
                streamKeys.add(new StreamKey(0, 1, audioIndex));
            }
        }
        // choose text rendition according to track selection params
        int subtitleIndex = -1;
        // TextTrackScore ordering never rejects a track, so a subtitle rendition is always picked
        // when the list is non-empty.
        TextTrackScore preferredSubtitle = null;
        int subtitleCount = playlist.subtitles.size();
        for (int i = 0; i < subtitleCount; i++) {
            Format format = playlist.subtitles.get(i).format;
            TextTrackScore score = new TextTrackScore(format, trackSelectParams, preferredAudioLanguage);
            if (null == preferredSubtitle || 0 < score.compareTo(preferredSubtitle)) {
                preferredSubtitle = score;
                subtitleIndex = i;
            }
        }
        if (-1 != subtitleIndex) {
            streamKeys.add(new StreamKey(0, 2, subtitleIndex));
        }
        return streamKeys;
    }

    /**
     * A non-null streamKeys list is copied into a mutable list; if it is non-empty, download()
     * skips automatic track selection. The progress counters start at C.LENGTH_UNSET.
     */
    public STRHlsSegmentDownloader(
            Context context,
            String userAgent,
            Uri manifestUrl,
            List<StreamKey> streamKeys,
            TrackSelectParams trackSelectParams) {
        this.manifestDataSpec = getCompressibleDataSpec(manifestUrl);
        this.streamKeys = (streamKeys == null) ? new ArrayList<>() : new ArrayList<>(streamKeys);
        this.isCanceled = new AtomicBoolean();
        this.dataSource = new StreaksDefaultDataSource(context, userAgent, true);
        this.userAgent = userAgent;
        this.context = context;
        this.trackSelectParams = trackSelectParams;
        resetCounters();
    }

    /**
     * Runs after every successful key, playlist or media task. The first time a key body is
     * present it is written under the current asset id as an AES key to both STRMediaData and
     * STRKeyData. A failure is reported to the error listener and leaves isSaveKey false, so the
     * save is retried after the next completed task. The completed count then rises and progress
     * is reported.
     */
    final void checkRequestCount() {
        if (null != keyBytes && !isSaveKey) {
            STRKeyData keyData = STRKeyData.getInstance();
            try {
                STROfflinePlaybackManager manager = STROfflinePlaybackManager.getInstance();
                String assetId = manager.getDownloadAssetId();
                STRMediaData.update(context, assetId, keyBytes, null, null, -1L, -1L, null);
                keyData.update(context, assetId, LicenseType.AES, "", keyBytes);
                isSaveKey = true;
            } catch (Exception e) {
                notifyExceptionListener(e);
            }
        }
        downloadedSegments.incrementAndGet();
        notifyListener();
    }

    /**
     * Cancels every non-null task in both lists and empties them while holding the lock, so
     * loadDividedly() cannot start a task midway through.
     */
    private void clearTask() {
        synchronized (this) {
            if (waitingTasks.isEmpty() && execTasks.isEmpty()) {
                return;
            }

            for( STRDownloadTask<?> task : waitingTasks) {
                if(null == task) {
                    continue;
                }
                task.cancel();
            }
            waitingTasks.clear();

            for( STRDownloadTask<?> task : execTasks) {
                if(null == task) {
                    continue;
                }
                task.cancel();
            }
            execTasks.clear();
        }
    }

    /**
     * Called from both success and failure callbacks, so a failed task still frees its slot and
     * lets queued tasks start.
     */
    final void finishLoad() {
        loadingTaskCount.decrementAndGet();
        loadDividedly();
    }

    /**
     * @param originalUri The original uri of the media or manifest.
     * @return A {@link DataSpec} for the given {@code originalUri}.
     */
    protected static DataSpec getCompressibleDataSpec(Uri originalUri) {
        return new DataSpec.Builder()
                .setUri(originalUri)
                .setPosition(0L)
                .setLength(-1L)
                .setKey((String)null)
                .setFlags(1)
                .build();
    }

    /**
     * Returns NaN while either counter is unset and 100 when there is nothing to download.
     * Example: 3 of 12 done gives 3 * 100 / 12 = 25.0. A zero total is checked after the float
     * division, which gives NaN or infinity rather than throwing.
     */
    private float getDownloadPercentage() {
        int totalSegments = this.totalSegments;
        int downloadedSegments = this.downloadedSegments.get();
        if (totalSegments == C.LENGTH_UNSET || downloadedSegments == C.LENGTH_UNSET) {
            return Float.NaN;
        }
        float downloadPercentage = (downloadedSegments * 100f) / totalSegments;
        return (totalSegments == 0) ? 100.0f : downloadPercentage;
    }

    /**
     * Scores how well format.language matches language: 4 for an exact match, 3 when one is a
     * prefix of the other ("en" and "en-us"), 2 when only the main tag agrees ("fr-fr" and
     * "fr-ca"), otherwise 0. When either side is empty or undetermined, the result is 1 only if
     * allowUndeterminedFormatLanguage is set and the format's own language is missing.
     */
    protected static int getFormatLanguageScore(
            Format format, String language, boolean allowUndeterminedFormatLanguage) {
        if (!TextUtils.isEmpty(language) && language.equals(format.language)) {
            // Full literal match of non-empty languages.
            return 4;
        }
        // A null or empty language skips the exact-match test and reaches this point, where it
        // becomes null.
        language = normalizeUndeterminedLanguageToNull(language);
        String formatLanguage = normalizeUndeterminedLanguageToNull(format.language);
        if (formatLanguage == null || language == null) {
            // At least one of the languages is undetermined.
            return allowUndeterminedFormatLanguage && formatLanguage == null ? 1 : 0;
        }
        if (formatLanguage.startsWith(language) || language.startsWith(formatLanguage)) {
            // Partial match where one language is a subset of the other (e.g. "zh-hans" and "zh-hans-hk").
            return 3;
        }
        String formatMainLanguage = Util.splitAtFirst(formatLanguage, "-")[0];
        String languageMainLanguage = Util.splitAtFirst(language, "-")[0];
        if (formatMainLanguage.equals(languageMainLanguage)) {
            // Partial match where only the main language tag is the same (e.g. "fr-fr" and "fr-ca").
            return 2;
        }
        return 0;
    }

    /**
     * Returns the maximum size of a given orientation in a given outer size and aspect ratio.
     *
     * @param orientationMayChange Whether the orientation of the aspect ratio may differ from the
     *     orientation of the outer dimensions.
     * @param outerWidth The width to fit into, in pixels.
     * @param outerHeight The height to fit into, in pixels.
     * @param aspectRatioWidth The aspect ratio width.
     * @param aspectRatioHeight The aspect ratio height.
     * @return The maximum possible size, maintaining the specified aspect ratio, that fits into
     *     {@code outerWidth x outerHeight}, or into {@code outerHeight x outerWidth} if
     *     {@code orientationMayChange} is true and the outer dimensions are of a different
     *     orientation to the aspect ratio.
     */
    private static Point getMaxVideoSizeInViewport(
            boolean orientationMayChange,
            int outerWidth,
            int outerHeight,
            int aspectRatioWidth,
            int aspectRatioHeight) {
        // Swaps the outer dimensions when orientation may change and the video and viewport
        // orientations differ. Example: viewport 1080x1920 with a 1920x1080 video swaps to
        // 1920x1080; the ratios are equal, so the first branch returns 1920 x ceil(1920 * 1080 /
        // 1920) = 1920x1080.
        if (orientationMayChange && (aspectRatioWidth > aspectRatioHeight) != (outerWidth > outerHeight)) {
            // We need to swap the outer dimensions.
            int temp = outerWidth;
            outerWidth = outerHeight;
            outerHeight = temp;
        }
        if (aspectRatioWidth * outerHeight >= aspectRatioHeight * outerWidth) {
            // Horizontal letter-boxing along top and bottom.
            return new Point(outerWidth, Util.ceilDivide(outerWidth * aspectRatioHeight, aspectRatioWidth));
        } else {
            // Vertical letter-boxing along edges.
            return new Point(Util.ceilDivide(outerHeight * aspectRatioWidth, aspectRatioHeight), outerHeight);
        }
    }

    /**
     * Compares two format values for order. A known value is considered greater than an unset value (-1).
     *
     * @param first The first value.
     * @param second The second value.
     * @return A negative integer if the first value is less than the second. Zero if they are equal. A
     *     positive integer if the first value is greater than the second.
     */
    private static int compareFormatValues(int first, int second) {
        // An unset value (C.LENGTH_UNSET) ranks below any known value. Example: first -1 and
        // second 500000 give -1; two known values return their difference, so only the sign
        // matters.
        return first == C.LENGTH_UNSET
                ? (second == C.LENGTH_UNSET ? 0 : -1)
                : second == C.LENGTH_UNSET ? 1 : (first - second);
    }

    /**
     * Compares two ints for order.
     *
     * @param first The first value.
     * @param second The second value.
     * @return -1 if the first value is less than the second, 0 if they are equal and 1 if the first
     *     value is greater than the second.
     */
    private static int compareInts(int first, int second) {
        return first > second ? 1 : (second > first ? -1 : 0);
    }

    /**
     * Treats empty strings and C.LANGUAGE_UNDETERMINED alike as having no language.
     */
    protected static String normalizeUndeterminedLanguageToNull(String language) {
        return TextUtils.isEmpty(language) || TextUtils.equals(language, C.LANGUAGE_UNDETERMINED) ? null : language;
    }

    /**
     * Passes C.LENGTH_UNSET as content length because only byte and segment counters are tracked,
     * with the percentage from getDownloadPercentage.
     */
    private void notifyListener() {
        DownloadProgressListener listener = mListener;
        if (null != listener) {
            listener.onProgress(C.LENGTH_UNSET, downloadedBytes.get(), getDownloadPercentage());
        }
    }

    /**
     * Counters become C.LENGTH_UNSET so progress reads as unknown until download() counts the
     * segments.
     */
    private void resetCounters() {
        totalSegments = C.LENGTH_UNSET;
        downloadedSegments = new AtomicInteger(C.LENGTH_UNSET);
        downloadedBytes = new AtomicLong(C.LENGTH_UNSET);
    }

    /**
     * The playlist parameter is classified per variant: video when height is positive or the
     * codecs include a video codec, audio when only an audio codec is found, otherwise unknown. If
     * any video variant exists only video variants stay candidates; otherwise audio-only variants
     * are dropped unless every variant is audio-only. Example: [video, video, audio] keeps [0, 1];
     * [audio, unknown] keeps [1]; [audio, audio] keeps both.
     */
    private static HlsMasterPlaylist.Variant selectVideoTrack(HlsMasterPlaylist variants, TrackSelectParams trackSelectParams) {
        List<HlsMasterPlaylist.Variant> videoTrackCandidates = variants.variants;
        if (null == videoTrackCandidates || 0 == videoTrackCandidates.size()) { return null;}
        int count = videoTrackCandidates.size();
        int[] trackTypes = new int[count];
        int videoTrackCount = 0;
        int audioOnlyTrackCount = 0;
        for (int i = 0; i < count; i++) {
            Format format = videoTrackCandidates.get(i).format;
            if (format.height > 0 || Util.getCodecsOfType(format.codecs, C.TRACK_TYPE_VIDEO) != null) {
                trackTypes[i] = C.TRACK_TYPE_VIDEO;
                videoTrackCount++;
            } else if (Util.getCodecsOfType(format.codecs, C.TRACK_TYPE_AUDIO) != null) {
                trackTypes[i] = C.TRACK_TYPE_AUDIO;
                audioOnlyTrackCount++;
            } else {
                trackTypes[i] = C.TRACK_TYPE_UNKNOWN;
            }
        }

        // The candidate array is sized exactly to the number of indices the following loop fills.
        boolean selectedVideoTracksOnly = videoTrackCount > 0;
        boolean selectedAudioTracksOnly = !selectedVideoTracksOnly && audioOnlyTrackCount < count;
        // Indices of video tracks if there are any, otherwise of the tracks that are not audio only.
        int[] filteredTrackIndices = new int[selectedVideoTracksOnly ? videoTrackCount
                : selectedAudioTracksOnly ? count - audioOnlyTrackCount : count];
        int filteredTrackCount = 0;

        for (int i = 0; i < count; i++) {
            if ((!selectedVideoTracksOnly || trackTypes[i] == C.TRACK_TYPE_VIDEO) &&
                    (!selectedAudioTracksOnly || trackTypes[i] != C.TRACK_TYPE_AUDIO)) {
                filteredTrackIndices[filteredTrackCount] = i;
                filteredTrackCount++;
            }
        }

        return selectVideoVariantFromFilteredValue(videoTrackCandidates, trackSelectParams, filteredTrackIndices);
    }

    /**
     * Finds the smallest pixel count among variants that already reach 98% of the fitted viewport
     * size in both dimensions, then drops variants larger than that or with unknown pixel count.
     * Example: viewport 1920x1080 with 1280x720, 1920x1080 and 3840x2160; the fitted size is
     * 1920x1080 each time and the threshold is 1881x1058, so 1920x1080 sets the limit and only
     * 3840x2160 is removed.
     */
    private static List<Integer> getViewportFilteredTrackIndices(
            List<HlsMasterPlaylist.Variant> variantList,
            int viewportWidth,
            int viewportHeight,
            boolean orientationMayChange) {
        // Initially include all tracks.
        List<Integer> selectedIndices = new ArrayList<>(variantList.size());
        for (int i = 0; i < variantList.size(); i++) {
            selectedIndices.add(i);
        }

        // With no viewport set, every index is returned.
        if (viewportWidth == Integer.MAX_VALUE || viewportHeight == Integer.MAX_VALUE) {
            // Viewport dimensions not set. Return the full set of tracks.
            return selectedIndices;
        }

        int maxVideoPixelsToRetain = Integer.MAX_VALUE;
        for (int i = 0; i < variantList.size(); i++) {
            Format format = variantList.get(i).format;
            int width = format.width;
            int height = format.height;
            if (width > 0 && height > 0) {
                Point maxVideoSizeInViewport = getMaxVideoSizeInViewport(
                        orientationMayChange, viewportWidth, viewportHeight, width, height);
                int videoPixels = width * height;
                if (width >= (int) (maxVideoSizeInViewport.x * FRACTION_TO_CONSIDER_FULLSCREEN)
                        && height >= (int) (maxVideoSizeInViewport.y * FRACTION_TO_CONSIDER_FULLSCREEN)
                        && videoPixels < maxVideoPixelsToRetain) {
                    maxVideoPixelsToRetain = videoPixels;
                }
            }
        }

        // Filter out tracks that exceed maxVideoPixelsToRetain.
        if (maxVideoPixelsToRetain != Integer.MAX_VALUE) {
            // Iterates backwards so removing an entry does not shift indices still to be checked.
            for (int i = selectedIndices.size() - 1; i >= 0; i--) {
                Format format = variantList.get(selectedIndices.get(i)).format;
                int pixelCount = format.getPixelCount();
                if (pixelCount == C.LENGTH_UNSET || pixelCount > maxVideoPixelsToRetain) {
                    selectedIndices.remove(i);
                }
            }
        }

        return selectedIndices;
    }

    /**
     * Scores each non-trick-play candidate 2 when it passes the viewport filter and every size and
     * bitrate limit, else 1, and always prefers a higher score. On equal scores with
     * forceLowestBitrate and differing bitrates, the lower bitrate wins. Otherwise, at score 2 a
     * larger pixel count, then bitrate, wins and at score 1 the smaller one wins. Example:
     * forceLowestBitrate with 800k, 1.5M and 3M variants all within limits picks 800k. Returns
     * null for an empty list or when every candidate is trick play.
     */
    public static HlsMasterPlaylist.Variant selectVideoVariantFromFilteredValue (
            List<HlsMasterPlaylist.Variant> allVideoVariants,
            TrackSelectParams trackSelectParams,
            int[] filterdTrackIndices) {
        if (null == allVideoVariants || 0 == allVideoVariants.size()) {
            return null;
        }
        List<Integer> viewportFilteredTrackIndices = getViewportFilteredTrackIndices(allVideoVariants, trackSelectParams.viewportWidth, trackSelectParams.viewportHeight, true);
        int selectedBitrate = C.LENGTH_UNSET;
        int selectedPixelCount = C.LENGTH_UNSET;
        int selectedTrackScore = 0;
        HlsMasterPlaylist.Variant selectedVideoVariant = null;
        for (int trackIndex : filterdTrackIndices) {
            HlsMasterPlaylist.Variant variant = allVideoVariants.get(trackIndex);
            Format format = variant.format;
            if ((format.roleFlags & C.ROLE_FLAG_TRICK_PLAY) != 0) {
                // We do not select trick play tracks.
                continue;
            }
            boolean trackScore;
            if (viewportFilteredTrackIndices.contains(trackIndex)
                    && (format.width == C.LENGTH_UNSET || format.width <= trackSelectParams.maxVideoWidth)
                    && (format.height == C.LENGTH_UNSET || format.height <= trackSelectParams.maxVideoHeight)
                    && (format.width == C.LENGTH_UNSET || format.width >= trackSelectParams.minVideoWidth)
                    && (format.height == C.LENGTH_UNSET || format.height >= trackSelectParams.minVideoHeight)
                    && (format.bitrate == C.LENGTH_UNSET || format.bitrate <= trackSelectParams.maxVideoBitrate)) {
                trackScore = true;
            } else {
                trackScore = false;
            }

            // selectedTrackScore starts at 0, so the first non-trick-play candidate is always
            // taken.
            int trackScoreInt = trackScore ? 2 : 1;
            boolean isWithinAdaptiveQualityConstraints = trackScoreInt > selectedTrackScore;
            if (trackScoreInt == selectedTrackScore) {
                int bitrateComparison = compareFormatValues(format.bitrate, selectedBitrate);
                // An unset bitrate compares below any known one, so with forceLowestBitrate a
                // variant without a bitrate beats one that has a bitrate.
                if (trackSelectParams.forceLowestBitrate && bitrateComparison != 0) {
                    isWithinAdaptiveQualityConstraints = bitrateComparison < 0;
                } else {
                    // Compare pixel counts, falling back to bitrates when the pixel counts match.
                    int formatPixelCount = format.getPixelCount();
                    int pixelComparison =
                            (formatPixelCount != selectedPixelCount ? compareFormatValues(formatPixelCount, selectedPixelCount)
                                    : compareFormatValues(format.bitrate, selectedBitrate));
                    // At score 2 the larger variant wins; at score 1 the smaller one wins, keeping
                    // a variant that breaks the limits as close to them as possible.
                    isWithinAdaptiveQualityConstraints = trackScore ? pixelComparison > 0 : pixelComparison < 0;
                }
            }
            if (isWithinAdaptiveQualityConstraints) {
                selectedBitrate = format.bitrate;
                selectedPixelCount = format.getPixelCount();
                selectedTrackScore = trackScoreInt;
                selectedVideoVariant = variant;
            }
        }


        return selectedVideoVariant;
    }

    /**
     * Ranks audio renditions by, in order: preferred-language match, being within bitrate and
     * channel limits, lower bitrate when forced, fewer channels when forced, the default flag,
     * earliest matching system locale, that locale's match quality, then channel count and
     * bitrate.
     */
    protected static class AudioTrackScore implements Comparable<AudioTrackScore> {

        /** Whether the track's bitrate and channel count are within {@link #parameters}'s constraints. */
        public final boolean isWithinConstraints;

        public final static String TAG = "AudioTrackScore";
        private final int localeLanguageMatchIndex;
        private final int localeLanguageScore;
        private final int preferredLanguageScore;
        private final int channelCount;
        private final int bitrate;
        private final String language;
        private final TrackSelectParams parameters;
        private final boolean isDefaultSelectionFlag;

        public AudioTrackScore(Format format, TrackSelectParams parameters) {
            this.parameters = parameters;
            this.language = normalizeUndeterminedLanguageToNull(format.language);
            preferredLanguageScore =
                    getFormatLanguageScore(
                            format, parameters.preferredAudioLanguage, /* allowUndeterminedFormatLanguage= */ false) ;
            isDefaultSelectionFlag = (format.selectionFlags & C.SELECTION_FLAG_DEFAULT) != 0;
            channelCount = format.channelCount;
            bitrate = format.bitrate;
            // A rendition with an unset bitrate or channel count passes that limit.
            isWithinConstraints =
                    (bitrate == C.LENGTH_UNSET || bitrate <= parameters.maxAudioBitrate)
                            && (channelCount == C.LENGTH_UNSET || channelCount <= parameters.maxAudioChannelCount);
            // Takes the first system language with any match. Without a match, the index stays
            // Integer.MAX_VALUE and the score 0, so any locale match ranks higher.
            String[] localeLanguages = Util.getSystemLanguageCodes();
            // Find the first match
            int bestLocaleMatchIndex = Integer.MAX_VALUE;
            int bestLocaleMatchScore = 0;
            for (int i = 0; i < localeLanguages.length; i++) {
                int score =
                        getFormatLanguageScore(
                                format, localeLanguages[i], /* allowUndeterminedFormatLanguage= */ false);
                if (score > 0) {
                    bestLocaleMatchIndex = i;
                    bestLocaleMatchScore = score;
                    break;
                }
            }
            localeLanguageMatchIndex = bestLocaleMatchIndex;
            localeLanguageScore = bestLocaleMatchScore;
        }

        @Override
        public int compareTo(AudioTrackScore other) {
            if (preferredLanguageScore != other.preferredLanguageScore) {
                return compareInts(preferredLanguageScore, other.preferredLanguageScore);
            }
            if (isWithinConstraints != other.isWithinConstraints) {
                return isWithinConstraints ? 1 : -1;
            }
            if (parameters.forceLowestBitrate) {
                int bitrateComparison = compareFormatValues(bitrate, other.bitrate);
                if (bitrateComparison != 0) {
                    // Inverted so the lower bitrate ranks higher. Example: 128k against 64k gives
                    // -1, so the 64k rendition wins in selectTracks.
                    return bitrateComparison > 0 ? -1 : 1;
                }
            }
            // compareInts treats an unset channel count (-1) as the smallest, so with this flag it
            // ranks above any known count.
            if (parameters.forceLowestChannelCount) {
                int channelCountComparison = compareInts(channelCount, other.channelCount);
                if (channelCountComparison != 0) {
                    return channelCountComparison > 0 ? -1 : 1;
                }
            }

            if (isDefaultSelectionFlag != other.isDefaultSelectionFlag) {
                return isDefaultSelectionFlag ? 1 : -1;
            }

            if (localeLanguageMatchIndex != other.localeLanguageMatchIndex) {
                // Negated because an earlier position in the system language list is preferred.
                return -compareInts(localeLanguageMatchIndex, other.localeLanguageMatchIndex);
            }

            if (localeLanguageScore != other.localeLanguageScore) {
                return compareInts(localeLanguageScore, other.localeLanguageScore);
            }

            // Within limits more channels rank higher; outside limits fewer rank higher.
            int channelComparison =
                    isWithinConstraints ?
                            compareInts(channelCount, other.channelCount) :
                            -compareInts(channelCount, other.channelCount);

            if (channelComparison != 0) {
                return channelComparison;
            } else if (!Util.areEqual(language, other.language)){
                return 0;
            } else {
                // Reached only for equal languages; bitrate breaks the tie, higher within limits
                // and lower outside them.
                return compareInts(bitrate, other.bitrate) * ( isWithinConstraints ? 1 : -1);
            }
        }

    }

    /**
     * Ranks subtitle renditions by preferred text language match, then the default flag, then
     * match with the chosen audio language.
     */
    protected static class TextTrackScore implements Comparable<TextTrackScore> {

        /** Whether the text track is within constraints. */
        public final boolean isWithinConstraints;

        private final boolean isDefault;
        private final int selectedAudioLanguageScore;
        private final int preferredLanguageScore;

        public TextTrackScore(
                Format format, TrackSelectParams parameters, String selectedAudioLanguage) {
            int selectionFlags = format.selectionFlags;
            isDefault = (selectionFlags & C.SELECTION_FLAG_DEFAULT) != 0;
            boolean isForced = (selectionFlags & C.SELECTION_FLAG_FORCED) != 0;
            preferredLanguageScore =
                    getFormatLanguageScore(
                            format, parameters.preferredTextLanguage, /* allowUndeterminedFormatLanguage= */ false) ;
            // Undetermined languages are allowed only when the chosen audio language is itself
            // missing or undetermined, so then a subtitle without a language scores 1.
            selectedAudioLanguageScore =
                    getFormatLanguageScore(
                            format, selectedAudioLanguage, normalizeUndeterminedLanguageToNull(selectedAudioLanguage) == null);
            // True when the subtitle matches the preferred text language, is flagged default, or
            // is forced and matches the chosen audio language.
            isWithinConstraints = preferredLanguageScore > 0 || (isDefault) || (isForced && selectedAudioLanguageScore > 0);
        }

        @Override
        public int compareTo(TextTrackScore other) {
            if (preferredLanguageScore != other.preferredLanguageScore) {
                return compareInts(preferredLanguageScore, other.preferredLanguageScore);
            }
            if (isDefault != other.isDefault) {
                return isDefault ? 1 : -1;
            }
            if (selectedAudioLanguageScore != other.selectedAudioLanguageScore) {
                return compareInts(selectedAudioLanguageScore, other.selectedAudioLanguageScore);
            }
            return 0;
        }

    }

    /**
     * Starts queued tasks up to the free slot count. A ManifestDownloadTask at the head is started
     * alone and the method returns, so nothing else begins until its finishLoad() runs this again.
     * Otherwise it starts min(waiting, free) tasks; for example 3 running with 10 waiting starts
     * 1.
     */
    private void loadDividedly() {
        // Read outside the lock; the lock below guards the lists, not this count.
        int nowLoadCount = loadingTaskCount.get();
        int needLoadCount = LOAD_MAX - nowLoadCount;
        if (0 >= needLoadCount) {
            return;
        }
        synchronized (this) {
            if (waitingTasks.isEmpty()) {
                return;
            }

            STRDownloadTask<?> task = waitingTasks.get(0);
            if (task instanceof ManifestDownloadTask) {
                loadingTaskCount.incrementAndGet();
                task = waitingTasks.remove(0);
                task.exec();
                execTasks.add(task);
                return;
            }

            needLoadCount = Math.min(waitingTasks.size(), needLoadCount);
            for (int i = 0; i < needLoadCount; i++) {
                task = waitingTasks.remove(0);
                // makeTask returns null for a null segment; such entries are dropped here without
                // using a slot.
                if (null == task) {
                    continue;
                }
                loadingTaskCount.incrementAndGet();
                task.exec();
                execTasks.add(task);
            }

        }
    }

    /**
     * Builds the task that rewrites the master playlist into index.m3u8 under the offline storage
     * path, using the chosen variant and stream keys. On success its variable definitions are
     * merged into masterVariableDefinitions only when both maps exist; failure is reported as
     * ERROR_DOWNLOAD_FAILURE. Either way the slot is freed.
     */
    private ManifestDownloadTask makeMasterPlaylistTask(Uri uri, HlsMasterPlaylist.Variant selectedVariant, List<StreamKey> streamKeys) {
        return new ManifestDownloadTask(Looper.getMainLooper(), uri, new File(STROfflinePlaybackManager.getInstance().getPath(), "index.m3u8"), userAgent, selectedVariant, streamKeys, new STRDownloadTask.Callback<Map<String, String>>() {
            @Override
            public void onFail(Exception e) {
                String str = TAG;
                uri.toString();
                Objects.toString(e);
                notifyExceptionListener(new STRDownloadException(DownloadError.ERROR_DOWNLOAD_FAILURE, e.getMessage(), ""));
                finishLoad();
            }

            @Override
            public void onSuccess(Map<String, String> variableDefinitions) {
                String str = TAG;
                uri.toString();
                if (null != variableDefinitions && null != masterVariableDefinitions) {
                    masterVariableDefinitions.putAll(variableDefinitions);
                }
                finishLoad();
            }
        });
    }

    /**
     * Maps a segment to a task by type, passing the main looper and the shared user agent. Key
     * bodies are kept in memory (null file); playlist and media tasks write to localFileName under
     * the offline path. Every success adds bytes and calls checkRequestCount before freeing the
     * slot.
     */
    private STRDownloadTask<?> makeTask(Segment segment, Map<String, String> variableDefinitions) {

        if (null == segment) {
            return null;
        }
        Uri uri = segment.dataSpec.uri;
        if (segment.type == Segment.KEY) {
            return new KeyDownloadTask(Looper.getMainLooper(), uri, null, userAgent, new STRDownloadTask.Callback<byte[]>() {
                @Override
                public void onFail(Exception e) {
                    String str = TAG;
                    Objects.toString(uri);
                    Objects.toString(e);
                    notifyExceptionListener(new STRDownloadException(DownloadError.ERROR_DOWNLOAD_FAILURE, e.getMessage(), ""));
                    finishLoad();
                }

                @Override
                public void onSuccess(byte[] bytes) {
                    String str = TAG;
                    Objects.toString(uri);
                    // Stored before checkRequestCount runs so the first key body can be saved
                    // there.
                    keyBytes = bytes;
                    downloadedBytes.addAndGet(bytes.length);
                    checkRequestCount();
                    finishLoad();
                }
            });
        } else if (segment.type == Segment.PLAYLIST) {
            // Playlist tasks also get the variable map so modifyPlayList can resolve variables
            // defined in the master playlist.
            return new PlaylistDownloadTask(Looper.getMainLooper(), uri, (TextUtils.isEmpty(segment.localFileName)) ? null : new File(STROfflinePlaybackManager.getInstance().getPath(), segment.localFileName), userAgent, new STRDownloadTask.Callback<Long>() {
                @Override
                public void onFail(Exception e) {
                    String str = TAG;
                    Objects.toString(uri);
                    Objects.toString(e);
                    notifyExceptionListener(new STRDownloadException(DownloadError.ERROR_DOWNLOAD_FAILURE, e.getMessage(), ""));
                    finishLoad();
                }

                @Override
                public void onSuccess(Long size) {
                    String str = TAG;
                    Objects.toString(uri);
                    downloadedBytes.addAndGet(size);
                    checkRequestCount();
                    finishLoad();
                }
            }, variableDefinitions);
        } else {
            return new LongResultDownloadTask(Looper.getMainLooper(), uri, (TextUtils.isEmpty(segment.localFileName)) ? null : new File(STROfflinePlaybackManager.getInstance().getPath(), segment.localFileName), userAgent, new STRDownloadTask.Callback<Long>() {
                @Override
                public void onFail(Exception e) {
                    String str = TAG;
                    Objects.toString(uri);
                    Objects.toString(e);
                    notifyExceptionListener(new STRDownloadException(DownloadError.ERROR_DOWNLOAD_FAILURE, e.getMessage(), ""));
                    finishLoad();
                }

                @Override
                public void onSuccess(Long size) {
                    String str = TAG;
                    Objects.toString(uri);
                    downloadedBytes.addAndGet(size);
                    checkRequestCount();
                    finishLoad();
                }
            });
        }
    }

    /**
     * Loads and parses the manifest with the given data source; any IOException propagates out of
     * download().
     */
    protected abstract M getManifest(DataSource2 dataSource, DataSpec dataSpec) throws IOException;

    /**
     * Returns every key, playlist and media entry to fetch for the filtered manifest; download()
     * always passes false for allowIncompleteList.
     */
    protected abstract List<Segment> getSegments(DataSource2 dataSource, M manifest, boolean allowIncompleteList) throws IOException;

    /**
     * Queues the work and returns once the first batch is started; later tasks start from task
     * callbacks. Any previous tasks are cancelled first, and exceptions from manifest loading or
     * segment listing propagate to the caller.
     */
    @Override
    public final void download(DownloadProgressListener listener) throws IOException {
        clearTask();
        isCanceled.set(false);
        // A local list is filled completely and then published in one locked addAll, so
        // loadDividedly never sees a partly built queue.
        List<STRDownloadTask<?>> waitingTasks = new ArrayList<>();
        mListener = listener;
        M manifest = getManifest(dataSource, manifestDataSpec);
        // Automatic selection runs only when no stream keys were given and the manifest is a
        // master playlist.
        if (streamKeys.isEmpty() && manifest instanceof HlsMasterPlaylist) {
            List<StreamKey> selectedTracks = selectTracks((HlsMasterPlaylist) manifest, trackSelectParams);
            // selectTracks returns streamKeys itself, so the identity check stops the list being
            // added to itself and duplicated.
            if (selectedTracks != null && selectedTracks != streamKeys) {
                streamKeys.addAll(selectedTracks);
            }
        }
        if (!streamKeys.isEmpty()) {
            StreamKey[] keyArray = streamKeys.toArray(new StreamKey[0]);
            Arrays.toString(keyArray);
            // FilterableManifest.copy keeps only the streams named by the keys, so later code sees
            // just the selected variant and renditions.
            manifest = manifest.copy(streamKeys);
        }

        if (manifest instanceof HlsMasterPlaylist) {
            HlsMasterPlaylist masterPlaylist = (HlsMasterPlaylist) manifest;
            // After filtering, the first variant is the selected one. Its audio and subtitle group
            // ids are replaced by those of the first remaining rendition when one exists, so the
            // rewritten master playlist points at the downloaded groups.
            HlsMasterPlaylist.Variant firstVariant =  masterPlaylist.variants.get(0);
            String variantAudioGroupId = firstVariant.audioGroupId;
            String variantSubtitleGroupId = firstVariant.subtitleGroupId;
            String audioGroupId = masterPlaylist.audios != null && 0 < masterPlaylist.audios.size() ? masterPlaylist.audios.get(0).groupId : variantAudioGroupId;
            String subtitleGroupId = masterPlaylist.subtitles != null && 0 < masterPlaylist.subtitles.size() ? masterPlaylist.subtitles.get(0).groupId : variantSubtitleGroupId;
            HlsMasterPlaylist.Variant selectedVideo = new HlsMasterPlaylist.Variant(firstVariant.url, firstVariant.format, null, audioGroupId, subtitleGroupId, null, null);
            masterVariableDefinitions = new HashMap<>();
            // Queued first so loadDividedly runs it alone before any playlist task reads
            // masterVariableDefinitions.
            waitingTasks.add(makeMasterPlaylistTask(manifestDataSpec.uri, selectedVideo, streamKeys));
        }

        List<Segment> segments = getSegments(dataSource, manifest, false);
        int segmentCount = segments.size();

        // remove duplicated segment
        Map<String, Segment> segmentMap = new HashMap<>();
        List<Segment> preProcessSegments = new ArrayList<>();
        for (int i = 0; i < segmentCount; i++) {
            Segment segment = segments.get(i);
            if (segment.type == Segment.KEY || segment.type == Segment.PLAYLIST) {
                preProcessSegments.add(segment);
                continue;
            } else {
                Uri uri = segment.dataSpec.uri;
                if (null == uri
                        || TextUtils.isEmpty(uri.toString())
                        || segmentMap.containsKey(uri.toString())) {
                    continue;
                }
                segmentMap.put(uri.toString(), segment);
            }
        }

        // Counts the key, playlist and media tasks but not the master task, whose success never
        // calls checkRequestCount. Example: 1 key, 2 playlists and 100 unique media URIs give 103.
        totalSegments = segmentMap.size() + preProcessSegments.size();
        downloadedSegments = new AtomicInteger(0);
        downloadedBytes = new AtomicLong(0);
        for (Segment segment : preProcessSegments) {
            if (null == segment) {
                segmentCount--;
                continue;
            }
            // Key and playlist tasks are queued before any media task. Each task gets the variable
            // map held in masterVariableDefinitions at queue time. The master task fills that same
            // map before these tasks start.
            waitingTasks.add(makeTask(segment, masterVariableDefinitions));
        }

        // HashMap key order is unspecified, so media tasks are not queued in start-time order.
        for (String key : segmentMap.keySet()) {
            Segment segment = segmentMap.get(key);
            if (null == segment) {
                segmentCount--;
                continue;
            }
            waitingTasks.add(makeTask(segment, masterVariableDefinitions));
        }

        synchronized (this) {
            // A cancel that arrived during manifest loading or segment listing returns here,
            // leaving the built tasks unstarted.
            if (isCanceled.get()) {
                return;
            }
            this.waitingTasks.addAll(waitingTasks);
        }

        loadDividedly();

        if (null != listener) {
            new ProgressNotifier(listener, 0, segmentCount, 0, 0);
        }

    }

    /**
     * Sets the flag first so an in-progress download() sees it before publishing tasks, then
     * cancels queued and running tasks.
     */
    @Override
    public void cancel() {
        isCanceled.set(true);
        release();
    }

    /**
     * Reads the listener once into a local so a concurrent change cannot null it between check and
     * call.
     */
    protected void notifyExceptionListener(Exception e) {
        StreaksDownloadErrorListener listener = mDownloadErrorListener;
        if (null != listener) {
            listener.onError(e);
        }
    }

    /**
     * Cancels all tasks and drops the progress listener; the error listener is kept.
     */
    @Override
    public void release() {
        clearTask();
        mListener = null;
    }

    public final void remove() {
    }

    @Override
    public void setDownloadErrorListener(StreaksDownloadErrorListener listener) {
        mDownloadErrorListener = listener;
    }

    /**
     * Reads the whole key response into memory and hands it to the callback through getResult.
     */
    private static class KeyDownloadTask extends STRDownloadTask<byte[]> {

        private byte[] result;

        public KeyDownloadTask(Looper mainLooper, Uri uri, File file, String userAgent, Callback<byte[]> callback) {
            super(mainLooper, uri, file, userAgent, callback);
        }

        @Override
        public void load() throws IOException {

            dataSource.resetBytesRead();
            DataSourceInputStream inputStream = new DataSourceInputStream(dataSource, dataSpec);
            ByteArrayOutputStream output = null;
            try {
                inputStream.open();
                output = new ByteArrayOutputStream();
                byte[] dataBuffer = new byte[4096];
                int bytesRead = 0;
                // Stops at end of input or when loadCanceled becomes true; in the second case
                // result holds only the bytes read so far.
                while (C.RESULT_END_OF_INPUT != (bytesRead = inputStream.read(dataBuffer)) && !loadCanceled) {
                    output.write(dataBuffer, 0, bytesRead);
                }
                result = output.toByteArray();
            } finally {
                Util.closeQuietly(inputStream);
                Util.closeQuietly(output);
            }

        }

        @Override
        public byte[] getResult() {
            return result;
        }

    }

    /**
     * Streams the master playlist through STRHlsDownloadUtil.modifyManifest and writes the
     * rewritten text to downloadedFile. The variable definitions it returns become the task
     * result. The writer is opened before parsing, and if that fails the input stream is closed
     * before rethrowing. Non-IO exceptions are wrapped, so load() only throws IOException, and
     * both streams are closed in finally.
     */
    private static class ManifestDownloadTask extends STRDownloadTask<Map<String, String>> {

        private Map<String, String> masterVariableDefinitions;
        private final List<StreamKey> streamKeys;
        private final HlsMasterPlaylist.Variant selectedVariant;

        public ManifestDownloadTask(Looper looper, Uri uri, File f, String uagent, HlsMasterPlaylist.Variant selectedVariant, List<StreamKey> streamKeys, Callback<Map<String, String>> callback) {
            super(looper, uri, f, uagent, callback);
            this.selectedVariant = selectedVariant;
            this.streamKeys = streamKeys;
        }

        @Override
        public void load() throws IOException {

            dataSource.resetBytesRead();
            DataSourceInputStream inputStream = new DataSourceInputStream(dataSource, dataSpec);
            FileWriter writer = null;
            try {
                writer = new FileWriter(downloadedFile);
            } catch (IOException e) {
                Util.closeQuietly(inputStream);
                throw e;
            } catch (Exception e) {
                Util.closeQuietly(inputStream);
                throw new IOException("Manifestの保存に失敗しました。", e);
            }

            try {
                Pair<String, Map<String, String>> result = STRHlsDownloadUtil.modifyManifest(inputStream, uri.toString(), streamKeys, selectedVariant);
                // FileWriter has already created or emptied the file, so empty rewritten text
                // leaves an empty index file.
                if (!TextUtils.isEmpty(result.first)) {
                    writer.write(result.first);
                }
                masterVariableDefinitions = result.second;
            } catch (IOException e) {
                throw e;
            } catch (Exception e) {
                throw new IOException("Manifestの保存に失敗しました。", e);
            } finally {
                Util.closeQuietly(inputStream);
                Util.closeQuietly(writer);
            }

        }

        @Override
        protected Map<String, String> getResult() {
            return masterVariableDefinitions;
        }

    }

    /**
     * Rewrites a media playlist with STRHlsDownloadUtil.modifyPlayList using the shared variable
     * map, which is null when the manifest was not a master playlist, and writes the result to
     * downloadedFile. Error handling and stream closing follow ManifestDownloadTask.
     */
    private static class PlaylistDownloadTask extends LongResultDownloadTask {

        private final Map<String, String> masterVariableDefinitions;

        public PlaylistDownloadTask(Looper looper, Uri uri, File f, String uagent, Callback<Long> callback, Map<String, String> masterVariableDefinitions) {
            super(looper, uri, f, uagent, callback);
            this.masterVariableDefinitions = masterVariableDefinitions;
        }

        @Override
        public void load() throws IOException {
            dataSource.resetBytesRead();
            DataSourceInputStream inputStream = new DataSourceInputStream(dataSource, dataSpec);
            FileWriter writer = null;

            try {
                writer = new FileWriter(downloadedFile);
            } catch (IOException e) {
                Util.closeQuietly(inputStream);
                throw e;
            } catch (Exception e) {
                Util.closeQuietly(inputStream);
                throw new IOException("PlayListの保存に失敗しました。", e);
            }

            try {
                String m3u8 = STRHlsDownloadUtil.modifyPlayList(inputStream, uri.toString(), masterVariableDefinitions);
                writer.write(m3u8);
            } catch (IOException e) {
                throw e;
            } catch (Exception e) {
                throw new IOException("PlayListの保存に失敗しました。", e);
            } finally {
                Util.closeQuietly(inputStream);
                Util.closeQuietly(writer);
            }

        }
    }

}
