package jp.melrovio.streaksplayer.monitor;

import android.os.Handler;
import android.os.Looper;

/**
 * Runs the ping every interval (in seconds) on the looper it was made on, and remembers when it
 * last ran (ms since the epoch, 0 before the first).
 */
public class PingTimer {
    private final long intervalMs;
    private final Runnable ping;
    private final Handler handler;
    private long lastTime;
    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            lastTime = getCurrentTime();
            ping.run();
            handler.postDelayed(this, intervalMs);
        }
    };

    public PingTimer(int intervalSeconds, Runnable ping) {
        this.intervalMs = intervalSeconds * 1000L;
        this.ping = ping;
        Looper looper = Looper.myLooper();
        this.handler = new Handler(looper != null ? looper : Looper.getMainLooper());
    }

    /**
     * Starts the interval from now; the first ping comes after one interval.
     */
    public void start() {
        handler.removeCallbacks(tick);
        lastTime = getCurrentTime();
        handler.postDelayed(tick, intervalMs);
    }

    /**
     * Starts the interval again from now.
     */
    public void restart() {
        start();
    }

    public void release() {
        handler.removeCallbacks(tick);
    }

    public long getLastTime() {
        return lastTime;
    }

    public long getCurrentTime() {
        return System.currentTimeMillis();
    }
}
