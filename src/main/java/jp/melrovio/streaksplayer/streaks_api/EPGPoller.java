/*
 * Fetches EPG data through the periodic polling base, rebuilds parallel arrays of start times and
 * events with SPACE fillers for gaps, and runs a separate 500 ms watch loop that maps the player's
 * UTC position onto those arrays. The request callback calls updateEventList and then
 * notifyProgramUpdated, while the watch loop reports switches through onProgramChanged. Both loops
 * and all notifications run on the base class handler.
 */
package jp.melrovio.streaksplayer.streaks_api;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.media3.common.util.Util;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.CopyOnWriteArrayList;

import jp.melrovio.streaksplayer.model.STREPG;
import jp.melrovio.streaksplayer.model.STREPGEvent;
import jp.melrovio.streaksplayer.streaks_api.callbacks.StreaksApiCallback;
import jp.melrovio.streaksplayer.streaks_api.request.ApiRequest;
import jp.melrovio.streaksplayer.streaks_api.request.EpgRequest;
import jp.melrovio.streaksplayer.streaks_api.settings.EPGSettings;

public class EPGPoller extends PeriodicApiCaller {
    /**
     * Static, so every poller shares one lock; it keeps the array swap and the reverse scan from
     * overlapping.
     */
    private static final Object lock = new Object();
    private final ApiRequest.RequestCallback requestCallback;
    private final Runnable pollTask2;
    private final SimpleDateFormat dateFormat;
    /**
     * startTimes[i] is the UTC millisecond start of events[i]; the two are null before the first
     * non-empty response and are always replaced together.
     */
    private Long[] startTimes;
    private STREPGEvent[] events;
    @Nullable
    private EPGChecker.VideoPlayer videoPlayer;
    /**
     * Index of the entry matching currentProgram's unique id at the last rebuild, or -1.
     */
    private int currentIndex;
    @Nullable
    private STREPGEvent currentProgram;

    public EPGPoller() {
        super();
        currentIndex = -1;
        requestCallback = new EPGRequestCallback(this);
        pollTask2 = this::checkCurrentProgram;
        dateFormat = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss", Locale.getDefault());
    }

    @NonNull
    @Override
    ApiRequest.RequestCallback createCallback() {
        return requestCallback;
    }

    @NonNull
    @Override
    EpgRequest createRequestExecutor() {
        return new EpgRequest(handler.getLooper());
    }

    @Override
    public void destroy() {
        super.destroy();
        // The base class only stops the request loop, so the watch loop is removed here too.
        handler.removeCallbacks(pollTask2);
    }

    /**
     * Posting keeps listener calls on the handler thread.
     */
    final void notifyModelFailed(Exception e) {
        for (StreaksApiCallback.EPGCallback callback : (CopyOnWriteArrayList<StreaksApiCallback.EPGCallback>) callbacks) {
            handler.post(() -> callback.onGetModelFailed(e));
        }
    }

    final void notifyProgramUpdated() {
        // Requires a known program and an index inside the rebuilt arrays; onProgramUpdated fires
        // only when that entry no longer equals the stored program.
        if (currentProgram != null && 0 <= currentIndex && events.length > currentIndex) {
            final STREPGEvent event = events[currentIndex];
            if (!Util.areEqual(currentProgram, event)) {
                currentProgram = event;
                for (StreaksApiCallback.EPGCallback callback : (CopyOnWriteArrayList<StreaksApiCallback.EPGCallback>) callbacks) {
                    handler.post(() -> callback.onProgramUpdated(event));
                }
            }
        }
    }

    public void startPolling(@NonNull EPGSettings settings, long intervalMs) {
        super.startPolling(settings, intervalMs);
        // Starts the watch loop right after the first request; it continues only if the settings
        // enable event-change watching.
        checkCurrentProgram();
    }

    public void setVideoPlayer(@Nullable EPGChecker.VideoPlayer videoPlayer) {
        this.videoPlayer = videoPlayer;
    }

    public void stopWatching() {
        if (settings != null) {
            // Rebuilding the settings makes later watch runs return early, and requests keep using
            // these rebuilt settings.
            settings = ((EPGSettings) settings).buildUpon().needWatchEventChange(false).build();
        }
        handler.removeCallbacks(pollTask2);
    }

    private void checkCurrentProgram() {
        // Keeps at most one watch task pending, whether called by the handler or by startPolling.
        handler.removeCallbacks(pollTask2);
        if (settings == null || !((EPGSettings) settings).isNeedWatchEventChange()) {
            return;
        }
        if (videoPlayer == null) {
            // videoPlayerが存在しない場合はとりあえず500msでリトライしておく。
            handler.postDelayed(pollTask2, 500L);
            return;
        }
        final long nowMs = videoPlayer.getCurrentPositionAsUtc();
        STREPGEvent found = null;
        if (0L < nowMs && startTimes != null) {
            final int len = startTimes.length;
            synchronized (lock) {
                // Picks the highest index whose start is strictly before now: starts 1000, 5000,
                // 9000 and now 6000 give index 1, which may be a SPACE entry.
                for (int i = len - 1; i >= 0; i--) {
                    if (startTimes[i] < nowMs) {
                        found = events[i];
                        break;
                    }
                }
            }
        }
        // Compares by unique program id only; listeners get an instance rebuilt from
        // currentProgram as it is when the posted task runs.
        if (found != null && (currentProgram == null || !Util.areEqual(currentProgram.getUniqueProgramId(), found.getUniqueProgramId()))) {
            currentProgram = found;
            handler.post(() -> {
                for (StreaksApiCallback.EPGCallback callback : (CopyOnWriteArrayList<StreaksApiCallback.EPGCallback>) callbacks) {
                    callback.onProgramChanged(currentProgram.buildUpon().build());
                }
            });
        }
        // Re-posts every 500 ms until watching is turned off, settings are missing or the poller
        // is destroyed.
        handler.postDelayed(pollTask2, 500L);
    }

    @Nullable
    public STREPGEvent getCurrentProgram() {
        return currentProgram;
    }

    /**
     * 与えられたEPGのEventリストを組み替えて内部にリストを生成する。
     *
     * @param result EPGデータ
     * @return trueの場合は更新通知を行わない
     */
    boolean updateEventList(STREPG result) {
        int count = 0;
        if (startTimes != null) {
            count = startTimes.length;
        }
        boolean isUpdated = false;

        int nowIndex = -1;
        if (result != null && result.getItems() != null && !result.getItems().isEmpty()) {
            final List<STREPGEvent> items = result.getItems();
            final int size = items.size();
            final String currentProgramId = currentProgram == null ? null : currentProgram.getUniqueProgramId();

            final List<Long> ts = new ArrayList<>();
            final List<STREPGEvent> evs = new ArrayList<>();
            for (int i = 0; i < size; i++) {
                final STREPGEvent event = items.get(i);
                if (event == null) continue;

                long startUtc = 0L;
                try {
                    // Parses the xs:dateTime start to UTC milliseconds; events with unparsable or
                    // non-positive starts are dropped.
                    startUtc = Util.parseXsDateTime(event.getStartAt());
                } catch (Exception e) {
                    startUtc = 0L;
                }
                if (startUtc <= 0L) {
                    continue;
                }

                ts.add(startUtc);
                evs.add(event);
                final String targetProgramId = event.getUniqueProgramId();
                if (currentProgramId != null && currentProgramId.equals(targetProgramId)) {
                    // Lets notifyProgramUpdated find the shown program's new version after the
                    // swap.
                    nowIndex = ts.size() - 1;
                }
                final STREPGEvent nextEvent = size == i + 1 ? null : items.get(i + 1);
                // Duration counts as seconds: 1800 s from start S ends at S + 1,800,000 ms,
                // truncating any sub-millisecond fraction.
                long endUtc = startUtc + (long) (event.getDuration() * 1000F);

                // 最後のイベントの後、または次のイベントとの間に1秒を超える空きがあれば空き時間のイベントを挟む。
                if (nextEvent == null || endUtc < nextEvent.getStartAtMs() && 1000L < nextEvent.getStartAtMs() - endUtc) {
                    // A next start 1,500 ms after endUtc inserts a filler at endUtc; a gap of
                    // exactly 1,000 ms does not.
                    ts.add(endUtc);
                    final STREPGEvent spaceEvent = new STREPGEvent.STREPGSpaceEventBuilder().eventId(event.getProgramUniqueKey() + "_space").title("SPACE").build();
                    evs.add(spaceEvent);
                }

                // Content is compared only against an existing list and only until a first
                // difference is seen.
                if (count == 0 || isUpdated) {
                    continue;
                }

                // 既存リストで開始時刻が一致するイベントと比較し、差分があればこの後で一括置換する。
                for (int i2 = 0; i2 < count; i2++) {
                    if (startUtc == startTimes[i2]) {
                        isUpdated = !Util.areEqual(events[i2], event);
                    }
                }
            }
            final int size2 = ts.size();
            if (count != size2) { // カウントが異なれば当然異なる
                isUpdated = true;
            }

            if (isUpdated) {
                synchronized (lock) {
                    startTimes = ts.toArray(new Long[0]);
                    events = evs.toArray(new STREPGEvent[0]);
                    currentIndex = nowIndex;
                }
            }
        } else {
            synchronized (lock) {
                startTimes = null;
                events = null;
                currentIndex = -1;
            }
            // Returns true, so no notification, only if the list was already empty; emptying a
            // filled list counts as a change.
            return count == 0;
        }
        // true means unchanged and callers skip notifying; a first response with any valid event
        // returns false because its size differs from 0.
        return !isUpdated;
    }
}
