package jp.melrovio.streaksplayer.monitor;

import android.os.SystemClock;

/**
 * Measures time in ms across starts and stops: the time of the running lap (elapsed), the time of
 * all finished laps (accumulated), and both together (duration).
 */
public class StopWatch {
    private long startedAtMs = -1;
    private long accumulatedMs;

    public synchronized void start() {
        if (startedAtMs < 0) {
            startedAtMs = SystemClock.elapsedRealtime();
        }
    }

    public synchronized void stop() {
        if (startedAtMs >= 0) {
            accumulatedMs += SystemClock.elapsedRealtime() - startedAtMs;
            startedAtMs = -1;
        }
    }

    public synchronized long getElapsedTime() {
        return startedAtMs < 0 ? 0 : SystemClock.elapsedRealtime() - startedAtMs;
    }

    public synchronized long getAccumulatedTime() {
        return accumulatedMs;
    }

    public synchronized long getDuration() {
        return accumulatedMs + getElapsedTime();
    }
}
