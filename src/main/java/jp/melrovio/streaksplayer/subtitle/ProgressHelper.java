/*
 * Polls the playback position and fans it out to listeners across two threads. start() posts a
 * self-rescheduling runnable on the player looper. While playing, that runnable reads the position
 * from STRPlayBackController and posts it to a private HandlerThread, which calls the listeners in
 * turn. Adding and removing listeners is also posted to that thread, so list changes and callbacks
 * run in one order. shutdown() stops the loop and quits the thread; once the thread is no longer
 * alive, the loop, additions, removals and deliveries all return without acting.
 */
package jp.melrovio.streaksplayer.subtitle;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;

import androidx.annotation.NonNull;
import androidx.media3.common.util.Util;

import java.util.Collections;
import java.util.concurrent.CopyOnWriteArrayList;

import jp.melrovio.streaksplayer.player.STRPlayBackController;

/**
 * 再生の進行状況を取得するためのヘルパークラスです。
 */
public class ProgressHelper {
    public static final String TAG = "ProgressHelper";

    /**
     * Copy-on-write, so reading it while the dispatch thread changes it does not throw.
     */
    public final CopyOnWriteArrayList<ProgressHelperListener> mListeners
            = new CopyOnWriteArrayList<>();
    private final HandlerThread mHandlerThread;
    private final Handler mHandler;

    /**
     * 1000 ms between ticks while not playing.
     */
    private static final int LOOP_INTERVAL_DEFAULT = 1 * 1000;
    /**
     * 10 ms between ticks while playing.
     */
    private static final int LOOP_INTERVAL_PLAYING_DEFAULT = 10;
    int loopInterval;
    int loopIntervalPlaying;

    private STRPlayBackController mPlayBackController;
    // Player制御用
    final Handler mPlayerHandler;

    /**
     * Starts the dispatch thread at once, so each instance owns a live thread until shutdown is
     * called.
     */
    ProgressHelper(STRPlayBackController playBackController, final Looper playerLooper, int loopInterval, int loopIntervalPlaying) {
        this.mPlayBackController = playBackController;

        mHandlerThread = new HandlerThread(TAG);
        mHandlerThread.start();
        mHandler = new Handler(mHandlerThread.getLooper());
        mPlayerHandler = new Handler(playerLooper);

        this.loopInterval = loopInterval;
        this.loopIntervalPlaying = loopIntervalPlaying;
    }

    /**
     * The position is captured by value and delivered later on the dispatch thread, so listeners
     * see it somewhat after it was read.
     */
    private void callOnProgress(final long currentPositionMS) {
        if (!mHandlerThread.isAlive()) {
            return;
        }

        mHandler.post(() -> {
            int size = mListeners.size();
            for (int i = 0; i < size; i++) {
                ProgressHelperListener listener = mListeners.get(i);
                if (listener == null) continue;
                listener.onProgress(currentPositionMS);
            }
            // nullが存在すれば削除
            mListeners.removeAll(Collections.singleton(null));
        });
    }

    /**
     * Returns -1 without a controller, but task only calls this after isPlaying, which is false
     * without one, so -1 never reaches listeners.
     */
    private long getCurrentMsPosition() {
        if (mPlayBackController != null) {
            return mPlayBackController.getCurrentMsPosition();
        } else {
            return -1;
        }
    }

    final boolean isPlaying() {
        return mPlayBackController != null && mPlayBackController.isPlaying();
    }

    /**
     * 再生中であれば {@link STRPlayBackController#getCurrentMsPosition()} を呼び出し、結果を
     * 自身に登録されているリスナー群に配信する。
     */
    final void task() {
        if (isPlaying()) {
            long milliSec = getCurrentMsPosition();
            callOnProgress(milliSec);
        }
    }

    /**
     * 再生の進行状況を取得するリスナーを登録します。
     *
     * @param listener {@link ProgressHelperListener}構造体
     */
    public void addListener(ProgressHelperListener listener) {
        if (!mHandlerThread.isAlive()) {
            return;
        }

        if (listener == null) {
            return;
        }

        // Posted rather than applied at once, so a listener added just after a delivery was queued
        // misses that delivery; addIfAbsent keeps a listener from being registered twice.
        mHandler.post(() -> {
            mListeners.addIfAbsent(listener);
        });
    }

    /**
     * @return 今現在の再生位置をミリ秒で返します
     */
    public long getCurrentPositionMS() {
        // Unlike getCurrentMsPosition, this returns 0 when there is no controller.
        long currentPositionMS = 0;
        if (mPlayBackController != null) {
            currentPositionMS = mPlayBackController.getCurrentMsPosition();
        }
        return currentPositionMS;
    }

    /**
     * リスナーを登録解除します。
     *
     * @param listener 登録済みの{@link ProgressHelperListener}構造体
     */
    public void removeListener(ProgressHelperListener listener) {
        if (!mHandlerThread.isAlive()) {
            return;
        }

        if (listener == null) {
            return;
        }

        mHandler.post(() -> {
            mListeners.remove(listener);
        });
    }

    /**
     * スレッドを終了します。
     */
    public void shutdown() {
        // quitSafely lets messages that are already due finish. The loop from start() is removed
        // from the player looper and ends once the dispatch thread has finished.
        mPlayerHandler.removeCallbacksAndMessages(null);
        if (mHandlerThread != null) {
            mHandlerThread.quitSafely();
        }
    }

    /**
     * Starts the self-rescheduling loop, replacing any loop started by an earlier call.
     */
    public void start() {
        // removeCallbacksAndMessages(null) clears every pending message on this handler, including
        // an earlier loop's runnable.
        mPlayerHandler.removeCallbacksAndMessages(null);
        mPlayerHandler.post(new Runnable() {
            @Override
            public void run() {
                // After shutdown the runnable returns without reposting itself, which ends the
                // loop.
                if (!mHandlerThread.isAlive()) {
                    return;
                }
                task();
                // Chosen after task runs; with the defaults, a playing player is polled every 10
                // ms and a paused one every 1000 ms.
                int interval = isPlaying() ? loopIntervalPlaying : loopInterval;
                mPlayerHandler.postDelayed(this, interval);
            }
        });
    }

    public interface ProgressHelperListener {
        /**
         * 現在の再生位置をミリ秒単位で通知します。
         *
         * @param currentPositionMS ミリ秒単位の現在位置
         */
        void onProgress(long currentPositionMS);
    }

    public static class Builder {
        private STRPlayBackController playBackController;
        private Looper looper;
        private int interval;
        private int intervalPlaying;

        public Builder(@NonNull STRPlayBackController playBackController) {
            this.playBackController = playBackController;
            // using in Handle
            Looper l = playBackController.getMyLooper();
            // If the controller has no looper of its own, this uses the calling thread's looper,
            // or the main looper when the caller has none.
            this.looper = (l != null) ? l : Util.getCurrentOrMainLooper();

            interval = LOOP_INTERVAL_DEFAULT;
            intervalPlaying = LOOP_INTERVAL_PLAYING_DEFAULT;
        }

        /**
         * @param interval onProgressメソッドを通知する頻度[ms]
         * @param intervalWhilePlaying 再生中にonProgressメソッドを通知する頻度[ms]
         */
        @NonNull
        public Builder setInterval(int interval, int intervalWhilePlaying) {
            // Values reach postDelayed unchecked, where a delay of zero or less reposts the loop
            // right away.
            this.interval = interval;
            this.intervalPlaying = intervalWhilePlaying;
            return this;
        }

        @NonNull
        public ProgressHelper build() {
            return new ProgressHelper(playBackController, looper, interval, intervalPlaying);
        }
    }
}
