/*
 * Tracks ad break offsets in seconds, with 0 as the preroll and -1 as the postroll, and decides
 * from periodic progress reports when to fetch, play, cancel or skip each break through an
 * AdsRequestCallback. The constructor copies the map, in its key order, into the parallel offsets,
 * adTagUris and status arrays, which every method indexes together. task drives the process: each
 * call treats the move as playback or a seek, plays or fetches the break at or before the
 * position, then prefetches the next break a few seconds ahead. The player reports back through
 * requestAdCalled, onAdLoadFinish, onAdFinish and onAdFail; these advance status and release the
 * wait that holds task's play stage.
 */
package jp.melrovio.streaksplayer.imaad;

import android.util.Pair;

import androidx.media3.common.util.Assertions;

import java.util.Arrays;
import java.util.List;
import java.util.SortedMap;

public class AdPositionChecker {
    /**
     * Status codes rise as a break progresses, so status <= AD_GROUP_STATUS_PLAY_CALL means not
     * yet finished, failed or skipped, and >= AD_GROUP_STATUS_PLAY_CALL means play was at least
     * requested.
     */
    static final int AD_GROUP_STATUS_NOT_YET = 0;
    static final int AD_GROUP_STATUS_LOAD_CALL = 1;
    static final int AD_GROUP_STATUS_LOAD_FINISH = 2;
    static final int AD_GROUP_STATUS_PLAY_CALL = 3;
    static final int AD_GROUP_STATUS_FINISH = 5;
    static final int AD_GROUP_STATUS_FAIL = 6;
    static final int AD_GROUP_STATUS_SKIP = 7;
    public static final String TAG = "AdPositionChecker";
    /**
     * Lead in seconds used by resetWatchedOffset during normal playback: a played break is reset
     * only if it lies at least this far past the position. A seek uses zero instead.
     */
    private final float THRESHOLD_REUSE = 5f;
    /**
     * Seconds before a break at which task starts fetching it; set through setPrefetchMs.
     */
    private float prefetchSeconds = 4;
    /**
     * Offset whose load must finish before play can go on; -2 means none. While it is set, task
     * skips its reuse and play stage, and onAdLoadFinish plays this offset as soon as it loads.
     */
    private float waitingLoadOffset = -2;
    /**
     * Index and offset of the latest fetch request; -1 and -2 mean none, as postCancelAd sets
     * them.
     */
    int lastLoadIndex = -1;
    float lastLoadOffset = -2;
    /**
     * Progress from the previous task call, -1 before the first; used to detect seeks and forward
     * movement.
     */
    float lastProgress = -1;
    float duration;
    float[] offsets;            // sorted offset list sec
    List<String>[] adTagUris;       // sorted adTagUris
    int[] status;               // sorted callback status AD_GROUP_STATUS_*

    /**
     * Reuse settings are written by setReuseMode. reuseSkippedAdTriggerS is a one-shot position in
     * seconds and is -1 when unused.
     */
    boolean reuseSkippedAdIfRewind = true;
    double reuseSkippedAdTriggerS = -1;
    boolean reuseWatchedAdIfRewind = false;
    boolean skipPreRoll = false;

    /**
     * postFetchAdMillis holds the millisecond time at which requestAdCalled confirmed the current
     * fetch, and is -1 until then. task compares it with mediaLoadTimeoutMs to cancel loads that
     * would finish too late.
     */
    private int mediaLoadTimeoutMs = 8000;
    private long postFetchAdMillis = -1;
    private AdsRequestCallback callback;

    SortedMap<Float, List<String>> breaks;

    public interface AdsRequestCallback {
        void fetchAd(float offset, int index, List<String> adTagUrls);
        void cancelAd(float offset, int index);
        void playAd(float offset, int index);
        void noAdAtPositionDiscontinuity();
    }

    /**
     * Every status starts as NOT_YET. The map is kept only so that release can clear it.
     */
    public AdPositionChecker(SortedMap<Float,List<String>> breaks) {
        Assertions.checkNotNull(breaks);
        this.breaks = breaks;
        int size = breaks.size();
        offsets = new float[size];
        adTagUris = new List[size];
        status = new int[size];
        int i = -1;
        for (Float offset : breaks.keySet()) {
            offsets[++i] = offset;
            adTagUris[i] = breaks.get(offset);
            status[i] = AD_GROUP_STATUS_NOT_YET;
        }
    }

    void dump() {
        if (offsets != null && status != null) {
            Arrays.toString(offsets);
            Arrays.toString(status);
        }
    }

    /**
     * @param progress progress sec
     * @return ad group index, -1 for the postroll, -2 if there is no ad at progress
     */
    int getAdGroupIndex(float progress) {
        if (offsets == null) return -2;
        // Midrolls are numbered from 1 by counting the positive offsets passed, whether or not
        // there is a preroll. With [0, 30, 60, -1], progress 30 returns 1 and progress 60 returns
        // 2, because index rises after each positive offset that doesn't match. Progress 0 returns
        // 0 and -1 returns -1.
        int index = 1;
        for (float offset : offsets) {
            if (offset == progress) {
                if (offset == -1f) return -1;
                else if (offset == 0f) return 0;
                else return index;
            }
            if (0f < offset) index++;
        }
        return -2;
    }

    /**
     * Exact float match, so callers must pass an offset taken from the array.
     */
    int getOffsetIndex(float progress) {
        if (offsets == null) return -2;
        for (int i = 0, l = offsets.length; i < l; i++) {
            if (offsets[i] == progress) return i;
        }
        return -2;
    }

    /**
     * FINISH, FAIL and SKIP sort above PLAY_CALL, so they also report true. Returns null before
     * the arrays exist or when their lengths differ.
     */
    public Pair<float[],boolean[]> getAdPlayingStatus() {
        if (offsets == null || status == null || offsets.length != status.length) return null;
        int l = status.length;
        boolean[] playing = new boolean[l];
        for (int i = 0; i < l; i++) {
            playing[i] = AD_GROUP_STATUS_PLAY_CALL <= status[i];
        }
        return Pair.create(offsets, playing);
    }

    /**
     * Not yet played (including loading and loaded) maps to 1, play requested maps to 2, and
     * finished, failed or skipped maps to 3.
     */
    public Pair<float[],int[]> getAdFinishStatus() {
        if (offsets == null || status == null || offsets.length != status.length) return null;
        int l = status.length;
        int[] finished = new int[l];
        for (int i = 0; i < l; i++) {
            switch(status[i]) {
                case AD_GROUP_STATUS_LOAD_FINISH:
                    finished[i] = 1;
                    break;
                case AD_GROUP_STATUS_PLAY_CALL:
                    finished[i] = 2;
                    break;
                case AD_GROUP_STATUS_SKIP:
                case AD_GROUP_STATUS_FINISH:
                case AD_GROUP_STATUS_FAIL:
                    finished[i] = 3;
                    break;
                case AD_GROUP_STATUS_NOT_YET:
                case AD_GROUP_STATUS_LOAD_CALL:
                default:
                    finished[i] = 1;
                    break;
            }
        }
        return Pair.create(offsets, finished);
    }

    int getAdState(float offset) {
        if (offsets == null) return -1;
        for (int i = 0, l = offsets.length; i < l; i++) {
            if (offset == offsets[i]) return status[i];
        }
        return -1;
    }

    /**
     * Updates the last slot with a matching offset; unknown offsets are ignored.
     */
    void setAdState(float offset, int newStatus) {
        if (offsets == null) return;
        int idx = -1;
        for (int i = 0, l = offsets.length; i < l; i++) {
            if (offsets[i] == offset) idx = i;
        }
        if (idx == -1) return;
        status[idx] = newStatus;
    }

    /**
     * Only a break still in LOAD_CALL moves to LOAD_FINISH, so a load report for a break that was
     * cancelled back to NOT_YET changes nothing. If play is being held for this offset, the ad
     * plays at once without waiting for task.
     */
    public void onAdLoadFinish(double offset) {
        if (getAdState((float) offset) == AD_GROUP_STATUS_LOAD_CALL) {
            setAdState((float) offset, AD_GROUP_STATUS_LOAD_FINISH);
            if (waitingLoadOffset == offset) {
                postPlayAd((float) offset);
            }
        }
    }

    /**
     * Both ending paths release any wait, so task's play stage resumes on its next call.
     */
    public void onAdFinish(double offset) {
        setAdState((float) offset, AD_GROUP_STATUS_FINISH);
        clearWaitingOffset();
    }

    public void onAdFail(double offset) {
        setAdState((float) offset, AD_GROUP_STATUS_FAIL);
        clearWaitingOffset();
    }

    /**
     * Marks every break up to currentOffset as skipped before it stores the mode. The preroll is
     * included only when enabledPreRoll is true, and that same flag is stored as skipPreRoll for
     * getAtOrBeforeIndex. An unknown mode keeps the previous reuse settings.
     */
    public void setReuseMode(int mode, double currentOffset, double triggerFor, boolean enabledPreRoll) {
        // 0: no reuse
        // 1: skipped ads are reused on rewind
        // 2: watched and skipped ads are reused on rewind
        skipPreRoll = enabledPreRoll;
        tobeSkippedBeforeOffset(currentOffset, enabledPreRoll);
        switch(mode) {
            case 0:
                reuseSkippedAdIfRewind = false;
                reuseWatchedAdIfRewind = false;
                reuseSkippedAdTriggerS = -1;
                break;
            case 1:
                reuseSkippedAdIfRewind = true;
                reuseWatchedAdIfRewind = false;
                reuseSkippedAdTriggerS = triggerFor;
                break;
            case 2:
                reuseSkippedAdIfRewind = true;
                reuseWatchedAdIfRewind = true;
                reuseSkippedAdTriggerS = triggerFor;
                break;
            default:
        }
    }

    void clearWaitingOffset() {
        waitingLoadOffset = -2;
    }

    /**
     * Run at the end of the content. If the last slot holds the postroll, any other pending load
     * is cancelled and the postroll is played or fetched. lastProgress is set to duration so that
     * the next task call near the end doesn't count as a seek.
     */
    public void execPostRoll() {
        if (offsets == null || offsets.length == 0) return;
        int idx = offsets.length - 1;
        if (offsets[idx] == -1) {
            cancelPreLoadAdIfNeed(idx);
            playNow(idx);
        }
        lastProgress = duration;
    }

    /**
     * @return -1: no postroll, 1: not played yet, 2: play called, 3: finished, failed or skipped
     */
    public int isPostRollFinished() {
        if (offsets == null || status == null || offsets.length != status.length) return -1;
        int length = status.length;
        if (length == 0) return -1;
        int index = length - 1;
        // Only a -1 offset in the last slot counts as a postroll.
        if (offsets[index] != -1) return -1;
        switch(status[index]) {
            case AD_GROUP_STATUS_PLAY_CALL:
                return 2;
            case AD_GROUP_STATUS_SKIP:
            case AD_GROUP_STATUS_FINISH:
            case AD_GROUP_STATUS_FAIL:
                return 3;
            case AD_GROUP_STATUS_NOT_YET:
            case AD_GROUP_STATUS_LOAD_CALL:
            case AD_GROUP_STATUS_LOAD_FINISH:
            default:
                return 1;
        }
    }

    /**
     * Marks every ad before the given index as skipped unless it has already been played or finished.
     * @param idx ad index
     */
    private void tobeSkippedBeforeIndex(int idx) {
        // idx is clamped to the array length. Statuses up to and including PLAY_CALL become SKIP,
        // so only FINISH, FAIL and SKIP entries stay as they are.
        int last = Math.min(status.length, idx);
        for (int i = 0; i < last; i++) {
            if (status[i] <= AD_GROUP_STATUS_PLAY_CALL) {
                status[i] = AD_GROUP_STATUS_SKIP;
            }
        }
        dump();
    }

    /**
     *
     * @param position (sec) trigger offset means skip below this position
     */
    private void tobeSkippedBeforeOffset(double position, boolean enabledPreRoll) {
        float adOffset;
        // With the preroll enabled, a negative position still skips the preroll at 0; otherwise a
        // negative position changes nothing.
        if (enabledPreRoll && position < 0) position = 0;
        if (position < 0) return;
        if (offsets == null) return;
        int length = offsets.length;
        // Walks forward until the first break past position or the postroll. Example with offsets
        // [0, 30, 60, -1], position 45 and the preroll disabled: 0 is passed over, 30 becomes SKIP
        // unless it is done, and 60 ends the walk.
        for (int i = 0; i < length; i++) {
            adOffset = offsets[i];
            if (!enabledPreRoll && adOffset == 0f) continue;
            if (adOffset == -1f) break;
            if (position < adOffset) break;
            if (status[i] <= AD_GROUP_STATUS_PLAY_CALL) {
                status[i] = AD_GROUP_STATUS_SKIP;
            }
        }
        dump();
    }

    /**
     * Does nothing unless reuse mode 2 enabled the reuse of watched ads.
     */
    private void resetWatchedOffsetIfNeed(float progress, float duration, boolean isSeek) {
        if (!reuseWatchedAdIfRewind) return;
        resetWatchedOffset(progress, duration, isSeek);
    }

    /**
     * Resets played ads after the given position (plus a threshold unless seeking) to not played.
     * The postroll is only reset when seeking.
     * @param progress new position (sec)
     */
    private void resetWatchedOffset(float progress, float duration, boolean isSeek) {
        if (offsets == null) return;
        if (progress < 0) return; //newPosition(progress)
        int l = offsets.length;
        float threshold = isSeek ? 0f : THRESHOLD_REUSE;
        float ad;
        // Walks backwards so that it can stop at the first break below the limit; any status from
        // PLAY_CALL upward, SKIP and FAIL included, goes back to NOT_YET. Example with no seek,
        // progress 20 and [0, 10, 30, 60, -1]: the postroll is passed over, 60 and 30 (neither
        // below 25) are reset, and 10 ends the walk.
        for (int i = l - 1; i >= 0; i--) {
            ad = offsets[i];
            if (ad == 0f) continue;
            if (ad == -1f) {
                if (!isSeek) continue;
            } else if (ad < progress + threshold) break;
            if (AD_GROUP_STATUS_PLAY_CALL <= status[i]) {
                status[i] = AD_GROUP_STATUS_NOT_YET;
            }
        }
    }

    /**
     * Resets skipped ads at or before the given position (except the preroll) to not played.
     * @param progress position (sec)
     */
    private void resetSkippedOffset(double progress) {
        if (offsets == null) return;
        if (progress < 0) return;
        int l = offsets.length;
        float ad;
        // The preroll at 0 is left alone, and the walk stops at the first break after progress.
        for (int i = 0; i < l; i++) {
            ad = offsets[i];
            if (ad == 0) continue;
            if (progress < ad) break;
            if (status[i] == AD_GROUP_STATUS_SKIP) {
                status[i] = AD_GROUP_STATUS_NOT_YET;
            }
        }
        dump();
    }


    /**
     * Called on each progress report, and isSeek compares it with the previous one: going from 10
     * to 10.5 seconds is playback, from 10 to 30 is a seek. Near the end, a seek only cancels
     * pending loads and reports that no ad applies. Otherwise the method plays a due break when no
     * load is awaited, plays a loaded break near its offset, and finally prefetches the next
     * break.
     */
    public void task(float progress, float duration) {
        boolean isSeek = 1f < Math.abs(progress - lastProgress);
        float lastProgress = this.lastProgress;
        this.lastProgress = progress;
        this.duration = duration;

        // at the end of the content
        float waitingLoadAtOffset = waitingLoadOffset;
        // Within one second of duration, the postroll is left to execPostRoll.
        if (Math.abs(progress - duration) < 1f) {
            if (isSeek) {
                cancelPreLoadAd();
                postNoAdAtPositionDiscontinuity();
            }
           return;
        }

        // The play stage runs only while no load is awaited. The one-shot reuse trigger fires when
        // playback is at or before reuseSkippedAdTriggerS; it resets skipped breaks up to that
        // point and then clears itself.
        if (waitingLoadAtOffset == -2f) {
            /* reuse mechanism */
            if (reuseSkippedAdTriggerS != -1.0
                    && reuseSkippedAdIfRewind && progress <= reuseSkippedAdTriggerS) {
                resetSkippedOffset(reuseSkippedAdTriggerS);
                reuseSkippedAdTriggerS = -1;
            }

            // True on the first report or when moving forward, so rewinds and repeated positions
            // don't start the break at or before the position.
            boolean currentSecUpdate = lastProgress < 0f || lastProgress < progress;

            /* play(midroll) */
            int index = getAtOrBeforeIndex(progress, duration, isSeek);

            // A break not yet requested is played or fetched now, and earlier breaks are then
            // skipped, so jumping past several breaks plays only the latest. A break that is
            // already loading only skips the earlier ones. A loaded break plays inside
            // canCallPlay's window or after a seek.
            if (index != -1 && currentSecUpdate) {
                int s = status[index];
                //FETCH or PLAY NOW
                if (s < AD_GROUP_STATUS_LOAD_CALL) {
                    cancelPreLoadAdIfNeed(index);
                    // playNow returns false only when it started nothing, and in that case a seek
                    // still needs the no-ad notice.
                    if (!playNow(index) && isSeek) {
                        postNoAdAtPositionDiscontinuity();
                    }
                    resetWatchedOffsetIfNeed(progress, duration, isSeek);
                    tobeSkippedBeforeIndex(index);
                    return;
                }
                if (s == AD_GROUP_STATUS_LOAD_CALL) {
                    tobeSkippedBeforeIndex(index);
                    return;
                }
                //PLAY
                if (s == AD_GROUP_STATUS_LOAD_FINISH && (canCallPlay(progress) || isSeek)) {
                    postPlayAd(lastLoadOffset);
                    tobeSkippedBeforeIndex(index);
                    return;
                }
            }
            // No break is due here, so only a pending load for the slot after index is kept (slot
            // 0 when index is -1) and any other unplayed one is cancelled. After a seek, the
            // player is told that no ad applies, watched breaks ahead may be reset, and everything
            // up to the new position, the preroll included, is skipped.
            cancelPreLoadAdIfNeed(index + 1);
            if (isSeek) {
                postNoAdAtPositionDiscontinuity();
                resetWatchedOffsetIfNeed(progress, duration, isSeek);
                tobeSkippedBeforeOffset(progress, true);
            }
        }

        // play a preloaded ad
        if (lastLoadIndex != -1
                && lastLoadIndex < status.length
                && status[lastLoadIndex] == AD_GROUP_STATUS_LOAD_FINISH
                && lastLoadOffset != -1f
                && canCallPlay(progress)) {
            // Runs even while a load is awaited: the latest fetched break plays once it is loaded
            // and progress falls within canCallPlay's window of its offset.
            postPlayAd(lastLoadOffset);
        }

        /* fetch */
        float newLoadAtOffset = -2;
        // Fetching looks at the first break at or after progress, or the postroll, and only when
        // no load is awaited.
        int index = getAtOrAfterIndex(progress);
        if (index != -1 && waitingLoadAtOffset == -2f) {
            switch(status[index]) {
                case AD_GROUP_STATUS_NOT_YET:
                    float tobeCalled;
                    // not right after the previous ad
                    if (index <= 0 || !(progress < offsets[index - 1] + 2f)) {
                        tobeCalled = offsets[index];
                        /*-1f -> duration*/
                        if (tobeCalled == -1f) {
                            newLoadAtOffset = (progress < duration - prefetchSeconds) ? -2 : tobeCalled;
                        } else {
                            newLoadAtOffset = (progress < tobeCalled - prefetchSeconds) ? -2 : tobeCalled;
                        }
                    }
                    break;
                case AD_GROUP_STATUS_LOAD_CALL:
                case AD_GROUP_STATUS_LOAD_FINISH:
                    // cancel the load if it is unlikely to finish before the ad offset
                    boolean isLoadDelay = false;
                    if (index == this.lastLoadIndex && 0 < postFetchAdMillis) {
                        // Time elapsed since requestAdCalled, with System.nanoTime converted to
                        // milliseconds.
                        long delay = System.nanoTime() / 1000 / 1000 - postFetchAdMillis;
                        long timeoutReminder = mediaLoadTimeoutMs - delay;
                        long beforeLoadMs = (long) ((lastLoadOffset - progress) * 1000);

                        long margetMs = (long) 500; //wide margin
                        // Cancels when the remaining timeout minus a 500 ms margin can't cover the
                        // time left until the break, and the load has run longer than the timeout
                        // less 3 s (or half the timeout if that isn't positive). Example: timeout
                        // 8000, 6000 ms elapsed and the break 2 s ahead give 2000 - 500 - 2000,
                        // which isn't positive, and 6000 exceeds 5000, so the load is cancelled.
                        isLoadDelay = (0 < timeoutReminder-margetMs-beforeLoadMs)
                                ? false
                                : ((0 < mediaLoadTimeoutMs-3000) ? mediaLoadTimeoutMs-3000 : mediaLoadTimeoutMs / 2 ) < delay;
                    }

                    // Cancelling resets the break to NOT_YET, so a later call may fetch it again.
                    if (isLoadDelay) {
                        postCancelAd(offsets[index]);
                        return;
                    }
                    newLoadAtOffset = -2f;
                    break;
                case AD_GROUP_STATUS_PLAY_CALL:
                case AD_GROUP_STATUS_SKIP:
                case AD_GROUP_STATUS_FINISH:
                case AD_GROUP_STATUS_FAIL:
                    newLoadAtOffset = -2;
                    break;
            }
        }

        if (newLoadAtOffset != -2f) {
            // A fetch at offset 0 is treated as the preroll, so play is held until it loads.
            postFetchAd(newLoadAtOffset, index, adTagUris[index], newLoadAtOffset == 0f);
        }

    }

    /**
     * postFetchAd
     * @param offset from 0
     * @param adIdx ad index
     */
    private void postFetchAd(float offset, int adIdx, List<String> adTagUris, boolean isPreroll) {
        // Status and the last-load fields change even when no callback is set; the wait is
        // recorded only when a callback exists to do the fetch.
        status[adIdx] = AD_GROUP_STATUS_LOAD_CALL;
        lastLoadIndex = adIdx;
        lastLoadOffset = offset;
        postFetchAdMillis = -1;
        if (null != callback) {
            if(isPreroll) {
                waitingLoadOffset = offset;
            }
            callback.fetchAd(offset, getOffsetIndex(offset), adTagUris);
        }
    }

    /**
     * postPlayAd
     * @param offset ad offset
     */
    private void postPlayAd(float offset) {
        // Offsets not in the array are ignored. Status becomes PLAY_CALL after the callback has
        // been notified.
        int index = getOffsetIndex(offset);
        if (index == -2) return;
        if (null != callback) callback.playAd(offset, index);
        status[index] = AD_GROUP_STATUS_PLAY_CALL;
    }

    /**
     * Resets the ad at the offset to not played and notifies the cancel.
     * @param offset ad offset
     */
    private void postCancelAd(float offset) {
        setAdState(offset, AD_GROUP_STATUS_NOT_YET);
        // Clearing the last load keeps the preload play path and the delay check from acting on
        // the cancelled request.
        lastLoadIndex = -1;
        lastLoadOffset = -2;
        if (null != callback) callback.cancelAd(offset, getOffsetIndex(offset));
    }

    private void postNoAdAtPositionDiscontinuity() {
        if (null != callback) callback.noAdAtPositionDiscontinuity();
    }

    /**
     * The arrays are emptied rather than set to null, so later calls find no breaks. The map
     * passed to the constructor is cleared too.
     */
    public void release() {
        offsets = new float[0];
        status = new int[0];
        if (breaks != null) breaks.clear();
        breaks = null;
    }

    /**
     * Cancels the last requested ad unless it has already finished, failed or been skipped.
     */
    private void cancelPreLoadAd() {
        // A postroll load is not cancelled here.
        if (0 <= lastLoadIndex && lastLoadIndex < status.length && status[lastLoadIndex] <= AD_GROUP_STATUS_PLAY_CALL) {
            if (lastLoadOffset != -1f) postCancelAd(lastLoadOffset);
        }
    }

    /**
     * Cancels the last fetched break when it differs from index and play hasn't been requested; a
     * negative index cancels nothing.
     */
    private void cancelPreLoadAdIfNeed(int index) {
        if (0 <=index && null != status && status.length > lastLoadIndex && 0 <= lastLoadIndex
                && index != lastLoadIndex && AD_GROUP_STATUS_PLAY_CALL > status[lastLoadIndex]) {
            if (null != offsets && offsets.length > lastLoadIndex) {
                postCancelAd(offsets[lastLoadIndex]);
            }
        }
    }

    // first ad at or after progress, or the postroll
    int getAtOrAfterIndex(float progress) {
        float adOffset;
        for (int i = 0, l = offsets.length; i < l; i++) {
            adOffset = offsets[i];
            // The postroll matches at any position, and so does the first break not below
            // progress. With [0, 30, 60, -1] and progress 31, this returns 2.
            if (adOffset == -1) return i;
            if (!(adOffset < progress)) return i;
        }
        return -1;
    }

    // last ad at or before progress, or the unplayed preroll when seeking
    int getAtOrBeforeIndex(float progress, float duration, boolean isSeek) {
        float adOffset;
        int length = offsets.length;
        int startAt = length - 1;

        // After a seek, an unplayed preroll comes first while skipPreRoll is false.
        if (0 <= startAt
                && !skipPreRoll
                && (isSeek)
                && offsets[0] == 0) {
                if (status[0] == AD_GROUP_STATUS_NOT_YET) return 0;
        }
        // Otherwise nothing is due near the end. The backward walk returns the latest break at or
        // before progress, e.g. progress 45 with [0, 30, 60, -1] gives 1.
        if (Math.abs(duration - progress) < 1f) return -1;
        for (int i = startAt; i >= 0; i--) {
            adOffset = offsets[i];
            if (adOffset == -1) continue;
            if (progress < adOffset) continue;
            return i;
        }
        return -1;
    }

    /**
     * Plays the ad at index if it is loaded, otherwise fetches it.
     * @param index ad index
     * @return false if the ad is loading, playing or already done
     */
    boolean playNow(int index) {
        // An out-of-range index or a missing array starts nothing.
        if (null == offsets || offsets.length <= index
                || null == status || status.length <= index) return false;
        float offset = offsets[index];
        int s = status[index];
        if (AD_GROUP_STATUS_PLAY_CALL <= s) return false;
        if (s == AD_GROUP_STATUS_LOAD_CALL) return false;
        // A loaded break plays at once. A break that isn't loaded yet is fetched with the wait
        // set, so task holds its play stage until onAdLoadFinish plays it.
        if (s == AD_GROUP_STATUS_LOAD_FINISH) {
            //load called and waiting play, at this time, f/f is ignorable
            waitingLoadOffset = offset;
            postPlayAd(offset);
            return true;
        }
        postFetchAd(offset, index, adTagUris[index], true);
        return true;
    }

    /**
     * Allows play from 0.3 s before the last fetched offset until 4 s after it. With offset 60,
     * progress 59.8 and 63 pass while 59.5 and 64.5 don't; the postroll offset -1 never passes.
     */
    private boolean canCallPlay(float progress) {
        if (lastLoadOffset == -1f) return false;
        boolean ret = false;
        if (progress < lastLoadOffset) {
            if (lastLoadOffset - progress < 0.3) ret = true;
        } else if (lastLoadOffset < progress) {
            if (progress - lastLoadOffset < 4f) ret = true;
        } else {
            ret = true;
        }
        return ret;
    }

    public void requestAdCalled(int adIdx) {
        // Starts the load-delay clock only for the break fetched most recently that is still in
        // LOAD_CALL. postFetchAd resets the clock to -1 on each new fetch.
        if (this.lastLoadIndex == adIdx
                && null != status && status.length > adIdx
                && status[adIdx] == AD_GROUP_STATUS_LOAD_CALL)
            postFetchAdMillis = System.nanoTime() / 1000 / 1000;
    }

    /**
     * @param milliseconds prefetch time before an ad offset
     */
    public void setPrefetchMs(long milliseconds, int mediaLoadTimeoutMs) {
        // Converts to seconds, so 4000 ms gives 4.
        prefetchSeconds = (float) milliseconds / 1000;
        this.mediaLoadTimeoutMs = mediaLoadTimeoutMs;
    }

    public void setCallback(AdsRequestCallback callback) {
        this.callback = callback;
    }


}
