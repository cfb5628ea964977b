package jp.melrovio.streaksplayer.ext.datasource;

import android.content.Context;

import androidx.media3.datasource.DataSource;
import androidx.media3.datasource.DefaultDataSource;
import androidx.media3.datasource.HttpDataSource;

import java.util.Collections;

/**
 * media3's DefaultDataSource (files, assets, content and HTTP), whose factory can also set the
 * User-Agent header of its HTTP requests.
 */
public final class StreaksDefaultDataSource {

    private StreaksDefaultDataSource() {}

    public static final class Factory implements DataSource.Factory {
        private final DefaultDataSource.Factory factory;
        private final HttpDataSource.Factory httpDataSourceFactory;

        public Factory(Context context, HttpDataSource.Factory httpDataSourceFactory) {
            this.httpDataSourceFactory = httpDataSourceFactory;
            this.factory = new DefaultDataSource.Factory(context, httpDataSourceFactory);
        }

        /**
         * Sends this User-Agent with every HTTP request.
         */
        public Factory setUserAgent(String userAgent) {
            httpDataSourceFactory.setDefaultRequestProperties(Collections.singletonMap("User-Agent", userAgent));
            return this;
        }

        @Override
        public DataSource createDataSource() {
            return factory.createDataSource();
        }
    }
}
