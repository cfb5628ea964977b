/*
 * Loads one DataSpec through a StatsDataSource and stores whatever the parser returns, for use
 * with media3's Loader. load resets the byte count, opens a stream over the source, parses it, and
 * closes the stream even when parsing throws. The getters then read the result, byte count, URI
 * and response headers from that same source. If open or parse throws, result is not set and the
 * exception goes to the Loader.
 */
package jp.melrovio.streaksplayer.ext.upstream;

import android.net.Uri;

import androidx.media3.datasource.DataSource;
import androidx.media3.datasource.DataSourceInputStream;
import androidx.media3.datasource.DataSpec;
import androidx.media3.datasource.StatsDataSource;
import androidx.media3.exoplayer.upstream.Loader;

import java.io.IOException;
import java.io.InputStream;
import java.util.List;
import java.util.Map;

/**
 * A {@link Loader.Loadable} that reads one DataSpec and parses the body with a
 * {@link StreaksParser} (media3's ParsingLoadable, which is final, with the SDK's accessors).
 */
public class Loadable implements Loader.Loadable {

    /**
     * Turns the loaded body into the result.
     */
    public interface StreaksParser {
        Object parse(Uri uri, InputStream inputStream) throws IOException;
    }

    public final DataSpec dataSpec;
    public final int dataType;
    /**
     * Wraps the given source to count bytes and remember the last URI and headers, which the
     * getters read after load.
     */
    public final StatsDataSource source;
    private final StreaksParser parser;
    /**
     * volatile because load runs on the Loader's thread while getResult is read from another.
     */
    private volatile Object result;

    public Loadable(DataSource dataSource, Uri uri, int type, StreaksParser parser) {
        this(dataSource, new DataSpec.Builder().setUri(uri).setFlags(DataSpec.FLAG_ALLOW_GZIP).build(), type, parser);
    }

    public Loadable(DataSource dataSource, DataSpec dataSpec, int type, StreaksParser parser) {
        this.source = new StatsDataSource(dataSource);
        this.dataSpec = dataSpec;
        this.dataType = type;
        this.parser = parser;
    }

    public Object getResult() {
        return result;
    }

    public long getBytesLoaded() {
        return source.getBytesRead();
    }

    public Uri getUri() {
        return source.getLastOpenedUri();
    }

    public Map<String, List<String>> getResponseHeaders() {
        return source.getLastResponseHeaders();
    }

    @Override
    public void cancelLoad() {
        // Loads run to completion or failure, as in ParsingLoadable.
    }

    @Override
    public void load() throws IOException {
        // Reset so getBytesLoaded counts only the current attempt when the Loader retries the same
        // Loadable.
        source.resetBytesRead();
        DataSourceInputStream inputStream = new DataSourceInputStream(source, dataSpec);
        try {
            inputStream.open();
            // The URI the source reports after opening, falling back to the requested one when it
            // reports none.
            Uri sourceUri = source.getUri();
            result = parser.parse(sourceUri != null ? sourceUri : dataSpec.uri, inputStream);
        } finally {
            try {
                // Close errors are swallowed so they never replace a parse error or fail a load
                // that already produced a result.
                inputStream.close();
            } catch (IOException ignored) {
            }
        }
    }
}
