/*
 * Runs on the main looper to store the visibility flag, so setVisibleFlag calls from other threads
 * take effect on the main thread.
 */
package jp.melrovio.streaksplayer.subtitle.inner;

class SetFlagTask implements Runnable {
    final SubtitleOverlay overlay;
    final boolean visible;

    SetFlagTask(SubtitleOverlay overlay, boolean visible) {
        this.overlay = overlay;
        this.visible = visible;
    }

    @Override
    public void run() {
        this.overlay.visibleFlag = this.visible;
    }
}
