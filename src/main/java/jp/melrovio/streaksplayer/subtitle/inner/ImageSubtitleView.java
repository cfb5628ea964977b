/*
 * Shows image subtitle cues over a video and keeps their bitmaps loaded in a sliding window of
 * seconds around the playback time. setSubtitle hands the cues to the inner loader, which indexes
 * them by second on its own handler thread; after that, updateTime requests window loads that free
 * bitmaps behind and far ahead, queue the missing ones and fetch them one at a time with retries.
 * Buffering start, completion and load failures reach the listener through tasks posted on the
 * view's handler. renderAt looks up the cues for a time and, once every one has a bitmap, lays
 * each out in fixed or video-scaled mode as start-anchored fractions and posts them to
 * CueLayoutUpdater, which centers the overlay and sets them on the caption view.
 */
package jp.melrovio.streaksplayer.subtitle.inner;

import android.graphics.Bitmap;
import android.graphics.Rect;
import android.os.Handler;
import android.os.HandlerThread;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.media3.common.text.Cue;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.SortedMap;
import java.util.TreeMap;
import java.util.concurrent.CancellationException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicLong;

import jp.melrovio.streaksplayer.subtitle.ImageSubtitleListener;
import jp.melrovio.streaksplayer.subtitle.STRWebvttSubtitle;
import jp.melrovio.streaksplayer.util.DownloadImageTask;

/**
 * Subclasses change where images come from by overriding createLoader; the view keeps one loader
 * for its lifetime and stops it in release.
 */
public class ImageSubtitleView extends SubtitleOverlay {
    /**
     * Receives buffering and image-failure callbacks; it is read by the task classes posted on the
     * view's handler.
     */
    ImageSubtitleListener listener;
    private CueImageLoader cueLoader;
    /**
     * Length in seconds of the last loaded window: 0 until the first load, then 60 before
     * buffering first completes and 120 after.
     */
    private AtomicInteger windowSpan = new AtomicInteger(0);
    /**
     * Second at which the loaded window ends; together with windowSpan it decides in updateTime
     * when a new load is needed, and hideCues resets it to 0.
     */
    private AtomicInteger windowPosition = new AtomicInteger(0);
    /**
     * Last nonzero video size, read only by buildCue and layoutCueScaled.
     */
    private int videoWidth;
    private int videoHeight;
    /**
     * Value 1 selects video-scaled layout when the video size is known; any other value uses fixed
     * layout.
     */
    private int renderMode = 0;

    /**
     * Created lazily and reused for every render, so each post runs with whatever cues were set
     * most recently.
     */
    private CueLayoutUpdater layoutUpdater;

    public ImageSubtitleView(ViewGroup parentView, int renderMode, ImageSubtitleListener listener) {
        super(parentView, renderMode, listener);

        this.renderMode = renderMode;
        this.listener = listener;
        // Called from the constructor, so an override runs before the subclass's own field
        // initializers.
        this.cueLoader = this.createLoader();
    }

    private void postStartBuffering(boolean complete) {
        // Reads the handler once so the null check and the post use the same reference.
        Handler handler = this.handler;
        if (handler == null) {
            return;
        }

        handler.post(new StartBufferingTask(this, complete));
    }

    private void postBufferingComplete() {
        Handler handler = this.handler;
        if (handler == null) {
            return;
        }

        handler.post(new BufferingCompleteTask(this));
    }

    @Override
    public void release() {
        // The loader's thread and executor are stopped before the superclass releases the view.
        if (this.cueLoader != null) {
            this.cueLoader.release();
        }

        super.release();
    }

    protected CueImageLoader createLoader() {
        return new CueImageLoader();
    }

    @Override
    public void onSizeChanged(int w, int h) {
        // Sets the overlay to the new size; CueLayoutUpdater later re-centers it in the parent.
        ViewGroup.LayoutParams lp = this.overlayLayout.getLayoutParams();
        lp.height = h;
        lp.width = w;
        this.overlayLayout.setLayoutParams(lp);
    }

    @Override
    public void hideCues() {
        if (cueLoader != null) {
            // Queued on the loader thread, so it runs after any window load that is already in
            // progress there.
            cueLoader.cancelLoads();
        }

        // With windowPosition 0 the next updateTime sees timeSec > -30 and requests a fresh load;
        // running false shrinks the next window to 60 seconds.
        this.windowPosition.set(0);
        running.set(false);

        super.hideCues();
    }

    public void setSubtitle(STRWebvttSubtitle subtitle, SetupListener listener) {
        // Indexing happens asynchronously in the loader; renderAt can use the subtitle at once,
        // but window loads wait until prepared is set.
        this.subtitle = subtitle;

        if (cueLoader != null) {
            cueLoader.setSubtitleData(subtitle, listener);
        }
    }

    @Override
    void renderAt(long timeMs) {
        if (this.subtitle == null) {
            return;
        }

        // getCueInfos takes microseconds, so 2500 ms becomes 2500000.
        long timeUs = timeMs * 1000L;
        List cueList = this.subtitle.getCueInfos(timeUs);
        if (cueList != null) {
            List cues = new ArrayList();

            Iterator iterator = cueList.iterator();
            while (iterator.hasNext()) {
                BitmapCueInfo cue = (BitmapCueInfo)iterator.next();

                Bitmap cueBitmap = cue.bitmap;
                // All or nothing: if any active cue still lacks its bitmap, nothing is shown for
                // this time, and layoutPending and lastEventTime stay as they were.
                if (cueBitmap == null) {
                    this.renderCues(null, timeMs);

                    return;
                }

                // Each cue is laid out again on every render, so a change in overlay size takes
                // effect at the next render.
                cues.add(this.buildCue(cue, cueBitmap).cue);
            }

            this.renderCues(cues, timeMs);
        } else {
            this.renderCues(null, timeMs);
        }

        // Cleared only after a render completed, so a layout change marked in onOverlayLayout
        // stays pending until then.
        this.layoutPending = false;
        this.lastEventTime = timeMs;
    }

    @Override
    public void onOverlayLayout(boolean changed, int left, int top, int right, int bottom) {
        // Ignored while hidden; on a layout change the overlay takes the caption container's
        // measured size, and later renders lay cues out against it.
        if (this.visibleFlag) {
            if (changed && this.overlayLayout != null && this.cueContainer != null) {
                ViewGroup.LayoutParams lp = this.overlayLayout.getLayoutParams();
                if (lp == null) {
                    return;
                }

                int sourceWidth = this.cueContainer.getMeasuredWidth();
                int sourceHeight = this.cueContainer.getMeasuredHeight();

                lp.width = this.cueContainer.getMeasuredWidth();
                lp.height = this.cueContainer.getMeasuredHeight();
                this.overlayLayout.setLayoutParams(lp);

                this.layoutPending = true;
            }
        }
    }

    public void setVideoSize(int width, int height) {
        // A zero dimension is ignored, so the last valid size is kept for layoutCueScaled.
        if (width != 0 && height != 0) {
            this.videoWidth = width;
            this.videoHeight = height;
        }
    }

    private BitmapCueInfo buildCue(BitmapCueInfo cue, Bitmap cueImage) {
        // For example, renderMode 1 with a 1920x1080 video uses scaled layout, while renderMode 1
        // before any video size is known falls back to fixed layout.
        return this.renderMode == 1 && this.videoWidth > 0 && this.videoHeight > 0 ? this.layoutCueScaled(cue, cueImage) : this.layoutCueFixed(cue, cueImage);
    }

    @Override
    public void updateTime(long timeMs) {
        super.updateTime(timeMs);

        // No loads are requested until CueIndexTask has built the index.
        if (this.prepared.get()) {
            int timeSec = (int) Math.floor(timeMs / 1000.0);
            // Loads when playback nears the window end or falls before its start. After a load at
            // 10 s with a 60 s window (position 70, span 60), it reloads once timeSec exceeds 40
            // or drops below 10; at startup both values are 0, so any time from 0 triggers a load.
            if (timeSec > this.windowPosition.get() - 30 || timeSec < this.windowPosition.get() - this.windowSpan.get()) {
                this.cueLoader.requestLoad(timeMs);
            }
        }
    }

    @Override
    void renderCues(List cues, long timeMs) {
        if (this.handler == null) {
            return;
        }

        if (this.layoutUpdater == null) {
            this.layoutUpdater = new CueLayoutUpdater();
        }

        this.layoutUpdater.setCues(cues);
        this.layoutUpdater.setTime(timeMs);
        // The update runs later on the view's handler and reads the cues that are current at that
        // moment.
        this.handler.post(this.layoutUpdater);
    }

    @Override
    public void clear() {
        // Drops every cue's bitmap, so later window loads must fetch the images again.
        super.clear();

        if (subtitle != null && subtitle.getAllCues() != null) {
            List cueList = subtitle.getAllCues();

            Iterator iterator = cueList.iterator();
            while (iterator.hasNext()) {
                BitmapCueInfo cue = (BitmapCueInfo)iterator.next();

                if (cue.bitmap != null) {
                    cue.bitmap = null;
                }
            }
        }
    }

    /**
     * Lays the bitmap out at its own pixel size, shrunk to fit, and turns the pixel placement into
     * start-anchored fractions of the overlay size; without an overlay the cue is returned
     * unchanged.
     */
    private BitmapCueInfo layoutCueFixed(BitmapCueInfo cue, Bitmap bitmap) {
        if (this.overlayLayout == null) {
            return cue;
        }
        int bitmapWidth = bitmap.getWidth();
        int bitmapHeight = bitmap.getHeight();
        // The overlay's layout params, not its measured size, give the reference box.
        int parentHeight = overlayLayout.getLayoutParams().height;
        int parentWidth = overlayLayout.getLayoutParams().width;
        // lineMarginPx pushes cues down when there is room and lastLinePx raises them; negative
        // values count as 0.
        int lineMarginPx = Math.max(0, this.lineAnchor);
        int lastLinePx = Math.max(0, this.lastLine);
        int offset;
        // Shrink the bitmap to fit inside the overlay
        if (parentWidth < bitmapWidth || parentHeight < bitmapHeight) {
            // Keeps the aspect ratio: an 800x200 bitmap in a 400x300 overlay is the wider shape (4
            // > 1.33), so it becomes 400x100.
            if ((float) bitmapWidth / (float) bitmapHeight < (float) parentWidth / (float) parentHeight) {
                bitmapWidth = bitmapWidth * parentHeight / bitmapHeight;
                bitmapHeight = parentHeight;
            } else {
                bitmapHeight = bitmapHeight * parentWidth / bitmapWidth;
                bitmapWidth = parentWidth;
            }
        }

        if (cue.cue.position != Cue.DIMEN_UNSET) {
            // position is a fraction of the width; anchor 2 aligns the bitmap's end to it, 1 its
            // middle, anything else its start. For example, width 400, position 0.5, anchor 1 and
            // a bitmap 100 wide give offset 150.
            offset = Math.round((float)parentWidth * cue.cue.position);

            if (cue.cue.positionAnchor == 2) {
                offset -= bitmapWidth;
            } else if (cue.cue.positionAnchor == 1) {
                offset = (offset * 2 - bitmapWidth) / 2;
            }

            offset = Math.max(offset, 0);
        } else {
            offset = (parentWidth - bitmapWidth) / 2;
        }

        // Keeps the bitmap's right edge inside the overlay.
        if (offset + bitmapWidth > parentWidth) {
            offset = parentWidth - bitmapWidth;
        }

        int lineOffset;
        if (cue.cue.line != Cue.DIMEN_UNSET) {
            // lineType 0 is a fraction of the height; otherwise line counts rows of bitmap height,
            // from the top when nonnegative and from the bottom when negative. With line -1 and a
            // bitmap 100 high in a 300 overlay this gives 300, which the clamp below turns into
            // 200.
            if (cue.cue.lineType == 0) {
                lineOffset = Math.round((float)parentHeight * cue.cue.line);
            } else if (cue.cue.line >= 0.0F) {
                lineOffset = Math.round((float)bitmapHeight * cue.cue.line);
            } else {
                lineOffset = Math.round((float)bitmapHeight * (1.0F + cue.cue.line)) + parentHeight;
            }

            if (cue.cue.lineAnchor == 2) {
                lineOffset -= bitmapHeight;
            } else if (cue.cue.lineAnchor == 1) {
                lineOffset = (lineOffset * 2 - bitmapHeight) / 2;
            }

            if (lineOffset + bitmapHeight > parentHeight) {
                lineOffset = parentHeight - bitmapHeight;
            } else if (lineOffset < 0) {
                lineOffset = 0;
            }
        } else {
            // With no line given, the bitmap is bottom-aligned.
            lineOffset = parentHeight - bitmapHeight;
        }

        // The margin is applied only if the shifted bitmap still ends strictly above the overlay's
        // bottom edge.
        int shiftedOffset = lineOffset + lineMarginPx;
        if (shiftedOffset + bitmapHeight < parentHeight) {
            lineOffset = shiftedOffset;
        }

        // The raised offset is used only while it stays below the margin line: offset 200, margin
        // 0 and lastLine 20 give 180, so the line becomes 180/300 = 0.6.
        int raisedOffset = lineOffset - lastLinePx;

        // The new cue keeps the original start and end times, and all placement is given as
        // start-anchored fractions.
        cue = new BitmapCueInfo((new Cue.Builder())
                .setBitmap(bitmap)
                .setPosition((float)offset / (float)parentWidth)
                .setPositionAnchor(0)
                .setLine((float)(lineMarginPx < raisedOffset ? raisedOffset : lineOffset) / (float)parentHeight, 0)
                .setLineAnchor(0)
                .setSize((float) bitmapWidth / (float) parentWidth)
                .setBitmapHeight((float) bitmapHeight / (float) parentHeight)
                .setVerticalType(Cue.TYPE_UNSET)
                .build(), cue.startTimeUs, cue.endTimeUs);

        return cue;
    }

    /**
     * Sizes the bitmap against the video frame fitted into the overlay rather than by its own
     * pixels, then places it the way layoutCueFixed does.
     */
    private BitmapCueInfo layoutCueScaled(BitmapCueInfo cue, Bitmap bitmap) {
        if (this.overlayLayout == null) {
            return cue;
        }

        int bitmapWidth = bitmap.getWidth();
        int bitmapHeight = bitmap.getHeight();
        int parentHeight = this.overlayLayout.getLayoutParams().height;
        int parentWidth = this.overlayLayout.getLayoutParams().width;
        int lineMarginPx = Math.max(0, this.lineAnchor);
        int lastLinePx = Math.max(0, this.lastLine);
        // scaleX is the video's aspect ratio and scaleY its inverse.
        float scaleX = (float)this.videoWidth / (float)this.videoHeight;
        float scaleY = (float)this.videoHeight / (float)this.videoWidth;

        // Fit the video frame into the overlay, then the bitmap into that frame
        int parentBackupW;
        int parentBackupH;
        // Fits the frame first: a 1920x1080 video in a 1000x1000 overlay is the wider shape (1.78
        // > 1), giving a 1000x562 frame.
        if (scaleX < (float)parentWidth / (float)parentHeight) {
            parentBackupW = (int)((float)parentHeight * scaleX);
            parentBackupH = parentHeight;
        } else {
            parentBackupH = (int)((float)parentWidth * scaleY);
            parentBackupW = parentWidth;
        }

        // Then matches the bitmap's aspect inside that frame, deriving height from width for
        // landscape or square bitmaps and width from height for portrait ones; a 1920x1080 bitmap
        // in the 1000x562 frame stays 1000x562.
        if (bitmapWidth < bitmapHeight) {
            parentBackupW = bitmapWidth * parentBackupH / bitmapHeight;
        } else {
            parentBackupH = bitmapHeight * parentBackupW / bitmapWidth;
        }

        int offset;
        // Only results taller than wide use the cue position; all others are centered
        // horizontally.
        if (parentBackupW < parentBackupH) {
            if (cue.cue.position != Cue.DIMEN_UNSET) {
                offset = Math.round((float)parentWidth * cue.cue.position);

                if (cue.cue.positionAnchor == 2) {
                    offset -= parentBackupW;
                } else if (cue.cue.positionAnchor == 1) {
                    offset = (offset * 2 - parentBackupW) / 2;
                }

                offset = Math.max(offset, 0);
            } else {
                offset = 0;
            }
        } else {
            offset = (parentWidth - parentBackupW) / 2;
        }

        if (offset + parentBackupW > parentWidth) {
            offset = parentWidth - parentBackupW;
        }

        int lineOffset;
        // Only results wider than tall use the cue line; others start at the top before the margin
        // and raise steps.
        if (parentBackupH < parentBackupW) {
            if (cue.cue.line != Cue.DIMEN_UNSET) {
                if (cue.cue.lineType == 0) {
                    lineOffset = Math.round((float)parentHeight * cue.cue.line);
                } else if (cue.cue.line >= 0.0F) {
                    lineOffset = Math.round((float)parentBackupH * cue.cue.line);
                } else {
                    lineOffset = Math.round((float)parentBackupH * (1.0F + cue.cue.line)) + parentHeight;
                }

                if (cue.cue.lineAnchor == 2) {
                    lineOffset -= parentBackupH;
                } else if (cue.cue.lineAnchor == 1) {
                    lineOffset = (lineOffset * 2 - parentBackupH) / 2;
                }

                if (lineOffset + parentBackupH > parentHeight) {
                    lineOffset = parentHeight - parentBackupH;
                } else if (lineOffset < 0) {
                    lineOffset = 0;
                }
            } else {
                lineOffset = parentHeight - parentBackupH;
            }
        } else {
            lineOffset = 0;
        }

        int shiftedOffset = lineOffset + lineMarginPx;
        if (shiftedOffset + parentBackupH < parentHeight) {
            lineOffset = shiftedOffset;
        }

        int raisedOffset = lineOffset - lastLinePx;

        cue = new BitmapCueInfo((new Cue.Builder())
                .setBitmap(bitmap)
                .setPosition((float)offset / (float)parentWidth)
                .setPositionAnchor(0)
                .setLine((float)(lineMarginPx < raisedOffset ? raisedOffset : lineOffset) / (float)parentHeight, 0)
                .setLineAnchor(0)
                .setSize((float) parentBackupW / (float) parentWidth)
                .setBitmapHeight((float) parentBackupH / (float)parentHeight)
                .setVerticalType(Cue.TYPE_UNSET)
                .build(), cue.startTimeUs, cue.endTimeUs);

        return cue;
    }

    private void postImageLoadFail(String path, long time) {
        Handler handler = this.handler;
        if (handler == null) {
            return;
        }

        handler.post(new ImageLoadFailTask(this, path, time));
    }

    /**
     * Runs on the view's handler to center the overlay in the parent's drawing rect and hand the
     * current cues to the caption view; the last sizes are cached so the margins are rewritten
     * only on a change.
     */
    private class CueLayoutUpdater implements Runnable {
        private List cues;
        private long time;
        private Rect drawingRect;
        private int lastHeight;
        private int lastWidth;
        private int lastBoundsWidth;
        private int lastBoundsHeight;

        public void setCues(List cues) {
            this.cues = cues;
        }

        @Override
        public void run() {
            // Does nothing until the caption view, the parent and the overlay all exist.
            if (ImageSubtitleView.this.captionView != null && ImageSubtitleView.this.parentView != null && ImageSubtitleView.this.overlayLayout != null) {
                if (this.drawingRect == null) {
                    this.drawingRect = new Rect();
                }

                ImageSubtitleView.this.parentView.getDrawingRect(this.drawingRect);

                final int newHeight = overlayLayout.getLayoutParams().height;
                final int newWidth = overlayLayout.getLayoutParams().width;
                final int boundsWidth = this.drawingRect.right - this.drawingRect.left;
                final int boundsHeight = this.drawingRect.bottom - this.drawingRect.top;

                // Re-center the overlay only when its size or the parent bounds changed
                if (this.lastHeight != newHeight || this.lastWidth != newWidth || this.lastBoundsWidth != boundsWidth || this.lastBoundsHeight != boundsHeight) {
                    this.lastHeight = newHeight;
                    this.lastWidth = newWidth;
                    this.lastBoundsWidth = boundsWidth;
                    this.lastBoundsHeight = boundsHeight;

                    // For example, a parent 1080 wide and an overlay 1000 wide give a 40 px left
                    // margin; an overlay larger than the parent gives a negative margin.
                    int marginX = (boundsWidth - newWidth) / 2;
                    int marginY = (boundsHeight - newHeight) / 2;

                    // Requires the overlay to sit in a RelativeLayout; other layout params would
                    // fail this cast.
                    RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams)overlayLayout.getLayoutParams();
                    params.leftMargin = marginX;
                    params.topMargin = marginY;
                    overlayLayout.requestLayout();
                }

                // Set on every run, even when the layout did not change.
                captionView.setCues(this.cues);
            }
        }

        public void setTime(long time) {
            this.time = time;
        }
    }

    /**
     * Called once the loader has indexed the cues by second.
     */
    public interface SetupListener {
        void setupFinish();
    }

    /**
     * Owns a background handler thread, where indexing, window loads and cancels run in posting
     * order, and a three-thread pool for image fetches. Each fetch is awaited on the loader thread
     * before the next starts, and after construction pendingCues, futures and cuesByTime are used
     * only by tasks on that thread.
     */
    class CueImageLoader {
        private final ExecutorService executor = Executors.newFixedThreadPool(3);
        final ImageSubtitleView owner = ImageSubtitleView.this;
        /**
         * Cues of the current window still waiting for a bitmap; once a cue is removed by a
         * cancel, its running load discards the result.
         */
        private ArrayList pendingCues;
        /**
         * Futures of fetches in flight, kept so cancelPending can cancel them.
         */
        private ArrayList futures;
        /**
         * Maps each second to the cues that cover it; built by CueIndexTask.
         */
        TreeMap cuesByTime;
        /**
         * Media time of the last posted window load, or -1 when the next request may post at once.
         */
        private AtomicLong lastLoadTime = new AtomicLong(-1L);
        HandlerThread thread;
        Handler handler;

        CueImageLoader() {
            this.thread = new HandlerThread("SubtitleImageLoadThread");
            thread.start();
            this.handler = new Handler(thread.getLooper());
            this.pendingCues = new ArrayList();
            this.futures = new ArrayList();
        }

        /**
         * Clearing pendingCues first means a load that finishes afterwards finds its cue gone and
         * keeps no bitmap; cancel(true) also interrupts fetches that are running.
         */
        final void cancelPending() {
            if (this.pendingCues != null) {
                this.pendingCues.clear();
            }

            if (this.futures != null && !this.futures.isEmpty()) {
                for (Object future1 : this.futures) {
                    Future future = (Future) future1;

                    if (future != null) {
                        future.cancel(true);
                    }
                }
            }
        }

        /**
         * Posts at most one window load per second of media time: after a load posted at 5000 ms,
         * a call at 5600 is dropped and one at 6000 posts. The throttle resets to -1 once a window
         * is fully loaded.
         */
        void requestLoad(long timeMs) {
            if (this.handler != null) {
                long lastTime = lastLoadTime.get();
                if (lastTime == -1L || ((timeMs - lastTime) >= 1000)) {
                    lastLoadTime.set(timeMs);

                    handler.post(new LoadWindowTask(this, timeMs));
                }
            }
        }

        public void release() {
            if (this.handler != null) {
                this.handler.post(new LoaderReleaseTask(this));
            }

            // Executor shutdown lets running fetches finish but refuses new ones.
            this.executor.shutdown();
        }

        void setSubtitleData(STRWebvttSubtitle subtitle, SetupListener callback) {
            if (this.handler == null) {
                return;
            }

            handler.post(new CueIndexTask(this, subtitle, callback));
        }

        /**
         * Fetch hook that subclasses override; the returned Future's value is cast to a Bitmap,
         * and null counts as a failure.
         */
        Future fetchImage(String path, ExecutorService executor) {
            DownloadImageTask task = new DownloadImageTask(executor);
            return task.submit(path);
        }

        /**
         * Loads one pending cue's bitmap, blocking this thread on the fetch; remain is the number
         * of retries left. On cancellation it returns without retrying; an exception or a null
         * bitmap goes through retryLoad.
         */
        private void loadCueImage(BitmapCueInfo cue, int remain) {
            if (this.pendingCues != null && this.pendingCues.contains(cue) && this.futures != null) {
                Future imageFuture = null;

                Bitmap bitmap;
                try {
                    imageFuture = this.fetchImage(cue.cue.text.toString(), this.executor);

                    futures.add(imageFuture);

                    // Blocks until the image is ready; meanwhile the future stays in futures so a
                    // cancel can reach it.
                    bitmap = (Bitmap) imageFuture.get();

                    this.futures.remove(imageFuture);
                } catch (CancellationException e) {
                    if (imageFuture != null) {
                        this.futures.remove(imageFuture);
                    }

                    return;
                } catch (Exception e) {
                    if (imageFuture != null) {
                        this.futures.remove(imageFuture);
                    }

                    this.retryLoad(cue, remain);

                    return;
                }

                // The cue may have been dropped by a cancel while waiting; in that case the bitmap
                // is discarded.
                if (pendingCues.contains(cue)) {
                    if (bitmap == null) {
                        this.retryLoad(cue, remain);

                    } else {
                        cue.bitmap = bitmap;

                        this.removeCue(cue);
                    }
                }
            }
        }

        void cancelLoads() {
            if (this.handler == null) {
                return;
            }

            this.handler.post(new CancelLoadsTask(this));
        }

        /**
         * Recurses with one retry fewer: starting from 3, a cue gets four attempts before its
         * failure is posted and it leaves the pending list, so the window can still complete.
         */
        private void retryLoad(BitmapCueInfo cue, int remain) {
            if (this.pendingCues != null && pendingCues.contains(cue) && cue != null) {
                String cueName = "";
                if (cue.cue != null && cue.cue.text != null) {
                    cueName = cue.cue.text.toString();
                }

                if (remain == 0) {
                    postImageLoadFail(cueName, cue.startTimeUs);

                    this.removeCue(cue);
                } else {
                    this.loadCueImage(cue, remain - 1);
                }
            }
        }

        // Drops bitmaps outside the window around timeMs and loads the missing ones inside it
        void loadWindow(long timeMs) {
            if (this.cuesByTime != null && this.pendingCues != null) {
                // Reports that buffering started, passing the current running flag, which is false
                // before the first completed window and after hideCues.
                postStartBuffering(running.get());

                int timeSec = (int) Math.floor(timeMs / 1000.0);

                // The first pass frees the bitmaps of every second before timeSec - 10; at 100 s
                // that is keys 0 to 89.
                SortedMap range = this.cuesByTime.subMap(0, Integer.valueOf(Math.max(0, timeSec - 10)));
                Iterator iterator = range.values().iterator();

                while(iterator.hasNext()) {
                    List cues = (List)iterator.next();

                    Iterator iterator2 = cues.iterator();

                    while(iterator2.hasNext()) {
                        BitmapCueInfo cue = (BitmapCueInfo)iterator2.next();
                        if (cue.bitmap != null) {
                            cue.bitmap = null;
                        }
                    }
                }

                // The second pass frees the bitmaps from windowSize + timeSec + 10 up to the
                // previous window end, and max keeps the range empty instead of inverted, which
                // subMap would reject. At 100 s with a 120 s window and an earlier end of 300,
                // keys 230 to 299 are freed.
                int backupDelay = this.windowSize() + timeSec + 10;

                range = this.cuesByTime.subMap(backupDelay, Integer.valueOf(Math.max(backupDelay, windowPosition.get())));

                iterator = range.values().iterator();
                while (iterator.hasNext()) {
                    List cues = (List)iterator.next();

                    Iterator iterator2 = cues.iterator();

                    while(iterator2.hasNext()) {
                        BitmapCueInfo cue = (BitmapCueInfo)iterator2.next();
                        if (cue.bitmap != null) {
                            cue.bitmap = null;
                        }
                    }
                }

                System.gc();

                // The new window covers seconds from timeSec up to, but not including, timeSec +
                // windowSize: 100 to 219 for a 120 s window.
                windowSpan.set(this.windowSize());
                int windowPositionValue = windowSpan.get() + timeSec;
                windowPosition.set(windowPositionValue);

                range = this.cuesByTime.subMap(timeSec, windowPositionValue);

                // The pending list is rebuilt for the new window; cues that already hold a bitmap,
                // or that were already added from another second, are skipped.
                this.pendingCues.clear();
                Iterator iterator2 = range.values().iterator();
                while(iterator2.hasNext()) {
                    List cues = (List)iterator2.next();
                    if (cues == null) {
                        continue;
                    }

                    Iterator iterator3 = cues.iterator();

                    while(iterator3.hasNext()) {
                        BitmapCueInfo cue = (BitmapCueInfo)iterator3.next();
                        if (cue.bitmap != null || this.pendingCues.contains(cue)) {
                            continue;
                        }

                        this.pendingCues.add(cue);
                    }
                }

                // With nothing to load, completion is reported at once and the loader switches to
                // the larger window.
                if (this.pendingCues.size() == 0) {
                    lastLoadTime.set(-1L);
                    postBufferingComplete();

                    running.set(true);
                    return;
                }

                this.pendingCues.size();

                // Iterates a copy because loads remove cues from pendingCues as they finish.
                BitmapCueInfo[] preCues = (BitmapCueInfo[])this.pendingCues.toArray(new BitmapCueInfo[0]);
                for (BitmapCueInfo cue : preCues) {
                    this.loadCueImage(cue, 3);
                }
            }
        }

        /**
         * 60 seconds while buffering the first window, 120 once running.
         */
        private int windowSize() {
            return running.get() ? 120 : 60;
        }

        /**
         * When the last pending cue finishes or fails, the throttle resets, completion is posted
         * and running turns true.
         */
        private void removeCue(BitmapCueInfo cue) {
            if (this.pendingCues != null) {
                this.pendingCues.remove(cue);
                if (this.pendingCues.size() == 0) {
                    lastLoadTime.set(-1L);
                    postBufferingComplete();

                    running.set(true);
                }
            }
        }
    }
}
