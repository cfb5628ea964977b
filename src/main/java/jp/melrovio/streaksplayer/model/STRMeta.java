/*
 * Immutable value objects for timed stream metadata, built through nested builders: STRMeta holds
 * a type, a time and a MetaData, and MetaData holds the source tag, its text, its DateRangeParams
 * attributes, and a start, an end and a duration. A caller fills a MetaData.Builder, builds it,
 * passes the result to STRMeta.Builder.metaData, then builds the STRMeta. Each build reads the
 * builder's current values, so one builder can be changed and built again. Any field the caller
 * never sets keeps the builder's default.
 */
package jp.melrovio.streaksplayer.model;

/**
 * Timed metadata found in the stream (e.g. an HLS date range), handed to
 * {@code STRPlayerListener.onDetectMetadata}. Times are in seconds of the window, -1 when unknown.
 */
public class STRMeta {
    private final String type;
    /**
     * Seconds, or -1 when the builder's timeS was never called.
     */
    private final float timeS;
    private final MetaData metaData;

    private STRMeta(String type, float timeS, MetaData metaData) {
        this.type = type;
        this.timeS = timeS;
        this.metaData = metaData;
    }

    public String getType() {
        return type;
    }

    public float getTimeS() {
        return timeS;
    }

    public MetaData getMetaData() {
        return metaData;
    }

    public static class Builder {
        private String type;
        /**
         * Defaults to -1 (unknown), so a meta built without timeS reports -1 from getTimeS.
         */
        private float timeS = -1;
        private MetaData metaData;

        public Builder type(String type) {
            this.type = type;
            return this;
        }

        public Builder timeS(float timeS) {
            this.timeS = timeS;
            return this;
        }

        public Builder metaData(MetaData metaData) {
            this.metaData = metaData;
            return this;
        }

        public STRMeta build() {
            // Each call makes a new STRMeta from the current fields, so repeated builds give
            // separate objects with equal values.
            return new STRMeta(type, timeS, metaData);
        }
    }

    /**
     * The tag the metadata came from, its text and attributes, and its time range.
     */
    public static class MetaData {
        private final String tag;
        private final String content;
        private final DateRangeParams attributes;
        /**
         * Start and end come both as seconds and as date strings; the strings are stored as given
         * and are not parsed here.
         */
        private final float startS;
        private final String startDate;
        private final float endS;
        private final String endDate;
        private final float duration;

        /**
         * Copies every field from the builder at construction, so later changes to that builder do
         * not reach this MetaData.
         */
        private MetaData(Builder builder) {
            this.tag = builder.tag;
            this.content = builder.content;
            this.attributes = builder.attributes;
            this.startS = builder.startS;
            this.startDate = builder.startDate;
            this.endS = builder.endS;
            this.endDate = builder.endDate;
            this.duration = builder.duration;
        }

        public String getTag() {
            return tag;
        }

        public String getContent() {
            return content;
        }

        public DateRangeParams getAttributes() {
            return attributes;
        }

        public float getStartS() {
            return startS;
        }

        public String getStartDate() {
            return startDate;
        }

        public float getEndS() {
            return endS;
        }

        public String getEndDate() {
            return endDate;
        }

        public float getDuration() {
            return duration;
        }

        public static class Builder {
            private String tag;
            private String content;
            private DateRangeParams attributes;
            /**
             * Start and end default to -1 (unknown), but duration has no such marker and stays 0
             * when unset.
             */
            private float startS = -1;
            private String startDate;
            private float endS = -1;
            private String endDate;
            private float duration;

            public Builder tag(String tag) {
                this.tag = tag;
                return this;
            }

            public Builder content(String content) {
                this.content = content;
                return this;
            }

            public Builder attributes(DateRangeParams attributes) {
                this.attributes = attributes;
                return this;
            }

            public Builder startS(float startS) {
                this.startS = startS;
                return this;
            }

            public Builder startDate(String startDate) {
                this.startDate = startDate;
                return this;
            }

            public Builder endS(float endS) {
                this.endS = endS;
                return this;
            }

            public Builder endDate(String endDate) {
                this.endDate = endDate;
                return this;
            }

            public Builder duration(float duration) {
                this.duration = duration;
                return this;
            }

            public MetaData build() {
                // Passes the builder itself; the private constructor copies its fields.
                return new MetaData(this);
            }
        }
    }
}
