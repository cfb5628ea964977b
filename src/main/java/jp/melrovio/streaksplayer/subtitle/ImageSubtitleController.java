/*
 * Shows sideloaded WebVTT subtitles as images over a video view. makeImageSubtitle picks a plain
 * or archive-backed image view, restores any remembered aspect ratio, then starts an
 * STRSubtitleLoader. When parsing finishes, each cue is turned into a bitmap cue against the
 * stored base URL and optional converter, and the listener hears onParseFinished only after the
 * view reports that setup is done. The base URL, view, loader and aspect ratio are shared fields,
 * so makeImageSubtitle must run before any cues can be converted.
 */
package jp.melrovio.streaksplayer.subtitle;

import android.text.TextUtils;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import jp.melrovio.streaksplayer.model.STRWebvttCueInfo;
import jp.melrovio.streaksplayer.subtitle.inner.BitmapCueInfo;
import jp.melrovio.streaksplayer.subtitle.inner.ImageSubtitleView;
import jp.melrovio.streaksplayer.subtitle.inner.ZipImageSubtitleView;

/**
 * サイドローディング字幕をImage形式で表示するためのクラスです。
 */
public class ImageSubtitleController extends StreaksSubtitleController {
    static final String TAG = "ImageSubtitleController";

    private final int mMode;
    private String mBaseURL;
    /**
     * Last ratio passed to setVideoAspectRatio; zero means none has been set, and a set ratio is
     * reapplied to each new view.
     */
    private int mVideoWidthRatio;
    private int mVideoHeightRatio;

    /**
     * Null or empty selects ImageSubtitleView; otherwise a ZipImageSubtitleView is built with this
     * URL.
     */
    private final String archiveUrl;

    @Nullable
    private final CueTextConverter converter;

    /**
     * Uses mode 0, no archive URL and no converter, so this path always ends in the plain
     * ImageSubtitleView.
     */
    @Deprecated
    public ImageSubtitleController(ViewGroup videoView, OnSubtitleParseListener listener) {
        this(videoView, 0, null, listener, null);
    }

    @Deprecated
    public ImageSubtitleController(ViewGroup videoView, int mode, OnSubtitleParseListener listener) {
        this(videoView, mode, null, listener, null);
    }

    private ImageSubtitleController(
            ViewGroup videoView,
            int mode,
            String archiveUrl,
            OnSubtitleParseListener listener,
            @Nullable CueTextConverter converter
    ) {
        super(videoView, listener);
        mMode = mode;
        this.archiveUrl = archiveUrl;
        this.converter = converter;
    }

    /**
     * Relies on mBaseURL set by makeImageSubtitle; each cue is replaced one for one by
     * BitmapCueInfo.create, keeping the original order and count.
     */
    final STRWebvttSubtitle convertCues(STRWebvttSubtitle subtitle) {
        List<STRWebvttCueInfo> cues = subtitle.getAllCues();
        List converted = new ArrayList<>();
        for (STRWebvttCueInfo c : cues)
            converted.add(
                    BitmapCueInfo.create(c, mBaseURL, converter)
            );
        return new STRWebvttSubtitle(converted);
    }

    /**
     * vttファイルをパースする
     */
    private void parseVTTFiles(String[] subtitleUrlArr) {
        Arrays.toString(subtitleUrlArr);
        // Failures are passed on once per failing URL; on success, cues are converted only while a
        // view exists, and a null result is dropped without notifying.
        STRSubtitleLoader.STRSubtitleListener listener = new STRSubtitleLoader.STRSubtitleListener() {
            @Override
            public void onParseFailed(Exception e, String webvttUrl) {
                if(mListener != null){
                    mListener.onParseFailed(e, webvttUrl);
                }
            }
            @Override
            public void onParseFinished(STRWebvttSubtitle data) {
                if (mSubtitle != null && data != null) {
                    STRWebvttSubtitle imgSubtitle = convertCues(data);
                    ((ImageSubtitleView) mSubtitle).setSubtitle(imgSubtitle, new ImageSubtitleView.SetupListener() {
                        @Override
                        public void setupFinish() {
                            if(mListener != null)   mListener.onParseFinished();
                        }
                    });

                }
            }
        };
        // Each call builds its own loader, registers the listener and starts loading every URL in
        // the array.
        mSubtitleLoader = new STRSubtitleLoader();
        mSubtitleLoader.addListener(listener);
        mSubtitleLoader.execute(subtitleUrlArr);
    }

    /**
     * サイドローディング字幕をImage形式で表示できるようにします。<br>
     *
     * @param subtitleUrlArr　webvttを取得するURLの配列
     * @param baseUrl　zipファイルを取得するベースURL
     */
    public void makeImageSubtitle(String subtitleUrlArr[], String baseUrl, ImageSubtitleListener listener) {
        mBaseURL = baseUrl;
        // An existing view is released before a new one replaces it.
        if (mSubtitle != null) {
            release();
        }
        if (TextUtils.isEmpty(this.archiveUrl)) {
            mSubtitle = new ImageSubtitleView(mVideoView, mMode, listener);
        } else {
            mSubtitle = new ZipImageSubtitleView(mVideoView, this.archiveUrl, mMode, listener);
        }
        // Both parts must be nonzero; for example, a 16:9 ratio stored earlier is applied to the
        // fresh view, while 16:0 is skipped.
        if (mVideoWidthRatio != 0 && mVideoHeightRatio != 0) {
            setVideoAspectRatio(mVideoWidthRatio, mVideoHeightRatio);
        }
        mSubtitle.setVisibleFlag(mUseAutoFit);
        parseVTTFiles(subtitleUrlArr);
    }

    /**
     * 字幕表示の縦幅横幅を変更したい時に使用します。
     *
     * @param videoWidthRatio  横幅の比率
     * @param videoHeightRatio 縦幅の比率
     */
    public void setVideoAspectRatio(int videoWidthRatio, int videoHeightRatio) {
        mVideoWidthRatio = videoWidthRatio;
        mVideoHeightRatio = videoHeightRatio;
        // Without a view the ratio is only stored; makeImageSubtitle applies it once a view
        // exists.
        if (mSubtitle == null) {
            return;
        }
        ((ImageSubtitleView) mSubtitle).setVideoSize(videoWidthRatio, videoHeightRatio);
    }

    public static class Builder extends StreaksSubtitleController.Builder<Builder> {

        /**
         * Defaults to 0, the same mode the deprecated two-argument constructor uses.
         */
        private int mode = 0;
        private String archiveUrl;
        private CueTextConverter converter;

        public Builder(@NonNull ViewGroup videoView) {
            super(videoView);
        }

        @NonNull
        public Builder archiveUrl(@Nullable String archiveUrl) {
            this.archiveUrl = archiveUrl;
            return this;
        }

        @NonNull
        public Builder converter(@Nullable CueTextConverter converter) {
            this.converter = converter;
            return this;
        }

        @NonNull
        public Builder mode(int mode) {
            this.mode = mode;
            return this;
        }

        @Override
        @NonNull
        public ImageSubtitleController build() {
            return new ImageSubtitleController(videoView, mode, archiveUrl, listener, converter);
        }
    }
}
