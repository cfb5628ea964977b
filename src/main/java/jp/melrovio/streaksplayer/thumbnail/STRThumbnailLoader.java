/*
 * Fetches thumbnail cue files from several URLs in parallel and reports one merged result to
 * registered listeners. execute starts a request per non-null URL and records it in a URL-keyed
 * map. Every success or failure comes back through cleanUp, which lowers a shared pending counter.
 * When the counter reaches zero, cues from all units are merged, sorted by start time and sent as
 * one STRThumbnail, while failures are also reported one by one. cancel stops running requests and
 * drops the map so late results are ignored.
 */
package jp.melrovio.streaksplayer.thumbnail;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import jp.melrovio.streaksplayer.model.STRThumbnailCue;
import jp.melrovio.streaksplayer.util.STRUtil;

public class STRThumbnailLoader {

    /**
     * cleanUp stores PARSE_SUCCESS or PARSE_FAIL into a unit, and callParseAsyncTask stores
     * PARSE_START.
     */
    private static final int PARSE_NOT_START = 0;
    private static final int PARSE_START = 1;
    private static final int PARSE_SUCCESS = 2;
    private static final int PARSE_FAIL = 3;
    private static final int PARSE_CANCEL = 4;

    public static final String TAG = STRThumbnailLoader.class.getName();

    /**
     * Counts requests in the current batch that have not reported back yet; reaching zero triggers
     * the merged success callback.
     */
    private int unitCounter;
    /**
     * Null before the first execute and after cancel, which makes cleanUp drop any result.
     */
    private Map<String, ParseUnit> mParseTarget;
    private List<STRThumbnailListener> mListeners = new ArrayList<>();
    private final Object lock = new Object();

    @Retention(RetentionPolicy.SOURCE)
    public @interface PARSE_RESULT {
    }

    public interface STRThumbnailListener {
        /**
         * サムネイルの読み込みおよびパース完了が成功した場合
         *
         * @param thumbnail 読み込んだサムネイル
         */
        void onParseFinished(STRThumbnail thumbnail);

        /**
         * サムネイルの読み込みまたはパースに失敗した場合
         *
         * @param e   発生した例外
         * @param url サムネイルを読み込もうとしたURL
         */
        void onParseFailed(Exception e, String url);
    }

    /**
     * Null is ignored. Adding the same listener twice means it is notified twice.
     */
    public void addListener(STRThumbnailListener listener) {
        if (listener == null) {
            return;
        }
        mListeners.add(listener);
    }

    public void removeListener(STRThumbnailListener listener) {
        if (listener == null) {
            return;
        }
        mListeners.remove(listener);
    }

    /**
     * サムネイルの取得を開始する
     *
     * @param urls 取得対象のURL一覧
     */
    public void execute(String[] urls) {
        cancel();
        mParseTarget = new HashMap<>();
        // Null URLs are subtracted, so three URLs with one null leave 2 pending.
        unitCounter = urls.length;
        for (String url : urls) {
            if (url == null) {
                unitCounter--;
                continue;
            }

            callParseAsyncTask(url);
        }
        if (unitCounter == 0) {
            // No request was started, so nothing will report back; the batch completes empty.
            callSuccess(new STRThumbnail(new ArrayList<STRThumbnailCue>()));
        }
    }

    /**
     * Finished units had mTask cleared in cleanUp, so only requests still running are cancelled.
     */
    public void cancel() {
        if (mParseTarget == null) {
            return;
        }
        for (ParseUnit parseUnit : mParseTarget.values()) {
            STRThumbnailRequest task = parseUnit.mTask;
            if (task != null) {
                task.cancel();
            }
        }
        mParseTarget = null;
    }

    /**
     * サムネイルをasyncで取得する。
     */
    private void callParseAsyncTask(String url) {
        if (mParseTarget == null) {
            return;
        }

        // Success and failure both route through cleanUp, so each counts toward completion.
        // onCancel does nothing, so a cancelled request never lowers the counter.
        STRThumbnailRequest task = new STRThumbnailRequest(url, STRUtil.getDefaultUserAgent(null), new STRThumbnailRequest.OnThumbnailAsyncListener() {
            @Override
            public void onSuccess(List<STRThumbnailCue> result) {
                cleanUp(url, PARSE_SUCCESS, result, null);
            }

            /**
             * この生成処理がキャンセルされたときに呼ばれる。
             */
            @Override
            public void onCancel() {
            }

            @Override
            public void onFail(Exception e) {
                cleanUp(url, PARSE_FAIL, null, e);
            }
        });
        ParseUnit parseUnit = new ParseUnit(url, task);
        parseUnit.status = PARSE_START;
        task.execute();
        // Keyed by URL so cleanUp can find the unit and cancel can reach its request.
        mParseTarget.put(url, parseUnit);
    }

    /**
     * 解析が完了または失敗など完了を迎えたときの片付けを行う。
     * 最後の非同期の結果を受け取ったときに残りは0となる（つまり最後の一つは必ずここが呼ばれるメッソド）。
     * 但しキャンセルを実行したときはmParseTargetがnullになるので常に実行されるとは限らない
     */
    final void cleanUp(String url, @PARSE_RESULT int result, List<STRThumbnailCue> thumbnails, Exception e) {
        // このmethodは、非同期処理が完了した数だけ実行されるのでexeptionチェックは毎回しておく
        synchronized (lock) {
            if (mParseTarget == null) {
                return;
            }
            // Results for a URL outside the current map are dropped without touching the counter.
            ParseUnit unit = mParseTarget.get(url);
            if (unit == null) {
                return;
            }
            unitCounter--;
            unit.status = result;
            unit.cues = thumbnails;
            // おわったのでうっかりcancelしないように明示的にnullセット
            unit.mTask = null;

            // The batch still completes after a failure, with only the cues that loaded. A failed
            // unit keeps null cues, which the merge skips.
            if (e != null) {
                callFail(e, url);
            }
        }

        // 未完了のものが残っている場合は何もしない
        if (unitCounter > 0) {
            return;
        }

        // Cues of all units are concatenated, so files with 5 and 3 cues give 8.
        List<STRThumbnailCue> result2 = new ArrayList<>();
        for (ParseUnit unit : mParseTarget.values()) {
            if (unit.cues == null) {
                continue;
            }
            result2.addAll(unit.cues);
        }
        // Collections.sort is stable, so equal start times keep concatenation order, which follows
        // HashMap iteration.
        Collections.sort(result2, new Comparator<STRThumbnailCue>() {
            @Override
            public int compare(STRThumbnailCue lhs, STRThumbnailCue rhs) {
                return Long.valueOf(lhs.startTime).compareTo(rhs.startTime);
            }
        });

        callSuccess(new STRThumbnail(result2));
    }

    /**
     * Null slots are only collected during the loop and handed to STRUtil.clearListItem
     * afterwards, so the list is not changed while it is being indexed.
     */
    private void callSuccess(STRThumbnail thumbnail) {
        List<Integer> cleanupList = new ArrayList<>();
        for (int i = 0; i < mListeners.size(); i++) {
            STRThumbnailListener listener = mListeners.get(i);
            if (listener == null) {
                // nullのlistenerは後でまとめて除去する
                cleanupList.add(i);
                continue;
            }
            listener.onParseFinished(thumbnail);
        }
        STRUtil.clearListItem(cleanupList, mListeners);
    }

    /**
     * Same pattern as callSuccess, reporting one failed URL with its exception.
     */
    private void callFail(Exception e, String url) {
        List<Integer> cleanupList = new ArrayList<>();
        for (int i = 0; i < mListeners.size(); i++) {
            STRThumbnailListener listener = mListeners.get(i);
            if (listener == null) {
                // nullのlistenerは後でまとめて除去する
                cleanupList.add(i);
                continue;
            }
            listener.onParseFailed(e, url);
        }
        STRUtil.clearListItem(cleanupList, mListeners);
    }

    /**
     * asyncで生成するモデルクラス。
     */
    class ParseUnit {
        // 解析対象URL
        String url;
        // 解析対象のtask。終わった時点で明示的にnullセットする
        STRThumbnailRequest mTask;
        // 結果
        List<STRThumbnailCue> cues;
        // 解析の結果現状態
        int status;

        ParseUnit(String sourceUrl, STRThumbnailRequest task) {
            status = PARSE_NOT_START;
            url = sourceUrl;
            mTask = task;
        }
    }
}
