/*
 * Replays setLine2 on the main looper for calls from another thread; there the line is stored and
 * the layout redone.
 */
package jp.melrovio.streaksplayer.subtitle.inner;

class SetLineTask implements Runnable {
   final SubtitleOverlay overlay;
    final int line;

    SetLineTask(SubtitleOverlay overlay, int line) {
        this.overlay = overlay;
        this.line = line;
    }

    @Override
    public void run() {
        this.overlay.setLine2(this.line);
    }
}
