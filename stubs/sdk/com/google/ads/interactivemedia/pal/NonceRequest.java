// Stand-in for Google's PAL SDK (com.google.android.gms:play-services-pal), which no registry
// available here serves. Only the members that the ad SDK's PalManager calls.
package com.google.ads.interactivemedia.pal;

import java.util.Set;

public final class NonceRequest {
    private final PlatformSignalCollector platformSignalCollector;

    private NonceRequest(PlatformSignalCollector platformSignalCollector) {
        this.platformSignalCollector = platformSignalCollector;
    }

    PlatformSignalCollector getPlatformSignalCollector() {
        return platformSignalCollector;
    }

    public static Builder builder() {
        return new Builder();
    }

    /**
     * Takes the request parameters; this stand-in sends them nowhere.
     */
    public static final class Builder {
        private PlatformSignalCollector platformSignalCollector;

        public Builder descriptionURL(String descriptionURL) { return this; }
        public Builder playerType(String playerType) { return this; }
        public Builder ppid(String ppid) { return this; }
        public Builder iconsSupported(Boolean iconsSupported) { return this; }
        public Builder playerVersion(String playerVersion) { return this; }
        public Builder sessionId(String sessionId) { return this; }
        public Builder supportedApiFrameworks(Set<Integer> supportedApiFrameworks) { return this; }
        public Builder omidPartnerName(String omidPartnerName) { return this; }
        public Builder omidPartnerVersion(String omidPartnerVersion) { return this; }
        public Builder omidVersion(String omidVersion) { return this; }
        public Builder videoPlayerHeight(Integer videoPlayerHeight) { return this; }
        public Builder videoPlayerWidth(Integer videoPlayerWidth) { return this; }
        public Builder willAdAutoPlay(Boolean willAdAutoPlay) { return this; }
        public Builder willAdPlayMuted(Boolean willAdPlayMuted) { return this; }
        public Builder continuousPlayback(Boolean continuousPlayback) { return this; }
        public Builder nonceLengthLimit(Integer nonceLengthLimit) { return this; }

        public Builder platformSignalCollector(PlatformSignalCollector platformSignalCollector) {
            this.platformSignalCollector = platformSignalCollector;
            return this;
        }

        public NonceRequest build() {
            return new NonceRequest(platformSignalCollector);
        }
    }
}
