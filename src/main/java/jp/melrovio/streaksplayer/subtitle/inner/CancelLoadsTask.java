/*
 * Runnable run on the loader's handler thread that drops the pending cues and cancels the image
 * fetches still in flight.
 */
package jp.melrovio.streaksplayer.subtitle.inner;

class CancelLoadsTask implements Runnable {
    final ImageSubtitleView.CueImageLoader loader;

    CancelLoadsTask(ImageSubtitleView.CueImageLoader loader) {
        this.loader = loader;
    }

    @Override
    public void run() {
        loader.cancelPending();
    }
}
