/*
 * Adds the overlay's caption view to its frame layout on the main thread, and does nothing once
 * release has nulled either one.
 */
package jp.melrovio.streaksplayer.subtitle.inner;

class AttachViewTask implements Runnable {
    final SubtitleOverlay overlay;

    AttachViewTask(SubtitleOverlay overlay) {
        this.overlay = overlay;
    }

    @Override
    public void run() {
        if (this.overlay.overlayLayout != null && this.overlay.captionView != null) {
            this.overlay.overlayLayout.addView(this.overlay.captionView);
        }
    }
}
