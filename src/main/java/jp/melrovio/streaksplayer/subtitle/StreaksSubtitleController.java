package jp.melrovio.streaksplayer.subtitle;

import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import jp.melrovio.streaksplayer.subtitle.inner.SubtitleOverlay;

/**
 * The base of the sideloaded-subtitle controllers: the video view the subtitle overlay is laid on,
 * the overlay, the loader of the WebVTT files and the listener told of the parse result.
 */
public abstract class StreaksSubtitleController {
    protected final ViewGroup mVideoView;
    @Nullable
    protected OnSubtitleParseListener mListener;
    @Nullable
    protected SubtitleOverlay mSubtitle;
    @Nullable
    protected STRSubtitleLoader mSubtitleLoader;
    protected boolean mUseAutoFit;

    protected StreaksSubtitleController(ViewGroup videoView, @Nullable OnSubtitleParseListener listener) {
        mVideoView = videoView;
        mListener = listener;
    }

    /**
     * Cancels the loads and removes the overlay from the video view.
     */
    public void release() {
        if (mSubtitleLoader != null) {
            mSubtitleLoader.cancel();
            mSubtitleLoader = null;
        }
        if (mSubtitle != null) {
            mSubtitle.release();
            mSubtitle = null;
        }
    }

    public abstract static class Builder<T extends Builder<T>> {
        protected final ViewGroup videoView;
        @Nullable
        protected OnSubtitleParseListener listener;

        protected Builder(@NonNull ViewGroup videoView) {
            this.videoView = videoView;
        }

        @NonNull
        @SuppressWarnings("unchecked")
        public T listener(@Nullable OnSubtitleParseListener listener) {
            this.listener = listener;
            return (T) this;
        }

        @NonNull
        public abstract StreaksSubtitleController build();
    }
}
