/*
 * Replays setLineValue on the main looper for calls from other threads; the value ends up in the
 * overlay's lineAnchor.
 */
package jp.melrovio.streaksplayer.subtitle.inner;

class SetPositionTask implements Runnable {
   final SubtitleOverlay overlay;
    final int position;

    SetPositionTask(SubtitleOverlay overlay, int position) {
        this.overlay = overlay;
        this.position = position;
    }

    @Override
    public void run() {
        this.overlay.setLineValue(this.position);
    }
}
