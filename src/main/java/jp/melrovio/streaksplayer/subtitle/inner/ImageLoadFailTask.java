/*
 * Runnable posted to the view's handler that reports an image that could not be loaded, with the
 * cue's start time in microseconds, to the listener if one is set.
 */
package jp.melrovio.streaksplayer.subtitle.inner;

class ImageLoadFailTask implements Runnable {
    final ImageSubtitleView renderer;
    final String path;
    final long time;

    ImageLoadFailTask(ImageSubtitleView renderer, String path, long time) {
        this.renderer = renderer;
        this.path = path;
        this.time = time;
    }

    @Override
    public void run() {
        if (renderer.listener != null) {
            renderer.listener.imageLoadFail(path, time);
        }
    }
}
