/*
 * Holds the connection settings shared by API requests and is made by a generic builder that
 * subclass builders extend. The constructor applies the timeout default, so every instance has
 * positive timeouts, while the other values are stored as given, nulls included. getParameters is
 * the hook a subclass overrides to add query parameters.
 */
package jp.melrovio.streaksplayer.streaks_api.settings;

import android.content.Context;

import java.util.Map;

/**
 * Where and how an API request is made: the URL, the user agent and client sent with it, and its
 * timeouts.
 */
public class StreaksApiSettings {
    private static final int DEFAULT_TIMEOUT_MS = 8000;

    private final String baseUrl;
    private final String userAgent;
    private final String streaksClient;
    private final int connectTimeoutMs;
    private final int readTimeoutMs;
    private final boolean enableDashSideloadedSubtitles;
    private final Map headers;
    /**
     * Not settable: every instance follows redirects.
     */
    private final boolean followRedirects = true;

    /**
     * Both timeouts at 8000 ms, side-loaded DASH subtitles off and no headers.
     */
    public StreaksApiSettings(String baseUrl, String userAgent, String streaksClient) {
        this(baseUrl, userAgent, streaksClient, DEFAULT_TIMEOUT_MS, DEFAULT_TIMEOUT_MS, false, null);
    }

    public StreaksApiSettings(String baseUrl, String userAgent, String streaksClient, int connectTimeout, int readTimeout,
                              boolean enableDashSideloadedSubtitles, Map headers) {
        this.baseUrl = baseUrl;
        this.userAgent = userAgent;
        this.streaksClient = streaksClient;
        // A timeout of 0 or less falls back to the default: 0 gives 8000 ms, -1 gives 8000 ms, and
        // 3000 stays 3000.
        this.connectTimeoutMs = connectTimeout > 0 ? connectTimeout : DEFAULT_TIMEOUT_MS;
        this.readTimeoutMs = readTimeout > 0 ? readTimeout : DEFAULT_TIMEOUT_MS;
        this.enableDashSideloadedSubtitles = enableDashSideloadedSubtitles;
        this.headers = headers;
    }

    public String getBaseUrl() {
        return baseUrl;
    }

    public String getUserAgent() {
        return userAgent;
    }

    public String getStreaksClient() {
        return streaksClient;
    }

    public int getConnectTimeoutMs() {
        return connectTimeoutMs;
    }

    public int getReadTimeoutMs() {
        return readTimeoutMs;
    }

    public boolean isFollowRedirects() {
        return followRedirects;
    }

    public boolean isEnableDashSideloadedSubtitles() {
        return enableDashSideloadedSubtitles;
    }

    /**
     * The query parameters added to the request URL; the base settings add none.
     */
    public Map<String, String> getParameters() {
        return null;
    }

    public Map getHeaders() {
        return headers;
    }

    /**
     * Builds settings; B is the builder's own type, so chained calls keep a subclass builder.
     */
    @SuppressWarnings("unchecked")
    public static class Builder<B extends Builder<B>> {
        protected final Context appContext;
        protected String baseUrl;
        protected String userAgent;
        protected String streaksClient;
        /**
         * Preset to the default, so untouched timeouts build as 8000 ms; these fields have no
         * chained setter here and are set directly, as EPGSettings.buildUpon does.
         */
        protected int connectTimeout = DEFAULT_TIMEOUT_MS;
        protected int readTimeout = DEFAULT_TIMEOUT_MS;
        protected boolean enableDashSideloadedSubtitles;
        protected Map headers;

        public Builder(Context appContext) {
            this.appContext = appContext;
        }

        /**
         * Each setter returns this cast to B, so a chain such as new
         * EPGSettings.Builder(ctx).baseUrl(u).epgId(id) keeps the subclass type and its own
         * setters stay reachable.
         */
        public B baseUrl(String baseUrl) {
            this.baseUrl = baseUrl;
            return (B) this;
        }

        public B userAgent(String userAgent) {
            this.userAgent = userAgent;
            return (B) this;
        }

        public B streaksClient(String streaksClient) {
            this.streaksClient = streaksClient;
            return (B) this;
        }

        /**
         * Builds plain base settings; a subclass builder overrides this to return its own settings
         * type.
         */
        public StreaksApiSettings build() {
            return new StreaksApiSettings(baseUrl, userAgent, streaksClient, connectTimeout, readTimeout,
                    enableDashSideloadedSubtitles, headers);
        }
    }
}
