/*
 * Downloads several WebVTT files concurrently and reports one merged, time-sorted subtitle.
 * execute cancels earlier work, counts the non-null URLs and starts an STRSubtitleDownloadTask per
 * URL, recording each in a ParseUnit keyed by URL. Each completion goes through cleanUp, which
 * records the result, reports a failure for that URL and, when the count reaches zero, merges the
 * cues of all units, sorts them and notifies listeners. A failed URL still counts as finished, so
 * success is reported with the cues of the other URLs.
 */
package jp.melrovio.streaksplayer.subtitle;

import android.os.Looper;

import androidx.annotation.IntDef;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import jp.melrovio.streaksplayer.model.STRWebvttCueInfo;
import jp.melrovio.streaksplayer.streaks_api.request.ApiRequest;
import jp.melrovio.streaksplayer.streaks_api.settings.StreaksApiSettings;
import jp.melrovio.streaksplayer.util.STRUtil;

public class STRSubtitleLoader {
    public static final String TAG = "jp.melrovio.streaksplayer.subtitle.STRSubtitleLoader";

    @IntDef({PARSE_NOT_START, PARSE_START, PARSE_SUCCESS, PARSE_FAIL, PARSE_CANCEL})
    @Retention(RetentionPolicy.SOURCE)
    public @interface PARSE_RESULT {
    }

    /**
     * Number of URLs from the last execute call whose download has not yet finished.
     */
    private int unitCounter;
    private static final int PARSE_NOT_START = 0;
    private static final int PARSE_START = 1;
    private static final int PARSE_SUCCESS = 2;
    private static final int PARSE_FAIL = 3;
    private static final int PARSE_CANCEL = 4;

    public interface STRSubtitleListener {
        void onParseFinished(STRWebvttSubtitle data);

        void onParseFailed(Exception e, String webvttUrl);
    }

    private List<STRSubtitleListener> mListeners = new ArrayList<>();
    private final Object lock = new Object();

    /**
     * Null entries are skipped and their positions handed to STRUtil.clearListItem after the loop;
     * addListener already rejects null.
     */
    private void callFail(Exception e, String webvttUrl) {
        List<Integer> droppedPos = new ArrayList<>();
        for (int i = 0; i < mListeners.size(); ++i) {
            STRSubtitleListener l = mListeners.get(i);
            if (l == null) {
                droppedPos.add(i);
                continue;
            }
            l.onParseFailed(e, webvttUrl);
        }
        STRUtil.clearListItem(droppedPos, mListeners);
    }

    /**
     * Null before the first execute and after cancel; cleanUp and callParseAsyncTask then do
     * nothing.
     */
    private Map<String, ParseUnit> mParseTarget;
    private Map<String, Integer> subtitleForegroundColorsConfig;
    private Map<String, Integer> subtitleBackgroundColorsConfig;

    class ParseUnit {
        @PARSE_RESULT
        int status = PARSE_NOT_START;
        String url;
        List<STRWebvttCueInfo> cues;
        ApiRequest.LoaderHandle mTask;

        ParseUnit(String url, ApiRequest.LoaderHandle task) {
            this.url = url;
            this.mTask = task;
        }
    }

    private void callSuccess(STRWebvttSubtitle subtitle) {
        List<Integer> droppedPos = new ArrayList<>();
        for (int i = 0; i < mListeners.size(); ++i) {
            STRSubtitleListener l = mListeners.get(i);
            if (l == null) {
                droppedPos.add(i);
                continue;
            }
            l.onParseFinished(subtitle);

        }
        STRUtil.clearListItem(droppedPos, mListeners);
    }

    /**
     * URL単位のパース非同期処理を開始する。
     *
     * @param url パースを行うvttファイルのURL
     */
    private void callParseAsyncTask(final String url) {
        if (mParseTarget == null) {
            return;
        }

        // The URL itself becomes the base URL, with the default user agent and client; results
        // come back through cleanUp as success or failure.
        ApiRequest.LoaderHandle task = new STRSubtitleDownloadTask(Looper.getMainLooper(), subtitleForegroundColorsConfig, subtitleBackgroundColorsConfig)
                .getModel(new StreaksApiSettings(url, STRUtil.getDefaultUserAgent(null), STRUtil.getStreaksApiStreaksClient(null)), new ApiRequest.RequestCallback<List<STRWebvttCueInfo>>() {
                    @Override
                    public void onSuccess(List<STRWebvttCueInfo> data) {
                        cleanUp(url, PARSE_SUCCESS, data, null);
                    }

                    @Override
                    public void onFail(Exception e) {
                        cleanUp(url, PARSE_FAIL, null, e);
                    }
                });
        // The handle is kept so cancel can stop the download; cleanUp ignores URLs not present in
        // the map.
        ParseUnit pUnit = new ParseUnit(url, task);
        pUnit.status = PARSE_START;
        mParseTarget.put(url, pUnit);
    }

    /**
     * vttパース完了時に結果を反映し、全タスクが完了していれば最終処理を行う
     *
     * @param url      完了したパースタスクを指す識別名
     * @param status   完了したパースタスクの結果
     * @param cueInfos 完了したパースタスクで作成したデータ
     * @param e        完了したパースタスクで発生した例外
     */
    final void cleanUp(final @NonNull String url, @PARSE_RESULT final int status, final List<STRWebvttCueInfo> cueInfos, Exception e) {
        synchronized (lock) {
            if (mParseTarget == null)
                return;
            // Keys are URLs, so a URL listed twice has one unit but is counted twice, and each of
            // its completions decrements the count.
            ParseUnit unit = mParseTarget.get(url);
            if (unit == null)
                return;

            // 残数・エラー成功等の設定反映
            --unitCounter;
            unit.status = status;
            unit.cues = cueInfos;
            // Dropping the handle keeps cancel from touching a download that has already finished.
            unit.mTask = null;
            if (e != null) {
                callFail(e, url);
            }
        }
        // 終了判定
        if (unitCounter <= 0) {
            // Units that failed or are still running have null cues and add nothing.
            List<STRWebvttCueInfo> data = new ArrayList<>();
            for (ParseUnit u : mParseTarget.values()) {
                if (u.cues == null)
                    continue;
                data.addAll(u.cues);
            }
            // 各URLで時系列が前後する可能性もあるので、ここでソートしておく
            Collections.sort(data, new Comparator<STRWebvttCueInfo>() {
                @Override
                public int compare(STRWebvttCueInfo o1, STRWebvttCueInfo o2) {
                    return Long.valueOf(o1.startTimeUs)
                            .compareTo(Long.valueOf(o2.startTimeUs));
                }
            });
            callSuccess(new STRWebvttSubtitle(data));
        }
    }

    public void addListener(STRSubtitleListener l) {
        if (l == null)
            return;
        mListeners.add(l);
    }

    public void cancel() {
        if (mParseTarget == null)
            return;
        for (ParseUnit v : mParseTarget.values()) {
            if (v.mTask != null)
                v.mTask.cancel();
        }
        // Late callbacks from cancelled downloads then stop in cleanUp without notifying
        // listeners.
        mParseTarget = null;
    }

    /**
     * URLごとのvttパース処理を開始する。実行中の処理はキャンセルされる。
     *
     * @param subtitleUrlArr vttファイルのURLの配列。nullの要素は無視される。
     */
    public void execute(String[] subtitleUrlArr) {
        // Stops downloads from an earlier call and discards their units, so their results are not
        // merged into this one.
        cancel();

        // 各字幕ビルド処理が非同期で行われ、全処理完了をチェックする必要があるので
        // 各処理の進捗状況を単一タスクで保持する。 メンバなのでcancel()でnullにされる場合に注意。
        mParseTarget = new HashMap<>();
        // The array must not be null. For example, {null, "a.vtt"} gives a count of 1. An empty or
        // all-null array gives 0, and then an empty result is reported at once.
        unitCounter = subtitleUrlArr.length;
        for (String url : subtitleUrlArr) {
            if (url == null) {
                // 取得処理無し
                --unitCounter;
                continue;
            }
            callParseAsyncTask(url);
        }
        if (unitCounter <= 0) {
            callSuccess(new STRWebvttSubtitle(new ArrayList<STRWebvttCueInfo>()));
        }
    }

    public void removeListener(STRSubtitleListener l) {
        if (l == null)
            return;
        mListeners.remove(l);
    }

    /**
     * The maps are read when each download is created, so only downloads started after this call
     * use them.
     */
    public void setSubtitleColorsConfig(@Nullable Map<String, Integer> subtitleForegroundColorsConfig, @Nullable Map<String, Integer> subtitleBackgroundColorsConfig) {
        this.subtitleForegroundColorsConfig = subtitleForegroundColorsConfig;
        this.subtitleBackgroundColorsConfig = subtitleBackgroundColorsConfig;
    }

}
