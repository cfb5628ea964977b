package jp.melrovio.streaksplayer.monitor;

/**
 * Told by the session when the user plays, pauses, seeks or changes the rate, with the position
 * (or time) in ms. Each method does nothing unless overridden.
 */
public interface RateChangeListener {
    default void callPlay(long positionMs) {
    }

    default void callPause(long positionMs) {
    }

    default void callSeekTo(long fromMs, long toMs) {
    }

    default void callSetRate(float rate, long positionMs) {
    }
}
