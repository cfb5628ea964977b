/*
 * Tears down the overlay's view tree on the main thread after SubtitleOverlay.clear posts it.
 * Views are removed innermost first: the caption view from the frame layout, then the frame layout
 * from the container, then the container from the parent. The views and the handler are then
 * nulled, so later posting calls return without doing anything.
 */
package jp.melrovio.streaksplayer.subtitle.inner;

import android.view.ViewGroup;

class ReleaseTask implements Runnable {
  final SubtitleOverlay overlay;

    ReleaseTask(SubtitleOverlay overlay) {
        this.overlay = overlay;
    }

    @Override
    public void run() {
        ViewGroup viewGroup = this.overlay.overlayLayout;
        if (viewGroup != null) {
            viewGroup.removeView(this.overlay.captionView);
        }
        ViewGroup viewGroup2 = this.overlay.cueContainer;
        if (viewGroup2 != null) {
            viewGroup2.removeView(this.overlay.overlayLayout);
        }
        ViewGroup viewGroup3 = this.overlay.parentView;
        if (viewGroup3 != null) {
            viewGroup3.removeView(this.overlay.cueContainer);
        }
        this.overlay.captionView = null;
        this.overlay.overlayLayout = null;
        this.overlay.cueContainer = null;
        this.overlay.handler = null;
    }
}
