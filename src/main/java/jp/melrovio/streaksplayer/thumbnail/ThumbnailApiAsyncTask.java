/*
 * Loads a thumbnail cue file in the background and returns the parsed thumbnail cues to a
 * listener. The URL is fetched over HTTP when it starts with "http" and otherwise read from disk;
 * the bytes are buffered whole and decoded by STRThumbnailvttDecoder, with failures captured in
 * mException rather than thrown. On the main thread, onPostExecute reports success or failure from
 * that field, while a cancelled task reports through onCancelled instead.
 */
package jp.melrovio.streaksplayer.thumbnail;

import android.os.AsyncTask;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.util.List;

import jp.melrovio.streaksplayer.model.STRThumbnailCue;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class ThumbnailApiAsyncTask extends AsyncTask<Void, Void, List<STRThumbnailCue>> {
    public static final String TAG = "jp.melrovio.streaksplayer.thumbnail.ThumbnailApiAsyncTask";

    private OkHttpClient client = new OkHttpClient();
    /**
     * Non-null only when the background work threw; it decides between onFail and onSuccess, and
     * the returned list is null in that case.
     */
    private Exception mException;
    private String mUrl = null;
    private OnThumbnailAsyncListener mListener;

    public interface OnThumbnailAsyncListener {
        public abstract void onSuccess(List<STRThumbnailCue> thumbnailcueList);
        public abstract void onFail(Exception e);
        public abstract void onCancel();
    }

    public ThumbnailApiAsyncTask(String url, OnThumbnailAsyncListener listener) {
        mUrl = url;
        mListener = listener;
    }

    /**
     * Reads 1024 bytes at a time into memory; a cancel between reads ends the copy with whatever
     * was read so far.
     */
    private byte[] readAllByte(InputStream in) throws IOException {
        final ByteArrayOutputStream out = new ByteArrayOutputStream();
        try {
            final byte[] buf = new byte[1024];
            int len;
            while(!isCancelled() && (len = in.read(buf)) >= 0) {
                out.write(buf, 0, len);
            }
            return out.toByteArray();
        } finally {
            out.close();
        }
    }

    @Override
    protected List<STRThumbnailCue> doInBackground(Void... param) {
        if (isCancelled()) {
            return null;
        }
        InputStream in = null;
        List<STRThumbnailCue> mVttCueList = null;

        try {
            // Besides plain and secure web URLs, every other string, including relative paths,
            // goes to the file branch.
            if (mUrl.startsWith("http")) {
                Request.Builder builder = new Request.Builder();
                builder.url(mUrl);
                Request request = builder.build();
                Response response = client.newCall(request).execute();
                if (response.body() != null) {
                    in = response.body().byteStream();
                }
            } else {
                File file = new File(mUrl);
                if (file.exists()) {
                    in = new FileInputStream(file);
                }
            }
            // Reached when the file does not exist or the response has no body; the listener still
            // gets onSuccess, with a null list.
            if (in == null) {
                return null;
            }
            byte[] data = readAllByte(in);
            if (isCancelled()) {
                return null;
            }
            ByteBuffer buf = ByteBuffer.wrap(data);
            // Unlike the subtitle decoder call, this one also receives the source URL; the length
            // equals data.length because wrap leaves the limit at the array end.
            mVttCueList = new STRThumbnailvttDecoder().decode(data, buf.limit(), true, mUrl);
        } catch (Exception e) {
            mException = e;
        }
        finally {
            if(in != null) {
                try {
                    in.close();
                } catch (IOException e) {
                }
            }
        }
        return mVttCueList;
    }

    /**
     * AsyncTask calls this in place of onPostExecute once cancel has been requested, so onSuccess
     * and onFail are skipped.
     */
    @Override
    protected void onCancelled() {
        if (mListener != null) {
            mListener.onCancel();
        }
    }

    @Override
    protected void onPostExecute(List<STRThumbnailCue> thumbnailList) {
        if (mListener == null) {
            return;
        }
        if(mException == null) {
            mListener.onSuccess(thumbnailList);
        } else {
            mListener.onFail(mException);
        }
    }

    @Override
    protected void onProgressUpdate(Void... values) {}
}
