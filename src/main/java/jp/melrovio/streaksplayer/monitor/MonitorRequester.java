/*
 * Builds a GET URL from a host, a path and a parameter map, loads it over HTTP with a media3
 * Loader and a retry policy, and reports success or failure to a callback on the handler's thread.
 * sendRequest stores the callback and a new loader and retry policy in fields that
 * MonitorLoadCallback reads back. notifyResult releases the current loader before it posts the
 * result. Parameter values are turned into strings, with arrays and maps written as JSON-like
 * text; values that cannot be converted are left out of the URL.
 */
package jp.melrovio.streaksplayer.monitor;

import android.content.Context;
import android.net.Uri;
import android.os.Handler;
import android.text.TextUtils;

import androidx.media3.common.util.Util;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.Map;
import java.util.Objects;
import java.util.Set;

import androidx.media3.datasource.HttpDataSource;
import jp.melrovio.streaksplayer.ext.datasource.StreaksHttpDataSourceFactory;
import jp.melrovio.streaksplayer.ext.upstream.Loadable;
import androidx.media3.exoplayer.upstream.Loader;
import jp.melrovio.streaksplayer.streaks_api.LoadErrorRetryPolicy;

public class MonitorRequester {
    public static final int DEFAULT_ERROR_CODE = 0;
    /**
     * Created anew by each sendRequest; MonitorLoadCallback reads it to get retry delays.
     */
    LoadErrorRetryPolicy requestClient;
    Loader loader;
    private boolean debug = false;
    private MonitorRequestCallback callback;
    private boolean offlineMode = false;
    private final String host;
    /**
     * Shared with MonitorLoadCallback, which uses it for its delayed error check.
     */
    final Handler handler;
    private final String userAgent;

    public interface MonitorRequestCallback {
        void onError();

        default void onSuccess() {
        }
    }

    /**
     * Reads the response as text, trimming each line and joining the lines with newlines. Example:
     * the lines "  a ", "" and " b" give "a\n\nb". Blank lines before the first text are dropped,
     * because no separator is added while the builder is empty.
     */
    static class TextResponseParser implements Loadable.StreaksParser {
        @Override
        public String parse(Uri uri, InputStream inputStream) throws IOException {
            BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(inputStream));
            StringBuilder sb = new StringBuilder();
            try {
                String line = bufferedReader.readLine();
                while (line != null) {
                    String trimmed = line.trim();
                    if (sb.length() != 0) {
                        sb.append("\n");
                    }
                    sb.append(trimmed);
                    line = bufferedReader.readLine();
                }
            } catch (IOException e) {
                // I/O errors pass through unchanged; any other exception is wrapped in an
                // IOException.
                throw e;
            } catch (Exception e2) {
                throw new IOException("結果のパースに失敗しました。", e2);
            } finally {
                Util.closeQuietly(bufferedReader);
            }
            return sb.toString();
        }
    }

    public MonitorRequester(String host, String userAgent, Context context) {
        this.host = host;
        this.userAgent = userAgent;
        // Handler() binds to the Looper of the constructing thread, so the requester must be
        // created on a thread that has a Looper; results and delayed checks then run on that
        // thread.
        this.handler = new Handler();
    }

    /**
     * The loader is released before reporting. The callback field is read when the posted task
     * runs, so a sendRequest in between redirects the result to the new callback.
     */
    void notifyResult(final boolean success) {
        cancelLoad();
        // The loader is released even when no callback is set.
        if (this.callback == null) {
            return;
        }
        this.handler.post(() -> {
            if (success) {
                this.callback.onSuccess();
            } else {
                this.callback.onError();
            }
        });
    }

    /**
     * In debug mode each request URL is logged.
     */
    public void controlDebug(boolean debug) {
        this.debug = debug;
    }

    public void setOfflineMode(boolean offlineMode) {
        this.offlineMode = offlineMode;
    }

    public void sendRequest(String path, Map params, MonitorRequestCallback monitorRequestCallback) {
        // Each call replaces the callback, loader and retry policy that notifyResult and
        // MonitorLoadCallback read.
        this.callback = monitorRequestCallback;
        this.loader = new Loader("MonitorRequest-" + path);
        this.requestClient = new LoadErrorRetryPolicy(3);
        // The URL is built before the offline check, so debug logging shows it in both modes.
        Uri uri = Uri.parse(buildUrl(path, params));
        if (this.debug) {
            android.util.Log.d("MonitorRequester", uri.toString());
        }
        // In offline mode no request is sent and the call counts as a success
        if (this.offlineMode) {
            Objects.toString(uri);
            notifyResult(true);
            return;
        }
        HttpDataSource dataSourceFactory = new StreaksHttpDataSourceFactory.DataSourceConfigBuilder().setUserAgent(this.userAgent).build();
        Loadable loadable = new Loadable(dataSourceFactory, uri, 10001, new TextResponseParser());
        try {
            // The minimum retry count comes from the policy for the same data type value given to
            // the Loadable. If the load fails to start, an error is reported immediately.
            this.loader.startLoading(loadable, new MonitorLoadCallback(this, uri), this.requestClient.getMinRetryCount(10001));
        } catch (Exception e) {
            notifyResult(false);
        }
    }

    private String toParamString(Object obj) {
        try {
            // Numbers and booleans use String.valueOf, Object arrays become JSON-like lists, maps
            // become JSON-like objects, and anything else is cast to String. A null input, a
            // primitive array or another type throws inside the try and yields null, so the value
            // is skipped.
            return ((obj instanceof Integer) || (obj instanceof Long) || (obj instanceof Boolean) || (obj instanceof Float) || (obj instanceof Double)) ? String.valueOf(obj) : obj.getClass().isArray() ? arrayToJson((Object[]) obj) : obj instanceof Map ? mapToJson((Map) obj) : (String) obj;
        } catch (Exception e) {
            Objects.toString(obj);
            return null;
        }
    }

    private void cancelLoad() {
        Loader streaksLoader = this.loader;
        if (streaksLoader != null) {
            // release() also ends the loader's thread and, unlike cancelLoading(), accepts a
            // loader whose load has already finished.
            streaksLoader.release();
        }
    }

    public String buildUrl(String path, Map params) {
        // appendPath encodes the path as one segment, so a slash inside it is escaped rather than
        // splitting the path.
        Uri.Builder uriBuilder = Uri.parse("https://" + this.host).buildUpon();
        uriBuilder.appendPath(path);
        if (params != null) {
            // Parameters are appended in the map's iteration order.
            for (String key : (Set<String>) params.keySet()) {
                Object obj = params.get(key);
                // Numbers, booleans, String arrays and maps go through toParamString and are
                // dropped when the result is null or empty. Plain strings are added as they are,
                // even if empty. Null and any other type are left out.
                if (isParamValue(obj)) {
                    String paramString = toParamString(obj);
                    if (!TextUtils.isEmpty(paramString)) {
                        uriBuilder.appendQueryParameter(key, paramString);
                    }
                } else if (obj instanceof String) {
                    uriBuilder.appendQueryParameter(key, (String) obj);
                } else {
                    Objects.toString(obj);
                }
            }
        }
        return uriBuilder.build().toString();
    }

    private String arrayToJson(Object[] objArr) {
        StringBuilder sb = new StringBuilder();
        // Every kept item is quoted, numbers included. Example: {"x", "", "y"} gives ["x","y"]. An
        // array whose items all convert to empty gives an empty string, which buildUrl skips.
        for (Object obj : objArr) {
            String paramString = toParamString(obj);
            if (!TextUtils.isEmpty(paramString)) {
                if (sb.length() == 0) {
                    sb.append("[");
                } else {
                    sb.append(",");
                }
                sb.append('\"').append(paramString).append('\"');
            }
        }
        if (sb.length() != 0) {
            sb.append("]");
        }
        return sb.toString();
    }

    /**
     * Non-string keys and values that convert to null are skipped, and an empty result returns
     * null. Example: a=5 and b={c=1} give {"a":"5","b":{"c":"1"}}.
     */
    private String mapToJson(Map map) {
        StringBuilder sb = new StringBuilder();
        for (Object obj : map.keySet()) {
            if (obj instanceof String) {
                String key = (String) obj;
                String paramString = toParamString(map.get(key));
                if (paramString != null) {
                    if (sb.length() != 0) {
                        sb.append(",");
                    }
                    // Nested objects and arrays are written without quotes
                    boolean quoted = (paramString.startsWith("{") || paramString.startsWith("[")) ? false : true;
                    sb.append('\"').append(key).append('\"').append(":");
                    if (quoted) {
                        sb.append('\"');
                    }
                    sb.append(paramString);
                    if (quoted) {
                        sb.append('\"');
                    }
                }
            }
        }
        if (sb.length() != 0) {
            return "{" + sb.toString() + "}";
        }
        return null;
    }

    private boolean isParamValue(Object obj) {
        return (obj instanceof Integer) || (obj instanceof Long) || (obj instanceof Boolean) || (obj instanceof Float) || (obj instanceof Double) || (obj instanceof String[]) || (obj instanceof Map);
    }
}
