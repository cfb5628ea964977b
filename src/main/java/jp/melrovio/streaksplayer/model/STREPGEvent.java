package jp.melrovio.streaksplayer.model;

import androidx.media3.common.util.Util;

import org.json.JSONObject;

import java.util.Objects;

import jp.melrovio.streaksplayer.util.STRJSONUtil;

/**
 * One programme of an EPG: its event id, programme id, title, start (ISO 8601) and duration in
 * seconds. A space event fills a gap between programmes and has only an id and a title.
 */
public class STREPGEvent {
    private final String eventId;
    private final String programId;
    private final String title;
    private final String startAt;
    private final float duration;

    STREPGEvent(String eventId, String programId, String title, String startAt, float duration) {
        this.eventId = eventId;
        this.programId = programId;
        this.title = title;
        this.startAt = startAt;
        this.duration = duration;
    }

    /**
     * Reads "id", "program_id", "title", "start_at" and "duration".
     */
    static STREPGEvent parse(JSONObject object) {
        return new STREPGEvent(STRJSONUtil.optString(object, "id"), STRJSONUtil.optString(object, "program_id"),
                STRJSONUtil.optString(object, "title"), STRJSONUtil.optString(object, "start_at"),
                (float) object.optDouble("duration", 0));
    }

    public String getEventId() {
        return eventId;
    }

    public String getTitle() {
        return title;
    }

    public String getStartAt() {
        return startAt;
    }

    /**
     * The start in ms since the epoch; 0 when there is none or it cannot be read.
     */
    public long getStartAtMs() {
        if (startAt == null) {
            return 0L;
        }
        try {
            return Util.parseXsDateTime(startAt);
        } catch (Exception e) {
            return 0L;
        }
    }

    public float getDuration() {
        return duration;
    }

    /**
     * The programme's id; the event id when the programme has none.
     */
    public String getUniqueProgramId() {
        return programId != null ? programId : eventId;
    }

    /**
     * Tells this broadcast of the programme apart from others: programme id and start.
     */
    public String getProgramUniqueKey() {
        return getUniqueProgramId() + "_" + startAt;
    }

    public STREPGEventBuilder buildUpon() {
        return new STREPGEventBuilder().eventId(eventId).programId(programId).title(title).startAt(startAt).duration(duration);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof STREPGEvent)) {
            return false;
        }
        STREPGEvent that = (STREPGEvent) o;
        return Float.compare(that.duration, duration) == 0 && Objects.equals(eventId, that.eventId)
                && Objects.equals(programId, that.programId) && Objects.equals(title, that.title)
                && Objects.equals(startAt, that.startAt);
    }

    @Override
    public int hashCode() {
        return Objects.hash(eventId, programId, title, startAt, duration);
    }

    public static class STREPGEventBuilder {
        String eventId;
        String programId;
        String title;
        String startAt;
        float duration;

        public STREPGEventBuilder eventId(String eventId) {
            this.eventId = eventId;
            return this;
        }

        public STREPGEventBuilder programId(String programId) {
            this.programId = programId;
            return this;
        }

        public STREPGEventBuilder title(String title) {
            this.title = title;
            return this;
        }

        public STREPGEventBuilder startAt(String startAt) {
            this.startAt = startAt;
            return this;
        }

        public STREPGEventBuilder duration(float duration) {
            this.duration = duration;
            return this;
        }

        public STREPGEvent build() {
            return new STREPGEvent(eventId, programId, title, startAt, duration);
        }
    }

    /**
     * Builds the event that fills a gap: only its id and title are set.
     */
    public static class STREPGSpaceEventBuilder extends STREPGEventBuilder {
        @Override
        public STREPGSpaceEventBuilder eventId(String eventId) {
            super.eventId(eventId);
            return this;
        }

        @Override
        public STREPGSpaceEventBuilder title(String title) {
            super.title(title);
            return this;
        }
    }
}
