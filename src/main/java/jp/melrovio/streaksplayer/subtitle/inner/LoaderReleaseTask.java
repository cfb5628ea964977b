/*
 * Runs on the loader thread: cancels pending loads, quits the thread after already-queued
 * messages, and nulls the handler so later loader calls do nothing.
 */
package jp.melrovio.streaksplayer.subtitle.inner;

class LoaderReleaseTask implements Runnable {
    final ImageSubtitleView.CueImageLoader loader;

    LoaderReleaseTask(ImageSubtitleView.CueImageLoader loader) {
        this.loader = loader;
    }

    @Override
    public void run() {
        loader.cancelPending();
        if (loader.thread != null) {
            loader.thread.quitSafely();
            loader.thread = null;
        }

        loader.handler = null;
    }
}
