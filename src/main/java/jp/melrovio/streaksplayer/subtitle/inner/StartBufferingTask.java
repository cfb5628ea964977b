/*
 * Runnable posted to the view's handler that passes a buffering start, with the running flag read
 * at posting time, to the listener if one is set.
 */
package jp.melrovio.streaksplayer.subtitle.inner;

class StartBufferingTask implements Runnable {
    final ImageSubtitleView renderer;
    final boolean buffering;

    StartBufferingTask(ImageSubtitleView renderer, boolean buffering) {
        this.renderer = renderer;
        this.buffering = buffering;
    }

    @Override
    public void run() {
        if (renderer.listener != null) {
            renderer.listener.startBuffering(buffering);
        }
    }
}
