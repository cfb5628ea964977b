package jp.co.lanrevan.android.domain.model;

/**
 * Position and duration of the playing ad, in seconds.
 */
public class AdProgressInfo {
    private final double position;
    private final double duration;

    public AdProgressInfo(float position, float duration) {
        this.position = position;
        this.duration = duration;
    }

    public Double getPosition() { return position; }
    public Double getDuration() { return duration; }
}
