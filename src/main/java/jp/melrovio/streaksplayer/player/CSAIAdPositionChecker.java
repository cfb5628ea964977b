/*
 * Decides, from playback positions reported to task(), when each client-side ad break should be
 * requested, played, cancelled or skipped over. The ad map is flattened into three parallel arrays
 * (start positions, end offsets and per-ad states) that share one index, and a start of -1 marks a
 * post-roll. task() drives the flow: it detects seeks, resolves which ad the new position lands in
 * or passed, then requests the next ad inside its prefetch window or arms a skip range for it. The
 * player reports progress back through onAdLoadFinish, onAdPlayStart, onAdFinish and onAdFail,
 * which move the states forward. Each instruction to the player goes to Callback through a post to
 * the main looper, and task() does nothing while no callback is set.
 */
package jp.melrovio.streaksplayer.player;

import android.os.Handler;
import android.os.Looper;
import android.util.Pair;

import java.util.Arrays;
import java.util.List;
import java.util.Objects;
import java.util.SortedMap;

import jp.melrovio.streaksplayer.model.CSAIAdWrapper;

/**
 * CSAI広告の配信タイミングをチェックするCheckerです。
 */
public class CSAIAdPositionChecker {

    public static final String TAG = "CSAIAdPositionChecker";

    /**
     * Static, so the same monitor is shared by every instance of the checker, not just this one.
     */
    private static final Object lock = new Object();

    private final long fixedWindowMs = 5 * 1000L;
    /**
     * Stays at 5000 ms until setPrefetchMs replaces it.
     */
    private long prefetchMs = fixedWindowMs;
    /**
     * Refreshed on every task() call and read by isInAdRangeWithDuration and execPostRoll.
     */
    private long contentDurationMs;
    // 保留中の広告ポジション(-2なら無し)
    private long pendingPosition = -2;
    // request済み広告のポジション
    private int currentAdIndex = -1;
    /**
     * -2 means no outstanding request, and -1 would be the post-roll; currentAdIndex holds the
     * array index of the same ad.
     */
    private long requestedPosition = -2;
    // 最後のタスク実行で通知された再生位置
    private long lastPositionMs = Integer.MIN_VALUE;
    // 通過待ちの広告範囲
    private Pair<Long/*開始位置*/, Long/*終了位置*/> pendingRange = null;
    /**
     * Kept as the same map object that was passed in, so insertAds puts new keys into it and
     * release clears it.
     */
    private SortedMap<Long/*position*/, List<CSAIAdWrapper>> adMap;
    /**
     * Index i of positions, endOffsets and adStates describes the same ad, and the three arrays
     * are always replaced together.
     */
    private long[] positions;
    /**
     * The first wrapper's end offset, or the start itself when the list is null or empty, so start
     * == end marks an ad with no known length.
     */
    private long[] endOffsets;
    private int[] adStates;

    /**
     * When set, an ad whose end passes the content duration is requested only 500 ms ahead instead
     * of prefetchMs.
     */
    private boolean preferShortPrefetch;
    private boolean seekClearEnabled = true;
    private boolean seekForwardClearEnabled = false;
    private Callback callback;
    private int mediaLoadTimeoutMs = 8000;
    /**
     * Callbacks are posted instead of called directly, so they run on the main thread after the
     * state change made by the caller has already been applied.
     */
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    // 広告配信タイムアウト判定用の広告リクエスト時刻
    private long requestTimeMs = -1;

    /**
     * clearOnSeekMode 0 turns seek resets off, 1 resets only ENQUEUED ads after a seek, and 2 also
     * resets played, finished and failed ones; any other value keeps the field defaults, which
     * match mode 1. Ads that start before csaiRequestLimitMilliSec begin as ENQUEUED, which means
     * they are skipped rather than requested when reached.
     */
    public CSAIAdPositionChecker(SortedMap<Long/*position*/, List<CSAIAdWrapper>> sortedAdMap, int clearOnSeekMode, long csaiRequestLimitMilliSec, boolean preferShortPrefetch) {
        switch (clearOnSeekMode) {
            case 0:
                seekClearEnabled = false;
                seekForwardClearEnabled = false;
                break;
            case 1:
                seekClearEnabled = true;
                seekForwardClearEnabled = false;
                break;
            case 2:
                seekClearEnabled = true;
                seekForwardClearEnabled = true;
                break;
        }
        this.preferShortPrefetch = preferShortPrefetch;
        setAds(sortedAdMap, csaiRequestLimitMilliSec);
    }

    /**
     * Returns the ad to INIT so it can be requested again and drops the request tracking; the
     * index sent to cancelAd is looked up only when the post runs, so it reflects any insertAds
     * done in between.
     */
    private void cancelAdAt(long adPositionMilli) {
        setAdState(adPositionMilli, StateGroup.INIT);
        currentAdIndex = -1;
        requestedPosition = -2;
        mainHandler.post(() -> {
            if (callback != null)
                callback.cancelAd(adPositionMilli, indexOfPosition(adPositionMilli));
        });
    }

    /**
     * Only ads with a known range longer than zero get a skip; a zero-length or unknown ad returns
     * here without clearing pendingPosition.
     */
    private void completeAdAt(long adPositionMilli) {
        if (indexOfPosition(adPositionMilli) == -2) {
            return;
        }

        List<CSAIAdWrapper> ads = adMap.get(adPositionMilli);
        if (ads == null || ads.isEmpty()) {
            return;
        }

        long adEndOffset = getAdEndOffset(adPositionMilli);
        if (adEndOffset == Integer.MIN_VALUE || adEndOffset == adPositionMilli) {
            return;
        }

        skipAdAt(adPositionMilli, adEndOffset);
    }

    private void playAdAt(long adPositionMilli) {
        int index = indexOfPosition(adPositionMilli);
        if (index == -2) {
            return;
        }
        // The index is captured before posting, while the state below becomes PLAY before the
        // callback actually runs.
        mainHandler.post(() -> {
            if (callback != null)
                callback.playAd(adPositionMilli, index);
        });
        adStates[index] = StateGroup.PLAY;
    }

    /**
     * Walks from the last ad backwards and turns ENQUEUED ads back into INIT while they end after
     * seekPos or are a post-roll, stopping at the first ad that ends at or before it. Example:
     * ends [10000, 40000] and seek 20000 reset index 1 if it is ENQUEUED, then stop at index 0.
     */
    private void resetPendingAds(long seekPos) {
        // 位置未指定は情報無しとして何もしない
        if (positions == null || seekPos < 0) {
            return;
        }
        for (int i = positions.length - 1; 0 <= i; i--) {
            if (positions[i] == -1L ||
                    seekPos < endOffsets[i]) {
                if (adStates[i] == StateGroup.ENQUEUED) {
                    adStates[i] = StateGroup.INIT;
                }
            } else {
                break;
            }
        }
        logState();
    }

    /**
     * Same backward walk as resetPendingAds, but it resets every state from PLAY upward (PLAYING,
     * FINISHED, FAIL and ENQUEUED as well) so those ads can play again.
     */
    private void resetFinishedAds(long seekPos) {
        if (positions == null || seekPos < 0) {
            return;
        }
        for (int i = positions.length - 1; 0 <= i; i--) {
            if (positions[i] == -1L ||
                    seekPos < endOffsets[i]) {
                if (StateGroup.PLAY <= adStates[i]) {
                    adStates[i] = StateGroup.INIT;
                }
            } else {
                break;
            }
        }
    }

    private void resetAdsForSeek(long seekPos) {
        if (seekClearEnabled) {
            resetPendingAds(seekPos);
        }
        if (seekForwardClearEnabled) {
            resetFinishedAds(seekPos);
        }
    }

    /**
     * Runs only when the last entry is a post-roll; any outstanding request for a different ad is
     * cancelled first.
     */
    public void execPostRoll() {
        if (positions == null || positions.length == 0) {
            return;
        }
        // 末尾がポストロールの場合のみ広告を処理する
        int i = positions.length - 1;
        if (positions[i] == -1L) {
            cancelPreviousAd(i);
            handleAdIndex(i);
        }
        // Moving lastPositionMs to the duration stops a following task() near the end from being
        // read as a seek.
        lastPositionMs = contentDurationMs;
    }

    /**
     * Returns -1 for a position that is not in the table.
     */
    public int getAdState(long adPosition) {
        if (positions == null) {
            return -1;
        }
        for (int i = 0, count = positions.length; i < count; i++) {
            if (adPosition == positions[i]) {
                return adStates[i];
            }
        }

        return -1;
    }

    /**
     * Scans ads from the last one backwards, looking only at those that start at or before the
     * target. A forward seek that lands inside an ad is moved to that ad's end; a backward seek is
     * moved back by the ad's length and the scan goes on with earlier ads. Example: ad 30000–45000
     * and current 60000 with a request for 40000 gives 25000, while current 10000 with a request
     * for 40000 gives 45000.
     */
    public long getAdjustedSeekPosition(long currentPosition, long requestPosition) {
        if (requestPosition < 0 || currentPosition == requestPosition) {
            return requestPosition;
        }

        long adjustedPosition = requestPosition;
        // シーク先の広告有無を考慮
        synchronized (lock) {
            for (int i = positions.length - 1; 0 <= i; i--) {
                long adPosition = positions[i];
                if (adjustedPosition < adPosition) {
                    continue;
                }
                long endMilli = getAdEndOffset(adPosition);
                // 終了位置が取得できない、または開始位置以下の広告は対象外
                if (endMilli == Integer.MIN_VALUE || endMilli <= adPosition) {
                    continue;
                }
                // 以降は終了位置が開始位置を超えている広告のみについて処理
                AdjustHandle handle = isWithinAd(adPosition, endMilli, adjustedPosition, true);
                // シーク位置が広告範囲外 = 他の広告の検討は不要
                if (!handle.within) {
                    break;
                }
                // シーク位置が広告範囲内、かつ順方向シークの場合は広告終了位置
                if (requestPosition >= currentPosition) {
                    adjustedPosition = handle.seekoutPosition;
                    break;
                }
                // 逆方向シークの場合は当該広告のlength分だけ前に戻す
                adjustedPosition -= endMilli - adPosition;
            }
        }

        return Math.max(adjustedPosition, 0);
    }

    /**
     * True only while the last entry is a post-roll that is still INIT.
     */
    public boolean hasEnablePostRoll() {
        if (positions != null && positions.length != 0) {
            int i = positions.length - 1;
            return positions[i] == -1L && adStates[i] == StateGroup.INIT;
        }

        return false;
    }

    /**
     * このメソッドでは、stateの設定を行うだけで、callbackを呼び出しません。
     */
    public void insertAds(SortedMap<Long, List<CSAIAdWrapper>> adItemMap, long adRequestLimitMilli) {
        // Merges new keys into the sorted arrays and keeps every existing state; a key equal to an
        // existing position is dropped in favour of the old entry. Example from the code: existing
        // [2, 5] and new [1, 3, 9] give [1, 2, 3, 5, 9].
        if (adItemMap == null || adItemMap.isEmpty()) {
            return;
        }

        if (positions == null || positions.length == 0) {
            setAds(adItemMap, adRequestLimitMilli);
            logState();
            return;
        }

        int newAdCount = adItemMap.size();
        int previousAdCount = positions.length;
        // Sized for the case with no duplicates, then trimmed to newIndex once the loop is done.
        int insertedCount = newAdCount + previousAdCount;
        long[] newAdPositions = new long[insertedCount];
        long[] newAdEndOffset = new long[insertedCount];
        int[] newAdStates = new int[insertedCount];

        int newIndex = 0;
        int oldIndex = 0;
        int currentAdIndex = this.currentAdIndex;


        Arrays.toString(positions);
        Objects.toString(adItemMap.keySet());

        for (Long key : adItemMap.keySet()) {

            int matchIndex = 0;
            // 既存のPositionよりもroleの方がindexが小さい時点でループを抜ける
            // 例えばindexが[2, 5]で新規のpositionが[1, 3, 9]の場合
            // 1は既存の広告より前のpositionのためloop breakしてstate初期化
            for (int j = oldIndex; j < previousAdCount; j++) {
                // Copies the run of existing ads at or before the key; a post-roll entry (-1)
                // stops the run, so it is carried over in the remainder copy after the loop.
                if (key >= positions[j] && positions[j] != -1) {
                    matchIndex++;
                } else {
                    break;
                }
            }
            // 既存のpositionまでを保存
            if (matchIndex > 0) {
                System.arraycopy(positions, oldIndex, newAdPositions, newIndex, matchIndex);
                System.arraycopy(endOffsets, oldIndex, newAdEndOffset, newIndex, matchIndex);
                System.arraycopy(adStates, oldIndex, newAdStates, newIndex, matchIndex);

                newIndex += matchIndex;
                oldIndex += matchIndex;

                Arrays.toString(newAdPositions);

                // 既存の広告positionと新規のpositionが等しい場合はこの広告をスキップ
                if (positions[oldIndex - 1] == key) {
                    continue;
                }
            }

            synchronized (lock) {
                List<CSAIAdWrapper> ads = adItemMap.get(key);
                adMap.put(key, ads);
            }
            // 広告states初期化
            if (0 < adRequestLimitMilli && 0 <= key && key < adRequestLimitMilli) {
                newAdStates[newIndex] = StateGroup.ENQUEUED;
            } else {
                newAdStates[newIndex] = StateGroup.INIT;
            }

            newAdPositions[newIndex] = key;
            List<CSAIAdWrapper> ads = adItemMap.get(key);
            newAdEndOffset[newIndex] = ads != null && !ads.isEmpty() ? ads.get(0).getEndOffsetMs() : key;
            newIndex++;

            Arrays.toString(newAdPositions);
        }

        // 残りの既存広告を保存
        if (oldIndex < previousAdCount) {
            int remainCount = previousAdCount - oldIndex;
            System.arraycopy(positions, oldIndex, newAdPositions, newIndex, remainCount);
            System.arraycopy(endOffsets, oldIndex, newAdEndOffset, newIndex, remainCount);
            System.arraycopy(adStates, oldIndex, newAdStates, newIndex, remainCount);
            newIndex += remainCount;
        }

        long[] insertedAdPositionArr = new long[newIndex];
        long[] insertedAdEndOffset = new long[newIndex];
        int[] insertedAdStates = new int[newIndex];
        System.arraycopy(newAdPositions, 0, insertedAdPositionArr, 0, newIndex);
        System.arraycopy(newAdEndOffset, 0, insertedAdEndOffset, 0, newIndex);
        System.arraycopy(newAdStates, 0, insertedAdStates, 0, newIndex);
        // リクエスト済み広告の新しいインデクスを求める
        for (int i = 0; i < newIndex; i++) {
            if (insertedAdPositionArr[i] == requestedPosition) {
                currentAdIndex = i;
            }
        }

        positions = insertedAdPositionArr;
        endOffsets = insertedAdEndOffset;

        adStates = insertedAdStates;
        this.currentAdIndex = currentAdIndex;
        logState();
    }

    /**
     * このメソッドでは、stateの設定を行うだけで、callbackを呼び出しません。
     */
    public void insertAdsForOncue(SortedMap<Long/*position*/, List<CSAIAdWrapper>> adItemMap, long adRequestLimitMilli) {
        // Takes the batch only when its last key lies after the last cue point that is not a
        // post-roll; otherwise the whole batch is dropped. Example: positions [10000, 30000, -1]
        // ignore a batch ending at 25000 and merge one ending at 50000.
        if (adItemMap == null || adItemMap.isEmpty()) {
            return;
        }

        if (positions == null || positions.length == 0) {
            setAds(adItemMap, adRequestLimitMilli);
            logState();
            return;
        }

        // ONCUEの場合は最終CUE_POINTより後方しか処理しない
        int lastIndex = positions.length;
        long lastPosition = positions[lastIndex - 1];
        // With a single entry its position is compared as is, even -1; with more, a trailing
        // post-roll is stepped over.
        if (lastIndex == 1) {
            if (lastPosition == -1) {
                lastPosition = -1;
            }
        } else {
            if (lastPosition == -1) {
                lastIndex--;
                lastPosition = positions[lastIndex - 1];
            }
        }

        Objects.toString(adItemMap.lastKey());

        if (adItemMap.lastKey() <= lastPosition) {
            return;
        }
        insertAds(adItemMap, adRequestLimitMilli);
    }

    /**
     * True for PLAY and every later state, including FAIL and ENQUEUED; false for an unknown
     * position.
     */
    public boolean isFinished(long adPosition) {
        return StateGroup.PLAY <= getAdState(adPosition);
    }

    /**
     * The first ad that starts at or before the position and whose end minus the threshold is
     * still ahead of it decides the result, which is false only when that ad ends at or after a
     * known content duration. Example: ad 30000–45000, threshold 1000, position 43000 gives true
     * when the duration is 0 or above 45000.
     */
    public boolean isInAdRangeWithDuration(long contentPositionMilliSec, long thresholdMilligSec) {
        if (contentPositionMilliSec < 0) {
            return false;
        }

        synchronized (lock) {
            for (int i = 0, count = positions.length; i < count; i++) {
                long adPosition = positions[i];
                if (contentPositionMilliSec < adPosition) {
                    continue;
                }
                long endMilli = getAdEndOffset(adPosition);
                if (contentPositionMilliSec < endMilli - thresholdMilligSec) {
                    return contentDurationMs <= 0 || endMilli < contentDurationMs ? true : false;
                }
            }

            return false;
        }
    }

    /**
     * A failure during REQUEST keeps pendingPosition, so the next task() goes to playAdIfCan, sees
     * FAIL and skips the ad through completeAdAt.
     */
    public void onAdFail(long adPosition) {
        // リクエスト中以外の広告が失敗した場合は保留ポジションを解除
        if (getAdState(adPosition) != StateGroup.REQUEST) {
            clearPendingPosition();
        }
        setAdState(adPosition, StateGroup.FAIL);
    }

    /**
     * Clearing the pending position lets the next task() go back to normal scanning.
     */
    public void onAdFinish(long adPosition) {
        setAdState(adPosition, StateGroup.FINISHED);
        clearPendingPosition();
    }

    /**
     * Only INIT and REQUEST are raised to READY; an ad already played or done is not moved back.
     */
    public void onAdLoadFinish(long adPosition) {
        if (getAdState(adPosition) < StateGroup.READY) {
            setAdState(adPosition, StateGroup.READY);
        }
    }

    public void onAdPlayStart(long adPosition) {
        getAdState(adPosition);
        setAdState(adPosition, StateGroup.PLAYING);
    }

    /**
     * INIT, PLAY, PLAYING and unknown states do nothing and leave pendingPosition set, so task()
     * keeps calling this on every tick until a state change.
     */
    public void playAdIfCan(long adPosition) {
        int adState = getAdState(adPosition);
        switch (adState) {
            case StateGroup.REQUEST:
            case StateGroup.READY:
                playAdAt(adPosition);
                break;
            case StateGroup.FINISHED:
            case StateGroup.FAIL:
            case StateGroup.ENQUEUED:
                completeAdAt(adPosition);
                clearPendingPosition();
                break;
        }
    }

    /**
     * Posted callbacks read the callback field when they run, so nulling it here also silences
     * notifications already queued.
     */
    public void release() {
        callback = null;
        pendingPosition = -2;
        positions = new long[0];
        adStates = new int[0];
        pendingRange = null;

        currentAdIndex = -1;
        requestedPosition = -2;
        lastPositionMs = Integer.MIN_VALUE;
        // デフォルトに戻す
        seekClearEnabled = true;
        seekForwardClearEnabled = false;
        synchronized (lock) {
            if (adMap != null) {
                adMap.clear();
                adMap = null;
            }
        }
    }

    /**
     * Stores a monotonic time in milliseconds, but only for the ad with the outstanding REQUEST;
     * the timeout check in task() needs this stamp, so without this call a request is never
     * cancelled for taking too long.
     */
    public void requestAdCalled(long adPositionMilli) {
        // リクエスト中の広告であればリクエスト時刻を記録
        if (requestedPosition == adPositionMilli && adStates != null && adStates.length > currentAdIndex && adStates[currentAdIndex] == StateGroup.REQUEST) {
            requestTimeMs = System.nanoTime() / 1000 / 1000;
        }
    }

    public void setCallback(Callback callback) {
        this.callback = callback;
    }

    /**
     * The timeout must be at least prefetch plus 1000, e.g. prefetch 5000 needs 6000 or more. The
     * check uses the raw prefetch, so 200 with a timeout of 1200 passes and is then stored as 500.
     */
    public void setPrefetchMs(long prefetchMs, int defaultMediaLoadTimeout) {
        if (defaultMediaLoadTimeout < prefetchMs + 1000) {
            throw new IllegalArgumentException("mediaLoadTimeoutはprefetch秒より1秒以上大きい値を指定してください。");
        }
        // 最小値は500ミリ秒
        this.prefetchMs = Math.max(prefetchMs, 500L);
        this.mediaLoadTimeoutMs = defaultMediaLoadTimeout;
    }

    public void task(long contentPositionMilliSec, long contentDurationMilliSec) {
        // コールバック未設定時は何もしない
        if (callback == null) {
            return;
        }

        // 前回位置から1秒を超えて移動した場合、または負の位置から0以上になった場合はシークとみなす
        boolean isSeeking = 1000L < Math.abs(contentPositionMilliSec - lastPositionMs) ||
                (lastPositionMs < 0L && 0L <= contentPositionMilliSec);
        // Any jump of more than 1000 ms counts as a seek, as does the first call, since
        // lastPositionMs starts at Integer.MIN_VALUE. The old position is kept here before being
        // overwritten because findActiveAdIndex needs both positions.
        long lastPositionMilliSec = lastPositionMs;
        lastPositionMs = contentPositionMilliSec;
        contentDurationMs = contentDurationMilliSec;
        if (isSeeking) {
            int adAt = findActiveAdIndex(lastPositionMilliSec, contentPositionMilliSec);

            // Landing where there is no ad cancels a request for anything other than the next
            // upcoming ad and then carries on with normal processing below. Landing in an ad
            // handles that ad and returns at once.
            if (adAt == -1) {
                // シーク先に広告がない場合
                cancelPreviousAd(findAdIndexAfter(contentPositionMilliSec));
                notifyNoAdAtDiscontinuity();
                resetAdsForSeek(contentPositionMilliSec);
            } else {
                cancelPreviousAd(adAt);
                resetStateIfFinished(adAt);
                if (!handleAdIndex(adAt)) {
                    notifyNoAdAtDiscontinuity();
                }
                resetAdsForSeek(contentPositionMilliSec);
                return;
            }
        }
        // 保留中の広告がある場合はその処理を優先
        if (pendingPosition != -2) {
            playAdIfCan(pendingPosition);
            return;
        }
        int adStartIndex = currentAdIndex;
        // リクエスト済み広告の位置に到達していれば再生
        if (adStartIndex != -1
                && (adStates[adStartIndex] == StateGroup.REQUEST || adStates[adStartIndex] == StateGroup.READY)
                && requestedPosition != -1L && isPositionInAd(contentPositionMilliSec, adStartIndex)) {
            playAdAt(requestedPosition);
        }

        // 通過待ちの広告範囲に到達した場合は広告をスキップ
        if (pendingRange != null) {
            // The window opens 10 ms early, e.g. a range of 30000–45000 is entered at 29991.
            // Passing its end without landing inside just disarms it.
            long rangeStart = pendingRange.first;
            long rangeEnd = pendingRange.second;
            // 開始位置の10ミリ秒手前から判定
            if (rangeStart - 10 < contentPositionMilliSec && contentPositionMilliSec < rangeEnd) {
                pendingRange = null;
                int adState = getAdState(rangeStart);
                if (adState == StateGroup.REQUEST ||
                        adState == StateGroup.FINISHED ||
                        adState == StateGroup.FAIL ||
                        adState == StateGroup.ENQUEUED) {
                    completeAdAt(rangeStart);
                }
            } else if (rangeEnd <= contentPositionMilliSec) {
                pendingRange = null;
            }
        }

        // Compares in float and returns the first ad starting at or after the position, or -1 when
        // every ad starts before it.
        int targetIndex = findAdIndexAfter(contentPositionMilliSec);

        long prefetchBasePosition = -2;
        // リクエスト判定
        if (targetIndex != -1 && pendingPosition == -2) {
            // 広告終了位置がコンテンツ長を超える場合は短いプリフェッチ時間を使用
            long contentPositionPrefetchMilli = preferShortPrefetch && contentDurationMilliSec < endOffsets[targetIndex] ? 500 : prefetchMs;
            // 0=init, 1=request, 2=ready, 3=play, 4=playing, 5=finished, 6=fail, 7=enqueued
            switch (adStates[targetIndex]) {
                // Example: an ad at 60000 with prefetch 5000 is requested from 55000, or from
                // 59500 when the short prefetch applies. If the previous ad started at 54000, the
                // request also waits until 56000. A post-roll uses duration minus prefetchMs,
                // without the short prefetch.
                case StateGroup.INIT: {
                    // 直前の広告位置から2秒以内の場合はリクエストしない
                    if (0 < targetIndex && contentPositionMilliSec < positions[targetIndex - 1] + 2000) {
                        break;
                    }
                    long targetPosition = positions[targetIndex];
                    // ポストロールはコンテンツ長を基準にプリフェッチ判定
                    if (targetPosition == -1) {
                        if (contentPositionMilliSec < contentDurationMilliSec - prefetchMs) {
                            break;
                        }
                    } else if (contentPositionMilliSec < targetPosition - contentPositionPrefetchMilli) {
                        break;
                    }
                    prefetchBasePosition = targetPosition;
                    break;
                }
                case StateGroup.REQUEST:
                case StateGroup.READY:
                    // 広告タイムアウトの処理
                    // リクエストから一定時間経過しても再生されない広告はキャンセル
                    if (targetIndex == currentAdIndex && 0 < requestTimeMs) {
                        // Cancels when the timeout minus the time elapsed, a 500 ms margin and the
                        // distance still to the ad is zero or less, and the elapsed time also
                        // passes imaDefaultTimeoutMs (timeout minus 3000, or half the timeout if
                        // that is not positive). Example: timeout 8000 and 1000 ms left to the ad
                        // cancel after about 6500 ms, once 5000 ms has also passed.
                        long timeElapsed = System.nanoTime() / 1000 / 1000 - requestTimeMs;
                        long safeRange = 500;
                        long shiftPosition = requestedPosition - contentPositionMilliSec;
                        int defaultMediaLoadTimeoutMs = mediaLoadTimeoutMs;
                        int imaDefaultTimeoutOffset = defaultMediaLoadTimeoutMs - 3000;
                        float imaDefaultTimeoutMs = imaDefaultTimeoutOffset <= 0 ? (float) (defaultMediaLoadTimeoutMs / 2) : imaDefaultTimeoutOffset;
                        if (0 >= defaultMediaLoadTimeoutMs - timeElapsed - safeRange - shiftPosition && imaDefaultTimeoutMs < timeElapsed) {
                            cancelAdAt(positions[targetIndex]);
                            break;
                        }
                    }
                    break;
                // Ads that must not be requested arm pendingRange, so reaching their range skips
                // past them.
                case StateGroup.FINISHED:
                case StateGroup.FAIL:
                case StateGroup.ENQUEUED: {
                    long targetPosition = positions[targetIndex];
                    long targetEnd = getAdEndOffset(targetPosition);
                    // An armed range is replaced only when it belongs to a different ad; otherwise
                    // a range is armed only for an ad with a positive end that differs from its
                    // start.
                    if (pendingRange != null ? pendingRange.first != positions[targetIndex] : targetEnd > 0 && targetPosition != targetEnd) {
                        pendingRange = new Pair<>(targetPosition, targetEnd);
                    }
                    break;
                }
            }
        }
        if (prefetchBasePosition != -2) {
            // Already inside the ad's range, so it goes through handleAdIndex, which also sets
            // pendingPosition, instead of a plain prefetch request.
            if (isPositionInAd(contentPositionMilliSec, targetIndex)) {
                // 既に広告範囲内の場合は即時処理
                handleAdIndex(targetIndex);
            } else {
                requestAdAt(prefetchBasePosition, targetIndex, adMap.get(positions[targetIndex]));
            }
        }
    }

    private void setAds(SortedMap<Long, List<CSAIAdWrapper>> adItemMap, long adRequestLimitMilli) {
        adMap = adItemMap;
        int adSize = adItemMap.size();
        positions = new long[adSize];
        endOffsets = new long[adSize];
        adStates = new int[adSize];
        int index = -1;
        for (Long key : adItemMap.keySet()) {
            index++;
            List<CSAIAdWrapper> ads = adItemMap.get(key);
            positions[index] = key;
            endOffsets[index] = ads != null && !ads.isEmpty() ? ads.get(0).getEndOffsetMs() : key;
            // With a limit of 0 or less, no non-negative key starts as ENQUEUED.
            if (key < adRequestLimitMilli && key != -1L) {
                adStates[index] = StateGroup.ENQUEUED;
            } else {
                adStates[index] = StateGroup.INIT;
            }
        }
    }

    private void notifyNoAdAtDiscontinuity() {
        mainHandler.post(() -> {
            if (callback != null)
                callback.noAdAtPositionDiscontinuity();
        });
    }

    private void skipAdAt(long adPositionMilli, long adEndOffset) {
        int index = indexOfPosition(adPositionMilli);
        if (index == -2) {
            return;
        }

        mainHandler.post(() -> {
            if (callback != null) {
                callback.skipAd(adPositionMilli, adEndOffset, index);
            }
        });
        // Clearing the pending position here lets task() resume scanning once the skip has been
        // sent.
        clearPendingPosition();
    }

    /**
     * Linear search; returns -2, not -1, when the position is absent or no arrays exist.
     */
    int indexOfPosition(long adPositionMilli) {
        if (positions == null) {
            return -2;
        }
        for (int i = 0, count = positions.length; i < count; i++) {
            if (positions[i] == adPositionMilli) {
                return i;
            }
        }

        return -2;
    }

    /**
     * An unknown position is ignored.
     */
    void setAdState(long adPositionMilli, int state) {
        if (positions != null) {
            int count = positions.length;
            int index = -1;
            for (int i = 0; i < count; i++) {
                if (positions[i] == adPositionMilli) {
                    index = i;
                }
            }
            if (index != -1) {
                adStates[index] = state;
            }
        }
    }

    int findAdIndexAfter(long contentPositionMilliSec) {
        for (int i = 0, count = positions.length; i < count; i++) {
            if (!((float) positions[i] < contentPositionMilliSec)) {
                return i;
            }
        }

        return -1;
    }

    /**
     * Returns true when the ad is played, skipped or newly requested, and false when there is
     * nothing new to start; task() uses false to send noAdAtPositionDiscontinuity. PLAY and
     * REQUEST only wait through pendingPosition, INIT leads to a request, and FINISHED, FAIL and
     * ENQUEUED are skipped.
     */
    boolean handleAdIndex(int targetIndex) {
        if (positions == null || positions.length <= targetIndex || adStates == null || adStates.length <= targetIndex) {
            return false;
        }

        long targetPosition = positions[targetIndex];
        int targetState = adStates[targetIndex];
        // 再生中の場合は何もしない
        if (StateGroup.PLAYING == targetState) {
            return false;
        }

        // 再生指示済みの場合は保留のみ
        if (StateGroup.PLAY == targetState) {
            pendingPosition = targetPosition;
            return false;
        }

        if (targetState == StateGroup.REQUEST) {
            pendingPosition = targetPosition;
            return false;
        }

        // 準備完了済みの場合は再生
        if (targetState == StateGroup.READY) {
            pendingPosition = targetPosition;
            playAdAt(targetPosition);
            return true;
        }

        // 完了・失敗・対象外の広告はスキップ
        if (StateGroup.FINISHED <= targetState) {
            // A zero-length ad sends no skip here, but the method still reports true.
            completeAdAt(targetPosition);
            return true;
        }

        pendingPosition = targetPosition;
        requestAdAt(targetPosition, targetIndex, adMap.get(targetPosition));
        return true;
    }

    /**
     * Example for an ad at 30000–45000: 29850 counts as inside through the 200 ms margin. A
     * zero-length ad at 30000 counts as inside until 33999.
     */
    private boolean isPositionInAd(long contentPositionMilliSec, int targetIndex) {
        long adStartPosition = positions[targetIndex];
        long adEndPosition = endOffsets[targetIndex];
        // ポストロール
        if (adStartPosition == -1) {
            return false;
            // 開始/終了位置に該当する場合
        } else if (adStartPosition <= contentPositionMilliSec && contentPositionMilliSec < adEndPosition) {
            return true;
            // 開始位置との差が200ミリ秒未満ならマージン扱いでOKとする
        } else if (Math.abs(adStartPosition - contentPositionMilliSec) < 200) {
            return true;
            // 開始と終了が同じ広告は開始後4秒未満まで対象
        } else if (adStartPosition == adEndPosition && adStartPosition < contentPositionMilliSec && contentPositionMilliSec - adStartPosition < 4000) {
            return true;
        }

        return false;
    }

    /**
     * For states above PLAY, mode 2 resets any of them and mode 1 resets only ENQUEUED, so the ad
     * that a seek landed in can be handled again.
     */
    private void resetStateIfFinished(int adFinishAt) {
        if ((seekClearEnabled || seekForwardClearEnabled) && adStates.length > adFinishAt) {
            int targetState = adStates[adFinishAt];
            if (StateGroup.PLAY < targetState) {
                if (seekForwardClearEnabled || (seekClearEnabled && targetState == StateGroup.ENQUEUED)) {
                    adStates[adFinishAt] = StateGroup.INIT;
                }
            }
        }
    }

    private void requestAdAt(long prefetchBasePosition, int targetIndex, List<CSAIAdWrapper> ads) {
        adStates[targetIndex] = StateGroup.REQUEST;
        this.currentAdIndex = targetIndex;
        requestedPosition = prefetchBasePosition;
        // Reset to -1 so the timeout waits for requestAdCalled to stamp this request.
        requestTimeMs = -1;

        mainHandler.post(() -> {
            if (callback != null) {
                callback.fetchAd(prefetchBasePosition, indexOfPosition(prefetchBasePosition), ads);
            }
        });
    }

    void clearPendingPosition() {
        pendingPosition = -2;
    }

    /**
     * 前回位置から現在位置への移動で対象となる広告のインデクスを取得します。
     * @param lastPositionMilliSec seek判定用の最後に呼び出されたタスクの位置情報
     * @param contentPositionMilliSec 再生中の位置情報.
     * @return 対象広告のインデクス。無い場合は-1
     */
    private int findActiveAdIndex(long lastPositionMilliSec, long contentPositionMilliSec) {
        // seekTreat is false only for a backward or unchanged move to a positive position, so a
        // passed-over ad is detected only on forward moves or moves to 0 or below.
        boolean seekTreat = !(contentPositionMilliSec <= lastPositionMilliSec && 0L < contentPositionMilliSec);
        synchronized (lock) {
            int resultAdIndex = -1;
            for (int i = 0; i < positions.length; i++) {
                long adPosition = positions[i];
                // ポストロールまたは現在位置より後の広告で終了
                if (adPosition == -1L || contentPositionMilliSec < adPosition) {
                    break;
                }

                long endOffset = getAdEndOffset(adPosition);
                // 終了位置が取得できない場合は対象外
                if (endOffset == Integer.MIN_VALUE) {
                    continue;
                }

                // 当該ループ時点のpositionが広告範囲内に含まれているかの判定
                if (isWithinAd(adPosition, endOffset, contentPositionMilliSec, false).within) {
                    // 前回位置も同じ広告範囲内で、再生指示済み以降の場合は対象外
                    if (isWithinAd(adPosition, endOffset, lastPositionMilliSec, false).within && adStates[i] >= StateGroup.PLAY) {
                        resultAdIndex = -1;
                        continue;
                    }

                    resultAdIndex = i;
                    // 広告終了位置を通過した場合
                } else if (seekTreat && (lastPositionMilliSec < endOffset && endOffset <= contentPositionMilliSec)) {
                    if (adStates[i] > StateGroup.PLAY) {
                        resultAdIndex = -1;
                        continue;
                    }
                    resultAdIndex = i;
                }
            }
            return resultAdIndex;
        }
    }

    void logState() {
        if (positions != null && adStates != null) {

            Arrays.toString(positions);
            Arrays.toString(endOffsets);
            Arrays.toString(adStates);

        }
    }

    /**
     * リクエスト中の広告が対象広告と異なり、再生開始前であればキャンセルします。
     */
    private void cancelPreviousAd(int targetIndex) {
        // currentAdIndex -1 means no request is outstanding. Anything below PLAYING, including
        // PLAY, is cancelled.
        if (targetIndex < 0 || adStates == null || adStates.length <= currentAdIndex || currentAdIndex < 0) {
            return;
        }

        // 共通の広告位置に来た場合はcancelしない
        if (targetIndex == currentAdIndex) {
            return;
        }

        // 再生開始済みの場合はcancelしない
        if (StateGroup.PLAYING <= adStates[currentAdIndex]) {
            return;
        }

        if (positions == null || positions.length <= currentAdIndex) {
            return;
        }

        cancelAdAt(positions[currentAdIndex]);
        clearPendingPosition();
    }

    /**
     * Integer.MIN_VALUE marks an unknown position, which callers check for.
     */
    private long getAdEndOffset(long adPositionMilli) {
        int adIndex = indexOfPosition(adPositionMilli);
        if (adIndex == -2) {
            return Integer.MIN_VALUE;
        }

        return endOffsets[adIndex];
    }

    /**
     * Example for an ad at 30000–45000: 44950 is inside when adjusting a seek, but outside for
     * task checks, because the last 100 ms already count as over. seekoutPosition is the ad end,
     * or the content position for a zero-length ad.
     */
    private AdjustHandle isWithinAd(long adStartPosition, long adEndPosition, long contentPosition, boolean isSeekTask) {
        // 開始と終了が同じ広告は開始位置と一致する場合のみ範囲内
        if (adStartPosition == adEndPosition) {
            return new AdjustHandle(adStartPosition == contentPosition, contentPosition);
        }

        // シーク位置調整時は終了位置未満までを範囲内とする
        if (isSeekTask) {
            return new AdjustHandle(adStartPosition <= contentPosition && contentPosition < adEndPosition, adEndPosition);
        }

        // それ以外は終了位置の100ミリ秒手前までを範囲内とする
        return new AdjustHandle(adStartPosition <= contentPosition && contentPosition + 100 < adEndPosition, adEndPosition);
    }

    /**
     * The order of these values matters, since callers compare with ranges: PLAY and above counts
     * as finished, and FINISHED and above is skipped.
     */
    private static class StateGroup {
        public static final int INIT = 0;
        public static final int REQUEST = 1;
        public static final int READY = 2;
        public static final int PLAY = 3;
        public static final int PLAYING = 4;
        public static final int FINISHED = 5;
        public static final int FAIL = 6;
        public static final int ENQUEUED = 7;
    }

    private static class AdjustHandle {
        // 広告範囲内であるか
        public final boolean within;
        // シークアウト先の場合に指定
        public final long seekoutPosition;

        private AdjustHandle(boolean within, long seekOutPosition) {
            this.within = within;
            this.seekoutPosition = seekOutPosition;
        }
    }

    /**
     * Every method is called on the main thread. For fetchAd and cancelAd, arrayIndex is looked up
     * when the post runs and is -2 if the position has left the table by then.
     */
    public interface Callback {
        void fetchAd(long prefetchBasePosition, int arrayIndex, List<CSAIAdWrapper> adList);

        void playAd(long adPosition, int arrayIndex);

        void cancelAd(long adPosition, int arrayIndex);

        void skipAd(long adPosition, long skipTo, int arrayIndex);

        void noAdAtPositionDiscontinuity();
    }
}
