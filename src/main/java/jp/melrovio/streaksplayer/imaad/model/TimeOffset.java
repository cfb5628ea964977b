/*
 * Holds one ad break position as either seconds or a percentage of content duration, built from
 * VMAP offset text, a whole-second count or an STRCSAIAd insert. Sentinel values carry meaning:
 * timeSecond 0 is start, -1 is end and -2 is unset, while percentage -1 means no percentage.
 * isStart, isEnd, getSecond, getFloatOffset and isOvered resolve these encodings, treating the
 * start and end flags, percentage 0 or 100 and the matching seconds values alike.
 */
package jp.melrovio.streaksplayer.imaad.model;

import android.text.TextUtils;

import java.io.Serializable;

import jp.melrovio.streaksplayer.imaad.TimeParser;
import jp.melrovio.streaksplayer.model.STRCSAIAd;

public class TimeOffset implements Serializable {
    private static final String TAG = "TimeOffset";
    private static final long serialVersionUID = -4035015721055328054L;
    private boolean isEnd;
    private boolean isStart;
    private int percentage;
    String rawTimeText;
    private float timeSecond;

    /**
     * A non-zero count, even a negative one, is kept as seconds; only 0 sets the start flag.
     */
    public TimeOffset(int timeSecond) {
        this.timeSecond = timeSecond;
        if (timeSecond == 0) {
            this.isStart = true;
        }
        this.percentage = -1;
    }

    public TimeOffset(String timeText) {
        // Empty text returns here with percentage still at its default 0, so isStart reports true
        // for it.
        this.timeSecond = -2.0f;
        if (TextUtils.isEmpty(timeText)) {
            return;
        }
        this.rawTimeText = timeText;
        this.timeSecond = -2.0f;
        if (timeText.equals("start")) {
            this.isStart = true;
            this.timeSecond = 0.0f;
            this.percentage = 0;
        } else if (timeText.equals("end")) {
            this.isEnd = true;
            this.percentage = 100;
            this.timeSecond = -1.0f;
        } else if (timeText.endsWith("%")) {
            // Non-numeric text throws NumberFormatException; otherwise the value is clamped to
            // 0–100 and the method returns before percentage is reset to -1, so 150% keeps 100,
            // which isEnd reads as end.
            this.percentage = Integer.parseInt(timeText.substring(0, timeText.length() - 1));
            if (this.percentage < 0) {
                this.percentage = 0;
            }
            if (this.percentage > 100) {
                this.percentage = 100;
            }
            return;
        } else {
            String[] items = timeText.split(":");
            if (items.length > 0) {
                // Clock text such as 00:00:30.000 gives 30; the fraction is discarded.
                this.timeSecond = TimeParser.parseTime(timeText);
            }
        }
        this.percentage = -1;
    }

    public TimeOffset(STRCSAIAd insert, long contentDuration) {
        this.timeSecond = -2.0f;
        // Type -1 sets end, 0 sets start, 2 reads seconds and 3 reads a rate; other types, or a
        // missing value, leave timeSecond at -2.
        switch (insert.getOffsetType()) {
            case -1:
                this.isEnd = true;
                this.timeSecond = -1.0f;
                break;
            case 0:
                this.isStart = true;
                this.timeSecond = 0.0f;
                break;
            case 2:
                if (insert.getTimeOffsetS() != null) {
                    this.timeSecond = insert.getTimeOffsetS().floatValue();
                }
                break;
            case 3:
                if (insert.getTimeOffsetRate() != null) {
                    float rate = insert.getTimeOffsetRate().floatValue();
                    if (0.0f <= rate && rate <= 100.0f) {
                        // The rate is taken as a percentage of contentDuration, so 25 with a
                        // duration of 600 gives 150.0; rates outside 0–100 leave the offset unset.
                        this.timeSecond = (((float) contentDuration) * rate) / 100.0f;
                    }
                }
                break;
            default:
                break;
        }
        this.percentage = -1;
    }

    /**
     * The start and end checks come first, so a percentage of 0 still yields 0.0 although
     * timeSecond may be -2.
     */
    public float getFloatOffset() {
        if (isStart()) {
            return 0.0f;
        }
        if (isEnd()) {
            return -1.0f;
        }
        return this.timeSecond;
    }

    /**
     * Positive seconds are truncated. Failing that, a positive percentage scales contentDuration,
     * rounded down, so 25% of 600 gives 150 and a negative duration gives a negative result.
     * Anything else, including start, end and unset, gives 0.
     */
    public int getSecond(int contentDuration) {
        float f = this.timeSecond;
        if (f > 0.0f) {
            return (int) f;
        }
        int i = this.percentage;
        if (i > 0) {
            return (int) Math.floor((i * contentDuration) / 100.0f);
        }
        return 0;
    }

    public boolean isEnd() {
        return this.isEnd || this.timeSecond == -1.0f || this.percentage == 100;
    }

    /**
     * Start counts as always reached and the end flag as never reached by position; a percentage
     * compares second against duration, so 30 of 120 is 25% and reaches a 25% offset, otherwise
     * positive seconds are compared directly.
     */
    public boolean isOvered(int second, int duration) {
        if (isStart()) {
            return true;
        }
        if (this.isEnd) {
            return false;
        }
        int i = this.percentage;
        if (i > 0) {
            float percent = (second * 100.0f) / duration;
            return percent >= ((float) i);
        }
        float f = this.timeSecond;
        return f > 0.0f && ((float) second) >= f;
    }

    public boolean isStart() {
        return this.isStart || this.timeSecond == 0.0f || this.percentage == 0;
    }

    @Override
    public String toString() {
        return this.rawTimeText + " {second:" + this.timeSecond + " percent:" + this.percentage + "}";
    }
}
