/*
 * Makes the generic download task produce a Long by reading the long result from the inherited
 * data source.
 */
package jp.melrovio.streaksplayer;

import android.net.Uri;
import android.os.Looper;

import java.io.File;

import jp.melrovio.streaksplayer.download.STRDownloadTask;

public class LongResultDownloadTask extends STRDownloadTask<Long> {

    public LongResultDownloadTask(final Looper looper, final Uri uri, final File file, final String name,
                                  final Callback callback) {
        super(looper, uri, file, name, callback);
    }

    @Override
    protected Long getResult() {
        return this.dataSource.getLongResult();
    }
}
