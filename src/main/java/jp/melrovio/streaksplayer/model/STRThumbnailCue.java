package jp.melrovio.streaksplayer.model;

/**
 * One cue of a thumbnail WebVTT: its time range in microseconds, the image file named by the cue
 * text, the value after '#' (the picture's place in a sprite) and the URL of the WebVTT it came
 * from.
 */
public class STRThumbnailCue {
    public final long startTime;
    public final long endTime;
    public final String fileName;
    public final String crwhi;
    public final String baseUrl;

    private STRThumbnailCue(long startTime, long endTime, String fileName, String crwhi, String baseUrl) {
        this.startTime = startTime;
        this.endTime = endTime;
        this.fileName = fileName;
        this.crwhi = crwhi;
        this.baseUrl = baseUrl;
    }

    public static class Builder {
        private long startTime;
        private long endTime;
        private String fileName;
        private String crwhi;
        private String baseUrl;

        /**
         * Clears the fields of one cue; the base URL stays for the next cue of the same file.
         */
        public void reset() {
            startTime = 0;
            endTime = 0;
            fileName = null;
            crwhi = null;
        }

        public Builder setStartTime(long startTime) {
            this.startTime = startTime;
            return this;
        }

        public Builder setEndTime(long endTime) {
            this.endTime = endTime;
            return this;
        }

        public Builder setFileName(String fileName) {
            this.fileName = fileName;
            return this;
        }

        public Builder setCrwhi(String crwhi) {
            this.crwhi = crwhi;
            return this;
        }

        public Builder setBaseUrl(String baseUrl) {
            this.baseUrl = baseUrl;
            return this;
        }

        public STRThumbnailCue build() {
            return new STRThumbnailCue(startTime, endTime, fileName, crwhi, baseUrl);
        }
    }
}
