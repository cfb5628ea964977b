/*
 * Loads media metadata for playback. getModel records the platform from the settings before
 * delegating to the base request. The loadable is a GET to projects/{projectId}/medias/{mediaId}
 * under the given or default base URL, with query parameters and an optional API key header. parse
 * turns the UTF-8 JSON into STRMedia using the recorded platform.
 */
package jp.melrovio.streaksplayer.streaks_api.request;

import android.net.Uri;
import android.os.Looper;

import androidx.media3.common.util.Util;

import java.io.IOException;
import java.io.InputStream;
import java.util.Map;

import jp.melrovio.streaksplayer.ext.upstream.Loadable;
import jp.melrovio.streaksplayer.model.STRMedia;
import jp.melrovio.streaksplayer.platform.STRPlatform;
import jp.melrovio.streaksplayer.streaks_api.settings.PlaybackApiSettings;
import jp.melrovio.streaksplayer.streaks_api.settings.StreaksApiSettings;
import jp.melrovio.streaksplayer.util.STRMediaUtil;

public class PlaybackRequest extends ApiRequest {
	/**
	 * Written by getModel and read by parse, so it holds the platform from the most recent
	 * getModel call and stays null if getModel was never called.
	 */
	private STRPlatform platform;

	public PlaybackRequest(Looper callbackLooper) {
		super(callbackLooper);
	}

	@Override
	public Loadable getLoadable(StreaksApiSettings settings) {
		return createLoadable((PlaybackApiSettings) settings);
	}

	@Override
	public ApiRequest.LoaderHandle getModel(StreaksApiSettings settings, RequestCallback callback) {
		// The cast routes the base-type call to the overload that records the platform, so parse
		// gets it even when callers hold only StreaksApiSettings.
		return getModel((PlaybackApiSettings) settings, callback);
	}

	public ApiRequest.LoaderHandle getModel(PlaybackApiSettings settings, RequestCallback callback)
	{
		platform = settings.getPlatform();
		return super.getModel(settings, callback);
	}

	@Override
	public STRMedia parse(Uri responseUri, InputStream inputStream) throws IOException {
		try {
			String json = Util.fromUtf8Bytes(Util.toByteArray(inputStream));
			return STRMediaUtil.fromJson(json, platform);
		} catch (Exception e) {
			throw new IOException("STRMediaのパースに失敗しました。", e);
		}
	}

	public Loadable createLoadable(PlaybackApiSettings settings) {
		String baseUrl = settings.getBaseUrl();
		if (baseUrl == null) {
			baseUrl = "https://playback.api.media-platform.example/v1";
		}

		Uri uri = buildMediaUri(baseUrl, settings.getProjectId(), settings.getMediaId());
		uri = appendParams(uri, settings.getParameters());
		return makeGetLoadable(uri.toString(), settings);
	}

	private Uri buildMediaUri(String baseUrl, String projectId, String mediaId) {
		Uri.Builder builder = Uri.parse(baseUrl).buildUpon();
		// The media ID is appended as already encoded, so slashes in it stay path separators,
		// unlike the escaped project ID.
		builder.appendPath("projects")
				.appendPath(projectId)
				.appendPath("medias")
				.appendEncodedPath(mediaId);
		return builder.build();
	}

	@Override
	protected Map makeHeaders(StreaksApiSettings settings) {
		return makeHeaders((PlaybackApiSettings) settings);
	}

	protected Map makeHeaders(PlaybackApiSettings settings) {
		Map<String, String> headers = super.makeHeaders(settings);
		if(settings.getApiKey() != null) {
			headers.put("X-Streaks-Api-Key", settings.getApiKey());
		}
		return headers;
	}
}
