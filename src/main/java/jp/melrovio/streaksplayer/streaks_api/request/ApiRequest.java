/*
 * Builds HTTP GET and POST loads for API calls and runs each on its own media3 Loader. It delivers
 * the parsed result or the failure to a RequestCallback on a chosen looper. A subclass supplies
 * getLoadable, usually through makeGetLoadable or makePostLoadable, and parse, which turns the
 * response stream into the result object. getModel joins these with a LoaderListener and returns a
 * LoaderHandle that the caller can use to cancel.
 */
package jp.melrovio.streaksplayer.streaks_api.request;

import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import androidx.media3.common.util.Util;

import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.Map;
import java.util.Objects;

import androidx.media3.datasource.DataSpec;
import androidx.media3.datasource.HttpDataSource;
import jp.melrovio.streaksplayer.ext.datasource.StreaksHttpDataSourceFactory;
import jp.melrovio.streaksplayer.ext.upstream.Loadable;
import androidx.media3.exoplayer.upstream.Loader;
import jp.melrovio.streaksplayer.streaks_api.LoadErrorRetryPolicy;
import jp.melrovio.streaksplayer.streaks_api.settings.StreaksApiSettings;
import jp.melrovio.streaksplayer.util.STRUtil;

public abstract class ApiRequest implements Loadable.StreaksParser {

    public static final String TAG = "f";
    /**
     * Callbacks are posted through this handler, so onSuccess and onFail run on the looper given
     * to the constructor, or on the main looper when that looper was null.
     */
    protected final Handler handler;
    /**
     * LoaderListener reads this to pick retry delays, and getModel reads it for the minimum retry
     * count. It is not final, so a subclass may replace it.
     */
    protected LoadErrorRetryPolicy errorHandlingPolicy;

    public ApiRequest(Looper looper) {
        this.handler = new Handler(looper == null ? Objects.requireNonNull(Looper.getMainLooper()) : looper);
        this.errorHandlingPolicy = new LoadErrorRetryPolicy(2);
    }

    /**
     * Package-private so LoaderListener can report through it. With a null callback the result is
     * dropped and nothing is thrown.
     */
    void notifyFail(RequestCallback callback, Exception e) {
        if (callback != null) handler.post(() -> callback.onFail(e));
    }

    void notifySuccess(RequestCallback callback, Object result) {
        if (callback != null) handler.post(() -> callback.onSuccess(result));
    }

    protected Uri appendParams(Uri uri, Map<String, String> params) {
        // Null or empty params return the same Uri. Otherwise each entry becomes an encoded query
        // parameter, in the map's own iteration order; e.g. Uri "/p" with {a=1} gives "/p?a=1".
        if (params == null || params.isEmpty()) return uri;

        Uri.Builder builder = uri.buildUpon();
        for (String key : params.keySet()) {
            builder.appendQueryParameter(key, params.get(key));
        }
        return builder.build();
    }

    public abstract Loadable getLoadable(StreaksApiSettings settings);

    @Override
    public abstract Object parse(Uri uri, InputStream stream) throws IOException;

    /** リクエスト全般を担当するメソッド。*/
    public LoaderHandle getModel(StreaksApiSettings settings, RequestCallback callback) {
        String apiName = this.getClass().getSimpleName();
        Loadable loadable = getLoadable(settings);
        // A fresh Loader is created for each call and named after the subclass and the target URI,
        // so each request runs on its own loader.
        Loader loader = new Loader("Loader:" + this.getClass().getSimpleName() + "-" + (loadable.dataSpec != null ? loadable.dataSpec.uri : ""));
        try {
            LoaderListener loaderListener = new LoaderListener(this, apiName, loader, callback);
            // The value 10001 is the same data type given to every Loadable built here; it is
            // passed to the policy to get the minimum retry count for startLoading.
            int minRetryCount = errorHandlingPolicy.getMinimumLoadableRetryCount(10001);
            loader.startLoading(loadable, loaderListener, minRetryCount);
        } catch (Exception e) {
            loader.release();
            notifyFail(callback, e);
        }
        return new LoaderHandle(loader);
    }

    /** Get用のLoadableを作成。*/
    protected Loadable makeGetLoadable(String url, StreaksApiSettings settings) {
        // A null or empty user agent in the settings falls back to the library default.
        String userAgent = settings.getUserAgent();
        if (TextUtils.isEmpty(userAgent)) userAgent = STRUtil.getDefaultUserAgent(null);
        HttpDataSource dataSource = new StreaksHttpDataSourceFactory.DataSourceConfigBuilder()
                .setUserAgent(userAgent)
                .setConnectTimeoutMs(settings.getConnectTimeoutMs())
                .setReadTimeoutMs(settings.getReadTimeoutMs())
                .setFollowRedirects(settings.isFollowRedirects())
                .build();

        // ヘッダの追加処理(子クラス側でオーバーライドしてデータを渡す)
        Map<String, String> headers = makeHeaders(settings);
        // makeHeaders is resolved on the runtime class, so subclass overrides add their headers
        // here. A null map adds nothing, and entries with null values are skipped rather than
        // sent.
        if (headers != null) {
            for (String key : headers.keySet()) {
                String value = headers.get(key);
                if (value == null) continue;
                dataSource.setRequestProperty(key, value);
            }
        }

        DataSpec dataSpec = new DataSpec.Builder()
                .setUri(url)
                .setHttpMethod(1)
                .setFlags(1)
                .build();

        // parse is bound as a method reference, so the subclass's parse converts the response and
        // its result reaches onSuccess.
        return new Loadable(dataSource, dataSpec, 10001, this::parse);
    }

    /** Post用のLoadableを作成。*/
    protected Loadable makePostLoadable(String url, StreaksApiSettings settings, String contentString) {
        String userAgent = settings.getUserAgent();
        if (TextUtils.isEmpty(userAgent)) userAgent = STRUtil.getDefaultUserAgent(null);
        HttpDataSource dataSource = new StreaksHttpDataSourceFactory.DataSourceConfigBuilder()
                .setUserAgent(userAgent)
                .setConnectTimeoutMs(settings.getConnectTimeoutMs())
                .setReadTimeoutMs(settings.getReadTimeoutMs())
                .setFollowRedirects(settings.isFollowRedirects())
                .build();

        // ヘッダの追加処理(子クラス側でオーバーライドしてデータを渡す)
        Map<String, String> headers = makeHeaders(settings);
        if (headers != null) {
            for (String key : headers.keySet()) {
                String value = headers.get(key);
                if (value == null) continue;
                dataSource.setRequestProperty(key, value);
            }
        }

        // A null contentString leaves the body null.
        byte[] postBody = null;
        try {
            if (contentString != null)
                postBody = Util.getUtf8Bytes(contentString);
            // If UTF-8 encoding throws, the exception is swallowed, the body stays null and
            // Content-Type is never set. Otherwise the JSON content type is sent even when the
            // body is null.
            dataSource.setRequestProperty("Content-Type", "application/JSON; charset=utf-8");
        } catch (Exception ignore) {
        }

        DataSpec dataSpec = new DataSpec.Builder()
                .setUri(url)
                .setHttpMethod(2)
                .setHttpBody(postBody)
                .setFlags(1)
                .build();

        return new Loadable(dataSource, dataSpec, 10001, this::parse);
    }

    /** リクエストに使うヘッダを取得 */
    protected Map<String, String> makeHeaders(StreaksApiSettings settings) {
        // Null settings yield null, which both loadable builders treat as no headers.
        if (settings == null) return null;

        Map<String, String> headers = new HashMap<>();
        String client = settings.getStreaksClient();
        // The client header is added only when it is set, so the returned map may be empty but is
        // not null here.
        if (client != null) headers.put("X-Streaks-Client", client);

        return headers;
    }

    /** リクエスト結果通知用インターフェイス。*/
    public interface RequestCallback<T> {
        /** リクエストが失敗した場合に呼ばれる。*/
        void onFail(Exception e);
        /** リクエストが成功した場合に呼ばれる。*/
        void onSuccess(T result);
    }

    /**
     * Returned by getModel so a caller can stop a request it no longer needs.
     */
    public static class LoaderHandle {
        private final Loader loader;

        public LoaderHandle(Loader loader) {
            this.loader = loader;
        }

        public void cancel() {
            // cancelLoading is called only while a load is in flight, and release follows either
            // way. A cancelled load reports nothing to the callback, because LoaderListener
            // ignores cancellation.
            if (loader.isLoading()) loader.cancelLoading();
            loader.release();
        }
    }
}
