/*
 * Hosts a caption view on top of a parent view group and keeps it in step with playback time. The
 * constructor nests a container and a frame layout inside the parent, then attaches the caption
 * view on the main looper. Setters that change layout check for the main thread and otherwise
 * repost themselves through the handler as small task objects. updateTime walks the subtitle's
 * event times, marks a layout as pending when it passes an event boundary, and leaves drawing to
 * the subclass through renderAt and renderCues.
 */
package jp.melrovio.streaksplayer.subtitle.inner;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import java.util.List;
import java.util.Objects;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;

import jp.melrovio.streaksplayer.subtitle.ImageSubtitleListener;
import jp.melrovio.streaksplayer.subtitle.STRCaptionStyleCompat;
import jp.melrovio.streaksplayer.subtitle.STRWebvttSubtitle;

/** Clase que muestra la cue representada en la pista de texto y la superpone */
public abstract class SubtitleOverlay {
    /// A class that overrides onLayout and notifies the layout state
    class OverlayLayout extends RelativeLayout {
        public OverlayLayout(Context context) {
            super(context);
        }

        @Override
        protected void onLayout(boolean changed, int l, int t, int r, int b) {
            super.onLayout(changed, l, t, r, b);

            // Called after the base layout, so the children are already placed when the subclass
            // is notified.
            SubtitleOverlay.this.onOverlayLayout(changed, l, t, r, b);
        }
    }
    ViewGroup parentView;
    OverlayLayout cueContainer;
    FrameLayout overlayLayout;
    CaptionView captionView;
    STRWebvttSubtitle subtitle;
    /**
     * -1 means the position in the event list is unknown, so updateTime must locate it again.
     */
    AtomicInteger eventIndex = new AtomicInteger(-1);
    AtomicBoolean running = new AtomicBoolean(false);
    /**
     * While true, updateTime skips advancing the event index and calls renderAt.
     */
    boolean layoutPending = false;
    /**
     * updateTime locates the event index again when the new time is earlier than this, and then
     * resets it to 0.
     */
    long lastEventTime = 0;
    int overlayWidth;
    int overlayHeight;
    /**
     * updateTime does nothing until this is true.
     */
    AtomicBoolean prepared = new AtomicBoolean(false);
    /**
     * Main-looper handler; ReleaseTask nulls it, after which calls that post to it return
     * silently.
     */
    Handler handler;
    boolean visibleFlag = false;
    int lastLine;

    int lineAnchor;

    public SubtitleOverlay(ViewGroup parent) {
        this.parentView = parent;
        Context context = parentView.getContext();
        this.cueContainer = new OverlayLayout(context);
        // The container fills the parent, so its onLayout reports the parent's full area.
        parentView.addView(this.cueContainer, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

        this.overlayLayout = new FrameLayout(context);
        this.cueContainer.addView(this.overlayLayout, new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        // This runs before captionView exists, so onSizeChanged sees a null caption view here; a
        // parent that has not been laid out gives 0 by 0.
        updateSize(this.parentView.getWidth(), this.parentView.getHeight());

        this.captionView = new CaptionView(context);

        this.handler = new Handler(Looper.getMainLooper());
        // The caption view is attached on the main thread
        this.handler.post(new AttachViewTask(this));
    }

    public SubtitleOverlay(ViewGroup parent, int type, ImageSubtitleListener imageSubtitleListener) {
        this(parent);
    }

    abstract void renderAt(long positionMs);

    abstract void renderCues(List cues, long positionMs);

    public abstract void onSizeChanged(int w, int h);

    public abstract void onOverlayLayout(boolean changed, int l, int t, int r, int b);

    public void setVisible(boolean visible) {
        // On the main thread, showing is delayed 200 ms through ShowTask, which recomputes the
        // size first, while hiding is immediate and also clears the cues.
        if (Thread.currentThread().equals(Looper.getMainLooper().getThread())) {
            if (visible) {
                Handler handler = this.handler;
                if (handler != null) {
                    handler.postDelayed(new ShowTask(this), 200);
                }
            } else {
                CaptionView captionView = this.captionView;
                if (captionView != null) {
                    captionView.setVisibility(View.INVISIBLE);
                }
                hideCues();
            }
        } else {
            // Off the main thread, the call is reposted and runs this method again on the main
            // looper; after release the handler is null and the call is dropped.
            Handler handler = this.handler;
            if (handler == null) {
                return;
            }
            handler.post(new SetVisibleTask(this, visible));
        }
    }

    public void setVisibleFlag(boolean visible) {
        if (Thread.currentThread().equals(Looper.getMainLooper().getThread())) {
            this.visibleFlag = visible;
        } else {
            Handler handler = this.handler;
            if (handler == null) {
                return;
            }
            handler.post(new SetFlagTask(this, visible));
        }
    }

    public void hide() {
        CaptionView captionView = this.captionView;
        if (captionView != null) {
            captionView.hide();
        }
    }

    public void release() {
        // Cues are cleared through the subclass first; the view teardown itself runs later on the
        // main looper.
        renderCues(null, 0);
        clear();
    }

    public void updateSize(int width, int height) {
        // After ReleaseTask, overlayLayout is null and sizing stops.
        if (this.overlayLayout == null || this.parentView == null) {
            return;
        }
        // A zero in either dimension counts as unknown, so the parent's current size is used
        // instead.
        if (height == 0 || width == 0) {
            width = this.parentView.getWidth();
            height = this.parentView.getHeight();
        }
        this.overlayHeight = height;
        this.overlayWidth = width;
        onSizeChanged(width, height);
    }

    public void setLineValue(int line) {
        if (Thread.currentThread().equals(Looper.getMainLooper().getThread())) {
            // Storing the anchor and marking the layout as pending makes the next updateTime call
            // renderAt; updateSize then runs onSizeChanged again with the current size.
            this.layoutPending = true;
            this.lineAnchor = line;
            updateSize(this.overlayWidth, this.overlayHeight);
        } else {
            Handler handler = this.handler;
            if (handler == null) {
                return;
            }
            handler.post(new SetPositionTask(this, line));
        }
    }

    public void clear() {
        Handler handler = this.handler;
        if (handler == null) {
            return;
        }
        handler.post(new ReleaseTask(this));
    }

    public void show() {
        CaptionView captionView = this.captionView;
        if (captionView != null) {
            captionView.show();
        }
    }

    public void setLine2(int line) {
        if (Thread.currentThread().equals(Looper.getMainLooper().getThread())) {
            // Same pattern as setLineValue, but the value goes to lastLine.
            this.layoutPending = true;
            this.lastLine = line;
            updateSize(this.overlayWidth, this.overlayHeight);
        } else {
            Handler handler = this.handler;
            if (handler == null) {
                return;
            }
            handler.post(new SetLineTask(this, line));
        }
    }

    public void setApplyEmbeddedStyles(boolean applyEmbeddedStyles) {
        CaptionView captionView = this.captionView;
        if (captionView != null) {
            captionView.setApplyEmbeddedStyles(applyEmbeddedStyles);
        }

    }

    public void setDisplayInsetFraction(float fraction) {
        CaptionView captionView = this.captionView;
        if (captionView != null) {
            captionView.setDisplayInsetFraction(fraction);
        }
    }

    public void updateTime(long timeMs) {
        if (this.subtitle == null || !this.prepared.get()) {
            return;
        }
        // Event times are in microseconds: 2000 ms becomes 2,000,000.
        long positionUs = timeMs * 1000;
        // Locates the index again when it is unknown (after construction or hideCues) or when
        // playback has moved back.
        if (this.eventIndex.get() == -1 || timeMs < this.lastEventTime) {
            // Locate the event index for the current position
            int index = this.subtitle.getNextEventTimeIndex(positionUs);
            // A result of 1 from getNextEventTimeIndex gives an event index of 0; a result of 0 or
            // below also gives 0.
            if (index <= 0) {
                // We're before the beginning of the first event
                this.eventIndex.set(0);
            } else {
                this.eventIndex.set(index - 1);
            }
            Objects.toString(this.eventIndex);
            this.lastEventTime = 0;
            // Clears the shown cues before the newly located ones are laid out.
            renderCues(null, timeMs);
        }
        // Example: with event times 1,000,000, 3,000,000 and 5,000,000, an index of 0 and a
        // position of 2,000,000 µs, the first time has passed, so the index becomes 1. The next
        // time, 3,000,000, ends the loop, and layoutPending becomes true.
        if (!this.layoutPending) {
            long eventTimeUs = nextEventTime();
            // Let's see if the present time is after the next event time
            while(eventTimeUs <= positionUs) {
                this.eventIndex.set(this.eventIndex.get() + 1);
                eventTimeUs = nextEventTime();
                this.layoutPending = true;
            }
        }
        // Rendering happens only after crossing a boundary or after a change that set
        // layoutPending.
        if (this.layoutPending) {
            renderAt(timeMs);
        }
    }

    public void hideCues() {
        this.layoutPending = false;
        // Makes the next updateTime locate the event index again.
        this.eventIndex.set(-1);
        if (this.captionView == null) {
            return;
        }
        // On the main thread the caption view is cleared directly; otherwise clearing goes through
        // the subclass's renderCues.
        if (Thread.currentThread().equals(Looper.getMainLooper().getThread())) {
            this.captionView.setCues(null);
        } else {
            renderCues(null, 0);
        }
    }

    public void setFractionalTextSize(float fractionalTextSize) {
        CaptionView captionView = this.captionView;
        if (captionView != null) {
            captionView.setFractionalTextSize(fractionalTextSize);
        }
    }

    private long nextEventTime() {
        if (this.subtitle == null) {
            return -1;
        }
        int index = this.eventIndex.get();
        // A negative index, or one past the last event, has no next time, so Long.MAX_VALUE is
        // returned and the loop in updateTime stops.
        if (index < 0 || this.subtitle.getEventTimeCount() <= index) {
            return Long.MAX_VALUE;
        }
        return this.subtitle.getEventTime(index);
    }

    public void setTextSize(int unit, float size) {
        CaptionView captionView = this.captionView;
        if (captionView != null) {
            captionView.setTextSize(unit, size);
        }
    }

    public void setTextSizeAndEmbedded(float textSizePx, boolean applyEmbeddedFontSizes) {
        CaptionView captionView = this.captionView;
        if (captionView != null) {
            captionView.setTextSizeAndEmbedded(textSizePx, applyEmbeddedFontSizes);
        }
    }

    public void setApplyEmbeddedFontSizes(boolean applyEmbeddedFontSizes) {
        CaptionView captionView = this.captionView;
        if (captionView != null) {
            captionView.setApplyEmbeddedFontSizes(applyEmbeddedFontSizes);
        }
    }

    public void setStyle(STRCaptionStyleCompat style) {
        CaptionView captionView = this.captionView;
        if (captionView != null) {
            captionView.setStyle(style);
        }
    }

    public void setBottomPaddingFraction(float fraction) {
        CaptionView captionView = this.captionView;
        if (captionView != null) {
            captionView.setBottomPaddingFraction(fraction);
        }
    }
}
