package jp.melrovio.streaksplayer.model;

/**
 * When a DASH segment load may be skipped: on the given HTTP codes, and whether also when the
 * last segment fails.
 */
public class DashSkipOption {
    public boolean isSkipWhenLastFail;
    public int[] skipErrorCode;
}
