/*
 * Immutable settings for an EPG request, built by the nested builder on top of the shared API
 * settings. The builder's build passes the base fields to the super constructor and adds the EPG
 * ids and the watch flag. buildUpon goes the other way: it returns a builder loaded with every
 * value, so one field can be changed and new settings built.
 */
package jp.melrovio.streaksplayer.streaks_api.settings;

import android.content.Context;

import java.util.Map;

/**
 * Settings of the EPG API request: the project and the EPG or channel whose programmes are read,
 * and whether the current programme is watched for changes.
 */
public class EPGSettings extends StreaksApiSettings {
    /**
     * Kept only so buildUpon can start a new builder with the same context.
     */
    private final Context appContext;
    private final String projectId;
    private final String epgId;
    private final String channelId;
    private final boolean needWatchEventChange;

    /**
     * Package-private, so instances come from Builder.build; the timeouts pass through the base
     * constructor, so a builder value of 0 or less ends up as 8000 ms.
     */
    EPGSettings(Builder builder) {
        super(builder.baseUrl, builder.userAgent, builder.streaksClient, builder.connectTimeout, builder.readTimeout,
                builder.enableDashSideloadedSubtitles, builder.headers);
        this.appContext = builder.appContext;
        this.projectId = builder.projectId;
        this.epgId = builder.epgId;
        this.channelId = builder.channelId;
        this.needWatchEventChange = builder.needWatchEventChange;
    }

    public String getProjectId() {
        return projectId;
    }

    public String getEpgId() {
        return epgId;
    }

    public String getChannelId() {
        return channelId;
    }

    public boolean isNeedWatchEventChange() {
        return needWatchEventChange;
    }

    /**
     * The timeouts, subtitle flag and headers have no chained setter on the builder, so they are
     * written to its fields directly; the headers map is handed over by reference, so both
     * settings share it.
     */
    public Builder buildUpon() {
        Builder builder = new Builder(appContext).baseUrl(getBaseUrl()).userAgent(getUserAgent())
                .streaksClient(getStreaksClient()).projectId(projectId).epgId(epgId).channelId(channelId)
                .needWatchEventChange(needWatchEventChange);
        builder.connectTimeout = getConnectTimeoutMs();
        builder.readTimeout = getReadTimeoutMs();
        builder.enableDashSideloadedSubtitles = isEnableDashSideloadedSubtitles();
        builder.headers = (Map) getHeaders();
        return builder;
    }

    public static class Builder extends StreaksApiSettings.Builder<Builder> {
        private String projectId;
        private String epgId;
        private String channelId;
        /**
         * Defaults to true, so a builder that never calls needWatchEventChange asks for the
         * current programme to be watched.
         */
        private boolean needWatchEventChange = true;

        public Builder(Context appContext) {
            super(appContext);
        }

        public Builder projectId(String projectId) {
            this.projectId = projectId;
            return this;
        }

        public Builder epgId(String epgId) {
            this.epgId = epgId;
            return this;
        }

        public Builder channelId(String channelId) {
            this.channelId = channelId;
            return this;
        }

        public Builder needWatchEventChange(boolean needWatchEventChange) {
            this.needWatchEventChange = needWatchEventChange;
            return this;
        }

        @Override
        public EPGSettings build() {
            return new EPGSettings(this);
        }
    }
}
