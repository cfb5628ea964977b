/*
 * Builds HTTP and default data source factories from a fixed user agent plus timeouts and redirect
 * policy read from PlaybackParamAdapter each time a factory is built, so changed params reach only
 * factories built afterwards. createAdMediaSourceFactory hands out a media source factory that
 * uses this provider's HTTP factory for every ad source it creates.
 */
package jp.melrovio.streaksplayer.player;

import android.content.Context;
import android.text.TextUtils;

import jp.melrovio.streaksplayer.ext.datasource.StreaksDefaultDataSource;
import androidx.media3.datasource.HttpDataSource;
import jp.melrovio.streaksplayer.ext.datasource.StreaksHttpDataSourceFactory;
import androidx.media3.exoplayer.source.MediaSource;

public class PlayerDataSourceProvider {
    private final String userAgent;
    private final Context context;
    private final PlaybackParamAdapter paramAdapter;

    public PlayerDataSourceProvider(String userAgent,
                                    Context context,
                                    PlaybackParamAdapter paramAdapter) {
        this.userAgent = userAgent;
        this.context = context;
        this.paramAdapter = paramAdapter;
    }

    public StreaksDefaultDataSource.Factory buildDefaultDataSourceFactory(boolean isAutoRetry, String deviceId) {

        StreaksDefaultDataSource.Factory dataSourceFactory = new StreaksDefaultDataSource.Factory(context, buildHttpDataSourceFactory());

        // deviceId goes to setUserAgent only when auto retry is on and the id is non-empty.
        if (isAutoRetry && !TextUtils.isEmpty(deviceId)) {
            dataSourceFactory.setUserAgent(deviceId);
        }

        return dataSourceFactory;
    }

    public StreaksHttpDataSourceFactory.DataSourceConfigBuilder buildDefaultHttpDataSourceFactory() {
        PlaybackParams params = paramAdapter.getPlaybackParams();

        return new StreaksHttpDataSourceFactory.DataSourceConfigBuilder()
                .setUserAgent(userAgent)
                .setConnectTimeoutMs(params.connectTimeoutMs)
                .setReadTimeoutMs(params.readTimeoutMs)
                .setAllowCrossProtocolRedirects(params.allowCrossProtocolRedirects);
    }

    public HttpDataSource.Factory buildHttpDataSourceFactory() {
        // The config builder is returned as the HttpDataSource.Factory itself, with no separate
        // build step.
        return buildDefaultHttpDataSourceFactory();
    }

    public interface PlaybackParamAdapter {
        PlaybackParams getPlaybackParams();
    }

    public MediaSource.Factory createAdMediaSourceFactory() {
        // Each call returns a new factory with no DRM provider or error policy set.
        return new PlayerDataSourceProvider$1(this);
    }
}
