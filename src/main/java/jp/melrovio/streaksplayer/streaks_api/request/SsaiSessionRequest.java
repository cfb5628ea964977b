/*
 * Opens an SSAI session with a POST. The URL is projects/{projectId}/medias/{mediaId}/ssai/session
 * under the given or default base URL plus query parameters. The body is a JSON object with id,
 * token and an ads_params object built from the custom parameters. The UTF-8 JSON response is
 * parsed into a list by SsaiSessionResponse, and any failure is rethrown as an IOException.
 */
package jp.melrovio.streaksplayer.streaks_api.request;

import android.net.Uri;
import android.os.Looper;
import android.text.TextUtils;

import androidx.media3.common.util.Util;

import java.io.IOException;
import java.io.InputStream;
import java.util.List;
import java.util.Map;

import jp.melrovio.streaksplayer.ext.upstream.Loadable;
import jp.melrovio.streaksplayer.ssai.api.session.SsaiSessionResponse;
import jp.melrovio.streaksplayer.streaks_api.settings.StreaksApiSettings;
import jp.melrovio.streaksplayer.streaks_api.settings.StreaksMediaSettings;

import org.json.JSONObject;

public class SsaiSessionRequest extends ApiRequest {
	public SsaiSessionRequest(Looper callbackLooper) {
		super(callbackLooper);
	}

	@Override
	public List parse(Uri responseUri, InputStream inputStream) throws IOException {
		try {
			String json = Util.fromUtf8Bytes(Util.toByteArray(inputStream));
			return SsaiSessionResponse.parseList(json);
		}
		catch (Exception e) {
			throw new IOException("SsaiSessionのパースに失敗しました。", e);
		}
	}

	@Override
	public Loadable getLoadable(StreaksApiSettings settings) {
		return createLoadable((StreaksMediaSettings) settings);
	}

	public Loadable createLoadable(StreaksMediaSettings settings) {
		String baseUrl = settings.getBaseUrl();
		if (baseUrl == null) {
			baseUrl = "https://ssai.api.media-platform.example/v1";
		}

		Uri uri = buildSessionUri(baseUrl, settings.getProjectId(), settings.getMediaId());
		uri = appendParams(uri, settings.getParameters());
		return makePostLoadable(uri.toString(), settings, buildSessionBody(settings.getAccessToken(), settings.getSessionId(), settings.getCustomParams()).toString());
	}

	public Uri buildSessionUri(String baseUrl, String projectId, String mediaId) {
		Uri.Builder builder = Uri.parse(baseUrl).buildUpon();
		// Both the project ID and the media ID are inserted without escaping, while the fixed
		// segments are escaped.
		builder.appendPath("projects")
				.appendEncodedPath(projectId)
				.appendPath("medias")
				.appendEncodedPath(mediaId)
				.appendPath("ssai")
				.appendPath("session");
		return builder.build();
	}

	private JSONObject buildSessionBody(final String id, final String access_token, final Map customParams) {
		JSONObject json = new JSONObject();
		try {
			json.put("id", id);
			// A null token is sent as an empty string, so the token key is always present.
			json.put("token", access_token != null ? access_token : "");

			JSONObject ads_params = new JSONObject();
			if (customParams != null) {
				for (Object key : customParams.keySet()) {
					// Entries with a null or empty key are skipped, and null values become empty
					// strings; for example {"": "x", "k": null} yields ads_params {"k": ""}.
					if (TextUtils.isEmpty((String) key)) continue;
					String value = (String) customParams.get(key);
					ads_params.put((String) key, value != null ? value : "");
				}
			}
			json.put("ads_params", ads_params);
		} catch (Exception ignored) {
		}
		return json;
	}
}
