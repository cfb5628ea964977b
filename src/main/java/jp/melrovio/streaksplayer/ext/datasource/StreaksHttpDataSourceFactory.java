package jp.melrovio.streaksplayer.ext.datasource;

import androidx.media3.datasource.DefaultHttpDataSource;
import androidx.media3.datasource.HttpDataSource;

import java.util.Map;

/**
 * HTTP data sources of the SDK: media3's DefaultHttpDataSource, configured by
 * {@link DataSourceConfigBuilder}, which is also the factory the player loads media through.
 */
public final class StreaksHttpDataSourceFactory {

    private StreaksHttpDataSourceFactory() {}

    public static class DataSourceConfigBuilder implements HttpDataSource.Factory {
        private final DefaultHttpDataSource.Factory factory = new DefaultHttpDataSource.Factory();

        public DataSourceConfigBuilder setUserAgent(String userAgent) {
            factory.setUserAgent(userAgent);
            return this;
        }

        public DataSourceConfigBuilder setConnectTimeoutMs(int connectTimeoutMs) {
            factory.setConnectTimeoutMs(connectTimeoutMs);
            return this;
        }

        public DataSourceConfigBuilder setReadTimeoutMs(int readTimeoutMs) {
            factory.setReadTimeoutMs(readTimeoutMs);
            return this;
        }

        public DataSourceConfigBuilder setAllowCrossProtocolRedirects(boolean allowCrossProtocolRedirects) {
            factory.setAllowCrossProtocolRedirects(allowCrossProtocolRedirects);
            return this;
        }

        /**
         * Redirects between hosts of the same protocol are always followed by media3; this
         * allows or forbids those that change the protocol too.
         */
        public DataSourceConfigBuilder setFollowRedirects(boolean followRedirects) {
            factory.setAllowCrossProtocolRedirects(followRedirects);
            return this;
        }

        @Override
        public DataSourceConfigBuilder setDefaultRequestProperties(Map<String, String> defaultRequestProperties) {
            factory.setDefaultRequestProperties(defaultRequestProperties);
            return this;
        }

        public HttpDataSource build() {
            return factory.createDataSource();
        }

        @Override
        public HttpDataSource createDataSource() {
            return build();
        }
    }
}
