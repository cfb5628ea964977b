/*
 * Fetches the settings' base URL with its parameters as a GET request and returns the response
 * body as a String.
 */
package jp.melrovio.streaksplayer.streaks_api.request;

import android.net.Uri;
import android.os.Looper;

import androidx.media3.common.util.Util;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

import jp.melrovio.streaksplayer.ext.upstream.Loadable;
import jp.melrovio.streaksplayer.streaks_api.settings.StreaksApiSettings;

public class TextRequest extends ApiRequest {

    public TextRequest(Looper looper) {
        super(looper);
    }

    @Override
    public String parse(Uri uri, InputStream is) throws IOException {
        // Decoding uses the platform default charset, since InputStreamReader is given none.
        BufferedReader r = new BufferedReader(new InputStreamReader(is));
        StringBuilder total = new StringBuilder();

        try {
            String line;
            while ((line = r.readLine()) != null) {
                // Each line is trimmed and lines are joined with a single LF; e.g. input " a "
                // CRLF " b " LF yields "a" LF "b". Blank lines stay as empty lines, and a trailing
                // line break is dropped.
                line = line.trim();
                if (total.length() != 0) total.append("\n");
                total.append(line);
            }
        } catch (Exception e) {
            // Any read failure is rethrown as IOException, which the Loader treats as a load
            // error.
            throw new IOException("結果のパースに失敗しました。", e);
        } finally {
            Util.closeQuietly(r);
        }

        return total.toString();
    }

    @Override
    public Loadable getLoadable(StreaksApiSettings settings) {
        String url = appendParams(Uri.parse(settings.getBaseUrl()), settings.getParameters()).toString();

        return makeGetLoadable(url, settings);
    }
}
