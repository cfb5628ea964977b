/*
 * Requests live stream info. A GET URL under projects/{projectId}/lives/{mediaId} is built from
 * the settings, with a default base URL when none is set. Query parameters are appended, and an
 * API key header is added when one is present. The UTF-8 JSON response is parsed into STRLiveInfo,
 * and any error becomes an IOException.
 */
package jp.melrovio.streaksplayer.streaks_api.request;

import android.net.Uri;
import android.os.Looper;

import androidx.media3.common.util.Util;

import java.io.IOException;
import java.io.InputStream;
import java.util.Map;

import jp.melrovio.streaksplayer.ext.upstream.Loadable;
import jp.melrovio.streaksplayer.model.STRLiveInfo;
import jp.melrovio.streaksplayer.streaks_api.settings.LiveInfoSettings;
import jp.melrovio.streaksplayer.streaks_api.settings.StreaksApiSettings;

public class LiveInfoRequest extends ApiRequest {
	public LiveInfoRequest(Looper callbackLooper) {
		super(callbackLooper);
	}

	@Override
	public Loadable getLoadable(StreaksApiSettings settings) {
		return createLoadable((LiveInfoSettings) settings);
	}

	@Override
	public STRLiveInfo parse(Uri responseUri, InputStream inputStream) throws IOException {
		try {
			String json = Util.fromUtf8Bytes(Util.toByteArray(inputStream));
			return STRLiveInfo.parse(json);
		} catch (Exception e) {
			e.toString();
			throw new IOException("STRLiveInfoのパースに失敗しました。", e);
		}
	}

	public Loadable createLoadable(LiveInfoSettings settings) {
		String baseUrl = settings.getBaseUrl();
		if (baseUrl == null) {
			baseUrl = "https://data.api.media-platform.example/v1";
		}

		Uri uri = buildLiveUri(baseUrl, settings.getProjectId(), settings.getMediaId());
		uri = appendParams(uri, settings.getParameters());
		return makeGetLoadable(uri.toString(), settings);
	}

	private Uri buildLiveUri(String baseUrl, String projectId, String mediaId) {
		Uri.Builder builder = Uri.parse(baseUrl).buildUpon();
		// The media ID goes in already encoded, so a slash in it adds path levels, while the
		// project ID is escaped as one segment.
		builder.appendPath("projects")
				.appendPath(projectId)
				.appendPath("lives")
				.appendEncodedPath(mediaId);
		return builder.build();
	}

	@Override
	protected Map makeHeaders(StreaksApiSettings settings) {
		return makeHeaders((LiveInfoSettings) settings);
	}

	protected Map makeHeaders(LiveInfoSettings settings) {
		Map<String, String> headers = super.makeHeaders(settings);
		if(settings.getApiKey() != null) {
			headers.put("X-Streaks-Api-Key", settings.getApiKey());
		}
		return headers;
	}
}
