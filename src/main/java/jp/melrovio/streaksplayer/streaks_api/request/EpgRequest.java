/*
 * Builds and parses EPG requests. The settings are cast to EPGSettings, and a URL is assembled
 * from a base URL (a default when unset), the project ID and either the channel ID or the EPG ID.
 * Query parameters are then appended and a GET loadable is made. The response is read as UTF-8
 * JSON into an STREPG, with any error wrapped as an IOException.
 */
package jp.melrovio.streaksplayer.streaks_api.request;

import android.net.Uri;
import android.os.Looper;
import android.text.TextUtils;

import androidx.media3.common.util.Util;

import java.io.IOException;
import java.io.InputStream;

import jp.melrovio.streaksplayer.ext.upstream.Loadable;
import jp.melrovio.streaksplayer.model.STREPG;
import jp.melrovio.streaksplayer.streaks_api.settings.EPGSettings;
import jp.melrovio.streaksplayer.streaks_api.settings.StreaksApiSettings;

public class EpgRequest extends ApiRequest {
	public EpgRequest(Looper callbackLooper) {
		super(callbackLooper);
	}

	@Override
	public Loadable getLoadable(StreaksApiSettings settings) {
		// Settings that are not EPGSettings throw ClassCastException here.
		return createLoadable((EPGSettings) settings);
	}

	@Override
	public STREPG parse(Uri responseUri, InputStream inputStream) throws IOException {
		try {
			String json = Util.fromUtf8Bytes(Util.toByteArray(inputStream));
			return STREPG.parse(json);
		} catch (Exception e) {
			throw new IOException("STREPGのパースに失敗しました。", e);
		}
	}

	public Loadable createLoadable(EPGSettings settings) {
		String baseUrl = settings.getBaseUrl();
		// Only null falls back to the default; an empty base URL is parsed as it is.
		if (baseUrl == null) {
			baseUrl = "https://epg.api.media-platform.example/v1";
		}

		Uri uri = buildUri(baseUrl, settings.getProjectId(), settings.getEpgId(), settings.getChannelId());
		uri = appendParams(uri, settings.getParameters());
		return makeGetLoadable(uri.toString(), settings);
	}

	/**
	 * A null or empty channel ID counts as absent; for example, channel "ch1" in project "p" gives
	 * projects/p/channels/ch1/3days_programs, otherwise epg "e" gives
	 * projects/p/epgs/e/3days_events.
	 */
	public Uri buildUri(String baseUrl, String projectId, String epg, String channelId) {
		// A channel ID takes precedence over the EPG ID
		if (!TextUtils.isEmpty(channelId)) {
			return buildChannelUri(baseUrl, projectId, channelId);
		}
		return buildEpgUri(baseUrl, projectId, epg);
	}

	public Uri buildEpgUri(String baseUrl, String projectId, String epg) {
		Uri.Builder builder = Uri.parse(baseUrl).buildUpon();
		// appendPath escapes each segment, so a slash inside an ID becomes %2F instead of a new
		// path level.
		builder.appendPath("projects")
				.appendPath(projectId)
				.appendPath("epgs")
				.appendPath(epg)
				.appendPath("3days_events");
		return builder.build();
	}

	public Uri buildChannelUri(String baseUrl, String projectId, String channelId) {
		Uri.Builder builder = Uri.parse(baseUrl).buildUpon();
		builder.appendPath("projects")
				.appendPath(projectId)
				.appendPath("channels")
				.appendPath(channelId)
				.appendPath("3days_programs");
		return builder.build();
	}

}
