/*
 * Replays setVisible on the main looper for callers on other threads; there it either shows after
 * a delay or hides at once.
 */
package jp.melrovio.streaksplayer.subtitle.inner;

class SetVisibleTask implements Runnable {
   final SubtitleOverlay overlay;
    final boolean visible;

    SetVisibleTask(SubtitleOverlay overlay, boolean visible) {
        this.overlay = overlay;
        this.visible = visible;
    }

    @Override
    public void run() {
        this.overlay.setVisible(this.visible);
    }
}
