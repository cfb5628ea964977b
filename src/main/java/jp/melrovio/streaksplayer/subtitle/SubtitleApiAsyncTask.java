/*
 * Loads a WebVTT subtitle source off the main thread and hands the decoded cue list to a listener.
 * doInBackground fetches the source string with OkHttp or opens it as a local file, reads the
 * whole stream into memory and passes it to STRWebvttDecoder, storing any exception in mException.
 * AsyncTask then runs onPostExecute on the main thread, or onCancelled if the task was cancelled,
 * so a non-null listener gets one of onSuccess, onFail or onCancel.
 */
package jp.melrovio.streaksplayer.subtitle;

import android.os.AsyncTask;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.util.List;

import jp.melrovio.streaksplayer.model.STRWebvttCueInfo;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class SubtitleApiAsyncTask extends AsyncTask<Void, Void, List<STRWebvttCueInfo>> {
    public static final String TAG = "jp.melrovio.streaksplayer.subtitle.SubtitleApiAsyncTask";

    private OkHttpClient client = new OkHttpClient();
    /**
     * Written only on the worker thread and read in onPostExecute; a non-null value sends the run
     * to onFail instead of onSuccess.
     */
    private Exception mException;
    private String mUrl = null;
    private OnSubtitleAsyncListener mListener;

    public interface OnSubtitleAsyncListener {
        public abstract void onSuccess(List<STRWebvttCueInfo> vttCueList);
        public abstract void onFail(Exception e);
        public abstract void onCancel();
    }

    public SubtitleApiAsyncTask(String url, OnSubtitleAsyncListener listener) {
        mUrl = url;
        mListener = listener;
    }

    /**
     * Copies the stream in 1024-byte chunks until end of stream; cancellation stops the loop early
     * and returns partial bytes, which the caller discards by checking isCancelled again.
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
    protected List<STRWebvttCueInfo> doInBackground(Void... param) {
        if (isCancelled()) {
            return null;
        }
        InputStream in = null;
        List<STRWebvttCueInfo> mVttCueList = null;

        try {
            // The prefix test also matches "https"; any other string is treated as a file path.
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
            // A missing file or absent response body ends here with no exception set, so
            // onPostExecute calls onSuccess with null.
            if (in == null) {
                return null;
            }
            byte[] data = readAllByte(in);
            if (isCancelled()) {
                return null;
            }
            ByteBuffer buf = ByteBuffer.wrap(data);
            // wrap sets the limit to the array length, so a 2500-byte source read as 1024, 1024
            // and 452 bytes is decoded with length 2500.
            mVttCueList = new STRWebvttDecoder().decode(data, buf.limit(), true);
        } catch (Exception e) {
            mException = e;
        }
        finally {
            // Closes the HTTP or file stream whichever path opened it; close failures are
            // swallowed so they cannot replace the decoded result.
            if(in != null) {
                try {
                    in.close();
                } catch (IOException e) {
                }
            }
        }
        return mVttCueList;
    }

    @Override
    protected void onCancelled() {
        if (mListener != null) {
            mListener.onCancel();
        }
    }

    @Override
    protected void onPostExecute(List<STRWebvttCueInfo> vttCueList) {
        if (mListener == null) {
            return;
        }
        if(mException == null) {
            mListener.onSuccess(vttCueList);
        } else {
            mListener.onFail(mException);
        }
    }

    @Override
    protected void onProgressUpdate(Void... values) {}
}
