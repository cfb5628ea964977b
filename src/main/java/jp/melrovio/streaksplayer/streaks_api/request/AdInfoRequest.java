/*
 * Fetches ad info for server-side ad insertion with a GET to the configured base URL plus query
 * parameters, and parses the UTF-8 JSON body with AdParser.
 */
package jp.melrovio.streaksplayer.streaks_api.request;

import android.net.Uri;
import android.os.Looper;

import androidx.media3.common.util.Util;

import java.io.IOException;
import java.io.InputStream;

import jp.melrovio.streaksplayer.ext.upstream.Loadable;
import jp.melrovio.streaksplayer.ssai.api.ad.AdInfo;
import jp.melrovio.streaksplayer.ssai.api.ad.AdParser;
import jp.melrovio.streaksplayer.streaks_api.settings.StreaksApiSettings;

public class AdInfoRequest extends ApiRequest {
	public AdInfoRequest(Looper callbackLooper) {
		super(callbackLooper);
	}

	@Override
	public AdInfo parse(Uri responseUri, InputStream inputStream) throws IOException {
		try {
			String json = Util.fromUtf8Bytes(Util.toByteArray(inputStream));
			return AdParser.parseResponse(json);
		}
		catch (Exception e) {
			// Every exception from reading or parsing, runtime ones included, is rethrown as an
			// IOException with the cause kept, so callers see one failure type.
			throw new IOException("SSAI向けadInfoのパースに失敗しました。", e);
		}
	}

	@Override
	public Loadable getLoadable(StreaksApiSettings settings) {
		// No default base URL is applied here, so the settings must supply one.
		Uri uri = appendParams(Uri.parse(settings.getBaseUrl()), settings.getParameters());
		return makeGetLoadable(uri.toString(), settings);
	}
}
