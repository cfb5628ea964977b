package jp.melrovio.streaksplayer.ext.upstream;

import androidx.media3.exoplayer.upstream.DefaultLoadErrorHandlingPolicy;
import androidx.media3.exoplayer.upstream.LoadErrorHandlingPolicy;

/**
 * media3's DefaultLoadErrorHandlingPolicy with the retry delay under the name subclasses override.
 */
public class LoadRetryPolicy extends DefaultLoadErrorHandlingPolicy {

    public LoadRetryPolicy(int minimumLoadableRetryCount) {
        super(minimumLoadableRetryCount);
    }

    /**
     * The number of retries a load of the data type gets at least.
     */
    public int getMinRetryCount(int dataType) {
        return getMinimumLoadableRetryCount(dataType);
    }

    /**
     * The delay before the next retry, in ms, or C.TIME_UNSET for none.
     */
    public long getRetryDelayMs(LoadErrorHandlingPolicy.LoadErrorInfo loadErrorInfo) {
        return super.getRetryDelayMsFor(loadErrorInfo);
    }

    @Override
    public long getRetryDelayMsFor(LoadErrorHandlingPolicy.LoadErrorInfo loadErrorInfo) {
        return getRetryDelayMs(loadErrorInfo);
    }
}
