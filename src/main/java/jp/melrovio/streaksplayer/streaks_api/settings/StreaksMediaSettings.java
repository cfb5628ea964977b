/*
 * Holds the request settings for one media item: the common API settings from StreaksApiSettings
 * plus project ID, media ID, custom parameters, access token and session ID. MediaSettingsBuilder
 * collects these values with chained setters, and build() passes them, together with the common
 * fields held by the parent builder, to the constructor. Nothing is validated, so any value that
 * was never set arrives as null.
 */
package jp.melrovio.streaksplayer.streaks_api.settings;

import android.content.Context;

import java.util.Map;

public class StreaksMediaSettings extends StreaksApiSettings {
    final String projectId;
    final String mediaId;
    /**
     * Raw Map with no key or value types; the reference is kept as passed and getCustomParams
     * returns that same reference, so later changes to the caller's map show up here.
     */
    final Map customParams;
    final String accessToken;
    final String sessionId;

    /**
     * The first seven arguments go straight to the parent; projectId, mediaId, accessToken and
     * sessionId are all Strings, so swapping two of them at a call site still compiles.
     */
    public StreaksMediaSettings(String baseUrl, String userAgent, String streaksClient, int connectTimeout, int readTimeout, boolean enableDashSideloadedSubtitles, Map headers, String projectId, String mediaId, Map customParams, String accessToken, String sessionId) {
        super(baseUrl, userAgent, streaksClient, connectTimeout, readTimeout, enableDashSideloadedSubtitles, headers);

        this.projectId = projectId;
        this.mediaId = mediaId;
        this.customParams = customParams;
        this.accessToken = accessToken;
        this.sessionId = sessionId;
    }

    public Map getCustomParams() {
        return customParams;
    }

    public String getAccessToken() {
        return accessToken;
    }

    public String getSessionId() {
        return sessionId;
    }

    public String getMediaId() {
        return mediaId;
    }

    public String getProjectId() {
        return projectId;
    }

    /**
     * The type argument names this builder itself, so setters from the parent builder can be
     * chained with the ones below.
     */
    public static class MediaSettingsBuilder extends StreaksApiSettings.Builder<MediaSettingsBuilder> {
        String projectId;
        String mediaId;
        Map customParams;
        String accessToken;
        String sessionId;

        public MediaSettingsBuilder(Context appContext) {
            super(appContext);
        }

        public MediaSettingsBuilder setMediaId(String mediaId) {
            this.mediaId = mediaId;
            return this;
        }

        public MediaSettingsBuilder setProjectId(String projectId) {
            this.projectId = projectId;
            return this;
        }

        public MediaSettingsBuilder setAccessToken(String accessToken) {
            this.accessToken = accessToken;
            return this;
        }

        public MediaSettingsBuilder setSessionId(String sessionId) {
            this.sessionId = sessionId;
            return this;
        }

        public MediaSettingsBuilder setCustomParams(Map customParams) {
            this.customParams = customParams;
            return this;
        }

        @Override
        public StreaksMediaSettings build() {
            // Argument order must match the constructor exactly, since several neighbouring
            // parameters share the String type.
            return new StreaksMediaSettings(baseUrl, userAgent, streaksClient, connectTimeout, readTimeout, enableDashSideloadedSubtitles, headers, projectId, mediaId, customParams, accessToken, sessionId);
        }
    }
}
