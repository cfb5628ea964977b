/*
 * setVisible(true) posts this with a 200 ms delay. It recomputes the overlay size from the stored
 * dimensions, using the parent's size when either is zero, and then makes the caption view
 * visible.
 */
package jp.melrovio.streaksplayer.subtitle.inner;

import android.view.View;

class ShowTask implements Runnable {

  final SubtitleOverlay overlay;

    ShowTask(SubtitleOverlay overlay) {
        this.overlay = overlay;
    }

    @Override
    public void run() {
        this.overlay.updateSize(this.overlay.overlayWidth, this.overlay.overlayHeight);
        CaptionView captionView = this.overlay.captionView;
        if (captionView != null) {
            captionView.setVisibility(View.VISIBLE);
        }
    }
}
