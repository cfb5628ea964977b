/*
 * Downloads one WebVTT file and decodes it into cues. getLoadable picks an HTTP or file data
 * source from the base URL. parse, run on the loaded stream, reads it whole into memory and
 * decodes it with the configured colour maps. Any failure is rethrown, either unchanged or
 * wrapped, so the request layer sees it.
 */
package jp.melrovio.streaksplayer.subtitle;

import android.net.Uri;
import android.os.Looper;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.media3.common.util.Util;
import androidx.media3.extractor.text.SubtitleDecoderException;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.util.List;
import java.util.Map;

import androidx.media3.datasource.DataSource;
import androidx.media3.datasource.FileDataSource;
import jp.melrovio.streaksplayer.ext.datasource.StreaksHttpDataSourceFactory;
import jp.melrovio.streaksplayer.ext.upstream.Loadable;
import jp.melrovio.streaksplayer.model.STRWebvttCueInfo;
import jp.melrovio.streaksplayer.streaks_api.request.ApiRequest;
import jp.melrovio.streaksplayer.streaks_api.settings.StreaksApiSettings;

public class STRSubtitleDownloadTask extends ApiRequest {
    private Map<String, Integer> subtitleForegroundColorsConfig;
    private Map<String, Integer> subtitleBackgroundColorsConfig;

    /**
     * Without colour maps, the decoder gets null for both.
     */
    public STRSubtitleDownloadTask(Looper callbackThreadLooper) {
        this(callbackThreadLooper, null, null);
    }

    @Override
    public Loadable getLoadable(StreaksApiSettings settings) {
        DataSource dataSource;
        // A prefix check, so both http and https URLs use the HTTP source with the settings' user
        // agent; anything else is read as a local file.
        if (settings.getBaseUrl().startsWith("http")) {
            dataSource = new StreaksHttpDataSourceFactory.DataSourceConfigBuilder()
                    .setUserAgent(settings.getUserAgent())
                    .build();
        } else {
            dataSource = new FileDataSource();
        }
        return new Loadable(dataSource, Uri.parse(settings.getBaseUrl()), 10001, this);
    }

    public STRSubtitleDownloadTask(Looper callbackThreadLooper, @Nullable Map<String, Integer> subtitleForegroundColorsConfig, @Nullable Map<String, Integer> subtitleBackgroundColorsConfig) {
        super(callbackThreadLooper);

        this.subtitleForegroundColorsConfig = subtitleForegroundColorsConfig;
        this.subtitleBackgroundColorsConfig = subtitleBackgroundColorsConfig;
    }

    @Override
    @NonNull
    public List<STRWebvttCueInfo> parse(@NonNull Uri loadUri, InputStream in) {
        List<STRWebvttCueInfo> ret;

        try {
            ByteArrayOutputStream ou = new ByteArrayOutputStream();

            try {
                byte[] readBuffer = new byte[1024];

                int n;
                // read returns -1 at end of stream; a read of 0 bytes writes nothing and the loop
                // continues.
                while ((n = in.read(readBuffer)) >= 0) {
                    ou.write(readBuffer, 0, n);
                }

                byte[] line = ou.toByteArray();
                // The wrapped buffer's limit equals the array length, so the whole file is
                // decoded.
                Buffer bb = ByteBuffer.wrap(line);
                ret = new STRWebvttDecoder(subtitleForegroundColorsConfig, subtitleBackgroundColorsConfig).decode(line, bb.limit(), true);
            } catch (IOException e) {
                throw e;
            } catch (SubtitleDecoderException e) {
                // Decode errors become IOException so callers handle one exception type; the
                // stream is closed in either case.
                throw new IOException("字幕vttファイルのパースに失敗しました。", e);
            } finally {
                Util.closeQuietly(in);
            }

            return ret;
        } catch (Throwable throwable) {
            // Lets the checked IOException leave parse, which declares no checked exceptions.
            throw sneakyThrow(throwable);
        }

    }

    // 検査例外を宣言せずにそのまま投げ直す
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // T is inferred as RuntimeException at the call site and the cast is erased, so the
        // original exception object is thrown unchanged; the return type only lets callers write
        // throw.
        throw (T) thrown;
    }
}
