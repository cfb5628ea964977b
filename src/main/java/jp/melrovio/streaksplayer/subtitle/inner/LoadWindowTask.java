/*
 * Runnable that performs a window load for the given media time on the loader's handler thread.
 */
package jp.melrovio.streaksplayer.subtitle.inner;

class LoadWindowTask implements Runnable {
    final ImageSubtitleView.CueImageLoader loader;
    final long time;

    LoadWindowTask(ImageSubtitleView.CueImageLoader loader, long time) {
        this.loader = loader;
        this.time = time;
    }

    @Override
    public void run() {
        loader.loadWindow(time);
    }
}
