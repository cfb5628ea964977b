/*
 * Runnable posted to the view's handler that tells the view's listener, if one is set, that
 * buffering finished.
 */
package jp.melrovio.streaksplayer.subtitle.inner;

class BufferingCompleteTask implements Runnable {
    final ImageSubtitleView renderer;

    BufferingCompleteTask(ImageSubtitleView renderer) {
        this.renderer = renderer;
    }

    @Override
    public void run() {
        if (renderer.listener != null) {
            renderer.listener.bufferingComplete();
        }
    }
}
