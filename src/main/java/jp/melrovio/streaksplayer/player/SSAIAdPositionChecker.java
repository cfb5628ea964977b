/*
 * Turns a stream of playback positions into server-side ad events. updateAds converts Ad2
 * descriptions into InternalAd ranges sorted by start time and into index-aligned arrays of
 * tracking-event times. onProgress, called repeatedly with the current position, walks those
 * structures on each call. It picks a pending ad (the next one containing or following the
 * position), promotes it to current once it starts within 3 s, and fires start, quartile and
 * complete events by stepping quartileState. It also fires a discontinuity near the ad's end,
 * emits tracking events whose time has passed, and trims them away. A jump of more than 3 s
 * between calls rebuilds state from ads ending after the new position.
 */
package jp.melrovio.streaksplayer.player;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import jp.melrovio.streaksplayer.model.STRAd;
import jp.melrovio.streaksplayer.ssai.api.ad.Ad2;
import jp.melrovio.streaksplayer.ssai.api.ad.TrackingEvent2;
import jp.melrovio.streaksplayer.util.STRAdUtil;

public class SSAIAdPositionChecker {

    /**
     * Holds an ad's fixed millisecond range and its derived quartile marks, plus the mutable
     * quartileState and discontinuityFired that onProgress advances.
     */
    private static class InternalAd {
        /**
         * 開始時間【ミリ秒】
         */
        private final long startMs;
        /**
         * 終了時間【ミリ秒】
         */
        private final long endMs;
        /**
         * 1/4地点
         * {@link #startMs}に({@link #endMs}-{@link #startMs})を4で割った値を足したもの
         */
        private final long firstQuartileMs;
        /**
         * 2/4地点
         * {@link #startMs}に({@link #endMs}-{@link #startMs})を4で割った値の2倍を足したもの
         */
        private final long midpointMs;
        /**
         * 3/4地点
         * {@link #startMs}に({@link #endMs}-{@link #startMs})を4で割った値の3倍を足したもの
         */
        private final long thirdQuartileMs;
        /**
         * 終了10秒前の地点（{@link #startMs}より前にはならない）
         */
        private final long nearEndMs;
        /**
         * クォータイル中の位置（-1：開始前、0／25／50／75／100：到達済みの割合）
         */
        private int quartileState = -1;
        /**
         * Set when progress first passes nearEndMs, so onFireDiscontinuity is sent once per
         * InternalAd. Ads rebuilt by updateAds start again at false.
         */
        boolean discontinuityFired = false;
        /**
         * 広告ID
         */
        private final String adId;
        /**
         * 広告情報
         */
        private final Ad2 ad;

        /**
         * For start 10000 and end 40000, offsetMs is 7500, the marks are 17500, 25000 and 32500,
         * and nearEndMs is 30000. For a 6000 ms ad, nearEndMs is clamped to startMs. currentMs
         * seeds quartileState: updateAds passes lastFiredTrackingMs, so 26000 yields 50 and the
         * earlier milestones are not fired again.
         */
        public InternalAd(long startMs, long endMs, String adId, Ad2 ad, long currentMs) {
            this.startMs = startMs;
            this.endMs = endMs;
            this.adId = adId;
            this.ad = ad;
            long offsetMs = (endMs - startMs) / 4;
            firstQuartileMs = startMs + offsetMs;
            midpointMs = startMs + offsetMs * 2;
            thirdQuartileMs = startMs + offsetMs * 3;
            nearEndMs = Math.max(startMs, endMs - 10000L);
            // 途中から再生する場合のクォータイル状態
            if(currentMs < startMs) {
                quartileState = -1;
            } else if(currentMs < firstQuartileMs) {
                quartileState = 0;
            } else if(currentMs < midpointMs) {
                quartileState = 25;
            } else if(currentMs < thirdQuartileMs) {
                quartileState = 50;
            } else if(currentMs < endMs) {
                quartileState = 75;
            } else {
                quartileState = 100;
            }
        }

        /**
         * 再生対象広告を特定するための判定
         * @param currentMs
         * @return
         */
        public boolean startBeforeTarget(long currentMs) {
            // A negative start never counts. Together with endAfterTarget this defines the
            // half-open range [startMs, endMs).
            return 0 <= startMs && startMs <= currentMs;
        }

        /**
         * 再生対象広告を特定するための判定
         * @param currentMs
         * @return
         */
        public boolean endAfterTarget(long currentMs) {
            // The end is exclusive: for the range [10000, 40000), position 40000 is already
            // outside.
            return 0 < endMs && currentMs < endMs;
        }

        /**
         * 有効か
         * @return
         */
        public boolean isEnable() {
            // An ad with start 0 and duration 0 has endMs 0 and is treated as unusable everywhere
            // isEnable is checked.
            return ad != null && 0 <= startMs && 0 < endMs;
        }

        @Override
        public String toString() {
            return describe();
        }

        String describe() {
            return !isEnable() ? "使用不可" :
                "[" + startMs + "-" + endMs + "](id:" + ad.adId + ")";
        }
    }
    public static final String TAG = "SSAIAdPositionChecker";

    /**
     * 次に再生される予定の広告
     */
    private InternalAd pendingAd;
    /**
     * 再生中の広告
     */
    private InternalAd currentAd;
    /**
     * トラッキング時間リスト
     */
    private long[] trackingTimesMs;

    /**
     * 対応するトラッキングイベントリスト
     */
    private List<TrackingEvent2>[] trackingEventsByTime;

    /**
     * 広告開始時間リスト
     */
    private long[] adStartTimesMs;

    /**
     * 広告リスト（{@link #adStartTimesMs}と同じ並び）
     */
    private InternalAd[] ads;


    /**
     * May be null. Every callback site checks it first, so with no listener the state still
     * advances but nothing is reported.
     */
    private AdEventListener listener;

    /**
     * 広告が発火する開始時間でソート
     */
    private final Map<Long, InternalAd> adsByStartMs = new TreeMap<>();

    /**
     * 最後にトラッキングイベントを発火した時間
     */
    private long lastFiredTrackingMs = -1;

    /**
     * onVideoChanged receives true while an ad is current and false when main content resumes.
     */
    public interface AdEventListener {
        void onFireTrackingEvent(TrackingEvent2 event);
        void onFireAdEvent(STRAd.STRAdEventType eventType, STRAd ad);
        void onFireDiscontinuity(Ad2 ad);
        void onVideoChanged(boolean loadStart);
    }

    /**
     * Start time of the last ad promoted to current. findAdAt skips ads starting at or before it,
     * so a finished ad is not picked again. reset returns it to -1.
     */
    private long adCursorMs = -1;
    /**
     * Position from the previous onProgress call. It is used for the over-3-second jump test and
     * by the ad position and duration getters, and it starts at -1.
     */
    private long lastProgressMs = -1;
    /**
     * Largest tracking-event time seen by updateAds. It only rises through updateLatestEvent, and
     * reset drops it back to -1.
     */
    private long latestEventMs = -1;

    private double speed = -1;

    // 広告再生状態（1：広告再生中、0：それ以外）
    private int adState = 0;

    /**
     * Exact, case-sensitive match against eight event names. Other types, and null, return false,
     * so updateAds drops them from the tracking schedule.
     */
    private boolean isTrackingEvent(String eventName) {
        if("start".equals(eventName)) {
            return true;
        } else if("firstQuartile".equals(eventName)) {
            return true;
        } else if("midpoint".equals(eventName)) {
            return true;
        } else if("thirdQuartile".equals(eventName)) {
            return true;
        } else if("complete".equals(eventName)) {
            return true;
        } else if("impression".equals(eventName)) {
            return true;
        } else if("createView".equals(eventName)) {
            return true;
        } else if("creativeView".equals(eventName)) {
            return true;
        }
        return false;
    }

    /**
     * 指定ミリ秒を含む広告、またはそれ以降に開始する広告を取得する
     * @param targetMs
     * @return 見つからなければnull
     */
    private InternalAd findAdAt(long targetMs) {
        // Scans ads in ascending start order. It returns the first ad after the cursor that
        // contains targetMs or has not started yet, passing over ads that already ended. With ads
        // [10000,40000) and [60000,90000) and target 50000, the first has ended and the second is
        // returned.
        if(adStartTimesMs == null) {
            return null;
        }
        for (int i = 0, size = adStartTimesMs.length; i < size; i++) {
            // 前回開始した広告より後の広告を個別に確認
            if (adStartTimesMs[i] <= adCursorMs) {
                continue;
            }
            InternalAd next = ads[i];
            if(next == null) {
                continue;
            }
            boolean after = next.startBeforeTarget(targetMs);
            if(after && next.endAfterTarget(targetMs)) {
                return next;
            } else if(!after) {
                // まだ開始していない広告を返す
                return next;
            }
        }
        return null;
    }

    /**
     * Also true for ads that already started. With start 60000, progress 57500 gives 60000 <
     * 60500, which is true, and progress 56000 gives false.
     */
    private boolean isStartingSoon(InternalAd target, long progressMs) {
        if(target == null || !target.isEnable()) {
            return false;
        } else if(target.startMs < progressMs + 3000L) {
            // 次の広告が3秒以内に開始されるタイミングであること
            return true;
        } else {
            return false;
        }
    }

    /**
     * Because the false notification is suppressed when the next ad starts within 3 s,
     * back-to-back ads in a pod do not produce a brief return to content between them.
     */
    private void notifyVideoChanged(long progressMs) {
        if(listener != null){
            boolean isAd = false;
            if(currentAd == null || !currentAd.isEnable()) {
                // 広告再生中ではない場合、
                if(isStartingSoon(pendingAd, progressMs)) {
                    // 直ぐに広告が始まると期待される場合は、何もしない
                    return;
                }
            } else{
                // 再生中広告が存在する場合は、広告中と判定
                isAd = true;
            }
            listener.onVideoChanged(isAd);
        }
    }

    /**
     * 最新イベント時間を更新する
     * @param latest
     */
    private void updateLatestEvent(long latest) {
        // Keeps the maximum, so an older or equal time leaves latestEventMs unchanged.
        if(latest <= latestEventMs) {
            return;
        }
        // 最新イベント情報の更新
        latestEventMs = latest;
    }

    /**
     * Promotes the pending ad and advances adCursorMs to its start. This can happen up to 3 s
     * before the ad actually starts, and the STARTED event still waits for progress to reach
     * startMs.
     */
    private void activatePendingAd(long progressMs) {
        boolean startInSoon = isStartingSoon(pendingAd, progressMs);
        // 次の広告がまもなく開始されるタイミングならば再生中の広告にする
        if(pendingAd != null && pendingAd.isEnable() && startInSoon) {
            currentAd = pendingAd;
            pendingAd = null;
            adCursorMs = currentAd.startMs;
        }
    }

    /**
     * 現在再生されている広告の再生位置を返す
     * @return -1=広告再生中ではない
     */
    public long getAdCurrentPosition() {
        // Based on the position from the last onProgress call: start 10000 with last progress
        // 17000 gives 7000. During the early-promotion window before startMs this returns -1.
        long progressMs = lastProgressMs;
        if(currentAd != null && currentAd.isEnable() && currentAd.startBeforeTarget(progressMs)) {
            return progressMs - currentAd.startMs;
        }
        return -1;
    }

    public long getAdDuration() {
        // Gated the same way as getAdCurrentPosition, but the value comes from the Ad2 duration
        // rather than endMs minus startMs.
        long progressMs = lastProgressMs;
        if(currentAd != null && currentAd.isEnable() && currentAd.startBeforeTarget(progressMs)) {
            // The cast applies after multiplying by 1000, so fractional seconds are kept to the
            // millisecond.
            return (long) (currentAd.ad.durationInSeconds * 1000L);
        }
        return -1;
    }

    public long getLatestEventMs() {
        return latestEventMs;
    }

    /**
     * 広告の範囲内であるならばtrue
     * @param positionMs
     * @return
     */
    public boolean isInAdRange(long positionMs) {
        // Ads are in ascending start order, so the scan stops at the first ad not yet started,
        // since no later ad can contain the position.
        if(adStartTimesMs == null) {
            return false;
        }

        for (int i = 0, size = adStartTimesMs.length; i < size; i++) {
            InternalAd next = ads[i];
            if(next == null) {
                continue;
            }
            boolean after = next.startBeforeTarget(positionMs);
            if(after && next.endAfterTarget(positionMs)) {
                return true;
            } else if(!after) {
                return false;
            }
        }
        return false;
    }

    /**
     * 広告再生中かどうか
     * @return
     */
    public boolean isPlayingAd() {
        // adState becomes 1 when an ad's STARTED event fires, and 0 on COMPLETED or when a jump
        // leaves every ad range.
        return adState == 1;
    }

    /**
     * @param progressMs 再生時間
     */
    public void onProgress(long progressMs) {
        // 前回から3秒を超えて再生位置が変わった場合（シーク等）は広告設定をやり直す
        if(progressMs != -1 && 3000L < Math.abs(progressMs - lastProgressMs)) {
            // The candidates come from adsByStartMs, which keeps every ad given since release. A
            // jump backwards can therefore restore earlier ads. The first call, from -1 to 5000,
            // also counts as a jump. If no ad ends after the position, the current state is kept.
            List<Ad2> ads = getAdsEndingAfter(progressMs);
            if(!ads.isEmpty()) {
                // 現時点以降に終了する広告で、再度広告設定からのトラッキング設定を行う
                reset();
                updateAds(ads);
                if(adState == 1 && !isInAdRange(progressMs)) {
                    // 広告外へ移動した場合は本編に戻す
                    adState = 0;
                    // The next ad is looked up here so notifyVideoChanged can suppress the switch
                    // to content if that ad starts within 3 s.
                    pendingAd = findAdAt(progressMs);
                    notifyVideoChanged(progressMs);
                }
            }
        }

        // 次に発生する広告のウォッチ
        if(pendingAd == null || !pendingAd.isEnable()) {
            // 再生予定の広告が設定されていない場合、再生対象となる広告を探す
            // 見つからなければnullのまま保持
            pendingAd = findAdAt(progressMs);
        }

        // 再生済みとして再構築された広告は、イベントを再送せずに終了位置で外す
        if(currentAd != null && currentAd.quartileState == 100 && currentAd.endMs <= progressMs) {
            // No quartile check matches state 100, so without this, an ad rebuilt as already
            // played would stay current and block promotion of the next ad.
            currentAd = null;
        }
        // 再生中の広告のウォッチ
        if(currentAd == null || !currentAd.isEnable()) {
            activatePendingAd(progressMs);
        } else {
            // The test is strict: for the range [10000,40000) this fires on the first progress
            // above 30000, independently of the quartile state.
            if(!currentAd.discontinuityFired
                && currentAd.nearEndMs < progressMs) {
                // end of ad
                currentAd.discontinuityFired = true;
                if(listener != null) {
                    listener.onFireDiscontinuity(currentAd.ad);
                }
            }

            // quartile checks
            if(checkQuartileReached(progressMs, currentAd.startMs, currentAd, -1) == 1) {
                if(currentAd.ad.podInfo != null) {
                    // broadcast adBreakStarted if 1st
                    if(currentAd.ad.podInfo.podIndex == 1) {
                        fireAdBreakEvent(currentAd, STRAd.STRAdEventType.AD_BREAK_STARTED);
                    }
                }
                fireAdEvents(currentAd, 0, STRAd.STRAdEventType.IMPRESSION, STRAd.STRAdEventType.STARTED);
                adState = 1;
                notifyVideoChanged(progressMs);
            }

            // The checks run in sequence within one call, so a single step can fire several
            // milestones. For [10000,14000) in state 0, progress 12100 fires the first quartile
            // (11000) and then the midpoint (12000).
            if(checkQuartileReached(progressMs, currentAd.firstQuartileMs, currentAd, 0) == 1) {
                fireAdEvents(currentAd, 25, STRAd.STRAdEventType.FIRST_QUARTILE);
            }

            if(checkQuartileReached(progressMs, currentAd.midpointMs, currentAd, 25) == 1) {
                fireAdEvents(currentAd, 50, STRAd.STRAdEventType.MIDPOINT);
            }

            if(checkQuartileReached(progressMs, currentAd.thirdQuartileMs, currentAd, 50) == 1) {
                fireAdEvents(currentAd, 75, STRAd.STRAdEventType.THIRD_QUARTILE);
            }

            // On completion the pod's last ad also ends the break. The current ad is then cleared,
            // content is reported unless the next ad is due within 3 s, and the next ad is
            // promoted in the same call.
            if(checkQuartileReached(progressMs, currentAd.endMs, currentAd, 75) == 1) {
                fireAdEvents(currentAd, 100, STRAd.STRAdEventType.COMPLETED);

                // ポッド内の最後の広告の終了時にbroadcast
                if(currentAd.ad.podInfo != null) {
                    Ad2.AdPodInfo2 podInfo = currentAd.ad.podInfo;
                    if(podInfo.podCount == podInfo.podIndex) {
                        fireAdBreakEvent(currentAd, STRAd.STRAdEventType.AD_BREAK_ENDED);
                    }
                }

                currentAd = null;
                adState = 0;
                notifyVideoChanged(progressMs);
                activatePendingAd(progressMs);
            }
        }
        // トラッキング時間に達しているものを確認し、fire済みの場合は対象外
        if(trackingTimesMs != null && trackingEventsByTime != null) {
            // Times are ascending, so the loop skips entries older than the last fired time and
            // stops at the first time beyond progress. For [5000,10000,20000] at progress 12000,
            // the first two are fired and i ends at 2.
            int i = 0;
            for (int size = trackingTimesMs.length; i < size; i++) {
                long timeMs = trackingTimesMs[i];
                if (timeMs < lastFiredTrackingMs) {
                    continue;
                } else if (progressMs < timeMs) {
                    break;
                }

                // fire
                List<TrackingEvent2> list = trackingEventsByTime[i];
                for (TrackingEvent2 e : list) {
                    // Fired flags live on the TrackingEvent2 objects, so they survive reset and a
                    // rebuild from the same Ad2 instances.
                    if (e.fired) {
                        continue;
                    }

                    if (listener != null) {
                        listener.onFireTrackingEvent(e);
                    }

                    // 同じ設定のイベントでfire済みならば重複回避
                    e.fired = true;
                }
                // Records the furthest processed time. updateAds later uses it to exclude earlier
                // events and to seed InternalAd quartile states.
                lastFiredTrackingMs = timeMs;
            }
            // Both arrays are cut by the same count, so they stay index-aligned. Skipped older
            // entries are dropped too, so the next call starts from the first time not yet
            // reached.
            if(i != 0) {
                // 処理済みのイベントリストを削除
                long[] nextTimesMs = new long[trackingTimesMs.length - i];
                List<TrackingEvent2>[] nextTrackingEventsByTme = new List[trackingTimesMs.length - i];
                System.arraycopy(trackingTimesMs, i, nextTimesMs, 0, nextTimesMs.length);
                System.arraycopy(trackingEventsByTime, i, nextTrackingEventsByTme, 0, nextTrackingEventsByTme.length);

                trackingTimesMs = nextTimesMs;
                trackingEventsByTime = nextTrackingEventsByTme;
            }
        }
        // Updated last, so the next call's jump test and the ad position getters see this call's
        // position.
        lastProgressMs = progressMs;
    }

    /**
     * 処理終了
     */
    public void release() {
        // Clears the listener and the accumulated adsByStartMs as well, so later onProgress calls
        // report nothing.
        trackingTimesMs = null;
        trackingEventsByTime = null;
        adStartTimesMs = null;
        ads = null;
        currentAd = null;
        pendingAd = null;
        listener = null;
        adsByStartMs.clear();

        speed = -1;
    }

    /**
     * Replaces any earlier listener, and null silences all callbacks.
     */
    public void setListener(AdEventListener listener) {
        this.listener = listener;
    }

    /**
     * 広告設定処理
     * @param ads 広告設定
     * @return 広告ごとに、index：0-開始時間、1-終了時間、2-再生時間を持つ配列
     */
    public long[][] updateAds(List<Ad2> ads) {
        // A null list returns null and changes nothing. Otherwise the tracking and ad arrays are
        // replaced wholesale, while adsByStartMs accumulates.
        if(ads == null) {
            return null;
        }

        // update targets
        int size = ads.size();
        Map<Long, List<TrackingEvent2>> trackingEventMap = new TreeMap<>(); // ソート
        Map<Long, InternalAd> adMap = new TreeMap<>(); // ソート
        for (int i = 0; i < size; i++) {
            Ad2 ad = ads.get(i);
            // Null ads and ads with a negative start or duration are skipped, so they get no range
            // and no tracking.
            if(ad == null || ad.startTimeInSeconds < 0 || ad.durationInSeconds < 0) {
                continue;
            }
            // 広告Map更新
            long adStartMs = (long)ad.getStartTimeMillis();
            // The range is [start, start + duration). Ads sharing a start millisecond overwrite
            // one another in adMap, and the last one wins.
            InternalAd internalAd = new InternalAd(adStartMs, adStartMs + (long)ad.getDurationMillis(), ad.adId, ad, lastFiredTrackingMs);
            adMap.put(adStartMs, internalAd);
            // トラッキング情報更新
            for (TrackingEvent2 event : ad.trackingEvents) {
                // The cast truncates any fractional millisecond.
                long timeMs = (long)event.getTimeMillis();
                // 最新イベント情報の更新
                updateLatestEvent(timeMs);
                // Events at or before the last fired time are left out, so a rebuild after a jump
                // does not schedule them again.
                if(!isTrackingEvent(event.eventType) || timeMs <= lastFiredTrackingMs) {
                    continue;
                }

                List<TrackingEvent2> byTime = trackingEventMap.get(timeMs);
                if(byTime == null) {
                    trackingEventMap.put(timeMs, byTime = new ArrayList<>());
                }
                byTime.add(event);
            }
        }
        StringBuilder info = new StringBuilder();
        int length = trackingEventMap.size();
        long[] trackingTimes = new long[length];
        List<TrackingEvent2>[] rebuildTrackingEventsByTime = new List[length];
        int i = 0;
        // TreeMap keys iterate in ascending time, and onProgress's early break depends on that
        // ordering.
        for (Long l : trackingEventMap.keySet()) {
            trackingTimes[i] = l;
            rebuildTrackingEventsByTime[i] = trackingEventMap.get(l);
            appendTrackingSummary(trackingTimes[i], rebuildTrackingEventsByTime[i], info);
            i++;
        }
        trackingTimesMs = trackingTimes;
        trackingEventsByTime = rebuildTrackingEventsByTime;

        // map to array
        size = adMap.size();
        // for cursor optimization for findAdAt
        long[] rebuildAdStartTimesMs = new long[size];
        InternalAd[] rebuildAds = new InternalAd[size];
        i = 0;
        // Ascending starts are what let findAdAt and isInAdRange walk the ads in order and stop
        // early.
        for (Long startMs : adMap.keySet()) {
            rebuildAdStartTimesMs[i] = startMs;
            rebuildAds[i] = adMap.get(startMs);
            i++;
        }
        adStartTimesMs = rebuildAdStartTimesMs;
        this.ads = rebuildAds;
        // Entries from earlier calls remain, and one with the same start is replaced. getAdRanges
        // and getAdsEndingAfter therefore see every ad given since release.
        adsByStartMs.putAll(adMap);

        return getAdRanges();
    }

    /**
     * @param playbackMs 再生時間
     * @param quaterlyMs クォータイル情報
     * @param ad 広告情報
     * @param adQuaterlyState クォータイル状態
     * @return 結果（-1：状態不一致、-2：未到達、1：到達）
     */
    private int checkQuartileReached(long playbackMs, long quaterlyMs, InternalAd ad, int adQuaterlyState) {
        // The state must equal the expected value exactly, so each milestone fires at most once
        // per InternalAd and only after the previous one.
        if(ad.quartileState != adQuaterlyState) {
            return -1;
        }

        if(playbackMs < quaterlyMs) {
            return -2;
        }
        return 1;
    }

    /**
     * @param ad 広告情報
     * @param afterQuaterlyState 発火後クォータイル状態
     * @param eventTypes 発火するイベント
     */
    private void fireAdEvents(InternalAd ad, int afterQuaterlyState, STRAd.STRAdEventType... eventTypes) {
        // Every event is converted as a mid-roll. quartileState advances even when no listener is
        // set, so the sequence keeps moving.
        for (STRAd.STRAdEventType event : eventTypes) {
            if (listener != null) {
                listener.onFireAdEvent(event, STRAdUtil.convertSSAIAd(event, STRAd.STRAdRoll.MID_ROLL, ad.ad));
            }
        }
        ad.quartileState = afterQuaterlyState;
    }

    /**
     * The listener, adsByStartMs, lastFiredTrackingMs, lastProgressMs and adState survive.
     * Resetting adCursorMs lets findAdAt consider every rebuilt ad.
     */
    private void reset() {
        // 以下を初期化
        trackingTimesMs = null;
        trackingEventsByTime = null;
        adStartTimesMs = null;
        ads = null;
        currentAd = null;
        pendingAd = null;
        adCursorMs = -1;
        latestEventMs = -1;
        speed = -1;
    }

    private void fireAdBreakEvent(InternalAd ad, STRAd.STRAdEventType event) {
        if(ad == null || event == null || listener == null) {
            return;
        }
        listener.onFireAdEvent(event, STRAdUtil.convertSSAIAd(event, STRAd.STRAdRoll.MID_ROLL, ad.ad));
    }

    /**
     * @param playbackMs 再生時間
     * @return 指定の時間より後に終了する広告のリスト
     */
    private List<Ad2> getAdsEndingAfter(long playbackMs) {
        // Strict comparison: an ad ending exactly at playbackMs is excluded. The results come in
        // ascending start order.
        List<Ad2> ads = new ArrayList<>();
        for (Long startMs : adsByStartMs.keySet()) {
            InternalAd ad = adsByStartMs.get(startMs);
            if (ad == null || ad.ad == null) {
                continue;
            }
            if (ad.endMs > playbackMs) {
                ads.add(ad.ad);
            }
        }
        return ads;
    }

    private long[][] getAdRanges() {
        // One row per accumulated ad, holding start, end and length: [10000, 40000, 30000] for a
        // 30-second ad at 10 s.
        long[][] ranges = new long[adsByStartMs.size()][3];
        int i = 0;
        for (Long l : adsByStartMs.keySet()) {
            l.longValue();
            InternalAd ad = adsByStartMs.get(l);
            if (ad == null) {
                continue;
            }
            ranges[i] = new long[]{ad.startMs, ad.endMs, ad.endMs - ad.startMs};
            i++;
        }
        return ranges;
    }

    private void appendTrackingSummary(long timeMs, List<TrackingEvent2> events, StringBuilder info) {
        if (info.length() != 0) {
            info.append(", ");
        }
        // Produces entries such as "5000(2), 10000(1)", and a null list is written as "null".
        info.append(timeMs).append("(").append(events == null ? null : events.size()).append(")");
    }
}
