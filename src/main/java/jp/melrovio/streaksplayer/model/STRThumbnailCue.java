package jp.melrovio.streaksplayer.model;

import androidx.media3.common.util.UriUtil;

/**
 * One cue of a thumbnail WebVTT track: its time range in µs, the image file (resolved against the
 * track's base URL into {@code url}) and the value after "#key=" ({@code crwhi};
 * the app reads it as a sprite's "columns,rows,width,height,interval"; null when there is none).
 */
public class STRThumbnailCue {
    public final long startTime;
    public final long endTime;
    public final String fileName;
    public final String crwhi;
    public final String url;

    private STRThumbnailCue(long startTime, long endTime, String fileName, String crwhi, String url) {
        this.startTime = startTime;
        this.endTime = endTime;
        this.fileName = fileName;
        this.crwhi = crwhi;
        this.url = url;
    }

    public static class Builder {
        private long startTime;
        private long endTime;
        private String fileName;
        private String crwhi;
        private String baseUrl;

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

        /**
         * Clears the cue's fields; the base URL stays.
         */
        public void reset() {
            startTime = 0;
            endTime = 0;
            fileName = null;
            crwhi = null;
        }

        public STRThumbnailCue build() {
            String url = fileName;
            if (fileName != null && baseUrl != null) {
                url = UriUtil.resolve(baseUrl, fileName);
            }
            return new STRThumbnailCue(startTime, endTime, fileName, crwhi, url);
        }
    }
}
