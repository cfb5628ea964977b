/*
 * Fetches track data for one media in one project with a GET request that carries an API key
 * header, and parses the JSON reply into STRTracks. getModel reaches makeTracksLoadable through
 * getLoadable. The header step in makeGetLoadable then dispatches to the TracksSettings overload,
 * so the key is added next to the client header.
 */
package jp.melrovio.streaksplayer.streaks_api.request;

import android.net.Uri;
import android.os.Looper;

import androidx.media3.common.util.Util;

import java.io.IOException;
import java.io.InputStream;
import java.util.Map;

import jp.melrovio.streaksplayer.ext.upstream.Loadable;
import jp.melrovio.streaksplayer.model.STRTracks;
import jp.melrovio.streaksplayer.streaks_api.settings.StreaksApiSettings;
import jp.melrovio.streaksplayer.streaks_api.settings.TracksSettings;

import org.json.JSONObject;

public class TracksRequest extends ApiRequest {

    public TracksRequest(Looper looper) {
        super(looper);
    }

    public Loadable makeTracksLoadable(TracksSettings settings) {
        String baseUrl = settings.getBaseUrl();
        // A null base URL falls back to the built-in default.
        if (baseUrl == null) baseUrl = "https://data.api.media-platform.example/v1";
        String url = appendParams(buildTracksUri(baseUrl, settings.getProjectId(), settings.getMediaId()),
                settings.getParameters()).toString();

        return makeGetLoadable(url, settings);
    }

    @Override
    public Loadable getLoadable(StreaksApiSettings settings) {
        // The cast requires TracksSettings. Any other settings type throws ClassCastException out
        // of getModel before loading starts.
        return makeTracksLoadable((TracksSettings) settings);
    }

    @Override
    protected Map<String, String> makeHeaders(StreaksApiSettings settings) {
        // Routes the generic header hook to the typed overload, so the API key is added whenever a
        // loadable is built.
        return makeHeaders((TracksSettings) settings);
    }

    /** リクエストに使うヘッダを取得 */
    protected Map<String, String> makeHeaders(TracksSettings settings) {
        Map<String, String> headers = super.makeHeaders(settings);

        String apiKey = settings.getApiKey();
        if (apiKey != null) headers.put("X-Streaks-Api-Key", apiKey);

        return headers;
    }

    @Override
    public STRTracks parse(Uri uri, InputStream is) throws IOException {
        try {
            // The whole body is read and decoded as UTF-8 before JSON parsing. Any failure,
            // including malformed JSON, becomes an IOException.
            return STRTracks.parse(new JSONObject(Util.fromUtf8Bytes(Util.toByteArray(is))));
        } catch (Exception e) {
            throw new IOException("STRTracksのパースに失敗しました。", e);
        }
    }

    private Uri buildTracksUri(String baseUrl, String projectId, String mediaId) {
        Uri.Builder builder = Uri.parse(baseUrl).buildUpon();
        builder.appendPath("projects");
        builder.appendPath(projectId);
        builder.appendPath("medias");
        // mediaId is appended already encoded, so slashes or percent escapes in it pass through as
        // they are, while the other segments are encoded. For example, base .../v1, project p1 and
        // media m1 give .../v1/projects/p1/medias/m1/tracks.
        builder.appendEncodedPath(mediaId);
        builder.appendPath("tracks");

        return builder.build();
    }
}
